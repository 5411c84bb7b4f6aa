/*
 * Shows a popup of four tag rows (education, work experience, salary, job status), lets the user
 * pick one tag per row, and writes the choices into the JobsListModel the caller passed in.
 * setUiBeforShow runs findViews, getInfo and setAdapter in that order. Views must exist and lists
 * must be filled before the adapters are built. Each row's select listener keeps the chosen
 * positions in its own set. Confirm turns those sets into model values, posts a
 * ChangInfoMessageEvent and dismisses, while reset clears the sets and the model.
 */
package com.obrotia.personnel.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.dialog.widget.popup.base.BasePopup;
import com.telnelia.model.JobsListModel;
import com.telnelia.utils.PersonUtils;
import com.obrotia.personnel.R;
import com.obrotia.personnel.event.ChangInfoMessageEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 气泡提示框   选择全职时样式
 */

public class SelectJobIntentionPop extends BasePopup<SelectJobIntentionPop> {


    /**
     * 学历flow
     */
    private TagFlowLayout flowEducation;


    /**
     * 工作经验flow
     */
    private TagFlowLayout flowJobExperience;


    /**
     * 薪酬待遇flow
     */
    private TagFlowLayout flowSalary;


    /**
     * 求职状态flow
     */
    private TagFlowLayout flowStadue;


    /**
     * 重置
     */
    private TextView tvReset;

    /**
     * Confirm button; its listener commits the selection and closes the popup.
     */
    private TextView tvDetermine;

    /**
     * 职位状态Tv
     */

    private TextView tvStatue;

    /**
     * 学历list
     */
    private List<String> mListEducation = new ArrayList<>();


    /**
     * 工作经验list
     */
    private List<String> mListExperience = new ArrayList<>();


    /**
     * 薪酬待遇list
     */
    private List<String> mListSalary = new ArrayList<>();

    /**
     * 求职状态
     */
    private List<String> mListState = new ArrayList<>();


    /**
     * Adapters are created in setAdapter; the reset listener set up earlier in findViews only uses
     * them on click, after they exist.
     */
    private TagAdapter mEducationAdapter;

    private TagAdapter mExperienceAdapter;

    private TagAdapter mSalaryAdapter;

    private TagAdapter mStadueAdapter;

    /**
     * Positions picked in the education, experience, salary and status rows, in that order; each
     * listener replaces its field with the set it receives, so after a tap the field may no longer
     * be the HashSet created here.
     */
    private Set<Integer> setOne = new HashSet<>();
    private Set<Integer> setTwo = new HashSet<>();
    private Set<Integer> setThree = new HashSet<>();
    private Set<Integer> setFour = new HashSet<>();

    /**
     * Shared with the caller and changed in place: setAdapter reads it for the initial selection,
     * and reset and confirm write to it.
     */
    private JobsListModel jobsListModel;

    /**
     * Compared as a string: "1" loads the other salary list, "0" forces the status row visible,
     * and it picks which salary mapping confirm uses.
     */
    private String type;

    /**
     * Only stores the arguments; no views exist until the base popup asks for them.
     */
    public SelectJobIntentionPop(Context context, JobsListModel jobsListModel, String type) {
        super(context);
        this.jobsListModel = jobsListModel;
        this.type = type;
    }


