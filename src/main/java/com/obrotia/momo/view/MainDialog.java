/*
 * Shows a full-screen publishing menu whose buttons each run an authentication check and, on
 * success, open the matching release screen and close the dialog. onCreateView picks one of two
 * layouts from the app's recruit flag. setUiBeforShow wires the buttons after findViews has looked
 * up the views and started the staggered entrance animation. Both animations run the children of
 * rl_background through delayed posts on one Handler and leave the close button out. Once the
 * close animation starts, it also posts a further dismiss timed after the tv_mo_release child.
 */
package com.obrotia.momo.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelia.dialog.widget.base.BaseDialog;
import com.telnelia.impl.AuthorInterface;
import com.telnelia.model.AuthenticationModel;
import com.telnelia.view.map.MapApplication;
import com.obrotia.moju.ui.mould.release.ReleaseMoAvtivity;
import com.obrotia.moju.ui.resource.release.ReleaseResourceAvtivity;
import com.obrotia.momo.R;
import com.obrotia.momo.view.utils.FastBlur;
import com.obrotia.momo.view.utils.KickBackAnimator;
import com.obrotia.personnel.ui.activity.company.RecruitJobActivity;
import com.obrotia.personnel.ui.activity.person.ReleasePersonalInfoActivity;

public class MainDialog extends BaseDialog<MainDialog> {

    /**
     * mContext and activity both point to the Activity passed to the constructor. mContext is the
     * one used for inflating, authentication and starting screens.
     */
    private Activity mContext;
    private TextView tvMoRelease;
    private TextView tvMineRecruit;
    private TextView tvMineJobWanted;
    private TextView tvReleaseOrder;
    private TextView tvReleaseResources;
    private Bitmap mBitmap = null;
    private Bitmap overlay = null;
    /**
     * Bound to the looper of the thread that builds the dialog. Every staggered animation step and
     * the delayed dismiss are posted through it.
     */
    private Handler mHandler = new Handler();
    private RelativeLayout rlBackground;
    private ImageView ivDis;
    private ImageView ivBackground;
    private int mWidth, mHeight;
    private Bitmap localBit;
    private int statusBarHeight;
    protected Activity activity;
    private TextView tvCompanyType;


    public MainDialog(Activity context) {
        super(context);
        mContext = context;
        activity = context;

    }

    @Override
    public View onCreateView() {
        View view;
        // Both layouts must contain every id looked up in findViews, because those views are cast
        // and given listeners without null checks.
        if (MapApplication.getInstance().isRecruit()) {
            view = View.inflate(mContext, R.layout.dialog_main_pull_recruit, null);
        } else {
            view = View.inflate(mContext, R.layout.dialog_main_pull, null);

        }
        return view;
    }

