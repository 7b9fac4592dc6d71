/*
 * Bottom-anchored dialog where the user picks one of three video players and steps through
 * background music tracks with the left and right keys. Choices go to the injected presenter,
 * which keeps them in user preferences; a player change is also pushed to PlayerHelper. onCreate
 * wires the views and must inject before calling presenter.attach. onShow marks the current player
 * each time the dialog appears. Changes, show and dismiss are reported to an optional Listener,
 * and a player click or the back or menu key closes the dialog.
 */
package com.dalsaria.health.fitness.ui.training.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitMarqueeTextView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.prefs.PrefsKeys;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.PlayerHelper;
import com.dalsaria.health.fitness.util.ResUtils;
import com.dalsaria.hqplayer.constant.PlayerType;

import javax.inject.Inject;

public class TrainingMenuDialog extends BaseDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, TrainingMenuContract.View2 {


    /**
     * Set by createViewerComponent().inject(this) in onCreate, so it is null until then.
     */
    @Inject
    TrainingMenuPresenterImpl presenter;
    private FitTextView exoPlayerView;
    private FitTextView softPlayerView;
    private FitTextView hardPlayerView;
    /**
     * Optional; every callback site checks it for null.
     */
    private Listener listener;
    /**
     * Label that currently carries the check mark; it is kept between shows so onShow can clear
     * the old mark before drawing the new one.
     */
    private FitTextView checkedPlayerView;
    private FitMarqueeTextView musicView;
    private FitImageView musicLeftArrowView;
    private FitImageView musicRightArrowView;

    public TrainingMenuDialog(@NonNull Context context) {
        super(context, R.style.TrainingMenuDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_training_menu);
        // Injection must come before attach and before the music lookup below, both of which use
        // presenter.
        createViewerComponent().inject(this);
        presenter.attach(this);

        Window window = getWindow();
        if (window != null) {
            // Full width, with a height of 230 scaled by ScreenAdapter so the dialog keeps its
            // proportion across screens.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenAdapter.getInstance().scaleHeight(230));
            window.setWindowAnimations(R.style.TrainingMenuDialogAnim);
            window.setGravity(Gravity.BOTTOM);
        }

        //播放器选择菜单
        exoPlayerView = (FitTextView) ((ViewGroup) findViewById(R.id.dialog_training_menu_exo_player)).getChildAt(0);
        // Each player row is a ViewGroup whose first child is the label, hence getChildAt(0); this
        // dialog handles clicks and focus for all three labels, so onClick and onFocusChange tell
        // them apart by reference.
        exoPlayerView.setOnClickListener(this);
        exoPlayerView.setOnFocusChangeListener(this);
        exoPlayerView.setText(getContext().getResources().getString(R.string.common_player_default));

        softPlayerView = (FitTextView) ((ViewGroup) findViewById(R.id.dialog_training_menu_soft_player)).getChildAt(0);
        softPlayerView.setOnClickListener(this);
        softPlayerView.setOnFocusChangeListener(this);
        softPlayerView.setText(getContext().getResources().getString(R.string.common_player_soft));

        hardPlayerView = (FitTextView) ((ViewGroup) findViewById(R.id.dialog_training_menu_hard_player)).getChildAt(0);
        hardPlayerView.setOnClickListener(this);
        hardPlayerView.setOnFocusChangeListener(this);
        hardPlayerView.setText(getContext().getResources().getString(R.string.common_player_hard));

        //背景音乐

        musicView = findViewById(R.id.dialog_training_menu_background_music_tv);
        // The music label takes focus changes for the arrow art and, further down, key events for
        // cycling tracks.
        musicView.setOnFocusChangeListener(this);
        musicLeftArrowView = findViewById(R.id.dialog_training_menu_background_music_left_arrow_iv);
        musicRightArrowView = findViewById(R.id.dialog_training_menu_background_music_right_arrow_iv);
        setOnShowListener(this);
        setOnDismissListener(this);

        // Index 0 is the fallback when the saved music id is not in BG_IDS; the same index is used
        // for BG_NAMES, so both arrays must line up entry for entry.
        int index = 0;
        for (int i = 0; i < PrefsKeys.BG_IDS.length; i++) {
            if (StringUtils.equal(presenter.getBackgroundMusic(), PrefsKeys.BG_IDS[i])) {
                index = i;
                break;
            }
        }
        musicView.setText(PrefsKeys.BG_NAMES[index]);
        musicView.setOnKeyListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back and menu both close the menu and consume the key; every other key keeps the default
        // dialog handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
            return super.onKeyDown(keyCode, event);
        }
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        // For each label, the type is saved and the listener notified only when it differs from
        // the saved one; reselecting the current player just closes the menu and posts the
        // subtitle event.
        if (v == exoPlayerView) {
            if (presenter.getPlayerType() != PlayerType.EXO_PLAYER) {
                presenter.setPlayerType(PlayerType.EXO_PLAYER);
                PlayerHelper.setPlayerType(PlayerType.EXO_PLAYER);
                if (listener != null) {
                    listener.onPlayerChanged();
                }
            }
            dismiss();
            EventBus.getInstance().post(new SubtitleHolder("bfq_mr"));

        } else if (v == softPlayerView) {
            if (presenter.getPlayerType() != PlayerType.IJK_PLAYER_SOFT) {
                presenter.setPlayerType(PlayerType.IJK_PLAYER_SOFT);
                PlayerHelper.setPlayerType(PlayerType.IJK_PLAYER_SOFT);
                if (listener != null) {
                    listener.onPlayerChanged();
                }
            }
            EventBus.getInstance().post(new SubtitleHolder("bfq_rj"));
            dismiss();
        } else if (v == hardPlayerView) {
            if (presenter.getPlayerType() != PlayerType.SYSTEM_PLAYER) {
                presenter.setPlayerType(PlayerType.SYSTEM_PLAYER);
                PlayerHelper.setPlayerType(PlayerType.SYSTEM_PLAYER);
                if (listener != null) {
                    listener.onPlayerChanged();
                }
            }
            EventBus.getInstance().post(new SubtitleHolder("bfq_yj"));
            dismiss();
        }


    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Clears the mark from the previous show, because the dialog can be shown again with a
        // different player saved.
        if (checkedPlayerView != null) {
            checkedPlayerView.setGonPaddingLeft(0);
            checkedPlayerView.setDrawable(null, 0, 0, 0);
        }
        switch (presenter.getPlayerType()) {
            case EXO_PLAYER:
                checkedPlayerView = exoPlayerView;
                break;
            case IJK_PLAYER_SOFT:
                checkedPlayerView = softPlayerView;
                break;
            case SYSTEM_PLAYER:
                checkedPlayerView = hardPlayerView;
                break;
            // Any type outside the three offered falls back to marking the default player.
            default:
                checkedPlayerView = exoPlayerView;
                break;
        }
        // Focus lands on the current player, so the remote's first move starts from the checked
        // row.
        checkedPlayerView.requestFocus();
        checkedPlayerView.setGonPaddingLeft(15);
        checkedPlayerView.setDrawable(ResUtils.getDrawable(R.drawable.shape_training_menu_item_check), 0, 30, 30);
        if (listener != null) {
            listener.onMenuShown();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the music label swaps its arrows between focused and default art and scrolls its
        // text horizontally while focused.
        if (v == musicView) {

            musicLeftArrowView.setImageResource(hasFocus ? R.drawable.ic_training_menu_music_left_focus : R.drawable.ic_training_menu_music_left_default);
            musicRightArrowView.setImageResource(hasFocus ? R.drawable.ic_training_menu_music_right_focus : R.drawable.ic_training_menu_music_right_default);
            musicView.setHorizontallyScrolling(hasFocus);

        }
        ((FitTextView) v).setTextColor(hasFocus ? 0xFF202020 : 0xCCFFFFFF);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The arrows dim to half opacity while any key is held on the music label and return to
        // full on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            musicLeftArrowView.setAlpha(0.5f);
            musicRightArrowView.setAlpha(0.5f);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            musicLeftArrowView.setAlpha(1f);
            musicRightArrowView.setAlpha(1f);
        }
        // Only key-down steps the track, so a held key auto-repeats the step.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:


