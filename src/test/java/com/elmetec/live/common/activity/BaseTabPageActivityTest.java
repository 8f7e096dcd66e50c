/*
 * Drives a two-page subclass of BaseTabPageActivity through Robolectric. It checks that the
 * "index" extra picks the starting page, that an index past the last page leaves the first page
 * selected, and that clicking a tab title moves the pager. start builds each activity with the
 * extra, and the tests then read viewPager and magicIndicator straight from it.
 */
package com.elmetec.live.common.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTabPageActivityTest {
    /**
     * The smallest useful subclass: two blank fragments paired with two titles, so 0 and 1 are the
     * only valid indexes.
     */
    public static class TwoTabs extends BaseTabPageActivity {
        @Override
        protected List<Fragment> createFragments() {
            return Arrays.asList(new Fragment(), new Fragment());
        }

        @Override
        protected CharSequence[] createTitles() {
            return new CharSequence[]{"Open", "Done"};
        }
    }

    /**
     * setup() runs create, start and resume, so the base class has read the extra and built its
     * pager before any assert reads it.
     */
    private TwoTabs start(int index) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TwoTabs.class).putExtra("index", index);
        return Robolectric.buildActivity(TwoTabs.class, intent).setup().get();
    }

    @Test
    public void indexExtraPicksTabAndTitlesSwitchPages() {
        TwoTabs act = start(1);
        assertEquals(1, act.viewPager.getCurrentItem());
        // The indicator's first child is taken as the row of title views, one per page in title
        // order.
        ViewGroup tabs = (ViewGroup) act.magicIndicator.getChildAt(0);
        assertEquals("Open", ((TextView) tabs.getChildAt(0)).getText().toString());
        tabs.getChildAt(0).performClick();
        // Idles the main looper so any work the click posted runs before the current page is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, act.viewPager.getCurrentItem());
    }

    @Test
    public void indexOutOfRangeKeepsFirstTab() {
        // With two pages, index 2 is out of range, so the pager is expected to stay at 0.
        assertEquals(0, start(2).viewPager.getCurrentItem());
    }
}
