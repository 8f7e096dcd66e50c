/*
 * Robolectric tests for the shop sharing screen, run against the in-process Backend with the first
 * stored dealer signed in. setUp starts the backend, signs in, builds the activity and waits for
 * two things: the poster list must have rows and the backend must have logged a mini-program code
 * request. Every test therefore starts from a loaded screen. Shares are checked through
 * ShareAction.last, the most recent share built, and saves through the inserts the content
 * resolver records. The login helper is public and static so other tests can reuse it.
 */
package com.mellaro.merchant.android.dealer.shop.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.gson.GsonHelper;
import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.common.DialogSharePanel;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShopShareActTest {
    /**
     * The screen under test, rebuilt for each test by setUp; one test also calls its presenter
     * field directly.
     */
    private ShopShareAct act;

    /** Signs in the first stored account of the kind ("dealers", "employees") with a fresh token and jwt. */
    public static JsonObject login(String kind) {
        // Takes index 0 of the named array, so the store must hold at least one account of that
        // kind. The object returned is the stored one itself, so the token and jwt written next
        // land in the backend's own data.
        JsonObject account = Backend.store.getAsJsonArray(kind).get(0).getAsJsonObject();
        account.addProperty("token", kind + "-token");
        account.addProperty("jwt", kind + "-jwt");
        // The same JSON, now holding the new token and jwt, is mapped into a UserInfo and made the
        // signed-in account, so the app and the store share those credentials.
        AccountManager.getInstance().setPersonalInfo(GsonHelper.getGson().fromJson(account, UserInfo.class));
        return account;
    }

    @Before
    public void setUp() throws Exception {
        // The backend must be running before login, since login reads and writes its store.
        Backend.start();
        login("dealers");
        // setup() takes the activity through create, start and resume before the test waits on its
        // results.
        act = Robolectric.buildActivity(ShopShareAct.class).setup().get();
        // Both conditions are needed because the poster adapter fills from one response while the
        // code request is logged separately in appletCodes; waiting on only one would leave the
        // other assertions racing.
        MainLooperWait.until(() -> ((RecyclerView) act.findViewById(R.id.rvCover)).getAdapter().getItemCount() > 0
                && Backend.store.getAsJsonArray("appletCodes").size() > 0);
    }

    @Test
    public void loadsTheMerchantPostersAndTheMiniProgramCode() {
        // The seeded data yields exactly three poster rows.
        assertEquals(3, ((RecyclerView) act.findViewById(R.id.rvCover)).getAdapter().getItemCount());
        // The first logged code request shows what the screen asked for: the path, a scene
        // carrying the signed-in dealer's id, and the app id.
        JsonObject code = Backend.store.getAsJsonArray("appletCodes").get(0).getAsJsonObject();
        assertEquals("merchant/getAppletCode", code.get("path").getAsString());
        assertEquals("{\"dealerId\":\"1\"}", code.get("scene").getAsString());
        assertEquals("YOUR_WX_APPLET_APP_ID", code.get("appId").getAsString());
    }

    @Test
    public void sharesThePosterAsAnImageToThePickedTarget() {
        act.findViewById(R.id.tvShareCover).performClick();
        // The click shows the share panel as a fragment, so the main looper is idled before the
        // panel is looked up by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment panel = act.getSupportFragmentManager().findFragmentByTag("pic");
        ((DialogSharePanel) panel).requireDialog().findViewById(com.elmetec.live.common.R.id.tv_share_wcircle).performClick();
        // Picking the circle target in the panel's dialog builds a share, and its platform, text
        // and image media are read back from ShareAction.last.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.getPlatform());
        assertEquals("华东经销商邀请你加入", ShareAction.last.getText());
        // A non-null bitmap shows that the poster itself was passed as the image media.
        assertNotNull(((UMImage) ShareAction.last.getMedia()).asBitmap());
    }

    @Test
    public void sharesALinkAndTheListenerHearsTheResult() {
        // A one-slot array lets the anonymous listener store a result the test can read, since
        // inner classes can only capture effectively final locals.
        SHARE_MEDIA[] heard = new SHARE_MEDIA[1];
        // shareLink takes the subtitle first and the title second; the assertions below show the
        // first string becomes the share text and the second becomes the web title.
        act.presenter.shareLink(act.findViewById(R.id.layShareCover), "副标题", "标题", act, new UMShareListener() {
            public void onStart(SHARE_MEDIA platform) {}
            public void onResult(SHARE_MEDIA platform) { heard[0] = platform; }
            public void onError(SHARE_MEDIA platform, Throwable t) {}
            public void onCancel(SHARE_MEDIA platform) {}
        });
        // The listener has already heard WEIXIN by the time shareLink returns, so the result
        // callback runs synchronously here.
        assertSame(SHARE_MEDIA.WEIXIN, heard[0]);
        UMWeb web = (UMWeb) ShareAction.last.getMedia();
        assertEquals("标题", web.getTitle());
        assertEquals("副标题", ShareAction.last.getText());
    }

    @Test
    public void savesThePosterOnceStorageIsAllowed() {
        // Storage permissions are granted first so the save click goes straight to writing instead
        // of asking.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act.findViewById(R.id.tvSaveCover).performClick();
        // Exactly one insert on the application's content resolver means the poster was saved
        // once, and with no wait, during the click itself.
        assertEquals(1, shadowOf(BaseApplication.appContext.getContentResolver()).getInsertStatements().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesTheAccountsHeadImageOnceTheCodeIsThere() throws Exception {
        // A real 4 by 4 PNG is encoded and served by the backend at files/head.png, so loading the
        // head image gets bytes that decode; NATIVE graphics mode lets them be decoded and drawn.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        Backend.FILES.put("files/head.png", png.toByteArray());
        // Points the account's head image URL at that file on the local backend port.
        AccountManager.getInstance().getPersonalInfo().setHeadImgUrl("http://127.0.0.1:7101/files/head.png");
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test waits until the activity's codeUrl field is set, so the code is there before
        // the head save is clicked.
        MainLooperWait.untilSet(act, "codeUrl");
        act.findViewById(R.id.tvSaveHead).performClick();
        // This save finishes asynchronously, so the test waits for the single insert instead of
        // asserting at once.
        MainLooperWait.until(() -> shadowOf(BaseApplication.appContext.getContentResolver()).getInsertStatements().size() == 1);
    }

    @Test
    public void pickingAPosterChecksItAlone() {
        RecyclerView covers = act.findViewById(R.id.rvCover);
        // Robolectric does no layout on its own, so the list is measured and laid out at 1080 by
        // 400 to create child views that can be clicked.
        covers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        covers.layout(0, 0, 1080, 400);
        covers.getChildAt(1).performClick();
        // After the looper idles, layout runs again so the rebinding caused by the selection
        // change reaches the child views before their selected state is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        covers.layout(0, 0, 1080, 400);
        // Selection is exclusive: the first poster loses it as the second gains it.
        assertFalse(covers.getChildAt(0).isSelected());
        assertTrue(covers.getChildAt(1).isSelected());
    }
}
