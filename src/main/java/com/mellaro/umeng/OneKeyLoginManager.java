/*
 * Runs the one-key phone login through a single shared manager. init binds an activity and, on its
 * first use only, creates the UMVerifyHelper: a token listener, a UI configuration chosen by
 * loginType, logging, the SDK key from app metadata and a click listener. showAuthDialog asks the
 * user and on confirm calls checkEnvAvailable. The token listener requests a login token when a
 * result contains 600024. When a result contains 600000, it parses the token and reportToken posts
 * it to mobile/info. The phone number or the failure goes to loginCallback, and the login page is
 * closed after the report either way.
 */
package com.mellaro.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.R;
import com.elmetec.live.common.util.ApplicationMetaData;
import com.elmetec.live.framework.net.base.method.HttpMethod;
import com.elmetec.live.framework.net.request.RequestBuilder;
import com.elmetec.live.framework.net.request.RequestBuilderFactory;
import com.mellaro.merchant.android.dealer.AppConfig;
import com.elmetec.live.framework.util.log.Logger;
import com.mellaro.umeng.model.PhoneNumberResult;
import com.mellaro.umeng.model.VerifyTokenResponse;
import com.mellaro.umeng.request.AnalyticsRequest;
import com.mellaro.umeng.request.ApiResponse;
import com.mellaro.umeng.request.DataCallback;
import com.mellaro.umeng.request.RequestSender;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 一键登录管理器
 *
 */
public class OneKeyLoginManager {

    /**
     * Replaced on every init; used for the helper, the token request, the dialog and the request
     * sender.
     */
    private Activity activity;
    /**
     * 0 selects ShopOrderAwardListContract and any other value ShopOrderAwardListPresenter; it is
     * read only when the helper is first built.
     */
    private int loginType = 0;
    /**
     * Null until the first init, so the methods that check it do nothing before then.
     */
    private UMVerifyHelper verifyHelper;

    private static OneKeyLoginManager instance;

    private RequestSender requestSender;

    private LoginCallback loginCallback;

    private OneKeyLoginManager() {
    }

