package com.evvitec.notepad.db;

import android.content.Context;

import com.evvitec.notepad.model.DaoMaster;

/**
 * Opens the notes database; unlike a development helper it drops no table on upgrade, so the
 * user's notes are kept.
 */
public class ProductionOpenHandler extends DaoMaster.OpenHelper {

    public ProductionOpenHandler(Context context, String name) {
        super(context, name);
    }

}
