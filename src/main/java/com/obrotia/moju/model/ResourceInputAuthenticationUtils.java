/*
 * Checks a ResourceAddModel before it is posted, using the same listener protocol as the mould
 * check. The listener first receives onPostInfoFront, then either one failure message for the
 * first missing field or a success call, and the boolean result mirrors that outcome. Price is
 * required only for resource types other than "1", and at least one image id is always required.
 */
package com.obrotia.moju.model;

import android.text.TextUtils;

import com.telnelia.impl.PostInfoAuthorInterface;

public class ResourceInputAuthenticationUtils {
    /**
     * Despite its name and parameter name, this method takes a ResourceAddModel. Checks stop at
     * the first failure, and a null model or a null listener throws NullPointerException.
     */
    public static boolean isMoInputUtils(ResourceAddModel addMouldsPostModel, PostInfoAuthorInterface postInfoAuthorInterface) {
        boolean isInuputAuthenticationUtilsStart = false;

        postInfoAuthorInterface.onPostInfoFront();
        //资源类型
        if (TextUtils.isEmpty(addMouldsPostModel.getResourceType())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("资源类型不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //用户Id
        if (TextUtils.isEmpty(addMouldsPostModel.getUserId())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("用户ID不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //公司ID不能为空
        if (TextUtils.isEmpty(addMouldsPostModel.getCompanyId())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("公司ID不能为空");
            return isInuputAuthenticationUtilsStart;
        }

        //资源分类
        if (TextUtils.isEmpty(addMouldsPostModel.getResourcesCategoryId())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("类目选择不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //交易方式
        if (TextUtils.isEmpty(addMouldsPostModel.getDealType())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("交易方式不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //资源价格，资源类型为"1"（需求）以外必填
        if (!addMouldsPostModel.getResourceType().equals("1")) {
            if (addMouldsPostModel.getPrice() <= 0) {
                postInfoAuthorInterface.onPostInfoAuthorFail("请填写价格");
                return isInuputAuthenticationUtilsStart;
            }
        }
        //标题信息
        if (TextUtils.isEmpty(addMouldsPostModel.getTitle())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("标题信息不能为空");
            return isInuputAuthenticationUtilsStart;
        }

        //图片
        if (addMouldsPostModel.getImgIds() == null || addMouldsPostModel.getImgIds().length == 0) {
            postInfoAuthorInterface.onPostInfoAuthorFail("请上传至少一张图片");
            return isInuputAuthenticationUtilsStart;
        }
        //介绍描述
        if (TextUtils.isEmpty(addMouldsPostModel.getDescribes())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("描述不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //省级
        if (TextUtils.isEmpty(addMouldsPostModel.getProvince())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("地址所在省不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //城市
        if (TextUtils.isEmpty(addMouldsPostModel.getCity())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("地址所在城市不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //区/县
        if (TextUtils.isEmpty(addMouldsPostModel.getArea())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("地址所在区不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //具体位置
        if (TextUtils.isEmpty(addMouldsPostModel.getAddress())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("地址所在街道/小区不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        // Only reached when every earlier check has passed.
        isInuputAuthenticationUtilsStart = true;
        postInfoAuthorInterface.onPostInfoAuthorSuccess();
        return isInuputAuthenticationUtilsStart;
    }
}
