/*
 * Small static helpers for activities: status bar colouring, random ids and a text share sheet.
 */
package com.evvitec.notepad.utilities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.WindowManager;

import java.util.UUID;

public class GeneralMethods {

    public static void setStatusBarColor(Activity activity, String color) {
        // This flag lets the window draw the status bar background, without which
        // setStatusBarColor shows no change; Window.setStatusBarColor exists from API 21.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
    }

    public static String getUniqueId() {
        // A random version 4 UUID as a 36-character string.
        return UUID.randomUUID().toString();
    }

    public static void shareTextMessage(Activity activity, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // createChooser wraps the send intent under EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

}
