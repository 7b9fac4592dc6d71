/*
 * Plays one yoga course video on a key-driven screen, with a cover image and title over it for the
 * first 3500 ms and a tip for 10000 ms after that. On a fresh start, each value from the timer
 * subscription calls updateProgress, which loads the video, keeps it paused behind the cover and
 * then reveals it. When the intent carries a saved time, the interrupt dialog is shown first, and
 * the subscription starts only when the dialog calls back through onContinue or onRestartTraining.
 * The playback position is kept in lastPosition and applied on the next onPlaying while needSeek
 * is set. onFinish builds a CourseRecord and hands it to the presenter, whose callbacks close the
 * screen.
 */
package com.dalsaria.health.fitness.ui.yoga;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ag;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitFrameLayout;
import com.dalsaria.health.fitness.control.layout.FitLinearLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.archive.TextUtil;
import com.dalsaria.health.fitness.provider.course.CourseRecord;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.yoga.dialog.FeedbackInterruptDialog;
import com.dalsaria.health.fitness.ui.yoga.dialog.TrainingMenuDialog;
import com.dalsaria.health.fitness.ui.yoga.view.YogaVideoView;
import com.dalsaria.health.fitness.util.PlayerHelper;
import com.dalsaria.hqplayer.constant.PlayerState;