    @Override
    public View onCreatePopupView() {
        // Inflated without a parent; findViews later looks up the rows inside this layout.
        View inflate = View.inflate(mContext, R.layout.pop_select_requirement, null);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        findViews();

        getInfo();

        setAdapter();


        // The type check runs second, so type "0" shows the status row even when job nature "1"
        // hid it.
        if (jobsListModel.getJobNature().equals("1")) {
            tvStatue.setVisibility(View.GONE);
            flowStadue.setVisibility(View.GONE);
        }
        if (type.equals("0")) {
            tvStatue.setVisibility(View.VISIBLE);
            flowStadue.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Lists are cleared and refilled in place, so the list objects the adapters wrap stay the
     * same; any type other than "1" gets the getSalary list.
     */
    private void getInfo() {
        mListEducation.clear();
        mListEducation.addAll(PersonUtils.getEducationList());

        mListExperience.clear();
        mListExperience.addAll(PersonUtils.getJobExperienceList());

        mListSalary.clear();
        if (type.equals("1")) {
            mListSalary.addAll(PersonUtils.getPartJobSalary());
        } else {
            mListSalary.addAll(PersonUtils.getSalary());
        }

        mListState.clear();
        mListState.addAll(PersonUtils.getState());
    }


    /**
     * Binds the four rows, the status title and both buttons, and attaches the reset and confirm
     * listeners.
     */
    private void findViews() {

        //学历
        flowEducation = (TagFlowLayout) findViewById(R.id.flow_education);

        //工作经验
        flowJobExperience = (TagFlowLayout) findViewById(R.id.flow_job_experience);

        //薪水
        flowSalary = (TagFlowLayout) findViewById(R.id.flow_salary);

        //职位状态
        flowStadue = (TagFlowLayout) findViewById(R.id.flow_statue);

        //重置
        tvReset = (TextView) findViewById(R.id.tv_reset);

        //确定
        tvDetermine = (TextView) findViewById(R.id.tv_determine);

        //职位状态标题
        tvStatue = (TextView) findViewById(R.id.tv_statue);

        //重置点击事件
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset selects the first tag in every row and clears the row sets and the model at
                // once. It does not post an event or dismiss the popup.
                mEducationAdapter.setSelectedList(0);
                mExperienceAdapter.setSelectedList(0);
                mSalaryAdapter.setSelectedList(0);
                mStadueAdapter.setSelectedList(0);
                setOne.clear();
                setTwo.clear();
                setThree.clear();
                setFour.clear();


                // The model is cleared right away, so it stays cleared even if the popup is closed
                // without confirm; education and experience 0 match the first tag shown selected
                // above.
                jobsListModel.setMinSalary("");
                jobsListModel.setMaxSalary("");
                jobsListModel.setEducation(0);
                jobsListModel.setJobStatus("");
                jobsListModel.setJobExperience(0);
            }
        });


        //确定点击事件
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // Each row's set holds the tag positions last reported by its select listener.
                // Education, experience and status start from the model, salary starts empty, and
                // reset empties them all; an empty set is written as 0 or "". Only the
                // first element the iterator returns is read, so every row is treated as single
                // choice.
                if (setOne.size() == 0) {
                    // 0 is also the position of the first tag, so an empty row and a first-tag
                    // choice give the same model value.
                    jobsListModel.setEducation(0);
                } else {
                    jobsListModel.setEducation(setOne.iterator().next());
                }

                if (setTwo.size() == 0) {
                    jobsListModel.setJobExperience(0);
                } else {
                    jobsListModel.setJobExperience(setTwo.iterator().next());
                }

                // An empty salary set and position 0 both clear min and max; this happens whenever
                // the user never taps the salary row, since setAdapter leaves setThree empty.
                if (setThree.size() == 0) {
                    jobsListModel.setMinSalary("");
                    jobsListModel.setMaxSalary("");
                } else {
                    // Position maps to a fixed min/max pair as strings; for type "0", position 3
                    // gives min "5" and max "10", and position 1 has only a max of "3".
                    if (type.equals("0")) {
                        // A position outside 0 to 6 matches no case and leaves min and max as they
                        // were.
                        switch (setThree.iterator().next()) {
                            case 0:
                                jobsListModel.setMinSalary("");
                                jobsListModel.setMaxSalary("");
                                break;
                            case 1:
                                jobsListModel.setMinSalary("");
                                jobsListModel.setMaxSalary("3");
                                break;
                            case 2:
                                jobsListModel.setMinSalary("3");
                                jobsListModel.setMaxSalary("5");
                                break;
                            case 3:
                                jobsListModel.setMinSalary("5");
                                jobsListModel.setMaxSalary("10");
                                break;
                            case 4:
                                jobsListModel.setMinSalary("10");
                                jobsListModel.setMaxSalary("15");
                                break;
                            case 5:
                                jobsListModel.setMinSalary("15");
                                jobsListModel.setMaxSalary("20");
                                break;
                            case 6:
                                jobsListModel.setMinSalary("20");
                                jobsListModel.setMaxSalary("50");
                                break;
                        }
                    } else {
                        // Mapping for every type other than "0"; position 3 gives min "30" and max
                        // "50", position 6 gives "100" to "1000".
                        switch (setThree.iterator().next()) {
                            case 0:
                                jobsListModel.setMinSalary("");
                                jobsListModel.setMaxSalary("");
                                break;
                            case 1:
                                jobsListModel.setMinSalary("");
                                jobsListModel.setMaxSalary("20");
                                break;
                            case 2:
                                jobsListModel.setMinSalary("20");
                                jobsListModel.setMaxSalary("30");
                                break;
                            case 3:
                                jobsListModel.setMinSalary("30");
                                jobsListModel.setMaxSalary("50");
                                break;
                            case 4:
                                jobsListModel.setMinSalary("50");
                                jobsListModel.setMaxSalary("70");
                                break;
                            case 5:
                                jobsListModel.setMinSalary("70");
                                jobsListModel.setMaxSalary("100");
                                break;
                            case 6:
                                jobsListModel.setMinSalary("100");
                                jobsListModel.setMaxSalary("1000");
                                break;
                        }
                    }

                }