                    // Finds the current track; if the saved id is missing, the index stays 0.
                    String nowMusic = presenter.getBackgroundMusic();
                    int index = 0;
                    for (int i = 0; i < PrefsKeys.BG_IDS.length; i++) {
                        if (StringUtils.equal(PrefsKeys.BG_IDS[i], nowMusic)) {
                            index = i;
                            break;
                        }
                    }

                    // Wraps backwards; with three tracks, stepping left from index 0 lands on
                    // index 2.
                    index--;
                    if (index < 0) {
                        index = PrefsKeys.BG_IDS.length - 1;
                    }

                    musicView.setText(PrefsKeys.BG_NAMES[index]);
                    // The presenter saves the id and also shows a toast through the view.
                    presenter.setBackgroundMusic(PrefsKeys.BG_IDS[index]);
                    if (listener != null) {
                        listener.onMusicChanged(getContext());
                    }
                    // Consuming the key keeps the left press from moving focus away from the
                    // label.
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:

                    nowMusic = presenter.getBackgroundMusic();
                    index = 0;
                    for (int i = 0; i < PrefsKeys.BG_IDS.length; i++) {
                        if (StringUtils.equal(PrefsKeys.BG_IDS[i], nowMusic)) {
                            index = i;
                            break;
                        }
                    }

                    // Wraps forwards; with three tracks, stepping right from index 2 lands on
                    // index 0.
                    index++;
                    if (index >= PrefsKeys.BG_IDS.length) {
                        index = 0;
                    }
                    musicView.setText(PrefsKeys.BG_NAMES[index]);
                    presenter.setBackgroundMusic(PrefsKeys.BG_IDS[index]);
                    if (listener != null) {
                        listener.onMusicChanged(getContext());
                    }
                    return true;
                default:
                    break;
            }
        }
        // Other keys and key-up events fall through so the default focus movement still works.
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onMenuDismissed();
        }
    }

    /**
     * Callbacks for the owner of the menu: a player change, each show, each music step (given the
     * dialog's context) and dismissal.
     */
    public interface Listener {
        void onPlayerChanged();

        void onMenuShown();

        void onMusicChanged(Context context);

        void onMenuDismissed();
    }


}