import d.a.c.c_2;
import d.a.y;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class YogaTrainingActivity extends PayActivity implements YogaContract.TrainingView,
        FeedbackInterruptDialog.FeedbackInterruptListener,
        YogaVideoView.PlaybackStateListener {
    /**
     * 上次训练的时间
     */
    public static final String EXTRA_LAST_TIME = "extra_last_time";
    /**
     * 课程信息
     */
    public static final String EXTRA_COURSE_INFO = "extra_course_info";
    public static final String EXTRA_THEME_TYPE = "extra_theme_type";
    /**
     * 课程计划
     */
    public static final String EXTRA_TRAINING_INFO = "extra_training_info";
    /**
     * elapsedTime must reach this value before the cover is removed and before seeking, play/pause
     * and the back dialog are allowed. It is also a switch case label in updateProgress, where it
     * only matches if it stays a multiple of 500.
     */
    private static final int START_DELAY_MS = 3500;
    private YogaVideoView videoView;
    private FitFrameLayout prepareLayout;
    private FitTextView titleText;
    private FitImageView firstFrameView;
    private FitImageView maskView;

    private TrainingInfo trainingInfo;
    private TrainingInfo.InfoBean.Action action;
    private String themeType;
    /**
     * Playback position in ms to resume from. It is -1 when the intent lacks EXTRA_LAST_TIME, and
     * a positive value makes onCreate show the interrupt dialog.
     */
    private long lastPosition;

    /**
     * Milliseconds counted by updateProgress in steps of 500. The key handlers compare it to
     * START_DELAY_MS to tell whether the cover is still up.
     */
    private long elapsedTime;
    /**
     * Set once the tip has been hidden at 13500 ms. From then on, onPaused shows the tip again and
     * onPlaying hides it.
     */
    private boolean tipShown;
    private FitLinearLayout tipLayout;
    /**
     * Set when the URL is loaded at 500 ms, so that the first onPlaying pauses the video behind
     * the cover until updateProgress resumes it at START_DELAY_MS.
     */
    private boolean pendingStart;
    private y<Long> timer;
    private c_2 timerDisposable;
    /**
     * When true, the next onPlaying seeks to lastPosition. It starts true so that a saved time
     * from the intent is applied on first playback.
     */
    private boolean needSeek = true;

    /**
     * Puts both entities, the resume time and the theme type into the extras that onCreate reads
     * back under the same keys.
     */
    public static void start(Context context, TrainingInfo trainingInfo, TrainingInfo.InfoBean.Action info, long lastTime, String themeType) {
        Intent intent = new Intent(context, YogaTrainingActivity.class);
        intent.putExtra(EXTRA_TRAINING_INFO, trainingInfo);
        intent.putExtra(EXTRA_LAST_TIME, lastTime);
        intent.putExtra(EXTRA_COURSE_INFO, info);
        intent.putExtra(EXTRA_THEME_TYPE, themeType);
        context.startActivity(intent);
    }

    @Inject
    YogaTrainingPresenter presenter;

    @Override
    protected void onCreate(@ag Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga_training);
        // Injection has to run before attach, because presenter is the field that injection sets.
        createComponent().inject(this);
        presenter.attach(this);
        // Looping stays off while this screen is open; onDestroy switches it back on.
        PlayerHelper.setLooping(false);

        // Views must be bound before the intent branch below, because it calls videoView.stop and
        // fills the cover views.
        bindViews();

        Intent intent = getIntent();
        trainingInfo = (TrainingInfo) intent.getSerializableExtra(EXTRA_TRAINING_INFO);
        lastPosition = intent.getLongExtra(EXTRA_LAST_TIME, -1);
        action = (TrainingInfo.InfoBean.Action)intent.getSerializableExtra(EXTRA_COURSE_INFO);
        themeType = intent.getStringExtra(EXTRA_THEME_TYPE);
        // A positive saved time means an earlier session was interrupted. Playback is stopped and
        // the interrupt dialog shows that time, and no timer subscription is started here.
        if(lastPosition > 0){
            videoView.stop();
            FeedbackInterruptDialog dialog = new FeedbackInterruptDialog(this, 2, this);
            dialog.setPlanTitle(trainingInfo.getInfo().getTitle());
            dialog.setCourseTitle(action.getTitle());
            dialog.setElapsedTime(lastPosition);
            dialog.show();
        } else {
            // Each value calls updateProgress. The handle passed to a is kept in timerDisposable,
            // which is used at 13500 ms and in onDestroy.
            timer = y.a(0L, 500L, TimeUnit.MILLISECONDS);
            timer.a(RxTransforms.uiScheduler())
                    .d(new SafeSingleObserver<Long>() {
                        @Override
                        public void onValue(Long aLong) {
                            updateProgress();
                        }

                        @Override
                        public void a(c_2 disposable) {
                            timerDisposable = disposable;
                        }
                    });
        }

        //霸屏部分
        prepareLayout.setVisibility(View.VISIBLE);
        prepareLayout.setBackgroundResource(R.drawable.shape_mask);
        // With a null action or an empty cover URL, firstFrameView keeps whatever the layout gives
        // it.
        if(action!=null && !TextUtils.isEmpty(action.getCoverpic())){
            com.bumptech.glide.l.a(this)
                    .a(action.getCoverpic())
                    .e()
                    .d(R.drawable.bg_training_default)
                    .j(R.drawable.bg_training_default)
                    .a(firstFrameView);
        }
        if(action!=null && !TextUtil.isEmpty((CharSequence) action.getTitle())){
            titleText.setText(action.getTitle());
        }

    }


    /**
     * Runs on the UI scheduler as given by RxTransforms, so view calls here depend on that
     * scheduler. The video is loaded at 500 ms, revealed at 3500 ms and the tip hidden at
     * 13500 ms, after which the timer is disposed and elapsedTime stops growing.
     */
    private void updateProgress() {
        // elapsedTime rises by exactly 500 per call, so each case fires once: call 1 gives 500 and
        // loads the URL, call 7 gives 3500 and reveals the video, and call 27 gives 13500 and ends
        // the tip.
        elapsedTime += 500;
        maskView.setVisibility(View.VISIBLE);
        switch ((int)elapsedTime){
            case 500:
                videoView.stop();
                // Setting pendingStart makes onPlaying pause the newly loaded video at once, so it
                // waits under the cover until START_DELAY_MS.
                videoView.setVideoUrl(action.getVideourl());
                pendingStart = true;
            break;
            case START_DELAY_MS:
                titleText.setVisibility(View.GONE);
                prepareLayout.setVisibility(View.GONE);
                // Resumes only from the paused state that onPlaying put the video in.
                if(videoView.getPlayerState()==PlayerState.PLAYER_STATE_PAUSED) {
                    videoView.resume();
                }
                tipLayout.setVisibility(View.VISIBLE);
                break;
            case (START_DELAY_MS + 10000):
                // This is null if the subscription has not yet passed its handle to a.
                if (timerDisposable != null) {
                    timerDisposable.az_();
                }
                tipLayout.setVisibility(View.GONE);
                tipShown = true;
                break;
        }
    }

    private void bindViews() {
        videoView = findViewById(R.id.activity_training_video_view);
        videoView.setOnVideoViewListener(this);
        prepareLayout = findViewById(R.id.activity_training_prepare_ffl);
        firstFrameView = findViewById(R.id.activity_training_first_frame_iv);
        maskView = findViewById(R.id.activity_training_mask_iv);
        titleText = findViewById(R.id.activity_training_prepare_tv);
        tipLayout = findViewById(R.id.activity_training_video_tip_ll);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing left or right calls seekToProgress after the fastForward or rewind calls made
        // while the key was down. Both keys are consumed here, and every other key goes to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                videoView.seekToProgress();
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Seeking is ignored while the cover is up, that is while elapsedTime is below
                // 3500.
                if(elapsedTime >= START_DELAY_MS) {
                    videoView.fastForward();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if(elapsedTime >= START_DELAY_MS) {
                    videoView.rewind();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back always pauses and stores the position. Before START_DELAY_MS it closes the
                // screen directly; after that it shows the interrupt dialog with the stored
                // position.
                videoView.pause();
                saveCurrentPosition();
                if (elapsedTime >= START_DELAY_MS) {
                    FeedbackInterruptDialog dialog = new FeedbackInterruptDialog(this, 3, this);
                    dialog.setPlanTitle(trainingInfo.getInfo().getTitle());
                    dialog.setCourseTitle(action.getTitle());
                    dialog.setElapsedTime(lastPosition);
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (elapsedTime >= START_DELAY_MS) {
                    // Enter or center toggles between playing and paused once the cover is gone,
                    // and pausing also stores the position. Any other player state is left alone.
                    switch (videoView.getPlayerState()) {
                        case PLAYER_STATE_PLAYING_SHOW:
                        case PLAYER_STATE_PLAYING_CLEAR:
                            videoView.pause();
                            lastPosition = videoView.getCurrentPosition();
                            break;
                        case PLAYER_STATE_PAUSED:
                            videoView.resume();
                            break;
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // Choosing a player stores it through the presenter, saves the position, sets
                // needSeek and reloads the URL, so the next onPlaying seeks back to the same point
                // in the new player.
                TrainingMenuDialog menuDialog = new TrainingMenuDialog(this, presenter.getPlayerType());
                menuDialog.setPlayerSelectListener( playerType -> {
                    presenter.switchPlayer(playerType);
                    lastPosition = videoView.getCurrentPosition();
                    needSeek = true;
                    videoView.stop();
                    videoView.setVideoUrl( action.getVideourl());
                });
                menuDialog.show();
                // Unlike the other handled keys, menu still passes the event to the superclass and
                // returns its result.
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A nonzero position means playback ran before the pause. The player is stopped and the
        // URL reloaded through post, with needSeek set so onPlaying seeks to the lastPosition
        // saved in onPause.
        if(videoView.getCurrentPosition()!=0) {
            needSeek = true;
            videoView.stop();
            videoView.post(() -> {
                videoView.setVideoUrl(action.getVideourl());
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only when it is nonzero, so a player that is already stopped does
        // not overwrite lastPosition with 0.
        if (videoView.getCurrentPosition() != 0) {
            saveCurrentPosition();
        }
        videoView.stop();
    }

    @Override
    protected void onDestroy() {
        // Restores the looping that onCreate switched off, then releases the timer handle if one
        // was received.
        PlayerHelper.setLooping(true);
        if (timerDisposable != null) {
            timerDisposable.az_();
        }
        super.onDestroy();
    }

    private void saveCurrentPosition() {
        lastPosition = videoView.getCurrentPosition();
    }

    @Override
    public void onPlaybackCompleted() {
        // On completion, the interrupt dialog gets the video's total duration instead of an
        // elapsed time.
        FeedbackInterruptDialog dialog = new FeedbackInterruptDialog(this, 1, this);
        dialog.setPlanTitle(trainingInfo.getInfo().getTitle());
        dialog.setCourseTitle(action.getTitle());
        dialog.setTotalDuration(videoView.getDuration());
        dialog.show();
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlaying() {
        // pendingStart is handled first so the first load stays paused. needSeek is cleared before
        // seekTo so one load seeks at most once, and a lastPosition of 0 plays from the start with
        // no seek.
        if(pendingStart){
            pendingStart = false;
            videoView.pause();
        }
        if(needSeek) {
            needSeek = false;
            if(lastPosition != 0) {
                videoView.seekTo(lastPosition);
            }
        }
        // After the tip period, playing hides the tip and onPaused shows it again.
        if(tipShown) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaused() {
        if(tipShown) {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchReleased() {

    }

    /**
     * Fills the CourseRecord as follows: the title takes the info id, progress takes the finish
     * status, start time takes the trained ms, calories take the action id, end time takes the
     * power share, and score takes the player type ordinal.
     */
    @Override
    public void onFinish(int finishStatus) {
        TrainingInfo.InfoBean info = trainingInfo.getInfo();
        CourseRecord record = new CourseRecord();
        record.setTitle(info.getId());
        record.setProgress(finishStatus);
        // Status 1 counts the whole action, with its duration string parsed and multiplied by
        // 1000, so "600" gives 600000. A non-numeric string throws NumberFormatException. Any
        // other status uses lastPosition.
        if(finishStatus == 1) {
            record.setStartTime(Long.parseLong(action.getDuration())*1000);
        } else {
            record.setStartTime(lastPosition);
        }
        // Switching on a null themeType, for example when the intent had no EXTRA_THEME_TYPE,
        // throws NullPointerException. Values other than the four listed leave calories, heart
        // rate and steps unset.
        switch (themeType) {
            case "3":
            case "6":
                record.setCalories(Integer.valueOf(action.getId()));
                record.setHeartRate(Integer.valueOf(1));
                break;
            case "4":
            case "7":
                record.setCalories(Integer.valueOf(action.getId()));
                record.setSteps(Integer.valueOf(1));
                break;
        }
        Long duration = trainingInfo.getInfo().getDuration();
        // A null or zero planned duration stores 0 instead of dividing by it.
        if (duration != null && duration != 0) {
            // Scales power by the time trained over planned duration, e.g. power 200, trained
            // 6000, duration 12000 gives 100.
            record.setEndTime(info.getPower() * record.getStartTime() / duration);
        } else {
            record.setEndTime(0L);
        }

        // getPlayerType reads the stored selection, so the score is the ordinal of the player
        // chosen at the time of saving.
        record.setScore( presenter.getPlayerType().ordinal());

        // A record is saved only past 1000 ms of progress or on full completion, and otherwise the
        // screen just closes. After saving, the presenter closes the screen through
        // onTrainingAborted or onTrainingError.
        if (lastPosition > 1000 || finishStatus == 1) {
            presenter.saveRecord(record);
        } else {
            finish();
        }
    }

    @Override
    public void onRestartTraining() {
        // Restart clears needSeek so playback begins at 0 rather than lastPosition, then starts a
        // new timer subscription in the same way as onCreate.
        needSeek = false;
        videoView.stop();

        timer = y.a(0L, 500L, TimeUnit.MILLISECONDS);
        timer.a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Long>() {
                    @Override
                    public void onValue(Long aLong) {
                        updateProgress();
                    }

                    @Override
                    public void a(c_2 disposable) {
                        timerDisposable = disposable;
                    }
                });
    }

    @Override
    public void onContinue() {
        // When reached from the dialog opened in onCreate, needSeek is still true from its initial
        // value. The first onPlaying after the URL loads at 500 ms therefore seeks to the saved
        // time.
        timer = y.a(0L, 500L, TimeUnit.MILLISECONDS);
        timer.a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Long>() {
                    @Override
                    public void onValue(Long aLong) {
                        updateProgress();
                    }

                    @Override
                    public void a(c_2 disposable) {
                        timerDisposable = disposable;
                    }
                });
    }

    @Override
    public void onResumeTraining() {
        // Resumes the player that the back key paused before the dialog opened.
        videoView.resume();
    }

    @Override
    public void onQuitBack() {
        // Also resumes the player that the back key paused.
        videoView.resume();
    }

    @Override
    public void onRestartBack() {
        finish();
    }

    @Override
    public void onTrainingAborted() {
        // Called by the presenter once saveRecord completes.
        finish();
    }

    @Override
    public void onTrainingError() {
        // Called by the presenter after saveRecord fails and the error toast is shown.
        finish();
    }
}
