/*
 * Checks VersionPresenter's update prompt. Each case writes a newVersion into the first
 * appVersions entry of Backend.store and starts a bare Host activity, whose presenter is built on
 * a VersionModel. It then calls checkVersion(true) and waits on the main looper until either a
 * notice arrives or a fragment tagged "update" is added. The assertions only look at whether that
 * fragment exists. setUp has to run Backend.start() and set BaseApplication.appContext to the
 * Robolectric application before any Host is built.
 */
package com.mellaro.merchant.android.common.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.activity.BaseMvpActivity;
import com.elmetec.live.common.fragment.FragmentContract;
import com.mellaro.merchant.android.http.MainLooperWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionPresenterTest {
    /**
     * Minimal host activity with layout id 0. showNotice only records the message in notice, which
     * is what the wait in check stops on when no update dialog is shown.
     */
    public static class Host extends BaseMvpActivity<VersionPresenter, FragmentContract.View2> {
        String notice;

        @Override
        protected void initPresenter() {
            presenter = new VersionPresenter(new VersionModel(this));
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public void showNotice(String message) {
            notice = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
    }

    /**
     * The stored version is edited before the activity is built, so the presenter's request sees
     * the new value. The wait ends on whichever comes first, a notice or the "update" fragment, so
     * a case with no dialog relies on a notice arriving.
     */
    private Host check(String storedVersion) throws Exception {
        Backend.store.getAsJsonArray("appVersions").get(0).getAsJsonObject().addProperty("newVersion", storedVersion);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.presenter.checkVersion(true);
        MainLooperWait.until(() -> host.notice != null || host.getSupportFragmentManager().findFragmentByTag("update") != null);
        return host;
    }

    @Test
    public void newerStoredVersionShowsTheUpdateDialog() throws Exception {
        assertNotNull(check("1.0.18").getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void sameOrOlderVersionShowsNoDialog() throws Exception {
        // "1.0.17" must count as not newer and "1.0.2" as older. The second holds only if each
        // dotted part is compared as a number (2 < 17); as text, "2" sorts after "17".
        assertNull(check("1.0.17").getSupportFragmentManager().findFragmentByTag("update"));
        assertNull(check("1.0.2").getSupportFragmentManager().findFragmentByTag("update"));
    }
}
