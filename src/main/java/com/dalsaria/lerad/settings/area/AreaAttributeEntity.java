/*
 * Serializable holder for a location as four strings: province, city, area and a city code. Every
 * field starts null and the setters do no checks; toString quotes each value, so an unset field
 * prints as 'null' inside quotes.
 */
package com.dalsaria.lerad.settings.area;

import java.io.Serializable;

public class AreaAttributeEntity implements Serializable {

    private String province;
    private String city;
    private String area;
    private String cityCode;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        return "AreaAttributeEntity{" + "province='" + province + '\'' + ", city='" + city + '\'' + ", area='" + area + '\'' + ", cityCode='" + cityCode + '\'' + '}';
    }
}
