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
import applink.AppLinkHelper;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nightonke.wowoviewpager.WoWoPathView;
import com.nightonke.wowoviewpager.WoWoViewPager;
import com.nightonke.wowoviewpager.a.c_2;
import com.nightonke.wowoviewpager.a.d_2;
import com.nightonke.wowoviewpager.a.e_2;
import com.nightonke.wowoviewpager.a.f_2;
import com.nightonke.wowoviewpager.a.g_2;
import com.nightonke.wowoviewpager.a.h_2;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class IntroActivity extends BaseActivity implements IntroPresenter.Navigator {

    @BindView
    WoWoViewPager wowo;
    @BindView
    FrameLayout intoCoverPodcastView;
    @BindView
    ConstraintLayout introLibraryView;
    @BindView
    Button loginBtn;
    @BindView
    TextView title;
    @BindView
    View next;
    @BindView
    RelativeLayout musicWavesView;
    IntroPresenter presenter;
    protected int x;
    protected int y;
    private Handler waveHandler = new Handler();
    private Handler scrollHandler = new Handler();
    private Timer autoScrollTimer = null;
    private boolean introStarted = false;
    private boolean autoScrollEnabled = false;
    private boolean userTouching = false;

    /**
     * The app-link target wins over the VIEW data URI, which wins over the "share_id" extra. This
     * returns null when none of them is present.
     */
    private String getShareId() {
        Intent intent = getIntent();
        String action = intent.getAction();

        Uri appLinkData = AppLinkHelper.getTargetUri(intent);
        if (null != appLinkData) {
            return appLinkData.toString();
        }
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            return intent.getData().toString();
        } else if (intent.getExtras() != null) {
            // Any extras bundle leads here, so the result can still be null if the bundle has no
            // "share_id" entry.
            return intent.getStringExtra("share_id");
        }

        return null;
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The slow 2500 ms duration is for automatic moves. Touch, the next button and
            // pauseAutoScroll reset it to 2000 ms.
            wowo.setScrollDuration(2500);
            wowo.i();
        }
    };

    private void setupDescriptionAnimations() {
        View description = findViewById(R.id.description);
        c_2 descriptionTrack = wowo.c(description);

        g_2.a descAnim;

        descAnim = g_2.c();
        descAnim.b(0);
        descAnim.b(getResources().getString(R.string.info_react_description));
        descAnim.c(getResources().getString(R.string.intro_cover_description));

        descriptionTrack.a(descAnim.b());

        descAnim = g_2.c();
        descAnim.b(1);
        descAnim.b(getResources().getString(R.string.intro_cover_description));
        descAnim.c(getResources().getString(R.string.intro_library_description));

        descriptionTrack.a(descAnim.b());

        c_2 nextTrack = wowo.c(next);

        d_2.b nextHideAnim = d_2.c();
        nextHideAnim.b(1);
        nextHideAnim.c(1f);
        nextHideAnim.d(0f);
        nextTrack.a(nextHideAnim.a());

        d_2.b nextShowAnim = d_2.c();
        nextShowAnim.b(2);
        nextShowAnim.c(0f);
        nextShowAnim.d(1f);
        nextTrack.a(nextShowAnim.a());

        // The login button starts hidden so the first page shows no button until its fade-in track
        // reaches it.
        loginBtn.setAlpha(0);
        c_2 loginTrack = wowo.c(loginBtn);

        d_2.b loginShow = d_2.c();
        loginShow.b(1);
        loginShow.c(0f);
        loginShow.d(1f);
        loginTrack.a(loginShow.a());

        d_2.b loginHide = d_2.c();
        loginHide.b(2);
        loginHide.c(1f);
        loginHide.d(0.0f);
        loginTrack.a(loginHide.a());
    }

    private void setupLibraryAnimations() {

        c_2 introCoverPodcast = wowo.c(introLibraryView);

        d_2.b cAnim;
        cAnim = d_2.c();
        cAnim.b(0);
        cAnim.c(0f);
        cAnim.d(1f);
        cAnim.b(0f);
        cAnim.a(0.5);

        introCoverPodcast.a(cAnim.a());

        View trackLikeView = findViewById(R.id.track_like);
        View trackListenView = findViewById(R.id.track_listen);
        View trackDownloadView = findViewById(R.id.track_download);
        View trackLibraryView = findViewById(R.id.track_library);
        View listenOfflineView = findViewById(R.id.listen_offline);

        // The library icons start invisible, and their page-1 fade tracks bring them in.
        trackLikeView.setAlpha(0);
        trackListenView.setAlpha(0);
        listenOfflineView.setAlpha(0);
        trackLibraryView.setAlpha(0);
        trackDownloadView.setAlpha(0);

        c_2 trackLikeTrack = wowo.c(trackLikeView);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        trackLikeTrack.a(cAnim.a());

        h_2.b anim;
        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(10);
        anim.a(false);
        trackLikeTrack.a(anim.b());

        c_2 trackListenTrack = wowo.c(trackListenView);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        trackListenTrack.a(cAnim.a());

        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(4);
        anim.a(false);
        trackListenTrack.a(anim.b());

        c_2 trackDownloadTrack = wowo.c(trackDownloadView);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        trackDownloadTrack.a(cAnim.a());

        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(1);
        anim.a(false);
        trackDownloadTrack.a(anim.b());

        c_2 listenOfflineTrack = wowo.c(listenOfflineView);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        listenOfflineTrack.a(cAnim.a());

        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(10);
        anim.a(false);
        listenOfflineTrack.a(anim.b());

        c_2 libraryTrack = wowo.c(trackLibraryView);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        libraryTrack.a(cAnim.a());

        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(1);
        anim.a(false);
        libraryTrack.a(anim.b());

        WoWoPathView likePath = findViewById(R.id.library_path_view1);
        WoWoPathView listenPath = findViewById(R.id.library_path_view2);
        WoWoPathView downloadPath = findViewById(R.id.library_path_view3);
        WoWoPathView offlinePath = findViewById(R.id.library_path_view4);

        // Every path starts at the centre of the library icon
        float libraryx = trackLibraryView.getX() + trackLibraryView.getWidth() / 2;
        float librarytop = trackLibraryView.getY() + trackLibraryView.getHeight() / 2;

        offlinePath.setAlpha(0);

        // Height is added to x and width to y here, unlike the library centre. The two are equal
        // only for square views.
        float tracklisten2x = trackListenView.getX() + trackListenView.getHeight() / 2;
        float tracklisten2top = trackListenView.getY() + trackListenView.getWidth() / 2;

        offlinePath.a();
        offlinePath.b(libraryx, librarytop);
        offlinePath.a(tracklisten2x, tracklisten2top);

        // These path tracks are built directly and registered through wowo.a rather than wowo.c,
        // with the track's own a(false) set before it is added.
        c_2 offlinepathtrack = new c_2(offlinePath);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        offlinepathtrack.a(cAnim.a());

        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(4);
        anim.a(false);
        offlinepathtrack.a(anim.b());

        e_2.b panim;
        panim = e_2.c();
        panim.b(1);
        panim.c(0f);
        panim.d(1f);
        panim.a(offlinePath);
        offlinepathtrack.a(panim.a());

        offlinepathtrack.a(false);
        wowo.a(offlinepathtrack);

        likePath.setAlpha(0);

        float tracklike2x = trackLikeView.getX() + trackLikeView.getHeight() / 2;
        float tracklike2y = trackLikeView.getY() + trackLikeView.getWidth() / 2;

        likePath.a();
        likePath.b(libraryx, librarytop);
        likePath.a(tracklike2x, tracklike2y);

        c_2 likepathtrack = new c_2(likePath);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        likepathtrack.a(cAnim.a());

        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(4);
        anim.a(false);
        likepathtrack.a(anim.b());

        panim = e_2.c();
        panim.b(1);
        panim.c(0f);
        panim.d(1f);
        panim.a(likePath);
        likepathtrack.a(panim.a());

        likepathtrack.a(false);
        wowo.a(likepathtrack);

        float offlinex = listenOfflineView.getX() + listenOfflineView.getHeight() / 2;
        float offlinetop = listenOfflineView.getY() + listenOfflineView.getWidth() / 2;

        listenPath.setAlpha(0);

        float trackdownloadx = trackDownloadView.getX() + trackDownloadView.getHeight() / 2;
        float trackdownloadtop = trackDownloadView.getY() + trackDownloadView.getWidth() / 2;

        listenPath.a();
        listenPath.b(libraryx, librarytop);
        listenPath.a(trackdownloadx, trackdownloadtop);
        listenPath.a(tracklike2x, tracklike2y);
        listenPath.a(tracklisten2x, tracklisten2top);
        listenPath.a(offlinex, offlinetop);

        c_2 listenpathtrack = new c_2(listenPath);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        listenpathtrack.a(cAnim.a());

        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(4);
        anim.a(false);
        listenpathtrack.a(anim.b());

        panim = e_2.c();
        panim.b(1);
        panim.c(0f);
        panim.d(1f);
        panim.a(listenPath);
        listenpathtrack.a(panim.a());

        listenpathtrack.a(false);
        wowo.a(listenpathtrack);

        downloadPath.setAlpha(0);

        downloadPath.a();
        downloadPath.b(libraryx, librarytop);
        downloadPath.a(offlinex, offlinetop);
        downloadPath.a(trackdownloadx, trackdownloadtop);
        downloadPath.a(tracklisten2x, tracklisten2top);

        c_2 downloadpathtrack = new c_2(downloadPath);

        cAnim = d_2.c();
        cAnim.b(1);
        cAnim.c(0);
        cAnim.d(1);
        downloadpathtrack.a(cAnim.a());

        anim = h_2.c();
        anim.b(1);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(4);
        anim.a(false);
        downloadpathtrack.a(anim.b());

        panim = e_2.c();
        panim.b(1);
        panim.c(0f);
        panim.d(1f);
        panim.a(downloadPath);
        downloadpathtrack.a(panim.a());

        downloadpathtrack.a(false);
        wowo.a(downloadpathtrack);
    }

    private void setupPathAnimations() {

        // Curve points are given for a 720x1280 screen and scaled to the real one
        float wPx = (float) x / 720;
        float hPx = (float) y / 1280;

        WoWoPathView path = (WoWoPathView) findViewById(R.id.path_view);
        path.a();
        path.a(313f * wPx, y - 531f * hPx, -234f * wPx, y - 644f * hPx, 141f * wPx, y - 772f * hPx);
        path.a(266f * wPx, y - 817f * hPx, 444f * wPx, y - 825f * hPx, 596f * wPx, y - 788f * hPx);
        // Some control points lie outside 0..720, such as -234 and 825, so the curve is allowed to
        // bulge past the screen edges.
        path.a(825f * wPx, y - 727f * hPx, 755f * wPx, y - 592f * hPx, -100f * wPx, y - 609f * hPx);

        c_2 pathTrack = wowo.c(path);

        e_2.b pathAnimation;
        pathAnimation = e_2.c();
        pathAnimation.b(0);
        pathAnimation.c(0f);
        pathAnimation.d(2f);
        pathAnimation.a(path);
        pathTrack.a(pathAnimation.a());

        d_2.b fadeAnimation;
        fadeAnimation = d_2.c();
        fadeAnimation.b(0);
        fadeAnimation.c(1f);
        fadeAnimation.d(0f);
        pathTrack.a(fadeAnimation.a());

        // This is called last, after both animations are added to the track.
        pathTrack.b(-1);
    }

    private void setupTrackAnimations() {
        intoCoverPodcastView.setAlpha(0);

        View track1 = findViewById(R.id.track1);
        View track2 = findViewById(R.id.track2);
        View track3 = findViewById(R.id.track3);

        c_2 coverPodcastTrack = wowo.c(intoCoverPodcastView);

        d_2.b fAnim;

        fAnim = d_2.c();
        fAnim.b(0);
        fAnim.c(0);
        fAnim.d(1);
        fAnim.b(0f);
        fAnim.a(0.5);

        coverPodcastTrack.a(fAnim.a());

        c_2 showreelTrack = wowo.c(track1);

        h_2.b anim;
        anim = h_2.c();
        anim.b(0);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(1);
        anim.a(false);

        showreelTrack.a(anim.b());

        anim = h_2.c();
        anim.b(1);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(0);
        anim.a(false);

        showreelTrack.a(anim.b());

        c_2 interviewTrack = wowo.c(track2);

        anim = h_2.c();
        anim.b(0);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(4);
        anim.a(false);

        interviewTrack.a(anim.b());

        anim = h_2.c();
        anim.b(1);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(3);
        anim.a(false);

        interviewTrack.a(anim.b());

        c_2 backstageTrack = wowo.c(track3);

        anim = h_2.c();
        anim.b(0);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(1);
        anim.a(false);

        backstageTrack.a(anim.b());

        anim = h_2.c();
        anim.b(1);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(0);
        anim.a(false);

        backstageTrack.a(anim.b());

        View tracklist2View = findViewById(R.id.track_list_view);
        c_2 tracklist2Track = wowo.c(tracklist2View);

        anim = h_2.c();
        anim.b(0);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(22);
        anim.a(false);
        tracklist2Track.a(anim.b());

        anim = h_2.c();
        anim.b(1);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(21);
        anim.a(false);
        tracklist2Track.a(anim.b());

        fAnim = d_2.c();
        fAnim.b(0);
        fAnim.c(0);
        fAnim.d(1);
        tracklist2Track.a(fAnim.a());

        fAnim = d_2.c();
        fAnim.b(1);
        fAnim.c(1);
        fAnim.d(0);
        tracklist2Track.a(fAnim.a());

        View compactDisk = findViewById(R.id.compact_disc);
        c_2 compactDiskTrack = wowo.c(compactDisk);

        fAnim = d_2.c();
        fAnim.b(0);
        fAnim.c(0);
        fAnim.d(1);
        compactDiskTrack.a(fAnim.a());

        fAnim = d_2.c();
        fAnim.b(1);
        fAnim.c(1);
        fAnim.d(0);
        compactDiskTrack.a(fAnim.a());

        anim = h_2.c();
        anim.b(0);
        anim.c((float) -x);
        anim.g(0);
        anim.f(0);
        anim.a(22);
        anim.a(false);

        compactDiskTrack.a(anim.b());

        anim = h_2.c();
        anim.b(1);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(21);
        anim.a(false);

        compactDiskTrack.a(anim.b());

        f_2.b rAnim;

        rAnim = f_2.c();
        rAnim.b(0);
        rAnim.e(0);
        rAnim.f(0);
        rAnim.i(0);
        rAnim.j(180);
        rAnim.a(22);

        compactDiskTrack.a(rAnim.b());

        rAnim = f_2.c();
        rAnim.b(1);
        rAnim.e(0);
        rAnim.f(0);
        rAnim.i(180);
        rAnim.j(360);
        rAnim.a(22);

        compactDiskTrack.a(rAnim.b());

        View playControls = findViewById(R.id.playControlLayout);
        c_2 playControlsTrack = wowo.c(playControls);

        anim = h_2.c();
        anim.b(0);
        anim.c((float) x);
        anim.g(0);
        anim.f(0);
        anim.a(4);
        anim.a(false);

        playControlsTrack.a(anim.b());

        anim = h_2.c();
        anim.b(1);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(3);
        anim.a(false);

        playControlsTrack.a(anim.b());

        fAnim = d_2.c();
        fAnim.b(0);
        fAnim.c(0);
        fAnim.d(1);
        playControlsTrack.a(fAnim.a());

        fAnim = d_2.c();
        fAnim.b(1);
        fAnim.c(1);
        fAnim.d(0);
        playControlsTrack.a(fAnim.a());

        c_2 musicWavesTrack = wowo.c(musicWavesView);

        fAnim = d_2.c();
        fAnim.b(1);
        fAnim.c(1);
        fAnim.d(0);

        musicWavesTrack.a(fAnim.a());

        fAnim = d_2.c();
        fAnim.b(0);
        fAnim.c(0);
        fAnim.d(1);

        musicWavesTrack.a(fAnim.a());
    }

    private void setupMobileAnimations() {

        View brodcastPlayerView = findViewById(R.id.brodcastPlayer);

        c_2 mobileTrack = wowo.c(findViewById(R.id.mobile_view));

        d_2.b fadeAnimation;

        fadeAnimation = d_2.c();
        fadeAnimation.b(0);
        fadeAnimation.c(1f);
        fadeAnimation.d(0f);
        mobileTrack.a(fadeAnimation.a());

        c_2 brodcastPlayertTrack = wowo.c(brodcastPlayerView);

        fadeAnimation = d_2.c();
        fadeAnimation.b(0);
        fadeAnimation.c(1f);
        fadeAnimation.d(0f);
        brodcastPlayertTrack.a(fadeAnimation.a());

        h_2.b anim;
        anim = h_2.c();
        anim.b(0);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(21);
        anim.a(false);
        brodcastPlayertTrack.a(anim.b());

        c_2 msg1Track = wowo.c(findViewById(R.id.right_msg_1));

        anim = h_2.c();
        anim.b(0);
        anim.c(0);
        anim.g((float) x);
        anim.f(0);
        anim.a(21);
        anim.a(false);
        msg1Track.a(anim.b());

        c_2 msg2Track = wowo.c(findViewById(R.id.left_msg_1));

        anim = h_2.c();
        anim.b(0);
        anim.c(0);
        anim.g((float) -x);
        anim.f(0);
        anim.a(21);
        anim.a(false);
        msg2Track.a(anim.b());

        c_2 msg3Track = wowo.c(findViewById(R.id.left_msg_2));

        anim = h_2.c();
        anim.b(0);
        anim.c(0);
        anim.g((float) -x);
        anim.f(0);
        anim.a(21);
        anim.a(false);
        msg3Track.a(anim.b());

        c_2 streamingTrack = wowo.c(findViewById(R.id.streaming));

        fadeAnimation = d_2.c();
        fadeAnimation.b(1);
        fadeAnimation.c(1f);
        fadeAnimation.d(0f);
        streamingTrack.a(fadeAnimation.a());

        anim = h_2.c();
        anim.b(0);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(0);
        anim.a(false);
        streamingTrack.a(anim.b());

        c_2 liveProgressTrack = wowo.c(findViewById(R.id.live_seek));

        anim = h_2.c();
        anim.b(0);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(5);
        anim.a(false);
        liveProgressTrack.a(anim.b());

        View videoCamera = findViewById(R.id.video_camera);

        c_2 videoCameraTrack = wowo.c(videoCamera);

        fadeAnimation = d_2.c();
        fadeAnimation.b(1);
        fadeAnimation.c(1f);
        fadeAnimation.d(0f);
        videoCameraTrack.a(fadeAnimation.a());

        anim = h_2.c();
        anim.b(0);
        anim.c(0);
        anim.g(-x);
        anim.f(0);
        anim.a(4);
        anim.a(false);
        videoCameraTrack.a(anim.b());

        startAlphaPulse(videoCamera);

        View liveIcon = findViewById(R.id.live_icon);
        startScalePulse(liveIcon);

        c_2 liveIconTrack = wowo.c(liveIcon);

        fadeAnimation = d_2.c();
        fadeAnimation.b(0);
        fadeAnimation.c(1f);
        fadeAnimation.d(0f);
        liveIconTrack.a(fadeAnimation.a());

        View giftIcon = findViewById(R.id.gift_icon);
        startShake(giftIcon);

        c_2 giftTrack = wowo.c(giftIcon);

        fadeAnimation = d_2.c();
        fadeAnimation.b(0);
        fadeAnimation.c(1f);
        fadeAnimation.d(0f);
        giftTrack.a(fadeAnimation.a());

        c_2 giftOpenTrack = wowo.c(findViewById(R.id.gift_open_icon));

        fadeAnimation = d_2.c();
        fadeAnimation.b(0);
        fadeAnimation.c(1f);
        fadeAnimation.d(0f);
        giftOpenTrack.a(fadeAnimation.a());

        c_2 heartTrack = wowo.c(findViewById(R.id.heart_icon));

        anim = h_2.c();
        anim.b(0);
        anim.c(0);
        anim.g(x);
        anim.f(0);
        anim.a(0);
        anim.a(false);
        heartTrack.a(anim.b());
    }

    void startSpin(View view) {
        // This rocks 0..180 degrees and back around the centre, forever. It is started each time
        // page 1 is selected.
        RotateAnimation anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1200);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }

    private void scheduleAutoScroll() {
        // Nothing is scheduled while disabled or while a finger is down. The up event clears
        // userTouching but does not reschedule; the next settled page does.
        if (!autoScrollEnabled || userTouching) {
            return;
        }
        // Only one timer exists at a time. A cancelled Timer cannot be reused, so a new one is
        // created each time.
        if (autoScrollTimer != null) autoScrollTimer.cancel();
        autoScrollTimer = new Timer();
        autoScrollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so the page change is handed to
                // the main thread through the handler.
                if (scrollHandler != null) scrollHandler.post(scrollRunnable);
            }
        }, 2500L);
    }

    private void cancelAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
    }

    private void clearWaves() {
        waveHandler.removeCallbacksAndMessages(null);
        musicWavesView.removeAllViews();
    }

    private android.view.animation.Animation createFadeAnimation(long totalDuration) {
        android.view.animation.Animation fadeOut = new android.view.animation.AlphaAnimation(1.0f, 0.0f);
        // The fade runs for a third of the total and starts after a sixth, so it is finished at
        // half the slide. For 8000 ms it starts at 1333 ms and ends at 4000 ms.
        fadeOut.setDuration(totalDuration / 3);
        fadeOut.setStartOffset(totalDuration / 6);
        return fadeOut;
    }

    private android.view.animation.Animation createSlideAnimation(long totalDuration, RelativeLayout musicWavesView2) {
        // The y offset uses the container's current height, so a note rises exactly the height of
        // the wave area. Before layout the height is 0 and the note does not rise.
        android.view.animation.Animation translate = new TranslateAnimation(0.0f, 1.0f, 0.0f, -musicWavesView2.getHeight());
        translate.setDuration(totalDuration);
        translate.setInterpolator(new DecelerateInterpolator());
        return translate;
    }

    private void moveViewAlongPath(final long duration, final View view) {
        float startx = view.getX();
        float starty = view.getY();
        int levels = 3;
        float wobble = 0.0f;
        Path path = new Path();
        path.moveTo(startx, starty);
        for (int i = 0; i < levels; i++) {
            // Each of the three legs swings left by a fresh 30..84 px and returns to the start, so
            // the note ends where it began.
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
            // getPosTan yields absolute path coordinates, and here they are used as translations.
            // A view not at 0,0 is therefore offset by roughly its own position while the path
            // runs.
            pathMeasure.getPosTan(value * pathMeasure.getLength(), currentPosition, null);
            view.setTranslationX(currentPosition[0]);
            view.setTranslationY(currentPosition[1]);
        });
        pathAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removal is posted rather than done here, because removing a child while the
                // animation framework may still be walking the view tree can disturb the pass in
                // progress.
                musicWavesView.post(() -> {
                    // The hardware layer set in addFloatingIcon is dropped before removal so the
                    // note's layer is released.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    musicWavesView.removeView(view);
                });
            }
        });
        pathAnimator.start();
    }

    private void startNoteSpawning(final int[] noteResIds, final RelativeLayout musicWavesView2) {
        // Any earlier spawner and its notes are cleared first, so returning to page 1 never runs
        // two spawners at once.
        clearWaves();
        waveHandler.post(new Runnable() {

            @Override
            public void run() {
                ImageView note = new ImageView(IntroActivity.this);
                note.setImageDrawable(getResources().getDrawable(noteResIds[new Random().nextInt(noteResIds.length)]));
                addFloatingIcon(note, musicWavesView2);
                // removeCallbacks first ensures only one copy of this runnable is queued, so the
                // spawn rate stays at one note per 600 ms even if run() is re-entered.
                waveHandler.removeCallbacks(this);
                waveHandler.postDelayed(this, 600);
            }

        });
    }

    private void startAlphaPulse(View avatar) {
        AlphaAnimation avatarPulse = new AlphaAnimation(0.8f, 1.0f);
        avatarPulse.setDuration(1000);
        avatarPulse.setRepeatCount(Animation.INFINITE);
        avatarPulse.setRepeatMode(Animation.REVERSE);
        // fillAfter keeps the last alpha value should the infinite pulse ever be stopped.
        avatarPulse.setFillAfter(true);
        avatar.startAnimation(avatarPulse);
    }

    private void startScalePulse(View avatar) {
        ObjectAnimator avatarPulse2 = ObjectAnimator.ofPropertyValuesHolder(
                avatar,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f));

        // An ObjectAnimator takes ValueAnimator repeat constants. Animation.INFINITE and REVERSE
        // share their values, -1 and 2, so these work here.
        avatarPulse2.setRepeatCount(Animation.INFINITE);
        avatarPulse2.setRepeatMode(Animation.REVERSE);
        avatarPulse2.setDuration(1400);
        avatarPulse2.start();
    }

    private void startShake(View avatar) {
        android.view.animation.Animation avatarShake = AnimationUtils.loadAnimation(IntroActivity.this, R.anim.shake);
        avatarShake.setDuration(200);
        avatarShake.setRepeatCount(android.view.animation.Animation.INFINITE);
        avatarShake.setRepeatMode(android.view.animation.Animation.REVERSE);
        avatar.startAnimation(avatarShake);
    }

    private void handlePageSettled(int position) {
        // Reaching the last page turns auto-scroll off for good. Only resumeAutoScroll turns it
        // back on, and it is called only from onCreate.
        if (position == 2) pauseAutoScroll();
        if (autoScrollEnabled) {
            scheduleAutoScroll();
        }
    }

    private void startIntroAnimations() {
        // This guard keeps the animation tracks from being added twice if setup is ever reached
        // again.
        if (introStarted) return;
        introStarted = true;
        setupPathAnimations();
        setupDescriptionAnimations();
        setupMobileAnimations();
        setupTrackAnimations();
        setupLibraryAnimations();
        // This must run after all setup methods so every track is registered before it is called.
        wowo.j();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        ButterKnife.a(this);

        com.nightonke.wowoviewpager.j_2.a builder1 = com.nightonke.wowoviewpager.j_2.c();
        builder1.a(l0());
        builder1.a(3);
        builder1.a(new Integer[]{
                R.color.colorPrimaryDark
        });
        wowo.setAdapter(builder1.a());

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // x and y hold the screen size in pixels and must be set before any setup method runs,
        // because all slide offsets and path points are built from them.
        x = metrics.widthPixels;
        y = metrics.heightPixels;

        resumeAutoScroll();

        title.setText(R.string.info_react_text);

        hideLoginButton();

        wowo.a(new ViewPager.n_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of exactly 0 means the pager has come to rest on a page. This fires on
                // each settled scroll callback, not just once per page change.
                if (positionOffset == 0) {
                    handlePageSettled(position);
                }
                super.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void b(int position) {
                super.b(position);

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

                        startNoteSpawning(notes, musicWavesView);
                    // Page 1 falls through into case 0's break on purpose, so the cover text set
                    // above is kept and the note spawning started here is not undone.
                    case 0:
                        break;
                    case 2:

                        message = R.string.intro_library_text;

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

        // Each call ties a page index to the views listed after it, using the pager's own rules.
        wowo.a(0, intoCoverPodcastView, introLibraryView, loginBtn);

        wowo.a(1, introLibraryView, loginBtn);

        // Animation setup reads view positions and sizes, such as getX and getWidth in
        // setupLibraryAnimations, so it waits for the first layout. The listener then removes
        // itself so the tracks are not added again on later layouts.
        wowo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                startIntroAnimations();
                wowo.a(0, true);
                wowo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

        // Touching the pager stops the automatic scrolling until the finger is lifted
        wowo.setOnTouchListener((view, event) -> {
            // Only up and cancel clear the flag. Other actions, such as a second pointer, leave it
            // as it is.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                userTouching = false;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                cancelAutoScroll();
                wowo.setScrollDuration(2000);
                userTouching = true;
            }
            // Returning the activity's own onTouchEvent result decides whether the event is
            // consumed. The pager's default handling of the drag depends on that value.
            return super.onTouchEvent(event);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending spawns and auto-scroll callbacks hold references to views, so both are stopped
        // when the window goes away.
        clearWaves();
        pauseAutoScroll();
    }

    @OnClick
    void onGoClick() {
        presenter.leave();
    }

    @OnClick
    void onNextClick() {
        // Page 2 is the last page, so the button does nothing there.
        if (wowo.getCurrentItem() == 2) {
            return;
        }
        wowo.setScrollDuration(2000);
        wowo.a(wowo.getCurrentItem() + 1, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.setNavigator(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The navigator is set in onStart and the presenter is disposed in onStop, keeping the two
        // tied to the visible lifetime.
        presenter.dispose();
    }

    @Override
    public void onComplete() {

        final Intent intent = new Intent(this, DashboardActivity.class);

        String share_id = getShareId();

        // The share id is passed on only when one was found, so the dashboard never receives an
        // explicit null extra.
        if (share_id != null) {
            intent.putExtra("share_id", share_id);
        }

        startActivity(intent);

        finish();

    }

    public void hideLoginButton() {
        // Alpha, clickable and enabled are all cleared, so a fully transparent button cannot be
        // tapped.
        loginBtn.setAlpha(0);
        loginBtn.setClickable(false);
        loginBtn.setEnabled(false);
    }

    /**
     * Alpha is not restored here; the fade track on the button controls how visible it is.
     */
    public void showLoginButton() {
        loginBtn.setClickable(true);
        loginBtn.setEnabled(true);
    }

    public void resumeAutoScroll() {
        cancelAutoScroll();
        autoScrollEnabled = true;
        scheduleAutoScroll();
    }

    public void pauseAutoScroll() {
        scrollHandler.removeCallbacksAndMessages(null);
        wowo.setScrollDuration(2000);
        cancelAutoScroll();
        autoScrollEnabled = false;
    }

    public void addFloatingIcon(final ImageView note, final RelativeLayout musicWavesView) {
        // Notes are 20..24 dp square and are converted to pixels for the layout params.
        int dp = new Random().nextInt(5) + 20;
        int p = AppUtils.dpToPx(this, dp);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(p, p);
        note.setLayoutParams(params);
        // A hardware layer makes the translation and alpha animations cheaper; it is dropped again
        // when the note is removed.
        note.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        musicWavesView.addView(note);

        // nextInt() may be negative, so a lies in -0.9..0.9; only its magnitude is used. For a =
        // -0.5 the duration is (8 + 1 - 1) * 1000 = 8000 ms, so durations range from 7000 to 8800
        // ms.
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
                // The wobble path gets the same duration as the slide set, so the note is removed
                // from the container when both have run their course.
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
