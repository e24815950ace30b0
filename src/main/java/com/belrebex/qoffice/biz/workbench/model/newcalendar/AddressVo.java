/*
 * Holds a calendar location either as coordinates with a title and an address, or as a bare name,
 * with isCoordinate telling which. CalendarVo stores it as JSON text or as this object and clones
 * it along with the event.
 */
package com.belrebex.qoffice.biz.workbench.model.newcalendar;

import java.io.Serializable;

public class AddressVo implements Serializable,Cloneable {
    private double longitude;
    private double latitude;
    private String title;
    private String address;
    private int    isCoordinate;//0 只有名字，1 表示带有坐标信息

    public AddressVo(){
    }
    /*
      应用于有坐标及标题地址
     */
    public AddressVo(double longitude, double latitude, String title, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.address = address;
        // Only this constructor marks the address as having coordinates; the no-argument
        // constructor leaves isCoordinate at 0.
        isCoordinate = 1;
    }
    /*
      应用于仅仅标题地址
     */
    public AddressVo(String address) {
        // The single string goes into title, not address, and both coordinates stay 0.
        isCoordinate = 0;
        this.title = address;
    }

    /**
     * A field-by-field copy is enough here because every field is a primitive or an immutable
     * String.
     */
    public AddressVo clone() throws CloneNotSupportedException {
        return (AddressVo)super.clone();
    }

    public int getIsCoordinate() {
        return isCoordinate;
    }

    public void setIsCoordinate(int isCoordinate) {
        this.isCoordinate = isCoordinate;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
