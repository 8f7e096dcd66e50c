/*
 * Sets up Bugly crash reporting and its upgrade module. init applies the static Beta upgrade
 * settings before calling Bugly.init, then tags reports with the app channel, version and a scene
 * tag. Only the process whose name matches the package name, or whose name could not be read,
 * uploads reports. initBeta and setUserId are separate calls for starting the upgrade module and
 * naming the user.
 */
package com.mellaro.merchant.android.bugly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.text.TextUtils;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.ChannelUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Description: bugly 工具类
 */
public class BuglyHelper {

    /**
     * Reads versionName from the package manager; any exception, such as the package not being
     * found, yields the fixed fallback string.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "1.0.0.bugly";
        }
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it; trim also strips trailing NUL
     * separators, as they sort below the space character. Returns null if reading fails, and the
     * reader is closed in every case.
     */
    private static String readProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    public static void init(Context context) {
        configureBeta();
        initBugly(context);
    }

    private static void initBugly(Context context) {
        final String packageName = context.getPackageName();
        final String processName = readProcessName(Process.myPid());
        BuglyStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        //设置应用的进程信息
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setAppChannel(context.getApplicationContext(), ChannelUtils.getChannel(context.getApplicationContext()));
        CrashReport.setAppVersion(context.getApplicationContext(), getAppVersion(context));
        CrashReport.setIsDevelopmentDevice(context, false);
        CrashReport.setUserSceneTag(context, 181810);
    }

    /**
     * 升级策略配置
     */
    private static void configureBeta() {
        // app启动时自动初始化升级模块
        Beta.autoInit = true;

        // 初始化时自动检查升级
        Beta.autoCheckUpgrade = true;

        // 升级检查周期为20分钟
        Beta.upgradeCheckPeriod = 1000 * 60 * 20;

        // 启动延时5秒
        Beta.initDelay = 5000;

        // 设置是否显示消息通知
        Beta.enableNotification = true;

        // 设置开启显示打断策略
        Beta.showInterruptedStrategy = true;

        // 设置WIFI下自动下载
        Beta.autoDownloadOnWifi = true;

        // 设置是否显示弹窗中的apk信息
        Beta.canShowApkInfo = false;

        // 设置是否关闭热更新能力
        Beta.enableHotfix = false;

    }

    /**
     * 初始化升级模块
     */
    public static void initBeta(Context context) {
        // A null context makes this a no-op.
        if (context != null) {
            Beta.init(context.getApplicationContext(), false);
        }
    }

    /**
     * 设置用户的统一id
     */
    public static void setUserId(Context context, String userId) {
        // A null context falls back to the application-wide context so the user id is still set.
        if (context == null) {
            context = BaseApplication.appContext;
        }
        CrashReport.setUserId(context.getApplicationContext(), userId);
    }

    public static void doNothing() {

    }
}
