/*
 * Base for confirm/cancel dialog fragments driven by a DialogConfig. The config's data is copied
 * into data while arguments are handled, an extra content view can be inflated into
 * frame_content_container, and loadData applies title, button texts, colour, visibility and
 * cancelability and takes the config's callback. Clicking either button passes data to the
 * callback's onCancel or onConfirm and dismisses, unless a subclass's canClick check refuses. When
 * the host activity is finishing at detach, the callback and config are dropped.
 */
package com.mellaro.merchant.android.common;

import android.os.Bundle;
import android.text.TextUtils;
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

public abstract class DialogCom<T> extends BaseDialogFragment implements LifecycleEventObserver {

    protected DialogConfig<T> dialogData;

    protected DataCallback<T> callback;
    protected T data;

    protected TextView titleView;
    protected TextView negativeButton;
    protected TextView positiveButton;

    public DialogCom() {
    }

    public DialogCom(DialogConfig<T> dialogData) {
        this.dialogData = dialogData;
    }

    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    /**
     * Clears both references; a callback that came from the config is not picked up again
     * afterwards, as loadData needs the config.
     */
    public void reset() {
        this.callback = null;
        this.dialogData = null;
    }

    public void setCallback(DataCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // A null config or null data leaves any earlier data in place.
        if (this.dialogData != null && this.dialogData.getData() != null) {
            this.data = this.dialogData.getData();
        }
    }

    @Override
    protected void onContentInflated(View view) {
        super.onContentInflated(view);
        // A content layout from the config takes precedence over the subclass's one
        if ((this.dialogData != null && this.dialogData.getIconRes() != 0) || getContentLayoutId() != 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // With both ids 0 nothing is inflated; DialogBottomSelect returns 0 here, so its extra
            // content depends on the config alone.
            View contentView = inflater.inflate(this.dialogData != null && this.dialogData.getIconRes() != 0 ? this.dialogData.getIconRes() : getContentLayoutId(), null);
            FrameLayout frameLayout = view.findViewById(R.id.frame_content_container);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
            frameLayout.addView(contentView, new FrameLayout.LayoutParams(-1, -2));
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        titleView = view.findViewById(R.id.tv_title);
        negativeButton = view.findViewById(R.id.btn_negative);
        positiveButton = view.findViewById(R.id.btn_positive);
        // This fragment handles both buttons itself in onClick.
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (this.dialogData != null) {
            if (!TextUtils.isEmpty(this.dialogData.getTitle())) {
                titleView.setText(this.dialogData.getTitle());
            }

            if (!TextUtils.isEmpty(this.dialogData.getMessage())) {
                positiveButton.setText(this.dialogData.getMessage());
            }

            if (!TextUtils.isEmpty(this.dialogData.getConfirmText())) {
                positiveButton.setText(this.dialogData.getConfirmText());
            }

            // Replaces any callback set earlier through setCallback.
            if (this.dialogData.getCallback() != null) {
                setCallback(this.dialogData.getCallback());
            }

            if (!this.dialogData.isCanceledOnTouchOutside()) {
                this.negativeButton.setVisibility(View.GONE);
            }

            if (!this.dialogData.isShowDivider()) {
                this.positiveButton.setVisibility(View.GONE);
            }

            if (this.dialogData.getColor() != 0) {
                this.positiveButton.setTextColor(this.dialogData.getColor());
            }

            if (!this.dialogData.isCancelable()) {
                // Turns off both back-key cancel and outside-touch cancel, so only the buttons
                // close the dialog.
                getDialog().setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
            }

        }
    }

    /**
     * Hooks for subclasses: returning false keeps the dialog open and skips the callback for that
     * button.
     */
    protected boolean canClickPositive() {
        return true;
    }

    protected boolean canClickNegative() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_negative) {
            if (!canClickNegative()) {
                return;
            }
            if (callback != null) {
                callback.onCancel(data);
            }
            dismiss();
        } else if (i == R.id.btn_positive) {
            if (!canClickPositive()) {
                return;
            }
            if (callback != null) {
                callback.onConfirm(data);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.tag("onDetach")
                .log(" onDetach ");
        try {
            // References are dropped only when the activity is finishing; any exception during
            // this cleanup is swallowed.
            if (getActivity() != null && getActivity().isFinishing()) {
                Logger.tag("onDetach")
                        .log(" onDetach clear");
                if (callback != null) {
                    callback = null;
                }
                if (dialogData != null) {
                    dialogData = null;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
