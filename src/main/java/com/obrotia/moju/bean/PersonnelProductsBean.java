package com.obrotia.moju.bean;

/**
 * A placeholder row of the sample lists: only its picture url.
 */
public class PersonnelProductsBean {

    private String ProductPic;

    public void setProductPic(String ProductPic) {
        this.ProductPic = ProductPic;
    }
}
