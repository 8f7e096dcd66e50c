/*
 * Base for dialogs anchored at the bottom of the screen, built on BaseDialogFragment, that pass a
 * value of type T from a DialogConfig to a DataCallback. The constructor's config can seed value
 * in handleArguments, and it supplies texts, visibility, color and callback in loadData. It can
 * also swap in an icon resource for the subclass content layout that fills the shared frame.
 * Clicks on the two buttons go through onClick to onNegativeClick or onPositiveClick. Subclasses
 * override these, or the canClick hooks that run first, to change or block what reaches the
 * listener.
 */
package com.mellaro.merchant.android.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elmetec.live.common.R;
import com.elmetec.live.common.dialog.BaseDialogFragment;
import com.elmetec.live.framework.util.log.Logger;

public abstract class DialogComBottom<T> extends BaseDialogFragment implements LifecycleEventObserver {

    protected DataCallback listener;
    /**
     * Kept until releaseListeners or a finishing-activity detach clears it; each use below checks
     * it for null first.
     */
    protected DialogConfig<T> options;


    protected TextView negativeView;

    protected TextView titleView;

    protected TextView positiveView;

    /**
     * Payload sent to the listener; stays null unless the config carries data or a subclass fills
     * it.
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
        negativeView = view.findViewById(R.id.btn_negative);
        positiveView = view.findViewById(R.id.btn_positive);

        negativeView.setOnClickListener(this);
        positiveView.setOnClickListener(this);
    }


    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Only non-null config data replaces value, so a value already held survives a config
        // without data.
        if (options != null && options.getData() != null) {
            value = options.getData();
        }
    }

    @Override
    protected void onContentInflated(View view) {
        super.onContentInflated(view);
        // Read as (options set with a nonzero icon resource) or (a nonzero content layout); when
        // both are nonzero the icon resource is inflated.
        if (options != null && options.getIconRes() != 0 || getContentLayoutId() != 0) {
            FrameLayout container = view.findViewById(R.id.frame_content_container);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A null parent leaves sizing to the params below: -1 is MATCH_PARENT width and -2 is
            // WRAP_CONTENT height.
            View v = inflater.inflate(options != null && options.getIconRes() != 0 ? options.getIconRes() : getContentLayoutId(), null);
            container.addView(v, new FrameLayout.LayoutParams(-1, -2));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_bottom;
    }

    /**
     * Returns early when the hook refuses, leaving the dialog shown. Otherwise the listener, if
     * any, gets value through onCancel and the dialog dismisses.
     */
    protected void onNegativeClick() {
        if (!canClickNegative()) return;
        if (listener != null) {
            listener.onCancel(value);
        }
        dismiss();
    }

    /**
     * Same flow for confirm. The picker subclasses override canClickPositive to write the chosen
     * time or range into value just before it is sent here.
     */
    protected void onPositiveClick() {
        if (!canClickPositive()) return;
        if (listener != null) {
            listener.onConfirm(value);
        }
        dismiss();
    }


    /**
     * 释放所有监听
     */
    public void releaseListeners() {
        // With options gone, a later loadData applies no config settings.
        listener = null;
        options = null;
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (options != null) {
            if (!TextUtils.isEmpty(options.getTitle()))
                titleView.setText(options.getTitle());
            // Both the message and the confirm text go to the positive view, so a non-empty
            // confirm text replaces the message; empty strings keep the layout defaults.
            if (!TextUtils.isEmpty(options.getMessage()))
                positiveView.setText(options.getMessage());
            if (!TextUtils.isEmpty(options.getConfirmText()))
                positiveView.setText(options.getConfirmText());

            // A config callback overrides any listener set earlier through setListener.
            if (options.getCallback() != null) setListener(options.getCallback());
            // A false canceled-on-touch-outside flag hides the negative view and a false divider
            // flag hides the positive view; color 0 keeps the default.
            if (!options.isCanceledOnTouchOutside()) negativeView.setVisibility(View.GONE);
            if (!options.isShowDivider()) positiveView.setVisibility(View.GONE);
            if (options.getColor() != 0) positiveView.setTextColor(options.getColor());
        }
    }

    protected abstract int getContentLayoutId();

    /**
     * Returning false from either hook blocks the press entirely: no callback and no dismiss.
     */
    protected boolean canClickNegative(){
        return true;
    };

    protected boolean canClickPositive(){
        return true;
    };

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.btn_negative) {
            onNegativeClick();
        } else if (v.getId() == R.id.btn_positive) {
            onPositiveClick();
        }
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.tag("onDetach").log(" onDetach ");
        try {
            // Clears listener and options only when the activity is finishing; other detaches keep
            // them, and exceptions are swallowed.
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

    public DialogComBottom(DialogConfig<T> options) {
        this.options = options;
    }

    public DialogComBottom() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
