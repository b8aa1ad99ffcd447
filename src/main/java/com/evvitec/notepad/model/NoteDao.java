/*
 * Maps Note to the six-column NOTE table for greenDAO. Each column's position is fixed in three
 * places that must stay in step: the Properties ordinal, the bind index (ordinal + 1, since SQLite
 * parameters count from 1) and the cursor column (offset + ordinal). For example, the modified
 * date is ordinal 4, bind index 5 and column offset + 4. Keys are text ids set on the Note before
 * insert, and a column stored as NULL comes back as a null field.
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
 * DAO for table "NOTE".
 */
public class NoteDao extends AbstractDao<Note, String> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each column name here must equal the literal in createTable, as queries built from a
         * Property refer to the column by that name.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property CreatedDate = new Property(3, Long.class, "createdDate", false, "CREATED_DATE");
        public final static Property ModifiedDate = new Property(4, Long.class, "modifiedDate", false, "MODIFIED_DATE");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
    }


    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The dates are INTEGER columns, so the Long values are stored as 64-bit integers.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" +
                "\"_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"CREATED_DATE\" INTEGER," + // 3: createdDate
                "\"MODIFIED_DATE\" INTEGER," + // 4: modifiedDate
                "\"STATUS\" TEXT);"); // 5: status
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Without clearing, a reused statement keeps the last note's value in any slot skipped
        // below. For example, a note with a null title would be saved with the previous note's
        // title.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Long createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            // The null check above keeps a missing date as SQL NULL; bindLong would otherwise
            // unbox null and throw NullPointerException.
            stmt.bindLong(4, createdDate);
        }
 
        Long modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindLong(5, modifiedDate);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        // Delegates to the wrapper overload so both statement kinds bind the same six slots.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read so a NULL column becomes a Java null rather than
        // whatever getLong or getString returns for NULL.
        Note entity = new Note(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createdDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // modifiedDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Refills an existing Note in place, column for column, for callers that hold on to the
        // object.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setModifiedDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Note entity, long rowId) {
        // The primary key is the Note's own text id, so the rowId SQLite assigns is ignored.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Note entity) {
        return entity != null ? entity.get_id() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Note entity) {
        // A note without an id counts as new; the argument must not be null, as it is
        // dereferenced.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO's update and refresh write into existing Note objects.
        return true;
    }
    
}
