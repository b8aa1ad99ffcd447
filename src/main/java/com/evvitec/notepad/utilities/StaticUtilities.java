/*
 * Builds a promotional message from fixed text, the app's store name resource and a link, and
 * passes it to GeneralMethods.shareTextMessage with the given activity.
 */
package com.evvitec.notepad.utilities;

import android.app.Activity;

import com.evvitec.notepad.R;

public class StaticUtilities {

    public static void shareApp(Activity context) {
        String link = "https://share.example/notepad ";
        // The name is read from resources at call time, so it follows the current locale's string.
        String message = "A Notepad app makes your life simpler. Take notes quickly. Never forget any important thing and improve your productivity. Download " +
                context.getResources().getString(R.string.app_name_play_store) +
                " Android App at here.. " + link;
        GeneralMethods.shareTextMessage(context, message);
    }
}
