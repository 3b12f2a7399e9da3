/*
 * Wires a LiveBroadcastFragment to its inflated layout. Each view is looked up by id under the
 * given root, checked against the expected type and stored straight into a fragment field, so
 * those fields must be non-private. Views that act as buttons also get a DebouncingOnClickListener
 * that forwards to one fragment handler. Three views are bound for clicks only and kept in no
 * field. The constructor must run after the layout is inflated, since any missing id or wrong type
 * makes it throw.
 */
package app.dravano.media.ui.player.liveBroadcast;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.ui.player.BigPlayerLayout;
import app.dravano.ma.ui.view.VideoViewLoader;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class LiveBroadcastFragment_ViewBinding  implements Unbinder {
    public LiveBroadcastFragment_ViewBinding(final LiveBroadcastFragment fragment, View sourceView) {
        // Holds whichever view currently needs both a field and a listener; each such view is
        // first found untyped, then cast, then given its listener.
        View view;
        // Throws an IllegalStateException naming the field if the id is absent or the view is not
        // a DiscreteScrollView; the quoted description exists only to build that message.
        fragment.discreteScrollView = Utils.findRequiredViewAsType(sourceView, R.id.tracksScrollView, "field 'discreteScrollView'", DiscreteScrollView.class);
        fragment.tracksView = Utils.findRequiredViewAsType(sourceView, R.id.recyclerView, "field 'tracksView'", RecyclerView.class);
        fragment.currentDuration = Utils.findRequiredViewAsType(sourceView, R.id.currentLength, "field 'currentDuration'", TextView.class);
        fragment.totalDuration = Utils.findRequiredViewAsType(sourceView, R.id.totalLength, "field 'totalDuration'", TextView.class);
        fragment.playerSeekbar = Utils.findRequiredViewAsType(sourceView, R.id.playerSeekbar, "field 'playerSeekbar'", SeekBar.class);
        // The untyped lookup is used because the plain View is needed below to attach the
        // listener; the type check happens separately in castView.
        view = Utils.findRequiredView(sourceView, R.id.playButton, "field 'playButton' and method 'onPlayClick$LuxeRadio_3_3_1_33100_release'");
        fragment.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", ImageView.class);
        // DebouncingOnClickListener shares one enabled flag across every instance, so after a
        // click, further clicks on any debounced view are dropped until the next main-loop pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              // Forwards without the clicked view, so the handler can't tell which view fired;
              // here each view gets its own handler method.
              fragment.onPlayClick();
           }
        });
        // From here to the next listener, views are only stored; even if the fragment never reads
        // one, its id is still required in the layout.
        fragment.playerLayout = Utils.findRequiredViewAsType(sourceView, R.id.playerLayout, "field 'playerLayout'", LinearLayout.class);
        fragment.blurBG = Utils.findRequiredViewAsType(sourceView, R.id.blurBG, "field 'blurBG'", ImageView.class);
        fragment.scrollViewContainer = Utils.findRequiredViewAsType(sourceView, R.id.discreteScrollViewContainer, "field 'scrollViewContainer'", ConstraintLayout.class);
        fragment.trackListIcon = Utils.findRequiredViewAsType(sourceView, R.id.trackListIcon, "field 'trackListIcon'", ImageView.class);
        fragment.titleTrack = Utils.findRequiredViewAsType(sourceView, R.id.title_track, "field 'titleTrack'", TextView.class);
        fragment.subtitleTrack = Utils.findRequiredViewAsType(sourceView, R.id.subtitle_track, "field 'subtitleTrack'", TextView.class);
        fragment.nextTrackButton = Utils.findRequiredViewAsType(sourceView, R.id.nextTrack, "field 'nextTrackButton'", ImageView.class);
        fragment.lastTrackButton = Utils.findRequiredViewAsType(sourceView, R.id.lastTrack, "field 'lastTrackButton'", ImageView.class);
        view = Utils.findRequiredView(sourceView, R.id.share, "field 'share' and method 'onShareClick$LuxeRadio_3_3_1_33100_release'");
        fragment.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onShareClick();
           }
        });
        // The field is named more although the id is moreButton; field name and id need not match,
        // only the fragment field has to exist.
        view = Utils.findRequiredView(sourceView, R.id.moreButton, "field 'more' and method 'onMoreButtonClick$LuxeRadio_3_3_1_33100_release'");
        fragment.more = Utils.castView(view, R.id.moreButton, "field 'more'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onMoreButtonClick();
           }
        });
        // Bound as a plain View with no type check, so any widget under that id is accepted.
        fragment.dividerShadow = Utils.findRequiredView(sourceView, R.id.big_player_divider, "field 'dividerShadow'");
        view = Utils.findRequiredView(sourceView, R.id.sleep_timer, "field 'sleepTimeImage' and method 'onClickSleepTimer$LuxeRadio_3_3_1_33100_release'");
        fragment.sleepTimeImage = Utils.castView(view, R.id.sleep_timer, "field 'sleepTimeImage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onClickSleepTimer();
           }
        });
        fragment.sleepTimerProgress = Utils.findRequiredViewAsType(sourceView, R.id.sleep_timer_progress, "field 'sleepTimerProgress'", ImageView.class);
        view = Utils.findRequiredView(sourceView, R.id.reactButton, "field 'reactButton' and method 'onReactClick$LuxeRadio_3_3_1_33100_release'");
        fragment.reactButton = Utils.castView(view, R.id.reactButton, "field 'reactButton'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onReactClick();
           }
        });
        fragment.sectionTitle = Utils.findRequiredViewAsType(sourceView, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
        // Matched as ProgressBar; changing the layout to another widget type breaks binding at
        // runtime, not at compile time.
        fragment.toggleProgressView = Utils.findRequiredViewAsType(sourceView, R.id.toggleProgress, "field 'toggleProgressView'", ProgressBar.class);
        fragment.broadcastProgress = Utils.findRequiredViewAsType(sourceView, R.id.broadcastProgress, "field 'broadcastProgress'", VideoViewLoader.class);
        // The container and the play icon each get their own listener, so a tap on either view
        // runs a different fragment method.
        view = Utils.findRequiredView(sourceView, R.id.broadcast_player_play_container, "field 'broadcastPlayerPlayContainer' and method 'onPlayerPlayContainerClick$LuxeRadio_3_3_1_33100_release'");
        fragment.broadcastPlayerPlayContainer = Utils.castView(view, R.id.broadcast_player_play_container, "field 'broadcastPlayerPlayContainer'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onPlayerPlayContainerClick();
           }
        });
        view = Utils.findRequiredView(sourceView, R.id.broadcast_player_play, "field 'broadcastPlayerPlay' and method 'onBroadcastPlayerPlayClick$LuxeRadio_3_3_1_33100_release'");
        fragment.broadcastPlayerPlay = Utils.castView(view, R.id.broadcast_player_play, "field 'broadcastPlayerPlay'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onBroadcastPlayerPlayClick();
           }
        });
        view = Utils.findRequiredView(sourceView, R.id.landscape, "field 'landscapeIcon' and method 'onClickLandScape$LuxeRadio_3_3_1_33100_release'");
        fragment.landscapeIcon = Utils.castView(view, R.id.landscape, "field 'landscapeIcon'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onClickLandScape();
           }
        });
        // A TextView serves as the retry control here; any view type can take a click listener.
        view = Utils.findRequiredView(sourceView, R.id.retry, "field 'retryText' and method 'onClickRetryButton$LuxeRadio_3_3_1_33100_release'");
        fragment.retryText = Utils.castView(view, R.id.retry, "field 'retryText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onClickRetryButton();
           }
        });
        fragment.bigPlayerLayout = Utils.findRequiredViewAsType(sourceView, R.id.big_player_layout, "field 'bigPlayerLayout'", BigPlayerLayout.class);
        // This listener fires only because BroadcastPlayer turns single taps into performClick
        // while consuming all touch events itself; without that, taps on the WebView would never
        // count as clicks.
        view = Utils.findRequiredView(sourceView, R.id.broad_cast_player, "field 'playerView' and method 'onBroadcastPlayerClick$LuxeRadio_3_3_1_33100_release'");
        fragment.playerView = Utils.castView(view, R.id.broad_cast_player, "field 'playerView'", BroadcastPlayer.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
           @Override
           public void doClick(View v){
              fragment.onBroadcastPlayerClick();
           }
        });
        // Bound for clicks only: the view is required but not stored, so the fragment can't reach
        // it later through a field.
        Utils.findRequiredView(sourceView, R.id.video_text, "method 'onAudioTextClick$LuxeRadio_3_3_1_33100_release'").setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onAudioTextClick();
           }
        });
        Utils.findRequiredView(sourceView, R.id.closeReact, "method 'onCloseReactPlayerClick$LuxeRadio_3_3_1_33100_release'").setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onCloseReactPlayerClick();
           }
        });
        // backArrow is likewise click-only; removing it from the layout breaks binding even though
        // no field refers to it.
        Utils.findRequiredView(sourceView, R.id.backArrow, "method 'onBackClick$LuxeRadio_3_3_1_33100_release'").setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
              fragment.onBackClick();
           }
        });
    }

    @Override
    public void unbind() {
    }
}
