package com.obrotia.personnel.bean;

import java.util.List;

/**
 * A page of sample products and the number of pages.
 */
public class PersonnelTestBean {

    private int TotalPage;
    private List<PersonnelProductsBean> Products;

    public int getTotalPage() {
        return TotalPage;
    }

    public List<PersonnelProductsBean> getProducts() {
        return Products;
    }
}
