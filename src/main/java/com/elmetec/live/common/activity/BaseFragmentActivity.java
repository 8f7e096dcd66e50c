/*
 * Hosts one fragment in the base screen's content frame in place of a layout.
 */
package com.elmetec.live.common.activity;

import androidx.fragment.app.Fragment;

import com.elmetec.live.common.R;

/**
 * Shows one fragment, of the class getFragClass() names, given the screen's intent extras as its
 * arguments.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    protected abstract Class<? extends Fragment> getFragClass();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void disableEmptyView() {
        super.disableEmptyView();
        // The fragment becomes the only child of frame_content.
        useEmptyView = false;
    }

    @Override
    protected void initView() {
        super.initView();
        // After the screen is recreated, the fragment manager already restores the fragment, so
        // adding one again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_content) != null) return;
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), getFragClass().getName());
        fragment.setArguments(getIntent().getExtras());
        // commitNow attaches the fragment before initData runs, not later.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_content, fragment).commitNow();
    }
}