                if (setFour.size() == 0) {
                    jobsListModel.setJobStatus("");
                } else {
                    // Stored as the position in string form, which setAdapter parses back;
                    // position 2 becomes "2" and later reselects tag 2.
                    jobsListModel.setJobStatus(String.valueOf(setFour.iterator().next()));
                }
                //保存完成后发送消息更新界面
                EventBus.getDefault().post(new ChangInfoMessageEvent("", type));
                // The event is posted only after every model field is written, so subscribers see
                // the updated model before the popup closes.
                SelectJobIntentionPop.this.dismiss();


            }
        });
    }


    /**
     * 设置适配器
     */
    void setAdapter() {
        // Each adapter inflates one item_flowlayout_skill TextView per position and labels it from
        // its backing list.
        mEducationAdapter = new TagAdapter<String>(mListEducation) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_skill,
                        flowEducation, false);
                tv.setText(mListEducation.get(position));
                return tv;
            }
        };

        // The listener is attached before the adapter so it is in place before any tag can be
        // tapped.
        flowEducation.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.e("=====selectPosSet=====" + selectPosSet.toString());
                setOne = selectPosSet;
            }
        });

        // Adapters are set before the initial selection below, since setSelectedList acts on the
        // adapter that is shown.
        flowEducation.setAdapter(mEducationAdapter);


        mExperienceAdapter = new TagAdapter<String>(mListExperience) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_skill,
                        flowEducation, false);
                tv.setText(mListExperience.get(position));
                return tv;
            }
        };

        flowJobExperience.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.e("=====selectPosSet=====" + selectPosSet.toString());
                setTwo = selectPosSet;
            }
        });

        flowJobExperience.setAdapter(mExperienceAdapter);


        mSalaryAdapter = new TagAdapter<String>(mListSalary) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_skill,
                        flowEducation, false);
                tv.setText(mListSalary.get(position));
                return tv;
            }
        };


        flowSalary.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.e("=====selectPosSet=====" + selectPosSet.toString());
                setThree = selectPosSet;
            }
        });

        flowSalary.setAdapter(mSalaryAdapter);

        mStadueAdapter = new TagAdapter<String>(mListState) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_skill,
                        flowEducation, false);
                tv.setText(mListState.get(position));
                return tv;
            }
        };

        flowStadue.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.e("=====selectPosSet=====" + selectPosSet.toString());
                setFour = selectPosSet;
            }
        });

        flowStadue.setAdapter(mStadueAdapter);

        // Education and experience are stored in the model as tag positions, so they select the
        // tag directly; the same positions go into the sets so that confirm without a tap keeps
        // them.
        mEducationAdapter.setSelectedList(jobsListModel.getEducation());
        mExperienceAdapter.setSelectedList(jobsListModel.getJobExperience());
        setOne.clear();
        setOne.add(jobsListModel.getEducation());
        setTwo.clear();
        setTwo.add(jobsListModel.getJobExperience());
        // Salary always shows the first tag selected whatever the model holds, while setThree
        // stays empty, so confirm clears min and max unless a salary tag is tapped.
        mSalaryAdapter.setSelectedList(0);

        // Status starts empty and is filled only from a non-empty saved value.
        setFour.clear();
        if (!TextUtils.isEmpty(jobsListModel.getJobStatus())) {
            // The saved job status is the tag position written as a string, so it selects that
            // tag directly. An empty status leaves the row unselected.
            int statusPos = Integer.parseInt(jobsListModel.getJobStatus());
            mStadueAdapter.setSelectedList(statusPos);
            setFour.add(statusPos);
        }


    }


}
