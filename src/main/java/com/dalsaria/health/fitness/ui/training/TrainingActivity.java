/*
 * Screen that plays a course. onCreate injects the presenter, attaches it, binds views, reads the
 * intent and then starts setup in a fixed order. From then on the presenter calls back through
 * View2 to show the prepare, action and rest panels, counts, the seek bar and the pause state.
 * Remote keys go to the presenter, and back pauses training before asking it to exit. The paused
 * flag makes pauseTraining and resumeTraining run once per change. actions and actionIndex keep
 * what showAction or addProgressMarkers last passed in, for later tick and rest updates.
 */
package com.dalsaria.health.fitness.ui.training;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ag;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.l;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitFrameLayout;
import com.dalsaria.health.fitness.control.layout.FitLinearLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitSeekBar;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitVideoView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.training.item.TrainingTimeLineItem;
import com.dalsaria.health.fitness.ui.training.playback.TrainingPresenter;
import com.dalsaria.health.fitness.util.TimeFormatter;

import java.util.List;

import javax.inject.Inject;

/**
 * Plays a downloaded zip course. The playback presenter walks the course's timeline every 500 ms
 * and drives this screen; the remote keys are handed to the presenter.
 */
public class TrainingActivity extends PayActivity implements TrainingContract.View2 {
    /**
     * 课程信息
     */
    public static final String EXTRA_TRAINING_INFO = "extra_training_info";
    /**
     * 课程压缩包解压目录
     */
    public static final String EXTRA_DOWNLOAD_PATH = "extra_download_path";

    /**
     * putExtra only accepts the TrainingInfo because it is Serializable or Parcelable; the
     * download path is read back by the presenter's parseIntent.
     */
    public static void start(Context context, TrainingInfo trainingInfo, String downloadPath) {
        Intent intent = new Intent(context, TrainingActivity.class);
        intent.putExtra(EXTRA_TRAINING_INFO, trainingInfo);
        intent.putExtra(EXTRA_DOWNLOAD_PATH, downloadPath);
        context.startActivity(intent);
    }

    /**
     * Set by TrainingActivityMembersInjector inside createComponent().inject(this). It must be set
     * before bindViews, which registers it as a listener.
     */
    @Inject
    TrainingPresenter presenter;

    private FitVideoView videoView;
    private FitImageView backgroundView;
    private FitLinearLayout actionLayout;
    private FitTextView actionTitleText;
    private FitTextView actionCountText;
    private FitTextView timeText;
    private FitFrameLayout prepareLayout;
    private FitImageView firstFrameView;
    private FitTextView prepareText;
    private FitFrameLayout restLayout;
    private FitTextView restText;
    private FitFrameLayout pauseLayout;
    private FitTextView pauseText;
    private FitLinearLayout controlsLayout;
    private FitFrameLayout markersLayout;
    private FitSeekBar seekBar;

    private List<TrainingInfo.InfoBean.Action> actions;
    /**
     * -1 means no action has been shown yet, and onActionTick ignores ticks until showAction sets
     * a real index.
     */
    private int actionIndex = -1;
    /**
     * Last count shown for the running action; ticks repeat a count, the voice plays once.
     */
    private int lastCount = -1;
    /**
     * Built once in showRest and reused by updateCountdown, so each update only appends the time.
     */
    private String restTitle;
    /**
     * True from pauseTraining until resumeTraining. onPause and togglePlayback both check it.
     */
    private boolean paused;

    @Override
    protected void onCreate(@ag Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        // Injection must come before attach and bindViews, because both use the presenter field.
        createComponent().inject(this);
        presenter.attach(this);
        bindViews();

        presenter.parseIntent(getIntent());
        // A course whose timeline cannot be read has already closed the page.
        if (isFinishing()) {
            return;
        }
        // These steps run only for a course that parsed. The presenter receives them in exactly
        // this order, with loadInfo last.
        presenter.loadSettings();
        presenter.initPlayerState();
        presenter.startTimer();
        presenter.startPlayback();
        presenter.bindActivity(this);
        presenter.playTrainingCountdown(this);
        presenter.loadInfo();
    }

