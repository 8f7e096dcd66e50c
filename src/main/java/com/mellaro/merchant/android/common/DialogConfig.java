/*
 * Chainable settings object for a dialog: texts, an optional url and phone number, an icon, a tint
 * colour, dismissal flags, and a typed payload with its callback. Every setter returns this so
 * calls can be chained, as ServiceDialogs does when it builds a call dialog. Dialog classes read
 * the values back through the getters; for example, WebDialog reads getUrl in loadData.
 */
package com.mellaro.merchant.android.common;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class DialogConfig<T> {
    /**
     * Typed with the same T as data, so the callback and payload of one config agree on the
     * payload type.
     */
    private DataCallback<T> callback;
    private String title;
    private String subtitle;
    private String message;
    private String url;
    private String confirmText;
    /**
     * Both dismissal flags start true, so they change only when a caller sets them to false.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Left at 0, the int default, when no icon is set.
     */
    private int iconRes;
    private String phone;
    /**
     * Defaults to true, so the divider is on unless a caller turns it off.
     */
    private boolean showDivider = true;

    /**
     * Defaults to Color.TRANSPARENT, which is the packed colour value 0.
     */
    private @ColorInt
    int color = Color.TRANSPARENT;
    /**
     * Payload of type T, null until setData is called.
     */
    private T data;

    public DialogConfig<T> setCallback(DataCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public DialogConfig() {
    }

    public int getIconRes() {
        return iconRes;
    }

    public DialogConfig<T> setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public T getData() {
        return data;
    }

    public DialogConfig<T> setData(T data) {
        this.data = data;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public DialogConfig<T> setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DataCallback<T> getCallback() {
        return callback;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public DialogConfig<T> setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public DialogConfig<T> setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public DialogConfig<T> setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public DialogConfig<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getColor() {
        return color;
    }

    public DialogConfig<T> setColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public DialogConfig<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public DialogConfig<T> setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DialogConfig<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DialogConfig<T> setUrl(String url) {
        this.url = url;
        return this;
    }
}
