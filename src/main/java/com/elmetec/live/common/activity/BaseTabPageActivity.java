/*
 * Hosts a ViewPager2 of fragments under a MagicIndicator tab strip. initView finds the views,
 * paints the tab container and sets the pager's top margin. initData then checks that createTitles
 * returns a non-null value before it binds the indicator and builds the pager adapter from
 * createFragments. Finally it opens the page named by an "index" intent extra when that value is
 * in range. A page-change callback keeps currentFragment on the selected fragment.
 */
package com.elmetec.live.common.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.AdapterViewPager;
import com.elmetec.live.common.util.DimenUtils;
import com.elmetec.live.common.widget.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * tab切换fragment页面
 */
public abstract class BaseTabPageActivity extends BaseActivity {
    protected MagicIndicator magicIndicator;
    protected ViewGroup tabContainer;
    protected ViewPager2 viewPager;

    protected int indicatorColor = Color.parseColor("#e0ad6e");
    protected int normalTextColor = Color.parseColor("#20252d");
    protected int defaultTabColor = Color.parseColor("#ffffff");
    protected int containerBackgroundColor = Color.parseColor("#ffffff");
    protected int selectedTextColor = Color.parseColor("#e0ad6e");
    /**
     * The 1 dp value is converted to pixels once, at construction, and set as the pager's top
     * margin in initView.
     */
    protected int topMarginPx = DimenUtils.dp2px(1);

    /**
     * setupViewPager replaces this list with the result of createFragments. The page callback
     * reads the field each time a page is selected.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected AdapterViewPager pagerAdapter;
    protected Fragment currentFragment;

    /**
     * Passed unchanged to TabIndicatorHelper.bind; set it before initData runs.
     */
    protected int indicatorMode = 0;

    protected abstract List<Fragment> createFragments();

    protected abstract CharSequence[] createTitles();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tabpager;
    }

    @Override
    protected void initView() {
        super.initView();

        magicIndicator = findViewById(R.id.magicTab);
        viewPager = findViewById(R.id.viewPager);
        tabContainer = findViewById(R.id.tab_container);

        if (tabContainer != null) {
            tabContainer.setBackgroundColor(containerBackgroundColor);
        }

        if (viewPager != null) {
            // The cast requires the pager's parent in activity_base_tabpager to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            lp.topMargin = topMarginPx;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // A null title array skips the indicator, the pager adapter and the index jump altogether.
        if (createTitles() == null) return;

        setupIndicator();
        setupViewPager();

        // With three tabs, an "index" of 2 opens the third page, while 3 or -1 is ignored. Without
        // the extra, the pager stays on its first page.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("index")) {
            int index = getIntent().getExtras().getInt("index", 0);
            if (index > -1 && index < viewPager.getAdapter().getItemCount()) {
                viewPager.setCurrentItem(index);
            }
        }
    }


    protected void setupViewPager() {
        if (viewPager != null) {
            fragments = createFragments();
            // createTitles is called again here and in setupIndicator, so it should return the
            // same titles on each call.
            pagerAdapter = new AdapterViewPager(this, fragments, createTitles());
            viewPager.setAdapter(pagerAdapter);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Uses the position to index the fragment list, so currentFragment stays null
                    // until the first selection event arrives.
                    currentFragment = fragments.get(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    protected void setupIndicator() {
        if (magicIndicator != null && viewPager != null) {
            TabIndicatorHelper.bind(magicIndicator, viewPager, createTitles(), normalTextColor, selectedTextColor, indicatorColor, indicatorMode);
        }
    }
}
