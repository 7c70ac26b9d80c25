/*
 * Hosts the Unity player as the app's full-screen activity and layers several ad libraries over
 * it: AdMob banner, interstitial and rewarded video, Vungle video, and OneWay rewarded and
 * interstitial ads. Game code reaches it through public static show and hide methods, most of
 * which post message codes to a Handler created in onCreate so the ad work runs on the main
 * thread. Calls made before onCreate has built that Handler are dropped. Rewarded-video outcomes
 * go back to the game as UnitySendMessage calls to the SupplyPanel object's VideoAwardCallBack
 * method, with a string naming the source or result. Lifecycle, configuration, focus, key and
 * touch events are forwarded to the Unity player.
 */
package com.jaldezo.survival.junkmen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.game.plugin.protocol;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.VunglePub;

import mobi.oneway.sdk.OWInterstitialAd;
import mobi.oneway.sdk.OWInterstitialAdListener;
import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OWRewardedAdListener;
import mobi.oneway.sdk.OnewayAdCloseType;
import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;

import utils.gamebox.req.ProtocolBase;

public class UnityPlayerActivity extends Activity
{
    public static final String TAG = "AppActivity_TEST";

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        protocol.r(this);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        // The Unity player settings decide full-screen mode; if the key is absent, the default of
        // true hides the status bar.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Kept in a static field so the static OneWay show calls have an Activity to pass.
        mContext=this;

        //init vungle
        vunglePub.init(this, AD_VUNGLE_ID);

        //init oneway
        OnewaySdk.setDebugMode(false);
        OnewaySdk.configure(this, AD_ONEWAY_ID);
        // Only a COMPLETED close grants the reward to the game; skipped and errored closes send no
        // message, so the game hears nothing for them.
        OWRewardedAd.init(new OWRewardedAdListener() {
            @Override public void onAdClose(String placementId, OnewayAdCloseType closeType) {
                switch (closeType) {
                    case COMPLETED:
                        UnityPlayer.UnitySendMessage("SupplyPanel", "VideoAwardCallBack", "OneWay");
                        break;
                    case SKIPPED:
                        break;
                    case ERROR:
                    default:
                        break;
                }
            }
            @Override public void onAdReady() {}
            @Override public void onAdShow(String placementId) {}
            @Override public void onAdClick(String placementId) {}
            @Override public void onSdkError(OnewaySdkError error, String placementId) {}
        });

        OWInterstitialAd.init(new OWInterstitialAdListener() {
            @Override public void onAdReady() {}
            @Override public void onAdShow(String placementId) {}
            @Override public void onAdClose(String placementId, OnewayAdCloseType closeType) {}
            @Override public void onAdClick(String placementId) {}
            @Override public void onSdkError(OnewaySdkError error, String placementId) {}
        });

