/*
 * Base for centered dialog fragments that wraps a subclass layout from getLayoutId inside
 * fragment_base and runs lifecycle hooks in a fixed order. onCreate calls initFields,
 * handleArguments and EventBus registration; onViewCreated calls initViews, inflates the optional
 * empty stub and loads data; onDestroy unregisters. The window is laid out in onActivityCreated
 * from gravity and widthDp, and cancelling follows cancelable and canceledOnTouchOutside
 * separately. Subclasses set these protected fields in initFields or earlier, because they are
 * read when the dialog is created and laid out.
 */
package com.elmetec.live.common.dialog;

import android.app.Dialog;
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

import com.elmetec.live.common.R;
import com.elmetec.live.common.dialog.widget.ThemedDialog;
import com.elmetec.live.common.fragment.EmptyLayout;
import com.elmetec.live.common.util.DimenUtils;
import com.elmetec.live.common.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * The click and empty-layout callbacks have empty bodies, so subclasses override only what they
 * handle.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener, EmptyLayout.OnEmptyClick, EmptyLayout.OnEmptyOptClick {

    /**
     * Checked in both onCreate and onDestroy; changing it between them leaves the register and
     * unregister calls unpaired.
     */
    protected boolean eventBusEnabled = true;
    /**
     * When true, the root must contain a vsb_empty ViewStub, which is inflated with emptyLayoutId.
     */
    protected boolean emptyEnabled = false;
    protected int emptyLayoutId = R.layout.view_sub_empty;

    /**
     * 0 makes getTheme use the superclass theme instead.
     */
    protected int themeRes = R.style.dialogStyle;
    protected int widthDp = 320;
    /**
     * Any value other than BOTTOM produces a centered window widthDp wide; BOTTOM produces a
     * full-width window at the bottom.
     */
    protected int gravity = Gravity.CENTER;
    /**
     * False also makes the back key a no-op through the key listener in onCreateDialog.
     */
    protected boolean cancelable = true;
    /**
     * Applied separately from cancelable, so with both defaults a tap outside never closes the
     * dialog but the back key does.
     */
    protected boolean canceledOnTouchOutside = false;
    /**
     * Never assigned here, so the load in onViewCreated depends only on loadOnResume.
     */
    private boolean loadOnViewCreated = true;

    // 如果设置该参数为 true，那么每次resume的时候就会刷新数据
    protected boolean loadOnResume = false;


    /**
     * Needs the dialog's window, so it is called from onActivityCreated. With widthDp 320 and a
     * non-bottom gravity, the width becomes dp2px(320) and the height wraps its content.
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

    /**
     * A resource that resolves to an empty string shows nothing.
     */
    public void showErrorCode(@StringRes int errorResId) {
        if (!TextUtils.isEmpty(getString(errorResId))) {
            showNotice(getString(errorResId));
        }
    }

    public void openActivity(Class clz) {
        openActivityWithExtras(clz, null);
    }

    /**
     * Null extras leave the intent with only the target class.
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
     * The activity starts the request, so the result is delivered to the activity, not to this
     * fragment.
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
     * The subclass layout goes into frame_content at index 0, beneath the frame's existing
     * children. onContentInflated runs before the root is returned, so it runs ahead of initViews.
     */
    protected View inflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base, container, false);
        FrameLayout baseLayout = rootView.findViewById(R.id.frame_content);
        if (baseLayout != null) {
            // Inflating without a parent discards the layout's root layout attributes; the
            // MATCH_PARENT params supply them instead.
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
        // Called after super so the window exists before its attributes are rewritten.
        applyWindowLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults are set first so that handleArguments can override them, and EventBus
        // registration happens last.
        initFields();
        handleArguments(getArguments());
        registerEventBus();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built with getTheme, so the theme comes from themeRes.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // 带主题，自定义样式的Dialog
        ThemedDialog dialog = new ThemedDialog(requireContext(), this.getTheme());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!cancelable) {
            // Only the back key is consumed; other keys return false and are handled normally.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 按返回键不关闭。
                    return true;
                }
                return false;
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
        if (loadOnResume) {
            loadData();
        }
    }

    /**
     * args is null when the fragment was created without arguments.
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
        // With loadOnResume set, onResume performs the first load instead, so data is not
        // fetched twice.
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
        try {
            // The fragment is removed in its own commit, which allows state loss, and then added
            // again by super.show; an exception is printed and the dialog stays hidden.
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


    public void showNotice(String message) {
        // Empty or null messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }
}