    /**
     * Uses the dialog's findViewById, so it depends on the layout from onCreateView already being
     * the dialog's content.
     */
    private void findViews() {
        //企业招聘类型
        tvCompanyType = (TextView) findViewById(R.id.tv_company_type);
        //发布莫开
        tvMoRelease = (TextView) findViewById(R.id.tv_mo_release);
        //企业招聘信息
        tvMineRecruit = (TextView) findViewById(R.id.tv_mine_recruit);
        //个人求职信息
        tvMineJobWanted = (TextView) findViewById(R.id.tv_mine_job_wanted);
        //发布接单信息
        tvReleaseOrder = (TextView) findViewById(R.id.tv_release_order);
        //发布资源信息
        tvReleaseResources = (TextView) findViewById(R.id.tv_release_resources);

        // rl_background is the container whose children both animations walk. iv_dis is the close
        // button, which dismisses on tap.
        rlBackground = (RelativeLayout) findViewById(R.id.rl_background);
        ivBackground = (ImageView) findViewById(R.id.iv_background);
        ivDis = (ImageView) findViewById(R.id.iv_dis);
        ivDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Because the entrance animation starts here, it runs each time setUiBeforShow wires the
        // views.
        showAnimation(rlBackground);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The close animation starts only when the dialog still reports itself as showing after
        // the base dismiss has run.
        if (isShowing()) {
            closeAnimation(rlBackground);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Every button follows the same pattern: call getAuthenticationInfo with the Activity, a flag
     * and a distinct code from 0 to 5, then start the target screen and dismiss on success. The
     * failure callbacks do nothing, so the dialog stays open. The flag is false only for the
     * personal job-seeking button.
     */
    @Override
    public void setUiBeforShow() {
        findViews();
        tvCompanyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen as the tv_mo_release button but asks for authentication
                // with code 0 instead of 1.
                AuthenticationModel.getAuthenticationInfo(mContext, true, 0, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ReleaseMoAvtivity.class);
                        mContext.startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void onAuthorFail() {
                    }
                });
            }
        });
        tvMoRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布莫开
                AuthenticationModel.getAuthenticationInfo(mContext, true, 1, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ReleaseMoAvtivity.class);
                        mContext.startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void onAuthorFail() {
                    }
                });


            }
        });
        tvMineRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //企业招聘
                AuthenticationModel.getAuthenticationInfo(mContext, true, 2, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        Intent intent = new Intent();
                        intent.setClass(mContext, RecruitJobActivity.class);
                        mContext.startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void onAuthorFail() {
                    }
                });
            }
        });
        tvMineJobWanted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人求职
                AuthenticationModel.getAuthenticationInfo(mContext, false, 3, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ReleasePersonalInfoActivity.class);
                        mContext.startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void onAuthorFail() {

                    }
                });

            }
        });
        tvReleaseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布接单信息
                AuthenticationModel.getAuthenticationInfo(mContext, true, 4, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ReleaseResourceAvtivity.class);
                        // The order and resource buttons open the same ReleaseResourceAvtivity.
                        // Only the ResourceType extra tells them apart: "1" here and "2" below.
                        intent.putExtra("ResourceType", "1");
                        mContext.startActivity(intent);
                        dismiss();

                    }

                    @Override
                    public void onAuthorFail() {

                    }
                });

            }
        });
        tvReleaseResources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布资源信息
                AuthenticationModel.getAuthenticationInfo(mContext, true, 5, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ReleaseResourceAvtivity.class);
                        intent.putExtra("ResourceType", "2");
                        mContext.startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void onAuthorFail() {

                    }
                });

            }
        });

    }

    /**
     * 弹出动画
     */
    private void showAnimation(final ViewGroup layout) {
        // Every child except the close button is hidden and then shown i * 50 ms later. It rises
        // 600 px into place within 350 ms of a 900 ms animation. The close button still uses up
        // its index, so a child at i = 3 starts at 150 ms.
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            // Matching by id means the close button keeps its normal visibility and position
            // throughout.
            if (child.getId() == R.id.iv_dis) {
                continue;
            }
            // Hiding the child first stops it from appearing at its final place before its delayed
            // slide starts.
            child.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    // translationY runs from 600 to 0, so the child starts 600 px below its layout
                    // position and ends exactly there. The KickBackAnimator evaluator shapes the
                    // values in between.
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                    fadeAnim.setDuration(900);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(350);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                }
            }, i * 50);
        }
    }

    /**
     * 关闭动画
     *
     * @param layout
     */
    private void closeAnimation(final ViewGroup layout) {
        // Children leave in reverse order after (count - i - 1) * 30 ms. With 7 children, the last
        // one leaves at once and the first after 180 ms. Each slides down 600 px within 200 ms and
        // is hidden when its 600 ms animation ends.
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            if (child.getId() == R.id.iv_dis) {
                continue;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Made visible again in case the entrance had not yet revealed this child when
                    // closing began.
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY", 0, 600);
                    fadeAnim.setDuration(600);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(200);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                    fadeAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Hidden at the end so the child, now 600 px below its place, stays
                            // out of sight.
                            child.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                }
            }, (layout.getChildCount() - i - 1) * 30);

            // Only the tv_mo_release child schedules the final dismiss, at (count - i) * 30 + 80
            // ms. That is always 110 ms after that child's own exit starts. With 7 children and
            // tv_mo_release at i = 1, the exit starts at 150 ms and dismiss runs at 260 ms. A
            // layout without that child posts no extra dismiss.
            if (child.getId() == R.id.tv_mo_release) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, (layout.getChildCount() - i) * 30 + 80);
            }
        }
    }

    private Bitmap blur() {
        if (null != overlay) {
            return overlay;
        }
        long startMs = System.currentTimeMillis();

        View view = mContext.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        mBitmap = view.getDrawingCache();

        float scaleFactor = 10;
        float radius = 20;

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight() - 120;

        overlay = Bitmap.createBitmap((int) (width / scaleFactor), (int) (height / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);

        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        return overlay;
    }

}
