/*
 * Runs a timed training session. parseIntent reads the training and download folder and parses the
 * JSON timeline into segments. loadInfo then starts a tick source, and each tick dispatches every
 * item whose time falls in the current 500 ms window before advancing the playback clock. Video
 * items start an action, rest items start a rest, mp3 items play a clip and the end item shows the
 * result dialog. Keys, arrow clicks and the menu move the clock between actions, while three
 * MediaPlayer fields play count cues, effect clips and looping background music.
 */
package com.dalsaria.health.fitness.ui.training.playback;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.aj;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TimeLine;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.dal.net.gson.GsonHolder;
import com.dalsaria.health.fitness.provider.course.CourseRecord;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.ui.training.TrainingContract;
import com.dalsaria.health.fitness.ui.training.menu.TrainingMenuDialog;
import com.dalsaria.health.fitness.ui.training.dialog.FeedbackDialog;
import com.dalsaria.health.fitness.ui.training.item.TrainingTimeLineItem;
import com.dalsaria.mvparchitecture.presenter.LifecyclePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import d.a.c.c_2;
import d.a.y;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TrainingPresenter extends LifecyclePresenter implements FeedbackDialog.FeedbackListener, TrainingContract.Presenter, TrainingMenuDialog.Listener {
    private static final String TAG = "a";

    /**
     * State codes are only compared for equality and are all non-zero, because 0 marks that no
     * timeline item has been dispatched yet.
     */
    private static final int STATE_PLAYING = 756;
    private static final int STATE_PAUSED = 624;
    private static final int STATE_REST = 229;
    private static final int STATE_FINISHED = 705;

    /**
     * This is the minimum gap between accepted arrow clicks; the key handlers use the literal 1000
     * for the same check.
     */
    private static final int DEBOUNCE_MS = 1000;

    /**
     * It stays 0 until the first video, rest or end item is dispatched; handleOkKey and
     * pausePlayer treat 0 as not started.
     */
    private int state;
    /**
     * This indexes the action list; it stays -1 until the first video item, and the previous/next
     * handlers move it.
     */
    private int actionIndex = -1;

    private String downloadPath;
    private TrainingInfo trainingInfo;
    /**
     * Built in loadTimeline, it is scanned in full on every tick and on every seek.
     */
    private TrainingTimeLineItem[] segments;

    /**
     * Timeline position in milliseconds: each tick adds 500, and seeks overwrite it with an item's
     * time.
     */
    private long playbackTime;
    /**
     * Milliseconds spent in the current action while playing; it is cleared whenever a video item
     * is dispatched.
     */
    private long elapsedTime;
    /**
     * Milliseconds into the current rest; a rest item clears it.
     */
    private int restElapsed;

    /**
     * Created in loadInfo and subscribed in cancelCountdown; each emission runs one onTimerTick.
     */
    private y<Long> timer;
    /**
     * The count player is used by recordActionProgress. The effect player is shared by playFile
     * and playRawResource, and the background player by bindActivity.
     */
    private MediaPlayer countPlayer;
    private MediaPlayer effectPlayer;
    private MediaPlayer backgroundPlayer;
    private FeedbackDialog finishDialog;
    /**
     * Held weakly so the presenter does not keep the view reachable.
     */
    private WeakReference<TrainingContract.View2> viewRef;

    /**
     * The last accepted previous/next input, shared by both keys and both arrow clicks, so one
     * debounce window covers all four; 0 lets the first input through.
     */
    private long lastKeyTime;
    private TrainingMenuDialog exitDialog;

    /**
     * Stored by the tick observer and used only by stopProgressTimer.
     */
    private c_2 timerSubscription;

    @Inject
    com.dalsaria.health.fitness.ui.training.TrainingPresenter resourceLoader;

    @Inject
    TrainingPresenter(MvpView view) {
        // The cast throws ClassCastException if the supplied view is not a TrainingContract.View2.
        viewRef = new WeakReference<>((TrainingContract.View2) view);
    }

    /**
     * Reports the start key through playVideo, creates the tick source and subscribes to it.
     * parseIntent must have set trainingInfo first.
     */
    @Override
    public void loadInfo() {
        playVideo("xlkc_xl_" + trainingInfo.getInfo().getId());
        timer = y.a(0, 500, TimeUnit.MILLISECONDS);
        cancelCountdown();
    }

    /**
     * Needs the timer from loadInfo; if loadInfo has not run, the call on a null timer throws
     * NullPointerException. The handle is kept so stopProgressTimer can reach it.
     */
    @Override
    public void cancelCountdown() {
        timer.a(RxTransforms.uiScheduler()).d(new SafeSingleObserver<Long>() {
            @Override
            public void onSubscribe(c_2 d) {
                timerSubscription = d;
            }

            @Override
            public void onValue(Long aLong) {
                onTimerTick();
            }
        });
    }

    /**
     * Dispatch comes before the += 500; otherwise an item at time 0 would fall outside the first
     * window and never fire.
     */
    private void onTimerTick() {
        for (TrainingTimeLineItem segment : segments) {
            // The window covers [playbackTime, playbackTime + 500), so an item timed 1200 fires
            // only on the tick at 1000 and dispatches once.
            long offset = segment.getModel().getTime() - playbackTime;
            if (offset >= 0 && offset < 500) {
                dispatchItem(segment);
            }
        }

        playbackTime += 500;
        // Paused and finished states advance only playbackTime, so the rest and action counters
        // hold still.
        if (state == STATE_REST) {
            viewRef.get().updateCountdown(restElapsed, playbackTime);
            restElapsed += 500;
        } else if (state == STATE_PLAYING) {
            elapsedTime += 500;
            TrainingInfo.InfoBean.Action action = trainingInfo.getInfo().getActionList().get(actionIndex);
            Integer period = action.getActionperiod();
            long incrementer = 1000;
            // A missing or zero period falls back to 1000 ms per repetition.
            if (period != null && period != 0) incrementer = period;
            long elapsed = elapsedTime - action.getActionstarttime();
            if (elapsed >= 0) {
                // Example: start time 1000, elapsedTime 3500 and period 1000 give elapsed 2500 and
                // index 2. It is reported while index stays within the rep count (actiontype 1) or
                // the hold time in whole seconds, e.g. stay 5500 gives 5.
                int index = (int) (elapsed / incrementer);
                int amount = 0;
                if (action.getActiontype() == 1) {
                    amount = action.getTrainnum();
                } else {
                    amount = action.getStay() / 1000;
                }
                if (index <= amount) viewRef.get().onActionTick(index);
            }
            // Measured from the action's countdown time, so the value is negative before that
            // point and is passed on as is.
            int action_elapsed = (int) (elapsedTime - action.getCountdownTime());
            viewRef.get().updateActionProgress(action_elapsed, trainingInfo.getInfo().getActionList().get(actionIndex));
        }

        // 更新准备时间数
        viewRef.get().updatePrepareCountdown(playbackTime);
    }

    /**
     * Applies one timeline item by its type string; any other type is ignored.
     */
    private void dispatchItem(TrainingTimeLineItem item) {
        switch (item.getModel().getType()) {
            case "video":
                state = STATE_PLAYING;
                elapsedTime = 0;
                actionIndex = item.getModel().getIndex();
                // Background and file names become full paths under the course folder before the
                // view shows them.
                item.setTitle(resolvePath(item.getModel().getBackground()));
                item.setSubtitle(resolvePath(item.getModel().getFilename()));
                viewRef.get().showAction(trainingInfo.getInfo(), item, actionIndex);
                break;
            case "mp3":
                // The clip is resolved and played in this observer's onValue. Its subscription
                // handle is not stored, so stopProgressTimer does not reach it.
                y.b(5L, TimeUnit.MILLISECONDS).d(new SafeSingleObserver<Long>() {
                    @Override
                    public void onSubscribe(c_2 d) {

                    }

                    @Override
                    public void onValue(Long aLong) {
                        playFile(resolvePath(((TimeLine) item.getModel()).getFilename()));
                    }
                });
                break;
            case "rest":
                // Restarting at zero makes updateCountdown count from the start of this rest.
                restElapsed = 0;
                state = STATE_REST;
                viewRef.get().showRest(item, actionIndex, trainingInfo.getInfo().getActionList().size());
                break;
            case "end":
                EventBus.getDefault().post(new SubtitleHolder("tj_bf_3"));

                state = STATE_FINISHED;
                viewRef.get().hideActionViews();
                // The dialog is built once and reused by exitPlayer; this presenter receives its
                // onConfirm and onBack.
                if (finishDialog == null) finishDialog = new FeedbackDialog(viewRef.get().getContext2(), this);
                finishDialog.show();
                TrainingInfo.InfoBean info = trainingInfo.getInfo();

                String playTxt = "xlkc_xlwc_" + info.getId();
                playVideo(playTxt);

                // The result scales the training's power by the share of the duration played.
                // Example: power 300, playbackTime 60000 and duration 120000 give 150; a null or
                // zero duration gives 0 and avoids dividing by zero.
                long cloudpower = -1;
                Long duration = trainingInfo.getInfo().getDuration();
                if (duration == null || duration == 0) {
                    cloudpower = 0;
                } else {
                    cloudpower = (info.getPower() * playbackTime) / duration;
                }
                // Flag 1 marks a completed run (exitPlayer passes 0), and actionIndex + 1 is the
                // number of actions reached.
                finishDialog.showResult(1, playbackTime, cloudpower, actionIndex + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the JSON at downloadPath + id + "/time". downloadPath is joined directly, so with
     * "/sdcard/c/" and id 7 the path is "/sdcard/c/7/time".
     */
    private void loadTimeline() {
        TimeLine[] items = null;
        try {
            String path = downloadPath + trainingInfo.getInfo().getId() + File.separator + "time";
            Type type = new com.google.gson.c.a_2<TimeLine[]>() {
            }.b();
            items = GsonHolder.getSecondaryGson().fromJson(new InputStreamReader(new FileInputStream(path), "UTF-8"), type);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // With an empty or unreadable timeline, the zip URL goes to
            // resourceLoader.setDownloadPath, the view is closed and the method returns, leaving
            // segments null.
            if (items == null || items.length == 0) {
                viewRef.get().showToast("视频素材下载错误!");
                resourceLoader.setDownloadPath(trainingInfo.getInfo().getZipurl());
                viewRef.get().onClose();
                return;
            }
        }

        // Each parsed TimeLine is wrapped one to one, keeping file order.
        segments = new TrainingTimeLineItem[items.length];
        for (int i = 0; i < items.length; ++i) {
            segments[i] = new TrainingTimeLineItem(items[i]);
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        // loadTimeline runs at once, so the timeline is parsed as soon as both extras are read.
        trainingInfo = (TrainingInfo) intent.getSerializableExtra("extra_training_info");
        downloadPath = intent.getStringExtra("extra_download_path");
        loadTimeline();
    }

    /**
     * The seek position is the planned length of all earlier actions plus time in the current one;
     * earlier actions of 10000 and 30000 ms with elapsedTime 2500 give 42500.
     */
    @Override
    public void playActionAt(int index) {
        int elapsed = sumDurationBefore(index);
        viewRef.get().setSeekProgress((int) (elapsed + elapsedTime));
    }

    @Override
    public void handleOkKey(KeyEvent event) {
        // Ignores held-key repeats, rests and the not-started state 0.
        if (event.getRepeatCount() > 0 || state == STATE_REST || state == 0) return;
        viewRef.get().togglePlayback();
    }

    /**
     * Since && binds tighter than ||, input is dropped when it is a repeat or when it comes within
     * 1000 ms of the last accepted input. lastKeyTime 0 lets a first non-repeat press through.
     */
    @Override
    public void handleLeftKey(KeyEvent event) {
        if (event.getRepeatCount() > 0 || System.currentTimeMillis() - lastKeyTime < 1000 && lastKeyTime != 0) {
            return;
        }
        lastKeyTime = System.currentTimeMillis();

        // The view may handle the move itself; only when it returns false does the presenter seek
        // to the previous action's timeline item.
        if (viewRef.get().onPreviousAction(actionIndex, elapsedTime)){
            return;
        }

        // The first item whose index equals actionIndex - 1 wins; if none matches, neither
        // playbackTime nor actionIndex changes.
        for (TrainingTimeLineItem item : segments) {
            if (item.getModel().getIndex() != null && actionIndex - 1 == item.getModel().getIndex()) {
                playbackTime = item.getModel().getTime();
                actionIndex--;
                break;
            }
        }
    }

    /**
     * Same debounce and view-first fallback as handleLeftKey, moving to actionIndex + 1.
     */
    @Override
    public void handleRightKey(KeyEvent event) {
        if (event.getRepeatCount() > 0 || System.currentTimeMillis() - lastKeyTime < 1000 && lastKeyTime != 0) {
            return;
        }
        lastKeyTime = System.currentTimeMillis();

        if (viewRef.get().onNextAction(actionIndex, elapsedTime, trainingInfo.getInfo().getActionList().size())){
            return;
        }
        for (TrainingTimeLineItem item : segments) {
            // getIndex is unboxed for the comparison, which is why null indexes are skipped first.
            if (item.getModel().getIndex() != null && item.getModel().getIndex() == actionIndex + 1) {
                playbackTime = item.getModel().getTime();
                actionIndex++;
                break;
            }
        }
    }

    /**
     * Exits early: silences the effect clip, pauses the session and shows the shared result dialog
     * with flag 0, using the same power formula as the end item.
     */
    @Override
    public void exitPlayer() {

        if (finishDialog == null) finishDialog = new FeedbackDialog(viewRef.get().getContext2(), this);
        // startProgressTimer pauses only effectPlayer. pausePlayer then sets the paused state, so
        // later ticks stop advancing elapsedTime and restElapsed.
        startProgressTimer();
        pausePlayer();
        finishDialog.show();
        String fileName = "xlkc_xltc_" + trainingInfo.getInfo().getId();
        playVideo(fileName);

        long cloudpower = -1;
        Long duration = trainingInfo.getInfo().getDuration();
        if (duration == null || duration == 0) {
            cloudpower = 0;
        } else {
            cloudpower = (trainingInfo.getInfo().getPower() * playbackTime) / duration;
        }
        finishDialog.showResult(0, playbackTime, cloudpower, actionIndex + 1);
    }

    /**
     * The menu dialog is created once with this presenter as its listener; nothing happens when
     * the view has no context.
     */
    @Override
    public void switchPlayer() {
        Context context = viewRef.get().getContext2();
        if (context == null) return;
        if (exitDialog == null) {
            exitDialog = new TrainingMenuDialog(context);
            exitDialog.setListener(this);
        }
        exitDialog.show();
        EventBus.getDefault().post(new SubtitleHolder("bfq_cdj"));
    }

    /**
     * Passes the full path of the first video item, in timeline order, to the view. If there is
     * none, or segments is null, the view gets null because the loop's exception is only logged.
     */
    @Override
    public void startPlayback() {
        String fileName = null;
        try {
            for (TrainingTimeLineItem item : segments) {
                if (StringUtils.isEqual("video", item.getModel().getType())) {
                    fileName = resolvePath(item.getModel().getFilename());
                    break;
                }
            }

        } catch (Throwable t) {
            Logger.error(TAG, t);
        }
        viewRef.get().playVideoDelayed(fileName);
    }

    /**
     * The seek maximum is the planned length of all actions: reps times period for actiontype 1,
     * hold time otherwise. For example, 10 reps at a null period (1000) plus a 30000 hold give
     * 40000.
     */
    @Override
    public void initPlayerState() {
        int duration = 0;
        for (TrainingInfo.InfoBean.Action action : trainingInfo.getInfo().getActionList()) {
            if (action.getActiontype() == 1) {
                duration += action.getTrainnum() * periodOf(action);
            } else {
                duration += action.getStay();
            }
        }
        viewRef.get().setSeekMax(duration);
    }

    /**
     * downloadPath is used as given, with no separator added before the id.
     */
    private String resolvePath(String fileName) {
        return downloadPath + trainingInfo.getInfo().getId() + File.separator + fileName;
    }

    /**
     * Hands the name and the view's context to resourceLoader.trackEvent.
     */
    @Override
    public void playVideo(String videoName) {
        resourceLoader.trackEvent(viewRef.get().getContext2(), videoName);
    }

    @Override
    public void redownloadZip(String download_url) {
        resourceLoader.setDownloadPath(download_url);
    }

    /**
     * Plays a repetition cue from raw resources. Actiontype 1 picks count_boy_N or count_girl_N by
     * sex, with null counted as 1 (boy); other types play di.
     */
    @Override
    public void recordActionProgress(Context context, int progress) {
        if (countPlayer == null) {
            countPlayer = new MediaPlayer();
        }
        try {
            countPlayer.reset();

            Integer gender = trainingInfo.getInfo().getSex();
            if (gender == null) {
                gender = 1;
            }
            int count = progress;
            // Counts outside 1 to 30 fall back to 1, so 31 or 0 play the clip for 1.
            if (count > 30 || count < 1) {
                count = 1;
            }
            String rawFileName = null;
            int actionType = trainingInfo.getInfo().getActionList().get(actionIndex).getActiontype();
            if (actionType == 1) {
                rawFileName = "count_" + (gender == 1 ? "boy" : "girl") + "_" + count;
            } else {
                rawFileName = "di";
            }
            // getIdentifier returns 0 for an unknown name, and that 0 goes into the URI; any
            // exception during setup is printed and skipped.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + context.getResources().getIdentifier(rawFileName, "raw", context.getPackageName()));
            countPlayer.setDataSource(context, uri);
            countPlayer.prepareAsync();
            // The player starts once prepared and resets on completion, so it is idle for the next
            // reset-and-load.
            countPlayer.setOnPreparedListener(MediaPlayer::start);
            countPlayer.setOnCompletionListener(MediaPlayer::reset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until cancelCountdown has stored a handle.
     */
    @Override
    public void stopProgressTimer() {
        if(timerSubscription != null){
            timerSubscription.az_();
        }
    }

    /**
     * Releases all three players, skipping any that was never created.
     */
    @Override
    public void releaseListeners() {
        if (effectPlayer != null) effectPlayer.release();
        if (backgroundPlayer != null) backgroundPlayer.release();
        if (countPlayer != null) countPlayer.release();
    }

    /**
     * Keeps state 0 when the session has not started; the view gets the action count, the index
     * and both clocks.
     */
    @Override
    public void pausePlayer() {
        if (state != 0) {
            state = STATE_PAUSED;
        }
        viewRef.get().showPlayerReady(trainingInfo.getInfo().getActionList().size(), actionIndex, elapsedTime, playbackTime);
    }

    /**
     * Plays the action countdown on effectPlayer, using the boy clip for a null or 1 sex value.
     */
    @Override
    public void prepareAction(Context context) {
        boolean isBoy = trainingInfo.getInfo().getSex() == null || trainingInfo.getInfo().getSex() == 1;
        int fileName = isBoy ? R.raw.action_countdown_boy : R.raw.action_countdown_girl;
        playRawResource(context, fileName);
    }

    /**
     * Before start, the view is reset using the first action. It receives whether elapsedTime is
     * over 4000 ms past that action's countdown time; e.g. 6000 against 1000 gives true. With no
     * action begun (-1) it stops there; otherwise the state becomes playing and the same check
     * runs for the current action.
     */
    @Override
    public void resumePlayer() {
        if (state == 0) {
            TrainingInfo.InfoBean.Action action = trainingInfo.getInfo().getActionList().get(0);
            long action_elapsed = (int) (elapsedTime - action.getCountdownTime());
            viewRef.get().resetPlaybackState(action_elapsed > 4000);
        }
        if (-1 == actionIndex) return;

        state = STATE_PLAYING;
        TrainingInfo.InfoBean.Action action = trainingInfo.getInfo().getActionList().get(actionIndex);
        long action_elapsed = (int) (elapsedTime - action.getCountdownTime());
        viewRef.get().resetPlaybackState(action_elapsed > 4000);
    }

    /**
     * Only gives the view the action list for its progress markers.
     */
    @Override
    public void startTimer() {
        viewRef.get().addProgressMarkers(trainingInfo.getInfo().getActionList());
    }

    /**
     * Shows the first action, so an empty action list throws.
     */
    @Override
    public void loadSettings() {
        viewRef.get().showActionInfo(trainingInfo.getInfo().getActionList().get(0));
    }

    /**
     * Picks the voice the same way as prepareAction, but plays the training countdown clips.
     */
    @Override
    public void playTrainingCountdown(Context context) {
        boolean isBoy = trainingInfo.getInfo().getSex() == null || trainingInfo.getInfo().getSex() == 1;
        int id = isBoy ? R.raw.training_countdown_boy : R.raw.training_countdown_girl;
        playRawResource(context, id);
    }

    /**
     * Rewinds playbackTime to the current action's timeline item and toasts; when no item matches,
     * nothing changes and no toast appears.
     */
    @Override
    public void onPlayerChanged() {
        for (TrainingTimeLineItem item : segments) {
            if (item.getModel().getIndex() != null && actionIndex == item.getModel().getIndex()) {
                playbackTime = item.getModel().getTime();
                viewRef.get().showToast("播放器切换成功");
                break;
            }
        }
    }

    @Override
    public void onMusicChanged(Context context) {
        bindActivity(context);
    }

    @Override
    public void onMenuDismissed() {
        viewRef.get().resetControlsPosition();
    }

    @Override
    public void onMenuShown() {
        viewRef.get().moveControlsUp();
    }

    /**
     * Any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_training_arrow_previous_iv:
                onPrevClick();
                break;
            case R.id.activity_training_arrow_next_iv:
                onNextClick();
                break;
        }
    }

    @Override
    public void onPlaybackStarted() {

    }

    @Override
    public void onPlaybackError() {
        EventBus.getDefault().post(new SubtitleHolder("tj_bf_4"));
    }

    @Override
    public void onPlaybackCompleted() {

    }

    /**
     * Stores the session through resourceLoader.setDownloadTask, then dismisses the dialog and
     * closes the page. cal and sum go to total and progress, playbackTime to start time, and the
     * power share (0 for a null or zero duration) to end time.
     */
    @Override
    public void onConfirm(int cal, int sum) {
        TrainingInfo.InfoBean info = trainingInfo.getInfo();
        CourseRecord courseRecord = new CourseRecord();
        courseRecord.setRemark(FitnessApplication.currentProcess);
        courseRecord.setTitle(info.getId());
        courseRecord.setProgress(sum);
        courseRecord.setTotal(cal);

        courseRecord.setStartTime(playbackTime);
        Long duration = trainingInfo.getInfo().getDuration();
        if (duration == null || duration == 0) {
            courseRecord.setEndTime(0L);
        } else {
            courseRecord.setEndTime((info.getPower() * playbackTime) / duration);
        }
        // Score and finished come from resourceLoader and the current action index, not from the
        // dialog.
        courseRecord.setScore(resourceLoader.getActionCount());
        courseRecord.setFinished(actionIndex);
        resourceLoader.setDownloadTask(courseRecord);

        finishDialog.dismiss();
        viewRef.get().closePage();
    }

    /**
     * Type 1 is passed to the view as true.
     */
    @Override
    public void onBack(int type) {
        viewRef.get().onPlayCompleted(type == 1);
        finishDialog.dismiss();
    }

    /**
     * Loads the raw resource named by resourceLoader.getDownloadPath() into backgroundPlayer.
     * Looping is set before prepare, so the track repeats until paused or released.
     */
    @Override
    public void bindActivity(Context context) {
        if (backgroundPlayer == null) {
            backgroundPlayer = new MediaPlayer();
        }
        try {
            backgroundPlayer.reset();
            int identifier = context.getResources().getIdentifier(resourceLoader.getDownloadPath(), "raw", context.getPackageName());
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + identifier);
            backgroundPlayer.setDataSource(context, uri);
            backgroundPlayer.setLooping(true);
            backgroundPlayer.prepareAsync();
            backgroundPlayer.setOnPreparedListener(MediaPlayer::start);
            backgroundPlayer.setOnCompletionListener(MediaPlayer::reset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only dismisses the result dialog; releaseListeners frees the players.
     */
    @Override
    public void releaseResources() {
        if (finishDialog != null) finishDialog.dismiss();
    }

    /**
     * Uses the same formula as initPlayerState. An index of -1 gives 0, index equal to size sums
     * every action, and an index past the size gives 0 instead of throwing.
     */
    private int sumDurationBefore(int index) {
        int result = 0;
        if (index == -1) return result;
        List<TrainingInfo.InfoBean.Action> actions = trainingInfo.getInfo().getActionList();
        if (index > actions.size()) return result;
        for (TrainingInfo.InfoBean.Action action : actions.subList(0, index)) {
            if (action.getActiontype() == 1) {
                result += action.getTrainnum() * periodOf(action);
            } else {
                result += action.getStay();
            }
        }
        return result;
    }

    /**
     * A null period counts as 1000 ms, the same fallback the tick code uses.
     */
    private static int periodOf(TrainingInfo.InfoBean.Action action) {
        // A period of 0 is returned unchanged, so such an action adds 0 to the totals.
        Integer period = action.getActionperiod();
        return period == null ? 1000 : period;
    }

    /**
     * Same as handleLeftKey minus the repeat check, since clicks have no repeat count.
     */
    private void onPrevClick() {
        if (System.currentTimeMillis() - lastKeyTime < DEBOUNCE_MS && lastKeyTime != 0) {
            return;
        }
        lastKeyTime = System.currentTimeMillis();
        if (viewRef.get().onPreviousAction(actionIndex, elapsedTime)){
            return;
        }

        for (TrainingTimeLineItem item : segments) {
            if (item.getModel().getIndex() != null && actionIndex - 1 == item.getModel().getIndex()) {
                playbackTime = item.getModel().getTime();
                actionIndex--;
                break;
            }
        }
    }

    /**
     * Same as handleRightKey minus the repeat check.
     */
    private void onNextClick() {
        if (System.currentTimeMillis() - lastKeyTime < DEBOUNCE_MS && lastKeyTime != 0) {
            return;
        }
        lastKeyTime = System.currentTimeMillis();
        if(viewRef.get().onNextAction(actionIndex, elapsedTime, trainingInfo.getInfo().getActionList().size())){
            return;
        }
        for (TrainingTimeLineItem item : segments) {
            if (item.getModel().getIndex() != null && item.getModel().getIndex() == actionIndex + 1) {
                playbackTime = item.getModel().getTime();
                actionIndex++;
                break;
            }
        }
    }

    /**
     * Shares effectPlayer with playRawResource, so the reset cuts off whatever clip is playing.
     */
    private void playFile(String path) {
        if (effectPlayer == null) {
            effectPlayer = new MediaPlayer();
        }
        try {
            effectPlayer.reset();
            effectPlayer.setDataSource(path);
            effectPlayer.prepareAsync();
            effectPlayer.setOnPreparedListener(MediaPlayer::start);
            effectPlayer.setOnCompletionListener(MediaPlayer::reset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The resource URI is built from the numeric id, not from a name lookup.
     */
    private void playRawResource(Context context, @aj int fileId) {
        if (effectPlayer == null) {
            effectPlayer = new MediaPlayer();
        }
        try {
            effectPlayer.reset();
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + fileId);
            effectPlayer.setDataSource(context, uri);
            effectPlayer.prepareAsync();
            effectPlayer.setOnPreparedListener(MediaPlayer::start);
            effectPlayer.setOnCompletionListener(MediaPlayer::reset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses effectPlayer if it is playing; exitPlayer uses this to silence the current clip.
     */
    @Override
    public void startProgressTimer() {
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
    }

    /**
     * Starts effectPlayer again when it is not playing.
     */
    @Override
    public void resumeCountdown() {
        if (effectPlayer != null && !effectPlayer.isPlaying()) {
            effectPlayer.start();
        }
    }

    /**
     * Pauses the background track if it is playing.
     */
    @Override
    public void pausePlayback() {
        if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
        }
    }

    /**
     * Starts the background track when it is not playing.
     */
    @Override
    public void pauseCountdown() {
        if (backgroundPlayer != null && !backgroundPlayer.isPlaying()) {
            backgroundPlayer.start();
        }
    }

    /**
     * Source retention drops this annotation from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PresenterScope {
    }
}
