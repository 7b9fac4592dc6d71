/*
 * A row in the music list, binding a MusicItem's title and selected state and reacting to focus
 * and click. Binding records the row's position, which the focus and click handlers later use to
 * fetch the item from the adapter and to pick the row's striped background. Gaining focus
 * highlights the row, starts its label animation and tells RawSoundPlayer the focus state along
 * with the item id; losing focus reverses this. A click checks the radio and reports the id, then
 * releases the player and asks the dialog to close.
 */
package com.dalsaria.health.fitness.ui.usercenter.dialogs.music;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitMusicMarqueeTextView;
import com.dalsaria.health.fitness.ui.myplan.view.SelectRadioView;
import com.dalsaria.health.fitness.ui.setting.view.SettingMusicLabelView;
import com.dalsaria.health.fitness.util.RawSoundPlayer;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class MusicViewHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener {

    private MusicListAdapter adapter;
    private FitRelativeLayout focusLayout;
    private FitMusicMarqueeTextView titleView;
    private SettingMusicLabelView labelView;
    private SelectRadioView selectRadio;

    /**
     * Set on every bind; onFocusChange and onClick depend on it, so they use the last bound
     * position.
     */
    private int position;

    private OnMusicSelectListener musicSelectListener;
    OnDismissListener dismissListener;

    public MusicViewHolder(MusicListAdapter adapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_music, parent, false));

        // Focus and click listeners are registered on a, and the child views are looked up inside
        // it.
        a.setOnFocusChangeListener(this);
        a.setOnClickListener(this);

        this.adapter = adapter;
        focusLayout = a.findViewById(R.id.adapter_music_focus_frl);
        titleView = a.findViewById(R.id.adapter_music_title_tv);
        labelView = a.findViewById(R.id.adapter_music_label_fmv);
        selectRadio = a.findViewById(R.id.adapter_select_music);

    }

    @Override
    public void a(c_2 viewHolder, g itemInfo) {
        position = itemInfo.d();

        // Stripes by parity: rows 0, 2, 4 get one background and rows 1, 3, 5 the other. This runs
        // before the null check, so a null item still gets striped.
        focusLayout.setBackgroundColor(position % 2 == 0 ? 0x80404040 : 0xff404040);

        MusicItem music = (MusicItem) adapter.getItems().get(position);

        // A null item returns early, leaving the title and radio as the previous bind left them.
        if (music == null) {
            return;
        }
        MusicItem.MusicModel model = music.getModel();
        // The radio is checked only when the item's own id equals the currentId it carries.
        if (model.getId().equals(model.getCurrentId())) {
            selectRadio.setSelectStatus(true);
        } else {
            selectRadio.setSelectStatus(false);
        }
        String title = model.getTitle();
        titleView.setText(title);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus restores the same parity stripe used in binding, so the row returns to its
        // striped colour.
        focusLayout.setBackgroundColor(hasFocus ? 0xffffea04 : (position % 2 == 0 ? 0x80404040 : 0xff404040));
        // Horizontal scrolling is enabled only while focused, so the title scrolls only on the
        // focused row.
        titleView.setHorizontallyScrolling(hasFocus);
        titleView.setTextColor(hasFocus ? 0xff202020 : 0xffffffff);

        titleView.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));

        if (hasFocus) {
            labelView.setVisibility(View.VISIBLE);
            labelView.startAnimation();
        } else {
            labelView.clearAnimation();
            labelView.setVisibility(View.INVISIBLE);
        }

        MusicItem music = (MusicItem) adapter.getItems().get(position);
        // Called for both gaining and losing focus, passing the state along with this row's id.
        RawSoundPlayer.setRawSoundPlaying(hasFocus, music.getModel().getId());
    }

    @Override
    public void onClick(View v) {
        MusicItem music = (MusicItem) adapter.getItems().get(position);
        if (musicSelectListener != null) {
            String id = music.getModel().getId();
            // Only this row's radio is changed here; the id goes to the listener after the radio
            // is set.
            selectRadio.setSelectStatus(true);
            musicSelectListener.onMusicSelected(id);
        }

        if (dismissListener != null) {
            // The player is released before the dialog is asked to close, and only when a dismiss
            // listener is set.
            RawSoundPlayer.releasePlayer();
            dismissListener.onBackClicked();
        }

    }

    public void setOnMusicSelectListener(OnMusicSelectListener musicSelectListener) {
        this.musicSelectListener = musicSelectListener;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnMusicSelectListener {
        void onMusicSelected(String musicId);
    }

    public interface OnDismissListener {
        void onBackClicked();
    }
}
