/*
 * First-run guide that shows five bundled images as pages in a ViewPager. Each image is decoded
 * once in initView into its own ImageView, and the adapter adds and removes those same views as
 * pages come and go. Page changes move the dot indicator, and in animated mode the last page also
 * shows the start button. A tap on the last image calls beginApp, which sets the first-run flag
 * read by LauchActivity to false and opens the main tab screen.
 */
package com.obrotia.momo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnelia.view.DotListImg.AnimImg;
import com.telnelia.view.DotListImg.DotImageList;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.obrotia.momo.view.MainTabActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private ImageView ivStart;
    private RelativeLayout layoutDot;
    private DotImageList dotImageList;
    private AnimImg animImg;
    /**
     * Page order follows this array, and the last entry is the page that ends the guide when
     * tapped.
     */
    private int[] ids = new int[]{R.drawable.ioc_lanch_one,
            R.drawable.ioc_lanch_two, R.drawable.ico_lanch_three,
            R.drawable.ico_lanch_four, R.drawable.ioc_lanch_five,};
    /**
     * One view per entry of ids, at the same index; the adapter returns these instances instead of
     * making new ones.
     */
    private List<ImageView> mViews = new ArrayList<ImageView>();
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            beginApp();
        }
    };

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public int bindView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        super.initView();
        ivStart = (ImageView) findViewById(R.id.iv_launch_start);
        layoutDot = (RelativeLayout) findViewById(R.id.layout_launch_dot);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        dotImageList = (DotImageList) findViewById(R.id.dot_list);
        animImg = (AnimImg) findViewById(R.id.dot_list_anim_img);
        dotImageList.setCurPosition(0);

        for (int i = 0; i < ids.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes a pixel instead of 4 and drops alpha; a 1080×1920 image takes
            // about 4.1 MB instead of 8.3 MB.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            InputStream is = this.getResources().openRawResource(ids[i]);
            Bitmap tmpbmp = BitmapFactory.decodeStream(is, null, opt);
            // The decode has finished with the stream, so it is closed here; a close failure does
            // not matter for a resource stream.
            try { is.close(); } catch (IOException ignored) { }
            imageView.setImageBitmap(tmpbmp);
            mViews.add(imageView);
        }
        // Only the last page, index 4 for five images, responds to a tap.
        mViews.get(ids.length - 1).setOnClickListener(mOnClickListener);

        mViewPager.setAdapter(new ViewPagerAdapter());
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {

    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so a reference comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is taken out of the container but kept in mViews, so it can be added again
            // when the user swipes back.
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view, 0);
            return view;
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        // In animated mode the indicator moves animImg to the new position; otherwise it just
        // marks the current dot.
        if (dotImageList.getIsUseAnim()) {
            dotImageList.setAnimation(animImg, pos);
            if (pos == ids.length - 1) {
                layoutDot.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.VISIBLE);
            }
        } else {
            dotImageList.setCurPosition(pos);
        }
    }

    private void beginApp() {
        // commit writes the flag before the next activity starts, so the next launch skips the
        // guide.
        SharedPreferences sp = getSharedPreferences("cyw_sp", MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean("is_first_time", false);
        e.commit();
        Intent in = new Intent(WelcomeActivity.this, MainTabActivity.class);
        startActivity(in);
        finish();
    }

}
