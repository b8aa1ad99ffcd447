/*
 * Groups related string and int constants as nested interfaces, so callers name them by group:
 * status values, note states, two settings lengths, a note id key, and a shared-preference name, a
 * sorting key and the sort tags.
 */
package com.evvitec.notepad.utilities;

public class CommonUtilities {

    /**
     * Fields in an interface are implicitly public static final, so each is a compile-time
     * constant that can be used in switch cases.
     */
    public interface STATUS {
        String ACTIVE = "active";
        String INACTIVE = "inactive";
    }

    public interface NOTE_STATUS {
        String NORMAL = "normal";
        String TRASH = "trash";
        String DELETE = "delete";
    }

    public interface SETTINGS {
        int APP_SETTINGS_LIST_LENGTH = 30;
        int APP_SETTINGS_TITLE_LENGTH = 30;
    }

    public interface INTENT_ACTION {
        String NOTE_ID = "note_id";
    }

    public interface SHARED_PREF {
        String NAME_SETTINGS = "shared_name_settings";
        String KEY_SORTING = "shared_key_sorting";

        String TAG_SORT_CREATED_ASC = "sort_created_asc";
        String TAG_SORT_CREATED_DESC = "sort_created_desc";
        String TAG_SORT_MODIFIED_ASC = "sort_modified_asc";
        String TAG_SORT_MODIFIED_DESC = "sort_modified_desc";
        String TAG_SORT_ALPHABETICALLY = "sort_alphabetically";
    }

}
