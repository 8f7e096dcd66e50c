/*
 * Starts VideoIntroduceAct with videoUrl, title and introduce extras. It checks that the title and
 * the introduce text reach tv_title and tvIntroduce, and that layIntroduce is visible. The plain
 * Application set in @Config stands in for the app's own Application during this test.
 */
package com.elmetec.live.common.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoIntroduceActTest {
    @Test
    public void showsTitleAndIntroduceFromExtras() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoIntroduceAct.class)
                .putExtra("videoUrl", "a.mp4").putExtra("title", "Guide").putExtra("introduce", "How to open a shop");
        VideoIntroduceAct act = Robolectric.buildActivity(VideoIntroduceAct.class, intent).setup().get();
        assertEquals("Guide", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("How to open a shop", ((TextView) act.findViewById(R.id.tvIntroduce)).getText().toString());
        // The introduce block is expected to be visible once an introduce text is given.
        assertEquals(View.VISIBLE, act.findViewById(R.id.layIntroduce).getVisibility());
    }
}
