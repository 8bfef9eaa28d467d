/*
 * Sets up the app's shared SDKs once per process. In every process, onCreate initializes the
 * runtime manager, account runtime, cache path, push module and analytics; only the main process
 * also sets up the account SDK and web browser SDK. Afterwards the BI handler, ads, bind-install
 * and ConstantData values are set. attachBaseContext installs MultiDex before onCreate runs. The
 * main process is found by matching the current pid's name from ActivityManager against the
 * package name.
 */
package com.quavivik.contentframe;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.sellatec.download.HJDownloadManage;
import com.quavivik.account.AccountOption;
import com.quavivik.account.AccountRunTime;
import com.quavivik.account.HJAccountSDK;
import com.quavivik.ads.HJAdsManager;
import com.quavivik.ads.module.bindinstall.BindInstallManager;
import com.quavivik.bisdk.analytics.AnalyticsAgent;
import com.quavivik.browser.ActionBarOptions;
import com.quavivik.browser.HJWebBrowserSDK;
import com.quavivik.browser.WebBrowserOptions;
import com.quavivik.common.util.LogUtils;
import com.quavivik.contentframe.agent.ContentAppBIHandler;
import com.quavivik.contentframe.provider.EnvironmentProvider;
import com.quavivik.contentframe.util.ManifestInfoUtils;
import com.quavivik.contentframe.util.RuntimeConstantData;
import com.quavivik.download.DownloadConfiguration;
import com.quavivik.framework.app.RunTimeManager;
import com.quavivik.framework.bi.BIIntruder;
import com.quavivik.pushsdk.ApplicationParticipant;
import com.quavivik.pushsdk.PushSdkProvider;

/**
 * The static initializer runs when the class loads, so download notifications and the limit of
 * three concurrent downloads are set before onCreate starts any download setup.
 */
public class MainApplication extends Application {
    
    static {
        
        // 是否开启下载通知
        HJDownloadManage.setNotifyEnable(true);
        // 下载服务并发线程值
        HJDownloadManage.setMaxConcurrentDownloadAllowed(3);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 设置一套不同的缓存数据库
        DownloadConfiguration.setDBName("cf_downlaods");
        // Init Run Time Manager
        RunTimeManager.instance().init(this, "1.0.0", ManifestInfoUtils.getMetaData(this, "UMENG_CHANNEL"));

        // Init Account SDK Run Time
        RunTimeManager.instance().load(AccountRunTime.class, AccountRunTime.instance());

        // The cache path is keyed by the last segment of the package name that getPackageInfo
        // returns.
        EnvironmentProvider.initCachePath(getPackageInfo());

        // Init Push Module
        ApplicationParticipant applicationParticipant = new ApplicationParticipant();
        // Push setup runs in every process, before the main-process check, using MIUI detection
        // and a raw resource.
        applicationParticipant.onCreate(getApplicationContext(), PushSdkProvider.isMiui(), R.raw.globe);
        //BI统计实例化
        AnalyticsAgent.init(this);

        // If getCurProcessName returns null, isMainProcess returns false, so the account and
        // browser SDKs are skipped in that process.
        if (isMainProcess(getCurProcessName(this))) {
            // Init Account SDK
            AccountOption option = new AccountOption.AccountOptionBuilder()
                    // 开启试听用户
                    .setTrial(true)
                    // 关闭Email注册
                    .setMailRegisterDisabled(true)
                    // 注册流程中是否跳过兴趣列表
                    .setRegisterSkipInterest(true)
                    // 是否保存密码
                    .setSavePassword(false)
                    .setShowCloseButton(true)
                    .setIsSupportFullScreen(false)
                    .setContentAppName(getString(R.string.app_name))
                    .setContentAppLogoNameFromAsset("icon.png")
                    .setHideWeChat(true)
                    .build();
            // The account SDK starts only in the main process, while AccountRunTime was loaded
            // earlier for every process.
            HJAccountSDK.init(this, option);


            // ActionBar Options
            ActionBarOptions actionBarOptions = new ActionBarOptions.ActionBarOptionsBuilder()
                    .setHeight(48)
                    .setIconColor(Color.WHITE)
                    .setBackgroundColor(getResources().getColor(R.color.black))
                    .setTitleColor(Color.WHITE)
                    .build();
            // WebBrowser Options
            WebBrowserOptions webBrowserOptions = new WebBrowserOptions.WebBrowserOptionsBuilder()
                    .setWebBrowserTitle("")
                    .setIsPassBack(false)
                    .setIsShareDefaultMenu(true)
                    .setIsShowActionBar(true)
                    .setIsShowLoadingProgressBar(true)
                    .setActionBarOptions(actionBarOptions)
                    .build();

            // 初始化SDK
            HJWebBrowserSDK.getInstance().init(this, webBrowserOptions);
        }

        // From here on, framework BI calls go to ContentAppBIHandler, which forwards them to
        // AnalyticsAgent, so analytics must already be initialized above.
        BIIntruder.instance().setHandler(ContentAppBIHandler.instance());
        // The first-start flag is read once per process and kept in a static field.
        RuntimeConstantData.isFirstLaunch = EnvironmentProvider.isFirstStart(this);
        HJAdsManager.getInstance().init(this);
        BindInstallManager.init(this, "716");
        // OLD_RESOURCE_PATH_NAME gets the same package-name segment used for the cache path.
        ConstantData.OLD_RESOURCE_PATH_NAME = getPackageInfo();
        ConstantData.DOWNLOAD_AUTHORITY = getPackageName();

        // The download app id from the manifest metadata is only logged here.
        String key = ManifestInfoUtils.getMetaData(this,"DOWNLOAD_APPID");
        LogUtils.d("Download KEY" + key);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, which runs before onCreate, so classes
        // from secondary dex files can be loaded during startup.
        MultiDex.install(this);
    }

    private String getPackageInfo() {
        String packageName = getPackageName();
        // For a package name "com.example.app" the last dot is at index 11, so the result is
        // "app"; with no dot, lastIndexOf gives -1 and substring(0) returns the whole name.
        int position = packageName.lastIndexOf('.');
        return packageName.substring(position + 1);
    }


    // 判断是否是主进程
    private boolean isMainProcess(String curProcessName) {
        // Empty names and names ending in ":remote" are rejected. Any other name must equal the
        // package name ignoring case, so every suffixed process such as ":push" also counts as
        // non-main.
        return TextUtils.isEmpty(curProcessName) || curProcessName.endsWith(":remote") ?
                false
                : curProcessName.equalsIgnoreCase(getPackageName());
    }

    private static String getCurProcessName(Context context) {
        try {
            // The loop returns the name of the entry whose pid matches this process. It returns
            // null if no entry matches or if any exception is thrown; for example, iterating a
            // null process list throws, is caught and logged.
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            LogUtils.d("MainApplication", e.getMessage());
        }
        return null;
    }
}