    /**
     * Both arrows share the presenter as click listener, so it must tell them apart by the View
     * passed to onClick.
     */
    private void bindViews() {
        videoView = findViewById(R.id.activity_training_video_view);
        videoView.setOnFitVideoViewListener(presenter);
        backgroundView = findViewById(R.id.activity_training_background_iv);
        actionLayout = findViewById(R.id.activity_training_action_ll);
        actionTitleText = findViewById(R.id.activity_training_action_title_tv);
        actionCountText = findViewById(R.id.activity_training_action_count_tv);
        timeText = findViewById(R.id.activity_training_time_tv);
        prepareLayout = findViewById(R.id.activity_training_prepare_ffl);
        firstFrameView = findViewById(R.id.activity_training_first_frame_iv);
        prepareText = findViewById(R.id.activity_training_prepare_tv);
        restLayout = findViewById(R.id.activity_training_rest_ffl);
        restText = findViewById(R.id.activity_training_rest_tv);
        pauseLayout = findViewById(R.id.activity_training_pause_ffl);
        pauseText = findViewById(R.id.activity_training_pause_tv);
        controlsLayout = findViewById(R.id.activity_training_controls_ll);
        markersLayout = findViewById(R.id.activity_training_markers_ffl);
        seekBar = findViewById(R.id.activity_training_seek_bar);
        findViewById(R.id.activity_training_arrow_previous_iv).setOnClickListener(presenter);
        findViewById(R.id.activity_training_arrow_next_iv).setOnClickListener(presenter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for handled keys keeps the system from acting on them too. Back never
        // reaches super, so it does not close the activity by itself. ENTER and DPAD_CENTER both
        // count as OK.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                presenter.handleOkKey(event);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                presenter.handleLeftKey(event);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                presenter.handleRightKey(event);
                return true;
            case KeyEvent.KEYCODE_MENU:
                presenter.switchPlayer();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Leaving early pauses everything and asks for feedback; back on that dialog
                // comes in as onPlayCompleted(false) and resumes.
                pauseTraining();
                presenter.exitPlayer();
                return true;
            default:
                // Any other key keeps the platform's default handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped when already paused, so a manual pause is not repeated. Also skipped while
        // finishing, so leaving through finish() does not pause the player again.
        if (!paused && !isFinishing()) {
            pauseTraining();
            presenter.pausePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        // videoView is always set here, because bindViews runs before the early return in
        // onCreate.
        presenter.stopProgressTimer();
        presenter.releaseListeners();
        presenter.releaseResources();
        videoView.release();
        super.onDestroy();
    }

    /**
     * Stops the timeline, the video, the effect sound and the background music.
     */
    private void pauseTraining() {
        // A second call does nothing. For example, onPause after a back press or a toggle pause
        // does not repeat the presenter calls.
        if (paused) {
            return;
        }
        paused = true;
        videoView.pause();
        // Both calls run on every pause, in this order. resumeTraining undoes the pause through
        // cancelCountdown, which the contract says subscribes the ticks again.
        presenter.stopProgressTimer();
        presenter.startProgressTimer();
        presenter.pausePlayback();
    }

    private void resumeTraining() {
        if (!paused) {
            return;
        }
        paused = false;
        // These undo what pauseTraining stopped, the ticks and the background music, before
        // resumePlayer brings the video back.
        presenter.cancelCountdown();
        presenter.pauseCountdown();
        // Ends in resetPlaybackState, which restarts the video.
        presenter.resumePlayer();
    }

    /**
     * Reps for a counted action, seconds for a timed one.
     */
    private int amountOf(TrainingInfo.InfoBean.Action action) {
        // Only actiontype 1 counts reps; any other type is treated as timed. stay is in
        // milliseconds, so 45000 gives 45 and 1999 gives 1 after integer division.
        return action.getActiontype() == 1 ? action.getTrainnum() : action.getStay() / 1000;
    }

    @Override
    public void showActionInfo(TrainingInfo.InfoBean.Action action) {
        // The prepare panel stays up until showAction hides it. A null or empty cover leaves
        // whatever image firstFrameView already shows.
        prepareLayout.setVisibility(View.VISIBLE);
        prepareText.setText(action.getTitle());
        if (!TextUtils.isEmpty(action.getCoverpic())) {
            l.c(this).a(action.getCoverpic()).a(firstFrameView);
        }
    }

    @Override
    public void showAction(TrainingInfo.InfoBean info, TrainingTimeLineItem item, int actionIndex) {
        // Stores the list and index that onActionTick and showRest use later. lastCount goes back
        // to -1 so the new action's first tick of 0 is shown.
        this.actions = info.getActionList();
        this.actionIndex = actionIndex;
        lastCount = -1;
        TrainingInfo.InfoBean.Action action = actions.get(actionIndex);
        prepareLayout.setVisibility(View.GONE);
        restLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        // Example: index 2 of 5 actions gives "3/5" followed by two spaces and the title. The
        // count line then reads 0 out of amountOf.
        actionTitleText.setText((actionIndex + 1) + "/" + actions.size() + "  " + action.getTitle());
        actionCountText.setText("0/" + amountOf(action));
        if (item.getModel().getBackground() != null) {
            l.c(this).a(item.getTitle()).a(backgroundView);
        }
        // Stopping first means every action starts its video from a stopped player.
        videoView.stopPlay();
        videoView.play(item.getSubtitle());
    }

    @Override
    public void showRest(TrainingTimeLineItem item, int actionIndex, int actionCount) {
        restTitle = "休息一下";
        // Needs actions from an earlier showAction or addProgressMarkers. When actions is null, or
        // the finished action is the last one (index 4 of 5), only the rest line is shown.
        if (actions != null && actionIndex + 1 < actionCount) {
            restTitle += "\n下一个动作：" + actions.get(actionIndex + 1).getTitle();
        }
        restText.setText(restTitle);
        restLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCountdown(int restElapsed, long playbackTime) {
        // The whole text is rebuilt from restTitle each time, so the time replaces the previous
        // one instead of piling up. playbackTime is not shown here.
        restText.setText(restTitle + "\n" + TimeFormatter.format(restElapsed));
    }

    @Override
    public void updatePrepareCountdown(long playbackTime) {
        timeText.setText(TimeFormatter.format(playbackTime));
    }

    @Override
    public void onActionTick(int index) {
        // Ticks before any action and ticks that repeat the last count change nothing and record
        // nothing.
        if (actionIndex < 0 || index == lastCount) {
            return;
        }
        lastCount = index;
        actionCountText.setText(index + "/" + amountOf(actions.get(actionIndex)));
        // A count of 0 is displayed but never recorded. Example: ticks 0, 0, 1, 1, 2 record 1 and
        // 2 once each.
        if (index > 0) {
            presenter.recordActionProgress(this, index);
        }
    }

    @Override
    public void updateActionProgress(int actionElapsed, TrainingInfo.InfoBean.Action action) {
        // Elapsed time grows by 500 per tick, so exactly one tick lands in [0, 500): the
        // action's broadcast point, where its countdown voice starts.
        if (actionElapsed >= 0 && actionElapsed < 500) {
            presenter.prepareAction(this);
        }
        // Runs on every update, inside or outside the broadcast window, with the index stored by
        // showAction rather than the action argument.
        presenter.playActionAt(actionIndex);
    }

    @Override
    public void hideActionViews() {
        // Prepare and pause panels are left as they are; only the action, rest and control views
        // are hidden.
        actionLayout.setVisibility(View.GONE);
        restLayout.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        videoView.pause();
    }

    @Override
    public void playVideoDelayed(String videoPath) {
        if (videoPath != null) {
            // Posting defers play until the view's message queue runs, after pending layout. A
            // null path plays nothing.
            videoView.post(() -> videoView.play(videoPath));
        }
    }

    /**
     * Puts a thin mark on the seek bar where each action after the first begins, using the same
     * duration rule as the seek bar's maximum.
     */
    @Override
    public void addProgressMarkers(List<TrainingInfo.InfoBean.Action> actions) {
        this.actions = actions;
        // Posted so that getWidth() is read after layout; read earlier, it could still be 0.
        markersLayout.post(() -> {
            long total = 0;
            long[] starts = new long[actions.size()];
            for (int i = 0; i < actions.size(); i++) {
                // starts[i] is the sum of the durations of all earlier actions. Counted actions
                // last trainnum × actionperiod, and timed ones last stay. Example: durations
                // 30000, 20000 and 50000 give starts 0, 30000 and 50000, with a total of 100000.
                starts[i] = total;
                TrainingInfo.InfoBean.Action action = actions.get(i);
                total += action.getActiontype() == 1 ? action.getTrainnum() * action.getActionperiod() : action.getStay();
            }
            // A zero total would divide by zero below, so an empty list or all-zero durations draw
            // no marks.
            if (total <= 0) {
                return;
            }
            int width = markersLayout.getWidth();
            int markWidth = ScreenAdapter.getInstance().scale(4);
            // The first action starts at 0, so the loop begins at 1 and it gets no mark.
            for (int i = 1; i < starts.length; i++) {
                View mark = new View(this);
                mark.setBackgroundColor(Color.WHITE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(markWidth, FrameLayout.LayoutParams.MATCH_PARENT);
                // With width 1000 and the example above, marks sit at 300 and 500 pixels. width *
                // starts[i] is computed as a long, so long courses do not overflow int.
                params.leftMargin = (int) (width * starts[i] / total);
                markersLayout.addView(mark, params);
            }
        });
    }

    @Override
    public void setSeekMax(int max) {
        seekBar.setMax(max);
    }

    @Override
    public void setSeekProgress(int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public boolean onPreviousAction(int actionIndex, long elapsedTime) {
        // Returning true refuses the step and shows a toast, while false lets the presenter move
        // back. elapsedTime is not consulted.
        if (actionIndex <= 0) {
            showToast("已经是第一个动作了");
            return true;
        }
        return false;
    }

    @Override
    public boolean onNextAction(int actionIndex, long elapsedTime, int actionCount) {
        // Example: with 5 actions, index 4 is the last one (4 + 1 >= 5), so the step is refused.
        if (actionIndex + 1 >= actionCount) {
            showToast("已经是最后一个动作了");
            return true;
        }
        return false;
    }

    @Override
    public void togglePlayback() {
        // Pausing here also pauses the player, as onPause does. Resuming goes through
        // resumeTraining, whose resumePlayer ends in resetPlaybackState.
        if (paused) {
            resumeTraining();
        } else {
            pauseTraining();
            presenter.pausePlayer();
        }
    }

    @Override
    public void showPlayerReady(int actionCount, int actionIndex, long elapsedTime, long playbackTime) {
        // The position is shown 1-based with the formatted playback time; elapsedTime is not
        // displayed.
        pauseText.setText("已暂停\n第 " + (actionIndex + 1) + "/" + actionCount + " 个动作   " + TimeFormatter.format(playbackTime) + "\n按确定键继续训练");
        pauseLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetPlaybackState(boolean countdownOver) {
        // The pause panel is hidden here rather than in resumeTraining, so it only goes once the
        // presenter completes the resume.
        pauseLayout.setVisibility(View.GONE);
        videoView.resumePlay();
        // When countdownOver is true, the effect sound is left paused.
        if (!countdownOver) {
            presenter.resumeCountdown();
        }
    }

    @Override
    public void moveControlsUp() {
        // The menu dialog is 230 design pixels high and anchored at the bottom.
        controlsLayout.setTranslationY(-ScreenAdapter.getInstance().scaleHeight(230));
    }

    @Override
    public void resetControlsPosition() {
        controlsLayout.setTranslationY(0);
    }

    @Override
    public void onPlayCompleted(boolean finished) {
        // A finished course closes the screen. Otherwise the pause set by the back key is undone
        // and training goes on.
        if (finished) {
            finish();
        } else {
            resumeTraining();
        }
    }

    /**
     * This and the next three callbacks all just finish the activity; they differ only in which
     * presenter path calls them.
     */
    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onQuit() {
        finish();
    }

    @Override
    public void onLeave() {
        finish();
    }
}
