/*
 * Checks the start-up flow under Robolectric. The first launch goes from the splash screen to a
 * guide whose pages come from the store's guide list. The guide then leads to MainActivity, whose
 * five tabs each show their fragment and highlight their own label. Later launches go straight to
 * MainActivity. launch() resolves the manifest's launcher and returns the intent the splash
 * starts. The result depends on the "isFirstIn" preference, so the first test checks the guide
 * path before relaunching. Changes to the shared Store are made under its lock, and the
 * empty-guide test restores the pictures in a finally block.
 */
package com.zt.xique.view;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zt.xique.R;
import com.zt.xique.view.cart.CartFragment;
import com.zt.xique.view.classify.ClassifyFragment;
import com.zt.xique.view.home.HomeFragment;
import com.zt.xique.view.personal.PersonalFragment;
import com.zt.xique.view.xiquequan.XiquequanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * launch() also asserts that the launcher is SplashActivity and that it finishes at once.
     */
    private Intent launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.zt.xique");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        Store store = server();
        synchronized (store) {
            // one picture more than the layout's three dots
            store.guide.add("guide/4.jpg");
        }
        Intent intent = launch();
        assertEquals(FirstGuideActivity.class.getName(), intent.getComponent().getClassName());
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // The pictures load asynchronously, and the adapter is only set once they arrive.
        waitFor(() -> pager.getAdapter() != null);
        int pages;
        synchronized (store) {
            pages = store.guide.size();
        }
        assertEquals(pages, pager.getAdapter().getCount());
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll);
        View start = guide.findViewById(R.id.start);
        // Moving to page i disables dot i and enables dot i - 1. The start button stays hidden
        // until the last page.
        for (int i = 1; i < pages; i++) {
            assertEquals(View.GONE, start.getVisibility());
            pager.setCurrentItem(i);
            assertFalse(dots.getChildAt(i).isEnabled());
            assertTrue(dots.getChildAt(i - 1).isEnabled());
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(guide.isFinishing());
        // Tapping start stores isFirstIn as false. The final launch() relies on this.
        assertFalse(guide.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The three arrays are parallel: tapping tabs[i] must show fragments[i] and select only
        // texts[i]. Home comes last, so the loop both starts and ends on the home fragment.
        int[] tabs = {R.id.home_classify_title, R.id.home_xiquequan_title, R.id.home_cart_title,
                R.id.home_personal_title, R.id.home_home_title};
        int[] texts = {R.id.home_classify_text, R.id.home_xiquequan_text, R.id.home_cart_text,
                R.id.home_personal_text, R.id.home_home_text};
        Class<?>[] fragments = {ClassifyFragment.class, XiquequanFragment.class, CartFragment.class,
                PersonalFragment.class, HomeFragment.class};
        // Waiting for HomeFragment first keeps its first load from being taken for the first tab
        // change.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.home_fragment) instanceof HomeFragment);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<?> wanted = fragments[i];
            waitFor(() -> wanted.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.home_fragment)));
            for (int j = 0; j < texts.length; j++) {
                assertEquals(i == j, main.findViewById(texts[j]).isSelected());
            }
        }

        // With the flag now false, the splash goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideWithoutPicturesShowsTheStartButton() {
        Store store = server();
        List<String> pictures;
        synchronized (store) {
            // The pictures are copied before clearing, so the finally block can put the same list
            // back for other tests.
            pictures = new ArrayList<>(store.guide);
            store.guide.clear();
        }
        try {
            FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
            ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
            waitFor(() -> pager.getAdapter() != null);
            // With no pictures, the start button shows at once and the first dot is hidden.
            assertEquals(View.VISIBLE, guide.findViewById(R.id.start).getVisibility());
            assertEquals(View.GONE, ((ViewGroup) guide.findViewById(R.id.ll)).getChildAt(0).getVisibility());
        } finally {
            synchronized (store) {
                store.guide.addAll(pictures);
            }
        }
    }
}
