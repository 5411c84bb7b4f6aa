/*
 * Draws num page-indicator dots in equal horizontal slots across its measured width, and marks the
 * dot at curPosition with dotColor circles or with the yes/no bitmaps given as resources. With
 * isUseAnim set, every slot is drawn in the unselected style. The selection is then shown by an
 * AnimImg that setAnimation slides left or right by its own width, while curPosX keeps the running
 * offset between calls. Attributes are read once in init. Each setter stores its value and calls
 * invalidate, and the image setters also decode the new bitmap.
 */
package com.telnelia.view.DotListImg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.telnelia.view.R;

/**
 * 翻页处小圆点
 */
public class DotImageList extends View{
    private Context mContext;

    private int dotColor = Color.RED;
    private int defaultColor = Color.GRAY;
    private int num = 0;
    private int curPosition = 0;
    private int radius = 5 ;
    private int dot_image_yes_res = -1;
    private int dot_image_no_res = -1;
    /**
     * When true, onDraw ignores curPosition and dotColor, and the selected state is left to an
     * external AnimImg moved by setAnimation.
     */
    private boolean isUseAnim = false ;


    private Bitmap yesBmp ;
    private Bitmap noBmp ;
    private Paint mPaint;


    /**
     * 当前的具体位置
     */
    private float curPosX = 0f ;

    public DotImageList(Context context) {
        super(context);
        mContext = context;
        init(null);
    }



    public DotImageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs){
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.DotImageList);
        defaultColor = array.getColor(R.styleable.DotImageList_default_color,defaultColor);
        dotColor = array.getColor(R.styleable.DotImageList_dot_color,dotColor);
        num = array.getInt(R.styleable.DotImageList_dot_num,num);
        radius = array.getLayoutDimension(R.styleable.DotImageList_dot_radius,radius);
        dot_image_no_res = array.getResourceId(R.styleable.DotImageList_dot_image_no,dot_image_no_res);
        dot_image_yes_res = array.getResourceId(R.styleable.DotImageList_dot_image_yes, dot_image_yes_res);
        isUseAnim = array.getBoolean(R.styleable.DotImageList_dot_is_use_anim,isUseAnim);
        array.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // The bitmaps are decoded here, and again when dot_image_*_res changes through its setter.
        yesBmp = BitmapFactory.decodeResource(getResources(), dot_image_yes_res);
        noBmp = BitmapFactory.decodeResource(getResources(), dot_image_no_res);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 没有圆点时不绘制
        if (num == 0) {
            return;
        }
        // This is an integer slot width, and dot i is centred at mWidth/2 + mWidth*i. For example,
        // a 300-pixel view with num 3 gives slots of 100 and centres at 50, 150 and 250. The
        // return above keeps num 0 from reaching this division.
        int mWidth = getMeasuredWidth()/num;
        if(isUseAnim){
            // Only the no-image resource id is tested here. If that id was given, noBmp is drawn
            // in every slot, centred by half its size.
            if (dot_image_no_res != -1) {
                for(int i=0;i<num;i++){
                    canvas.drawBitmap(noBmp, mWidth/2+mWidth*i - noBmp.getWidth() / 2, getMeasuredHeight() / 2 - noBmp.getHeight() / 2, mPaint);
                }
            } else {
                for(int i=0;i<num;i++){
                    mPaint.setColor(defaultColor);
                    canvas.drawCircle(mWidth/2 + mWidth * i, getMeasuredHeight() / 2, radius, mPaint);
                }
            }
        }else if (dot_image_no_res == -1 && dot_image_yes_res == -1) {
            for(int i =0;i<num;i++){
                if(i == curPosition){
                    mPaint.setColor(dotColor);
                }else {
                    mPaint.setColor(defaultColor);
                }
                canvas.drawCircle(mWidth/2 + mWidth * i, getMeasuredHeight() / 2, radius, mPaint);
            }
        } else {
            for(int i=0;i<num;i++){
                if(i == curPosition && yesBmp == null){
                    mPaint.setColor(dotColor);
                    canvas.drawCircle(mWidth/2 + mWidth * i, getMeasuredHeight() / 2, radius, mPaint);
                }else if(i == curPosition){
                    canvas.drawBitmap(yesBmp, mWidth/2+mWidth*i - yesBmp.getWidth() / 2, getMeasuredHeight() / 2 - yesBmp.getHeight() / 2, mPaint);
                }else if(noBmp == null){
                    mPaint.setColor(defaultColor);
                    canvas.drawCircle(mWidth/2 + mWidth * i, getMeasuredHeight() / 2, radius, mPaint);
                }else {
                    canvas.drawBitmap(noBmp, mWidth/2+mWidth*i - noBmp.getWidth() / 2, getMeasuredHeight() / 2 - noBmp.getHeight() / 2, mPaint);
                }
            }
        }

    }


    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        invalidate();
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        invalidate();
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    /**
     * There is no range check, so a value outside 0..num-1 leaves every slot drawn unselected.
     */
    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        invalidate();
    }

    public void setDot_image_no_res(int dot_image_no_res) {
        this.dot_image_no_res = dot_image_no_res;
        noBmp = BitmapFactory.decodeResource(getResources(), dot_image_no_res);
        invalidate();
    }

    public void setDot_image_yes_res(int dot_image_yes_res) {
        this.dot_image_yes_res = dot_image_yes_res;
        yesBmp = BitmapFactory.decodeResource(getResources(), dot_image_yes_res);
        invalidate();
    }

    public void setIsUseAnim(boolean isUseAnim) {
        this.isUseAnim = isUseAnim;
        invalidate();
    }

    public boolean getIsUseAnim() {
        return isUseAnim;
    }

    /**
     * Compares the target with curPosition only to pick a direction of +1, -1 or 0, so each call
     * moves the marker by one own-width whatever the distance. For example, going from 1 to 3
     * moves it one width while curPosition becomes 3.
     */
    public void setAnimation(AnimImg animImg, int position){
        float moveDis = 0;
        if(position>curPosition){
            moveDis = 1;
        }else if(position< curPosition){
            moveDis = -1;
        }else {
            moveDis = 0;
        }
        AnimationSet animationSet = new AnimationSet(true);

        // RELATIVE_TO_SELF makes the X values fractions of animImg's own width, so a curPosX of 2
        // means two widths right of its layout position. Y stays at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, curPosX,
                Animation.RELATIVE_TO_SELF, curPosX + moveDis,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);
        animationSet.addAnimation(translateAnimation);
        // fillAfter keeps the marker at the end offset after the 300 ms run. The next call starts
        // from the stored curPosX, so successive moves chain.
        animationSet.setFillAfter(true);
        animImg.startAnimation(animationSet);
        // curPosX is updated after the animation is built, so the from-value above used the old
        // offset. setCurPosition also redraws the dots.
        curPosX += moveDis;
        setCurPosition(position);
    }
}
