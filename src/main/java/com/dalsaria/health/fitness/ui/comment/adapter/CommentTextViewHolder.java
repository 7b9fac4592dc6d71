/*
 * Shows a text-only comment row. It binds the same name, label, text, avatar and badge as the
 * image holder, but has no image views and uses its own layout and focus drawable. The constructor
 * finds the views once, binding reads the item by position from the adapter, and a click forwards
 * the current item to the adapter's listener when one is set.
 */
package com.dalsaria.health.fitness.ui.comment.adapter;

import android.support.v4.view.ab;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.health.fitness.ui.myplan.view.FitCourseOffsetView;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.health.fitness.util.ResUtils;
import com.wangjie.seizerecyclerview.g;

public class CommentTextViewHolder extends com.wangjie.seizerecyclerview.c_2 implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Shared with every holder the adapter creates; it is read for the item on bind and for the
     * listener on click.
     */
    private CommentAdapter adapter;
    private FitImageView avatarView;
    private FitImageView vipTypeIcon;
    private FitTextView nameView;
    private FitTextView vipTypeNameView;
    private FitTextView contentView;
    private FitView focusBackground;

    CommentTextViewHolder(ViewGroup parent, CommentAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_right, parent, false));
        this.adapter = adapter;
        // The listeners sit on this container, so focus and click come only from it and not from
        // the rest of the row.
        FitCourseOffsetView layoutCont = ((FitCourseOffsetView) a.findViewById(R.id.item_comment_right_item));
        layoutCont.setOnFocusChangeListener(this);
        layoutCont.setOnClickListener(this);
        vipTypeIcon = a.findViewById(R.id.item_comment_right_vip_type_iv);
        avatarView = a.findViewById(R.id.item_comment_right_head_iv);
        nameView = a.findViewById(R.id.item_comment_right_name_tv);
        vipTypeNameView = a.findViewById(R.id.item_comment_right_vip_type_name_tv);
        contentView = a.findViewById(R.id.item_comment_right_content_tv);
        focusBackground = a.findViewById(R.id.item_comment_right_focus_bg);

    }

    @Override
    public void a(com.wangjie.seizerecyclerview.c_2 holder, g positionInfo) {
        CommentItem item = adapter.getComment(positionInfo.b());
        // A null item leaves all views as the previous binding left them.
        if (item != null) {
            CommentInfo.CommentBean comment = item.getModel();
            nameView.setText(comment.getName());
            vipTypeNameView.setText(comment.getVname());
            contentView.setText(comment.getContent());
            // The avatar options combine the size scaled from 90 by ScreenAdapter with the
            // avatar_default drawable.
            ImageLoader.load(comment.getLogo(), avatarView, ImageLoader.buildOptions(ScreenAdapter.getInstance().getScaledSize(90), R.drawable.avatar_default));
            vipTypeIcon.setBackgroundResource(item.getIconRes());
            vipTypeNameView.setBackgroundColor(item.getBgColor());

        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Passes ab.a the text-row focus drawable while focused, and null once focus leaves.
        ab.a(focusBackground, hasFocus ? ResUtils.getDrawable(R.drawable.ic_comment_txt_focus) : null);
    }

    @Override
    public void onClick(View v) {
        // The position comes from Q().b() when the click happens, and the item is looked up again
        // from the adapter.
        if (adapter.getListener() != null) {
            adapter.getListener().onItemClick(adapter.getComment(Q().b()));
        }
    }
}
