/*
 * Stores the note-list sort order under one key in the shared settings store, as one of three
 * fixed strings that CommonDAO.getNotes matches to choose its query order.
 */
package com.evvitec.notepad.actions;

import android.content.Context;

import com.evvitec.notepad.helper.SharedData;

public class SettingsAction extends SharedData {

    public SettingsAction(Context mContext) {
        super(mContext, "shared_name_settings");
    }

    private String getSortingKey() {
        return "shared_key_sorting";
    }

    /**
     * CommonDAO treats a null value here the same as created-date order.
     */
    public String getSorting() {
        return getString(getSortingKey());
    }

    public void setSortingByModifiedDesc() {
        setString(getSortingKey(), "sort_modified_desc");
    }

    public void setSortingByCreatedDesc() {
        setString(getSortingKey(), "sort_created_desc");
    }

    public void setSortingByAlphabetically() {
        setString(getSortingKey(), "sort_alphabetically");
    }

}
