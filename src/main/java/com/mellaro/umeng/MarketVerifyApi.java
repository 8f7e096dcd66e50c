/*
 * Checks a login token against a remote mobile-info endpoint and reports the carrier and
 * coordinates through VerifyCallback. verifyPhone does all its work on a new thread. It builds a
 * JSON POST and sets the gateway headers. buildSignString then reads those headers back into a
 * canonical string, which is signed with HMAC-SHA256 keyed by appSecret. The request is sent and
 * the reply parsed into VerifyResponse, so the callback always runs on that worker thread.
 */
package com.mellaro.umeng;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.mellaro.umeng.model.MobileInfo;
import com.mellaro.umeng.model.VerifyResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.client.methods.HttpPost;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketVerifyApi {
    /**
     * 校验回调
     */
    public interface VerifyCallback {
        /**
         * 校验成功
         *
         * @param mobileInfo 结果
         */
        void onSuccess(MobileInfo mobileInfo);

        /**
         * code is the server's code when the reply was parsed but not accepted, or -1 with the
         * message exception when any step threw.
         */
        void onFailure(int code, String message);
    }

    /**
     * 手机号校验接口
     *
     * @param verifyToken 一键登录接口返回的token
     * @param appKey      appKey
     * @param appCode     appCode
     * @param appSecret   appSecret
     */
    public static void verifyPhone(final String verifyToken, String appKey, final String appCode, final String appSecret, @NonNull final VerifyCallback verifyCallback) {
        // One thread per call, so verifyPhone returns at once; callers must switch to the main
        // thread before touching views inside the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String host = "https://verify5.market.alicloudapi.com";
                String path = "/api/v1/mobile/info";
                final String url = host + path + "?appkey=" + appKey;
                HttpPost httpPost = new HttpPost(url);
                JSONObject jsonObject_outer = new JSONObject();
                try {
                    // putOpt ignores a null token, leaving an empty JSON object as the body.
                    jsonObject_outer.putOpt("token", verifyToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                httpPost.setEntity(new StringEntity(jsonObject_outer.toString(), StandardCharsets.UTF_8));

                httpPost.setHeader("Content-Type", "application/json; charset=UTF-8");
                httpPost.setHeader("Accept", "application/json");

                httpPost.setHeader("X-Ca-Version", "1");
                httpPost.setHeader("X-Ca-Stage", "RELEASE");
                httpPost.setHeader("X-Ca-Key", appCode);
                httpPost.setHeader("X-Ca-Timestamp", String.valueOf(System.currentTimeMillis()));
                httpPost.setHeader("X-Ca-Nonce", UUID.randomUUID().toString());
                // The digest and the body come from the same toString() encoded as UTF-8, so
                // Content-MD5 matches the bytes sent; any later change to the body has to update
                // both.
                httpPost.setHeader("Content-MD5", Base64.encodeBase64String(DigestUtils.md5((jsonObject_outer.toString()))));
                // Names exactly the four headers buildSignString signs, in name order. X-Ca-Nonce
                // is sent but not signed, and a header added here must also be added there in the
                // same order.
                httpPost.setHeader("X-Ca-Signature-Headers", "X-Ca-Version,X-Ca-Stage,X-Ca-Key,X-Ca-Timestamp");

                // Runs after all signed headers are set and before X-Ca-Signature exists, because
                // the values are read back from httpPost itself.
                String signString = buildSignString(httpPost);
                System.out.println(signString);
                CloseableHttpClient httpclient = HttpClients.createDefault();
                Mac mac = null;
                try {
                    mac = Mac.getInstance("HmacSHA256");
                    byte[] bytes = appSecret.getBytes(StandardCharsets.UTF_8);
                    SecretKeySpec key = new SecretKeySpec(bytes, 0, bytes.length, "HmacSHA256");
                    mac.init(key);
                    byte[] doFinal = mac.doFinal(signString.getBytes(StandardCharsets.UTF_8));
                    // The signature is the Base64 of the HMAC-SHA256 of the sign string, keyed by
                    // appSecret's UTF-8 bytes.
                    httpPost.setHeader("X-Ca-Signature", new String(Base64.encodeBase64(doFinal)));
                    HttpResponse execute = httpclient.execute(httpPost);
                    String response = EntityUtils.toString(execute.getEntity(), "UTF-8");

                    VerifyResponse verifyResponse = new GsonBuilder().create().fromJson(response, VerifyResponse.class);
                    // isSuccess accepts code 2003 or 200, and then the parsed info is passed on;
                    // any other code goes out with the server's message.
                    if (verifyResponse.isSuccess()) {
                        verifyCallback.onSuccess(verifyResponse.getInfo());
                    } else {
                        verifyCallback.onFailure(verifyResponse.code, verifyResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    verifyCallback.onFailure(-1,"exception");
                }
            }
        }).start();
    }

    /**
     * Yields, one per line: the method, Accept, Content-MD5 and Content-Type, then an empty date
     * line. Next come X-Ca-Key, X-Ca-Stage, X-Ca-Timestamp and X-Ca-Version as name:value, and
     * finally path?query. For verifyPhone it ends with X-Ca-Version:1 and
     * /api/v1/mobile/info?appkey= followed by appKey.
     */
    private static String buildSignString(HttpPost u) {
        Header[] allHeaders = u.getAllHeaders();
        // Lookup is by exact name; a header that was never set would be appended as the text null.
        Map<String, String> temp = new HashMap<>();
        for (Header header : allHeaders) {
            temp.put(header.getName(), header.getValue());
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(u.getMethod()).append("\n")
                .append(temp.get("Accept")).append("\n")
                .append(temp.get("Content-MD5")).append("\n")
                .append(temp.get("Content-Type")).append("\n")
                .append("\n").append("X-Ca-Key:").append(temp.get("X-Ca-Key"))
                .append("\n").append("X-Ca-Stage:").append(temp.get("X-Ca-Stage"))
                .append("\n").append("X-Ca-Timestamp:").append(temp.get("X-Ca-Timestamp"))
                .append("\n").append("X-Ca-Version:").append(temp.get("X-Ca-Version")).append("\n")
                .append(u.getURI().getPath()).append("?").append(u.getURI().getQuery());
        return stringBuilder.toString();
    }

}
