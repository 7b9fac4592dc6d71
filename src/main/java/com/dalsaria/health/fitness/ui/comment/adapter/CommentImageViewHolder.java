/*
 * Shows one comment with up to five attached images in a focusable row. The constructor inflates
 * the layout and looks each view up once. Binding reads the item from the adapter by position,
 * fills the name, member label, text and avatar, styles the badge from the item, and then shows
 * one image view per list entry. Focus changes swap a highlight drawable on a background view, and
 * a click passes the current item to the adapter's listener when one is set.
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

import java.util.List;

public class CommentImageViewHolder extends com.wangjie.seizerecyclerview.c_2 implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Supplies both the item data and the click listener; the same adapter is handed to every
     * holder it creates.
     */
    private CommentAdapter adapter;
    private FitImageView avatarView;
    private FitImageView contentImageView1;
    private FitImageView contentImageView2;
    private FitImageView contentImageView3;
    private FitImageView contentImageView4;
    private FitImageView contentImageView5;
    private FitImageView vipTypeIcon;
    private FitTextView nameView;
    private FitTextView vipTypeNameView;
    private FitTextView contentView;
    private FitView focusBackground;

    CommentImageViewHolder(ViewGroup parent, CommentAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_with_img_right, parent, false));
        this.adapter = adapter;
        // The focus and click listeners go on this inner container, so it alone drives the
        // highlight and the click, not the whole inflated row.
        FitCourseOffsetView layoutCont = ((FitCourseOffsetView) a.findViewById(R.id.item_comment_right_item));
        layoutCont.setOnFocusChangeListener(this);
        layoutCont.setOnClickListener(this);
        vipTypeIcon = a.findViewById(R.id.item_comment_right_vip_type_iv);
        avatarView = a.findViewById(R.id.item_comment_right_head_iv);
        nameView = a.findViewById(R.id.item_comment_right_name_tv);
        vipTypeNameView = a.findViewById(R.id.item_comment_right_vip_type_name_tv);
        contentView = a.findViewById(R.id.item_comment_right_content_tv);
        focusBackground = a.findViewById(R.id.item_comment_right_focus_bg);

        contentImageView1 = a.findViewById(R.id.item_comment_right_content_iv1);
        contentImageView2 = a.findViewById(R.id.item_comment_right_content_iv2);
        contentImageView3 = a.findViewById(R.id.item_comment_right_content_iv3);
        contentImageView4 = a.findViewById(R.id.item_comment_right_content_iv4);
        contentImageView5 = a.findViewById(R.id.item_comment_right_content_iv5);
    }

    @Override
    public void a(com.wangjie.seizerecyclerview.c_2 holder, g positionInfo) {
        CommentItem item = adapter.getComment(positionInfo.b());
        // For a null item nothing is set, so the views keep whatever an earlier binding put there.
        if (item != null) {
            CommentInfo.CommentBean comment = item.getModel();
            nameView.setText(comment.getName());
            vipTypeNameView.setText(comment.getVname());
            contentView.setText(comment.getContent());
            // The avatar is loaded with options built from the screen-scaled size of 90 and the
            // avatar_default drawable.
            ImageLoader.load(comment.getLogo(), avatarView, ImageLoader.buildOptions(ScreenAdapter.getInstance().getScaledSize(90), R.drawable.avatar_default));
            // The icon and the label colour come from the CommentItem rather than the raw comment
            // bean.
            vipTypeIcon.setBackgroundResource(item.getIconRes());
            vipTypeNameView.setBackgroundColor(item.getBgColor());
            List<String> imgList = comment.getImagelist();
            // All five image views are hidden first because holders are reused. Without this, a
            // row with fewer images would keep pictures from the item bound before it.
            contentImageView1.setVisibility(View.GONE);
            contentImageView2.setVisibility(View.GONE);
            contentImageView3.setVisibility(View.GONE);
            contentImageView5.setVisibility(View.GONE);
            contentImageView4.setVisibility(View.GONE);
            // Entry i shows and loads image view i+1; entries past the fifth match no branch and
            // are skipped. For example, a three-image list shows views 1 to 3 and leaves 4 and 5
            // hidden, and a seven-image list shows only the first five.
            for (int i = 0; imgList.size() > i; i++) {
                if (i == 0) {
                    contentImageView1.setVisibility(View.VISIBLE);
                    ImageLoader.load(imgList.get(i), contentImageView1);
                } else if (i == 1) {
                    contentImageView2.setVisibility(View.VISIBLE);
                    ImageLoader.load(imgList.get(i), contentImageView2);
                } else if (i == 2) {
                    contentImageView3.setVisibility(View.VISIBLE);
                    ImageLoader.load(imgList.get(i), contentImageView3);
                } else  if (i == 3) {
                    contentImageView4.setVisibility(View.VISIBLE);
                    ImageLoader.load(imgList.get(i), contentImageView4);
                }else  if (i == 4) {
                    contentImageView5.setVisibility(View.VISIBLE);
                    ImageLoader.load(imgList.get(i), contentImageView5);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hands ab.a the background view together with the image-row focus drawable when focus is
        // gained, or null when focus is lost.
        ab.a(focusBackground, hasFocus ? ResUtils.getDrawable(R.drawable.ic_comment_img_focus) : null);
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            // The item is fetched from the adapter at click time using the index from Q().b(),
            // rather than kept from binding.
            adapter.getListener().onItemClick(adapter.getComment(Q().b()));
        }
    }
}
