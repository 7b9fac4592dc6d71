/*
 * Shows the detail page for one training theme: a video header, an action list, a comment title
 * and the comments, all in one recycler view. The theme id and type come from a deep-link URI or
 * from intent extras. The injected presenter loads the training info, user, record and comments,
 * and sends each result back through the View2 callbacks. Event-bus subscriptions keep the user
 * and membership state current. For type "1" they also follow zip downloads until TrainingActivity
 * is launched. Clicks and D-pad keys on the floating start button go through onFullscreenClick,
 * which checks login and membership before any training starts.
 */
package com.dalsaria.health.fitness.ui.detail.theme;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ag;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.control.view.FitProgressBar;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.GonLottieAnimationView;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.holder.DownloadEntryHolder;
import com.dalsaria.health.fitness.provider.holder.NetRequestHolder;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.holder.UserHolder;
import com.dalsaria.health.fitness.provider.holder.UserProfileHolder;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.UserTrainingRecord;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.provider.support.rx.scheduler.ProviderSchedulers;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberDialog2;
import com.dalsaria.health.fitness.ui.comment.dialog.QrCodeDialog;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.health.fitness.ui.imagedialog.ImageDialog;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.ActionListAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.CommentAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.TitleAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.VideoAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.holder.DetailTopViewHolder;
import com.dalsaria.health.fitness.ui.detail.theme.holder.MiddleDetailHolder;
import com.dalsaria.health.fitness.ui.detail.view.DetailVideoView;
import com.dalsaria.health.fitness.ui.training.TrainingActivity;
import com.dalsaria.health.fitness.ui.yoga.YogaTrainingActivity;
import com.dalsaria.health.fitness.util.BroadcastSender;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@com.wangjie.rapidrouter.a.a.c_2(a = "ft://theme.detail", b = @com.wangjie.rapidrouter.a.a.b_2(a = "themeId"))
public class ThemeDetailActivity extends PayActivity implements
		View.OnKeyListener, ThemeDetailContract.View2, TitleAdapter.OnStartCommentClickListener, ActionListAdapter.ItemListener, VideoAdapter.VideoListener {

	/**
	 * Injected in onCreate and injected again on every UserHolder event, after which the activity
	 * attaches itself to it once more.
	 */
	@Inject
	ThemeDetailPresenterImpl presenter;

	/**
	 * Views are taken from this list at position 0, cast to DetailTopViewHolder, and at position
	 * 1, cast to MiddleDetailHolder, so the section order set in initViews must stay as it is.
	 */
	DBVerticalRecyclerView recyclerView;
	private VideoAdapter videoAdapter;
	TitleAdapter titleAdapter;
	/**
	 * Read from the intent in onCreate, passed to loadTrainingInfo, and appended to the reported
	 * event names.
	 */
	String themeId;
	FitTextView startTrainingTv;
	FitProgressBar downloadProgressBar;

	/**
	 * Stays null until showTrainingInfo stores it, and loadRecord returns early while it is null.
	 */
	TrainingInfo trainingInfo;
	User user;
	ImageDialog imageDialog;

	/**
	 * Set by the first state-2 download event and cleared by state 4 or 5. It makes the start
	 * subtitle post only once and decides whether onPlayClick shows the progress bar.
	 */
	boolean downloading;
	/**
	 * Read only in onResume. While it is false, each resume restarts the header video.
	 */
	private boolean restartSuppressed;
	/**
	 * Chooses the behaviour across the class. Type "1" follows zip downloads and trains through
	 * TrainingActivity; types 2 to 7 train through YogaTrainingActivity.
	 */
	private String themeType;
	private CommentAdapter commentAdapter;
	private ActionListAdapter actionListAdapter;
	private GonLottieAnimationView loadingView;
	/**
	 * Last record delivered by the presenter. When it is null, training starts with -1 as the
	 * offset.
	 */
	private UserTrainingRecord trainingRecord;
	private QrCodeDialog qrCodeDialog;

	/**
	 * Each observable is kept so onDestroy can unregister it. The download and request observables
	 * exist only for type "1".
	 */
	private EventObservable<UserHolder> userObservable;
	private EventObservable<UserProfileHolder> profileObservable;
	private EventObservable<BooleanFlagHolder> enabledObservable;
	private EventObservable<DownloadEntryHolder> downloadEntryObservable;
	private EventObservable<NetRequestHolder> requestObservable;

	/**
	 * Supplied through onVideoReady. It is paused in onPause, then paused and released in
	 * onDestroy.
	 */
	private DetailVideoView detailVideoView;

	@Override
	protected void onCreate(@ag Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_detail);
		// Injection must come before presenter.attach, and initViews must run before any presenter
		// callback touches the adapters.
		createComponent().inject(this);
		presenter.attach(this);
		initViews();
		// A deep link with this action carries the ids as URI query parameters. Any other launch
		// carries them as string extras.
		if (StringUtils.equal("fitness.os.page.theme", getIntent().getAction())) {
			Uri data = getIntent().getData();
			assert data != null;
			themeType = data.getQueryParameter("themeType");
			themeId = data.getQueryParameter("themeId");
		} else {
			themeType = getIntent().getStringExtra("themeType");
			themeId = getIntent().getStringExtra("themeId");
		}
		if (StringUtils.equal(themeType, "1")) {
			observeDownloads();
		}
		// The loadRecord call here does nothing until trainingInfo exists, so showTrainingInfo
		// calls it again once the info arrives.
		presenter.loadTrainingInfo(themeId);
		presenter.loadCurrentUser();
		loadRecord();
		// On login, the token is registered with the application before the component is rebuilt
		// and the presenter reattached. Only then are the views refreshed with the new user.
		userObservable = EventBus.getInstance().observe(UserHolder.class);
		userObservable.toObservable()
				.a(d.a.a.b.a_2.a())
				.d(userObservable.new EventObserver<UserHolder>() {
					@Override
					public void onEvent(UserHolder userHolder) {
						user = userHolder.getUser();
						FitnessApplication.instance.login(user.getToken(), user);
						createComponent().inject(ThemeDetailActivity.this);
						presenter.attach(ThemeDetailActivity.this);
						refreshViews();
					}
				});
		// The flag refreshes the user through the presenter, then resets the header start button.
		// If exitFullscreenIfPlaying reports an exit, the floating button and progress bar are
		// hidden.
		enabledObservable = EventBus.getInstance().observe(BooleanFlagHolder.class);
		enabledObservable.toObservable()
				.a(ProviderSchedulers.uiScheduler())
				.d(enabledObservable.new EventObserver<BooleanFlagHolder>() {
					@Override
					public void onEvent(BooleanFlagHolder event) {
						presenter.refreshUser(event.getEnabled());
						DetailTopViewHolder viewHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
						if (viewHolder != null) {
							viewHolder.resetStartButton();
							if (viewHolder.exitFullscreenIfPlaying(titleAdapter.f() > 0)) {
								startTrainingTv.setVisibility(View.GONE);
								downloadProgressBar.setVisibility(View.GONE);
							}
						}
					}
				});
		// showRefreshedUser posts this same event, so a presenter refresh comes back here and ends
		// in refreshViews.
		profileObservable = EventBus.getInstance().observe(UserProfileHolder.class);
		profileObservable.toObservable()
				.a(d.a.a.b.a_2.a())
				.d(profileObservable.new EventObserver<UserProfileHolder>() {
					@Override
					public void onEvent(UserProfileHolder holder) {
						user = holder.getProfile();
						refreshViews();
					}
				});
		presenter.reportEvent("xqy_" + themeId);
		presenter.reportEvent("xqy_ygp_" + themeId);
	}

	private void loadRecord() {
		if (trainingInfo == null) {
			return;
		}
		// Only types 2 to 7 have a training record to load. Type "1" and unknown types skip the
		// request.
		switch (themeType) {
			case "2":
			case "5":
			case "3":
			case "4":
			case "6":
			case "7":
				presenter.loadTrainingRecord(trainingInfo.getInfo().getId());
				break;
			default:
				break;
		}
	}

	private void initViews() {
		startTrainingTv = findViewById(R.id.activity_theme_detail_start_training_tv);
		startTrainingTv.setOnKeyListener(this);
		downloadProgressBar = findViewById(R.id.activity_theme_detail_download_pb);
		recyclerView = findViewById(R.id.activity_theme_detail_comment_recycler_view);
		videoAdapter = new VideoAdapter();
		videoAdapter.setListener(this);
		actionListAdapter = new ActionListAdapter();
		actionListAdapter.setListener(this);
		titleAdapter = new TitleAdapter();
		titleAdapter.setListener(this);
		commentAdapter = new CommentAdapter();
		// The adapters are handed over in this order: video, action list, title, comments. The
		// position casts in other methods depend on it.
		com.wangjie.seizerecyclerview.a_2 adapter = new com.wangjie.seizerecyclerview.a_2();
		adapter.a(videoAdapter, actionListAdapter, titleAdapter, commentAdapter);
		recyclerView.setAdapter(adapter);
		loadingView = findViewById(R.id.activity_theme_detail_loading_view);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.getAnimation();
		loadingView.setAnimation("loading.json");
		// A repeat count of -1 loops the animation until showTrainingInfo cancels it and hides the
		// view.
		loadingView.setRepeatCount(-1);
		loadingView.playAnimation();
	}

	private void observeDownloads() {
		downloadEntryObservable = EventBus.getInstance().observe(DownloadEntryHolder.class);
		// Events are taken on the io scheduler and delivered on the UI thread, where the callback
		// updates views.
		downloadEntryObservable.toObservable()
				.c(ProviderSchedulers.ioScheduler())
				.C()
				.a(ProviderSchedulers.uiScheduler())
				.d(downloadEntryObservable.new EventObserver<DownloadEntryHolder>() {
					@Override
					public void onEvent(DownloadEntryHolder downloadHolder) {
						try {
							FitDownloadEntry fitDownloadEntry = downloadHolder.getDownloadEntry();
							// Only zip entries change the UI, and any other entry is ignored.
							if (!fitDownloadEntry.isZip()) {
								return;
							}
							// 2: downloading, 4: finished, 5: failed
							switch (fitDownloadEntry.getState()) {
								case 2:
									if (!downloading) {
										downloading = true;
										EventBus.getInstance().post(new SubtitleHolder("tj_xz_1"));
									}
									startTrainingTv.setText(getResources().getString(R.string.download_course));
									startTrainingTv.setBackgroundResource(R.drawable.sel_training_downloading);
									DetailTopViewHolder viewHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
									if (viewHolder != null) {
										viewHolder.showDownloadingButton();
										// The separate progress bar is visible only while the
										// header video is playing. Otherwise progress shows in the
										// header holder only.
										downloadProgressBar.setVisibility(viewHolder.videoView.isPlaying() ? View.VISIBLE : View.GONE);
									}
									downloadProgressBar.setProgress(fitDownloadEntry.getPercent());
									DetailTopViewHolder holder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
									if (holder != null) {
										holder.updateDownloadProgress(fitDownloadEntry.getPercent());
									}
									// Above 98 the label switches to the preparing text. For
									// example, 99 shows preparing, while 98 keeps the downloading
									// label.
									if (fitDownloadEntry.getPercent() > 98) {
										startTrainingTv.setText(getResources().getString(R.string.download_prepare_training));
										startTrainingTv.setBackgroundResource(R.drawable.sel_training_downloading);
										DetailTopViewHolder downloadingHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
										if (downloadingHolder != null) {
											downloadingHolder.showPreparingButton();
										}
									}
									break;
								case 4:
									// Success is reported only if a downloading event was seen
									// while this page was open. handleDownloadEntry then decides
									// whether to launch training.
									if (downloading) {
										EventBus.getInstance().post(new SubtitleHolder("xqy_xzcg"));
									}
									downloading = false;
									handleDownloadEntry(fitDownloadEntry);
									break;
								// On failure the flag resets and a toast appears. An image dialog,
								// created on first use and reused after, shows the Lxkfpic picture
								// from trainingInfo. The start button is then restored.
								case 5:
									downloading = false;
									EventBus.getInstance().post(new SubtitleHolder("xqy_xzsb"));
									showToast("素材下载异常...");

									if (imageDialog == null) {
										imageDialog = new ImageDialog(ThemeDetailActivity.this);
									}
									imageDialog.setImageUrl(trainingInfo.getLxkfpic());
									imageDialog.show();
									downloadProgressBar.setVisibility(View.GONE);
									startTrainingTv.setText(getResources().getString(R.string.common_btn_start_training));
									startTrainingTv.setBackgroundResource(R.drawable.sel_general_btn);
									DetailTopViewHolder downloadFailedHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
									if (downloadFailedHolder != null) {
										downloadFailedHolder.showStartButton();
									}
									break;
								default:
									break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		requestObservable = EventBus.getInstance().observe(NetRequestHolder.class);
		requestObservable.toObservable()
				.c(ProviderSchedulers.ioScheduler())
				.C()
				.a(ProviderSchedulers.uiScheduler())
				.d(requestObservable.new EventObserver<NetRequestHolder>() {
					@Override
					public void onEvent(NetRequestHolder netRequestHolder) {
						// Each request posted on the bus is handed to the presenter's attach
						// overload.
						presenter.attach(netRequestHolder.getRequest());
					}
				});
	}

	/**
	 * Restores the start button and progress UI for any zip entry. TrainingActivity opens with the
	 * downloaded path only when the entry's md5 equals the theme's zip md5. An entry for a
	 * different zip therefore only resets the UI.
	 */
	private void handleDownloadEntry(FitDownloadEntry fitDownloadEntry) {
		if (!fitDownloadEntry.isZip()) {
			return;
		}
		startTrainingTv.setText(getResources().getString(R.string.common_btn_start_training));
		startTrainingTv.setBackgroundResource(R.drawable.sel_general_btn);
		downloadProgressBar.setVisibility(View.GONE);
		DetailTopViewHolder firstVh = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
		if (firstVh != null) {
			firstVh.resetStartButton();
			if (firstVh.exitFullscreenIfPlaying(titleAdapter.f() > 0)) {
				startTrainingTv.setVisibility(View.GONE);
				downloadProgressBar.setVisibility(View.GONE);
			}
		}
		if (trainingInfo.getInfo().getZipmd5().equals(fitDownloadEntry.getMd5())) {
			TrainingActivity.start(this, trainingInfo, fitDownloadEntry.getDownloadPath());
		}
	}

	/**
	 * The single TrainingInfo is wrapped in a one-item list for both the video and action
	 * adapters. After that it loads the record, hides the loading animation, and requests page 1
	 * of the comments for trainingId.
	 */
	@Override
	public void showTrainingInfo(TrainingInfo trainingInfo, String trainingId) {
		this.trainingInfo = trainingInfo;
		List<TrainingInfo> items = new ArrayList<>();
		items.add(trainingInfo);
		actionListAdapter.setUser(user);
		actionListAdapter.setTrainingId(themeType);
		actionListAdapter.setItems(items);
		videoAdapter.setUser(user);
		videoAdapter.setTrainingId(themeType);
		videoAdapter.setItems(items);
		videoAdapter.g();
		loadRecord();
		if (loadingView.isAnimating()) {
			loadingView.cancelAnimation();
		}
		loadingView.setVisibility(View.GONE);
		presenter.loadComments(trainingId, 1);
	}

	@Override
	public void showComments(List<CommentItem> comments) {
		// The "评论" title section is filled only when at least one comment exists, and the bottom
		// space is set at the same time. Comments are stored even when the list is empty.
		if (comments.size() > 0) {
			List<String> titles = new ArrayList<>();
			titles.add("评论");
			titleAdapter.setItems(titles);
			recyclerView.setBottomSpace(30);
		}
		commentAdapter.setItems(comments);
		commentAdapter.g();
	}

	@Override
	public void showUser(User user) {
		this.user = user;
		refreshViews();
	}

	@Override
	public void showCover(Bitmap bitmap) {
		// The dialog is created on first use. onStartCommentClick may already have shown it before
		// loadBitmap, so the bitmap can arrive in an open dialog.
		if (qrCodeDialog == null) {
			qrCodeDialog = new QrCodeDialog(this);
		}
		qrCodeDialog.setQrCode(bitmap);
	}

	@Override
	public void showTrainingRecord(UserTrainingRecord trainingRecord) {
		this.trainingRecord = trainingRecord;
		// For types 3, 4, 6 and 7, the action whose id equals the record's cid gets the last
		// duration and the today mark, and its index is selected. For example, with ids [a, b, c]
		// and cid b, position 1 is selected. With no match, position 0 is selected. Other types
		// only store the record.
		switch (themeType) {
			case "3":
			case "4":
			case "6":
			case "7":
				MiddleDetailHolder middleDetailHolder = (MiddleDetailHolder) recyclerView.findViewHolderForAdapterPosition(1);
				if (middleDetailHolder != null) {
					List<TrainingInfo.InfoBean.Action> actionList = trainingInfo.getInfo().getActionList();
					int pos = 0;
					for (int i = 0; i < actionList.size(); i++) {
						TrainingInfo.InfoBean.Action action = actionList.get(i);
						if (StringUtils.equal(action.getId(), trainingRecord.getCid())) {
							action.setLastDuration(trainingRecord.getLastduration());
							action.setToday(true);
							pos = i;
							break;
						}
					}
					middleDetailHolder.setSelectedPosition(pos);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void showRefreshedUser(User user) {
		this.user = user;
		EventBus.getInstance().post(new UserProfileHolder(user));
	}

	/**
	 * Shows the membership purchase dialog for the given user.
	 */
	@Override
	public void cacheUser(User user) {
		new BuyMemberDialog2(this, user).show();
	}

	final void refreshViews() {
		videoAdapter.setUser(user);
		actionListAdapter.setUser(user);
		videoAdapter.g();
		boolean isLogin = user != null && user.isLogin();
		// A logged-in user whose expire value is "0" gets the first label. Everyone else,
		// including a logged-out user or one with a null expire, gets the second.
		startTrainingTv.setText(isLogin && StringUtils.equal("0", user.getExpire()) ? "开始训练" : "开通会员");
		loadRecord();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the user with a false flag on every resume. loadRecord then updates the
		// progress after returning from training.
		if (presenter != null) {
			presenter.refreshUser(false);
		}
		if (!restartSuppressed) {
			DetailTopViewHolder viewHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
			if (viewHolder != null) {
				viewHolder.restartVideo();
			}
		}
		loadRecord();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (detailVideoView != null) {
			detailVideoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		if (detailVideoView != null) {
			detailVideoView.pause();
			detailVideoView.release();
		}
		// The download and request observables, and release2, are handled only for type "1",
		// because only that type creates them.
		EventBus.getInstance().unregister(UserHolder.class.getName(), userObservable);
		EventBus.getInstance().unregister(UserProfileHolder.class.getName(), profileObservable);
		EventBus.getInstance().unregister(BooleanFlagHolder.class, enabledObservable);
		if (StringUtils.equal(themeType, "1")) {
			presenter.release2();
			EventBus.getInstance().unregister(DownloadEntryHolder.class.getName(), downloadEntryObservable);
			EventBus.getInstance().unregister(NetRequestHolder.class.getName(), requestObservable);
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onStartCommentClick(View view) {
		EventBus.getInstance().post(new SubtitleHolder("xqy_ljpl"));
		TrainingInfo.InfoBean infoBean = trainingInfo.getInfo();
		// A user with a non-null expire value gets the QR dialog, shown before its bitmap loads.
		// Without one, the login screen is requested. If the theme info is missing, only the
		// subtitle is posted.
		if (user != null && user.getExpire() != null && infoBean != null) {
			String cid = infoBean.getId();
			if (qrCodeDialog == null) {
				qrCodeDialog = new QrCodeDialog(this);
			}
			qrCodeDialog.show();
			presenter.loadBitmap(cid);
		} else if (infoBean != null){
			BroadcastSender.sendOpenLoginActivity();
		}
	}

	@Override
	public void onItemClick(View view, int position, String theme) {
		// A user who is not logged in triggers a login broadcast. Types 1, 2 and 5 focus the
		// header and play the chosen theme video.
		if (user != null && user.isLogin())
			switch (themeType) {
				case "1":
				case "2":
				case "5":
					recyclerView.setSelectedPosition(0);
					DetailTopViewHolder viewHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
					if (viewHolder != null) {
						viewHolder.playVideo(theme);
					}
					break;
				case "3":
				case "4":
				case "6":
				case "7":
					// An expire value of "1" sends the user to buy a membership. Otherwise the
					// tapped action starts. It resumes at the record's last duration only if the
					// record's cid matches that action, and at -1 otherwise.
					if (StringUtils.equal(user.getExpire(), "1")) {
						openBuyMember();
					} else {
						TrainingInfo.InfoBean.Action action = trainingInfo.getInfo().getActionList().get(position);
						YogaTrainingActivity.start(this, trainingInfo, action, trainingRecord != null && StringUtils.equal(trainingRecord.getCid(), action.getId()) ? trainingRecord.getLastduration().longValue() : -1, themeType);
					}
					break;
				default:
					break;
			}
		else {
			sendBroadcast(new Intent("com.dalsaria.fitness.login.action"));
		}
	}

	@Override
	public void onMoreClick() {
		// The header video reloads only when titleAdapter.f() is greater than zero.
		if (titleAdapter.f() > 0) {
			DetailTopViewHolder titleViewHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
			if (titleViewHolder != null) {
				titleViewHolder.reloadVideo();
			}
		}
	}

	@Override
	public void onPlayClick() {
		if (downloading) {
			downloadProgressBar.setVisibility(View.VISIBLE);
		}
		// Shows the floating button and gives it focus, so D-pad keys reach onKey.
		startTrainingTv.setVisibility(View.VISIBLE);
		startTrainingTv.requestFocus();
	}

	@Override
	public void onPauseClick() {
		if (titleAdapter.f() > 0) {
			DetailTopViewHolder viewHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
			if (viewHolder != null) {
				viewHolder.resumeVideo();
			}
		}
	}

	@Override
	public void onFullscreenClick() {
		// Checks are made in order: login, then membership expiry ("1" opens purchase), then theme
		// type.
		if (user != null && user.isLogin()) {
			if (StringUtils.equal("1", user.getExpire())) {
				openBuyMember();
			} else {
				TrainingInfo.InfoBean info = this.trainingInfo.getInfo();
				// Type "1" reports the event and starts the zip download. The download observer
				// then drives the UI and, through handleDownloadEntry, launches training.
				if (StringUtils.equal("1", themeType)) {
					presenter.openUrl(this, "xlkc_xz_" + info.getId());
					EventBus.getInstance().post(new SubtitleHolder("xlkc_xz"));
					presenter.downloadTheme(info);
				} else {
					DetailTopViewHolder viewHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
					if (viewHolder != null) {
						viewHolder.resetStartButton();
						if (viewHolder.exitFullscreenIfPlaying(titleAdapter.f() > 0)) {
							startTrainingTv.setVisibility(View.GONE);
							downloadProgressBar.setVisibility(View.GONE);
						}
					}
					switch (themeType) {
						case "2":
						case "5": {
							// Types 2 and 5 have no action list, so an Action is built from the
							// theme's id, title and duration. It uses the zip URL as the video URL
							// only if that URL is non-empty.
							TrainingInfo.InfoBean.Action action = new TrainingInfo.InfoBean.Action();
							if (!TextUtils.isEmpty(info.getZipurl())) {
								action.setVideourl(info.getZipurl());
							}
							action.setId(String.valueOf(info.getId()));
							action.setTitle(info.getTitle());
							action.setDuration(String.valueOf(info.getDuration()));
							// Unlike the list types, the record's offset is used here without
							// comparing its cid.
							YogaTrainingActivity.start(this, trainingInfo, action, trainingRecord != null ? trainingRecord.getLastduration().longValue() : -1, themeType);
							break;
						}
						case "3":
						case "4":
						case "6":
						case "7":
							List<TrainingInfo.InfoBean.Action> actionList = trainingInfo.getInfo().getActionList();
							// Starts from the first action and switches to the one matching the
							// record's cid. With a null record the ids are compared against null.
							TrainingInfo.InfoBean.Action selectedAction = actionList.get(0);
							for (TrainingInfo.InfoBean.Action action : actionList) {
								if (StringUtils.equal(action.getId(), trainingRecord == null ? null : trainingRecord.getCid())) {
									selectedAction = action;
									break;
								}
							}
							YogaTrainingActivity.start(this, trainingInfo, selectedAction, trainingRecord != null ? trainingRecord.getLastduration().longValue() : -1, themeType);
							break;
						default:
							break;
					}
				}
			}
		} else {
			BroadcastSender.sendOpenLoginActivity();
		}
	}

	@Override
	public void onVideoReady(DetailVideoView view) {
		detailVideoView = view;
	}

	private void openBuyMember() {
		BroadcastSender.sendOpenBuyMemberActivity();
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only key-down events are handled, so every other action returns false.
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				switch (keyCode) {
					// Arrow keys are consumed, which keeps focus on the start button.
					case KeyEvent.KEYCODE_DPAD_LEFT:
					case KeyEvent.KEYCODE_DPAD_RIGHT:
					case KeyEvent.KEYCODE_DPAD_UP:
					case KeyEvent.KEYCODE_DPAD_DOWN:
						return true;
					// Center and enter act like the fullscreen click, and HOME is consumed.
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						onFullscreenClick();
						return true;
					case KeyEvent.KEYCODE_HOME:
						return true;
					case KeyEvent.KEYCODE_BACK:
						// Back is consumed when the header is not bound. Otherwise it returns
						// whether fullscreen was exited, so a false result leaves back to the
						// activity's default handling.
						DetailTopViewHolder viewHolder = (DetailTopViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
						if (viewHolder == null) {
							return true;
						}
						boolean exitFullscreen = viewHolder.exitFullscreenIfPlaying(titleAdapter.f() > 0);
						if (exitFullscreen) {
							startTrainingTv.setVisibility(View.GONE);
							downloadProgressBar.setVisibility(View.GONE);
						}
						return exitFullscreen;
				}
				break;
		}
		return false;
	}

}
