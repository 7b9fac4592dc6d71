/*
 * Builds one page of a user center list for a RecyclerView-style holder: the constructor inflates
 * the layout and wires click and focus listeners once, and each bind call chooses one of three tag
 * layouts by position, fetches a presenter from the factory and redraws profile, VIP, training
 * stats and recent courses. The bind call stores position, model and user in fields that the later
 * click handlers read, so a click is only handled correctly after a bind has run. Clicks open
 * dialogs, start screens or send broadcasts, and most of them also post a SubtitleHolder tag on
 * EventBus. Dialog results are passed on to the optional UserCenterListener.
 */
package com.dalsaria.health.fitness.ui.usercenter.holder;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.af;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.control.layout.FitLinearLayout;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitRecyclerView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.db.model.Course;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.common.vip.UserVipInfo;
import com.dalsaria.health.fitness.ui.newmain.adapter.ThemeCourseAdapter;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListActivity;
import com.dalsaria.health.fitness.ui.usercenter.adapters.MusicAdapterFactory;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.DeleteCacheDialog;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.MusicSelectDialog;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.PlayerSelectDialog;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicViewHolder;
import com.dalsaria.health.fitness.ui.usercenter.profile.UserProfilePresenter;
import com.dalsaria.health.fitness.util.BroadcastSender;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.dalsaria.health.fitness.util.FontManager;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder is itself the click, focus and key listener for its own views and the result listener
 * for the music, player and cache dialogs, so every callback is handled in this class.
 */
