/*
 * Shows one comment that has images: avatar, name and text, with a horizontal strip of cover
 * images below, fed by a nested CoverAdapter. Binding looks up the CommentItem in the outer
 * CommentAdapter by position, loads the logo with Glide and replaces the cover list. A click posts
 * an event on the EventBus and opens the full comment, either as a dialog or as a separate
 * activity, depending on the item's content type.
 */
package com.dalsaria.health.fitness.ui.detail.theme.holder;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.bumptech.glide.load.resource.bitmap.e_2;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.configuration.glide.GlideHolder;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.comment.dialog.CommentDialog;
import com.dalsaria.health.fitness.ui.comment.dialog.CommentParallaxDialog;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.CommentAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.CoverAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class CommentHolder extends c_2 implements View.OnClickListener {

    /**
     * The outer adapter; both binding and clicks read the current item from it, so its list must
     * still hold the position being shown.
     */
    private CommentAdapter adapter;

    private FitImageView avatarView;
    private FitImageView vipView;
    private FitTextView titleView;
    private FitTextView subtitleView;
    /**
     * Created once for each holder and reused across binds; each bind swaps in the new comment's
     * image list.
     */
    private CoverAdapter coverAdapter;

    public CommentHolder(ViewGroup parent, CommentAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment, parent, false));
        this.adapter = adapter;
        avatarView = a.findViewById(R.id.adapter_comment_avatar_iv);
        vipView = a.findViewById(R.id.adapter_comment_vip_iv);
        titleView = a.findViewById(R.id.adapter_comment_title_tv);
        subtitleView = a.findViewById(R.id.adapter_comment_subtitle_tv);
        DBHorizontalRecyclerView recyclerView = a.findViewById(R.id.adapter_comment_recycler_view);

        coverAdapter = new CoverAdapter();
        recyclerView.setAdapter(SingleDelegateAdapter.create(coverAdapter));
        // Adds a right gap after every cover, scaled through scaleX(30), including after the
        // last one.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = ScreenAdapter.getInstance().scaleX(30);
            }
        });

        // The whole row is the click target, so a tap anywhere on it reaches onClick.
        a.setOnClickListener(this);
    }

    @Override
    public void a(c_2 holder, g position) {
        CommentInfo.CommentBean commentBean = this.adapter.getItem(position.d()).getModel();

        l.c(avatarView.getContext())
                .a(commentBean.getLogo())
                .a(new e_2[]{GlideHolder.instance})
                .a(avatarView);

        titleView.setText(commentBean.getName());
        subtitleView.setText(commentBean.getContent());

        // Replaces the strip's items with this comment's image list, because the holder may be
        // reused for another comment; g is called only after the new list is set.
        coverAdapter.setItems(commentBean.getImagelist());
        coverAdapter.g();
    }

    @Override
    public void onClick(View v) {
        // Posted on every click, before the item is read and whichever dialog follows.
        EventBus.getInstance().post(new SubtitleHolder("xqy_plck"));
        CommentItem comment = adapter.getItem(Q().d());
        // Content type 1 opens a CommentDialog over the current screen; any other value launches
        // CommentParallaxDialog as an activity.
        if (comment.getContentType() == 1) {
            CommentDialog dialog = new CommentDialog(a.getContext());
            dialog.setCommentItem(comment);
            dialog.show();
        } else {
            Intent intent = new Intent(a.getContext(), CommentParallaxDialog.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the view's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("comment_item", comment);
            a.getContext().startActivity(intent);
        }
    }
}
