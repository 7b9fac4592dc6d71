/*
 * Wraps a serializable ItemData record of an enabled flag, days, title, subtitle and count, and
 * reports one fixed view type for every instance whatever the data holds. ItemData is a plain
 * holder with getters and setters.
 */
package com.dalsaria.health.fitness.ui.schedule.vm;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

import java.io.Serializable;

public class ScheduleItem extends ModelWrapper<ScheduleItem.ItemData> {

    public static final int VIEW_TYPE_ITEM = 0x240;

    public ScheduleItem(@NonNull ItemData itemData) {
        super(itemData);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_ITEM;
    }

    public static class ItemData implements Serializable{

        /**
         * Stored boxed, so it starts null; isEnabled unboxes it and throws NullPointerException
         * until setEnabled has been called.
         */
        private Boolean enabled;

        private Integer days;

        private String title;

        private String subtitle;

        private Integer count;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Integer getDays() {
            return days;
        }

        public void setDays(Integer days) {
            this.days = days;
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

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }
}
