/*
 * Base for the DAO classes: it keeps a Context and fetches the application-wide DaoSession from
 * MyApplication on every getDaoSession call.
 */
package com.evvitec.notepad.db;

import android.content.Context;

import com.evvitec.notepad.MyApplication;
import com.evvitec.notepad.model.DaoSession;

public abstract class DBManager {

    private Context mContext;

    public DBManager(Context mContext) {
        this.mContext = mContext;
    }

    public DaoSession getDaoSession() {
        return MyApplication.getStaticDaoSession(mContext);
    }

}
