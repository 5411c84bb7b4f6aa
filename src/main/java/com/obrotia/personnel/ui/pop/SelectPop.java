/*
 * Popup that lets the user pick job filters (education, experience, salary range and job status)
 * from four tag groups and writes the choices into the job-intention model it was given. Before
 * showing, it finds its views, fills the label lists and builds one adapter per group,
 * preselecting tags from the model's current values. Four position sets are the state shared by
 * the select listeners, the reset button and the confirm button. Confirm turns the sets into model
 * fields, posts a change event carrying the type and dismisses; reset only clears.
 */
package com.obrotia.personnel.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.dialog.widget.popup.base.BasePopup;
import com.telnelia.model.JobIntentionMoudle;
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

public class SelectPop extends BasePopup<SelectPop> {
    /**
     * flowStadue is the job-status group; its visibility depends on the model's job nature and on
     * type.
     */
    private TagFlowLayout flowEducation, flowJobExperience, flowSalary, flowStadue;

    private TextView tvReset, tvDetermine, tvStatue;
    /**
     * A tag's position in its list is the value later stored in the model (or mapped to a salary
     * range), so list order must match what the model expects.
     */
    private List<String> mListEducation = new ArrayList<>();
    private List<String> mListExperience = new ArrayList<>();
    private List<String> mListSalary = new ArrayList<>();
    private List<String> mListState = new ArrayList<>();
    /**
     * Each set holds the positions preselected from the model or last reported by its tag group;
     * reset empties them. An empty
     * set makes the confirm handler write the default value.
     */
    private Set<Integer> setOne = new HashSet<>();
    private Set<Integer> setTwo = new HashSet<>();
    private Set<Integer> setThree = new HashSet<>();
    private Set<Integer> setFour = new HashSet<>();
    /**
     * Reset and confirm write into this same object, so the caller's model holds the chosen
     * filters after confirm.
     */
    private JobIntentionMoudle jobsListModel;
    private TagAdapter mEducationAdapter, mExperienceAdapter, mSalaryAdapter, mStadueAdapter;
    /**
     * Compared against "0" and "1": "1" selects the part-time salary labels, "0" selects the first
     * salary table and forces the status group visible; the value is also sent with the confirm
     * event. A null type throws on the first comparison.
     */
    private String type;

    /**
     * Only keeps the references; views and adapters are built later, in setUiBeforShow.
     */
    public SelectPop(Context context, JobIntentionMoudle jobsListModel, String type) {
        super(context);
        this.jobsListModel = jobsListModel;
        this.type = type;

    }

