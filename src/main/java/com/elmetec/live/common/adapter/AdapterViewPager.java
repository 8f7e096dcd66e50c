/*
 * Serves a fixed list of fragments as ViewPager2 pages, one page per list entry, in list order.
 */
package com.elmetec.live.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages made of the given fragments; the titles are shown by the tab indicator.
 */
public class AdapterViewPager extends FragmentStateAdapter {
    private final List<? extends Fragment> fragments;

    public AdapterViewPager(FragmentActivity activity, List<? extends Fragment> fragments) {
        // Passes no titles.
        this(activity, fragments, null);
    }

    public AdapterViewPager(FragmentActivity activity, List<? extends Fragment> fragments, CharSequence[] titles) {
        super(activity);
        this.fragments = fragments;
    }

    public AdapterViewPager(Fragment fragment, List<? extends Fragment> fragments, CharSequence[] titles) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance stored in the list, not a new one, and the state adapter calls this
        // when a page is needed. position runs from 0 to getItemCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Changing the list afterwards changes the count the pager sees.
        return fragments.size();
    }
}
