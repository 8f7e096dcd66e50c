/*
 * Fragment counterpart of the tab pager activity. initView finds the indicator, container and
 * pager in the same layout and applies the background color and top margin. initTabs then checks
 * that createTitles returns a non-null value before it binds the indicator and fills the pager
 * from createFragments. There is no "index" intent handling here, and the indicator mode is always
 * 0.
 */
package com.elmetec.live.common.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.AdapterViewPager;
import com.elmetec.live.common.fragment.BaseFragment;
import com.elmetec.live.common.util.DimenUtils;
import com.elmetec.live.common.widget.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class BaseTabPageFragment extends BaseFragment {
    protected MagicIndicator magicIndicator;
    protected ViewGroup tabContainer;
    protected ViewPager2 viewPager;

    protected int indicatorColor = Color.parseColor("#e0ad6e");
    protected int containerBackgroundColor = Color.parseColor("#ffffff");
    protected int normalTextColor = Color.parseColor("#20252d");
    protected int selectedTextColor = Color.parseColor("#e0ad6e");
    protected int topMarginPx = DimenUtils.dp2px(1);

    protected List<Fragment> fragments = new ArrayList<>();
    protected AdapterViewPager pagerAdapter;
    protected Fragment currentFragment;

    protected abstract List<Fragment> createFragments();

    protected abstract CharSequence[] createTitles();

    @Override
    protected void initView(View mView) {
        super.initView(mView);

        magicIndicator = mView.findViewById(R.id.magicTab);
        tabContainer = mView.findViewById(R.id.tab_container);
        viewPager = mView.findViewById(R.id.viewPager);

        if (tabContainer != null) {
            tabContainer.setBackgroundColor(containerBackgroundColor);
        }

        if (viewPager != null) {
            // The cast requires the pager's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            lp.topMargin = topMarginPx;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tabpager;
    }

    @Override
    protected void initTabs() {
        super.initTabs();

        // A null title array leaves the pager without an adapter and the indicator unbound.
        if (createTitles() == null) return;

        setupIndicator();
        setupViewPager();
    }

    protected void setupViewPager() {
        if (viewPager != null) {
            fragments = createFragments();
            // Passes this fragment as the adapter's host, so the pages are child fragments of this
            // fragment.
            pagerAdapter = new AdapterViewPager(this, fragments, createTitles());
            viewPager.setAdapter(pagerAdapter);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // currentFragment follows the selected page, taken from the list that
                    // createFragments returned.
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
            // The mode argument is fixed at 0, so this class has no setting for choosing another
            // indicator style.
            TabIndicatorHelper.bind(magicIndicator, viewPager, createTitles(), normalTextColor, selectedTextColor, indicatorColor, 0);
        }
    }
}
