/*
 * Binds the header of a training detail screen: title, difficulty tag, a teacher block or a plain
 * description, a subtitle line of counts, a preview video and a start button. The start button's
 * label depends on the user's login and expiry. The VideoAdapter passed in supplies the bound
 * item, training id and user, plus an optional listener that hears about video readiness, clicks
 * and key presses. Each bind restarts a timer-driven pair of comment bubbles: the first bubble
 * shows the current comment and animates out, while the second is filled with the next one and
 * animates in, with commentIndex carried across ticks and rebinds. Public methods let callers
 * resume, reload or restart the video, leave or enter fullscreen, and switch the start button
 * between download, preparing and start states.
 */
package com.dalsaria.health.fitness.ui.detail.theme.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.support.constraint.Group;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.configuration.glide.GlideHolder;
import com.dalsaria.health.fitness.control.layout.FitFrameLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitProgressBar;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.VideoAdapter;
import com.dalsaria.health.fitness.ui.detail.view.DetailVideoView;
import com.dalsaria.health.fitness.util.ContextUtils;
import com.dalsaria.health.fitness.util.FontManager;
import com.dalsaria.health.fitness.util.ResUtils;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

import d.a.y;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DetailTopViewHolder
        extends c_2
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, DetailVideoView.OnDetailVideoViewListener {
    /**
     * Supplies the item, training id, user and optional listener. It is assigned before initViews
     * because initViews already reads it.
     */
    private VideoAdapter callback;

    private FitTextView titleTv;
    private FitTextView difficultyTv;
    private FitTextView subtitleTv;
    private FitTextView descriptionTv;
    private FitImageView teacherAvatar;
    private FitTextView teacherNameTv;
    private FitTextView startButton;
    private FitProgressBar downloadProgressBar;

    private Group teacherGroup;
    /**
     * Feeds the star recycler view. Its list is replaced from the info's desc list only when a
     * teacher is present.
     */
    private SectionAdapter starAdapterData;

    /**
     * Public field. All video control in this class goes through this view, and its player state
     * decides what bind, resume and restart do.
     */
    public DetailVideoView videoView;

    /**
     * The two bubbles keep fixed roles on every tick: the first always shows the outgoing comment
     * and the second the incoming one. The title, avatar and vip fields below belong to the
     * matching layout.
     */
    private FitFrameLayout firstCommentLayout;
    private FitFrameLayout secondCommentLayout;
    private FitTextView firstCommentTitle;
    private FitTextView secondCommentTitle;
    private FitImageView firstCommentAvatar;
    private FitImageView secondCommentAvatar;
    private FitImageView firstCommentVip;
    private FitImageView secondCommentVip;

    /**
     * Index of the comment shown in the incoming bubble; it wraps to 0 after the last comment and
     * is reset on rebind only when it is past the end of the new list.
     */
    private int commentIndex;
    /**
     * Handle received in onSubscribe for the latest comment timer. Only the most recent one is
     * kept, so bind calls az_ on the previous one before creating a new timer.
     */
    private d.a.c.c_2 commentTimer;

    public DetailTopViewHolder(ViewGroup parent, VideoAdapter callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_detail_top, parent, false));

        this.callback = callback;

        // Must run after callback is set, since it reads callback.getListener().
        initViews();
    }

    private void initViews() {
        videoView = a.findViewById(R.id.activity_theme_detail_video_view);
        videoView.setOnClickListener(this);
        videoView.setOnKeyListener(this);
        videoView.setOnDetailVideoViewListener(this);

        firstCommentLayout = a.findViewById(R.id.activity_theme_detail_first_comment_fl);
        firstCommentTitle = firstCommentLayout.findViewById(R.id.include_scroll_comment_title_tv);
        firstCommentAvatar = firstCommentLayout.findViewById(R.id.include_scroll_comment_avatar_iv);
        firstCommentVip = firstCommentLayout.findViewById(R.id.include_scroll_comment_vip_iv);

        secondCommentLayout = a.findViewById(R.id.activity_theme_detail_second_comment_fl);
        secondCommentTitle = secondCommentLayout.findViewById(R.id.include_scroll_comment_title_tv);
        secondCommentAvatar = secondCommentLayout.findViewById(R.id.include_scroll_comment_avatar_iv);
        secondCommentVip = secondCommentLayout.findViewById(R.id.include_scroll_comment_vip_iv);

        titleTv = a.findViewById(R.id.activity_theme_detail_title_tv);
        difficultyTv = a.findViewById(R.id.activity_theme_detail_tag_difficult_tv);

        subtitleTv = a.findViewById(R.id.activity_theme_detail_subtitle_tv);
        // Only the subtitle is given the regular typeface from FontManager; the other text views
        // keep whatever typeface they already have.
        subtitleTv.setTypeface(FontManager.getInstance().getRegularTypeface());

        teacherNameTv = a.findViewById(R.id.activity_theme_detail_name_tv);
        descriptionTv = a.findViewById(R.id.activity_theme_detail_description_tv);
        teacherGroup = a.findViewById(R.id.activity_theme_detail_teacher_description_group);

        DBVerticalRecyclerView starRecyclerView = a.findViewById(R.id.activity_theme_detail_star_recycler_view);
        starAdapterData = new SectionAdapter();
        // The section adapter is wrapped by SingleDelegateAdapter once here. Later binds only
        // change starAdapterData's list and notify it.
        starRecyclerView.setAdapter(SingleDelegateAdapter.create(starAdapterData));

        teacherAvatar = a.findViewById(R.id.activity_theme_detail_avatar_iv);

        downloadProgressBar = a.findViewById(R.id.adapter_detail_top_download_pb);
        startButton = a.findViewById(R.id.activity_theme_detail_btn_tv);
        // Focus restyles the start button, a click asks the listener for fullscreen, and DPAD_DOWN
        // notifies onPauseClick.
        startButton.setOnFocusChangeListener(this);
        startButton.setOnClickListener(this);
        startButton.setOnKeyListener(this);

        // Hands the wired video view to the listener once, at construction rather than on each
        // bind. With no listener nothing is reported.
        if (callback.getListener() != null) {
            callback.getListener().onVideoReady(videoView);
        }

    }

    /**
     * Fills every header view from the item at seizePosition.d(), restarts the preview when the
     * player is idle or failed, restarts the comment rotation and sets the start label. getInfo()
     * and getActionList() must be non-null, and getNum() must parse as an int.
     */
    @Override
    public void a(c_2 holder, g seizePosition) {
        String type = callback.getTrainingId();
        TrainingInfo trainingInfo = callback.getItem(seizePosition.d());
        TrainingInfo.InfoBean onlineTraining = trainingInfo.getInfo();

        titleTv.setText(onlineTraining.getTitle());

        // An empty difficulty hides the tag instead of showing an empty label.
        if (StringUtils.isEmpty(onlineTraining.getDiff())) {
            difficultyTv.setVisibility(View.GONE);
        } else {
            difficultyTv.setVisibility(View.VISIBLE);
            difficultyTv.setText(onlineTraining.getDiff());
        }

        // The teacher block and the plain description are exclusive. With no teacher, the
        // description shows and the avatar, name and star list keep their previous content. With a
        // teacher, the description is hidden.
        if (StringUtils.isEmpty(onlineTraining.getTeacher())) {
            teacherGroup.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.VISIBLE);
            descriptionTv.setText(onlineTraining.getDescription());
        } else {
            teacherGroup.setVisibility(View.VISIBLE);
            descriptionTv.setVisibility(View.GONE);

            l.c(teacherAvatar.getContext())
                    .a(onlineTraining.getLogo())
                    .a(GlideHolder.instance)
                    .a(teacherAvatar);

            teacherNameTv.setText(onlineTraining.getTeacher());

            // The star rows come from getDesc(), and notifyDataSetChanged follows so the list
            // redraws with them.
            starAdapterData.setList(onlineTraining.getDesc());
            starAdapterData.notifyDataSetChanged();
        }

        int num = Integer.parseInt(onlineTraining.getNum());
        String numDesc;
        // Counts above 10000 are shown in units of ten thousand using integer division. For
        // example, 25000 becomes "2万+", while 10000 itself stays "10000".
        if (num > 10000) {
            numDesc = (num / 10000) + "万+";
        } else {
            numDesc = String.valueOf(num);
        }

        // Training ids "2" and "5" use the "组动作" wording and every other id the "共…节课" form. For
        // example, 12 actions, 25000 people and power 300 give "12组动作   2万+人参与   300千卡".
        if (StringUtils.equal(type, "2") || StringUtils.equal(type, "5")) {
            subtitleTv.setText(onlineTraining.getActionList().size() + "组动作" + "   " + numDesc + "人参与" + "   " + onlineTraining.getPower() + "千卡");
        } else {
            subtitleTv.setText("共" + onlineTraining.getActionList().size() + "节课" + "   " + numDesc + "人参与" + "   " + onlineTraining.getPower() + "千卡");
        }


        // 播放出错时重新加载视频; the first bind (player still idle) starts the preview the same way
        if (videoView.getPlayerState() == PlayerState.PLAYER_STATE_ERROR || videoView.getPlayerState() == PlayerState.PLAYER_STATE_IDLE) {
            // stopPlay runs at once, but play is posted to the view's queue, so it runs after this
            // bind returns.
            videoView.stopPlay();
            videoView.post(() -> videoView.play(onlineTraining.getVideourl()));
        }

        // commentTimer is overwritten in onSubscribe, so the handle from an earlier bind gets az_
        // here before a new timer is created.
        if (commentTimer != null) {
            commentTimer.az_();
        }
        // The observer captures this final list, so its ticks keep using this bind's comments. A
        // null or empty list starts no timer, and the bubbles keep their last content.
        final List<TrainingInfo.Comment> comments = trainingInfo.getCommentList();
        if (comments != null && comments.size() > 0) {
            if (commentIndex >= comments.size()) {
                commentIndex = 0;
            }
            y.a(1000, 1500, TimeUnit.MILLISECONDS)
                    .a(RxTransforms.ioToMain())
                    .d(new SafeSingleObserver<Long>() {
                        @Override
                        public void onSubscribe(d.a.c.c_2 disposable) {
                            commentTimer = disposable;
                        }

                        @Override
                        public void onValue(Long value) {
                            // If the bubbles' context is no longer alive, the timer handle gets
                            // az_ and this tick touches no views.
                            if (!ContextUtils.isContextAlive(firstCommentLayout.getContext())) {
                                if (commentTimer != null) {
                                    commentTimer.az_();
                                }
                                return;
                            }
                            // Order matters: the outgoing bubble is filled with the current
                            // comment before its out animation, and only then does the index move
                            // on, so the second bubble gets the next comment.
                            bindCommentView(firstCommentLayout, comments.get(commentIndex));
                            animateFirstCommentOut();

                            commentIndex += 1;
                            // Wraps after the last comment, so with 3 comments the index runs 0,
                            // 1, 2, 0. With a single comment, both bubbles show the same one.
                            if (commentIndex > comments.size() - 1) {
                                commentIndex = 0;
                            }

                            // The incoming bubble's content is set 100 ms later, after its in
                            // animation has been posted. The lambda reads commentIndex when it
                            // runs, not when it is created.
                            secondCommentLayout.postDelayed(() -> bindCommentView(secondCommentLayout, comments.get(commentIndex)), 100);
                            animateSecondCommentIn();

                        }
                    });
        }

        User user = callback.getUser();
        // "开始训练" needs a logged-in user whose getExpire() equals "0". A null user, a logged-out
        // user or any other expire value gets "开通会员".
        startButton.setText((user != null && user.isLogin() && StringUtils.equal("0", user.getExpire())) ? "开始训练" : "开通会员");
    }

    /**
     * Fills one bubble, choosing the avatar, title and vip views by comparing commentLayout with
     * firstCommentLayout, so any other layout is treated as the second bubble. Returns early when
     * the context is no longer alive.
     */
    private void bindCommentView(View commentLayout, TrainingInfo.Comment comment) {
        if (!ContextUtils.isContextAlive(commentLayout.getContext())) {
            return;
        }
        l.c(commentLayout.getContext()).a(comment.getLogo())
                .a(GlideHolder.instance)
                .j(com.dalsaria.health.fitness.R.drawable.avatar_default)
                .d(com.dalsaria.health.fitness.R.drawable.avatar_default)
                .a(commentLayout == firstCommentLayout ? firstCommentAvatar : secondCommentAvatar);

        (commentLayout == firstCommentLayout ? firstCommentTitle : secondCommentTitle).setText(comment.getContent());
        // Bubble width is padding 60, plus icon 40, plus margin 10, plus 35 per character, with
        // length capped at 18. A 10-character comment gives 460, and any comment of 18 or more
        // characters gives 740. getContent() must be non-null.
        int paddingStartAndEnd = 30 * 2;
        int iconWidth = 40;
        int iconMargin = 10;

        int maxWidthPerChar = 35;
        int commentLength = comment.getContent().length();
        if (commentLength > 18) {
            commentLength = 18;
        }

        (commentLayout == firstCommentLayout ? firstCommentLayout : secondCommentLayout).setGonWidth(paddingStartAndEnd + iconWidth + iconMargin + maxWidthPerChar * commentLength);

        // A null vtype counts as 0, which gives no vip icon and the default background.
        Integer typeInteger = comment.getVtype();
        int type = (typeInteger == null ? 0 : typeInteger);
        // 设置vip图标
        setVipIcon((commentLayout == firstCommentLayout ? firstCommentVip : secondCommentVip), type);
        // 设置评论框背景
        setCommentBackground((commentLayout == firstCommentLayout ? firstCommentTitle : secondCommentTitle), type);

    }



    /**
     * Posted to the bubble's queue. Over 800 ms the first bubble fades and shrinks to nothing
     * while moving up by a ScreenAdapter-scaled 100 and left by half its measured width.
     */
    private void animateFirstCommentOut() {
        firstCommentLayout.post(() -> {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(firstCommentLayout, "alpha", 1f, 0f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(firstCommentLayout, "scaleX", 1f, 0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(firstCommentLayout, "scaleY", 1f, 0f);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(firstCommentLayout, "translationY", 0f, -ScreenAdapter.getInstance().scaleY(100));
            ObjectAnimator translationX = ObjectAnimator.ofFloat(firstCommentLayout, "translationX", 0f, -firstCommentLayout.getMeasuredWidth() / 2);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(alpha, scaleX, scaleY, translationY, translationX);
            as.setDuration(800);
            as.start();
        });
    }

    /**
     * Mirror of the out animation: the second bubble fades in and grows from 0 to full size while
     * moving from a scaled 100 below and half its width to the left back to its resting place.
     */
    private void animateSecondCommentIn() {
        secondCommentLayout.post(() -> {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(secondCommentLayout, "alpha", 0f, 1f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(secondCommentLayout, "scaleX", 0f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(secondCommentLayout, "scaleY", 0f, 1f);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(secondCommentLayout, "translationY", ScreenAdapter.getInstance().scaleY(100), 0);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(secondCommentLayout, "translationX", -secondCommentLayout.getMeasuredWidth() / 2, 0);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(alpha, scaleX, scaleY, translationY, translationX);
            as.setDuration(800);
            as.start();
        });
    }

    /**
     * Maps a vtype to a vip badge: 1 is experience; 2 and 4 are quarter; 3, 6 and 10 are monthly;
     * 9 is half year; 5, 7 and 8 are year. 0 and any other value clear the image.
     */
    private void setVipIcon(ImageView imageView, int type) {
        int resId = 0;
        switch (type) {
            case 1:
                resId = com.dalsaria.health.fitness.R.drawable.icon_vip_experience;
                break;
            case 2:
            case 4:
                resId = com.dalsaria.health.fitness.R.drawable.icon_vip_quarter;
                break;
            case 3:
            case 6:
            case 10:
                resId = com.dalsaria.health.fitness.R.drawable.icon_vip_monthly;
                break;
            case 9:
                resId = com.dalsaria.health.fitness.R.drawable.icon_vip_half_year;
                break;
            case 5:
            case 7:
            case 8:
                resId = com.dalsaria.health.fitness.R.drawable.icon_vip_year;
                break;
            default:
                break;
        }

        if (resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageDrawable(ResUtils.getDrawable(resId));
        }
    }

    /**
     * bindCommentView passes the bubble's title view here. Vtypes 2 to 5 each have their own
     * drawable, and every other value, 0 included, uses the default one.
     */
    private void setCommentBackground(View firstCommentLayout, int typeInteger) {
        int resId = 0;
        switch (typeInteger) {
            case 2:
                resId = R.drawable.bg_comment_2;
                break;
            case 3:
                resId = R.drawable.bg_comment_3;
                break;
            case 4:
                resId = R.drawable.bg_comment_4;
                break;
            case 5:
                resId = R.drawable.bg_comment_5;
                break;
            default:
                resId = R.drawable.bg_comment_default;
                break;
        }
        firstCommentLayout.setBackgroundResource(resId);
    }

    @Override
    public void onClick(View v) {
        // The start button asks the listener for fullscreen. A click on the video view calls
        // playVideo(null), which can only resume a paused player before going fullscreen. Other
        // ids are ignored.
        switch (v.getId()) {
            case com.dalsaria.health.fitness.R.id.activity_theme_detail_btn_tv:
                if (callback.getListener() != null) {
                    callback.getListener().onFullscreenClick();
                }
                break;
            case com.dalsaria.health.fitness.R.id.activity_theme_detail_video_view:
                playVideo(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            // On focus the start button gets the focus colour and bold text; losing focus restores
            // general_text and the normal style.
            case com.dalsaria.health.fitness.R.id.activity_theme_detail_btn_tv:
                ((FitTextView) v).setTextColor(ResUtils.getColor2(hasFocus ? com.dalsaria.health.fitness.R.color.general_text_focus : com.dalsaria.health.fitness.R.color.general_text));
                ((FitTextView) v).setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
                break;
            default:
                break;
        }
    }

    public void resumeVideo() {
        // Only a player in PLAYER_STATE_PLAYING_CLEAR is restarted; every other state is left as
        // it is.
        if (videoView.getPlayerState() == PlayerState.PLAYER_STATE_PLAYING_CLEAR) {
            videoView.post(() -> videoView.startPlay());
        }
    }

    public void reloadVideo() {
        videoView.stopPlay();
        // Takes the item at Q().d(), the same lookup as the other video methods. An empty URL
        // leaves the player stopped.
        String videourl = callback.getItem(Q().d()).getInfo().getVideourl();
        if(!StringUtils.isEmpty(videourl)){
            videoView.post(() -> videoView.play(videourl));
        }
    }


    /**
     * Returns whether the video was fullscreen before the call. When it was, the view leaves
     * fullscreen with padding 20. It is stopped and replayed only if its URL differs from the
     * bound item's, with startPlay also posted when playAfterRestore is true. A matching URL keeps
     * current playback.
     */
    public boolean exitFullscreenIfPlaying(boolean playAfterRestore) {
        boolean isFullscreen = videoView.isFullscreen();
        if (isFullscreen) {
            videoView.setFullscreen(false);
            videoView.setGonPadding(20);
            String videourl = callback.getItem(Q().d()).getInfo().getVideourl();
            if (!StringUtils.equal(videourl, videoView.getVideoUrl())) {
                videoView.stopPlay();
                videoView.play(videourl);
                if (playAfterRestore) {
                    videoView.post(() -> videoView.startPlay());
                }
            }
        }
        return isFullscreen;
    }

    public void restartVideo() {
        String videourl = callback.getItem(Q().d()).getInfo().getVideourl();
        // stopPlay is skipped when the player is already in error or stopped. Both calls are
        // posted to the same view, so a queued stop runs before play.
        if (videoView.getPlayerState() != PlayerState.PLAYER_STATE_ERROR && videoView.getPlayerState() != PlayerState.PLAYER_STATE_STOPPED) {
            videoView.post(() -> videoView.stopPlay());
        }
        videoView.post(() -> videoView.play(videourl));
    }

    public void updateDownloadProgress(int progress) {
        // Makes the bar visible on each update, whatever state the button is in.
        downloadProgressBar.setVisibility(View.VISIBLE);
        downloadProgressBar.setProgress(progress);
    }

    public void showStartButton() {
        downloadProgressBar.setVisibility(View.GONE);
        startButton.setText(ResUtils.getString(R.string.common_btn_start_training));
        startButton.setBackgroundResource(R.drawable.sel_general_btn);
    }

    /**
     * Leaves the same state as showStartButton: bar hidden, start-training text and the general
     * background.
     */
    public void resetStartButton() {
        downloadProgressBar.setVisibility(View.GONE);
        startButton.setText(ResUtils.getString(R.string.common_btn_start_training));
        startButton.setBackgroundResource(R.drawable.sel_general_btn);
    }

    public void showDownloadingButton() {
        downloadProgressBar.setVisibility(View.VISIBLE);
        startButton.setText(ResUtils.getString(R.string.download_course));
        startButton.setBackgroundResource(R.drawable.sel_training_downloading);
    }

    /**
     * Changes only the text and background; the progress bar keeps its current visibility.
     */
    public void showPreparingButton() {
        startButton.setText(ResUtils.getString(R.string.download_prepare_training));
        startButton.setBackgroundResource(R.drawable.sel_training_downloading);
    }

    /**
     * Does nothing while the view is fullscreen. An empty or null URL resumes only a paused
     * player, and a URL stops the current video and plays the new one at once. Fullscreen and zero
     * padding are then posted, and onPlayClick is sent when a listener exists.
     */
    public void playVideo(String videoUrl) {
        if (!videoView.isFullscreen()) {
            if (StringUtils.isEmpty(videoUrl)) {
                if (videoView.getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                    videoView.post(() -> videoView.resumePlay());
                }
            } else {
                videoView.stopPlay();
                videoView.play(videoUrl);
            }
            videoView.post(() -> videoView.setFullscreen(true));
            videoView.post(() -> videoView.setGonPadding(0));
            if (callback.getListener() != null) {
                callback.getListener().onPlayClick();
            }
        }
    }

    @Override
    public void onVideoError() {
        // Reports a playback error by posting a SubtitleHolder with a fixed key on the EventBus.
        SubtitleHolder subtitleHolder = new SubtitleHolder("xqy_bfyc");
        EventBus.getInstance().post(subtitleHolder);
    }

    /**
     * DPAD_DOWN on key down notifies onPauseClick but returns false, so the key is not consumed
     * and focus can still move. Every other key and action is also left unconsumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (callback.getListener() != null) {
                            callback.getListener().onPauseClick();
                        }
                        return false;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }
}
