package com.evvitec.notepad;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Gives each test a new database (MyApplication keeps its session in a static field) and touches
 * list rows as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {

    @Before
    public void resetDaoSession() throws Exception {
        Field session = MyApplication.class.getDeclaredField("staticDaoSession");
        session.setAccessible(true);
        session.set(null, null);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View view, int action, long downTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap on the row at position, or a long press when longPress is set. */
    static void press(RecyclerView list, int position, boolean longPress) {
        idle(0);
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long downTime = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, downTime, x, y);
        if (longPress) {
            idle(1000);
        }
        touch(list, MotionEvent.ACTION_UP, downTime, x, y);
        idle(0);
    }
}
