/*
 * Keeps three persisted counters (launches, sessions and ads displayed) in the SharedData store
 * named by LAUNCH_PREF, and uses the launch count to decide whether a rating prompt or an ad may
 * be shown. Each change is a separate read followed by a write through SharedData. canShowAds
 * calls canShowRating, so both checks read the same launch count.
 */
package com.evvitec.notepad.launch;

import android.content.Context;

import com.evvitec.notepad.helper.SharedData;

public class LaunchCountManager {
    private static final String LAUNCH_PREF = "launch_count_manager_pref";
    private static final String KEY_LAUNCH_COUNT = "key_launch_count";
    private static final String KEY_SESSION_COUNT = "key_session_count";
    private static final String KEY_AD_DISPLAYED_COUNT = "key_ad_display_count";

    private Context context;
    private SharedData launchData;

    public LaunchCountManager(Context context) {
        this.context = context;
        launchData = new SharedData(context, LAUNCH_PREF);
    }

    /**
     * Reads the stored value, adds one and writes it back; e.g. a stored 4 becomes 5.
     */
    private void addCount(String key) {
        int count = getCount(key);
        count++;
        launchData.setInt(key, count);
    }

    private int getCount(String key) {
        return launchData.getInt(key);
    }

    private void setCount(String key, int number) {
        launchData.setInt(key, number);
    }

    /**
     * Clamps at zero, so subtracting from a stored 0 writes 0, not -1.
     */
    private void subtractCount(String key) {
        int count = getCount(key);
        count--;

        if (count < 0) count = 0;
        launchData.setInt(key, count);
    }

    public void addLaunchCount() {
        addCount(KEY_LAUNCH_COUNT);
    }

    public int getLaunchCount() {
        return getCount(KEY_LAUNCH_COUNT);
    }

    public void subtractLaunchCount() {
        subtractCount(KEY_LAUNCH_COUNT);
    }

    public void setLaunchCount(int number) {
        setCount(KEY_LAUNCH_COUNT, number);
    }

    /**
     * Resetting to 0 makes both canShowRating and canShowAds return false until the count is
     * raised again.
     */
    public void setDebugLauchCount() {
        setLaunchCount(0);
    }

    public void addSessionCount() {
        addCount(KEY_SESSION_COUNT);
    }

    public int getSessionCount() {
        return getCount(KEY_SESSION_COUNT);
    }

    public void resetSession() {
        setCount(KEY_SESSION_COUNT, 0);
    }

    public void addAdDisplayCount() {
        addCount(KEY_AD_DISPLAYED_COUNT);
    }

    public int getAdDisplayCount() {
        return getCount(KEY_AD_DISPLAYED_COUNT);
    }

    public void resetAdDisplayCount() {
        setCount(KEY_AD_DISPLAYED_COUNT, 0);
    }

    /**
     * True only for launch counts 1, 5, 30, 100, 300 and 500; e.g. a count of 6 gives false.
     */
    public boolean canShowRating() {
        int count = getLaunchCount();
        if (count == 1 || count == 5 || count == 30 || count == 100 || count == 300 || count == 500) {
            return true;
        }
        return false;
    }

    /**
     * False on count 0 and on every rating launch, so an ad is never allowed on the same count as
     * the rating prompt; e.g. 5 gives false and 6 gives true.
     */
    public boolean canShowAds() {
        int count = getLaunchCount();
        return count == 0 || canShowRating() ? false : true;
    }
}
