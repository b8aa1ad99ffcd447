/*
 * Maps Theme entities to rows of the THEME table for greenDAO, keyed by the string THEME_ID. The
 * Properties ordinals 0 to 7 follow the column order in createTable and are used as offset +
 * ordinal when reading a cursor. Bind positions are ordinal + 1 because statement parameters start
 * at 1. Nullable string fields are bound only when they are non-null, so clearBindings leaves any
 * skipped parameter NULL. Priority is a primitive int stored in a NOT NULL column.
 */
package com.evvitec.notepad.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THEME".
 */
public class ThemeDao extends AbstractDao<Theme, String> {

    public static final String TABLENAME = "THEME";

    /**
     * Properties of entity Theme.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ThemeId has the primary-key flag set to true; its ordinal 0 must stay in step with
         * column 0 and bind position 1.
         */
        public final static Property ThemeId = new Property(0, String.class, "themeId", true, "THEME_ID");
        public final static Property ThemeName = new Property(1, String.class, "themeName", false, "THEME_NAME");
        public final static Property ColorPrimary = new Property(2, String.class, "colorPrimary", false, "COLOR_PRIMARY");
        public final static Property ColorPrimaryDark = new Property(3, String.class, "colorPrimaryDark", false, "COLOR_PRIMARY_DARK");
        public final static Property ColorAccent = new Property(4, String.class, "colorAccent", false, "COLOR_ACCENT");
        public final static Property ColorNoteLine = new Property(5, String.class, "colorNoteLine", false, "COLOR_NOTE_LINE");
        public final static Property FlagActive = new Property(6, String.class, "flagActive", false, "FLAG_ACTIVE");
        /**
         * A primitive int cannot hold null, which matches the NOT NULL PRIORITY column.
         */
        public final static Property Priority = new Property(7, int.class, "priority", false, "PRIORITY");
    }


    public ThemeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the form DaoSession uses, so the DAO is tied to that session.
     */
    public ThemeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "THEME" (...), so
        // running it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"THEME\" (" +
                "\"THEME_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: themeId
                "\"THEME_NAME\" TEXT," + // 1: themeName
                "\"COLOR_PRIMARY\" TEXT," + // 2: colorPrimary
                "\"COLOR_PRIMARY_DARK\" TEXT," + // 3: colorPrimaryDark
                "\"COLOR_ACCENT\" TEXT," + // 4: colorAccent
                "\"COLOR_NOTE_LINE\" TEXT," + // 5: colorNoteLine
                "\"FLAG_ACTIVE\" TEXT," + // 6: flagActive
                "\"PRIORITY\" INTEGER NOT NULL );"); // 7: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THEME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Theme entity) {
        // Clearing first matters when the statement is reused: a null field skipped below would
        // otherwise keep the value bound for the previous entity.
        stmt.clearBindings();
 
        String themeId = entity.getThemeId();
        if (themeId != null) {
            // A null themeId leaves parameter 1 NULL, which the NOT NULL primary key column
            // rejects.
            stmt.bindString(1, themeId);
        }
 
        String themeName = entity.getThemeName();
        if (themeName != null) {
            stmt.bindString(2, themeName);
        }
 
        String colorPrimary = entity.getColorPrimary();
        if (colorPrimary != null) {
            stmt.bindString(3, colorPrimary);
        }
 
        String colorPrimaryDark = entity.getColorPrimaryDark();
        if (colorPrimaryDark != null) {
            stmt.bindString(4, colorPrimaryDark);
        }
 
        String colorAccent = entity.getColorAccent();
        if (colorAccent != null) {
            stmt.bindString(5, colorAccent);
        }
 
        String colorNoteLine = entity.getColorNoteLine();
        if (colorNoteLine != null) {
            stmt.bindString(6, colorNoteLine);
        }
 
        String flagActive = entity.getFlagActive();
        if (flagActive != null) {
            stmt.bindString(7, flagActive);
        }
        // Bound unconditionally because the value is a primitive; position 8 is
        // Properties.Priority with ordinal 7.
        stmt.bindLong(8, entity.getPriority());
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two must
     * keep the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Theme entity) {
        stmt.clearBindings();
 
        String themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindString(1, themeId);
        }
 
        String themeName = entity.getThemeName();
        if (themeName != null) {
            stmt.bindString(2, themeName);
        }
 
        String colorPrimary = entity.getColorPrimary();
        if (colorPrimary != null) {
            stmt.bindString(3, colorPrimary);
        }
 
        String colorPrimaryDark = entity.getColorPrimaryDark();
        if (colorPrimaryDark != null) {
            stmt.bindString(4, colorPrimaryDark);
        }
 
        String colorAccent = entity.getColorAccent();
        if (colorAccent != null) {
            stmt.bindString(5, colorAccent);
        }
 
        String colorNoteLine = entity.getColorNoteLine();
        if (colorNoteLine != null) {
            stmt.bindString(6, colorNoteLine);
        }
 
        String flagActive = entity.getFlagActive();
        if (flagActive != null) {
            stmt.bindString(7, flagActive);
        }
        stmt.bindLong(8, entity.getPriority());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block; offset lets that block start
        // later in the row, e.g. after another entity's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Theme readEntity(Cursor cursor, int offset) {
        // Builds a new Theme from eight columns starting at offset; SQL NULL text becomes null,
        // e.g. with offset 0, column 5 fills colorNoteLine.
        Theme entity = new Theme(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // themeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // themeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // colorPrimary
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // colorPrimaryDark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // colorAccent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // colorNoteLine
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // flagActive
            cursor.getInt(offset + 7) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Theme entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order as the
        // constructor variant above.
        entity.setThemeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setThemeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColorPrimary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColorPrimaryDark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColorAccent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColorNoteLine(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFlagActive(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPriority(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Theme entity, long rowId) {
        // The key is the entity's own string, so the SQLite row id is not used and the entity is
        // returned unchanged.
        return entity.getThemeId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Theme entity) {
        // Returns null for a null entity instead of reading its id.
        return entity != null ? entity.getThemeId() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Theme entity) {
        // Expects a non-null entity; true once themeId is set.
        return entity.getThemeId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