    @Override
    public View onCreatePopupView() {
        // The layout must contain every id looked up in findViews, or the casts there get null
        // views.
        View inflate = View.inflate(mContext, R.layout.pop_select_requirement, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Order matters: setAdapter needs the views from findViews and the labels from getInfo.
        findViews();
        getInfo();
        setAdapter();
        // A null job nature throws here. Because the type check runs second, type "0" shows the
        // status group even when job nature is "1".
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
     * Each list is cleared before refilling, so building the popup again does not duplicate
     * labels.
     */
    private void getInfo() {
        mListEducation.clear();
        mListEducation.addAll(PersonUtils.getEducationList());
        mListExperience.clear();
        mListExperience.addAll(PersonUtils.getJobExperienceList());
        mListSalary.clear();
        // Type "1" loads the part-time salary labels; any other type loads the regular ones. Both
        // must have seven entries to line up with the confirm tables, which map positions 0 to 6.
        if (type.equals("1")) {
            mListSalary.addAll(PersonUtils.getPartJobSalary());
        } else {
            mListSalary.addAll(PersonUtils.getSalary());
        }
        mListState.clear();
        mListState.addAll(PersonUtils.getState());
    }

    /**
     * Besides finding views, this wires reset and confirm; their handlers use the adapters created
     * in setAdapter, which exist by the time a click arrives.
     */
    private void findViews() {
        flowEducation = (TagFlowLayout) findViewById(R.id.flow_education);
        flowJobExperience = (TagFlowLayout) findViewById(R.id.flow_job_experience);
        flowSalary = (TagFlowLayout) findViewById(R.id.flow_salary);
        flowStadue = (TagFlowLayout) findViewById(R.id.flow_statue);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvDetermine = (TextView) findViewById(R.id.tv_determine);
        tvStatue = (TextView) findViewById(R.id.tv_statue);
        // Reset selects the first tag in every group and clears the four sets and the model's
        // filter fields. It neither posts the event nor dismisses the popup.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEducationAdapter.setSelectedList(new int[]{0});
                mExperienceAdapter.setSelectedList(new int[]{0});
                mSalaryAdapter.setSelectedList(new int[]{0});
                mStadueAdapter.setSelectedList(new int[]{0});
                setOne.clear();
                setTwo.clear();
                setThree.clear();
                setFour.clear();
                jobsListModel.setMinSalary("");
                jobsListModel.setMaxSalary("");
                jobsListModel.setEducation(0);
                jobsListModel.setJobStatus("");
                jobsListModel.setJobExperience(0);
            }
        });
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty set stores 0, the first tag; otherwise the stored education is the
                // selected tag position.
                if (setOne.size() == 0) {
                    jobsListModel.setEducation(0);
                } else {
                    // Takes whichever position the set's iterator yields first; with a single
                    // selected tag that is the selected position, e.g. the third tag stores 2.
                    jobsListModel.setEducation(setOne.iterator().next());
                }
                if (setTwo.size() == 0) {
                    jobsListModel.setJobExperience(0);
                } else {
                    jobsListModel.setJobExperience(setTwo.iterator().next());
                }
                // Map the selected salary tag index to a min/max salary range
                if (setThree.size() == 0) {
                    jobsListModel.setMinSalary("");
                    jobsListModel.setMaxSalary("");
                } else {
                    // Example: with type "0", position 3 stores min "5" and max "10"; with any
                    // other type the same position stores "30" and "50". A position outside 0 to 6
                    // matches no case and leaves both fields as they were.
                    if (type.equals("0")) {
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
                // The status is stored as the tag position in string form, e.g. position 1 becomes
                // "1"; setAdapter parses it back to preselect that tag.
                if (setFour.size() == 0) {
                    jobsListModel.setJobStatus("");
                } else {
                    jobsListModel.setJobStatus(setFour.iterator().next() + "");
                }
                // The event is posted after every model field is written, so a receiver reading
                // the model sees the final values.
                EventBus.getDefault().post(new ChangInfoMessageEvent("", type));
                dismiss();
            }
        });
    }

    /**
     * Builds one TagAdapter per group, each inflating a TextView per label, registers each group's
     * select listener, attaches the adapter, and then restores preselection from the model.
     */
    void setAdapter() {
        mEducationAdapter = new TagAdapter<String>(mListEducation) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_skill, flowEducation, false);
                tv.setText(mListEducation.get(position));
                return tv;
            }
        };
        flowEducation.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.e("=====selectPosSet=====" + selectPosSet.toString());
                // The listener replaces the set with the one the group reports, so confirm reads
                // the group's latest selection.
                setOne = selectPosSet;
            }
        });
        // The listener is registered before the adapter is attached, so selections made through
        // the group after this point reach setOne.
        flowEducation.setAdapter(mEducationAdapter);
        mExperienceAdapter = new TagAdapter<String>(mListExperience) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_skill, flowEducation, false);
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
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_skill, flowEducation, false);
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
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_skill, flowEducation, false);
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
        // The model's education and experience values are used directly as tag positions, so a
        // value outside the list range selects no valid tag.
        mEducationAdapter.setSelectedList(new int[]{jobsListModel.getEducation()});
        mExperienceAdapter.setSelectedList(new int[]{jobsListModel.getJobExperience()});
        // The sets are filled by hand to match the preselected tags, so confirming without
        // touching these groups writes the same values back to the model.
        setOne = new HashSet<>();
        setOne.add(jobsListModel.getEducation());
        setTwo = new HashSet<>();
        setTwo.add(jobsListModel.getJobExperience());
        // Salary always shows the first tag, and setThree is not refilled here; when it is empty,
        // confirm clears both salary bounds, matching what tag 0 maps to.
        mSalaryAdapter.setSelectedList(new int[]{0});
        setFour = new HashSet<>();
        // The saved job status is the tag position written as a string, so it selects that tag
        // directly. An empty status leaves the state group without a preselection.
        if (!TextUtils.isEmpty(jobsListModel.getJobStatus())) {
            // Expects the stored status to be a numeric position; a non-numeric string throws
            // NumberFormatException here.
            int statusPos = Integer.parseInt(jobsListModel.getJobStatus());
            mStadueAdapter.setSelectedList(new int[]{statusPos});
            setFour.add(statusPos);
        }
    }
}
