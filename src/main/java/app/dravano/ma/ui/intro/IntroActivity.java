/*
 * Runs a three-page animated introduction on a WoWoViewPager, then opens the dashboard. Once the
 * first layout has finished, the setup methods attach alpha, translation, rotation, path and text
 * tracks to views, keyed to the swipe out of page 0 or page 1, and then call ready(). A Timer
 * posts one delayed step through a main-thread Handler, and each settled page schedules the next,
 * so the pager advances by itself until page 2 or a touch stops it. Selecting page 1 spins the
 * disc and starts floating music notes. Selecting page 2 stops the notes and enables the login
 * button, whose click goes to the presenter, which reaches back through onComplete.
 */
package app.dravano.ma.ui.intro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.dravano.main.R;
import app.dravano.ma.base.BaseActivity;
import app.dravano.ma.ui.home.DashboardActivity;
import bolts.AppLinks;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nightonke.wowoviewpager.WoWoPathView;
import com.nightonke.wowoviewpager.WoWoViewPager;
import com.nightonke.wowoviewpager.Animation.ViewAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoAlphaAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoPathAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoRotationAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoTextViewTextAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoTranslationAnimation;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's Navigator, attached in onStart, so the presenter can end the intro by
 * calling onComplete.
 */
public class IntroActivity extends BaseActivity implements IntroPresenter.Navigator {

