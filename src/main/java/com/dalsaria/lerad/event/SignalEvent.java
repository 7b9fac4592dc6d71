/*
 * Base event with an integer id, an integer type code and an untyped payload, all nullable;
 * subclasses such as PushEvent read these protected fields directly.
 */
package com.dalsaria.lerad.event;

import java.io.Serializable;

public class SignalEvent implements Serializable {
    protected Integer id;
    protected Integer type;
    /**
     * Serializing the event throws NotSerializableException unless this payload is serializable or
     * null.
     */
    protected Object item;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "SignalEvent{" + "id=" + id + ", type=" + type + ", item=" + item + '}';
    }
}
