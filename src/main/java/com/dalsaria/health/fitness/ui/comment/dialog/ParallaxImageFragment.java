/*
 * One page of the comment image pager. newInstance stores an image URL in the fragment arguments,
 * and onCreateView inflates the page and loads that URL into its image view with
 * comment_parallax_default_img as the loader's fallback. getFragmentViewIds tells the page
 * transformer which views to shift.
 */
package com.dalsaria.health.fitness.ui.comment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.health.fitness.control.view.FitImageView;

public class ParallaxImageFragment extends Fragment {

    private static final String IMAGE_URL_KEY = "img_item_key";

    public static ParallaxImageFragment newInstance(String imgUrl) {
        ParallaxImageFragment fragment = new ParallaxImageFragment();

        Bundle bundle = new Bundle();
        // Keeping the URL in the arguments bundle lets it survive the framework recreating the
        // fragment.
        bundle.putString(IMAGE_URL_KEY, imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_comment_parallax, container, false);
        FitImageView parallaxImg = view.findViewById(R.id.fragment_parallax_img);
        Bundle bundle = getArguments();

        if (bundle != null) {
            String imgUrl = bundle.getString(IMAGE_URL_KEY);

            // A null or empty URL, or missing arguments, leaves the inflated image view untouched.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.loadImage(imgUrl, parallaxImg, R.drawable.comment_parallax_default_img);
            }
        }

        return view;
    }

    public int[] getFragmentViewIds() {
        // 返回布局文件中每页所需要执行视觉差动画的View对象的ID索引值到二维数组中
        return new int[] {R.id.fragment_parallax_img};
    }
}
