/*
 * Builds one DAO for each entity type (ListNote, Theme and Note) from a shared config map and
 * registers each DAO against its entity class with the session. Each config is cloned before its
 * identity scope is set up, so this session's entity caches stay separate from the map and from
 * other sessions built from it. clear() empties those caches.
 */
package com.evvitec.notepad.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig listNoteDaoConfig;
    private final DaoConfig themeDaoConfig;
    private final DaoConfig noteDaoConfig;

    private final ListNoteDao listNoteDao;
    private final ThemeDao themeDao;
    private final NoteDao noteDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // A missing map entry for ListNoteDao makes get return null, and clone then throws
        // NullPointerException; the same holds for the two entries below.
        listNoteDaoConfig = daoConfigMap.get(ListNoteDao.class).clone();
        listNoteDaoConfig.initIdentityScope(type);

        themeDaoConfig = daoConfigMap.get(ThemeDao.class).clone();
        themeDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        listNoteDao = new ListNoteDao(listNoteDaoConfig, this);
        themeDao = new ThemeDao(themeDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);

        registerDao(ListNote.class, listNoteDao);
        registerDao(Theme.class, themeDao);
        registerDao(Note.class, noteDao);
    }
    
    /**
     * Empties the identity scopes of all three configs, so later loads come from the database
     * instead of returning cached instances.
     */
    public void clear() {
        listNoteDaoConfig.clearIdentityScope();
        themeDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
    }

    public ListNoteDao getListNoteDao() {
        return listNoteDao;
    }

    public ThemeDao getThemeDao() {
        return themeDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

}
