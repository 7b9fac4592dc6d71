/*
 * Wraps a serializable MusicModel in a ModelWrapper so the music list can hold it as an item. The
 * model is a plain holder for an id, an index, the id of the currently chosen track and a title,
 * each read and written by accessors.
 */
package com.dalsaria.health.fitness.ui.usercenter.dialogs.music;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

import java.io.Serializable;

public class MusicItem extends ModelWrapper<MusicItem.MusicModel> {

    public MusicItem(@NonNull MusicModel musicModel) {
        super(musicModel);
    }

    /**
     * Fields are boxed or reference types, so any of them may be null until set.
     */
    public static class MusicModel implements Serializable {
        private String id;
        private Integer index;
        /**
         * MusicViewHolder compares this with id to check a row's radio, so every item must carry
         * the currently chosen id for only the matching row to show as selected.
         */
        private String currentId;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public String getCurrentId() {
            return currentId;
        }

        public void setCurrentId(String currentId) {
            this.currentId = currentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
