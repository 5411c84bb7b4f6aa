package com.telnelia.mine.bean;

import java.util.List;

/**
 * Collected or watched videos and articles. Type 0 is a video of this app (opened by Id), 1 an
 * article opened at Link.
 */
public class VideoCollectionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CollectId;
        private String Id;
        private int Type;
        private String Title;
        private String ReadCount;
        private String VideoScover;
        private String Link;

        public String getCollectId() {
            return CollectId;
        }

        public String getId() {
            return Id;
        }

        public int getType() {
            return Type;
        }

        public String getTitle() {
            return Title;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public String getVideoScover() {
            return VideoScover;
        }

        public String getLink() {
            return Link;
        }
    }
}
