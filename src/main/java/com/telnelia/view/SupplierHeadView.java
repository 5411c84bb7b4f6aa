/*
 * A header bar of four items (general, sales, price, screen) inflated from view_supplier_head.
 * Each tap restyles the labels and arrow icons and reports an (orderBy, order) pair to the
 * registered OnHeadItemClickListener. Sales and price each keep their own cycle counter that
 * survives taps on the other sort item, while general and screen reset both counters to 0. The
 * listener must be set with setOnHeadItemClickListener before the first tap, since onClick calls
 * it without a null check. initOrderBy resets the fields only and leaves labels and arrows as they
 * were drawn.
 */
package com.telnelia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SupplierHeadView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private TextView tv_general;
    private TextView tv_sales;
    private TextView tv_price;
    private TextView tv_screen;

    private OnHeadItemClickListener mClickListener;
    private int postion;
    /**
     * These are the last values sent to the listener. orderBy holds one of the ORDER_BY_* codes or
     * ORDER_SCREEN; order holds ORDER_ASC, ORDER_DESC or ORDER_SCREEN.
     */
    private int orderBy ;
    private int order ;
    /**
     * These counters use 1 for ascending and 2 for descending, unlike order, which uses 1 for
     * ascending and 0 for descending.
     */
    private int orderBy_sales; //用于标识销量排序规则 分别表示默认状态0 升序1 降序2
    private int orderBy_price; //用于标识价格排序规则 分别表示默认状态0 升序1 降序2

    private static final int ORDER_DEFAULT = -1;
    private static final int ORDER_BY_PRICE = 10;  //0 降序 1 升序
    private static final int ORDER_BY_SALE = 11;   //0 降序 1 升序
    private static final int ORDER_BY_SYNTHESIZE = 12;
    private static final int ORDER_DESC = 0;   //降序
    private static final int ORDER_ASC = 1;     //升序
    /**
     * ORDER_SCREEN is -1, the same value as ORDER_DEFAULT. General sends it as order, and screen
     * sends it as both values.
     */
    private static final int ORDER_SCREEN = -1;
    public SupplierHeadView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SupplierHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    private void init() {
        // With attachToRoot true, the layout's children are added to this LinearLayout and inflate
        // returns this view itself, so v.findViewById searches the inflated children.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_supplier_head, this, true);
        v.findViewById(R.id.layout_products_general).setOnClickListener(this);
        v.findViewById(R.id.layout_products_sales).setOnClickListener(this);
        v.findViewById(R.id.layout_products_price).setOnClickListener(this);
        v.findViewById(R.id.layout_products_screen).setOnClickListener(this);

        tv_sales = (TextView) v.findViewById(R.id.tv_products_sales);
        tv_general = (TextView) v.findViewById(R.id.tv_products_general);
        tv_price = (TextView) v.findViewById(R.id.tv_products_price);
        tv_screen = (TextView) v.findViewById(R.id.tv_products_screen);
    }

    @Override
    public void onClick(View v) {
        //箭头定义

        Drawable grayUpdown = getResources().getDrawable(R.mipmap.ic_products_head_gray_up_gray_down);
        // setCompoundDrawables draws with each drawable's existing bounds, so each icon is given
        // bounds of its minimum size first. All three icons are loaded anew on every tap.
        grayUpdown.setBounds(0, 0, grayUpdown.getMinimumWidth(), grayUpdown.getMinimumHeight());
        Drawable redUpgrayDown = getResources().getDrawable(R.mipmap.ic_products_head_red_up_gray_down);
        redUpgrayDown.setBounds(0, 0, redUpgrayDown.getMinimumWidth(), redUpgrayDown.getMinimumHeight());
        Drawable grayUpRedDown = getResources().getDrawable(R.mipmap.ic_products_head_gray_up_red_down);
        grayUpRedDown.setBounds(0, 0, grayUpRedDown.getMinimumWidth(), grayUpRedDown.getMinimumHeight());

        int id = v.getId();
        // General sends (12, -1) and resets both counters, so the next sales or price tap starts
        // again at ascending.
        if (id == R.id.layout_products_general) {
            orderBy = ORDER_BY_SYNTHESIZE;
            order =  ORDER_SCREEN;
            orderBy_sales = 0;//用于标识销量排序规则 分别表示默认状态0 升序1 降序2
            orderBy_price = 0;//用于标识价格排序规则 分别表示默认状态0 升序1 降序2

            tv_general.setTextColor(getResources().getColor(R.color.color_bole_select));
            tv_sales.setTextColor(getResources().getColor(R.color.color_select));
            tv_price.setTextColor(getResources().getColor(R.color.color_select));
            tv_screen.setTextColor(getResources().getColor(R.color.color_select));

            tv_sales.setCompoundDrawables(null,null,grayUpdown,null);
            tv_price.setCompoundDrawables(null,null,grayUpdown,null);

        } else if (id == R.id.layout_products_sales) {
            tv_general.setTextColor(getResources().getColor(R.color.color_select));
            tv_sales.setTextColor(getResources().getColor(R.color.color_bole_select));
            tv_price.setTextColor(getResources().getColor(R.color.color_select));
            tv_screen.setTextColor(getResources().getColor(R.color.color_select));

            // The first tap from 0 gives ascending (counter 1) and the next gives descending (2);
            // after that the counter alternates 2, 1, 2. It only returns to 0 through general,
            // screen or initOrderBy. Price arrows are grayed, but orderBy_price is kept.
            if(orderBy_sales ==0){
                orderBy_sales = 1;//用于标识销量排序规则 分别表示默认状态0 升序1 降序2
                orderBy = ORDER_BY_SALE;
                order = ORDER_ASC;

                tv_sales.setCompoundDrawables(null,null,redUpgrayDown,null);
                tv_price.setCompoundDrawables(null,null,grayUpdown,null);
            }else if(orderBy_sales ==1){
                orderBy_sales = 2;//用于标识销量排序规则 分别表示默认状态0 升序1 降序2
                orderBy = ORDER_BY_SALE;
                order = ORDER_DESC;

                tv_sales.setCompoundDrawables(null,null,grayUpRedDown,null);
                tv_price.setCompoundDrawables(null,null,grayUpdown,null);
            }else if(orderBy_sales ==2){
                orderBy_sales = 1;//用于标识销量排序规则 分别表示默认状态0 升序1 降序2
                orderBy = ORDER_BY_SALE;
                order = ORDER_ASC;
                tv_sales.setCompoundDrawables(null,null,redUpgrayDown,null);
                tv_price.setCompoundDrawables(null,null,grayUpdown,null);

            }

        } else if (id == R.id.layout_products_price) {
            tv_general.setTextColor(getResources().getColor(R.color.color_select));
            tv_sales.setTextColor(getResources().getColor(R.color.color_select));
            tv_price.setTextColor(getResources().getColor(R.color.color_bole_select));
            tv_screen.setTextColor(getResources().getColor(R.color.color_select));
            // Price follows the same cycle as sales on its own counter. For example, tapping price
            // twice leaves it at 2 (descending); after a sales tap, price again gives ascending
            // because 2 moves to 1.
            if(orderBy_price ==0){
                orderBy_price = 1;//用于标识价格排序规则 分别表示默认状态0 升序1 降序2
                orderBy = ORDER_BY_PRICE;
                order = ORDER_ASC;

                tv_sales.setCompoundDrawables(null,null,grayUpdown,null);
                tv_price.setCompoundDrawables(null,null,redUpgrayDown,null);
            }else if(orderBy_price ==1){
                orderBy_price = 2;//用于标识价格排序规则 分别表示默认状态0 升序1 降序2
                orderBy = ORDER_BY_PRICE;
                order = ORDER_DESC;

                tv_sales.setCompoundDrawables(null,null,grayUpdown,null);
                tv_price.setCompoundDrawables(null,null,grayUpRedDown,null);
            }else if(orderBy_price ==2){
                orderBy_price = 1;//用于标识价格排序规则 分别表示默认状态0 升序1 降序2
                orderBy = ORDER_BY_PRICE;
                order = ORDER_ASC;
                tv_sales.setCompoundDrawables(null,null,grayUpdown,null);
                tv_price.setCompoundDrawables(null,null,redUpgrayDown,null);
            }
        } else {
            tv_screen.setTextColor(getResources().getColor(R.color.color_bole_select));
            tv_general.setTextColor(getResources().getColor(R.color.color_select));
            tv_sales.setTextColor(getResources().getColor(R.color.color_select));
            tv_price.setTextColor(getResources().getColor(R.color.color_select));

            tv_sales.setCompoundDrawables(null,null,grayUpdown,null);
            tv_price.setCompoundDrawables(null,null,grayUpdown,null);
            orderBy = ORDER_SCREEN;
            order = ORDER_SCREEN;

            orderBy_sales = 0;//用于标识销量排序规则 分别表示默认状态0 升序1 降序2
            orderBy_price = 0;//用于标识价格排序规则 分别表示默认状态0 升序1 降序2
        }
        // Sends the pair chosen above even when it did not change, and throws NullPointerException
        // if no listener was set.
        mClickListener.onHeadItemClick(orderBy,order);
    }



    public void setOnHeadItemClickListener(OnHeadItemClickListener onMenuItemClickListener){
        this.mClickListener = onMenuItemClickListener;
    }

    /**
     * 初始化排序方式
     */
    public void initOrderBy(){
        // Matches the general item's values, but it does not recolor labels, reset arrows or
        // notify the listener.
        order =  ORDER_SCREEN;
        orderBy = ORDER_BY_SYNTHESIZE;
        orderBy_sales = 0;  //用于标识销量排序规则 分别表示默认状态0 升序1 降序2
        orderBy_price = 0;  //用于标识价格排序规则 分别表示默认状态0 升序1 降序2
    }

    /**
     * Receives orderBy as 10 for price, 11 for sales, 12 for general or -1 for screen, and order
     * as 1 ascending, 0 descending or -1.
     */
    public interface OnHeadItemClickListener{
         void onHeadItemClick(int orderBy, int order);
    }

    //=================================================================================================
    //setter and getter

    public int getOrderBy() {
        return orderBy;
    }

    public int getOrder() {
        return order;
    }

    public TextView getTv_general() {
        return tv_general;
    }

    /**
     * Replaces only the reference that onClick restyles; the inflated label stays in the layout.
     * The other TextView setters below behave the same way.
     */
    public void setTv_general(TextView tv_general) {
        this.tv_general = tv_general;
    }

    public TextView getTv_sales() {
        return tv_sales;
    }

    public void setTv_sales(TextView tv_sales) {
        this.tv_sales = tv_sales;
    }

    public TextView getTv_price() {
        return tv_price;
    }

    public void setTv_price(TextView tv_price) {
        this.tv_price = tv_price;
    }

    public TextView getTv_screen() {
        return tv_screen;
    }

    public void setTv_screen(TextView tv_screen) {
        this.tv_screen = tv_screen;
    }
}
