/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** A start or end point of a route search; there is no route service to hand the location to. */
public class PlanNode {
    private PlanNode() {
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode();
    }
}
