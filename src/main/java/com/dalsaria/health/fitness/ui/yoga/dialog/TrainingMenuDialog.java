/*
 * Shows a bottom-anchored menu for choosing the video player, with the system, Exo and ijk soft
 * players as three focusable tabs. The PlayerType given to the constructor marks the current
 * player: its tab gets the initial focus and a dot drawable. A click reports the chosen PlayerType
 * to the PlayerSelectListener, moves the dot to the clicked tab and closes the menu. Back or Menu
 * close it without a choice.
 */
package com.dalsaria.health.fitness.ui.yoga.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.ResUtils;
import com.dalsaria.hqplayer.constant.PlayerType;

public class TrainingMenuDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set through setPlayerSelectListener. With none set, clicks are ignored and the menu stays
     * open.
     */
    private PlayerSelectListener listener;
    private PlayerType playerType;
    private FitTextView systemTab;
    private FitTextView exoTab;
    private FitTextView ijkSoftTab;


    public TrainingMenuDialog(Context context, PlayerType playerType) {
        super(context, R.style.TrainingMenuDialog);
        this.playerType = playerType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yoga_training_menu);
        Window window = getWindow();
        if (window != null) {
            // Full width, a height of 450 scaled by ScreenAdapter for this screen, anchored at the
            // bottom and shown with the menu animation.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenAdapter.getInstance().scaleHeight(450));
            window.setWindowAnimations(R.style.TrainingMenuDialogAnim);
            window.setGravity(Gravity.BOTTOM);
        }
        systemTab = findViewById(R.id.dialog_training_menu_system_tv);
        systemTab.setOnClickListener(this);
        systemTab.setOnFocusChangeListener(this);

        exoTab = findViewById(R.id.dialog_training_menu_exo_tv);
        exoTab.setOnClickListener(this);
        exoTab.setOnFocusChangeListener(this);

        ijkSoftTab = findViewById(R.id.dialog_training_menu_ijk_soft_tv);
        ijkSoftTab.setOnClickListener(this);
        ijkSoftTab.setOnFocusChangeListener(this);

        // Comparing ordinals gives the same result as comparing the enum values. Any type that is
        // neither Exo nor system lands on the ijk soft tab, including the ijk soft player itself.
        if (playerType.ordinal() == PlayerType.EXO_PLAYER.ordinal()) {
            exoTab.requestFocus();
            exoTab.setDrawable(ResUtils.getDrawable(R.drawable.shape_training_menu_item_dot), 10, 30, 30);
        } else if (playerType.ordinal() == PlayerType.SYSTEM_PLAYER.ordinal()) {
            systemTab.requestFocus();
            systemTab.setDrawable(ResUtils.getDrawable(R.drawable.shape_training_menu_item_dot), 10, 30, 30);
        } else {
            ijkSoftTab.requestFocus();
            ijkSoftTab.setDrawable(ResUtils.getDrawable(R.drawable.shape_training_menu_item_dot), 10, 30, 30);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            // Both keys close the menu and are consumed, so the key goes no further.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            switch (v.getId()) {
                case R.id.dialog_training_menu_exo_tv:
                    // The listener hears the choice before the dot moves and before the menu
                    // dismisses.
                    listener.onPlayerSelected(PlayerType.EXO_PLAYER);
                    break;
                case R.id.dialog_training_menu_system_tv:
                    listener.onPlayerSelected(PlayerType.SYSTEM_PLAYER);
                    break;
                case R.id.dialog_training_menu_ijk_soft_tv:
                    listener.onPlayerSelected(PlayerType.IJK_PLAYER_SOFT);
                    break;
                default:
            }
            // All three dots are cleared before the clicked tab gets one, so only one tab carries
            // the marker. The cast below holds because only the three FitTextView tabs register
            // this listener.
            systemTab.setDrawable(null, 10, 30, 30);
            exoTab.setDrawable(null, 10, 30, 30);
            ijkSoftTab.setDrawable(null, 10, 30, 30);
            ((FitTextView) v).setDrawable(ResUtils.getDrawable(R.drawable.shape_training_menu_item_dot), 10, 30, 30);
            dismiss();
        }
    }

    /**
     * Stores the selection listener and replaces any previous one.
     */
    public void setPlayerSelectListener(PlayerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the three tabs register this listener, so the TextView cast holds; focus swaps their
     * text to the focus colour and back.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((TextView) v).setTextColor(ResUtils.getColor2(hasFocus
                ? R.color.general_text_focus
                : R.color.general_text));
    }


    public interface PlayerSelectListener {
        void onPlayerSelected(PlayerType type);
    }
}
