/*
 * Base for dialogs anchored at the bottom of the screen that carry a value of type T from a
 * DialogConfig to a DataCallback. The config given to the constructor can seed value in
 * handleArguments. It also supplies the title, button texts, visibility flags, color and callback
 * in loadData. A subclass content layout, or the config's icon resource, is inflated into the
 * shared content frame. Both buttons route through onClick, where the canClick hooks can stop a
 * press before the listener receives value and the dialog dismisses.
 */
package com.mellaro.merchant.android.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elmetec.live.common.R;
import com.elmetec.live.common.dialog.BaseBSDialogFragment;
import com.elmetec.live.framework.util.log.Logger;

public abstract class DialogComBSBottom<T> extends BaseBSDialogFragment implements LifecycleEventObserver {

    protected DataCallback listener;
    protected Button negativeButton;
    protected Button positiveButton;
    protected TextView titleView;
    /**
     * Kept until releaseListeners or a finishing-activity detach sets it to null, so every read
     * below checks it for null first.
     */
    protected DialogConfig<T> options;
    /**
     * Payload handed to both callbacks; it stays null unless the config carries data or a subclass
     * sets it.
     */
    protected T value;

    @Override
    protected void initFields() {
        super.initFields();
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        titleView = view.findViewById(R.id.tv_title);
        negativeButton = view.findViewById(R.id.btn_negative);
        positiveButton = view.findViewById(R.id.btn_positive);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Only non-null config data overwrites value, so a value already held is kept when the
        // config has none.
        if (options != null && options.getData() != null) {
            value = options.getData();
        }
    }

    @Override
    protected void onContentInflated(View view) {
        super.onContentInflated(view);
        // Read as (options set with a nonzero icon resource) or (a nonzero content layout), so a
        // subclass layout is inflated even without options; when both are nonzero the icon
        // resource wins.
        if (options != null && options.getIconRes() != 0 || getContentLayoutId() != 0) {
            FrameLayout container = view.findViewById(R.id.frame_content_container);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with a null parent so the explicit params below set the size: -1 is
            // MATCH_PARENT width and -2 is WRAP_CONTENT height.
            View v = inflater.inflate(options != null && options.getIconRes() != 0 ? options.getIconRes() : getContentLayoutId(), null);
            container.addView(v, new FrameLayout.LayoutParams(-1, -2));
        }
    }

    /**
     * 释放所有监听
     */
    public void releaseListeners() {
        // Dropping options as well means a later loadData skips every config step.
        listener = null;
        options = null;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (options != null) {
            // Null or empty strings leave the layout's default texts. The message text goes onto
            // the positive button and the confirm text onto the negative button.
            if (!TextUtils.isEmpty(options.getTitle())) titleView.setText(options.getTitle());
            if (!TextUtils.isEmpty(options.getMessage()))
                positiveButton.setText(options.getMessage());
            if (!TextUtils.isEmpty(options.getConfirmText()))
                negativeButton.setText(options.getConfirmText());

            // A callback in the config replaces any listener set earlier through setListener.
            if (options.getCallback() != null) setListener(options.getCallback());
            // A false canceled-on-touch-outside flag hides the negative button, and a false
            // divider flag hides the positive one; a color of 0 keeps the default text color.
            if (!options.isCanceledOnTouchOutside()) negativeButton.setVisibility(View.GONE);
            if (!options.isShowDivider()) positiveButton.setVisibility(View.GONE);
            if (options.getColor() != 0) positiveButton.setTextColor(options.getColor());
        }
    }

    public DialogComBSBottom(DialogConfig<T> options) {
        this.options = options;
    }

    public DialogComBSBottom() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_bottom;
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.tag("onDetach").log(" onDetach ");
        try {
            // Fields are cleared only when the host activity is finishing, so a detach for any
            // other reason keeps listener and options; any exception raised here is swallowed.
            if (getActivity() != null && getActivity().isFinishing()) {
                Logger.tag("onDetach").log(" onDetach clear");
                if (listener != null) {
                    listener = null;
                }
                if (options != null) {
                    options = null;
                }
            }
        } catch (Exception ignore) {

        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    protected abstract int getContentLayoutId();

    /**
     * Checked before the listener on each press; returning false leaves the dialog open and skips
     * both the callback and the dismiss.
     */
    protected boolean canClickNegative() {
        return true;
    }

    protected boolean canClickPositive() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Cancel sends value to onCancel and confirm sends it to onConfirm; once the hook allows
        // the press, the dialog dismisses whether or not a listener is set.
        if (vid == R.id.btn_negative) {
            if (!canClickNegative()) return;
            if (listener != null) {
                listener.onCancel(value);
            }
            dismiss();
        } else if (vid == R.id.btn_positive) {
            if (!canClickPositive()) return;
            if (listener != null) {
                listener.onConfirm(value);
            }
            dismiss();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
