/*
 * Checked exception that keeps its text in its own field, read by getErrorMessage and replaceable
 * by setMessage. The text is not passed to the superclass.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core.exception;

public class DownloadException extends Exception {

    private String message;

    public DownloadException(String message){
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
