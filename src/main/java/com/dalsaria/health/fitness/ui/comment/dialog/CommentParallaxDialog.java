/*
 * Full-screen comment viewer started as an activity. It reads a CommentItem from the intent extra
 * "comment_item", shows the commenter's details and scrollable content, and pages through the
 * comment's images in a ViewPager with one ParallaxImageFragment per URL. bindComment builds the
 * fragments and one indicator dot per image. setupListeners measures the dot spacing and keeps the
 * moving dot and the arrow highlights in step with paging. ParallaxPageTransformer shifts each
 * page's image sideways, and the back key and D-pad left/right drive exit and the arrows.
 */
package com.dalsaria.health.fitness.ui.comment.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.health.fitness.util.ResUtils;
import com.dalsaria.health.fitness.control.layout.FitLinearLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitView;
import com.dalsaria.health.fitness.control.view.FitViewPager;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;

import java.util.ArrayList;
import java.util.List;

public class CommentParallaxDialog extends FragmentActivity implements View.OnClickListener {

    /**
     * 左右视差时的偏移比例
     */
    private static final float PARALLAX_OFFSET = 1.2f;

    /**
     * 偏移差值每次递减的值
     */
    private static final float PARALLAX_DECAY = 0.5f;

    private FitLinearLayout backLayout;
    private FitViewPager viewPager;
    private FitView pointView;
    private FitLinearLayout pointsLayout;
    private FitImageView nextArrow;
    private FitImageView prevArrow;
    private FitImageView portraitView;
    private FitTextView nameText;
    private FitTextView vipTypeText;
    private FitImageView vipTypeLabel;
    private FitTextView contentText;

    private ParallaxPagerAdapter pagerAdapter;

    /**
     * 纬度ID值的二维数组，应用于在左右视差时分别获取各自发上其对应的View.
     */
    private SparseArray<int[]> fragmentViewIds = new SparseArray<>();

    /**
     * 评论图片的URL地址
     */
    private List<String> imageUrls;

    /**
     * 指示点的每步跨度
     */
    private int pointStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: bindComment needs the views from bindViews, and the adapter it
        // creates is attached to the pager only below, after the fragments have been added to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_content_parallax);
        bindViews();
        bindComment();
        setupListeners();

        viewPager.setAdapter(pagerAdapter);
        // Passing true makes the pager draw pages in reverse order; the transformer gets the 1.2
        // offset ratio and the 0.5 decay.
        viewPager.setPageTransformer(true, new ParallaxPageTransformer(
                PARALLAX_OFFSET, PARALLAX_DECAY));

