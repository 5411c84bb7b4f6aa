package com.telnelia.bean;

import java.util.List;

/**
 * Banner entries of one screen: the image to show and the page a tap opens.
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String Path;
        private String Href;

        public String getPath() {
            return Path;
        }

        public String getHref() {
            return Href;
        }
    }
}
