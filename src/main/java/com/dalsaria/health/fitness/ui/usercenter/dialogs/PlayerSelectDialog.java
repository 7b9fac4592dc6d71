/*
 * A dialog offering three player choices, each a focusable row with a radio and a label, mapped to
 * PlayerType EXO_PLAYER, IJK_PLAYER_SOFT and IJK_PLAYER_HARD. The type passed to the constructor
 * decides which radio starts checked. Clicking a row stores its type in playerType, redraws the
 * radios to match, reports it through OnPlayerSelectedListener if one is set, and closes. Focus
 * changes restyle only the row that changed, with the focused row in a highlight colour and bold
 * text.
 */
package com.dalsaria.health.fitness.ui.usercenter.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.ui.myplan.view.SelectRadioView;
import com.dalsaria.hqplayer.constant.PlayerType;

public class PlayerSelectDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {
    private FitRelativeLayout rootLayout;
    private FitRelativeLayout defaultLayout;
    private FitRelativeLayout softLayout;
    private FitRelativeLayout hardLayout;
    private SelectRadioView defaultRadio;
    private SelectRadioView softRadio;
    private SelectRadioView hardRadio;
    private FitTextView defaultText;
    private FitTextView softText;
    private FitTextView hardText;
    /**
     * The current choice, seeded by the constructor and overwritten on each click; it is the value
     * handed to the listener.
     */
    PlayerType playerType;
    /**
     * Read at click time, so setting it any time before a click is enough; null means a click only
     * updates the radios and closes.
     */
    OnPlayerSelectedListener listener;

    public PlayerSelectDialog(Context context, PlayerType playerType) {
        super(context);
        this.playerType = playerType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set before BaseDialog.onCreate, the same order MusicSelectDialog uses.
        setContentView(R.layout.dialog_player_select);
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        defaultLayout = findViewById(R.id.dialog_player_select_default_frl);
        softLayout = findViewById(R.id.dialog_player_select_soft_frl);
        hardLayout = findViewById(R.id.dialog_player_select_hard_frl);
        defaultText = findViewById(R.id.dialog_player_select_default_ftv);
        softText = findViewById(R.id.dialog_player_select_soft_ftv);
        hardText = findViewById(R.id.dialog_player_select_hard_ftv);
        defaultRadio = findViewById(R.id.dialog_player_select_default_srv);
        softRadio = findViewById(R.id.dialog_player_select_soft_srv);
        hardRadio = findViewById(R.id.dialog_player_select_hard_srv);
        rootLayout = findViewById(R.id.dialog_player_select_root_frl);

        // All three rows share this object as their focus and click handler, which tells them
        // apart by identity.
        defaultLayout.setOnFocusChangeListener(this);
        softLayout.setOnFocusChangeListener(this);
        hardLayout.setOnFocusChangeListener(this);
        defaultLayout.setOnClickListener(this);
        softLayout.setOnClickListener(this);
        hardLayout.setOnClickListener(this);

        // At most one radio is checked; a null playerType or any value other than these three
        // leaves all radios in their layout default.
        if (playerType == PlayerType.EXO_PLAYER) {
            defaultRadio.setSelectStatus(true);
            softRadio.setSelectStatus(false);
            hardRadio.setSelectStatus(false);
        } else if (playerType == PlayerType.IJK_PLAYER_SOFT) {
            defaultRadio.setSelectStatus(false);
            softRadio.setSelectStatus(true);
            hardRadio.setSelectStatus(false);
        } else if (playerType == PlayerType.IJK_PLAYER_HARD) {
            defaultRadio.setSelectStatus(false);
            softRadio.setSelectStatus(false);
            hardRadio.setSelectStatus(true);
        }
    }

    @Override
    public void onClick(View v) {
        // A view that matches none of the rows leaves playerType as it was, so the previous choice
        // is reported again.
        if (v == defaultLayout) {
            playerType = PlayerType.EXO_PLAYER;
        } else if (v == softLayout) {
            playerType = PlayerType.IJK_PLAYER_SOFT;
        } else if (v == hardLayout) {
            playerType = PlayerType.IJK_PLAYER_HARD;
        }

        // Same mapping as in initViews, repeated so the radios show the new choice; the dialog
        // closes right after, so this is brief.
        if (playerType == PlayerType.EXO_PLAYER) {
            defaultRadio.setSelectStatus(true);
            softRadio.setSelectStatus(false);
            hardRadio.setSelectStatus(false);
        } else if (playerType == PlayerType.IJK_PLAYER_SOFT) {
            defaultRadio.setSelectStatus(false);
            softRadio.setSelectStatus(true);
            hardRadio.setSelectStatus(false);
        } else if (playerType == PlayerType.IJK_PLAYER_HARD) {
            defaultRadio.setSelectStatus(false);
            softRadio.setSelectStatus(false);
            hardRadio.setSelectStatus(true);
        }

        // The listener runs before dismiss, while the dialog is still showing.
        if (listener != null) {
            listener.onPlayerSelected(playerType);
        }
        dismiss();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Unfocused backgrounds stripe by row like the music list: the first and third rows share
        // one value and the middle row uses another.
        if (v == defaultLayout) {
            defaultLayout.setBackgroundColor(hasFocus ? 0xffffea04 : 0x80404040);
            defaultText.setTextColor(hasFocus ? 0xff202020 : 0xffffffff);
            defaultText.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        } else if (v == softLayout) {
            softLayout.setBackgroundColor(hasFocus ? 0xffffea04 : 0xff404040);
            softText.setTextColor(hasFocus ? 0xff202020 : 0xffffffff);
            softText.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        } else if (v == hardLayout) {
            hardLayout.setBackgroundColor(hasFocus ? 0xffffea04 : 0x80404040);
            hardText.setTextColor(hasFocus ? 0xff202020 : 0xffffffff);
            hardText.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public interface OnPlayerSelectedListener {
        void onPlayerSelected(PlayerType playerType);
    }

    /**
     * Sets the selection listener, replacing any earlier one.
     */
    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
        this.listener = listener;
    }
}
