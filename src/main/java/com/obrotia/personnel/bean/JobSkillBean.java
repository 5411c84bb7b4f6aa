package com.obrotia.personnel.bean;

import java.util.List;

/**
 * The skills a job or a resume can name; the picked ones are handed back over the event bus.
 */
public class JobSkillBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String SkillId;
        private String SkillTitle;

        public String getSkillId() {
            return SkillId;
        }

        public String getSkillTitle() {
            return SkillTitle;
        }
    }
}
