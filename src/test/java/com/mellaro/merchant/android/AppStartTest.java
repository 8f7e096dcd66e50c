package com.mellaro.merchant.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.TitleBarConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.im.mellaro.R;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.account.PersonalAccountState;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Boots the app's own Application the way the system does and checks that every start step ran. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationRunsTheInitializer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TinkerAppEntry);
        assertEquals(app, BaseApplication.appContext);
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(R.mipmap.ic_back_black, TitleBarConfig.INSTANCE.getBackIcon());
        Field state = AccountManager.class.getDeclaredField("state");
        state.setAccessible(true);
        assertTrue(state.get(AccountManager.getInstance()) instanceof PersonalAccountState);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout refreshLayout = new SmartRefreshLayout(activity);
        activity.setContentView(refreshLayout);
        assertTrue(refreshLayout.getRefreshHeader() instanceof ClassicsHeader);
        System.out.println("Application started: " + app.getClass().getName());
    }
}
