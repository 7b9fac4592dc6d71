/*
 * Shows a comment without images: avatar, name and text, bound from the CommentItem at the
 * holder's position in the outer CommentAdapter. A click anywhere on the row posts a
 * SubtitleHolder event and opens the full comment, as a dialog when the content type is 1 and as
 * the CommentParallaxDialog activity otherwise.
 */
package com.dalsaria.health.fitness.ui.detail.theme.holder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.bumptech.glide.load.resource.bitmap.e_2;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.configuration.glide.GlideHolder;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.ui.comment.dialog.CommentDialog;
import com.dalsaria.health.fitness.ui.comment.dialog.CommentParallaxDialog;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.CommentAdapter;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

/**
 * 没有封面的评论
 */
public class NoCoverCommentHolder extends c_2 implements View.OnClickListener {

    private CommentAdapter adapter;

    private FitImageView avatarView;
    private FitImageView vipView;
    private FitTextView titleView;
    private FitTextView subtitleView;

    public NoCoverCommentHolder(ViewGroup parent, CommentAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_no_cover, parent, false));
        this.adapter = adapter;

        avatarView = a.findViewById(R.id.adapter_comment_avatar_iv);
        vipView = a.findViewById(R.id.adapter_comment_vip_iv);
        titleView = a.findViewById(R.id.adapter_comment_title_tv);
        subtitleView = a.findViewById(R.id.adapter_comment_subtitle_tv);

        // The whole row is the click target, so a tap anywhere on it reaches onClick.
        a.setOnClickListener(this);
    }

    @Override
    public void a(c_2 holder, g position) {
        CommentInfo.CommentBean commentBean = this.adapter.getItem(position.d()).getModel();

        // Loads the logo URL into avatarView with Glide and applies GlideHolder.instance, the same
        // request CommentHolder makes.
        l.c(avatarView.getContext())
                .a(commentBean.getLogo())
                .a(new e_2[]{GlideHolder.instance})
                .a(avatarView);

        titleView.setText(commentBean.getName());
        subtitleView.setText(commentBean.getContent());
    }

    @Override
    public void onClick(View v) {
        // Posted on every click, before the item is looked up; its key differs from the one
        // CommentHolder posts.
        EventBus.getInstance().post(new SubtitleHolder("xlkc_xlcg_ck"));
        CommentItem comment = adapter.getItem(Q().d());
        // Content type 1 shows a CommentDialog in the current window; any other value starts
        // CommentParallaxDialog as an activity that carries the item under "comment_item".
        if (comment.getContentType() == 1) {
            CommentDialog dialog = new CommentDialog(a.getContext());
            dialog.setCommentItem(comment);
            dialog.show();
        } else {
            Intent intent = new Intent(a.getContext(), CommentParallaxDialog.class);
            // Needed so that startActivity works when the view's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("comment_item", comment);
            a.getContext().startActivity(intent);
        }
    }
}
