/* Stand-in for PickerView 3.x's com.bigkoo.pickerview.OptionsPickerView, which is not served: only the members this app calls, on android.widget.NumberPicker. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * Up to three independent wheels of options (each item shown by its toString()). returnData()
 * reports the selected index of each wheel; a wheel without options reports 0.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.title, builder.isDialog);
        listener = builder.listener;
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = addWheel();
            pickers[i].setWrapSelectorWheel(false);
            pickers[i].setVisibility(View.GONE);
        }
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        fill(pickers[0], options1Items);
        fill(pickers[1], options2Items);
        fill(pickers[2], options3Items);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setValue(0);
        if (items == null || items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            // v here is the picker's own content view; PickerView passes the view given to
            // show(View), which is null after a plain show().
            listener.onOptionsSelect(index(0), index(1), index(2), root);
        }
    }

    private int index(int wheel) {
        return pickers[wheel].getVisibility() == View.VISIBLE ? pickers[wheel].getValue() : 0;
    }

    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private String title;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
