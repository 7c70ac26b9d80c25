/*
 * Checks UnityPlayerActivity under Robolectric by launching it from its launch intent, as
 * StartGame does, and reading what reaches the log tags Unity, Admob, OneWay, Vungle and GameBox.
 * Each test starts from a freshly set-up activity made by launch(). Ad loads finish only when
 * main-looper tasks run, so tests pace them with idle() or runOneTask(). Some tests build a second
 * activity while an SDK's statics are mocked, to capture the listener it registers and call it by
 * hand.
 */
package com.jaldezo.survival.junkmen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OWRewardedAdListener;
import mobi.oneway.sdk.OnewayAdCloseType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
    /**
     * These hold what launch() made; one test replaces them with a launch that has only been
     * created.
     */
    private ActivityController<? extends Activity> game;
    private Activity activity;

    @Before public void launch() throws Exception
    {
        game = StartGame.build().setup();
        activity = game.get();
    }

    /**
     * Returns the messages under tag that start with prefix, oldest first; an empty prefix keeps
     * them all.
     */
    private static List<String> logged(String tag, String prefix)
    {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    /** What Unity was told through VideoAwardCallBack, in order. */
    private static List<String> told()
    {
        // The greedy pattern keeps what lies inside the last parentheses:
        // "SupplyPanel.VideoAwardCallBack(NULL)" becomes "NULL".
        return logged("Unity", "SupplyPanel.VideoAwardCallBack").stream()
                .map(msg -> msg.replaceAll(".*\\((.*)\\)", "$1")).collect(Collectors.toList());
    }

    private static void idle()
    {
        shadowOf(getMainLooper()).idle();
    }

    private View banner()
    {
        // Index 1 holds only if the activity adds the Unity player first and the banner second.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    @Test public void launchShowsUnityFullScreenAndTheBannerAtTheBottom() throws Exception
    {
        // Clearing drops what launch() already logged, so the GameBox check counts this launch
        // alone.
        ShadowLog.clear();
        game = StartGame.build().create();
        activity = game.get();
        assertEquals(View.INVISIBLE, banner().getVisibility());
        game.start().resume().visible();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(banner() instanceof AdView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner().getVisibility());
        // Each platform call happens once per launch, protocol.r before postRequest.
        assertEquals(List.of("protocol.r", "postRequest"), logged("GameBox", ""));
    }

    @Test public void bannerHidesAndShowsAgain()
    {
        UnityPlayerActivity.hideBannerAd();
        // Lets any work the call posted to the main looper run before the visibility is read.
        idle();
        assertEquals(View.INVISIBLE, banner().getVisibility());
        UnityPlayerActivity.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test public void insertAdTriesAdmobThenOneWayThenNothing()
    {
        UnityPlayerActivity.showInsertAd();
        UnityPlayerActivity.showInsertAd();
        UnityPlayerActivity.showInsertAd();
        // Each call queues a task. Running only the first shows the Admob interstitial that launch
        // loaded.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(1, logged("Admob", "interstitial show").size());
        assertEquals(List.of(), logged("OneWay", "interstitial show"));
        // The second task finds Admob's ad used up, because its reload is still queued behind, so
        // it shows OneWay's. The third finds both used up and shows nothing. The two loads are the
        // one at launch plus one reload.
        idle();
        assertEquals(1, logged("Admob", "interstitial show").size());
        assertEquals(List.of("interstitial show OneWayAdsI"), logged("OneWay", "interstitial show"));
        assertEquals(2, logged("Admob", "interstitial loadAd").size());
    }

    @Test public void videoAdTriesVungleThenAdmobThenTellsNull()
    {
        // Vungle answers at once. playAd only queues its reload, so until idle() the second call
        // falls to Admob's rewarded ad, and the third finds that used up too and tells NULL.
        assertTrue(UnityPlayerActivity.showVideoAd());
        assertEquals(List.of("Vungle"), told());
        assertTrue(UnityPlayerActivity.showVideoAd());
        assertTrue(UnityPlayerActivity.showVideoAd());
        idle();
        assertEquals(List.of("Vungle", "Admob", "NULL"), told());
        assertEquals(2, logged("Admob", "rewarded loadAd").size());
    }

    @Test public void admobVideoRewardsOnlyWhenCompletedAfterTheLatestStart() throws Exception
    {
        RewardedVideoAd ad = mock(RewardedVideoAd.class);
        ArgumentCaptor<RewardedVideoAdListener> listener = ArgumentCaptor.forClass(RewardedVideoAdListener.class);
        try (MockedStatic<MobileAds> admob = mockStatic(MobileAds.class)) {
            admob.when(() -> MobileAds.getRewardedVideoAdInstance(any())).thenReturn(ad);
            // The activity built here gets the mock while MobileAds is mocked and keeps it after
            // the block; the mock's loadAd never calls back.
            StartGame.build().setup();
        }
        verify(ad).setRewardedVideoAdListener(listener.capture());
        // A close tells NOFINISH unless a completion came after the latest start: start-close,
        // start-complete-close and start-close give NOFINISH, Admob, NOFINISH.
        listener.getValue().onRewardedVideoStarted();
        listener.getValue().onRewardedVideoAdClosed();
        listener.getValue().onRewardedVideoStarted();
        listener.getValue().onRewardedVideoCompleted();
        listener.getValue().onRewardedVideoAdClosed();
        listener.getValue().onRewardedVideoStarted();
        listener.getValue().onRewardedVideoAdClosed();
        assertEquals(List.of("NOFINISH", "Admob", "NOFINISH"), told());
        // One load comes at setup and one after each of the three closes.
        verify(ad, times(4)).loadAd(any(), any());
    }

    @Test public void oneWayVideoShowsWhenReadyAndRewardsOnlyACompletedView() throws Exception
    {
        // The ready ad plays and closes as COMPLETED at once. Its reload is only queued, so the
        // second call finds no ad and returns false.
        assertTrue(UnityPlayerActivity.showOneWayVideo());
        assertEquals(false, UnityPlayerActivity.showOneWayVideo());
        assertEquals(List.of("OneWay"), told());

        ArgumentCaptor<OWRewardedAdListener> listener = ArgumentCaptor.forClass(OWRewardedAdListener.class);
        try (MockedStatic<OWRewardedAd> oneway = mockStatic(OWRewardedAd.class)) {
            // While OWRewardedAd is mocked, its init does nothing, so this activity's listener is
            // only captured and the closes below reach it directly.
            StartGame.build().setup();
            oneway.verify(() -> OWRewardedAd.init(listener.capture()));
        }
        listener.getValue().onAdClose("ShowOneWayAds", OnewayAdCloseType.SKIPPED);
        listener.getValue().onAdClose("ShowOneWayAds", OnewayAdCloseType.ERROR);
        listener.getValue().onAdClose("ShowOneWayAds", OnewayAdCloseType.COMPLETED);
        assertEquals(List.of("OneWay", "OneWay"), told());
    }

    @Test public void lifecycleReachesUnityAndTheAds()
    {
        ShadowLog.clear();
        game.pause().resume();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity on a configuration change unless the manifest
        // declares that change handled, so assertSame shows the change was taken in place.
        game.configurationChange(landscape);
        assertSame(activity, game.get());
        game.windowFocusChanged(true);
        game.pause().stop().destroy();
        // Cutting at " {" strips the printed Configuration, so "configurationChanged {...}"
        // becomes "configurationChanged". stop() sends nothing to Unity, and destroy() arrives as
        // quit.
        assertEquals(List.of("pause", "resume", "configurationChanged", "windowFocusChanged true", "pause", "quit"),
                logged("Unity", "").stream().map(msg -> msg.split(" \\{")[0]).collect(Collectors.toList()));
        assertEquals(List.of("rewarded pause", "banner pause", "rewarded resume", "banner resume",
                "rewarded pause", "banner pause", "rewarded destroy", "banner destroy"), logged("Admob", ""));
        // Vungle hears only pause and resume; destroy sends it nothing.
        assertEquals(List.of("onPause", "onResume", "onPause"), logged("Vungle", ""));
    }

    @Test public void inputReachesUnityButTheBackKeyIsSwallowed()
    {
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 10, 10, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor makes an ACTION_MULTIPLE event that carries the characters "ab".
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        assertEquals(5, logged("Unity", "injectEvent").size());
        // Back is reported as handled but is never injected, so the count stays at five.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(5, logged("Unity", "injectEvent").size());
    }
}
