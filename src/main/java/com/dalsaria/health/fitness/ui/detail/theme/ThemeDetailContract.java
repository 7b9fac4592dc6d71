/*
 * Declares the two sides of the theme detail screen. View2 renders a cover bitmap, the user,
 * training info, the last training record and comments; Presenter's load and action methods fetch
 * that data or start and stop downloads. ThemeDetailPresenterImpl, the shown Presenter, calls
 * every View2 method from its request callbacks.
 */
package com.dalsaria.health.fitness.ui.detail.theme;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadReportMessage;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.UserTrainingRecord;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface ThemeDetailContract {
    interface View2 extends MvpView {
        void showCover(Bitmap bitmap);

        void showUser(User user);

        /**
         * themeId is handed back unchanged from loadTrainingInfo's argument, so the view receives
         * the id together with the info.
         */
        void showTrainingInfo(TrainingInfo packageAll, String themeId);

        void showTrainingRecord(UserTrainingRecord trainingRecord);

        void showComments(List<CommentItem> comments);

        void showRefreshedUser(User user);

        void cacheUser(User user);
    }

    interface Presenter extends ViewContract {
        void loadCurrentUser();

        void loadTrainingInfo(String themeId);

        /**
         * mPage goes straight to CommentApi.getComments; the implementation drops a call made
         * while an earlier comment request is still pending.
         */
        void loadComments(String themeId, int mPage);

        void loadBitmap(String urlString);

        void openUrl(Context context, String urlString);

        void downloadTheme(TrainingInfo.InfoBean detailBean);

        void release2();

        void attach(DownloadReportMessage downloadEntry);

        void loadTrainingRecord(String themeId);

        /**
         * When isNewThemeId is true the implementation also passes the fetched user to cacheUser;
         * showRefreshedUser is called either way.
         */
        void refreshUser(boolean isNewThemeId);
    }
}
