/*
 * Converts numeric code strings for company size, education and work experience into Chinese
 * display labels, and builds option lists for choosing such values, plus generated lists of
 * salary, hourly pay and hour-of-day entries. Every method is static and keeps no state. The
 * lookup methods return an empty string for any code they do not know, and each list method builds
 * a new ArrayList on every call, so callers may change the result freely.
 */
package com.telnelia.utils;

import java.util.ArrayList;
import java.util.List;

public class PersonUtils {

    /**
     * 获取公司规模
     */
    public static String getCompanySize(String companySize) {
        // Codes "0" to "6" map to seven size bands, from under 50 to over 10000 people, and any
        // other code, including "", leaves the result empty. A null code throws
        // NullPointerException, because a switch on a String calls its hashCode.
        String num = "";
        switch (companySize) {
            case "0":
                num = "小于50人";
                break;
            case "1":
                num = "50-150人";
                break;
            case "2":
                num = "150-500人";
                break;
            case "3":
                num = "500-1000人";
                break;
            case "4":
                num = "1000-5000人";
                break;
            case "5":
                num = "5000-10000人";
                break;
            case "6":
                num = "10000人以上";
                break;
        }
        return num;
    }

    public static String getEducation(String education) {
        // "0" and "99" both map to the unrestricted label, so getEducation("99") returns the same
        // text as getEducation("0"). Codes outside 0-6 and 99 give an empty string.
        String eduction = "";
        switch (education) {
            case "0":
                eduction = "不限";
                break;
            case "1":
                eduction = "中专及以下";
                break;
            case "2":
                eduction = "高中";
                break;
            case "3":
                eduction = "大专";
                break;
            case "4":
                eduction = "本科";
                break;
            case "5":
                eduction = "硕士";
                break;
            case "6":
                eduction = "博士";
                break;
            case "99":
                eduction = "不限";
                break;
        }
        return eduction;
    }

    public static String getEducations(String education) {
        // Unlike getEducation, only "1" to "6" are known here, and code 1 gets a shorter label.
        // "0" and "99" both return an empty string.
        String eduction = "";
        switch (education) {
            case "1":
                eduction = "中专";
                break;
            case "2":
                eduction = "高中";
                break;
            case "3":
                eduction = "大专";
                break;
            case "4":
                eduction = "本科";
                break;
            case "5":
                eduction = "硕士";
                break;
            case "6":
                eduction = "博士";
                break;
        }
        return eduction;
    }


    public static String getJobExperience(String jobExperience) {
        // Follows the same pattern as getEducation: "0" and "99" both mean unrestricted, "1" to
        // "6" run from new graduate to over ten years, and anything else gives an empty string.
        String experience = "";
        switch (jobExperience) {
            case "0":
                experience = "不限";
                break;
            case "1":
                experience = "应届生";
                break;
            case "2":
                experience = "1年以内";
                break;
            case "3":
                experience = "1年~3年";
                break;
            case "4":
                experience = "3年~5年";
                break;
            case "5":
                experience = "5年~10年";
                break;
            case "6":
                experience = "10年以上";
                break;
            case "99":
                experience = "不限";
                break;
        }
        return experience;
    }

    //获取教育程度
    public static List<String> getEducationList(){
        // Index 0 is the "all" entry, and indexes 1 to 6 follow the order of getEducation codes 1
        // to 6.
        List<String> mList = new ArrayList<>();
        mList.add("全部");
        mList.add("中专及以下");
        mList.add("高中 ");
        mList.add("大专");
        mList.add("本科");
        mList.add("硕士 ");
        mList.add("博士");
        return mList;
    }

    //工作经验
    public static List<String> getJobExperienceList(){
        // Index 0 is "all", and indexes 1 to 6 follow the order of getJobExperience codes 1 to 6.
        List<String> mList = new ArrayList<>();
        mList.add("全部");
        mList.add("应届生");
        mList.add("1年以内");
        mList.add("1年~3年");
        mList.add("3年~5年 ");
        mList.add("5年~10年 ");
        mList.add("10年以上");
        return mList;
    }

    //薪资
    public static List<String> getSalary(){
        List<String> mList = new ArrayList<>();
        mList.add("全部");
        mList.add("3K以下");
        mList.add("3K-5K");
        mList.add("5K-10K");
        mList.add("10K-15K");
        mList.add("15K-20K");
        mList.add("20-50K");
        return mList;
    }

    public static List<String> getPartJobSalary() {
        List<String> mList = new ArrayList<>();
        mList.add("全部");
        mList.add("20以下");
        mList.add("20-30元");
        mList.add("30-50元");
        mList.add("50-70元");
        mList.add("70-100元");
        mList.add("100以上");

        return mList;
    }

    public static List<String> getState() {
        List<String> mList = new ArrayList<>();
        mList.add("离职");
        mList.add("在职");
        return mList;
    }

    /**
     * Holds 260 entries, "0 K" through "259 K", so each entry's index equals its number.
     */
    public static List<String> getPriceString() {
        List<String> mList = new ArrayList<>();

        for (int i = 0; i < 260; i++) {
            mList.add(i + " K");
        }
        return mList;
    }

    public static List<String> getPartTimeJobString() {
        List<String> mList = new ArrayList<>();

        // Index i gives i*5 per hour, so values run from 0 to 245 in steps of 5; for example,
        // index 3 gives "15元/时".
        for (int i = 0; i < 50; i++) {
            mList.add((i * 5) + "元/时");
        }
        return mList;
    }

    public static List<String> getPartDataTime() {

        // Builds 24 labels from "0:00" to "23:00" with no zero padding, so hour 9 appears as
        // "9:00".
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {

            mList.add(i + ":00");
        }
        return mList;
    }

    public static List<String> getPartTime() {

        // Produces the same 24 hour labels as getPartDataTime.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {

            mList.add(i + ":00");
        }
        return mList;
    }
}
