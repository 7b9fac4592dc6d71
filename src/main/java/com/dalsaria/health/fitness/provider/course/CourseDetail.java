/*
 * Serializable data holder for one course entry: a name, an image URL, a description, a URL and
 * two int values, duration and count. Each field is read and written only through its plain getter
 * and setter.
 */
package com.dalsaria.health.fitness.provider.course;

import java.io.Serializable;

/**
 * Java serialization writes every field, so any field added here must also be serializable or
 * marked transient.
 */
public class CourseDetail implements Serializable {

    private String name;

    private String imageUrl;

    private String description;

    private String url;

    private int duration;

    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