public class UserCenterViewHolder extends c_2
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, DeleteCacheDialog.OnConfirmListener, MusicViewHolder.OnMusicSelectListener, PlayerSelectDialog.OnPlayerSelectedListener {

    private FitImageView                        avatarFrame;
    private ImageView                           wxHeadImage;
    private FitTextView                         wxNameText;

    /**
     * May be null; each method that forwards to it checks for null first, so a missing listener
     * just drops the event.
     */
    UserCenterListener listener;

    private FitTextView wxLoginTip;
    private FitLinearLayout wxLoginLayout;
    private FitRelativeLayout vipLayout;
    private FitImageView vipTypeImage;
    private FitTextView vipTypeName;
    private FitTextView vipExpireText;

    /**
     * Rebuilt from the user in bindUser and read by updateVipState, so bindUser must run before
     * updateVipState on each refresh.
     */
    private UserVipInfo vipInfo;

    private FitTextView trainTimeText;
    private FitTextView trainDayText;
    private FitTextView trainKcalText;
    private FitTextView buyMemberText;
    private FitTextView changeMusicText;
    private FitTextView setPlayerText;
    private FitTextView cleanCacheText;
    private FitTextView goToTrainText;
    private FitRecyclerView themeRecycler;
    private ThemeCourseAdapter    themeAdapter;
    /**
     * Created on the first player click and reused on later clicks, so its listener is set only
     * once.
     */
    private PlayerSelectDialog                  playerSelectDialog;
    DeleteCacheDialog cleanCacheDialog;

    private FitRelativeLayout tag1Layout;
    private FitRelativeLayout tag2Layout;
    private FitRelativeLayout tag3Layout;

    private MusicAdapterFactory dataProvider;

    /**
     * Set by each bind; 0 chooses the first tag layout and also moves focus to the buy button in
     * refreshViews.
     */
    int                         position;
    UserProfilePresenter model;
    private User                                user;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself; views
     * are looked up straight away so the fields are ready before the first bind.
     */
    public UserCenterViewHolder(ViewGroup parent, MusicAdapterFactory dataProvider, UserCenterListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_user_center_item, parent, false));
        this.dataProvider = dataProvider;
        this.listener = listener;
        initViews();
    }

    public void initViews() {
        // Only one of these three tag layouts is visible at a time, chosen by position in the bind
        // method.
        tag1Layout = a.findViewById(R.id.dialog_user_center_tag1_frl);
        tag2Layout = a.findViewById(R.id.dialog_user_center_tag2_frl);
        tag3Layout = a.findViewById(R.id.dialog_user_center_tag3_frl);

        //基础信息部分
        avatarFrame = a.findViewById(R.id.view_user_info_avatar_frame_iv);
        // The avatar is a FitImageView, so onFocusChange does not restyle it; only its click opens
        // login.
        avatarFrame.setOnClickListener(this);
        avatarFrame.setOnFocusChangeListener(this);

        wxHeadImage = a.findViewById(R.id.view_user_info_wei_xin_head_iv);

        wxNameText = a.findViewById(R.id.view_user_info_weixin_name_tv);
        wxLoginLayout = a.findViewById(R.id.view_user_info_weixin_login_fll);
        vipLayout = a.findViewById(R.id.view_user_info_vip_rl);
        vipTypeImage = a.findViewById(R.id.view_user_info_vip_type_iv);
        vipTypeName =  a.findViewById(R.id.view_user_info_vip_type_name_tv);
        vipExpireText =  a.findViewById(R.id.view_user_info_vip_vetime_tv);
        //训练信息部分
        trainTimeText = a.findViewById(R.id.dialog_user_center_train_time_ftv);
        trainDayText = a.findViewById(R.id.dialog_user_center_train_day_ftv);
        trainKcalText = a.findViewById(R.id.dialog_user_center_train_kcal_ftv);

        // The three stat values and their three labels all use the same bold typeface from
        // FontManager.
        trainTimeText.setTypeface(FontManager.getInstance().getBoldTypeface());
        trainDayText.setTypeface(FontManager.getInstance().getBoldTypeface());
        trainKcalText.setTypeface(FontManager.getInstance().getBoldTypeface());

        a.<FitTextView>findViewById(R.id.dialog_user_center_train_time_tag_ftv).setTypeface(FontManager.getInstance().getBoldTypeface());
        a.<FitTextView>findViewById(R.id.dialog_user_center_train_day_tag_ftv).setTypeface(FontManager.getInstance().getBoldTypeface());
        a.<FitTextView>findViewById(R.id.dialog_user_center_train_kcal_tag_ftv).setTypeface(FontManager.getInstance().getBoldTypeface());

        //功能设置部分
        a.<FitTextView>findViewById(R.id.dialog_user_center_set_tag_ftv).setTypeface(FontManager.getInstance().getBoldTypeface());
        a.<FitTextView>findViewById(R.id.dialog_user_center_train_tag_ftv).setTypeface(FontManager.getInstance().getBoldTypeface());

        buyMemberText = a.findViewById(R.id.dialog_user_center_buy_member_ftv);
        changeMusicText = a.findViewById(R.id.dialog_user_center_change_music_ftv);
        setPlayerText = a.findViewById(R.id.dialog_user_center_set_player_ftv);
        cleanCacheText = a.findViewById(R.id.dialog_user_center_clean_cache_ftv);
        goToTrainText = a.findViewById(R.id.dialog_user_center_go_to_train_ftv);

        // Each of these buttons uses this holder for both clicks and focus styling; goToTrainText
        // is wired the same way further down.
        buyMemberText.setOnClickListener(this);
        changeMusicText.setOnClickListener(this);
        setPlayerText.setOnClickListener(this);
        cleanCacheText.setOnClickListener(this);

        buyMemberText.setOnFocusChangeListener(this);
        changeMusicText.setOnFocusChangeListener(this);
        setPlayerText.setOnFocusChangeListener(this);
        cleanCacheText.setOnFocusChangeListener(this);
        // keeps focus on this button when moving right
        cleanCacheText.setNextFocusRightId(R.id.dialog_user_center_clean_cache_ftv);

        // goToTrainText is only visible when the user has no recent courses, as set in bindUser.
        goToTrainText.setOnFocusChangeListener(this);
        goToTrainText.setOnClickListener(this);

        themeRecycler = a.findViewById(R.id.dialog_user_center_rv);
        themeAdapter = new ThemeCourseAdapter();
        themeRecycler.setLeftSpace(100);
        themeRecycler.setRightSpace(80);
        themeRecycler.setAdapter(SingleDelegateAdapter.create(themeAdapter));
        // Adds a right gap of 20, passed through ScreenAdapter's scaleX, after every course card,
        // the last one included.
        themeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = com.dalsaria.gonzalez.ScreenAdapter.getInstance().scaleX(20);
            }
        });


    }

    /**
     * Needs user to be set by the bind method; bindUser runs first because updateVipState reads
     * the vipInfo it creates.
     */
    private void refreshViews() {
        //刷新用户信息
        bindUser(user);
        updateVipState(user);
        // Members see the renew label and others the buy label; the same membership check later
        // picks the subtitle tag in onClick.
        buyMemberText.setText(user.isMember() ? "续费会员" : "购买会员");

        if (position == 0) {
            buyMemberText.requestFocus();
        }
    }

    /**
     * Fills the profile, stats and recent courses from the user and rebuilds vipInfo, which
     * updateVipState then reads.
     */
    public void bindUser(@af User user) {
        vipInfo = new UserVipInfo(user);

        // The avatar request is sized with scaleX(132) and passes avatar_default to the options.
        ImageLoader.loadImage(user.getLogo(), wxHeadImage, ImageLoader.buildOptions(com.dalsaria.gonzalez.ScreenAdapter.getInstance().scaleX(132),
                R.drawable.avatar_default));
        wxNameText.setText(user.getName());
        trainTimeText.setText(vipInfo.getTrainTimeText());
        trainKcalText.setText(user.getAllpower());
        trainDayText.setText(user.getCtdays());

        // Copies each recent Course into a ThemeCourse for the adapter, one field at a time; a
        // null course list simply leaves the list empty.
        List<ThemeCourse> courseList = new ArrayList<>();
        List<Course> lastCourses = user.getLastCourse();
        {
            if (null != lastCourses) {
                for (int i = 0; lastCourses.size() > i; i++) {
                    Course course = lastCourses.get(i);
                    ThemeCourse itemCourse = new ThemeCourse();
                    // The id is the plan id with a "grzx_" prefix, so plan id 42 becomes
                    // "grzx_42".
                    itemCourse.setId("grzx_" + course.getPlanid());
                    itemCourse.setActnum(course.getActnum());
                    itemCourse.setTagpic(course.getTagpic());
                    itemCourse.setCoverpic(course.getCoverpic());
                    itemCourse.setTitle(course.getTitle());
                    itemCourse.setPlanid(course.getPlanid());
                    itemCourse.setPlantype(course.getPlantype());
                    itemCourse.setNum(course.getNum());
                    courseList.add(itemCourse);
                }
            }
        }

        // With no courses the go-to-train button takes the place of the course row; otherwise the
        // row is shown and the button hidden.
        if (courseList.size() == 0) {
            goToTrainText.setVisibility(View.VISIBLE);
            themeRecycler.setVisibility(View.GONE);
        } else {
            goToTrainText.setVisibility(View.GONE);
            themeRecycler.setVisibility(View.VISIBLE);
        }
        // Items are set even when the list is empty, so courses from an earlier bind don't stay on
        // screen.
        themeAdapter.setItems(courseList);
        themeAdapter.g();
    }


    /**
     * The VIP panel is shown only when the expire time is non-empty, vipInfo reports a VIP and
     * vipInfo says it is visible; any other case hides it.
     */
    private void updateVipState(User mUser) {
        if (TextUtils.isEmpty(mUser.getVetime()) || !vipInfo.hasVip()) {
            vipLayout.setVisibility(View.GONE);
        } else {
            if (vipInfo.isVipVisible()) {
                vipLayout.setVisibility(View.VISIBLE);
                vipTypeImage.setBackgroundResource(vipInfo.getVipIcon());
                vipTypeName.setText(vipInfo.getModel().getVname());
                vipTypeName.setBackgroundColor(vipInfo.getVipColor());
                vipExpireText.setText(vipInfo.getExpireText());
            } else {
                vipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebinds the holder with the value from item.d(): 0 shows tag1, 1 shows tag2, and any other
     * value, such as 2, shows tag3.
     */
    @Override
    public void a(c_2 holder, com.wangjie.seizerecyclerview.g item) {
        position = item.d();
        if (position == 0) {
            tag1Layout.setVisibility(View.VISIBLE);
            tag2Layout.setVisibility(View.GONE);
            tag3Layout.setVisibility(View.GONE);
        } else if (position == 1) {
            tag1Layout.setVisibility(View.GONE);
            tag2Layout.setVisibility(View.VISIBLE);
            tag3Layout.setVisibility(View.GONE);
        } else {
            tag1Layout.setVisibility(View.GONE);
            tag2Layout.setVisibility(View.GONE);
            tag3Layout.setVisibility(View.VISIBLE);
        }
        // The same value picks the presenter from the factory; its model must be a User, or the
        // cast throws ClassCastException.
        model = dataProvider.a(item.d());
        user = (User) model.getModel();
        refreshViews();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return FocusNavigator.moveFocusToPrevious2(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusNavigator.moveFocusToNext2(v);
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_user_center_buy_member_ftv://购买会员
                BroadcastSender.sendOpenBuyMemberActivity();
                if (user.isMember()) {
                    // Members post "grzx_xf" and non-members post "grzx_kthy", so the tag follows
                    // the same check as the button label.
                    EventBus.getInstance().post(new SubtitleHolder("grzx_xf"));
                } else {
                    EventBus.getInstance().post(new SubtitleHolder("grzx_kthy"));
                }
                break;
            case R.id.dialog_user_center_change_music_ftv://切换音乐
                // A new music dialog is built on every click from the current model's items, with
                // this holder as its selection listener.
                new MusicSelectDialog(buyMemberText.getContext(), model.getItems(), UserCenterViewHolder.this).show();
                EventBus.getInstance().post(new SubtitleHolder("grzx_yy"));
                break;
            case R.id.view_user_info_avatar_frame_iv://用户头像
                BroadcastSender.sendOpenLoginActivity();
                break;
            case R.id.dialog_user_center_go_to_train_ftv://去训练
                // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start the plan list from it.
                Intent intent = new Intent(FitnessApplication.instance, PlanListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tabId", "15");
                FitnessApplication.instance.startActivity(intent);
                // The host is told only after the plan screen has been started.
                if (null != listener) {
                    listener.onOpenTrainPlan();
                }
                break;
            case R.id.dialog_user_center_set_player_ftv:// 设置播放器
                // Built with the current model's player type on the first click, then the same
                // dialog is shown again on later clicks.
                if (playerSelectDialog == null) {
                    playerSelectDialog = new PlayerSelectDialog(buyMemberText.getContext(), model.getPlayerType());
                    playerSelectDialog.setOnPlayerSelectedListener(this);
                }
                playerSelectDialog.show();
                EventBus.getInstance().post(new SubtitleHolder("grzx_bfq"));
                break;
            case R.id.dialog_user_center_clean_cache_ftv:// 清理缓存
                // Also built on the first click and reused; confirming it reaches onConfirm.
                if (cleanCacheDialog == null) {
                    cleanCacheDialog = new DeleteCacheDialog(buyMemberText.getContext());
                    cleanCacheDialog.setOnConfirmListener(this);
                }
                cleanCacheDialog.show();
                EventBus.getInstance().post(new SubtitleHolder("grzx_qlwj"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof FitTextView) {
            FitTextView fitTextView = (FitTextView) v;
            fitTextView.setTextColor(hasFocus ? 0xFF333333 : 0xFFF1F1F1);
            v.setBackgroundResource(hasFocus ? R.drawable.btn_redeem_code_foc : R.drawable.btn_redeem_code_nor);
            fitTextView.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void onConfirm() {
        if (null != listener) {
            listener.onDialogDismissed();
        }
    }

    @Override
    public void onMusicSelected(String path) {
        if (null != listener) {
            listener.onMusicSelected(path);
        }
    }

    @Override
    public void onPlayerSelected(PlayerType playerType) {
        if (null != listener) {
            listener.onPlayerSelected(playerType);
        }
    }

    /**
     * Callbacks the host gets from this holder; music, player and cache results come from the
     * dialogs, and onOpenTrainPlan comes from the go-to-train click.
     */
    public interface UserCenterListener {
        void onMusicSelected(String path);

        void onPlayerSelected(PlayerType playerType);

        void onDialogDismissed();

        void onOpenTrainPlan();
    }

}
