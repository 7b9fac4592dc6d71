/*
 * Shows one comment in a dialog: the commenter's portrait, name, VIP type text and label, and the
 * comment content all come from the CommentItem passed to setCommentItem. onCreate inflates the
 * layout, looks up the views and then fills them, so the item has to be set before the dialog is
 * first shown. The back area dismisses the dialog.
 */
package com.dalsaria.health.fitness.ui.comment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.health.fitness.util.ImageLoader;

public class CommentDialog extends BaseDialog {

    private FitImageView portraitView;
    private FitTextView nameText;
    private FitTextView typeText;
    private FitImageView vipLabel;
    private FitTextView contentText;

    private CommentItem commentItem;

    public CommentDialog(Context context) {
        super(context);
    }

    public void setCommentItem(@Nullable CommentItem commentItem) {
        this.commentItem = commentItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.dialog_comment_content);
        super.onCreate(savedInstanceState);
        // initViews has to run first, because bindComment writes into the view fields that it
        // assigns.
        initViews();
        bindComment();
    }

    /**
     * Fills the dialog from the comment item; runs on create.
     */
    private void bindComment() {
        CommentInfo.CommentBean item = commentItem.getModel();
        nameText.setText(item.getName());
        typeText.setText(item.getVname());
        contentText.setText(item.getContent());

        // buildOptions receives ScreenAdapter's scaled value of 90 and avatar_default as the
        // fallback drawable for the portrait.
        ImageLoader.loadImage(item.getLogo(), portraitView,
                ImageLoader.buildOptions(ScreenAdapter.getInstance().scaleSize(90), R.drawable.avatar_default));
        // Icon and colour come from the style CommentItem resolved from the VIP type code; for an
        // empty code both stay -1.
        vipLabel.setBackgroundResource(commentItem.getIconRes());
        typeText.setBackgroundColor(commentItem.getBgColor());
    }

    private void initViews() {
        portraitView = findViewById(R.id.dialog_comment_vip_portrait);
        nameText = findViewById(R.id.dialog_comment_vip_name);
        typeText = findViewById(R.id.dialog_comment_vip_type_text);
        vipLabel = findViewById(R.id.dialog_comment_vip_type_label);
        contentText = findViewById(R.id.dialog_comment_content_text);

        findViewById(R.id.dialog_comment_back_fll).setOnClickListener(v -> dismiss());
    }
}
