/*
 * Declares the two sides of the comment screen: a presenter asked for one page of comments from a
 * source, and a view that displays the resulting items.
 */
package com.dalsaria.health.fitness.ui.comment;

import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public class CommentContract {

    public interface Presenter extends ViewContract {
        void loadComments(String sourceId,int page);
    }

    public interface View2 extends MvpView {
        void showComments(List<CommentItem> comments);
    }
}
