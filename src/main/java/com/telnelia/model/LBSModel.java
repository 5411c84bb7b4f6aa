package com.telnelia.model;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One point of the map: the item it stands for (id), its picture (icons), its bubble text (info)
 * and where it is (location = {longitude, latitude}). Each instance gets its own uid, which the
 * icon download events name.
 */
public class LBSModel {

    private static final AtomicLong NEXT_UID = new AtomicLong(1);

    private final long uid = NEXT_UID.getAndIncrement();
    private String id;
    private String icons;
    private String province;
    private String city;
    private String type;
    private String info;
    private double[] location;

    public long getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double[] getLocation() {
        return location;
    }

    public void setLocation(double[] location) {
        this.location = location;
    }
}
