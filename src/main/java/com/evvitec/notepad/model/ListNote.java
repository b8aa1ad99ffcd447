/*
 * Holds a single string key, the only column of LIST_NOTE, which ListNoteDao reads and writes.
 */
package com.evvitec.notepad.model;

/**
 * Entity mapped to table "LIST_NOTE".
 */
public class ListNote {

    private String _id;

    public ListNote(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