    /**
     * 单例
     *
     * @return OneKeyLoginManager
     */
    public static OneKeyLoginManager getInstance() {
        // Created on the first call and shared afterwards, so activity, loginType and
        // loginCallback persist across callers.
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    private void reportToken(String token) {
        if (requestSender == null) {
            // Built lazily from the current activity; RequestSender keeps only the application
            // context.
            requestSender = new RequestSender(activity);
        }
        // POSTs a JSON body holding the SDK token and appType 1 to the mobile/info path on
        // AnalyticsRequest's server.
        RequestBuilder request = RequestBuilderFactory.getInstance(activity)
                .build(new AnalyticsRequest().addBody("token", token)
                        .addBody("appType", 1)
                        .setPath("mobile/info"), HttpMethod.POST, RequestBuilder.BodyType.JSON);
        requestSender.load(new DataCallback<PhoneNumberResult>() {
            @Override
            public void onLoadDataSuccess(PhoneNumberResult data) {
                if (loginCallback != null) {
                    loginCallback.onSuccess(data.phoneNumber);
                }
                hideLoginPage();
            }

            @Override
            public Type getClassType() {
                // Makes the handler parse the reply as ApiResponse wrapping PhoneNumberResult;
                // ResultHandler then hands only the inner object to onLoadDataSuccess.
                return new TypeToken<ApiResponse<PhoneNumberResult>>() {
                }.getType();
            }

            @Override
            public void onLoadDataFail(String info, int code) {
                if (loginCallback != null) {
                    // The third argument 2 marks a failure of this report step, against 0 for a
                    // token failure in the SDK listener.
                    loginCallback.onFailure(info, code, 2);
                }
                hideLoginPage();
            }
        }, request);
    }

    /**
     * 启动一键登录
     */
    private void requestLoginToken() {
        if (verifyHelper != null) {
            verifyHelper.getLoginToken(activity, 8000);
        }
    }

    /**
     * 初始化UMVerifyHelper
     */
    private void initVerifyHelper() {
        verifyHelper =
                UMVerifyHelper.getInstance(activity, new UMTokenResultListener() {
                    @Override
                    public void onTokenFailed(String s) {
                        // Passes the SDK's raw result string as info, with code 0 and stage 0.
                        verifyHelper.hideLoginLoading();
                        if (loginCallback != null) {
                            loginCallback.onFailure(s, 0, 0);
                        }
                    }

                    @Override
                    public void onTokenSuccess(String s) {
                        Logger.tag("xs_umeng").log("umdata= " + s);
                        // The two checks are independent substring tests on the raw result; a
                        // string matching neither only hides the loading indicator below.
                        if (s.contains("600024")) {
                            requestLoginToken();
                        }
                        if (s.contains("600000")) {
                            // Gson parses the whole result into VerifyTokenResponse, of which only
                            // token is used.
                            VerifyTokenResponse verifyTokenResponse = new Gson().fromJson(s, VerifyTokenResponse.class);
                            if (verifyTokenResponse != null) {
                                reportToken(verifyTokenResponse.token);
                            }
                        }
                        verifyHelper.hideLoginLoading();
                    }
                });
        // The UI configuration is applied only here, so setLoginType must be called before the
        // first init to change the page.
        if (loginType == 0) {
            new ShopOrderAwardListContract(verifyHelper).apply(activity);
        } else {
            new ShopOrderAwardListPresenter(verifyHelper).apply(activity);
        }
        verifyHelper.setLoggerEnable(AppConfig.debug);   //是否打开日志
        // The SDK key is read through ApplicationMetaData under the name um_verify_secret.
        verifyHelper.setAuthSDKInfo(ApplicationMetaData.getMetaData(activity, "um_verify_secret")); //设置认证SDK密钥
        // clickListener is already set, because field initializers run in the constructor before
        // any init.
        verifyHelper.setUIClickListener(clickListener);
    }

    /**
     * Only code 700000 acts, by quitting the login page; the other listed codes are ignored.
     */
    private UMAuthUIControlClickListener clickListener = new UMAuthUIControlClickListener() {
        @Override
        public void onClick(String code, Context context, String jsonObj) {

            JSONObject jsonObject = null;
            try {
                // Parsing comes first, so a malformed jsonObj throws into the empty catch, and
                // even 700000 is then skipped.
                jsonObject = new JSONObject(jsonObj);

                switch (code) {
                    case "700000":
                        verifyHelper.quitLoginPage();
                        break;
                    case "700001":
                        break;
                    case "700002":
                        break;
                    case "700003":
                        break;
                    case "700004":
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 初始化管理器
     *
     * @return 管理器
     */
    public OneKeyLoginManager init(@NonNull Activity activity) throws Exception {
        // A null activity throws before any state changes.
        if (activity == null) {
            throw new Exception("activity is null");
        }
        this.activity = activity;
        // A later init with another activity only swaps the stored activity; the helper stays the
        // one built by the first call.
        if (verifyHelper == null) {
            initVerifyHelper();
        }
        return instance;
    }

    /**
     * 隐藏一键登录页面
     *
     */
    public void hideLoginPage() {
        if (verifyHelper != null) {
            verifyHelper.quitLoginPage();
        }
    }

    /**
     * 取消登录
     *
     */
    public void release() {
        // release is the only way to clear loginCallback, since setLoginCallback ignores null.
        hideLoginPage();
        if (loginCallback != null) {
            loginCallback = null;
        }
    }

    /**
     * 设置登录回调
     *
     * @param loginCallback 回调接口
     * @return 管理器
     */
    public OneKeyLoginManager setLoginCallback(LoginCallback loginCallback) {
        // A null argument keeps the previous callback.
        if (loginCallback != null) {
            this.loginCallback = loginCallback;
        }
        return instance;
    }

    /**
     * 设置登录类型
     *
     * @param activity  context
     * @param loginType 登录类型
     * @return 管理器
     */
    public OneKeyLoginManager setLoginType(Activity activity, int loginType) {
        this.loginType = loginType;
        return instance;
    }

    public void showAuthDialog() {
        // Does nothing before init, since the helper is still null.
        if (verifyHelper != null) {
            new AlertDialog.Builder(activity, R.style.verifyDialogStyle)
                    .setMessage("请您授权您的手机号码，以便客服及时为您服务，请放心您的号码我们仅作为客服联系使用")
                    .setTitle("手机号码授权")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Confirm hands control to the SDK through checkEnvAvailable(2);
                            // cancel only closes the dialog.
                            verifyHelper.checkEnvAvailable(2);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }
}
