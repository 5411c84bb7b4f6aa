/*
 * Builds a bottom sheet entirely in code. onCreateView makes the views once, and setUiBeforShow
 * applies the title text and size, the white rounded backgrounds and the cancel margin to those
 * views. setUiBeforShow reads views made in onCreateView, so it must run after it, and the fluent
 * setters take effect only if called before that step. The items sit in one rounded block under
 * the title, and the cancel text sits in a second rounded block below.
 */
package com.telnelia.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelia.dialog.listener.OnOperItemClickL;
import com.telnelia.dialog.widget.base.BottomBaseDialog;

/**
 * Bottom sheet: a title, the items as a list, and a separate 取消 button below. A tap on an item
 * goes to the OnOperItemClickL (which decides whether to dismiss); 取消 dismisses.
 */
public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {

    /**
     * Never null, because a null array from the caller becomes an empty one, which gives a sheet
     * with a title and no rows.
     */
    private final String[] mItems;
    /**
     * These defaults are applied in setUiBeforShow. Radius and margin are in dp and the title size
     * in sp, and they are converted there.
     */
    private String mTitle = "提示";
    private float mCornerRadius = 5;
    private float mCancelTextTop = 5;
    private float mTitleTextSizeSp = 14.5f;
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private LinearLayout mLlSheet;
    private TextView mTvCancel;

    /** animateView is accepted for the callers' signature; the sheet does not animate it. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items == null ? new String[0] : items;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    /**
     * The value is in dp and stored raw. roundWhite converts it for both the item block and the
     * cancel button.
     */
    public ActionSheetDialog cornerRadius(float cornerRadiusDp) {
        mCornerRadius = cornerRadiusDp;
        return this;
    }

    public ActionSheetDialog cancelTextTop(float marginTopDp) {
        mCancelTextTop = marginTopDp;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSizeSp) {
        mTitleTextSizeSp = titleTextSizeSp;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp2px(10), 0, dp2px(10), dp2px(10));

        mLlSheet = new LinearLayout(mContext);
        mLlSheet.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
        mLlSheet.addView(mTvTitle);

        ListView listView = new ListView(mContext);
        // Each row uses the platform's one-line layout, whose super.getView binds the item text,
        // which is why the cast to TextView holds. The row is then centred and recoloured.
        listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#303030"));
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When a listener is set, the sheet stays open, so the listener must call dismiss
                // itself if the tap should close it.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        mLlSheet.addView(listView);
        root.addView(mLlSheet);

        mTvCancel = new TextView(mContext);
        mTvCancel.setText("取消");
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvCancel.setTextColor(Color.parseColor("#303030"));
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(mTvCancel);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSizeSp);
        mLlSheet.setBackgroundDrawable(roundWhite());
        mTvCancel.setBackgroundDrawable(roundWhite());
        // The cancel row is fixed at 45 dp high. Its top margin, 5 dp by default, is the gap below
        // the item block.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45));
        lp.topMargin = dp2px(mCancelTextTop);
        mTvCancel.setLayoutParams(lp);
    }

    private GradientDrawable roundWhite() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // mCornerRadius is in dp, so the default 5 gives dp2px(5) pixels on every corner.
        bg.setCornerRadius(dp2px(mCornerRadius));
        return bg;
    }
}
