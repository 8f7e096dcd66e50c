/*
 * Plays a video passed in through the launch bundle and shows an optional text description beneath
 * it that can be expanded and collapsed. initBundle copies videoUrl, introduce and title into
 * fields, and initData reads those fields to set up and start the player and fill in the
 * description, so initBundle must run first. Back presses go to the player before the activity,
 * and pausing releases all videos.
 */
package com.elmetec.live.common.activity

import android.os.Bundle
import android.view.View
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.R
import com.elmetec.live.common.util.PhoneUtils
import kotlinx.android.synthetic.main.activity_video_player.*

@Route(path = "/common/videoIntroduce")
class VideoIntroduceAct : BaseActivity() {
    override fun initBundle(args: Bundle?) {
        super.initBundle(args)
        args?.let {
            videoUrl = it.getString("videoUrl")
            // relative paths are resolved against the video host
            videoUrl?.takeIf {
                // Any value starting with http, including https, is kept unchanged, so only
                // relative values get the host prefix.
                !it.startsWith("http")
            }?.let {
                videoUrl = "https://media.example/video/$it"
            }
            introduce = it.getString("introduce")
            title = it.getString("title")
        }
    }

    private var introduce: String? = null
    private var videoUrl: String? = null
    private var title: String? = null
    override fun initData() {
        super.initData()
        jzVideo.setUp(videoUrl, PhoneUtils.safeText(title))
        jzVideo.startVideo()
        setTitle(title)
        ivBack.setOnClickListener {
            finish()
        }
        introduce?.takeIf {
            it.isNotEmpty()
        }?.let {
            tvIntroduce.setText(introduce)
            // lineCount is only known after layout, so the check is posted and the toggle appears
            // only for more than five lines.
            tvIntroduce.post {
                if (tvIntroduce.lineCount > 5) {
                    cbAll.visibility = View.VISIBLE
                } else {
                    cbAll.visibility = View.GONE
                }
            }
            cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    cbAll.setText("收起")
                    // Checking the toggle raises the limit to 100 lines, and unchecking it returns
                    // to five.
                    tvIntroduce.maxLines = 100
                    tvIntroduce.postInvalidate()
                } else {
                    tvIntroduce.maxLines = 5
                    tvIntroduce.postInvalidate()
                    cbAll.setText("展开")
                }
            }
            layIntroduce.visibility = View.VISIBLE

        }
    }


    override fun initOptions() {
        super.initOptions()
        useStatusBar = true
        useToolbar = true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_player
    }

    override fun onBackPressed() {
        // Returns true when the player handled the press itself, and then the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Nothing in this class restarts playback when the activity resumes.
        Jzvd.releaseAllVideos()
    }
}
