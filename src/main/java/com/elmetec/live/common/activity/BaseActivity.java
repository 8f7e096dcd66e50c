/*
 * Base class for every screen. Beyond the layout, it ties each screen to two shared services:
 * AppManager holds the screen from onCreate to onDestroy, and the default EventBus delivers events
 * to it over the same span. Subclasses change the protected flags in initBundle or initOptions,
 * because setupContentView reads them right after. disableEmptyView is the hook that turns the
 * empty view off. Clicks on the empty view come back through onEmptyClick and onEmptyOptClick,
 * which do nothing unless overridden.
 */
package com.elmetec.live.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elmetec.live.common.AppManager;
import com.elmetec.live.common.R;
import com.elmetec.live.common.TitleBarConfig;
import com.elmetec.live.common.fragment.EmptyLayout;
import com.elmetec.live.common.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Base screen: a title bar (TitleBarConfig's look) over frame_content, which holds the layout of
 * getLayoutId (0 = none) and, with useEmptyView, a hidden EmptyLayout. onCreate runs, in order,
 * initBundle(intent extras), initOptions(), disableEmptyView(), the layout, initView(), initData().
 * The screen is registered with the EventBus for its @Subscriber methods while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity implements EmptyLayout.OnEmptyClick, EmptyLayout.OnEmptyOptClick {
    /**
     * Read from TitleBarConfig when the object is built, so a change to the config affects screens
     * made after it and not open ones.
     */
    protected boolean useToolbar = TitleBarConfig.INSTANCE.getUseToolBar();
    protected boolean useStatusBar = true;
    protected boolean useEmptyView = true;
    protected boolean isTransparentNavBar = true;
    /**
     * A color resource id. 0 keeps the theme's status bar color.
     */
    protected int statusBarColorRes = 0;
    protected TextView toolbarRightText;
    protected TextView titleView;
    protected EmptyLayout emptyView;

    /**
     * Return 0 when the screen adds its content another way, for example by adding a fragment to
     * frame_content.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().add(this);
        EventBus.getDefault().register(this);
        initBundle(getIntent().getExtras());
        initOptions();
        // Runs before setupContentView, so an override can clear useEmptyView before the empty
        // view would be made.
        disableEmptyView();
        setupContentView();
        initView();
        initData();
    }

    protected void setupContentView() {
        setContentView(R.layout.activity_base);
        if (statusBarColorRes != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColorRes));
        }
        if (isTransparentNavBar) getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // Lets the content draw under the status bar, so the screen must leave room for it itself.
        if (!useStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        View titleBar = findViewById(R.id.title_bar);
        titleView = findViewById(R.id.tv_title);
        toolbarRightText = findViewById(R.id.tv_right);
        ImageView back = findViewById(R.id.iv_back);
        // With the bar hidden, titleView, toolbarRightText and back are still found, so code may
        // use them even when they are not shown.
        if (useToolbar) {
            // Each style value is applied only when it is nonzero, so the layout's defaults stay
            // in place otherwise.
            if (TitleBarConfig.INSTANCE.getToolBarBackgroundColor() != 0)
                titleBar.setBackgroundResource(TitleBarConfig.INSTANCE.getToolBarBackgroundColor());
            if (TitleBarConfig.INSTANCE.getToolBarTitleColor() != 0)
                titleView.setTextColor(ContextCompat.getColor(this, TitleBarConfig.INSTANCE.getToolBarTitleColor()));
            if (TitleBarConfig.INSTANCE.getToolBarTextColor() != 0)
                toolbarRightText.setTextColor(ContextCompat.getColor(this, TitleBarConfig.INSTANCE.getToolBarTextColor()));
            if (TitleBarConfig.INSTANCE.getBackIcon() != 0) back.setImageResource(TitleBarConfig.INSTANCE.getBackIcon());
            back.setOnClickListener(v -> onBackPressed());
            // Starts with the activity title. Later setTitle calls reach the bar through
            // onTitleChanged.
            titleView.setText(getTitle());
        } else {
            titleBar.setVisibility(View.GONE);
        }
        FrameLayout content = findViewById(R.id.frame_content);
        // The layout goes in first so that the empty view, added afterwards, draws above it in the
        // FrameLayout and covers it when shown.
        if (getLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        }
        if (useEmptyView) {
            // emptyView stays null when useEmptyView is false, so code that shows it has to check
            // for null.
            emptyView = new EmptyLayout(this, null);
            emptyView.setVisibility(View.GONE);
            emptyView.setEmptyClick(this);
            emptyView.setEmptyOptClick(this);
            content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The check is needed because titleView is null until setupContentView has run.
        if (titleView != null) titleView.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Without it, the bus would keep delivering events
        // to a finished screen.
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().remove(this);
    }

    protected void initBundle(@Nullable Bundle args) {
    }

    protected void initOptions() {
    }

    protected void disableEmptyView() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onEmptyClick() {
    }

    @Override
    public void onEmptyOptClick() {
    }

    public void navigateTo(Class<?> clz) {
        navigateToWithBundle(clz, null);
    }

    public void navigateToWithBundle(Class<?> clz, @Nullable Bundle extras) {
        Intent intent = new Intent(this, clz);
        // With null extras the intent carries none.
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    public void showNotice(String message) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(message)) ToastUtils.show(message);
    }

    public void showErrorCode(@StringRes int errorResId) {
        showNotice(getString(errorResId));
    }
}
