/*
 * Base class for every page. Flags are set in initBundle or initOptions, because onCreate runs
 * those before onCreateView reads the flags. With toolbarEnabled, the page reuses activity_base
 * for its title bar and puts its own layout into frame_content. Otherwise the layout is the whole
 * view, and titleView, toolbarRightText and introduceText stay null. The clicks on the empty view
 * come back through the two empty-click methods, which do nothing unless overridden.
 */
package com.elmetec.live.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.ToastUtils;

/**
 * Base page: the layout of getLayoutId, under a title bar when toolbarEnabled. onCreate runs
 * initBundle(arguments) and initOptions(); onViewCreated runs initView(root), initTabs(),
 * initData().
 */
public abstract class BaseFragment extends Fragment implements EmptyLayout.OnEmptyClick, EmptyLayout.OnEmptyOptClick {
    protected boolean toolbarEnabled = false;
    protected boolean titleEnabled = true;
    protected boolean backEnabled = true;
    protected boolean emptyEnabled = false;
    protected boolean toolbarOverlay = false;
    protected boolean isTransparentNavBar = true;
    protected boolean optionsMenuEnabled = false;
    protected View rootView;
    protected TextView titleView;
    protected TextView toolbarRightText;
    protected TextView introduceText;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
        initOptions();
        // Called after initOptions, so a subclass turns the menu on by setting optionsMenuEnabled
        // there.
        setHasOptionsMenu(optionsMenuEnabled);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!toolbarEnabled) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            // The page's own layout is the root here, so no title bar views are looked up.
            return rootView;
        }
        rootView = inflater.inflate(R.layout.activity_base, container, false);
        titleView = rootView.findViewById(R.id.tv_title);
        toolbarRightText = rootView.findViewById(R.id.tv_right);
        introduceText = rootView.findViewById(R.id.tv_introduce);
        // titleEnabled and backEnabled only hide views. The views are still found and usable.
        titleView.setVisibility(titleEnabled ? View.VISIBLE : View.GONE);
        View back = rootView.findViewById(R.id.iv_back);
        back.setVisibility(backEnabled ? View.VISIBLE : View.GONE);
        // Back goes to the host activity, so it acts as that screen's back press, not only this
        // page's.
        back.setOnClickListener(v -> requireActivity().onBackPressed());
        FrameLayout content = rootView.findViewById(R.id.frame_content);
        // attachToRoot is true, so the page layout becomes a child of frame_content inside
        // rootView.
        inflater.inflate(getLayoutId(), content, true);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view is rootView, which includes the title bar when there is one.
        initView(view);
        initTabs();
        initData();
    }

    protected void initBundle(@Nullable Bundle args) {
    }

    protected void initOptions() {
    }

    protected void initView(View view) {
    }

    protected void initTabs() {
    }

    public void initData() {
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
        // getContext() is null once the page is detached, so this is meant for an attached page.
        Intent intent = new Intent(getContext(), clz);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    public void showNotice(String message) {
        if (!TextUtils.isEmpty(message)) ToastUtils.show(message);
    }

    public void showErrorCode(@StringRes int errorResId) {
        showNotice(getString(errorResId));
    }
}
