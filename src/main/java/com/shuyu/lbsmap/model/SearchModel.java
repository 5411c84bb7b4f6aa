package com.shuyu.lbsmap.model;

/**
 * What the map is searching around: the centre as "longitude,latitude" (gps), the zoom level and
 * the search radius in metres. A radius of 0 means no limit; the map sets one once the user has
 * moved it.
 */
public class SearchModel {

    private String gps;
    private float level;
    private int radius;

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
