/*
 * Reads, saves and deletes notes through the shared DaoSession. getNotes chooses its query order
 * from the sort string kept by SettingsAction. The list queries return only notes whose Status is
 * "normal".
 */
package com.evvitec.notepad.db.dao;

import android.app.Activity;

import com.evvitec.notepad.actions.SettingsAction;
import com.evvitec.notepad.db.DBManager;
import com.evvitec.notepad.model.Note;
import com.evvitec.notepad.model.NoteDao;
import com.evvitec.notepad.utilities.DateUtilities;
import com.evvitec.notepad.utilities.GeneralMethods;

import java.util.List;

public class CommonDAO extends DBManager {

    private Activity mActivity;
    private SettingsAction settingsAction;

    public CommonDAO(Activity mContext) {
        super(mContext);
        this.mActivity = mContext;
        settingsAction = new SettingsAction(mActivity);
    }

    public SettingsAction getSettingsAction() {
        return settingsAction;
    }

    public Note getNote(String _id) {
        return _id == null ? null : getDaoSession().getNoteDao().queryBuilder().where(NoteDao.Properties._id.eq(_id)).limit(1).unique();
    }

    /**
     * A new note gets a generated id and a creation timestamp, while an existing one keeps both.
     * Every save refreshes the modified timestamp before insertOrReplace writes the row over any
     * row with the same key.
     */
    public void saveNote(Note note) {
        if (note != null) {

            if (note.get_id() == null) {
                note.set_id(GeneralMethods.getUniqueId());
            }

            if (note.getCreatedDate() == null) {
                note.setCreatedDate(DateUtilities.getTimestamp());
            }

            note.setModifiedDate(DateUtilities.getTimestamp());
            getDaoSession().getNoteDao().insertOrReplace(note);
        }
    }

    public List<Note> getNotes() {
        List<Note> list = null;

        // A null setting and "sort_created_desc" both give newest-created first.
        // "sort_modified_desc" gives most recently edited first, and "sort_alphabetically" gives
        // ascending Title. Matching ignores case.
        if (settingsAction.getSorting() == null) {
            list = getDefaultNotes();
        } else {
            if (settingsAction.getSorting().equalsIgnoreCase("sort_created_desc")) {
                list = getDefaultNotes();
            } else if (settingsAction.getSorting().equalsIgnoreCase("sort_modified_desc")) {
                list = getDaoSession().getNoteDao().queryBuilder().where(NoteDao.Properties.Status.eq("normal")).orderDesc(NoteDao.Properties.ModifiedDate).list();
            } else if (settingsAction.getSorting().equalsIgnoreCase("sort_alphabetically")) {
                list = getDaoSession().getNoteDao().queryBuilder().where(NoteDao.Properties.Status.eq("normal")).orderAsc(NoteDao.Properties.Title).list();
            }
        }

        // An unrecognised sort string leaves list null, so it also falls back to creation order.
        if (list == null) {
            list = getDefaultNotes();
        }

        return list;
    }

    public List<Note> getDefaultNotes() {
        return getDaoSession().getNoteDao().queryBuilder().where(NoteDao.Properties.Status.eq("normal")).orderDesc(NoteDao.Properties.CreatedDate).list();
    }

    public void deleteNotes(List<String> ids) {
        // A null or empty id list does nothing. Otherwise one delete statement removes all
        // matching rows without detaching already loaded Note objects from the session.
        if (ids != null && ids.size() != 0) {
            getDaoSession().getNoteDao().queryBuilder().where(NoteDao.Properties._id.in(ids)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

}
