/*
 * Wraps a list of JobSkillBean.DataBean items; getList returns the same list reference that was
 * passed in, not a copy.
 */
package com.obrotia.personnel.event;

import com.obrotia.personnel.bean.JobSkillBean;

import java.util.List;

public class JobSkillMessageEvent {

    private final List<JobSkillBean.DataBean> list;

    public JobSkillMessageEvent(List<JobSkillBean.DataBean> mlist) {
        this.list = mlist;
    }

    public List<JobSkillBean.DataBean> getList() {
        return list;
    }
}
