/*
 * Dialog of fixed width that cannot be cancelled. It shows a code as text and as a QR image, with
 * a close icon and tap-to-copy on the code text. loadData reads the code, an optional encrypted
 * form and an optional title from the fragment arguments. The QR image encodes the encrypted form,
 * while the text and the copy action use the plain code.
 */
package com.mellaro.merchant.android.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.zxing.util.CodeUtils;
import com.elmetec.live.common.R;
import com.elmetec.live.common.dialog.BaseDialogFragment;
import com.elmetec.live.common.util.DimenUtils;

/**
 * 二维码
 */
public class DialogQrCode extends BaseDialogFragment {
  ImageView closeButton;
  SimpleDraweeView linkImage;
  TextView codeText;
  TextView titleText;
  private String codeValue;
  private String encryptedCode;

  @Override
  protected void initFields() {
    super.initFields();
    // Base-class settings: 260 dp wide, and cancelable turned off.
    widthDp = 260;
    cancelable = false;
  }

  @Override
  protected void initViews(View view) {
    super.initViews(view);
    closeButton = view.findViewById(R.id.iv_close);
    codeText = view.findViewById(R.id.tv_code);
    titleText = view.findViewById(R.id.tv_title);
    linkImage = view.findViewById(R.id.iv_link_code);

    closeButton.setOnClickListener(this);
    codeText.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_qrcode;
  }

  @Override
  protected void loadData() {
    super.loadData();
    Bundle bundle = getArguments();
    if (bundle != null) {
      codeValue = bundle.getString("code");
      // When the "encryptCode" key is missing, the plain code is encoded instead; without any
      // arguments none of the views are filled.
      encryptedCode = bundle.getString("encryptCode", codeValue);
      String title = bundle.getString("title");
      if (!TextUtils.isEmpty(title)) {
        titleText.setText(title);
      }
      codeText.setText(codeValue);
      // The QR bitmap is requested at 156 dp converted to pixels for this device.
      Bitmap bitmap = CodeUtils.createQRCode(encryptedCode, DimenUtils.dp2px(156));
      linkImage.setImageBitmap(bitmap);
    }
  }

  @Override
  public void onClick(View v) {
    int vid = v.getId();
    if (vid == R.id.iv_close) {
      dismiss();
    } else if (vid == R.id.tv_code) {
      // Copies the plain code, not the encrypted form shown in the QR image.
      DimenUtils.copyText(codeValue, getContext());
    }
  }

}
