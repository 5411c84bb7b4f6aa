/*
 * Supplies a fixed set of three headline strings to a list-style view, building each row as a
 * plain TextView with no layout file. getCount, getItem and getItemId all read the same array, so
 * positions run from 0 to 2 and each row id equals its position.
 */
package com.obrotia.momo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 首页头条适配器
 * It holds the home page headlines, one single-line row each, for the rolling headline
 * bar.
 */
public class RollingAdapter extends BaseAdapter {

    /**
     * Constant text; adding or removing an entry here changes getCount with no other edit.
     */
    private static final String[] HEADLINES = {
            "闲置模具上新，附近的模具一键查看",
            "人才市场：附近的好职位等你来",
            "找客户、找供应商，发布需求快速对接"
    };

    private final Context mContext;

    public RollingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return HEADLINES.length;
    }

    @Override
    public String getItem(int position) {
        return HEADLINES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced by a new
        // one. The same properties are set on every call, so a reused row keeps no stale style.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(getItem(position));
        return textView;
    }
}
