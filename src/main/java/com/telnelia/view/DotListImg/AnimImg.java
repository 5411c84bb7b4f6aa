/*
 * Draws one marker centred in its own measured box. While dot_image is -1 the marker is a filled
 * circle of radius pixels in dot_color; otherwise it is the bitmap decoded once in init from the
 * fixed dot_yes drawable. Values come from XML attributes at construction, and each setter stores
 * a new value and calls invalidate so onDraw runs again. DotImageList.setAnimation takes this view
 * and slides it between dot slots.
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

import com.telnelia.view.R;

public class AnimImg extends View{
    private Context mContext;
    private int dot_color = Color.RED;
    /**
     * -1 means no image was given. Any other value only switches onDraw to the bitmap branch, and
     * the bitmap drawn is still dot_yes.
     */
    private int dot_image = -1 ;
    private int radius = 5 ;

    private Bitmap yesBmp;
    private Paint mPaint;

    public AnimImg(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public AnimImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs){
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.AnimImg);
        dot_image = array.getResourceId(R.styleable.AnimImg_anim_img_image,dot_image);
        // getLayoutDimension returns the attribute as whole pixels, or the default 5 when the
        // attribute is absent.
        radius = array.getLayoutDimension(R.styleable.AnimImg_anim_img_radius,radius);
        dot_color = array.getColor(R.styleable.AnimImg_anim_img_dot_color,dot_color);
        array.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        yesBmp = BitmapFactory.decodeResource(getResources(),R.drawable.dot_yes);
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

        int mWidth = getMeasuredWidth();
        if (dot_image == -1) {
            mPaint.setColor(dot_color);
            canvas.drawCircle(mWidth / 2, getMeasuredHeight() / 2, radius, mPaint);
        }else {
            // The bitmap is offset by half its size so that its centre lands on the view centre.
            // For example, a 20x20 bitmap in a 60x40 view is drawn at (20, 10).
            canvas.drawBitmap(yesBmp,mWidth/2-yesBmp.getWidth()/2,getMeasuredHeight()/2-yesBmp.getHeight()/2,mPaint);
        }
    }


    public void setDot_color(int dot_color) {
        this.dot_color = dot_color;
        invalidate();
    }

    public void setDot_image(int dot_image) {
        this.dot_image = dot_image;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
