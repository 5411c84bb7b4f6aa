package com.obrotia.momo.model;

/**
 * An entry of the home grid: its picture url and its label (Infor).
 */
public class ImageInfoModel {

    private String Img;
    private String Infor;

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getInfor() {
        return Infor;
    }

    public void setInfor(String Infor) {
        this.Infor = Infor;
    }
}
