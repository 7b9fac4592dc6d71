/*
 * Serializable holder for two String values, bgpic and playpic, with plain accessors and no
 * defaults, so a value that was never set reads back as null.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

public class ActiveInfo implements Serializable {
    private String bgpic;
    private String playpic;

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getPlaypic() {
        return playpic;
    }

    public void setPlaypic(String playpic) {
        this.playpic = playpic;
    }

}
