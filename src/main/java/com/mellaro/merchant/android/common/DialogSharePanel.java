/*
 * Bottom share panel that hides the confirm button and offers two share targets. It returns a
 * ShareConfig whose media field names the chosen target. Each share tap fills value, creating it
 * if absent, sends it to onConfirm and dismisses; the cancel button follows the base class cancel
 * path.
 */
package com.mellaro.merchant.android.common;

import android.view.View;

import com.elmetec.live.common.R;
import com.mellaro.merchant.android.model.ShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板
 */
public class DialogSharePanel extends DialogComBottom<ShareConfig> {

  public DialogSharePanel(DialogConfig options) {
    super(options);
  }

  public DialogSharePanel() {
    super();
  }

  @Override
  protected void initViews(View view) {
    super.initViews(view);
    // The share targets take the place of the confirm button; each target view is wired only if
    // the content layout contains it.
    positiveView.setVisibility(View.GONE);
    View shareCircle = view.findViewById(R.id.tv_share_wcircle);
    if (shareCircle != null) {
      shareCircle.setOnClickListener(this);
    }
    View shareChat = view.findViewById(R.id.tv_share_wchat);
    if (shareChat != null) {
      shareChat.setOnClickListener(this);
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.dialog_share_panel;
  }

  @Override
  protected void loadData() {
    super.loadData();
  }

  @Override
  public void onClick(View v) {
    // The base handler runs first: for the cancel button it already calls onCancel and dismisses,
    // and for the share views it does nothing.
    super.onClick(v);
    if (v.getId() == R.id.btn_negative) {
      dismiss();
      return;
    }
    if (value == null)
      value = new ShareConfig();
    int vid = v.getId();
    // The circle view maps to WEIXIN_CIRCLE and the chat view to WEIXIN; other ShareConfig fields
    // keep whatever the config supplied.
    if (vid == R.id.tv_share_wcircle) {
      value.setMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
    } else if (vid == R.id.tv_share_wchat) {
      value.setMedia(SHARE_MEDIA.WEIXIN);
    }
    if (listener != null) {
      listener.onConfirm(value);
    }
    dismiss();
  }

}
