/* Stand-in for StepView (com.baoyachi.stepview.HorizontalStepView), which is not served: only the members this app calls. */
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of steps, each an icon on a line with its label below. A done step (state 1) uses the
 * complete icon and completed colours, the current one (0) the attention icon, a step not yet
 * reached (-1) the default icon and uncompleted colours. The line into a step takes that step's
 * colour. Every setter redraws the row.
 */
public class HorizontalStepView extends LinearLayout {

    private final List<StepBean> steps = new ArrayList<>();
    private int textSize = 14;
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.LTGRAY;
    private int completedTextColor = Color.BLACK;
    private int unCompletedTextColor = Color.GRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepsBeanList) {
        steps.clear();
        if (stepsBeanList != null) {
            steps.addAll(stepsBeanList);
        }
        return refresh();
    }

    public HorizontalStepView setTextSize(int textSize) {
        this.textSize = textSize;
        return refresh();
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return refresh();
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return refresh();
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        return refresh();
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        return refresh();
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return refresh();
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return refresh();
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return refresh();
    }

    private HorizontalStepView refresh() {
        removeAllViews();
        int lineHeight = dp(2);
        for (int i = 0; i < steps.size(); i++) {
            StepBean step = steps.get(i);
            boolean done = step.getState() == StepBean.STEP_COMPLETED;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);

            LinearLayout track = new LinearLayout(getContext());
            track.setGravity(Gravity.CENTER_VERTICAL);
            track.addView(line(i > 0, step.getState() != StepBean.STEP_UNDO), new LayoutParams(0, lineHeight, 1f));
            ImageView icon = new ImageView(getContext());
            Drawable d = done ? completeIcon : step.getState() == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon;
            if (d != null) {
                icon.setImageDrawable(d.getConstantState() != null ? d.getConstantState().newDrawable() : d);
            }
            track.addView(icon, new LayoutParams(dp(20), dp(20)));
            boolean nextReached = i + 1 < steps.size() && steps.get(i + 1).getState() != StepBean.STEP_UNDO;
            track.addView(line(i + 1 < steps.size(), nextReached), new LayoutParams(0, lineHeight, 1f));
            cell.addView(track, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView label = new TextView(getContext());
            label.setText(step.getName());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            label.setTextColor(done ? completedTextColor : unCompletedTextColor);
            cell.addView(label);
            addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return this;
    }

    private View line(boolean shown, boolean reached) {
        View line = new View(getContext());
        line.setBackgroundColor(!shown ? Color.TRANSPARENT : reached ? completedLineColor : unCompletedLineColor);
        return line;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
