/*
 * Plain data for one row of the NOTE table: a text id, title, content, two timestamps and a
 * status. The dates are boxed Longs so an unset date stays null and is stored as NULL. The
 * no-argument constructor serves screens that fill in fields one by one. The six-argument
 * constructor is the one NoteDao calls when reading a row, and it replaces the default status with
 * whatever the row holds, null included.
 */
package com.evvitec.notepad.model;

import com.evvitec.notepad.utilities.CommonUtilities;

/**
 * Entity mapped to table "NOTE".
 */
public class Note {

    /**
     * Text primary key; it must be set before the note is inserted, because NoteDao does not take
     * the SQLite row id.
     */
    private String _id;
    private String title;
    private String content;
    /**
     * Stored in an INTEGER column and read back with getLong.
     */
    private Long createdDate;
    private Long modifiedDate;
    // No screen sets the status, and CommonDAO lists only "normal" notes, so a new note starts so.
    private String status = CommonUtilities.NOTE_STATUS.NORMAL;

    public Note() {
    }

    public Note(String _id, String title, String content, Long createdDate, Long modifiedDate,
                String status) {
        this._id = _id;
        this.title = title;
        this.content = content;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        // A NULL status column arrives here as null, overriding the field's default.
        this.status = status;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
