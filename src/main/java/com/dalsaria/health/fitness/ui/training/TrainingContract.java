/*
 * Defines how the training screen's parts talk to each other. The activity forwards lifecycle and
 * key calls to Presenter, and the presenter answers through View2. Presenter also extends the
 * click listener and the video view listener, because the activity registers it as the arrows'
 * click listener and as the video view's listener. Some View2 methods return a boolean so the view
 * can refuse a step the presenter asks about.
 */
package com.dalsaria.health.fitness.ui.training;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.control.view.FitVideoView;
import com.dalsaria.health.fitness.provider.course.CourseRecord;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.ui.training.item.TrainingTimeLineItem;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

/**
 * Contract of the zip-course training screen: the playback presenter drives the timeline and
 * calls View2; DataSource uploads the record and holds the player and music choices.
 */
public interface TrainingContract {

    interface View2 extends MvpView {

        /**
         * Called with the upcoming action before it starts; the activity shows its title and cover
         * on the prepare panel.
         */
        void showActionInfo(TrainingInfo.InfoBean.Action action);

        /**
         * actionIndex is 0-based into info's action list. The activity plays the video path taken
         * from item's subtitle.
         */
        void showAction(TrainingInfo.InfoBean info, TrainingTimeLineItem item, int actionIndex);

        /**
         * actionIndex is the action just finished; actionCount decides whether a next action can
         * be named.
         */
        void showRest(TrainingTimeLineItem item, int actionIndex, int actionCount);

        void hideActionViews();

        /**
         * The activity ignores a null path.
         */
        void playVideoDelayed(String videoPath);

        /**
         * The activity also keeps this list as its own action list.
         */
        void addProgressMarkers(List<TrainingInfo.InfoBean.Action> actions);

        void setSeekMax(int max);

        void setSeekProgress(int progress);

        /**
         * Count of the running action, from 0 up to its reps (or seconds); repeated while unchanged.
         */
        void onActionTick(int index);

        /**
         * actionElapsed is the time since the action's voice broadcast, negative before it.
         */
        void updateActionProgress(int actionElapsed, TrainingInfo.InfoBean.Action action);

        /**
         * restElapsed is formatted onto the rest text; the activity does not show playbackTime.
         */
        void updateCountdown(int restElapsed, long playbackTime);

        void updatePrepareCountdown(long playbackTime);

        /**
         * True when the view refuses the step, so the timeline stays where it is.
         */
        boolean onPreviousAction(int actionIndex, long elapsedTime);

        /**
         * Same rule as onPreviousAction; actionCount lets the view tell when the current action is
         * the last.
         */
        boolean onNextAction(int actionIndex, long elapsedTime, int actionCount);

        void togglePlayback();

        /**
         * The activity shows actionIndex + 1, so indexes passed here are 0-based.
         */
        void showPlayerReady(int actionCount, int actionIndex, long elapsedTime, long playbackTime);

        /**
         * Leaves the paused state; countdownOver is false while the action's countdown voice may
         * still be running.
         */
        void resetPlaybackState(boolean countdownOver);

        /**
         * Paired with resetControlsPosition, which moves the controls back.
         */
        void moveControlsUp();

        void resetControlsPosition();

        /**
         * Back on the feedback dialog: finished is true when the course was played to its end.
         */
        void onPlayCompleted(boolean finished);

        void closePage();

        /**
         * The course files are unusable.
         */
        void onClose();

        /**
         * The record was uploaded.
         */
        void onQuit();

        /**
         * The record upload failed.
         */
        void onLeave();
    }

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.Presenter,
            View.OnClickListener, FitVideoView.FitVideoViewListener {

        /**
         * Reads the extras set by TrainingActivity.start. The activity checks isFinishing() right
         * after this call and stops setup if it is true.
         */
        void parseIntent(Intent intent);

        /**
         * Shows the first action on the prepare screen.
         */
        void loadSettings();

        void initPlayerState();

        void startTimer();

        void startPlayback();

        /**
         * Reports the start and starts the 500 ms timeline.
         */
        void loadInfo();

        /**
         * Subscribes the timeline ticks again.
         */
        void cancelCountdown();

        void stopProgressTimer();

        /**
         * The activity calls this on every progress update with its stored action index.
         */
        void playActionAt(int index);

        /**
         * The KeyEvent is passed on as received; the activity has already consumed the key.
         */
        void handleOkKey(KeyEvent event);

        void handleLeftKey(KeyEvent event);

        void handleRightKey(KeyEvent event);

        /**
         * Called on back after the activity has paused training.
         */
        void exitPlayer();

        /**
         * Opens the player and music menu.
         */
        void switchPlayer();

        void playVideo(String videoName);

        void redownloadZip(String downloadUrl);

        /**
         * progress is always above 0; the activity filters out zero and repeated counts.
         */
        void recordActionProgress(Context context, int progress);

        /**
         * Called once per action, on the single update whose elapsed time falls in [0, 500).
         */
        void prepareAction(Context context);

        void playTrainingCountdown(Context context);

        /**
         * (Re)starts the background music chosen in the prefs.
         */
        void bindActivity(Context context);

        /**
         * Follows a pause made by onPause or togglePlayback.
         */
        void pausePlayer();

        /**
         * The activity expects this to end in View2.resetPlaybackState, which hides the pause
         * panel.
         */
        void resumePlayer();

        /**
         * Pauses the effect sound.
         */
        void startProgressTimer();

        /**
         * Resumes the effect sound.
         */
        void resumeCountdown();

        /**
         * Pauses the background music.
         */
        void pausePlayback();

        /**
         * Resumes the background music.
         */
        void pauseCountdown();

        /**
         * Both release methods are called from onDestroy after stopProgressTimer and before the
         * video view is released.
         */
        void releaseListeners();

        void releaseResources();
    }

    interface DataSource {

        /**
         * Uploads the training record.
         */
        void setDownloadTask(CourseRecord courseRecord);

        /**
         * Removes the course download of this url.
         */
        void setDownloadPath(String url);

        /**
         * The selected player, as stored in the prefs.
         */
        int getActionCount();

        /**
         * The selected background music id, a raw resource name.
         */
        String getDownloadPath();
    }
}