        MobileAds.initialize(this,ADS_ADMOB_VIDEO_APPID);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdClosed() {
                // The flag is cleared when playback starts and set on completion. For example,
                // start then close halfway sends NOFINISH, while start, complete, close sends
                // Admob.
                if(isAdmobVideoFinish){
                    UnityPlayer.UnitySendMessage("SupplyPanel", "VideoAwardCallBack", "Admob");
                } else {
                    UnityPlayer.UnitySendMessage("SupplyPanel", "VideoAwardCallBack", "NOFINISH");
                }
                // Reloads after every close so the next showVideo call can find a loaded ad.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {}

            @Override
            public void onRewardedVideoCompleted() {
                isAdmobVideoFinish = true;
            }

            @Override
            public void onRewarded(RewardItem reward) {}

            @Override
            public void onRewardedVideoAdLeftApplication() {}

            @Override
            public void onRewardedVideoAdLoaded() {}

            @Override
            public void onRewardedVideoAdOpened() {}

            @Override
            public void onRewardedVideoStarted() {
                isAdmobVideoFinish = false;
            }
        });
        // First load; a showVideo that runs before this load finishes reports NULL.
        loadRewardedVideoAd();

        initInsertAd();
        initBannerAd();

        FirebaseAnalytics.getInstance(this);

        // Created on the main thread, so messages posted by the static methods from any thread are
        // handled here on the UI thread, where views and ad objects are touched.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case SHOW_VIDEO_AD:
                        showVideo();
                        break;
                    case SHOW_BANNER_AD:
                        setBannerAdVisible();
                        break;
                    case HIDE_BANNER_AD:
                        if (mbannerAdView != null) {
                            mbannerAdView.clearAnimation();
                            mbannerAdView.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case SHOW_INSERT_AD:
                        // The AdMob interstitial takes priority, and OneWay is tried only when
                        // AdMob has nothing loaded. If neither is ready, the request is dropped
                        // without any callback.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            break;
                        }
                        if(OWInterstitialAd.isReady()){
                            OWInterstitialAd.show((Activity)mContext, true, "OneWayAdsI");
                            break;
                        }
                        break;
                }
            }
        };

        // Posts SHOW_BANNER_AD instead of showing the banner directly, so it is handled after
        // onCreate returns.
        showBannerAd();
    }


    /**
     * Game code can call this from any thread: it only posts a message, and does nothing if
     * onCreate has not yet created the Handler.
     */
    public static void showBannerAd()    //显示横幅
    {
        Log.d(TAG, "show banner ad");
        if(mHandler!=null)
            mHandler.sendEmptyMessage(SHOW_BANNER_AD);
    }

    public static void hideBannerAd()    //隐藏广告
    {
        if(mHandler!=null)
            mHandler.sendEmptyMessage(HIDE_BANNER_AD);
    }

    private void initBannerAd(){

        // The banner is added over the Unity view, anchored bottom-centre, and stays invisible
        // until a SHOW_BANNER_AD message arrives.
        mbannerAdView = new AdView(this);
        mbannerAdView.setAdSize(AdSize.SMART_BANNER);
        mbannerAdView.setAdUnitId(AD_UNITID_BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();
        mbannerAdView.loadAd(adRequest);

        mbannerAdView.setBackgroundColor(Color.BLACK);      //横幅黑色背景
        mbannerAdView.setBackgroundColor(Color.TRANSPARENT);    //横幅透明

        FrameLayout.LayoutParams adViewLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addContentView(mbannerAdView, adViewLayoutParams);
        mbannerAdView.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the existing banner visible; if no banner exists yet, it builds one through
     * initBannerAd instead.
     */
    private void setBannerAdVisible() {
        if(mbannerAdView != null){
            mbannerAdView.setVisibility(View.VISIBLE);
        } else {
            initBannerAd();
        }
    }

    public static void showInsertAd(){
        Log.d(TAG, "show insert ad");

        if(mHandler!=null)
            mHandler.sendEmptyMessage(SHOW_INSERT_AD);
    }

    /**
     * The listener reloads after each close, so one interstitial stays queued for the next
     * SHOW_INSERT_AD.
     */
    private void initInsertAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AD_UNITID_INSERT);
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();   //loop request
            }
        });
    }

    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AD_UNITID_VIDEO, new AdRequest.Builder().build());
    }

    /**
     * Reached on the main thread through SHOW_VIDEO_AD. When no AdMob video is loaded, it reports
     * NULL at once so the game is not left waiting for a callback.
     */
    private void showVideo(){
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            UnityPlayer.UnitySendMessage("SupplyPanel", "VideoAwardCallBack", "NULL");
        }
    }

    /**
     * Tries Vungle first and sends the Vungle callback right after calling playAd; otherwise it
     * defers to AdMob through the Handler. Both branches return true, so the result does not say
     * whether an ad played.
     */
    public static boolean showVideoAd() {
        Log.d(TAG, "show video ad");

        if (vunglePub.isAdPlayable()) {
            vunglePub.playAd();

            UnityPlayer.UnitySendMessage("SupplyPanel", "VideoAwardCallBack", "Vungle");

        } else {
            if(mHandler!=null)
                mHandler.sendEmptyMessage(SHOW_VIDEO_AD);
        }

        return true;
    }

    /**
     * Reports readiness: returns true only when OneWay had an ad ready and show was called. The
     * reward itself arrives later through the rewarded listener's onAdClose. This runs on the
     * caller's thread, not through the Handler.
     */
    public static boolean showOneWayVideo(){
        if(OWRewardedAd.isReady()){
            OWRewardedAd.show((Activity)mContext, "ShowOneWayAds");
            return true;
        }

        return false;
    }

    /**
     * Releases the ad objects before telling the Unity player to quit.
     */
    @Override protected void onDestroy ()
    {
        mRewardedVideoAd.destroy(this);
        mbannerAdView.destroy();
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        // Ad views and the rewarded-video object are paused together with Unity so that no ad work
        // continues in the background.
        mRewardedVideoAd.pause(this);
        if(mbannerAdView!=null)
            mbannerAdView.pause();
        super.onPause();
        mUnityPlayer.pause();

        vunglePub.onPause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        mRewardedVideoAd.resume(this);
        super.onResume();
        mUnityPlayer.resume();

        if(mbannerAdView!=null)
            mbannerAdView.resume();

        vunglePub.onResume();
    }

    // Pass configuration changes to the plugin
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Pass Window focus changes to the plugin
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass key events to the player
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events would otherwise go to onKeyMultiple, which is not overridden
        // here, so they are handed to Unity directly. Other actions reach Unity through onKeyDown
        // and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass key events to the player
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Swallow the back key press
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Returning true stops the default back handling from finishing the activity; the
            // matching key-up still reaches Unity through onKeyUp.
            return true;
        }

        return mUnityPlayer.injectEvent(event);

    }

    // Pass touch events to the player
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }


    // Pass generic events to the player
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public void initGameServices()
    {

    }

    @Override
    protected void onStart() {

        // Runs before super.onStart on every start, including each return from the background.
        ProtocolBase.postRequest(this);

        super.onStart();

    }
    public void openURL (String url)
    {

    }

    private void initNativeAd()
    {

    }

    public static void showNativeAd()
    {

    }

    public static void hideNativeAd()
    {

    }

    public static void analytics(String whichClass)
    {

    }

    public static void gotoDevelopmentWeb()
    {

    }

    public static void gotoMoreGame()
    {

    }

    public static void gotoComment()
    {

    }

    //Leaderboard
    public void submitScore(int slideScore,  String letter)
    {

    }

    public void showLeaderboard(String leaderboard)
    {

    }

    //members
    private static Context mContext;
    static final VunglePub vunglePub = VunglePub.getInstance();
    private static RewardedVideoAd mRewardedVideoAd;
    /**
     * Completion flag for the current AdMob rewarded video; it is set by the start and completion
     * callbacks and read only when the ad closes.
     */
    private static boolean isAdmobVideoFinish = false;
    private static AdView mbannerAdView;
    /**
     * Null until onCreate builds it; every static method that posts a message checks for null
     * before posting.
     */
    private static Handler mHandler;
    private static InterstitialAd mInterstitialAd;

    protected UnityPlayer mUnityPlayer;

    private static final String ADS_ADMOB_VIDEO_APPID = "YOUR_ADMOB_APP_ID";              //Admob apps id

    private static final String AD_UNITID_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";                //Admob banner ads unit id
    private static final String AD_UNITID_INSERT = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";          //Admob insert ads unit id
    private static final String AD_UNITID_VIDEO = "YOUR_ADMOB_REWARDED_UNIT_ID";           //Admob video ads unit id
    private static final String AD_VUNGLE_ID = "YOUR_VUNGLE_APP_ID";                            //Vungle id
    /**
     * OneWay publisher id passed to OnewaySdk.configure.
     */
    private static final String AD_ONEWAY_ID = "YOUR_ONEWAY_PUBLISH_ID";

    /**
     * Message codes for mHandler; each must be distinct because handleMessage switches on
     * msg.what.
     */
    private static final int SHOW_VIDEO_AD = 4;
    private static final int SHOW_BANNER_AD = 1;
    private static final int HIDE_BANNER_AD = 2;
    private static final int SHOW_INSERT_AD = 3;
}
