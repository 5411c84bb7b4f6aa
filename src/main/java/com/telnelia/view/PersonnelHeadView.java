/*
 * Shows a four-part sort bar (general, sales, price, screen) built from view_personnel_head and
 * turns each tap into an orderBy and order pair. onClick updates that pair and two per-column tap
 * counters, recolors the four labels, and swaps the arrow icons on the sales and price labels. It
 * then passes the pair to the listener registered through setOnHeadItemClickListener. getOrderBy
 * and getOrder return the last pair, and initOrderBy restores general ordering in the fields only.
 */
package com.telnelia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 人员列表头部排序栏
 */
public class PersonnelHeadView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private TextView tv_general, tv_sales, tv_price, tv_screen;
    /**
     * orderBy takes 12, 11 or 10 for general, sales or price; order takes 1 for ascending, 0 for
     * descending and -1 when no direction applies.
     */
    private static final int ORDER_BY_SYNTHESIZE = 12;  //综合
    private static final int ORDER_BY_SALE = 11;    //按销量
    private static final int ORDER_BY_PRICE = 10;   //按价格
    private static final int ORDER_ASC = 1; //升序
    private static final int ORDER_DESC = 0;    //降序
    private static final int ORDER_DEFAULT = -1;    //综合 默认 无排序
    /**
     * This equals ORDER_DEFAULT, so a screen tap reports (-1, -1) and a general tap reports (12,
     * -1).
     */
    private static final int ORDER_SCREEN = -1; //筛选
    /**
     * These fields start at Java's default 0, so before any tap or initOrderBy, getOrderBy and
     * getOrder both return 0.
     */
    private int orderBy, order;   //排序规则

    /**
     * Each counter is 0 when its column is untouched, 1 when ascending and 2 when descending.
     * Repeated taps go 0, 1, 2, 1, 2, and a counter returns to 0 only through the general branch,
     * the screen branch or initOrderBy.
     */
    private int orderBy_price = 0;  //价格升序和降序的判断
    private int orderBy_sales = 0;  //销量升序和降序的判断

    /**
     * This must be set before any tap, because onClick calls it without checking for null.
     */
    private OnHeadItemClickListener mClickListener;
    private int postion;

    public PersonnelHeadView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public PersonnelHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this view, so the later lookups search the
        // inflated children.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_personnel_head, this, true);

        v.findViewById(R.id.layout_products_general).setOnClickListener(this);
        v.findViewById(R.id.layout_products_sales).setOnClickListener(this);
        v.findViewById(R.id.layout_products_price).setOnClickListener(this);
        v.findViewById(R.id.layout_products_screen).setOnClickListener(this);


        tv_sales = v.findViewById(R.id.tv_products_sales);
        tv_general = v.findViewById(R.id.tv_products_general);
        tv_price = v.findViewById(R.id.tv_products_price);
        tv_screen = v.findViewById(R.id.tv_products_screen);


    }

    @Override
    public void onClick(View v) {

        //灰色上下 默认态
        Drawable gray_up_down = getResources().getDrawable(
                R.mipmap.ic_products_head_gray_up_gray_down);
        // Each icon is bounded to its minimum size, because setCompoundDrawables uses the
        // drawable's bounds and an unbounded drawable does not show. All three icons are rebuilt
        // on every tap.
        gray_up_down.setBounds(0, 0, gray_up_down.getMinimumWidth(), gray_up_down.getMinimumHeight());

        //红色上 灰色下
        Drawable red_up_gray_down = getResources().getDrawable(
                R.mipmap.ic_products_head_red_up_gray_down);
        red_up_gray_down.setBounds(0, 0, red_up_gray_down.getMinimumWidth(), red_up_gray_down.getMinimumHeight());

        //灰色上 红色下
        Drawable gray_up_red_down = getResources().getDrawable(
                R.mipmap.ic_products_head_gray_up_red_down);
        gray_up_red_down.setBounds(0, 0, gray_up_red_down.getMinimumWidth(), gray_up_red_down.getMinimumHeight());

        int id = v.getId();
        if (id == R.id.layout_products_general) {    //默认

            orderBy = ORDER_BY_SYNTHESIZE;
            order = ORDER_DEFAULT;

            orderBy_sales = 0;
            orderBy_price = 0;
            tv_general.setTextColor(getResources().getColor(R.color.color_bole_select));
            tv_sales.setTextColor(getResources().getColor(R.color.color_select));
            tv_price.setTextColor(getResources().getColor(R.color.color_select));
            tv_screen.setTextColor(getResources().getColor(R.color.color_select));

            tv_sales.setCompoundDrawables(null, null, gray_up_down, null);
            tv_price.setCompoundDrawables(null, null, gray_up_down, null);
        } else if (id == R.id.layout_products_sales) {  //销量升降序规则

            tv_general.setTextColor(getResources().getColor(R.color.color_select));
            tv_sales.setTextColor(getResources().getColor(R.color.color_bole_select));
            tv_price.setTextColor(getResources().getColor(R.color.color_select));
            tv_screen.setTextColor(getResources().getColor(R.color.color_select));
            // The direction comes from the sales counter alone, and the price counter keeps its
            // value. For example, if price was tapped once (ascending) and then sales, the next
            // price tap gives descending.
            if (orderBy_sales == 0) {
                orderBy_sales = 1;
                orderBy = ORDER_BY_SALE;
                order = ORDER_ASC;
                tv_sales.setCompoundDrawables(null, null, red_up_gray_down, null);
                tv_price.setCompoundDrawables(null, null, gray_up_down, null);
            } else if (orderBy_sales == 1) {
                orderBy_sales = 2;
                orderBy = ORDER_BY_SALE;
                order = ORDER_DESC;
                tv_sales.setCompoundDrawables(null, null, gray_up_red_down, null);
                tv_price.setCompoundDrawables(null, null, gray_up_down, null);
            } else if (orderBy_sales == 2) {
                orderBy_sales = 1;
                orderBy = ORDER_BY_SALE;
                order = ORDER_ASC;
                tv_sales.setCompoundDrawables(null, null, red_up_gray_down, null);
                tv_price.setCompoundDrawables(null, null, gray_up_down, null);
            }

        } else if (id == R.id.layout_products_price) {  //价格升降序规则
            tv_general.setTextColor(getResources().getColor(R.color.color_select));
            tv_sales.setTextColor(getResources().getColor(R.color.color_select));
            tv_price.setTextColor(getResources().getColor(R.color.color_bole_select));
            tv_screen.setTextColor(getResources().getColor(R.color.color_select));
            // Works like the sales branch: counter 0 or 2 leads to ascending and counter 1 to
            // descending. The sales counter is not reset here.
            if (orderBy_price == 0) {
                orderBy_price = 1;
                orderBy = ORDER_BY_PRICE;
                order = ORDER_ASC;
                tv_sales.setCompoundDrawables(null, null, gray_up_down, null);
                tv_price.setCompoundDrawables(null, null, red_up_gray_down, null);
            } else if (orderBy_price == 1) {
                orderBy_price = 2;
                orderBy = ORDER_BY_PRICE;
                order = ORDER_DESC;
                tv_sales.setCompoundDrawables(null, null, gray_up_down, null);
                tv_price.setCompoundDrawables(null, null, gray_up_red_down, null);
            } else if (orderBy_price == 2) {
                orderBy_price = 1;
                orderBy = ORDER_BY_PRICE;
                order = ORDER_ASC;
                tv_sales.setCompoundDrawables(null, null, gray_up_down, null);
                tv_price.setCompoundDrawables(null, null, red_up_gray_down, null);
            }
        } else { //筛选
            // Of the four areas wired in init, only the screen area ends up here. Both counters
            // are cleared, so the next sales or price tap starts ascending.
            tv_screen.setTextColor(getResources().getColor(R.color.color_bole_select));
            tv_general.setTextColor(getResources().getColor(R.color.color_select));
            tv_sales.setTextColor(getResources().getColor(R.color.color_select));
            tv_price.setTextColor(getResources().getColor(R.color.color_select));

            tv_sales.setCompoundDrawables(null, null, gray_up_down, null);
            tv_price.setCompoundDrawables(null, null, gray_up_down, null);

            orderBy = ORDER_SCREEN;
            order = ORDER_DEFAULT;
            orderBy_sales = 0;
            orderBy_price = 0;
        }

        // The listener is called on every tap, even a repeated general or screen tap that leaves
        // the pair unchanged.
        mClickListener.onHeadItemClick(orderBy, order);

    }

    public void setOnHeadItemClickListener(OnHeadItemClickListener onMenuItemClickListener) {
        this.mClickListener = onMenuItemClickListener;
    }

    public interface OnHeadItemClickListener {
        void onHeadItemClick(int orderBy, int order);
    }

    /**
     * Sets the fields to match a general tap, but does not recolor labels, reset icons or notify
     * the listener.
     */
    public void initOrderBy() {
        order = -1;
        orderBy = ORDER_BY_SYNTHESIZE;
        orderBy_sales = 0;
        orderBy_price = 0;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public int getOrder() {
        return order;
    }
}
