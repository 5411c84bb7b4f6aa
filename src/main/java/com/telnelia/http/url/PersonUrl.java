/*
 * Recruitment endpoints on PERSON_SERVER from AppCommonUrl. They cover resumes, job postings, job
 * intentions, job categories, skill types, and adding a job to favourites. The delete and close
 * calls for jobs and intentions, and the job favourite list and delete, are declared in
 * AppCommonUrl instead.
 */
package com.telnelia.http.url;

import static com.telnelia.http.url.AppCommonUrl.PERSON_SERVER;

/**
 * GET_JOBSHISTORY_LIST here has the same text as AppCommonUrl.GET_JOBSHISTORY_LIST. The two are
 * independent fields, so a change to that path has to be made in both to keep callers of either
 * class pointing at the same address.
 */
public class PersonUrl {

    /**
     * 添加简历信息
     */
    public static final String POST_RESUMES_ADD = PERSON_SERVER + "/resumes/add";
    /**
     * 修改简历信息
     */
    public static final String POST_RESUMES_UPDATE = PERSON_SERVER + "/resumes/update";
    /**
     * 期望岗位类型
     */
    public static final String POST_JOBS_JOBTYPES = PERSON_SERVER + "/jobs/jobTypes";
    /**
     * 技能类型
     */
    public static final String POST_JOBSKILL_LIST = PERSON_SERVER + "/JobSkill/List";
     /**
     * 获取岗位历史记录
     */
    public static final String GET_JOBSHISTORY_LIST = PERSON_SERVER + "/jobshistory/list";
    /**
     * 添加岗位
     */
    public static final String POST_JOBS_ADD = PERSON_SERVER + "/jobs/add";
    /**
     * 添加求职意向
     */
    public static final String POST_JOBINTENTIONS_ADD = PERSON_SERVER + "/jobintentions/add";
    /**
     * 修改求职意向
     */
    public static final String POST_JOBINTENTIONS_UPDATE = PERSON_SERVER + "/jobintentions/update";
    /**
     * 获取岗位分类
     */
    public static final String GET_JOBCATEGORYS  = PERSON_SERVER + "/JobCategorys";
    /**
     * 获取岗位列表
     */
    public static final String GET_JOBS_LIST = PERSON_SERVER + "/jobs/list";
    /**
     * 修改岗位
     */
    public static final String POST_JOBS_UPDATE = PERSON_SERVER + "/jobs/update";
    /**
     * 获取求职意向列表
     */
    public static final String GET_JOBINTENTIONS_LIST = PERSON_SERVER + "/jobintentions/list";
     /**
     * 获取岗位详情
     */
    public static final String GET_JOBS_OBJ = PERSON_SERVER + "/jobs/obj";
    /**
     * 获取求职意向详情
     */
    public static final String GET_JOBINTENTIONS_OBJ = PERSON_SERVER + "/jobintentions/obj";
    /**
     * 收藏岗位
     */
    public static final String POST_COLLECT_ADD = PERSON_SERVER + "/collect/add";
}
