/*
 * Wraps a TimeLine model for the training timeline list and adds three display strings (title,
 * subtitle and image URL) that callers set separately. The constructor only passes the model to
 * ModelWrapper, so all three strings stay null until their setters run.
 */
package com.dalsaria.health.fitness.ui.training.item;

import android.support.annotation.af;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.TimeLine;
import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

public class TrainingTimeLineItem extends ModelWrapper<TimeLine> {
    private String title;
    private String subtitle;
    private String imageUrl;

    public TrainingTimeLineItem(@af TimeLine timeLine) {
        super(timeLine);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
