/*
 * Stores and queries themes through the shared DaoSession. setActiveTheme marks the chosen theme
 * active and all others inactive. getActiveTheme returns the active theme or, when there is none,
 * falls back to getDefaultTheme.
 */
package com.evvitec.notepad.db.dao;

import android.content.Context;

import com.evvitec.notepad.db.DBManager;
import com.evvitec.notepad.model.Theme;
import com.evvitec.notepad.model.ThemeDao;

import java.util.List;

public class ThemeDAO extends DBManager {

    private Context mContext;

    public ThemeDAO(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public List<Theme> getThemeList() {
        // Ascending Priority gives the order shown in the theme chooser list.
        return getDaoSession().getThemeDao().queryBuilder().orderAsc(ThemeDao.Properties.Priority).list();
    }

    public Theme getDefaultTheme() {
        // With no ordering, which row limit(1) returns is left to the database.
        return getDaoSession().getThemeDao().queryBuilder().limit(1).unique();
    }

    public void addTheme(Theme theme) {
        if (theme != null) {
            getDaoSession().getThemeDao().insertOrReplace(theme);
        }
    }

    /**
     * Every stored theme is first written as "inactive", and then the one with the given themeId
     * is set "active". An unknown id leaves no theme active, so getActiveTheme falls back to
     * getDefaultTheme.
     */
    public void setActiveTheme(String themeId) {
        List<Theme> themes = getDaoSession().getThemeDao().queryBuilder().list();
        for (Theme t : themes) {
            t.setFlagActive("inactive");
            getDaoSession().getThemeDao().insertOrReplace(t);
        }

        Theme theme = getDaoSession().getThemeDao().queryBuilder()
                .where(ThemeDao.Properties.ThemeId.eq(themeId))
                .limit(1).unique();

        if (theme != null) {
            theme.setFlagActive("active");
            getDaoSession().getThemeDao().insertOrReplace(theme);
        }
    }

    public Theme getActiveTheme() {
        Theme theme = getDaoSession().getThemeDao().queryBuilder().where(ThemeDao.Properties.FlagActive.eq("active")).limit(1).unique();
        if (theme == null)
            theme = getDefaultTheme();
        return theme;
    }

    /**
     * Loads every theme row and counts them in memory.
     */
    public long getCount() {

        List<Theme> list = getDaoSession().getThemeDao().queryBuilder().list();
        return list != null ? list.size() : 0;
    }

}
