package com.obrotia.momo.bean;

/**
 * A row of the search result: the market searched (Info) and how many hits it has (Num).
 */
public class SearchListBean {

    private String Info;
    private String Num;

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String Num) {
        this.Num = Num;
    }
}
