/*
 * Combines the MVP activity base with a ViewPager2 tab pager. After finding and styling the views,
 * initView calls a private setup step that binds the MagicIndicator and builds the
 * AdapterViewPager from createFragments and createTitles. That step also opens the page given by
 * an in-range "index" intent extra. A page-change callback keeps currentFragment on the selected
 * fragment. Because setup runs inside initView, subclasses must have their titles and fragments
 * ready by then.
 */
package com.elmetec.live.common.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.AdapterViewPager;
import com.elmetec.live.common.fragment.FragmentContract;
import com.elmetec.live.common.util.DimenUtils;
import com.elmetec.live.common.widget.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * tab切换fragment页面
 */
public abstract class BaseTabPageMvpActivity<P extends FragmentContract.Presenter<V>, V extends FragmentContract.View2> extends BaseMvpActivity<P, V> implements FragmentContract.View2 {
    /**
     * MVP version of the tab pager. The tabs are built at the end of initView, not in initData.
     */
    protected MagicIndicator magicIndicator;
    protected ViewGroup tabContainer;
    protected ViewPager2 viewPager;

    protected int indicatorColor = Color.parseColor("#e0ad6e");
    protected int normalTextColor = Color.parseColor("#20252d");
    protected int defaultTabColor = Color.parseColor("#ffffff");
    protected int containerBackgroundColor = Color.parseColor("#ffffff");
    protected int selectedTextColor = Color.parseColor("#e0ad6e");
    protected int topMarginPx = DimenUtils.dp2px(1);

    protected List<Fragment> fragments = new ArrayList<>();
    protected AdapterViewPager pagerAdapter;
    protected Fragment currentFragment;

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

        // Called only after the pager and indicator have been found and styled, since setup needs
        // both views.
        initTabs();
    }

    @Override
    protected void initData() {
        // Tab setup happens in initView, so nothing tab-related is repeated here.
        super.initData();
    }

    /**
     * Private, so subclasses change tab setup through setupIndicator, setupViewPager and the two
     * create methods. A null title array skips all of it.
     */
    private void initTabs() {
        if (createTitles() == null) return;

        setupIndicator();
        setupViewPager();

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("index")) {
            int index = getIntent().getExtras().getInt("index", 0);
            // With four tabs, an "index" of 3 opens the last page, while 4 or -1 leaves the pager
            // on its first page.
            if (index > -1 && index < viewPager.getAdapter().getItemCount()) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    protected void setupViewPager() {
        if (viewPager != null) {
            fragments = createFragments();
            pagerAdapter = new AdapterViewPager(this, fragments, createTitles());
            viewPager.setAdapter(pagerAdapter);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // currentFragment is updated from the fragments field on each selection and
                    // stays null until the first selection event.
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
            // indicatorMode is passed through unchanged. Subclasses set it before initView runs.
            TabIndicatorHelper.bind(magicIndicator, viewPager, createTitles(), normalTextColor, selectedTextColor, indicatorColor, indicatorMode);
        }
    }
}
