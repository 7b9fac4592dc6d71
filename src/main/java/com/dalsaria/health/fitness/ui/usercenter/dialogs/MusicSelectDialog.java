/*
 * Shows a list of MusicItem rows in a vertical recycler view, each row built by MusicListAdapter
 * with the select listener from the constructor and this dialog as its dismiss listener. A row
 * click reports the chosen id to that listener and then calls back into onBackClicked, which
 * closes the dialog. The root layout's height is sized from the item count.
 */
package com.dalsaria.health.fitness.ui.usercenter.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitVerticalRecyclerView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicItem;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicListAdapter;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicViewHolder;

import java.util.List;

public class MusicSelectDialog extends BaseDialog implements MusicViewHolder.OnDismissListener {

    private FitVerticalRecyclerView recyclerView;
    private MusicListAdapter adapter;
    private FitRelativeLayout rootLayout;
    private List<MusicItem> musicList;
    MusicViewHolder.OnMusicSelectListener listener;

    public MusicSelectDialog(Context context, List<MusicItem> musicList, MusicViewHolder.OnMusicSelectListener listener) {
        super(context);
        this.musicList = musicList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before BaseDialog.onCreate runs, unlike DeleteCacheDialog, which calls
        // super first.
        setContentView(R.layout.dialog_music_select);
        super.onCreate(savedInstanceState);

        recyclerView = findViewById(R.id.dialog_music_select_rv);
        rootLayout = findViewById(R.id.dialog_music_select_root_frl);

        // Passing this makes each row able to close the dialog through onBackClicked after a
        // selection.
        adapter = new MusicListAdapter(listener, this);
        recyclerView.setAdapter(SingleDelegateAdapter.create(adapter));
        // Items are handed to the adapter after it is attached to the recycler view, then
        // adapter.g() is called on it.
        adapter.setItems(musicList);
        adapter.g();

        if (musicList != null) {
            // Height grows by 100 per item plus one extra 100: 3 items give 400. A null list skips
            // the resize but still reaches setItems above.
            rootLayout.setGonHeight((musicList.size() + 1) * 100);
        }
    }

    @Override
    public void onBackClicked() {
        dismiss();
    }
}
