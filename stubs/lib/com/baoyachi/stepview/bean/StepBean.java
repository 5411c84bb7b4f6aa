/* Stand-in for StepView's com.baoyachi.stepview.bean.StepBean, which is not served: only the members this app calls. */
package com.baoyachi.stepview.bean;

/** One step: its label and state (1 done, 0 current, -1 not yet). */
public class StepBean {

    public static final int STEP_UNDO = -1;
    public static final int STEP_CURRENT = 0;
    public static final int STEP_COMPLETED = 1;

    private final String name;
    private final int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
