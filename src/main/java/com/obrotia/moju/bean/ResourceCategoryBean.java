/*
 * Read-only holder for a two-level category tree: a list of categories, each with a title and a
 * list of types that carry an id and a title. There are no setters, so values come only from
 * whatever fills the object, and any getter returns null for a field left unset.
 */
package com.obrotia.moju.bean;

import java.util.List;

/**
 * Resource categories, each with its resource types (the second column of the category pop).
 */
public class ResourceCategoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CategoryTitle;
        /**
         * Null when a category arrived without types, so a picker filling its second column must
         * check before iterating.
         */
        private List<ResourceTypesBean> ResourceTypes;

        public String getCategoryTitle() {
            return CategoryTitle;
        }

        public List<ResourceTypesBean> getResourceTypes() {
            return ResourceTypes;
        }

        public static class ResourceTypesBean {

            private String Id;
            private String TypeTitle;

            public String getId() {
                return Id;
            }

            public String getTypeTitle() {
                return TypeTitle;
            }
        }
    }
}
