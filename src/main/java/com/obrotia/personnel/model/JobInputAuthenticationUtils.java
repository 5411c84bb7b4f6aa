/*
 * Checks a JobAddModel field by field and reports the outcome both through a
 * PostInfoAuthorInterface listener and as the boolean return value. The listener first gets
 * onPostInfoFront. It then gets exactly one further call: onPostInfoAuthorFail with the message of
 * the first rule that fails, or onPostInfoAuthorSuccess.
 */
package com.obrotia.personnel.model;

import android.text.TextUtils;

import com.telnelia.impl.PostInfoAuthorInterface;

/**
 * 岗位信息验证
 */
public class JobInputAuthenticationUtils {

    /**
     * Rules run in a fixed order: job type, skills, salary, experience, education, description,
     * part-time hours, then the address parts. For example, a model missing both Education and
     * Province fails only with the education message and returns false. Neither argument may be
     * null.
     */
    public static boolean isJobInputUtils(JobAddModel jobAddModel, PostInfoAuthorInterface listener) {
        listener.onPostInfoFront();
        // TextUtils.isEmpty rejects both null and "", but a whitespace-only value such as " "
        // passes.
        if (TextUtils.isEmpty(jobAddModel.getJobTypeId())) {
            listener.onPostInfoAuthorFail("请选择职位类型");
        } else if (TextUtils.isEmpty(jobAddModel.getJobTypeTitle())) {
            listener.onPostInfoAuthorFail("请选择职位类型");
        } else if (TextUtils.isEmpty(jobAddModel.getJobSkillIds())) {
            listener.onPostInfoAuthorFail("请设置工作要求的技能");
        } else if (TextUtils.isEmpty(jobAddModel.getJobSkills())) {
            listener.onPostInfoAuthorFail("请设置工作要求的技能");
        } else if (TextUtils.isEmpty(jobAddModel.getMinSalary())) {
            listener.onPostInfoAuthorFail("请设置薪资范围");
        } else if (TextUtils.isEmpty(jobAddModel.getMaxSalary())) {
            listener.onPostInfoAuthorFail("请设置薪资范围");
        } else if (TextUtils.isEmpty(jobAddModel.getJobExperience())) {
            listener.onPostInfoAuthorFail("请设置工作要求的经验");
        } else if (TextUtils.isEmpty(jobAddModel.getEducation())) {
            listener.onPostInfoAuthorFail("请设置工作要求的学历");
        } else if (TextUtils.isEmpty(jobAddModel.getDescribes())) {
            listener.onPostInfoAuthorFail("请添加工作描述");
        } else if (jobAddModel.getJobNature().equals("1") && jobAddModel.getWorkHour() <= 0) {
            listener.onPostInfoAuthorFail("请设置兼职工作时长");
        } else if (TextUtils.isEmpty(jobAddModel.getProvince())) {
            listener.onPostInfoAuthorFail("地址所在省不能为空");
        } else if (TextUtils.isEmpty(jobAddModel.getCity())) {
            listener.onPostInfoAuthorFail("地址所在城市不能为空");
        } else if (TextUtils.isEmpty(jobAddModel.getArea())) {
            listener.onPostInfoAuthorFail("地址所在区不能为空");
        } else if (TextUtils.isEmpty(jobAddModel.getAddress())) {
            listener.onPostInfoAuthorFail("地址所在街道/小区不能为空");
        } else {
            listener.onPostInfoAuthorSuccess();
            return true;
        }
        return false;
    }
}
