/*
 * Drives the dealer login presenter and raw DealerServer requests against the in-process Backend.
 * setUp attaches a fresh LoginPresenterImpl to a LoginView that only records the logged-in account
 * and any notice. load builds a POST through RequestBuilderFactory and runs it with
 * HttpModel.toLoadData into a Listener. Because the Listener's code starts at 0, load waits until
 * one of its two callbacks sets it.
 */
package com.mellaro.merchant.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.net.base.method.HttpMethod;
import com.elmetec.live.framework.net.request.RequestBuilder;
import com.elmetec.live.framework.net.request.RequestBuilderFactory;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.account.LoginContract;
import com.mellaro.merchant.android.dealer.account.LoginPresenterImpl;
import com.mellaro.merchant.android.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealerServerTest {
    private final LoginView view = new LoginView();
    private LoginPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        // A new presenter per test keeps one test's login from reaching another test's view.
        presenter = new LoginPresenterImpl(new HttpModel(BaseApplication.appContext));
        presenter.attachView(view, BaseApplication.appContext);
    }

    @Test
    public void dealerLoginReturnsTheStoredAccountWithAFreshToken() throws Exception {
        // The password matches the stored first dealer, so the backend answers with that account.
        presenter.login("13800000001", "123456");
        MainLooperWait.until(() -> view.account != null);
        JsonObject stored = Backend.store.getAsJsonArray("dealers").get(0).getAsJsonObject();
        // The token is compared with the one in the store after login, because login writes a new
        // token there.
        assertEquals(stored.get("token").getAsString(), view.account.getToken());
        assertEquals("华东经销商", view.account.getNickName());
    }

    @Test
    public void refusedLoginShowsTheBackendMessage() throws Exception {
        // A wrong password makes the backend refuse, and the presenter passes its message to
        // showNotice instead of showLoginSuccess.
        presenter.login("13800000001", "654321");
        MainLooperWait.until(() -> view.notice != null);
        assertEquals("账号或密码错误", view.notice);
        assertNull(view.account);
    }

    @Test
    public void uploadSendsTheFileAndReturnsItsUrl() throws Exception {
        presenter.login("13800000001", "123456");
        MainLooperWait.until(() -> view.account != null);
        // The logged-in account is put into AccountManager before the upload, so the upload is
        // made as that dealer.
        AccountManager.getInstance().setPersonalInfo(view.account);
        File file = File.createTempFile("head", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Listener upload = load(new DealerServer().path("upload").param("file", file), RequestBuilder.BodyType.FILE);
        // The returned address ends in the temp file's own name.
        assertEquals("http://127.0.0.1:7101/files/1/" + file.getName(), upload.data);
        // Three bytes were written, so the stored file size must be 3.
        assertEquals(3, Backend.store.getAsJsonArray("files").get(0).getAsJsonObject().get("size").getAsInt());
    }

    @Test
    public void serverNotListeningReachesOnLoadDataFail() throws Exception {
        // Nothing listens on port 9 of the loopback address, so the connection fails and
        // onLoadDataFail is expected to get −1.
        Listener listener = load(new DealerServer(HttpMethod.POST, "http://127.0.0.1:9/").path("detail"), RequestBuilder.BodyType.JSON);
        assertEquals(-1, listener.code);
    }

    private Listener load(BaseServer server, RequestBuilder.BodyType bodyType) throws InterruptedException {
        Listener listener = new Listener();
        new HttpModel(BaseApplication.appContext).toLoadData(listener,
                RequestBuilderFactory.getInstance(BaseApplication.appContext).build(server, HttpMethod.POST, bodyType));
        // The wait ends once either callback has set code; a callback that set 0 would leave it
        // waiting until MainLooperWait's 10 s timeout.
        MainLooperWait.until(() -> listener.code != 0);
        return listener;
    }

    /**
     * onLoadDataSuccess records the data and marks success, while onLoadDataFail records only the
     * code.
     */
    static class Listener extends HttpDataListener<String> {
        String data;
        int code;

        @Override
        public void onLoadDataSuccess(String data) {
            this.data = data;
            code = HttpResponse.SUCCESS;
        }

        @Override
        public void onLoadDataFail(String msg, int code) {
            this.code = code;
        }

        @Override
        public Type getClassType() {
            // The anonymous TypeToken subclass keeps the generic type, so responses are parsed as
            // an HttpResponse wrapping a String.
            return new TypeToken<HttpResponse<String>>() {}.getType();
        }
    }

    /**
     * Only the success and notice callbacks record anything; the others are empty because these
     * tests never check them.
     */
    static class LoginView implements LoginContract.LoginView {
        UserInfo account;
        String notice;

        @Override public void showLoginSuccess(UserInfo account) { this.account = account; }
        @Override public void showNotice(String message) { notice = message; }
        @Override public void showLoadingDialog(String message) {}
        @Override public void hideProgress() {}
        @Override public void showProgress() {}
        @Override public void showLoadingDialog() {}
        @Override public void showMessage(String message) {}
        @Override public void reload() {}
        @Override public void showErrorCode(int code) {}
    }
}
