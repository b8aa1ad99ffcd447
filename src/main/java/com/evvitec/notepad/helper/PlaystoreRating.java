/*
 * The dialog is built and shown at once, so showRatePopupWindow needs a live activity and the UI
 * thread. Its title and message name the app through the app_name_play_store string.
 */
package com.evvitec.notepad.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.evvitec.notepad.R;

/**
 * Asks the user to rate the app, and opens its store page on the rate button.
 */
public class PlaystoreRating {

    private Activity mActivity;

    public PlaystoreRating(Activity activity) {
        mActivity = activity;
    }

    public void showRatePopupWindow() {
        String appName = mActivity.getString(R.string.app_name_play_store);
        new AlertDialog.Builder(mActivity)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy " + appName + ", please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: link is built from the running package name, so it follows
                        // whatever id the app is installed under.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + mActivity.getPackageName())));
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

}
