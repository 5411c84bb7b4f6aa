/* Stand-in for PickerView 3.x's picker base (com.bigkoo.pickerview), which is not served: the shared dialog behind OptionsPickerView and TimePickerView. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * A dialog with a header above a row of NumberPicker wheels. The header is the app's layout
 * (setLayoutRes), handed to its CustomListener, whose buttons call returnData() and dismiss();
 * without one it is a bar of 取消, the title and 确定 (确定 = returnData() then dismiss()).
 * isDialog(true) shows it centred, otherwise at the bottom of the screen.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final View root;
    private final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, String title,
                             boolean isDialog) {
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        View header;
        if (layoutRes != 0) {
            header = LayoutInflater.from(context).inflate(layoutRes, content, false);
        } else {
            header = titleBar(context, title);
        }
        content.addView(header);
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root = content;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
        if (customListener != null && layoutRes != 0) {
            customListener.customLayout(header);
        }
    }

    private View titleBar(Context context, String title) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消");
        TextView titleView = barText(context, title == null ? "" : title);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        return bar;
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel to the row, equal in width to the others. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Calls the select listener with what the wheels show. */
    public abstract void returnData();

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
