/*
 * Checks whether the current user may continue with an action by fetching their profile and
 * reading its certification statuses. getAuthenticationInfo unwraps the response, runs the request
 * through the io_main scheduler and switches on the real-name status. Statuses 1 and 2 pass, or,
 * when company certification is also required, defer to getCompanyCertifiedStatus. That helper can
 * itself show a toast and open the enterprise certification screen before returning its verdict.
 * The AuthorInterface callback fires only on those passing branches, so other statuses, null data
 * and request errors leave the caller without a callback.
 */
package com.telnelia.model;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.impl.AuthorInterface;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;

import rx.functions.Func1;

public class AuthenticationModel {


    /**
     * Returns at once; the outcome arrives later through authorInterface. type chooses whether
     * company certification is also needed, and typeInto is passed on as the "into" extra to any
     * certification screen opened.
     */
    public static void getAuthenticationInfo(Context mContext, boolean type, int typeInto, AuthorInterface authorInterface) {
        // A one-element array, because the anonymous subscriber can only capture effectively final
        // locals; writing into the array lets it still change the flag.
        final boolean[] authorResult = new boolean[1];

        AppCommonApi.getUserInfo()
                .map(new Func1<LzyResponse<UserInfoBean>, UserInfoBean>() {

                    @Override
                    public UserInfoBean call(LzyResponse<UserInfoBean> mouldsDetatilBean) {
                        // Passes on only the data part of the response; the null check in _onNext
                        // handles a missing payload.
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<UserInfoBean>(mContext, false) {
                    @Override
                    protected void _onNext(UserInfoBean infoBean) {

                        // With null data nothing happens: no toast, no navigation and no callback.
                        if (infoBean != null) {
                            // There is no default branch, so a status outside 0 to 3 ends without
                            // any callback or navigation.
                            switch (infoBean.getRealNameCertifiedStatus()) {
                                // Not yet certified: the user is warned and sent to personal
                                // certification, and neither onAuthorSuccess nor onAuthorFail is
                                // called.
                                case 0:

                                    ToastUtil.warn("请进行实名认证 ，否则相关操作无法继续");
                                    ARouter.getInstance().build("/mine/PersonalAuthenticationActivity")
                                            .withBoolean("down", type)
                                            .withInt("into", typeInto)
                                            .navigation();


                                    break;
                                case 1:

                                    // Example: type false and status 1 means success right away,
                                    // and the company status is never checked.
                                    if (!type) {
                                        authorResult[0] = true;
                                        authorInterface.onAuthorSuccess();
                                    } else {
                                        // Company status 1 or 2 gives success; 0, 3 or any other
                                        // value gives onAuthorFail, after the helper may already
                                        // have opened the enterprise screen.
                                        if (getCompanyCertifiedStatus(typeInto, infoBean.getCompanyCertifiedStatus())) {

                                            authorResult[0] = true;
                                            authorInterface.onAuthorSuccess();

                                        } else {
                                            authorResult[0] = false;
                                            authorInterface.onAuthorFail();

                                        }

                                    }

                                    break;
                                // Handled exactly like status 1.
                                case 2:

                                    if (!type) {
                                        authorResult[0] = true;
                                        authorInterface.onAuthorSuccess();
                                    } else {
                                        if (getCompanyCertifiedStatus(typeInto, infoBean.getCompanyCertifiedStatus())) {

                                            authorResult[0] = true;
                                            authorInterface.onAuthorSuccess();

                                        } else {
                                            authorResult[0] = false;
                                            authorInterface.onAuthorFail();

                                        }

                                    }
                                    break;
                                // Failed certification: same screen and extras as status 0 but a
                                // different message, and again no callback fires.
                                case 3:
                                    ToastUtil.warn("实名认证失败 ，请重新认证");
                                    ARouter.getInstance().build("/mine/PersonalAuthenticationActivity")
                                            .withInt("into", typeInto)
                                            .withBoolean("down", type)
                                            .navigation();

                                    break;
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    protected void _onError(String message) {

                        // Errors only set the local flag; authorInterface is not called, so the
                        // caller gets no failure callback here.
                        authorResult[0] = false;

                    }
                });

    }

    /**
     * Here type is the company certification status, not the caller's boolean. Example: status 3
     * shows a toast, opens the enterprise screen and returns false, which makes the caller fire
     * onAuthorFail.
     */
    private static boolean getCompanyCertifiedStatus(int typeInto, int type) {
        boolean authorResult;
        switch (type) {
            case 0:
                authorResult = false;

                ToastUtil.common("完成企业认证可以发布所有类目哦！");
                ARouter.getInstance().build("/mine/EnterpriseCertificationActivity")
                        .withInt("into", typeInto)
                        .navigation();
                break;
            case 1:
            case 2:
                authorResult = true;
                break;
            case 3:

                authorResult = false;
                ToastUtil.common("企业认证失败 ，请重新认证");
                ARouter.getInstance().build("/mine/EnterpriseCertificationActivity")
                        .withInt("into", typeInto)
                        .navigation();
                break;
            // Unknown statuses fail quietly, with no toast and no navigation.
            default:
                authorResult = false;
                break;

        }
        return authorResult;
    }

}
