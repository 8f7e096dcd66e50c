/*
 * Runs under the manifest's own Application, with no @Config override, so Robolectric boots
 * TinkerAppEntry. It then checks what startup left behind: appContext, Fresco, the title bar back
 * icon, the account state and the default refresh header. Next it resolves the launcher activity
 * from the package manager and builds it visible. It draws the decor view into a bitmap saved as
 * PNG and gathers the visible texts with collectTexts. NATIVE graphics mode makes that drawing
 * produce real pixels.
 */
package com.mellaro.merchant.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Boots the app's own Application the way the system does, checks that every start step ran, and opens the
 * launcher screen: its texts are printed and its picture is written to target/launcher.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void applicationRunsTheInitializer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TinkerAppEntry);
        assertEquals(app, BaseApplication.appContext);
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(R.mipmap.ic_back_black, TitleBarConfig.INSTANCE.getBackIcon());
        // state is private in AccountManager, so it is read by reflection; startup is expected to
        // leave it as a PersonalAccountState.
        Field state = AccountManager.class.getDeclaredField("state");
        state.setAccessible(true);
        assertTrue(state.get(AccountManager.getInstance()) instanceof PersonalAccountState);

        // A bare Activity hosts a new SmartRefreshLayout, so the header it gets can only come from
        // a default set during startup, not from any screen's layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout refreshLayout = new SmartRefreshLayout(activity);
        activity.setContentView(refreshLayout);
        assertTrue(refreshLayout.getRefreshHeader() instanceof ClassicsHeader);
        System.out.println("Application started: " + app.getClass().getName());

        // The launch intent comes from the manifest's launcher entry. Its component name is loaded
        // as a class, so the test builds whichever activity the manifest names, and the next
        // assert pins that to LoginSwitchActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(LoginSwitchActivity.class, launcherClass);
        // visible() attaches the window so the decor view is measured and laid out; without it the
        // width and height would be 0 and createBitmap would throw IllegalArgumentException.
        Activity launcher = Robolectric.buildActivity(launcherClass, launch).setup().visible().get();
        View root = launcher.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        // The path is relative to the working directory; if target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Launcher " + launcherClass.getSimpleName() + " shows:" + texts + " (picture: target/launcher.png)");
        assertTrue(texts.length() > 0);
    }

    /**
     * Walks the tree depth-first and appends each shown, non-empty TextView as " [text]", so a
     * screen showing A and then B yields " [A] [B]". isShown also needs every ancestor to be
     * visible, and TextView subclasses such as buttons are included.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
