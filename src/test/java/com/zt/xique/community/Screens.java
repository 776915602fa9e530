package com.zt.xique.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.view.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the community tests: the 喜鹊圈 tab, list rows, started screens. */
final class Screens {
    private Screens() {
    }

    /** The main screen with one bottom tab open. */
    static MainActivity main(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The 喜鹊圈 tab with grid cell n clicked. */
    static MainActivity xiquequan(int cell) {
        MainActivity main = main(R.id.home_xiquequan_title);
        GridView grid = main.findViewById(R.id.mgv_xiquequan);
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        return main;
    }

    /** Builds the activity that `from` started last, checking its class. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static View row(ListView list, int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    static int rowOf(ListView list, String text, int id) {
        for (int i = 0; i < rows(list); i++) {
            if (text.equals(text(row(list, i), id))) {
                return i;
            }
        }
        throw new AssertionError(text);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the list's "load more" footer. */
    static void loadMore(ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.widget_pull_footer_content).performClick();
    }

    /** Scrolls the list to its top, drags it down as a finger does, and lets go: pull to refresh. */
    static void pullDown(ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(list, new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 20},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}});
    }

    /** A finger tap, which (unlike performClick) does nothing on a view that is not clickable. */
    static void tap(View v) {
        touch(v, new float[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_UP, 1}});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, float[][] events) {
        long t = SystemClock.uptimeMillis();
        for (float[] e : events) {
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], 1, e[1], 0);
            v.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }
}
