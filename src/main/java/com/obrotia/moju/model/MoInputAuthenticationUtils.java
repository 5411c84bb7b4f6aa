/*
 * Checks a mould post model field by field before it is submitted and reports the outcome through
 * a PostInfoAuthorInterface listener. The listener first receives onPostInfoFront. It then
 * receives either one onPostInfoAuthorFail carrying the message for the first missing field, or
 * onPostInfoAuthorSuccess once every check passes. The boolean return mirrors which of the two was
 * sent.
 */
package com.obrotia.moju.model;

import android.text.TextUtils;

import com.telnelia.impl.PostInfoAuthorInterface;

public class MoInputAuthenticationUtils {
    /**
     * Checks run in a fixed order and stop at the first failure, so only one message reaches the
     * listener. TextUtils.isEmpty treats null and "" as missing, but a string of spaces counts as
     * filled. A null model or a null listener throws NullPointerException.
     */
    public static boolean isMoInputUtils(AddMouldsPostModel addMouldsPostModel, PostInfoAuthorInterface postInfoAuthorInterface) {
        boolean isInuputAuthenticationUtilsStart = false;

        // Sent before any check, so the listener sees it even when the very first check fails.
        postInfoAuthorInterface.onPostInfoFront();
        //模胚型号
        if (TextUtils.isEmpty(addMouldsPostModel.getMouldModelId())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("请选择模胚型号");
            return isInuputAuthenticationUtilsStart;
        }
        //A板厚度
        if (TextUtils.isEmpty(addMouldsPostModel.getAThick())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("请选择A板厚度");
            return isInuputAuthenticationUtilsStart;
        }

        //B板厚度
        if (TextUtils.isEmpty(addMouldsPostModel.getBThick())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("请选择B板厚度");
            return isInuputAuthenticationUtilsStart;
        }

        //C板厚度
        if (TextUtils.isEmpty(addMouldsPostModel.getCThick())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("请选择C板厚度");
            return isInuputAuthenticationUtilsStart;
        }
        //产品价格
        if (addMouldsPostModel.getPrice() <= 0) {
            postInfoAuthorInterface.onPostInfoAuthorFail("请设置模胚价格");
            return isInuputAuthenticationUtilsStart;
        }
        //产品新旧程度
        if (TextUtils.isEmpty(addMouldsPostModel.getNewOldRate())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("请设置产品新旧程度");
            return isInuputAuthenticationUtilsStart;
        }
        //运费
        if (addMouldsPostModel.isCanDelivery())

        {
            if (TextUtils.isEmpty(addMouldsPostModel.getFreight())) {
                postInfoAuthorInterface.onPostInfoAuthorFail("请设置运费");
                return isInuputAuthenticationUtilsStart;
            } else if (TextUtils.isEmpty(addMouldsPostModel.getDeliveryRange())) {
                postInfoAuthorInterface.onPostInfoAuthorFail("请设置配送范围");
                return isInuputAuthenticationUtilsStart;
            }
        }

        //产品描述
        if (TextUtils.isEmpty(addMouldsPostModel.getDescribes())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("请添加产品描述");
            return isInuputAuthenticationUtilsStart;
        }
        //模具省级
        if (TextUtils.isEmpty(addMouldsPostModel.getProvince())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("地址所在省不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        // 模具城市
        if (TextUtils.isEmpty(addMouldsPostModel.getCity())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("地址所在城市不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //模具区/县
        if (TextUtils.isEmpty(addMouldsPostModel.getArea())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("地址所在区不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        //模具物品具体位置
        if (TextUtils.isEmpty(addMouldsPostModel.getAddress())) {
            postInfoAuthorInterface.onPostInfoAuthorFail("地址所在街道/小区不能为空");
            return isInuputAuthenticationUtilsStart;
        }
        // Reached only when no check returned early; success is reported to the listener before
        // true is returned.
        isInuputAuthenticationUtilsStart = true;
        postInfoAuthorInterface.onPostInfoAuthorSuccess();
        return isInuputAuthenticationUtilsStart;
    }
}
