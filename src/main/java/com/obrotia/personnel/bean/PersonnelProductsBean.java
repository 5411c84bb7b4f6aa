package com.obrotia.personnel.bean;

/**
 * A row of the sample product lists: only its picture url.
 */
public class PersonnelProductsBean {

    private String ProductPic;

    public String getProductPic() {
        return ProductPic;
    }

    public void setProductPic(String ProductPic) {
        this.ProductPic = ProductPic;
    }
}
