/*
 * Shows one image loaded from a URL in a full-screen dialog that closes on any key event.
 */
package com.dalsaria.health.fitness.ui.imagedialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.ImageLoader;

public class ImageDialog extends BaseDialog {

    private String imageUrl;
    private FitImageView imageView;

    public ImageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is built and set as content before BaseDialog.onCreate sizes the window, and
        // missing layout params become MATCH_PARENT both ways.
        imageView = new FitImageView(getContext());
        ViewGroup.LayoutParams ps = imageView.getLayoutParams();
        if (ps == null) {
            ps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        imageView.setLayoutParams(ps);
        setContentView(imageView);
        super.onCreate(savedInstanceState);
        // This uses the URL held at creation time, so setImageUrl must be called before the dialog
        // is first shown.
        ImageLoader.load(imageUrl, imageView);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Every key event, down or up, dismisses the dialog before the normal dispatch runs.
        dismiss();
        return super.dispatchKeyEvent(event);
    }
}
