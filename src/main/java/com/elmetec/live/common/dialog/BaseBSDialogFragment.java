/*
 * Base for bottom-sheet dialogs: a subclass supplies a layout through getLayoutId, and it is
 * placed inside the shared fragment_base frame. onCreate runs initFields, then handleArguments
 * with the fragment arguments, then registers with the EventBus when eventBusEnabled is set;
 * onDestroy undoes the registration under the same flag. After the view is built, onViewCreated
 * runs initViews, inflates the optional empty stub, and calls loadData unless loadOnResume hands
 * that call to onResume. The protected fields shape the dialog and its window, and they are read
 * in onCreateDialog and onActivityCreated. Subclasses should therefore set them no later than
 * initFields, which runs first in onCreate.
 */
package com.elmetec.live.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elmetec.live.common.R;
import com.elmetec.live.common.dialog.widget.ThemedDialog;
import com.elmetec.live.common.fragment.EmptyLayout;
import com.elmetec.live.common.util.DimenUtils;
import com.elmetec.live.common.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Implements the click and empty-layout callbacks with empty bodies, so a subclass overrides only
 * the ones it needs.
 */
public abstract class BaseBSDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener, EmptyLayout.OnEmptyClick, EmptyLayout.OnEmptyOptClick {
    /**
     * Read in onCreate to register and in onDestroy to unregister, so it must keep the same value
     * between the two calls or they no longer pair up.
     */
    protected boolean eventBusEnabled = true;
    /**
     * When true, onViewCreated inflates the vsb_empty ViewStub with emptyLayoutId; the root layout
     * must then contain that stub.
     */
    protected boolean emptyEnabled = false;
    protected int emptyLayoutId = R.layout.view_sub_empty;

    /**
     * A value of 0 makes getTheme fall back to the superclass theme.
     */
    protected int themeRes = R.style.dialogStyle;
    /**
     * Used only when gravity is not BOTTOM; it is converted to pixels for the window width.
     */
    protected int widthDp = 320;
    /**
     * BOTTOM gives a full-width window anchored at the bottom; every other value gives a centered
     * window that is widthDp wide.
     */
    protected int gravity = Gravity.BOTTOM;
    /**
     * False blocks cancelling by touch outside and by the back key, which the key listener in
     * onCreateDialog consumes.
     */
    protected boolean cancelable = true;
    /**
     * Nothing in this class ever assigns this field, so whether onViewCreated loads data depends
     * only on loadOnResume.
     */
    private boolean loadOnViewCreated = true;

    protected boolean loadOnResume = false;


    /**
     * Needs the dialog and its window to exist, which is why it runs from onActivityCreated. For
     * example, gravity CENTER with widthDp 320 sets width to dp2px(320), wrap-content height and
     * the center animation.
     */
    protected void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (this.gravity == Gravity.BOTTOM) {
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.DialogBottomAnim;
            window.setAttributes(params);
        } else {
            params.width = DimenUtils.dp2px(widthDp);
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.DialogCenterAnim;
            window.setAttributes(params);
        }

    }


    public void openActivity(Class clz) {
        openActivityWithExtras(clz, null);
    }

    /**
     * Resolves the resource and skips an empty string, so no blank toast is shown.
     */
    public void showErrorCode(@StringRes int errorResId) {
        if (!TextUtils.isEmpty(getString(errorResId))) {
            showNotice(getString(errorResId));
        }
    }

    /**
     * With null extras the intent carries only the target class.
     */
    public void openActivityWithExtras(Class clz, Bundle extras) {
        Intent intent = new Intent(getContext(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class clz, int requestCode) {
        openActivityForResultWithExtras(clz, requestCode, null);
    }

    /**
     * The request starts on the host activity, so the result arrives in the activity's
     * onActivityResult, not in this fragment.
     */
    public void openActivityForResultWithExtras(Class clz, int requestCode, Bundle extras) {
        Intent intent = new Intent(getContext(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        getActivity().startActivityForResult(intent, requestCode);
    }


    @Override
    public int getTheme() {
        return themeRes != 0 ? themeRes : super.getTheme();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateContentView(inflater, container, savedInstanceState);
    }

    /**
     * If frame_content is missing, only the bare base layout is returned. Either way,
     * onContentInflated sees the root before initViews runs.
     */
    protected View inflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base, container, false);
        FrameLayout baseLayout = rootView.findViewById(R.id.frame_content);
        if (baseLayout != null) {
            // The layout is inflated without a parent, so its root layout attributes are dropped;
            // the explicit MATCH_PARENT params replace them. Index 0 places it beneath any
            // children the frame already holds.
            baseLayout.addView(
                    LayoutInflater.from(getContext()).inflate(getLayoutId(), null), 0,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            );
        }
        onContentInflated(rootView);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void inflateEmptyView(View rootView) {
        if (emptyEnabled) {
            ViewStub stub = rootView.findViewById(R.id.vsb_empty);
            stub.setLayoutResource(emptyLayoutId);
            stub.inflate();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the dialog window has been set up before its attributes are changed.
        applyWindowLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFields runs before handleArguments, so argument values can override field defaults,
        // and both run before the dialog and window read those fields.
        initFields();
        handleArguments(getArguments());
        registerEventBus();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog takes its theme from getTheme, so themeRes decides the theme.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // 带主题，自定义样式的Dialog
        ThemedDialog dialog = new ThemedDialog(requireContext(), this.getTheme());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Returning true consumes only the back key; every other key falls through to normal
        // handling.
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // 按返回键不关闭。
                        return true;
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, including the first one after the view is created.
        if (loadOnResume) {
            loadData();
        }
    }

    /**
     * Receives getArguments(), which is null when no arguments were set.
     */
    protected void handleArguments(Bundle args) {

    }

    protected void onContentInflated(View rootView) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        inflateEmptyView(view);
        // Skipped when loadOnResume is set, because the onResume that follows performs the load.
        if (loadOnViewCreated && !loadOnResume) {
            loadData();
        }
    }

    protected void initFields() {

    }

    protected void initViews(View view) {

    }

    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onEmptyClick() {
    }

    @Override
    public void onEmptyOptClick() {

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The removal is committed on its own, allowing state loss, before super.show adds the
        // fragment again; any exception is printed and the dialog simply does not appear.
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void registerEventBus() {
        if (eventBusEnabled) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Sends the message to ToastUtils as given; showErrorCode also routes here.
     */
    public void showNotice(String message) {
        ToastUtils.show(message);
    }
}
