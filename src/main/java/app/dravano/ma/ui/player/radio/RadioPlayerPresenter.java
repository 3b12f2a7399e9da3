/*
 * Drives the radio player screen. An attached view receives the show schedule, playback, react,
 * sleep-timer and ad updates, and user actions are routed to the radio controller, sleep timer,
 * auth and navigation helpers. attachView starts a repeating show refresh and an ad timer and
 * registers with the event bus, the radio controller and the sleep timer. detachView undoes all of
 * these, so each attach must be paired with a detach. The nullable view field is checked in every
 * callback, so work that fires after detach updates nothing.
 */
package app.dravano.ma.ui.player.radio;

import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.ui.player.PlayerEventListener;
import app.dravano.media.ui.player.liveBroadcast.PlayerBridge;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.Message;
import ma.dravano.model.RadioShow;
import ma.dravano.model.User;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.advertisement.AdvertisementSetting;
import ma.dravano.model.event.GetMessagesEvent;
import ma.dravano.model.event.NewMessageEvent;
import ma.dravano.model.event.ReactStatusEvent;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.SleepTimerListener;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RadioPlayerPresenter implements SleepTimerListener, RadioPlayerController.RadioStateListener {
  private final AnalyticsManager analyticsManager;
  private final PlaybackPreferences luxePreferences;
  private final ShowRepository showsRepository;
  private final RadioPlayerController radioPlayerManager;
  private final EventBus eventBus;
  private final AdvertisementRepository advertisementRepository;
  private final AuthManager authManager;
  private final SleepTimerManager sleepTimer;
  private final SocketConnection socketConnection;
  /**
   * Period of the show refresh timer, in seconds.
   */
  private final int refreshIntervalSeconds;
  private final FirebaseAnalytics firebaseAnalytics;
  private final PlayerEventListener bigPlayerOpener;
  private final app.scheduler.Scheduler appExecutor;
  private final PlayerBridge broadcastPlayerBridge;
  /**
   * Null before attachView and after detachView. Every callback reads it into a local and checks
   * for null first.
   */
  private RadioPlayerView view;
  /**
   * Subscription of the repeating show refresh. It is replaced on each start and set to null when
   * stopped.
   */
  private Disposable tickDisposable;
  /**
   * Last show seen by setCurrentShow. It is compared there to decide whether the ad timer must
   * restart.
   */
  private RadioShow currentShow;
  /**
   * Holds the show-loading subscriptions until detachView clears them.
   */
  private final CompositeDisposable disposables;
  /**
   * At most one ad timer is live at a time, because scheduleAds always cancels the previous one
   * first.
   */
  private Disposable adDisposable;

    /**
     * Reached only from ad timer ticks. Passes the advertisement id with the fixed event code 2.
     */
    private final void trackTimerEvent(int adId) {
    this.analyticsManager.addAdvertisementEvent(adId, 2);
  }

  private final void setCurrentShow(RadioShow show) {
    RadioShow previousShow = this.currentShow;
    // Restarts ads while no show has been stored yet, even if the new show is null, or when a
    // non-null show differs by equals. Example: stored A, new null: nothing happens and A is kept.
    // Stored null, new null: ads are rescheduled on every refresh until a show arrives.
    if(previousShow == null || show != null && !Intrinsics.areEqual(show, previousShow)) {
      this.scheduleAds();
      this.currentShow = show;
    }

  }

  /**
   * Also shows the react prompt on each call, including every reschedule and detach, not only on a
   * real cancel.
   */
  private final void cancelAdSchedule() {
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.showReactPrompt();
    }

    Disposable disposable = this.adDisposable;
    if(disposable != null) { disposable.dispose(); }

    this.adDisposable = null;
  }

  private final void fetchShows() {
    // Each call starts a new load, and its disposable joins the composite until detach. On
    // success, the repository's current show is used rather than the loaded list. On error, the
    // view shows the throwable's localized message.
    Disposable subscription = this.showsRepository.loadShows(false).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new Consumer<List<RadioShow>>() {
      @Override
      public final void accept(List<RadioShow> shows) {
        RadioShow currentShow = showsRepository.getCurrentShow();
        setCurrentShow(currentShow);
        pushPlayerState();
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable throwable) {
        RadioPlayerView it = view;
        if(it != null) {
          String message = throwable.getLocalizedMessage();
          it.showError(message);
        }

      }
    });
    this.disposables.add(subscription);
  }

  private final void pushPlayerState() {
    RadioShow currentShow = this.showsRepository.getCurrentShow();
    List<RadioShow> futureShows = this.showsRepository.getFutureShows();
    // If there is no current show or no future shows, nothing is pushed and the view keeps its
    // previous state.
    if(currentShow != null && !futureShows.isEmpty()) {
      RadioPlayerView currentView = this.view;
      if(currentView != null) {
        currentView.showPlayerState(currentShow, futureShows, this.radioPlayerManager.isRadioOn(), this.radioPlayerManager.isRadioPlaying(), this.socketConnection.isVideoReactActive());
      }
    }

  }

  // Periodically shows image ads for the current show while the radio can play.
  private final void scheduleAds() {
    // Cancelling first keeps a single ad timer. It also means that when the conditions below fail,
    // ads simply stop.
    this.cancelAdSchedule();
    final RadioShow show = this.showsRepository.getCurrentShow();
    if(show != null && this.radioPlayerManager.canPlayRadio()) {
      final AdvertisementSetting adSetting = this.advertisementRepository.getAdvertisementSetting();
      if(adSetting != null) {
        // The interval first fires after the show delay, then at each frequency, both in
        // milliseconds. Example: a 5000 delay and a 60000 frequency give ticks at 5 s, 65 s, 125
        // s. observeOn moves each tick to the main thread before the view is touched.
        this.adDisposable = io.reactivex.Observable.interval(adSetting.getRadioImageAdShowDelay(), adSetting.getRadioImageFrequency(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
          @Override
          public final void accept(Long tick) {
            // The show was captured when scheduling. A new current show reaches here only through
            // a reschedule from setCurrentShow or onRadioStateChanged.
            Advertisement advertisement = advertisementRepository.getRadioShowAdvertisement(show.getId());
            if(advertisement != null) {
              RadioPlayerView currentView = view;
              if(currentView != null) {
                // The event is recorded only when an ad exists and a view is attached, so ticks
                // without a display are not counted.
                trackTimerEvent(advertisement.getId());
                currentView.showAdvertisement(0, adSetting.getRadioImageAdShowDuration(), advertisement);
              }
            }
          }
        }, ErrorLogConsumer.INSTANCE);
      }
    }

  }

  private final void updateSleepTimer() {
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.setProgress(this.sleepTimer.getProgressPercent());
    }

  }

  /**
   * Stops any earlier timer so that repeated starts do not stack. The zero initial delay runs the
   * first fetchShows immediately, then once every refreshIntervalSeconds.
   */
  private final void startProgressTimer() {
    this.stopProgressTimer();
    tickDisposable = io.reactivex.Observable.interval(0L, refreshIntervalSeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
      @Override
      public final void accept(Long tick) {
        fetchShows();
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable throwable) {
        RadioPlayerView currentView = view;
        if(currentView != null) {
          String message = throwable.getLocalizedMessage();
          currentView.showError(message);
        }

      }
    });
  }

  private final void stopProgressTimer() {
    Disposable disposable = this.tickDisposable;
    if(disposable != null) {
      disposable.dispose();
    }

    this.tickDisposable = null;
  }

  /**
   * The view is set to null last, because cancelAdSchedule still calls showReactPrompt on it. The
   * earlier steps stop every timer and listener that would otherwise call back into this
   * presenter.
   */
  public void detachView() {
    this.stopProgressTimer();
    this.cancelAdSchedule();
    this.eventBus.unregister(this);
    this.radioPlayerManager.removeListener(this);
    this.sleepTimer.setSleepTimerListener((SleepTimerListener)null);
    this.disposables.clear();
    this.view = null;
  }

  public void attachView(RadioPlayerView view) {
    // The view is set before the calls below, so the immediate first refresh, the react status and
    // the sleep timer progress all reach it.
    this.view = view;
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.setSavedPreference(this.luxePreferences.isPlayerShouldJump());
    }

    this.startProgressTimer();
    this.scheduleAds();
    // Passes the last cached status. That argument is not read, and the handler queries the socket
    // itself, then pushes the player state.
    this.onReactStatusEvent(this.socketConnection.getLastReactStatus());
    this.updateSleepTimer();
    this.sleepTimer.setSleepTimerListener(this);
    // greenrobot EventBus throws if this object is already registered, so attachView must not run
    // twice without detachView in between.
    this.eventBus.register(this);
    this.radioPlayerManager.addListener(this);
  }

  public final void onShowSelected(RadioShow radioShow) {
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.showShow(radioShow);
    }

  }

  public final void showAdvertisement(final Advertisement advertisement) {
    this.bigPlayerOpener.minimizeBigPlayer();
    // The ad handler runs 400 ms after the minimize request, on the app scheduler, not
    // immediately.
    this.appExecutor.postDelayed(new Runnable() {
      @Override
      public final void run() {
        bigPlayerOpener.onAdClick(advertisement);
      }
    }, 400L);
  }

  public final void onSleepTimeSelected(SleepTimerOption sleepTime) {
    // Progress is refreshed right away rather than waiting for the next state callback.
    this.sleepTimer.setState(sleepTime);
    this.updateSleepTimer();
  }

  public final void openBigPlayer() {
    this.bigPlayerOpener.closePanelOrCollapsePlayer();
  }

  public final void onInfoShowClicked() {
    this.firebaseAnalytics.logEvent("open_info_show_by_big_player", null);
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      // The current show may be null here, and it is passed to the view as is.
      currentView.showShow(this.showsRepository.getCurrentShow());
    }

  }

  public final void onTrackListClicked() {
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.showFeedback();
    }

  }

  /**
   * In order: mark the broadcast bridge as buffering, switch the radio to video mode, then ask the
   * player to refresh.
   */
  public final void startBroadcastPlayback() {
    this.broadcastPlayerBridge.setBuffering(true);
    this.radioPlayerManager.setVideoMode(true);
    this.bigPlayerOpener.onRefresh();
  }

  public final void onHeaderClicked() {
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.showBroadcast();
    }

  }

  /**
   * A radio state change can change canPlayRadio, so the ad timer is re-evaluated along with the
   * pushed state.
   */
  @Override
  public void onRadioStateChanged() {
    this.pushPlayerState();
    this.scheduleAds();
  }

  public final void onBackClicked() {
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.showInfo();
    }

  }

  /**
   * Sleep timer callback; it only refreshes the progress shown.
   */
  @Override
  public void onStateChanged() {
    this.updateSleepTimer();
  }

  public final void disableAutoplay() {
    // attachView reads this same preference and passes it to the view.
    this.luxePreferences.setPlayerShouldJump(false);
  }

  public final void showSleepTimer() {
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.showSleepTimer(this.sleepTimer.getState());
    }

  }

  /**
   * The radio is started before any check, so it plays even when a prompt follows. Without react
   * status the login prompt is shown. With react status the result depends on the user: anonymous
   * shows tracks, a user with a name gets the name prompt, any other user gets the auth dialog. If
   * there is no user, nothing is shown.
   */
  public final void onReactClicked() {
    this.firebaseAnalytics.logEvent("open_react_from_radio_screen", null);
    if(!this.radioPlayerManager.isRadioOn()) {
      this.radioPlayerManager.startRadio();
    }

    if(!this.socketConnection.isReactStatus()) {
      RadioPlayerView currentView = this.view;
      if(currentView != null) {
        currentView.showLoginPrompt();
      }

    } else {
      User user = this.authManager.getUser();
      if(user != null) {
        RadioPlayerView currentView = this.view;
        if(currentView != null) {
          if(user.isAnonymousUser()) {
            currentView.showTracks();
          } else if(user.hasUserName()) {
            currentView.showUserNamePrompt();
          } else {
            currentView.showAuthDialog();
          }
        }
      }

    }
  }

  public final void togglePlayback() {
    if(this.radioPlayerManager.isRadioOn()) {
      this.radioPlayerManager.stopRadio();
    } else {
      this.radioPlayerManager.startRadio();
    }

  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onGetMessagesEvent(GetMessagesEvent getMessagesEvent) {
    // Sorts the event's own list in place by the messages' natural order. The refresh happens only
    // when the last element after sorting is active, and an empty list is ignored.
    List messages = getMessagesEvent.getMessages();
    if(!messages.isEmpty()) {
      kotlin.collections.CollectionsKt.sort(messages);
      Message lastMessage = (Message)messages.get(messages.size() - 1);
      if(lastMessage.isMessageActive()) {
        RadioPlayerView currentView = this.view;
        if(currentView != null) {
          currentView.refreshMessages();
        }
      }
    }

  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onNewMessageEvent(NewMessageEvent newMessageEvent) {
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.refreshMessages();
    }

  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onReactStatusEvent(ReactStatusEvent reactStatusEvent) {
    // The event argument is not read. The status comes from the socket, so a null event from
    // attachView works the same way.
    RadioPlayerView currentView = this.view;
    if(currentView != null) {
      currentView.setPlaying(this.socketConnection.isReactStatus());
    }

    this.pushPlayerState();
  }

  /**
   * Only stores the collaborators. No timer or subscription starts until attachView.
   */
  public RadioPlayerPresenter(AnalyticsManager analyticsManager, PlaybackPreferences luxePreferences, ShowRepository showsRepository, RadioPlayerController radioPlayerManager, EventBus eventBus, AdvertisementRepository advertisementRepository, AuthManager authManager, SleepTimerManager sleepTimer, SocketConnection socketConnection, int refreshIntervalSeconds, FirebaseAnalytics firebaseAnalytics, PlayerEventListener bigPlayerOpener, app.scheduler.Scheduler appExecutor, PlayerBridge broadcastPlayerBridge) {
    this.analyticsManager = analyticsManager;
    this.luxePreferences = luxePreferences;
    this.showsRepository = showsRepository;
    this.radioPlayerManager = radioPlayerManager;
    this.eventBus = eventBus;
    this.advertisementRepository = advertisementRepository;
    this.authManager = authManager;
    this.sleepTimer = sleepTimer;
    this.socketConnection = socketConnection;
    this.refreshIntervalSeconds = refreshIntervalSeconds;
    this.firebaseAnalytics = firebaseAnalytics;
    this.bigPlayerOpener = bigPlayerOpener;
    this.appExecutor = appExecutor;
    this.broadcastPlayerBridge = broadcastPlayerBridge;
    this.disposables = new CompositeDisposable();
  }

  /**
   * Callbacks from the presenter to the screen. All of them run on the main thread: from
   * observeOn, from ThreadMode.MAIN, or from the caller's thread.
   */
  public interface RadioPlayerView {
    void showError(String message);

    void showShow(RadioShow show);

    void showInfo();

    void showSleepTimer(SleepTimerOption sleepTime);

    void showFeedback();

    void showTracks();

    void showPlayerState(RadioShow currentShow, List<? extends RadioShow> futureShows, boolean radioOn, boolean radioPlaying, boolean videoReactActive);

    void refreshMessages();

    void showBroadcast();

    void showLoginPrompt();

    void showAuthDialog();

    void showUserNamePrompt();

    void setProgress(float progress);

    void showAdvertisement(int delay, int duration, Advertisement advertisement);

    void setPlaying(boolean playing);

    void setSavedPreference(boolean savedPreference);

    void showReactPrompt();
  }
}
