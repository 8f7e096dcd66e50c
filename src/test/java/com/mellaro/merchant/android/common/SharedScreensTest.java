/*
 * Covers screens both roles share: WebActivity opened through Router, and an express company
 * picked from ExpressCompanyListAct's list. It also covers CaptureActivity's manual code entry,
 * whose code goes back as the activity result and to the EventBus subscriber on its tag. For an
 * employee, the entry goes through a route instead. Tests run under the plain Application, so
 * setUp sets BaseApplication.appContext itself.
 */
package com.mellaro.merchant.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.R;
import com.elmetec.live.framework.navigation.router.Router;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.account.PersonalAccountState;
import com.mellaro.merchant.android.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedScreensTest {
    /**
     * JUnit makes a new test instance for each test, so this initializer runs once per test.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        BaseApplication.appContext = app;
    }

    @Test
    public void webPageOpensThroughTheRouter() {
        // The start is made from the application context, so it is read from the application's
        // shadow, not from an activity's.
        Router.build("/common/web").withString("url", "http://127.0.0.1:7101/page.html").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity act = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        // getLastLoadedUrl shows that the url extra is handed to the WebView unchanged.
        assertEquals("http://127.0.0.1:7101/page.html", shadowOf((WebView) act.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void expressCompanyPickReturnsItsName() {
        ExpressCompanyListAct act = Robolectric.buildActivity(ExpressCompanyListAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand because a RecyclerView that was never laid out
        // has no child views, and getChildAt(1), the second row, would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("中通快递", shadowOf(act).getResultIntent().getStringExtra("logiName"));
    }

    /**
     * Two subscribers on different tags: the second shows that a scan is not delivered to every
     * String subscriber.
     */
    public static class ScanListener {
        String scanned;
        String other;

        @Subscriber(tag = "TAG_SCAN_RESULT_SUCCESS")
        public void onScan(String code) {
            scanned = code;
        }

        @Subscriber(tag = "TAG_MODIFY_PASS")
        public void onOther(String code) {
            other = code;
        }
    }

    /**
     * The camera permission is granted first so the screen starts as if the user allowed it. The
     * code is then typed into etCode and submitted with btnScan instead of being scanned, and
     * idling runs whatever the click posted.
     */
    private CaptureActivity scan(int scanType, String code) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity act = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(app, CaptureActivity.class).putExtra("scanType", scanType)).setup().get();
        ((EditText) act.findViewById(R.id.etCode)).setText(code);
        act.findViewById(R.id.btnScan).performClick();
        ShadowLooper.idleMainLooper();
        return act;
    }

    @Test
    public void scannedCodeGoesBackAndToTheTaggedSubscriberOnly() {
        ScanListener listener = new ScanListener();
        EventBus.getDefault().register(listener);
        CaptureActivity act = scan(CaptureActivity.SCAN_TYPE_TWO, "V123");
        // Unregistered before the asserts, so a failing assert still leaves the shared EventBus
        // without this listener.
        EventBus.getDefault().unregister(listener);
        assertEquals("V123", shadowOf(act).getResultIntent().getStringExtra("result"));
        assertEquals("V123", listener.scanned);
        assertNull(listener.other);
    }

    @Test
    public void employeeScanRoutesToTheEmployeeVerification() {
        // The account is set directly instead of logging in; business 2 is the only field given on
        // the UserInfo.
        AccountManager.getInstance().setState(new PersonalAccountState());
        UserInfo employee = new UserInfo();
        employee.setBusiness(2);
        AccountManager.getInstance().setPersonalInfo(employee);
        scan(CaptureActivity.SCAN_TYPE_ONE, "V123");
        // The Router's missing-route toast for /xsfw/verify is the evidence that this account took
        // that route.
        assertEquals("There is no route to /xsfw/verify", ShadowToast.getTextOfLatestToast());
    }
}
