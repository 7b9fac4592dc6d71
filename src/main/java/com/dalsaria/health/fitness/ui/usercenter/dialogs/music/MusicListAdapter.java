/*
 * List adapter for MusicItem rows; it keeps the select and dismiss listeners given at construction
 * and attaches both to each holder it creates in a(parent, viewType), so every row reports to the
 * same pair.
 */
package com.dalsaria.health.fitness.ui.usercenter.dialogs.music;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.wangjie.seizerecyclerview.c_2;

public class MusicListAdapter extends ListAdapter<MusicItem> {

    MusicViewHolder.OnMusicSelectListener musicSelectListener;
    MusicViewHolder.OnDismissListener dismissListener;

    public MusicListAdapter(MusicViewHolder.OnMusicSelectListener musicSelectListener, MusicViewHolder.OnDismissListener dismissListener) {
        this.musicSelectListener = musicSelectListener;
        this.dismissListener = dismissListener;
    }

    @Nullable
    @Override
    public c_2 a(ViewGroup parent, int viewType) {
        // viewType is not consulted; each row is a MusicViewHolder over this adapter, which it
        // uses to look up its item by position.
        MusicViewHolder viewHolder = new MusicViewHolder(this, parent);
        viewHolder.setOnMusicSelectListener(musicSelectListener);
        viewHolder.setOnDismissListener(dismissListener);
        return viewHolder;
    }
}
