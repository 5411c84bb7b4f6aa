/*
 * Holds the thickness options for frames A, B and C as separate string lists, emitted by
 * MoApi.getMouldsThick for one category. Like the detail bean, it extends LzyResponse of its own
 * type. Each getter returns the stored list, which is null if never set.
 */
package com.obrotia.moju.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class MouldsThickBean extends LzyResponse<MouldsThickBean> {


    private List<String> AThick;
    private List<String> BThick;
    private List<String> CThick;

    public List<String> getAThick() {
        return AThick;
    }

    public void setAThick(List<String> AThick) {
        this.AThick = AThick;
    }

    public List<String> getBThick() {
        return BThick;
    }

    public void setBThick(List<String> BThick) {
        this.BThick = BThick;
    }

    public List<String> getCThick() {
        return CThick;
    }

    public void setCThick(List<String> CThick) {
        this.CThick = CThick;
    }
}
