package com.telnelia.event;

import com.telnelia.model.ClusterBaiduItem;
import com.telnelia.model.LBSModel;

import java.util.List;

/**
 * The answer to one map request, named by the request's UUID. eventType 1 carries the points and
 * their markers, 0 means the request failed (22 is ignored by the map).
 */
public class RequestDataEvent {

    private final int eventType;
    private final String UUID;
    private final List<LBSModel> dataList;
    private final List<ClusterBaiduItem> clusterBaiduItems;
    private final int totalSize;

    public RequestDataEvent(int eventType, String UUID, List<LBSModel> dataList,
                            List<ClusterBaiduItem> clusterBaiduItems, int totalSize) {
        this.eventType = eventType;
        this.UUID = UUID;
        this.dataList = dataList;
        this.clusterBaiduItems = clusterBaiduItems;
        this.totalSize = totalSize;
    }

    public int getEventType() {
        return eventType;
    }

    public String getUUID() {
        return UUID;
    }

    public List<LBSModel> getDataList() {
        return dataList;
    }

    public List<ClusterBaiduItem> getClusterBaiduItems() {
        return clusterBaiduItems;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
