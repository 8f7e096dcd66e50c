// Stand-in for XPopup's XPopup (com.lxj:xpopup): builds popups shown as dialogs
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * atView and popupPosition ignore their arguments, so every popup shows as a dialog;
         * XPopup places attached popups against the given view.
         */
        public Builder atView(View view) {
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return new BasePopupView(context) {
                @Override
                public BasePopupView show() {
                    new AlertDialog.Builder(getContext()).setTitle(title).setMessage(content)
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                if (listener != null) listener.onConfirm();
                            })
                            .show();
                    return this;
                }
            };
        }
    }
}
