/*
 * Provides one greenDAO session for the whole process, opened lazily over the writable
 * "com.evvitec.notepad" database through ProductionOpenHandler.
 */
package com.evvitec.notepad;

import android.content.Context;

import com.evvitec.notepad.db.ProductionOpenHandler;
import com.evvitec.notepad.model.DaoMaster;
import com.evvitec.notepad.model.DaoSession;

import org.greenrobot.greendao.database.Database;

public class MyApplication {
    private static DaoSession staticDaoSession = null;
    public static DaoSession getStaticDaoSession(Context context){
        // Built on the first call only; later calls return the same session, whatever context they
        // pass.
        if(staticDaoSession==null){
            ProductionOpenHandler helper = new ProductionOpenHandler(context, "com.evvitec.notepad");
            Database db = helper.getWritableDb();
            staticDaoSession = new DaoMaster(db).newSession();
        }

        return staticDaoSession;
    }
}
