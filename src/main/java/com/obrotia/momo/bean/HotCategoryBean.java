package com.obrotia.momo.bean;

/**
 * A hot search word shown as a tag on the search screen.
 */
public class HotCategoryBean {

    private String Keyword;

    public String getKeyword() {
        return Keyword;
    }
}
