package com.obrotia.moju.bean;

import java.util.List;

/**
 * The resource chats of the user: what was talked about (ForeignId, the resource), its picture,
 * title and place, and when (CreateTime, seconds). ChatType 3 opens the resource as
 * ResourceType "0", any other as "1".
 */
public class ResourceChatBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ForeignId;
        private int ChatType;
        private String Title;
        private String ImgPath;
        private String City;
        private String Area;
        private String Address;
        private long CreateTime;

        public String getForeignId() {
            return ForeignId;
        }

        public int getChatType() {
            return ChatType;
        }

        public String getTitle() {
            return Title;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public String getAddress() {
            return Address;
        }

        public long getCreateTime() {
            return CreateTime;
        }
    }
}
