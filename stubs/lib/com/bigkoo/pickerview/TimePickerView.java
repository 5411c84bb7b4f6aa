/* Stand-in for PickerView 3.x's com.bigkoo.pickerview.TimePickerView, which is not served: only the members this app calls, on android.widget.NumberPicker. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels for year, month, day, hour, minute and second (setType chooses which are shown; a
 * hidden field keeps the value of the start date). The year wheel spans the range of
 * setRangDate, and returnData() reports the chosen moment, held inside that range.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener, null, false);
        listener = b.listener;
        start = b.start;
        end = b.end;
        date = clamp(b.date == null ? Calendar.getInstance() : (Calendar) b.date.clone());
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        NumberPicker.OnValueChangeListener dayFix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fixDays();
            }
        };
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = addWheel();
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            picker.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
            final String label = b.labels[i];
            if (label != null && !label.isEmpty()) {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            pickers[i] = picker;
        }
        pickers[0].setOnValueChangedListener(dayFix);
        pickers[1].setOnValueChangedListener(dayFix);
        fixDays();
    }

    /** Limits the day wheel to the length of the chosen month. */
    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        if (c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }

    @Override
    public void returnData() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i].getVisibility() == View.VISIBLE) {
                c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            } else if (i != 2) {
                c.set(FIELDS[i], date.get(FIELDS[i]));
            }
        }
        if (pickers[2].getVisibility() != View.VISIBLE) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (listener != null) {
            // As in OptionsPickerView, v is the picker's content view, where PickerView passes the
            // view given to show(View).
            listener.onTimeSelect(clamp(c).getTime(), root);
        }
    }

    public interface OnTimeSelectListener {

        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = new String[6];

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, Calendar.JANUARY, 1);
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) {
                start = startDate;
            }
            if (endDate != null) {
                end = endDate;
            }
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The unit text after each value, in the order of setType. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Accepted; the labels always follow each value. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            // The flag is ignored; PickerView shows the unit label only beside the centre,
            // selected item when it is true, and beside every item when it is false.
            return this;
        }

        /** Accepted; NumberPicker offers no divider colour setting. */
        public Builder setDividerColor(int dividerColor) {
            // The colour is ignored, so the wheels keep NumberPicker's own divider; PickerView
            // draws its divider lines in this colour.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
