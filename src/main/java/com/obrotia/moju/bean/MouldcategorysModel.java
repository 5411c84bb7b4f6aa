/*
 * Serializable three-level tree returned by MoApi.getMouldcategory as a list inside an
 * LzyResponse. Each category holds a list of types, and each type holds a list of models. Every
 * level carries its own Id and title, and the two lower levels also hold MouldCategoryId or
 * MouldTypeId. The nested classes are static, so a type or model can exist without an enclosing
 * category object.
 */
package com.obrotia.moju.bean;

import java.io.Serializable;
import java.util.List;

public class MouldcategorysModel implements Serializable {

    private String Id;
    private String CategoryTitle;
    /**
     * Null until set, and the getter returns the held list itself, so changes a caller makes to it
     * show in this object.
     */
    private List<MouldTypesBean> MouldTypes;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCategoryTitle() {
        return CategoryTitle;
    }

    public void setCategoryTitle(String CategoryTitle) {
        this.CategoryTitle = CategoryTitle;
    }

    public List<MouldTypesBean> getMouldTypes() {
        return MouldTypes;
    }

    public void setMouldTypes(List<MouldTypesBean> MouldTypes) {
        this.MouldTypes = MouldTypes;
    }

    public static class MouldTypesBean implements Serializable {
        private String Id;
        private String MouldCategoryId;
        private String TypeTitle;
        /**
         * Same pattern one level down: null until set, and returned as is.
         */
        private List<MouldModelsBean> MouldModels;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getMouldCategoryId() {
            return MouldCategoryId;
        }

        public void setMouldCategoryId(String MouldCategoryId) {
            this.MouldCategoryId = MouldCategoryId;
        }

        public String getTypeTitle() {
            return TypeTitle;
        }

        public void setTypeTitle(String TypeTitle) {
            this.TypeTitle = TypeTitle;
        }

        public List<MouldModelsBean> getMouldModels() {
            return MouldModels;
        }

        public void setMouldModels(List<MouldModelsBean> MouldModels) {
            this.MouldModels = MouldModels;
        }

        /**
         * Leaf level, with no list below it.
         */
        public static class MouldModelsBean implements Serializable {
            private String Id;
            private String MouldTypeId;
            private String ModelTitle;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getMouldTypeId() {
                return MouldTypeId;
            }

            public void setMouldTypeId(String MouldTypeId) {
                this.MouldTypeId = MouldTypeId;
            }

            public String getModelTitle() {
                return ModelTitle;
            }

            public void setModelTitle(String ModelTitle) {
                this.ModelTitle = ModelTitle;
            }
        }
    }
}
