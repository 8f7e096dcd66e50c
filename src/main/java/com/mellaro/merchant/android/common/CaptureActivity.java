/*
 * Camera screen for scanning codes: it asks for camera permission, hosts a CaptureFragment once
 * granted, and gets each decoded string through onResultCallback. That callback first routes
 * type-one scans to a verify page chosen by the personal account's business value, then returns
 * the string to the caller as the activity result and posts it on EventBus under
 * "TAG_SCAN_RESULT_SUCCESS" before finishing. Callers launch it with start, passing the scan type;
 * a "jump" extra is read as well.
 */
package com.mellaro.merchant.android.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.king.zxing.OnCaptureCallback;
import com.elmetec.live.common.R;
import com.elmetec.live.common.activity.BaseActivity;
import com.elmetec.live.framework.navigation.router.Router;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.permissiondialog.PermissionDialogs;

import org.simple.eventbus.EventBus;

/**
 * Description: 二维码扫码功能
 */
public class CaptureActivity extends BaseActivity implements OnCaptureCallback {

    /**
     * Only SCAN_TYPE_ONE triggers routing in handleScanResult; other types just return the result.
     */
    public static final int SCAN_TYPE_ONE = 1;
    public static final int SCAN_TYPE_TWO = 2;

    private int scanType = SCAN_TYPE_ONE;
    private boolean jumpAfterScan = false;


    /**
     * No "jump" extra is set here, so jumpAfterScan stays false for screens opened this way.
     */
    public static void start(Context context, int scanType) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("scanType", scanType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void disableEmptyView() {
        super.disableEmptyView();
        useEmptyView = false;
        useToolbar = false;
        useStatusBar = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default 0 matches neither constant, so an intent without the extra overrides the
        // field's initial SCAN_TYPE_ONE and skips routing.
        scanType = getIntent().getIntExtra("scanType", 0);
        jumpAfterScan = getIntent().getBooleanExtra("jump", false);
        PermissionDialogs.INSTANCE
                .activityDialogByName(this, Manifest.permission.CAMERA)
                .setOnResultListener(aBoolean -> {
                    // Granted: the scanner fragment goes into frame_content at once; denied: a
                    // notice is shown and the screen closes.
                    if (aBoolean) {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.frame_content, new CaptureFragment())
                                .commitNowAllowingStateLoss();
                    } else {
                        showNotice("您拒绝授予相机权限，无法扫描");
                        finish();
                    }
                })
                .show();
    }

    private void handleScanResult(String result) {
        if (scanType == SCAN_TYPE_ONE) {
            // Reading personal info creates a PersonalAccountState when no state exists; business
            // 2 sends the code in a Bundle to /xsfw/verify, any other value sends it as "code"
            // with the jump flag to /xsls/verify.
            int business = AccountManager.getInstance().getPersonalInfo().getBusiness();
            if (business == 2) {
                if (!TextUtils.isEmpty(result)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("result", result);
                    Router.build("/xsfw/verify")
                            .with(bundle)
                            .navigation();
                } else {
                    showNotice("核销码不正确");
                }
            } else {
                if (!TextUtils.isEmpty(result)) {
                    Router.build("/xsls/verify")
                            .withString("code", result)
                            .withBoolean("jump", jumpAfterScan)
                            .navigation();
                    finish();
                } else {
                    showNotice("核销码不正确");
                }
            }
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        handleScanResult(result);
        //扫描结果
        Intent intent = getIntent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        // Subscribers get the raw string for every scan type, whether or not it was routed above.
        EventBus.getDefault().post(result, "TAG_SCAN_RESULT_SUCCESS");
        finish();
        return false;
    }
}
