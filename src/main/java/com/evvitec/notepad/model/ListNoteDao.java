/*
 * Maps ListNote to the one-column LIST_NOTE table for greenDAO. createTable declares _id as a TEXT
 * primary key, and bindValues writes an entity into an insert or update statement. The readers
 * rebuild entities from cursor columns starting at a given offset. Keys are text set on the entity
 * before insert, not row ids from SQLite.
 */
package com.evvitec.notepad.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIST_NOTE".
 */
public class ListNoteDao extends AbstractDao<ListNote, String> {

    public static final String TABLENAME = "LIST_NOTE";

    /**
     * Properties of entity ListNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches bind index 1 and cursor column offset + 0.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_id");
    }


    public ListNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table exists; without it SQLite
        // raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIST_NOTE\" (" +
                "\"_id\" TEXT PRIMARY KEY NOT NULL );"); // 0: _id
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListNote entity) {
        // Clearing first makes a skipped field bind as NULL instead of keeping the previous
        // entity's value on a reused statement.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        // A null id stays unbound, so it is NULL, and the NOT NULL primary key rejects the insert.
        if (_id != null) {
            stmt.bindString(1, _id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListNote entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the reader work where this entity's columns start later in a wider row;
        // offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ListNote readEntity(Cursor cursor, int offset) {
        ListNote entity = new ListNote(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // _id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListNote entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ListNote entity, long rowId) {
        // The key is the text id the caller set, so the rowId SQLite assigns is not used.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ListNote entity) {
        // Returns null for a null entity.
        return entity != null ? entity.get_id() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ListNote entity) {
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO's update and refresh write into existing entity objects.
        return true;
    }
    
}
