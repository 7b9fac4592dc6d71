/*
 * Plain mutable holder of two strings and a flag, with a getter and setter for each and no checks:
 * the strings start null and the flag starts false.
 */
package com.dalsaria.health.fitness.ui.trainerdetail.model;

/**
 * One picture of a trainer post: title is the thumbnail url, subtitle the full picture url (a
 * ".gif" one is played), selected marks the picture on show.
 */
public class TrainerDetailModel {

    private String title;
    private String subtitle;
    /**
     * Nothing in this class ties the flag across instances, so keeping a single selected picture
     * is up to the code that holds the list.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