        // Arrows and dots are shown only when there is more than one image. With a single image
        // there is nothing to page to, and a null or empty list leaves the layout's own visibility
        // in place.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            if (imageUrls.size() == 1) {
                pointsLayout.setVisibility(View.GONE);
                nextArrow.setVisibility(View.INVISIBLE);
                prevArrow.setVisibility(View.INVISIBLE);
            } else {
                pointsLayout.setVisibility(View.VISIBLE);
                nextArrow.setVisibility(View.VISIBLE);
                prevArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindViews() {

        backLayout = findViewById(R.id.dialog_comment_parallax_back_fll);
        viewPager = findViewById(R.id.dialog_comment_parallax_viewpager);
        pointsLayout = findViewById(R.id.dialog_comment_parallax_points_fll);
        pointView = findViewById(R.id.dialog_comment_parallax_point_fv);
        nextArrow = findViewById(R.id.dialog_comment_parallax_navigation_right);
        prevArrow = findViewById(R.id.dialog_comment_parallax_navigation_left);
        portraitView = findViewById(R.id.dialog_comment_parallax_vip_portrait);
        nameText = findViewById(R.id.dialog_comment_parallax_vip_name);
        vipTypeText = findViewById(R.id.dialog_comment_parallax_vip_type_text);
        vipTypeLabel = findViewById(R.id.dialog_comment_parallax_vip_type_label);
        contentText = findViewById(R.id.dialog_comment_parallax_content_text);

        // Moving right from the content text puts focus on the image pager.
        contentText.setNextFocusRightId(R.id.dialog_comment_parallax_viewpager);
        backLayout.setOnClickListener(this);
    }

    private void setupListeners() {

        // The listener stays registered, so pointStep is recomputed on every layout pass. It is
        // the gap between the left edges of the first two dots: one dot width (12 adapted units)
        // plus the 20-unit left margin that bindComment gives every dot after the first.
        pointView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (imageUrls != null && imageUrls.size() > 1) {
                    pointStep = pointsLayout.getChildAt(1).getLeft() - pointsLayout.getChildAt(0).getLeft();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Last dot index seen; it tells forward paging from backward paging.
            private int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (imageUrls == null || imageUrls.isEmpty())
                    return;

                // The page position is reduced modulo the image count to get a dot index.
                int _position = position % imageUrls.size();
                float finalX;

                // The moving dot's left margin is pointStep times the fractional page position.
                // For example, with pointStep 32, position 1 and offset 0.5 the margin is 48.
                // While the current item is the last page, the margin is pulled 8 adapted units
                // further left.
                if (viewPager.getCurrentItem() == imageUrls.size() - 1)
                    finalX = pointStep * (_position + positionOffset) - ResUtils.getAdaptedFontSize(8);
                else
                    finalX = pointStep * (_position + positionOffset);


                RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) pointView.getLayoutParams();
                lps.leftMargin = Math.round(finalX);
                pointView.setLayoutParams(lps);

                // Crossing to a higher index highlights the next arrow and posts a SubtitleHolder
                // with a fixed key on EventBus. Crossing to a lower index highlights the previous
                // arrow, and scrolls that stay within one index change nothing.
                if (_position > lastPosition) {
                    lastPosition = _position;
                    EventBus.getInstance().post(new SubtitleHolder("xlkc_xlcg_tu"));
                    focusNext();
                } else if (_position < lastPosition) {
                    lastPosition = _position;
                    focusPrevious();
                }
            }

        });
    }

    private void bindComment() {
        // The caller must put a CommentItem under "comment_item"; its bean's image list sets the
        // number of pages and dots.
        final CommentItem commentItem = (CommentItem) getIntent().getSerializableExtra("comment_item");
        final CommentInfo.CommentBean item = commentItem.getModel();
        imageUrls = item.getImagelist();
        nameText.setText(item.getName());
        vipTypeText.setText(item.getVname());
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentText.setText(item.getContent());
        ImageLoader.loadImage(item.getLogo(), portraitView,
                ImageLoader.buildOptions(ScreenAdapter.getInstance().scaleSize(90), R.drawable.avatar_default));
        vipTypeLabel.setBackgroundResource(commentItem.getIconRes());
        vipTypeText.setBackgroundColor(commentItem.getBgColor());
        // With a single image the moving dot is hidden here, and onCreate also hides the whole dot
        // row.
        if( imageUrls != null && imageUrls.size() == 1 ) {
            pointView.setVisibility(View.GONE);
        }

        pagerAdapter = new ParallaxPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();

        for(int i = 0; i < imageUrls.size(); ++i) {
            // Each image gets a 12 by 12 adapted-unit dot with the normal shape. Every dot after
            // the first sits 20 units right of its neighbour, which is the spacing that pointStep
            // later measures.
            View pointNormalItem = new View(getApplicationContext());
            pointNormalItem.setBackgroundResource(R.drawable.shape_comment_parallax_normal);
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ResUtils.getAdaptedFontSize(12), ResUtils.getAdaptedFontSize(12));
            if (i != 0) {
                lps.leftMargin = ResUtils.getAdaptedFontSize(20);
            }
            pointNormalItem.setLayoutParams(lps);
            pointsLayout.addView(pointNormalItem);

            final ParallaxImageFragment fragment = ParallaxImageFragment.newInstance(imageUrls.get(i));
            fragments.add(fragment);
            // Each fragment's animated view IDs are stored under its page index for
            // ParallaxPageTransformer.
            fragmentViewIds.put(i, fragment.getFragmentViewIds());
        }
        pagerAdapter.addFragments(fragments);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_comment_parallax_back_fll) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity and then still falls through to the superclass handler.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // For left and right the arrow highlight changes and false is returned, so the key is
            // reported as not handled here.
            focusNext();
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            focusPrevious();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * One arrow at a time shows its focused drawable and the other shows its normal one.
     */
    private void focusPrevious() {
        prevArrow.setImageResource(R.drawable.icon_comment_dialog_previous_foc);
        nextArrow.setImageResource(R.drawable.icon_comment_dialog_next_nor);
    }

    private void focusNext() {
        prevArrow.setImageResource(R.drawable.icon_comment_dialog_previous_nor);
        nextArrow.setImageResource(R.drawable.icon_comment_dialog_next_foc);
    }

    /**
     * Slides a page's listed views sideways by a share of the page width, and each later view in
     * the ID list moves by a smaller share.
     */
    private class ParallaxPageTransformer implements ViewPager.PageTransformer {

        private float offsetRatio;
        private float factor;

        private ParallaxPageTransformer(float offsetRatio, float factor) {
            this.offsetRatio = offsetRatio;
            this.factor = factor;
        }


        @Override
        public void transformPage(View view, float position) {

            // The first view moves by width × offsetRatio × position, and each following view by
            // factor times less. On a 1000 px page at position -0.5, the first view shifts -600 px
            // and a second would shift -300 px.
            float offset = view.getWidth() * offsetRatio;
            // IDs are looked up by the pager's current item, not by the page being transformed;
            // every ParallaxImageFragment returns the same array, so each page gets the same list.
            int[] viewIds = fragmentViewIds.get(viewPager.getCurrentItem());

            for (int viewId : viewIds) {
                View targetView = view.findViewById(viewId);
                // Views missing from a page are skipped, but the offset still decays for the next
                // ID.
                if (targetView != null)
                    targetView.setTranslationX(offset * position);
                offset *= factor;
            }
        }
    }
}
