/*
 * Serializable holder pairing an AlertInfo from the database model package with a nested
 * PromptBean; both stay null until set.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo;

import java.io.Serializable;

public class MemberMessageInfo implements Serializable {

    private AlertInfo alert;


    public AlertInfo getAlert() {
        return alert;
    }

    public void setAlert(AlertInfo alert) {
        this.alert = alert;
    }


    private PromptBean prompt;

    public PromptBean getPrompt() {
        return prompt;
    }

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    /**
     * Holds a visibility flag, a ctype code and info text; the two Integer getters turn null into
     * 0, while getInfo can return null.
     */
    public static class PromptBean implements Serializable {

        private Integer visible;

        public Integer getVisible() {
            // An unset visible reads as 0, the same as an explicit 0.
            return visible == null ? 0 : visible;
        }

        public void setVisible(Integer visible) {
            this.visible = visible;
        }

        private Integer ctype;
        private String info;

        public Integer getCtype() {
            return ctype == null ? 0 : ctype;
        }

        public void setCtype(Integer ctype) {
            this.ctype = ctype;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