    @BindView(R.id.wowo_viewpager)
    WoWoViewPager wowo;
    @BindView(R.id.intro_cover_podcast_view)
    FrameLayout intoCoverPodcastView;
    @BindView(R.id.library_view)
    ConstraintLayout introLibraryView;
    @BindView(R.id.go)
    Button loginBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nextFrame)
    View next;
    @BindView(R.id.musicAnimationView)
    RelativeLayout musicWavesView;
    IntroPresenter presenter;
    /**
     * Screen width and height in pixels, read in onCreate. They size every slide distance and
     * scale the curve in setupPathAnimations, so they must be set before startIntroAnimations
     * runs.
     */
    protected int x;
    protected int y;
    /**
     * Both handlers are created with the activity on the main thread. Runnables posted to them
     * from the Timer thread therefore run on the UI thread.
     */
    private Handler waveHandler = new Handler();
    private Handler scrollHandler = new Handler();
    /**
     * Holds at most one pending auto-scroll timer. A cancelled Timer cannot be scheduled again, so
     * scheduleAutoScroll always replaces it with a new one.
     */
    private Timer autoScrollTimer = null;
    /**
     * Guards startIntroAnimations so the animation tracks are registered with the pager only once.
     */
    private boolean introStarted = false;
    /**
     * True between resumeAutoScroll and pauseAutoScroll. While it is false, settled pages no
     * longer schedule the next automatic step.
     */
    private boolean autoScrollEnabled = false;
    /**
     * Set while a finger is down or moving on the pager. A scheduleAutoScroll call made during
     * that time does nothing.
     */
    private boolean userTouching = false;

    /**
     * Picks the id to forward to the dashboard, checking three sources in a fixed order. An
     * app-link target URL comes first, then the data URI of an ACTION_VIEW intent, then the
     * "share_id" extra. It returns null when none of these is present, including when extras exist
     * but hold no "share_id".
     */
    private String getShareId() {
        Intent intent = getIntent();
        String action = intent.getAction();

        Uri appLinkData = AppLinks.getTargetUrl(intent);
        if (null != appLinkData) {
            return appLinkData.toString();
        }
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            return intent.getData().toString();
        } else if (intent.getExtras() != null) {
            return intent.getStringExtra("share_id");
        }

        return null;
    }

    /**
     * One automatic step: a slower 2500 ms scroll to the next page. When that page settles,
     * handlePageSettled schedules the following step, which keeps the loop going.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            wowo.setScrollDuration(2500);
            wowo.next();
        }
    };

    /**
     * The description view swaps its text during each swipe. During the swipe out of page 0 it
     * goes from the first text to the cover text, and during the swipe out of page 1 from the
     * cover text to the library text. The texts match the titles set in onPageSelected for pages
     * 0, 1 and 2.
     */
    private void setupDescriptionAnimations() {
        View description = findViewById(R.id.description);
        ViewAnimation descriptionTrack = wowo.addAnimation(description);

        WoWoTextViewTextAnimation.Builder descAnim;

        descAnim = WoWoTextViewTextAnimation.builder();
        descAnim.page(0);
        descAnim.from(getResources().getString(R.string.info_react_description));
        descAnim.to(getResources().getString(R.string.intro_cover_description));

        descriptionTrack.add(descAnim.build());

        descAnim = WoWoTextViewTextAnimation.builder();
        descAnim.page(1);
        descAnim.from(getResources().getString(R.string.intro_cover_description));
        descAnim.to(getResources().getString(R.string.intro_library_description));

        descriptionTrack.add(descAnim.build());

        ViewAnimation nextTrack = wowo.addAnimation(next);

        // The next-frame button fades out while swiping from page 1 to page 2. onPageSelected also
        // sets it to GONE on page 2 and back to VISIBLE on the other pages.
        WoWoAlphaAnimation.Builder nextHideAnim = WoWoAlphaAnimation.builder();
        nextHideAnim.page(1);
        nextHideAnim.from(1f);
        nextHideAnim.to(0f);
        nextTrack.add(nextHideAnim.build());

        WoWoAlphaAnimation.Builder nextShowAnim = WoWoAlphaAnimation.builder();
        nextShowAnim.page(2);
        nextShowAnim.from(0f);
        nextShowAnim.to(1f);
        nextTrack.add(nextShowAnim.build());

        // The login button starts invisible and only fades in during the swipe from page 1 to page
        // 2. Its alpha comes from this track; showLoginButton only makes it clickable and enabled.
        loginBtn.setAlpha(0);
        ViewAnimation loginTrack = wowo.addAnimation(loginBtn);

        WoWoAlphaAnimation.Builder loginShow = WoWoAlphaAnimation.builder();
        loginShow.page(1);
        loginShow.from(0f);
        loginShow.to(1f);
        loginTrack.add(loginShow.build());

        WoWoAlphaAnimation.Builder loginHide = WoWoAlphaAnimation.builder();
        loginHide.page(2);
        loginHide.from(1f);
        loginHide.to(0.0f);
        loginTrack.add(loginHide.build());
    }

    /**
     * Builds the library page. The library view fades in over the 0 to 0.5 part of the swipe out
     * of page 0. During the swipe out of page 1, five icons and four connecting lines fade in and
     * slide in from the right edge. The lines are measured from the icons' current positions and
     * sizes, so this must run after layout, which is why onCreate calls it from the global layout
     * listener.
     */
    private void setupLibraryAnimations() {

        ViewAnimation introCoverPodcast = wowo.addAnimation(introLibraryView);

        WoWoAlphaAnimation.Builder cAnim;
        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(0);
        cAnim.from(0f);
        cAnim.to(1f);
        cAnim.start(0f);
        cAnim.end(0.5);

        introCoverPodcast.add(cAnim.build());

        View trackLikeView = findViewById(R.id.track_like);
        View trackListenView = findViewById(R.id.track_listen);
        View trackDownloadView = findViewById(R.id.track_download);
        View trackLibraryView = findViewById(R.id.track_library);
        View listenOfflineView = findViewById(R.id.listen_offline);

        // Each icon starts fully transparent, so it stays hidden until its page-1 alpha track
        // raises it.
        trackLikeView.setAlpha(0);
        trackListenView.setAlpha(0);
        listenOfflineView.setAlpha(0);
        trackLibraryView.setAlpha(0);
        trackDownloadView.setAlpha(0);

        ViewAnimation trackLikeTrack = wowo.addAnimation(trackLikeView);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        trackLikeTrack.add(cAnim.build());

        WoWoTranslationAnimation.Builder anim;
        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        // Each icon starts one screen width to the right (x) and slides to its laid-out position,
        // with a different ease code per icon so they arrive at different times.
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(10);
        anim.sameEaseBack(false);
        trackLikeTrack.add(anim.build());

        ViewAnimation trackListenTrack = wowo.addAnimation(trackListenView);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        trackListenTrack.add(cAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(4);
        anim.sameEaseBack(false);
        trackListenTrack.add(anim.build());

        ViewAnimation trackDownloadTrack = wowo.addAnimation(trackDownloadView);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        trackDownloadTrack.add(cAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(1);
        anim.sameEaseBack(false);
        trackDownloadTrack.add(anim.build());

        ViewAnimation listenOfflineTrack = wowo.addAnimation(listenOfflineView);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        listenOfflineTrack.add(cAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(10);
        anim.sameEaseBack(false);
        listenOfflineTrack.add(anim.build());

        ViewAnimation libraryTrack = wowo.addAnimation(trackLibraryView);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        libraryTrack.add(cAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(1);
        anim.sameEaseBack(false);
        libraryTrack.add(anim.build());

        WoWoPathView likePath = findViewById(R.id.library_path_view1);
        WoWoPathView listenPath = findViewById(R.id.library_path_view2);
        WoWoPathView downloadPath = findViewById(R.id.library_path_view3);
        WoWoPathView offlinePath = findViewById(R.id.library_path_view4);

        // Every path starts at the centre of the library icon
        float libraryx = trackLibraryView.getX() + trackLibraryView.getWidth() / 2;
        float librarytop = trackLibraryView.getY() + trackLibraryView.getHeight() / 2;

        offlinePath.setAlpha(0);

        // Anchor points for the line ends are the view position plus half a size, using integer
        // division. For example, a view at X 300 with height 75 gives 300 + 37 = 337.
        float tracklisten2x = trackListenView.getX() + trackListenView.getHeight() / 2;
        float tracklisten2top = trackListenView.getY() + trackListenView.getWidth() / 2;

        offlinePath.newPath();
        offlinePath.pathMoveTo(libraryx, librarytop);
        offlinePath.pathLineTo(tracklisten2x, tracklisten2top);

        // Each path gets its own ViewAnimation, which is then handed to the pager. Its progress
        // goes from 0 to 1, so the line draws itself out while it fades in and slides in with the
        // icons.
        ViewAnimation offlinepathtrack = new ViewAnimation(offlinePath);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        offlinepathtrack.add(cAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(4);
        anim.sameEaseBack(false);
        offlinepathtrack.add(anim.build());

        WoWoPathAnimation.Builder panim;
        panim = WoWoPathAnimation.builder();
        panim.page(1);
        panim.from(0f);
        panim.to(1f);
        panim.path(offlinePath);
        offlinepathtrack.add(panim.build());

        offlinepathtrack.setUseSameEaseBack(false);
        wowo.addAnimation(offlinepathtrack);

        likePath.setAlpha(0);

        float tracklike2x = trackLikeView.getX() + trackLikeView.getHeight() / 2;
        float tracklike2y = trackLikeView.getY() + trackLikeView.getWidth() / 2;

        likePath.newPath();
        likePath.pathMoveTo(libraryx, librarytop);
        likePath.pathLineTo(tracklike2x, tracklike2y);

        ViewAnimation likepathtrack = new ViewAnimation(likePath);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        likepathtrack.add(cAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(4);
        anim.sameEaseBack(false);
        likepathtrack.add(anim.build());

        panim = WoWoPathAnimation.builder();
        panim.page(1);
        panim.from(0f);
        panim.to(1f);
        panim.path(likePath);
        likepathtrack.add(panim.build());

        likepathtrack.setUseSameEaseBack(false);
        wowo.addAnimation(likepathtrack);

        float offlinex = listenOfflineView.getX() + listenOfflineView.getHeight() / 2;
        float offlinetop = listenOfflineView.getY() + listenOfflineView.getWidth() / 2;

        listenPath.setAlpha(0);

        float trackdownloadx = trackDownloadView.getX() + trackDownloadView.getHeight() / 2;
        float trackdownloadtop = trackDownloadView.getY() + trackDownloadView.getWidth() / 2;

        // This path visits four anchors in turn: download, like, listen, then offline. The other
        // paths run from the library centre to a single anchor, or to three anchors for the
        // download path.
        listenPath.newPath();
        listenPath.pathMoveTo(libraryx, librarytop);
        listenPath.pathLineTo(trackdownloadx, trackdownloadtop);
        listenPath.pathLineTo(tracklike2x, tracklike2y);
        listenPath.pathLineTo(tracklisten2x, tracklisten2top);
        listenPath.pathLineTo(offlinex, offlinetop);

        ViewAnimation listenpathtrack = new ViewAnimation(listenPath);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        listenpathtrack.add(cAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(4);
        anim.sameEaseBack(false);
        listenpathtrack.add(anim.build());

        panim = WoWoPathAnimation.builder();
        panim.page(1);
        panim.from(0f);
        panim.to(1f);
        panim.path(listenPath);
        listenpathtrack.add(panim.build());

        listenpathtrack.setUseSameEaseBack(false);
        wowo.addAnimation(listenpathtrack);

        downloadPath.setAlpha(0);

        downloadPath.newPath();
        downloadPath.pathMoveTo(libraryx, librarytop);
        downloadPath.pathLineTo(offlinex, offlinetop);
        downloadPath.pathLineTo(trackdownloadx, trackdownloadtop);
        downloadPath.pathLineTo(tracklisten2x, tracklisten2top);

        ViewAnimation downloadpathtrack = new ViewAnimation(downloadPath);

        cAnim = WoWoAlphaAnimation.builder();
        cAnim.page(1);
        cAnim.from(0);
        cAnim.to(1);
        downloadpathtrack.add(cAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(4);
        anim.sameEaseBack(false);
        downloadpathtrack.add(anim.build());

        panim = WoWoPathAnimation.builder();
        panim.page(1);
        panim.from(0f);
        panim.to(1f);
        panim.path(downloadPath);
        downloadpathtrack.add(panim.build());

        downloadpathtrack.setUseSameEaseBack(false);
        wowo.addAnimation(downloadpathtrack);
    }

    private void setupPathAnimations() {

        // Curve points are given for a 720x1280 screen and scaled to the real one
        float wPx = (float) x / 720;
        float hPx = (float) y / 1280;

        WoWoPathView path = (WoWoPathView) findViewById(R.id.path_view);
        path.newPath();
        // Each control point is scaled from the 720 by 1280 reference and measured up from the
        // bottom edge. On a 1080 by 1920 screen both factors are 1.5, so (313, 531) becomes
        // (469.5, 1920 - 796.5 = 1123.5).
        path.pathCubicTo(313f * wPx, y - 531f * hPx, -234f * wPx, y - 644f * hPx, 141f * wPx, y - 772f * hPx);
        path.pathCubicTo(266f * wPx, y - 817f * hPx, 444f * wPx, y - 825f * hPx, 596f * wPx, y - 788f * hPx);
        path.pathCubicTo(825f * wPx, y - 727f * hPx, 755f * wPx, y - 592f * hPx, -100f * wPx, y - 609f * hPx);

        ViewAnimation pathTrack = wowo.addAnimation(path);

        WoWoPathAnimation.Builder pathAnimation;
        pathAnimation = WoWoPathAnimation.builder();
        pathAnimation.page(0);
        pathAnimation.from(0f);
        pathAnimation.to(2f);
        pathAnimation.path(path);
        pathTrack.add(pathAnimation.build());

        WoWoAlphaAnimation.Builder fadeAnimation;
        fadeAnimation = WoWoAlphaAnimation.builder();
        fadeAnimation.page(0);
        fadeAnimation.from(1f);
        fadeAnimation.to(0f);
        pathTrack.add(fadeAnimation.build());

        pathTrack.forceAnimationToStartStateInNextPage(-1);
    }

    /**
     * Builds the cover page. The cover view fades in over the first half of the swipe out of page
     * 0. During that swipe the track rows, the list and the play controls slide in from the right.
     * During the swipe out of page 1 they slide off to the left by one screen width.
     */
    private void setupTrackAnimations() {
        intoCoverPodcastView.setAlpha(0);

        View track1 = findViewById(R.id.track1);
        View track2 = findViewById(R.id.track2);
        View track3 = findViewById(R.id.track3);

        ViewAnimation coverPodcastTrack = wowo.addAnimation(intoCoverPodcastView);

        WoWoAlphaAnimation.Builder fAnim;

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(0);
        fAnim.from(0);
        fAnim.to(1);
        fAnim.start(0f);
        fAnim.end(0.5);

        coverPodcastTrack.add(fAnim.build());

        ViewAnimation showreelTrack = wowo.addAnimation(track1);

        WoWoTranslationAnimation.Builder anim;
        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(1);
        anim.sameEaseBack(false);

        showreelTrack.add(anim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(0);
        anim.sameEaseBack(false);

        showreelTrack.add(anim.build());

        ViewAnimation interviewTrack = wowo.addAnimation(track2);

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(4);
        anim.sameEaseBack(false);

        interviewTrack.add(anim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(3);
        anim.sameEaseBack(false);

        interviewTrack.add(anim.build());

        ViewAnimation backstageTrack = wowo.addAnimation(track3);

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(1);
        anim.sameEaseBack(false);

        backstageTrack.add(anim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(0);
        anim.sameEaseBack(false);

        backstageTrack.add(anim.build());

        View tracklist2View = findViewById(R.id.track_list_view);
        ViewAnimation tracklist2Track = wowo.addAnimation(tracklist2View);

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(22);
        anim.sameEaseBack(false);
        tracklist2Track.add(anim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(21);
        anim.sameEaseBack(false);
        tracklist2Track.add(anim.build());

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(0);
        fAnim.from(0);
        fAnim.to(1);
        tracklist2Track.add(fAnim.build());

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(1);
        fAnim.from(1);
        fAnim.to(0);
        tracklist2Track.add(fAnim.build());

        View compactDisk = findViewById(R.id.compact_disc);
        ViewAnimation compactDiskTrack = wowo.addAnimation(compactDisk);

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(0);
        fAnim.from(0);
        fAnim.to(1);
        compactDiskTrack.add(fAnim.build());

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(1);
        fAnim.from(1);
        fAnim.to(0);
        compactDiskTrack.add(fAnim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        // The disc comes in from the left instead of the right. Across both swipes it turns from 0
        // to 180 and then from 180 to 360 degrees, which adds up to one full turn.
        anim.fromX((float) -x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(22);
        anim.sameEaseBack(false);

        compactDiskTrack.add(anim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(21);
        anim.sameEaseBack(false);

        compactDiskTrack.add(anim.build());

        WoWoRotationAnimation.Builder rAnim;

        rAnim = WoWoRotationAnimation.builder();
        rAnim.page(0);
        rAnim.keepX(0);
        rAnim.keepY(0);
        rAnim.fromZ(0);
        rAnim.toZ(180);
        rAnim.ease(22);

        compactDiskTrack.add(rAnim.build());

        rAnim = WoWoRotationAnimation.builder();
        rAnim.page(1);
        rAnim.keepX(0);
        rAnim.keepY(0);
        rAnim.fromZ(180);
        rAnim.toZ(360);
        rAnim.ease(22);

        compactDiskTrack.add(rAnim.build());

        View playControls = findViewById(R.id.playControlLayout);
        ViewAnimation playControlsTrack = wowo.addAnimation(playControls);

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX((float) x);
        anim.toX(0);
        anim.keepY(0);
        anim.ease(4);
        anim.sameEaseBack(false);

        playControlsTrack.add(anim.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(1);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(3);
        anim.sameEaseBack(false);

        playControlsTrack.add(anim.build());

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(0);
        fAnim.from(0);
        fAnim.to(1);
        playControlsTrack.add(fAnim.build());

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(1);
        fAnim.from(1);
        fAnim.to(0);
        playControlsTrack.add(fAnim.build());

        // The music-wave container, which holds the spawned notes, fades in on the swipe out of
        // page 0 and out on the swipe out of page 1.
        ViewAnimation musicWavesTrack = wowo.addAnimation(musicWavesView);

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(1);
        fAnim.from(1);
        fAnim.to(0);

        musicWavesTrack.add(fAnim.build());

        fAnim = WoWoAlphaAnimation.builder();
        fAnim.page(0);
        fAnim.from(0);
        fAnim.to(1);

        musicWavesTrack.add(fAnim.build());
    }

    /**
     * Builds page 0. During the swipe out of page 0, its views fade, or leave sideways by one
     * screen width: the right message to the right, the left messages and the player to the left.
     * The streaming view and the video camera move left on that swipe but only fade during the
     * swipe out of page 1.
     */
    private void setupMobileAnimations() {

        View brodcastPlayerView = findViewById(R.id.brodcastPlayer);

        ViewAnimation mobileTrack = wowo.addAnimation(findViewById(R.id.mobile_view));

        WoWoAlphaAnimation.Builder fadeAnimation;

        fadeAnimation = WoWoAlphaAnimation.builder();
        fadeAnimation.page(0);
        fadeAnimation.from(1f);
        fadeAnimation.to(0f);
        mobileTrack.add(fadeAnimation.build());

        ViewAnimation brodcastPlayertTrack = wowo.addAnimation(brodcastPlayerView);

        fadeAnimation = WoWoAlphaAnimation.builder();
        fadeAnimation.page(0);
        fadeAnimation.from(1f);
        fadeAnimation.to(0f);
        brodcastPlayertTrack.add(fadeAnimation.build());

        WoWoTranslationAnimation.Builder anim;
        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(21);
        anim.sameEaseBack(false);
        brodcastPlayertTrack.add(anim.build());

        ViewAnimation msg1Track = wowo.addAnimation(findViewById(R.id.right_msg_1));

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX(0);
        anim.toX((float) x);
        anim.keepY(0);
        anim.ease(21);
        anim.sameEaseBack(false);
        msg1Track.add(anim.build());

        ViewAnimation msg2Track = wowo.addAnimation(findViewById(R.id.left_msg_1));

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX(0);
        anim.toX((float) -x);
        anim.keepY(0);
        anim.ease(21);
        anim.sameEaseBack(false);
        msg2Track.add(anim.build());

        ViewAnimation msg3Track = wowo.addAnimation(findViewById(R.id.left_msg_2));

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX(0);
        anim.toX((float) -x);
        anim.keepY(0);
        anim.ease(21);
        anim.sameEaseBack(false);
        msg3Track.add(anim.build());

        ViewAnimation streamingTrack = wowo.addAnimation(findViewById(R.id.streaming));

        fadeAnimation = WoWoAlphaAnimation.builder();
        fadeAnimation.page(1);
        fadeAnimation.from(1f);
        fadeAnimation.to(0f);
        streamingTrack.add(fadeAnimation.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(0);
        anim.sameEaseBack(false);
        streamingTrack.add(anim.build());

        ViewAnimation liveProgressTrack = wowo.addAnimation(findViewById(R.id.live_seek));

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(5);
        anim.sameEaseBack(false);
        liveProgressTrack.add(anim.build());

        View videoCamera = findViewById(R.id.video_camera);

        ViewAnimation videoCameraTrack = wowo.addAnimation(videoCamera);

        fadeAnimation = WoWoAlphaAnimation.builder();
        fadeAnimation.page(1);
        fadeAnimation.from(1f);
        fadeAnimation.to(0f);
        videoCameraTrack.add(fadeAnimation.build());

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX(0);
        anim.toX(-x);
        anim.keepY(0);
        anim.ease(4);
        anim.sameEaseBack(false);
        videoCameraTrack.add(anim.build());

        // These pulse, scale and shake loops run on their own, apart from the pager. They keep
        // going for the life of the views, while the pager tracks fade or move the same views.
        startAlphaPulse(videoCamera);

        View liveIcon = findViewById(R.id.live_icon);
        startScalePulse(liveIcon);

        ViewAnimation liveIconTrack = wowo.addAnimation(liveIcon);

        fadeAnimation = WoWoAlphaAnimation.builder();
        fadeAnimation.page(0);
        fadeAnimation.from(1f);
        fadeAnimation.to(0f);
        liveIconTrack.add(fadeAnimation.build());

        View giftIcon = findViewById(R.id.gift_icon);
        startShake(giftIcon);

        ViewAnimation giftTrack = wowo.addAnimation(giftIcon);

        fadeAnimation = WoWoAlphaAnimation.builder();
        fadeAnimation.page(0);
        fadeAnimation.from(1f);
        fadeAnimation.to(0f);
        giftTrack.add(fadeAnimation.build());

        ViewAnimation giftOpenTrack = wowo.addAnimation(findViewById(R.id.gift_open_icon));

        fadeAnimation = WoWoAlphaAnimation.builder();
        fadeAnimation.page(0);
        fadeAnimation.from(1f);
        fadeAnimation.to(0f);
        giftOpenTrack.add(fadeAnimation.build());

        ViewAnimation heartTrack = wowo.addAnimation(findViewById(R.id.heart_icon));

        anim = WoWoTranslationAnimation.builder();
        anim.page(0);
        anim.fromX(0);
        anim.toX(x);
        anim.keepY(0);
        anim.ease(0);
        anim.sameEaseBack(false);
        heartTrack.add(anim.build());
    }

    /**
     * Rocks the view between 0 and 180 degrees about its centre, taking 1200 ms per direction and
     * repeating forever. It is started again each time page 1 is selected.
     */
    void startSpin(View view) {
        RotateAnimation anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1200);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }

    /**
     * Does nothing while auto-scroll is disabled or a finger is on the pager. Otherwise it cancels
     * any earlier timer and fires once after 2500 ms. Because of the cancel, several settle
     * callbacks in a row still leave only one step pending.
     */
    private void scheduleAutoScroll() {
        if (!autoScrollEnabled || userTouching) {
            return;
        }
        if (autoScrollTimer != null) autoScrollTimer.cancel();
        autoScrollTimer = new Timer();
        autoScrollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread. Posting to scrollHandler
                // moves the pager call onto the UI thread.
                if (scrollHandler != null) scrollHandler.post(scrollRunnable);
            }
        }, 2500L);
    }

    private void cancelAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
    }

    /**
     * Removes every pending note-spawn runnable and every note view. This stops the spawning loop
     * in startNoteSpawning.
     */
    private void clearWaves() {
        waveHandler.removeCallbacksAndMessages(null);
        musicWavesView.removeAllViews();
    }

    /**
     * The fade starts after a sixth of the total time and lasts a third of it. For a 7600 ms note
     * it starts at 1266 ms and ends at 3799 ms, so the note is transparent well before its slide
     * ends.
     */
    private android.view.animation.Animation createFadeAnimation(long totalDuration) {
        android.view.animation.Animation fadeOut = new android.view.animation.AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(totalDuration / 3);
        fadeOut.setStartOffset(totalDuration / 6);
        return fadeOut;
    }

    /**
     * The translation is in absolute pixels: the note rises by the container's full height and
     * moves 1 px to the right, slowing toward the end.
     */
    private android.view.animation.Animation createSlideAnimation(long totalDuration, RelativeLayout musicWavesView2) {
        android.view.animation.Animation translate = new TranslateAnimation(0.0f, 1.0f, 0.0f, -musicWavesView2.getHeight());
        translate.setDuration(totalDuration);
        translate.setInterpolator(new DecelerateInterpolator());
        return translate;
    }

    /**
     * Sends the view three times to a random point 30 to 84 px left of its start and back again;
     * wobble is 0, so it stays level. The update listener turns the animated fraction into a
     * distance along the measured path and copies that point into the view's translation. When the
     * animation ends, the note's layer type is reset and the note is removed from musicWavesView
     * in a posted runnable.
     */
    private void moveViewAlongPath(final long duration, final View view) {
        float startx = view.getX();
        float starty = view.getY();
        int levels = 3;
        float wobble = 0.0f;
        Path path = new Path();
        path.moveTo(startx, starty);
        for (int i = 0; i < levels; i++) {
            float wobbleLeft = startx - (30 + new Random().nextInt(55));
            path.lineTo(wobbleLeft, wobble + starty);
            path.lineTo(startx, starty);
        }

        final PathMeasure pathMeasure = new PathMeasure(path, false);
        //The coordinates of the current animation point
        final float[] currentPosition = new float[2];

        ValueAnimator pathAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        pathAnimator.setDuration(duration);
        pathAnimator.setInterpolator(new DecelerateInterpolator());
        pathAnimator.addUpdateListener(animation -> {
            float value = animation.getAnimatedFraction();
            pathMeasure.getPosTan(value * pathMeasure.getLength(), currentPosition, null);
            view.setTranslationX(currentPosition[0]);
            view.setTranslationY(currentPosition[1]);
        });
        pathAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                musicWavesView.post(() -> {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    musicWavesView.removeView(view);
                });
            }
        });
        pathAnimator.start();
    }

    /**
     * Clears earlier notes, then starts a self-repeating runnable that adds one note with a random
     * drawable every 600 ms. Removing its own callbacks before posting again keeps only one copy
     * queued. Only clearWaves stops it.
     */
    private void startNoteSpawning(final int[] noteResIds, final RelativeLayout musicWavesView2) {
        clearWaves();
        waveHandler.post(new Runnable() {

            @Override
            public void run() {
                ImageView note = new ImageView(IntroActivity.this);
                note.setImageDrawable(getResources().getDrawable(noteResIds[new Random().nextInt(noteResIds.length)]));
                addFloatingIcon(note, musicWavesView2);
                waveHandler.removeCallbacks(this);
                waveHandler.postDelayed(this, 600);
            }

        });
    }

    /**
     * Alpha goes between 0.8 and 1.0 once a second in each direction, forever. fillAfter keeps the
     * last value applied.
     */
    private void startAlphaPulse(View avatar) {
        AlphaAnimation avatarPulse = new AlphaAnimation(0.8f, 1.0f);
        avatarPulse.setDuration(1000);
        avatarPulse.setRepeatCount(Animation.INFINITE);
        avatarPulse.setRepeatMode(Animation.REVERSE);
        avatarPulse.setFillAfter(true);
        avatar.startAnimation(avatarPulse);
    }

    /**
     * Scales the view from its current scale to 1.5 on both axes and back, 1400 ms per direction,
     * forever.
     */
    private void startScalePulse(View avatar) {
        ObjectAnimator avatarPulse2 = ObjectAnimator.ofPropertyValuesHolder(
                avatar,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f));

        avatarPulse2.setRepeatCount(Animation.INFINITE);
        avatarPulse2.setRepeatMode(Animation.REVERSE);
        avatarPulse2.setDuration(1400);
        avatarPulse2.start();
    }

    /**
     * Uses the shake animation resource, but overrides its duration with 200 ms and makes it
     * reverse and repeat forever.
     */
    private void startShake(View avatar) {
        android.view.animation.Animation avatarShake = AnimationUtils.loadAnimation(IntroActivity.this, R.anim.shake);
        avatarShake.setDuration(200);
        avatarShake.setRepeatCount(android.view.animation.Animation.INFINITE);
        avatarShake.setRepeatMode(android.view.animation.Animation.REVERSE);
        avatar.startAnimation(avatarShake);
    }

    /**
     * Called whenever a scroll reports a zero offset. Reaching page 2 turns auto-scroll off for
     * good; on the other pages the next step is scheduled.
     */
    private void handlePageSettled(int position) {
        if (position == 2) pauseAutoScroll();
        if (autoScrollEnabled) {
            scheduleAutoScroll();
        }
    }

    /**
     * The order of the setup calls decides the order in which tracks are added to the pager.
     * ready() must come last, after every track has been registered.
     */
    private void startIntroAnimations() {
        if (introStarted) return;
        introStarted = true;
        setupPathAnimations();
        setupDescriptionAnimations();
        setupMobileAnimations();
        setupTrackAnimations();
        setupLibraryAnimations();
        wowo.ready();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        ButterKnife.bind(this);

        // The adapter supplies three pages, which are the indices 0 to 2 used throughout, with a
        // single background colour.
        com.nightonke.wowoviewpager.WoWoViewPagerAdapter.Builder builder1 = com.nightonke.wowoviewpager.WoWoViewPagerAdapter.builder();
        builder1.fragmentManager(getSupportFragmentManager());
        builder1.count(3);
        builder1.colorsRes(new Integer[]{
                R.color.colorPrimaryDark
        });
        wowo.setAdapter(builder1.build());

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        x = metrics.widthPixels;
        y = metrics.heightPixels;

        // Auto-scroll starts here, so the first automatic step fires about 2.5 s after creation
        // unless the user touches the pager first.
        resumeAutoScroll();

        title.setText(R.string.info_react_text);

        hideLoginButton();

        wowo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset means the pager is resting exactly on a page. That is where the
                // next automatic step is chained or auto-scroll is stopped.
                if (positionOffset == 0) {
                    handlePageSettled(position);
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Each selection resets the button to hidden and disabled first. Only the page-2
                // case enables it again.
                hideLoginButton();

                next.setVisibility(View.VISIBLE);

                int message = R.string.info_react_text;

                switch (position) {
                    case 1:

                        message = R.string.intro_cover_podcast_text;

                        startSpin(findViewById(R.id.compact_disc));

                        int[] notes = new int[]{
                                R.drawable.songs_note_yellow,
                                R.drawable.musical_note_2,
                                R.drawable.heart
                        };

                        // Case 1 has no break, so it falls through to case 0's break. The title
                        // message set for page 1 is kept.
                        startNoteSpawning(notes, musicWavesView);
                    case 0:
                        break;
                    case 2:

                        message = R.string.intro_library_text;

                        // Leaving page 2 again calls hideLoginButton in the next onPageSelected,
                        // so the button is clickable only on page 2.
                        showLoginButton();

                        clearWaves();
                        next.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                title.setText(message);
            }
        });

        wowo.addTemporarilyInvisibleViews(0, intoCoverPodcastView, introLibraryView, loginBtn);

        wowo.addTemporarilyInvisibleViews(1, introLibraryView, loginBtn);

        // Waits for the first layout pass, when view positions and sizes are known, builds the
        // animations, jumps to page 0 and then removes itself so this runs once.
        wowo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                startIntroAnimations();
                wowo.setCurrentItem(0, true);
                wowo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

        // Touching the pager stops the automatic scrolling until the finger is lifted
        wowo.setOnTouchListener((view, event) -> {
            // Down and move events cancel the pending step, restore the 2000 ms scroll speed and
            // mark the touch. Up and cancel only clear the mark, and auto-scroll resumes when the
            // next settle calls scheduleAutoScroll. Returning the activity's onTouchEvent result
            // lets the pager handle the gesture when that result is false.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                userTouching = false;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                cancelAutoScroll();
                wowo.setScrollDuration(2000);
                userTouching = true;
            }
            return super.onTouchEvent(event);
        });
    }

    /**
     * Stops note spawning and disables auto-scroll, so no Timer or Handler work continues against
     * the detached views.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearWaves();
        pauseAutoScroll();
    }

    /**
     * Hands control to the presenter, which ends the intro by calling onComplete.
     */
    @OnClick(R.id.go)
    void onGoClick() {
        presenter.leave();
    }

    @OnClick(R.id.nextFrame)
    void onNextClick() {
        // Page 2 is the last page, so the button does nothing there. Elsewhere it scrolls one page
        // at the 2000 ms speed.
        if (wowo.getCurrentItem() == 2) {
            return;
        }
        wowo.setScrollDuration(2000);
        wowo.setCurrentItem(wowo.getCurrentItem() + 1, true);
    }

    /**
     * Attaches this activity as navigator on every start, and onStop disposes the presenter, so
     * the presenter is live only while the activity is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.setNavigator(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.dispose();
    }

    /**
     * Opens the dashboard, passing the share id only when getShareId found one, and finishes the
     * intro so it is not left in the back stack.
     */
    @Override
    public void onComplete() {

        final Intent intent = new Intent(this, DashboardActivity.class);

        String share_id = getShareId();

        if (share_id != null) {
            intent.putExtra("share_id", share_id);
        }

        startActivity(intent);

        finish();

    }

    /**
     * Alpha, clickable and enabled are all cleared so the invisible button can't be tapped.
     */
    public void hideLoginButton() {
        loginBtn.setAlpha(0);
        loginBtn.setClickable(false);
        loginBtn.setEnabled(false);
    }

    public void showLoginButton() {
        loginBtn.setClickable(true);
        loginBtn.setEnabled(true);
    }

    /**
     * Clears any pending timer, enables auto-scroll and schedules the first step, unless a touch
     * is in progress.
     */
    public void resumeAutoScroll() {
        cancelAutoScroll();
        autoScrollEnabled = true;
        scheduleAutoScroll();
    }

    /**
     * Drops any already-posted scroll step and cancels the timer, then resets the scroll speed and
     * disables auto-scroll.
     */
    public void pauseAutoScroll() {
        scrollHandler.removeCallbacksAndMessages(null);
        wowo.setScrollDuration(2000);
        cancelAutoScroll();
        autoScrollEnabled = false;
    }

    /**
     * Adds one note of 20 to 24 dp to the container, using a hardware layer while it moves. It
     * then runs a set of a slide and a fade, and starts the path wobble when the set starts.
     */
    public void addFloatingIcon(final ImageView note, final RelativeLayout musicWavesView) {
        int dp = new Random().nextInt(5) + 20;
        int p = AppUtils.dpToPx(this, dp);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(p, p);
        note.setLayoutParams(params);
        note.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        musicWavesView.addView(note);

        // nextInt() can be negative, so a ranges from -0.9 to 0.9 in steps of 0.1 and only its
        // absolute value is used. The duration is therefore between 7000 and 8800 ms; for example,
        // a = -0.3 gives (8 + 0.6 - 1) * 1000 = 7600 ms.
        double a = (new Random().nextInt() % 10) / 10.0;
        long duration = (long) ((8 + 2 * Math.abs(a) - 1) * 1000);

        android.view.animation.AnimationSet slideAnimation = new android.view.animation.AnimationSet(false);
        slideAnimation.setFillAfter(true);
        Animation slideSlow = createSlideAnimation(duration, musicWavesView);
        Animation fadeSlow = createFadeAnimation(duration);
        slideAnimation.addAnimation(slideSlow);
        slideAnimation.addAnimation(fadeSlow);

        slideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The wobble runs for the set's duration, so the sideways swaying lasts as long as
                // the rise.
                moveViewAlongPath(animation.getDuration(), note);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        note.startAnimation(slideAnimation);
    }

}
