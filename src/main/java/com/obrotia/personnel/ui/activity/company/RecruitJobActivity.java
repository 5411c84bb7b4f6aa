/*
 * Activity form for publishing a new job post or, when started with a "JobId" extra, editing an
 * existing one. Every input writes into one JobAddModel: picker dialogs set experience, education
 * and salary, a dialog sets the description, EventBus events set job type, duties and skills, and
 * the address is read back from ACache on each resume. In edit mode the saved job is fetched,
 * copied into the model and the views, and job type and work nature are locked. On submit,
 * JobInputAuthenticationUtils checks the model through callbacks, and a passing model is posted
 * with PersonApi.getJobsAdd; the screen closes when the server returns code 0.
 */
package com.obrotia.personnel.ui.activity.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.DeviceUtils;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.impl.PostInfoAuthorInterface;
import com.telnelia.ui.AutoLinkStyleTextView;
import com.telnelia.ui.DescribeDialog;
import com.telnelia.ui.WorkingAddressActivity;
import com.telnelia.utils.PersonUtils;
import com.telnelia.utils.SnackbarUtils;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.obrotia.personnel.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobSkillBean;
import com.obrotia.personnel.bean.JobsObjBean;
import com.obrotia.personnel.event.DutiesMessageEvent;
import com.obrotia.personnel.event.SKillMessageEvent;
import com.obrotia.personnel.model.JobAddModel;
import com.obrotia.personnel.model.JobInputAuthenticationUtils;
import com.obrotia.personnel.ui.pop.JobSelectionPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 发布岗位
 */
@Route(path = "/job/RecruitJobActivity")
public class RecruitJobActivity extends BaseActivity {

    /**
     * Submit button; its click starts the check-and-post flow set up in initData.
     */
    private RoundTextView rtvRecruit;
    /**
     * Each of the three pickers is rebuilt every time its row is tapped, so these fields only hold
     * the latest instance for the inner listeners.
     */
    private OptionsPickerView pvPriceOptions;
    private OptionsPickerView pvNewOldRateOptions;
    private OptionsPickerView pvPartTimeJobOptions;
    /**
     * 999 marks a management post whose duties row is hidden and not required on submit; set from
     * SKillMessageEvent, or in edit mode to 100 when the loaded job has posts and 999 when it has
     * none.
     */
    int positionOne;
    //选中的岗位ID
    private String jobTypeId;
    /**
     * Reused buffers for the selected skill ids and titles; eventBusReceive clears them before
     * each rebuild.
     */
    private StringBuilder sbJobSkillId;
    private StringBuilder sbJobSkills;
    /**
     * Request body assembled by this screen; every input writes into it and setHttpPushInfo sends
     * it as is.
     */
    private JobAddModel jobAddModel;
    /**
     * Saved job loaded in edit mode; null until the detail request returns, and the radio listener
     * uses it to restore the loaded work nature.
     */
    private JobsObjBean jobsObjBean;
    private EditText editTime;
    private EditText editDescribe;
    /**
     * Replaced by the list delivered to eventBusReceive.
     */
    private List<JobSkillBean.DataBean> selectList;
    private ScrollView baseSwipe;
    private SuperTextView stvChoosePosition;
    private RadioGroup rgDrawing;
    private RadioButton rbDrawingTrue;
    private RadioButton rbDrawingFalse;
    private SuperTextView stvAddress;
    private SuperTextView stvDuties;
    private SuperTextView stvSkill;
    private SuperTextView stvEducation;
    private SuperTextView stvExperienceAge;
    private SuperTextView stvSalaryRange;
    private RelativeLayout rlDescribe;
    /**
     * Non-empty only in edit mode; it decides whether details are loaded and whether job type and
     * nature may change.
     */
    private String jobId;
    private AutoLinkStyleTextView tvCompanyRule;
    private RelativeLayout rlWorkTime;
    /**
     * Address sent with the post, taken from the ACache entry "AddressLocationBean" or built from
     * the loaded job.
     */
    private AddressLocationBean addressBean;
    /**
     * Shared item list behind the experience/education picker; it is cleared and refilled before
     * each opening so picker indices match the codes of the list being shown.
     */
    private ArrayList<String> oldNewItem = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_recruit_job;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        // findViews reads jobId to decide on loading details, so this extra must be read before
        // it.
        jobId = getIntent().getStringExtra("JobId");
    }

    @Override
    public void initView() {
        super.initView();
        // The model must exist before findViews, because the detail request started there writes
        // into it in its callback.
        jobAddModel = new JobAddModel();
        selectList = new ArrayList<>();
        findViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole lifetime so selection events still arrive while
        // DutiesActivity, SkillActivity or the address screen is in front. A sticky skill list
        // left from earlier is delivered at registration but ignored by eventBusReceive while
        // jobTypeId is still empty.
        EventBus.getDefault().register(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void findViews() {
        baseSwipe = (ScrollView) findViewById(R.id.base_swipe);
        stvChoosePosition = (SuperTextView) findViewById(R.id.stv_choose_position);
        rgDrawing = (RadioGroup) findViewById(R.id.rg_drawing);
        rbDrawingTrue = (RadioButton) findViewById(R.id.rb_drawing_true);
        rbDrawingFalse = (RadioButton) findViewById(R.id.rb_drawing_false);

        stvAddress = (SuperTextView) findViewById(R.id.stv_address);
        stvSkill = (SuperTextView) findViewById(R.id.stv_skill);
        stvDuties = (SuperTextView) findViewById(R.id.stv_duties);
        stvSalaryRange = (SuperTextView) findViewById(R.id.stv_salary_range);
        stvExperienceAge = (SuperTextView) findViewById(R.id.stv_experience_age);
        stvEducation = (SuperTextView) findViewById(R.id.stv_education);
        editDescribe = (EditText) findViewById(R.id.edit_describe);
        editTime = (EditText) findViewById(R.id.edit_time);
        tvCompanyRule = (AutoLinkStyleTextView) findViewById(R.id.tv_company_rule);
        rtvRecruit = (RoundTextView) findViewById(R.id.rtv_recruit);
        rlWorkTime = (RelativeLayout) findViewById(R.id.rl_work_time);
        rlDescribe = (RelativeLayout) findViewById(R.id.rl_describe);

        // The row and the text field both open the same dialog.
        rlDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDialog("职位描述");
            }
        });
        // The field is made unfocusable so tapping it never raises the keyboard; its text only
        // changes through the dialog's confirm.
        editDescribe.setCursorVisible(false);
        editDescribe.setFocusable(false);
        editDescribe.setFocusableInTouchMode(false);
        editDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDialog("职位描述");
            }
        });
        // Created here because eventBusReceive appends into them.
        sbJobSkillId = new StringBuilder();
        sbJobSkills = new StringBuilder();

        // Edit mode: fetch the saved job and fill the form from it.
        if (!TextUtils.isEmpty(jobId)) {
            httpMouldsDetatil();
        }

    }

    @Override
    public void initData() {
        // setRgChox syncs the address label, work-time row and jobNature with the default radio
        // state; setJobSkills starts with no skills.
        initBackTitleBar("发布职位");
        setRgChox();
        setJobSkills();
        rtvRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking jobAddModel reports through three callbacks: onPostInfoFront copies
                // login, company, address and work hours into the model, onPostInfoAuthorSuccess
                // sends it, and onPostInfoAuthorFail shows the failure text.
                JobInputAuthenticationUtils.isJobInputUtils(jobAddModel, new PostInfoAuthorInterface() {
                    @Override
                    public void onPostInfoFront() {
                        setJsonInfo();
                        setPartTimejob();
                    }

                    @Override
                    public void onPostInfoAuthorSuccess() {
                        // Management posts (999) need no duties; any other post is sent only when
                        // jobPosts is non-empty.
                        if (positionOne == 999) {
                            setHttpPushInfo();
                        } else {
                            if (!TextUtils.isEmpty(jobAddModel.getJobPosts())) {
                                setHttpPushInfo();
                            } else {
                                Toast.makeText(RecruitJobActivity.this, "请选择职位要求", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onPostInfoAuthorFail(String strFail) {
                        // On HUAWEI devices below SDK 23 the message is shown as a toast;
                        // elsewhere as a snackbar at the top for 2500 ms.
                        if (DeviceUtils.getManufacturer().equals("HUAWEI") && DeviceUtils.getSDKVersion() < 23) {
                            ToastUtil.warn(strFail);
                        } else {
                            SnackbarUtils.Custom(rtvRecruit, strFail, 2500)
                                    .gravityFrameLayout(Gravity.TOP)
                                    .messageCenter()
                                    .confirm()
                                    .show();
                        }
                    }
                });
            }
        });
        stvChoosePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A job type can be chosen only when creating; in edit mode the type stays as
                // loaded.
                if (TextUtils.isEmpty(jobId)) {
                    new JobSelectionPop(RecruitJobActivity.this, 1).dimEnabled(false)
                            .heightScale(1f).widthScale(1f)
                            .show();
                } else {
                    ToastUtil.warn("修改时不可编辑");
                }
            }
        });
        rgDrawing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // When creating, each change re-applies labels and jobNature. In edit mode the
                // group is forced back to the loaded nature: check(loadedId) fires this listener
                // again with i equal to loadedId, which returns early, so there is no loop. The
                // same early return absorbs the check made in setInfo.
                if (TextUtils.isEmpty(jobId)) {
                    setRgChox();
                } else {
                    if (jobsObjBean != null) {
                        int loadedId = jobsObjBean.getJobNature() == 0 ? rbDrawingFalse.getId() : rbDrawingTrue.getId();
                        if (i == loadedId) {
                            return;
                        }
                        rgDrawing.check(loadedId);
                    }
                    ToastUtil.warn("修改发布消息时职位类型与工作性质不可改变");
                }
            }
        });
        stvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen address comes back through ACache and is read in onResume.
                doStartActivity(WorkingAddressActivity.class);
            }
        });
        stvDuties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duties depend on the job type, so the type id is passed along and nothing opens
                // until a type is set.
                if (!TextUtils.isEmpty(jobTypeId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jobTypeId", jobTypeId);
                    doStartActivity(DutiesActivity.class, bundle);
                } else {
                    Toast.makeText(RecruitJobActivity.this, "请先选择职位类型", Toast.LENGTH_SHORT).show();
                }

            }
        });
        stvSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skills depend on the job type in the same way; the selection returns as a sticky
                // list to eventBusReceive.
                if (!TextUtils.isEmpty(jobTypeId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jobTypeId", jobTypeId);
                    doStartActivity(SkillActivity.class, bundle);
                } else {
                    Toast.makeText(RecruitJobActivity.this, "请先选择职位类型", Toast.LENGTH_SHORT).show();
                }

            }
        });
        stvExperienceAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is filled first because chooiceNewOldRate binds oldNewItem to the new
                // picker.
                setJobExperienceList();
                chooiceNewOldRate(1);
            }
        });
        stvEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEducationList();
                chooiceNewOldRate(2);
            }
        });
        stvSalaryRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Work nature 0 (rbDrawingFalse) picks a monthly range in K; nature 1 picks an
                // hourly range in steps of 5.
                if (rbDrawingFalse.isChecked()) {
                    chooicePriceRate();
                    pvPriceOptions.isShowing();
                } else {
                    chooicePartTimeJobRate();
                    pvPartTimeJobOptions.isShowing();
                }


            }
        });
    }

    private void setDialog(String strTitle) {
        // The dialog opens with the model's current description; confirm writes the text into both
        // the model and the read-only field.
        DescribeDialog settingDialog = new DescribeDialog(this, strTitle, jobAddModel.getDescribes());
        settingDialog.widthScale(1f).heightScale(1f).show();
        settingDialog.setOnClicklistener(new DescribeDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm(EditText view) {
                LogUtils.e("====view.getText();=====" + view.getText());
                jobAddModel.setDescribes(view.getText().toString());
                editDescribe.setText(view.getText().toString());
                settingDialog.dismiss();
            }
        });
    }


    void setPartTimejob() {
        // An empty field is sent as 0 work hours.
        jobAddModel.setWorkHour(TextUtils.isEmpty(editTime.getText().toString()) ? 0 : Integer.valueOf(editTime.getText().toString()));
    }

    @Subscribe
    public void onMessage(DutiesMessageEvent event) {
        // An empty message clears the model's jobPosts and resets the label.
        if (TextUtils.isEmpty(event.message)) {
            // The label is reset so a cleared selection shows as unset.
            jobAddModel.setJobPosts("");
            stvDuties.setRightString("请选择");
        } else {
            jobAddModel.setJobPosts(event.message);
            stvDuties.setRightString(event.message);
        }
        System.out.println("==event.message==" + event.message);
    }

    @Subscribe
    public void onMessage(SKillMessageEvent event) {
        LogUtils.e("==event.message==" + event.message);
        // The event carries the job type id in message, its title in info, and the post marker in
        // positionOne.
        jobTypeId = event.message;
        positionOne = event.positionOne;
        // For a management post the duties row is hidden and any chosen posts are dropped, since
        // submit skips the duties check for 999.
        if (positionOne == 999) {
            //管理岗位
            stvDuties.setRightString("管理岗位不可设置");
            stvDuties.setVisibility(View.GONE);
            jobAddModel.setJobPosts("");
        } else {
            stvDuties.setRightString("请选择");
            stvDuties.setVisibility(View.VISIBLE);
        }
        jobAddModel.setJobTypeId(event.message);
        jobAddModel.setJobTypeTitle(event.info);
        stvChoosePosition.setRightString(event.info);
        //选择职位,技能不可有缓存
        setJobSkills();
    }

    /**
     * Clears the skill label and both skill fields in the model so skills chosen for one job type
     * never carry over to another.
     */
    void setJobSkills() {
        stvSkill.setRightString("请选择");
        jobAddModel.setJobSkillIds("");
        jobAddModel.setJobSkills("");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(List<JobSkillBean.DataBean> selectList) {
        // Ignored until a job type is set. Each skill id is appended as returned, and each title
        // with a leading '#', e.g. titles Java and SQL give "#Java#SQL".
        if (!TextUtils.isEmpty(jobTypeId)) {
            selectList.size();
            this.selectList = selectList;
            // The buffers are emptied first so a repeated delivery replaces the selection instead
            // of adding to it.
            sbJobSkillId.delete(0, sbJobSkillId.length());
            sbJobSkills.delete(0, sbJobSkills.length());
            for (int i = 0; i < selectList.size(); i++) {
                sbJobSkillId.append(selectList.get(i).getSkillId());
                sbJobSkills.append("#").append(selectList.get(i).getSkillTitle());
            }
            stvSkill.setRightString(sbJobSkills);
            jobAddModel.setJobSkillIds(sbJobSkillId.toString());
            jobAddModel.setJobSkills(sbJobSkills.toString());
        }
    }

    void setRgChox() {
        // Nature 1 shows the work-time row and labels the address as company address; nature 0
        // hides the row and labels it as work address.
        if (rbDrawingTrue.isChecked()) {
            stvAddress.setLeftString("公司地址");
            rlWorkTime.setVisibility(View.VISIBLE);
            jobAddModel.setJobNature("1");
        } else {
            stvAddress.setLeftString("工作地址");
            rlWorkTime.setVisibility(View.GONE);
            jobAddModel.setJobNature("0");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so an address picked in WorkingAddressActivity shows up; with no
        // cached entry the label keeps its text.
        addressBean = (AddressLocationBean) ACache.get(this).getAsObject("AddressLocationBean");
        if (addressBean != null) {
            stvAddress.setRightString(addressBean.getAddress() + " " + addressBean.getHouse());
        }
    }

    void setJsonInfo() {
        // Called just before checking: user and company ids come from the app's login state.
        jobAddModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());
        // The address is copied only when it has text; otherwise the model keeps whatever address
        // fields it already had.
        if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddress())) {
            jobAddModel.setProvince(addressBean.getProvince());
            jobAddModel.setCity(addressBean.getCity());
            jobAddModel.setArea(addressBean.getArea());
            jobAddModel.setAddress(addressBean.getAddress());
            jobAddModel.setHouse(addressBean.getHouse());
            //经纬度
            jobAddModel.setLatitude(addressBean.getLatitude());
            jobAddModel.setLongitude(addressBean.getLongitude());
        }
        jobAddModel.setCompanyId(MapApplication.getInstance().getCompanyBean().getCompanyId());

    }


    //添加岗位
    void setHttpPushInfo() {

        // Results are handled on the main thread: code 0 shows success and closes the screen, any
        // other code shows the server's msg, and a failed request is only logged.
        PersonApi.getJobsAdd(jobAddModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=======lzyResponse.msg========" + lzyResponse.msg);
                        if (lzyResponse.code == 0) {
                            ToastUtil.success("发布成功");
                            finish();
                        } else {
                            ToastUtil.error(lzyResponse.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }
                });
    }

    private void httpMouldsDetatil() {
        // The response is unwrapped to its data, fetched off the main thread and handled on it.
        PersonApi.getJobsObj(jobId)
                .map(new Func1<LzyResponse<JobsObjBean>, JobsObjBean>() {
                    @Override
                    public JobsObjBean call(LzyResponse<JobsObjBean> mouldsDetatilBeanResponse) {
                        return mouldsDetatilBeanResponse.data;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<JobsObjBean>(this, true) {

                    @Override
                    protected void _onNext(JobsObjBean jobsObj) {
                        // Stored before the two fill steps, and read later by the radio listener
                        // to lock the work nature.
                        jobsObjBean = jobsObj;
                        setAddressInfo(jobsObjBean);
                        setInfo();
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }

                });
    }

    private void setInfo() {
        // Edit mode restores the type id so the duties and skills screens can still be opened.
        jobTypeId = jobsObjBean.getJobTypeId();
        stvChoosePosition.setRightString(jobsObjBean.getJobType());
        // Loaded posts mean a normal post (marker 100); none means management (999), matching the
        // submit check.
        if (!TextUtils.isEmpty(jobsObjBean.getJobPosts())) {
            stvDuties.setVisibility(View.VISIBLE);
            stvDuties.setRightString(jobsObjBean.getJobPosts());
            positionOne = 100;
        } else {
            stvDuties.setVisibility(View.GONE);
            positionOne = 999;
        }
        jobAddModel.setJobPosts(jobsObjBean.getJobPosts());
        // Nature 0 shows the salary in K, e.g. min 5 and max 10 give "￥5-10K"; nature 1 shows yuan
        // per hour and also fills work hours and the description field.
        if (jobsObjBean.getJobNature() == 0) {
            rgDrawing.check(rbDrawingFalse.getId());
            stvSalaryRange.setRightString("￥" + jobsObjBean.getMinSalary() + "-" + jobsObjBean.getMaxSalary() + "K");
        } else {
            rgDrawing.check(rbDrawingTrue.getId());
            stvSalaryRange.setRightString(jobsObjBean.getMinSalary() + "-" + jobsObjBean.getMaxSalary() + "元/时");
            editTime.setText(jobsObjBean.getWorkHour());
            editDescribe.setText(jobsObjBean.getDescribes());
        }

        // Called directly because the radio listener does not run setRgChox in edit mode; this
        // sets labels, the work-time row and jobNature for the loaded nature.
        setRgChox();
        jobAddModel.setDescribes(jobsObjBean.getDescribes());                   //工作描述
        stvSkill.setRightString(jobsObjBean.getJobSkills());
        //经验要求
        stvExperienceAge.setRightString(PersonUtils.getJobExperience(jobsObjBean.getJobExperience()));
        //学历要求
        stvEducation.setRightString(PersonUtils.getEducation(jobsObjBean.getEducation()));

        jobAddModel.setJobSkillIds(jobsObjBean.getJobSkillIds());                 // 岗位技能
        jobAddModel.setJobSkills(jobsObjBean.getJobSkills());
        jobAddModel.setJobTypeId(jobsObjBean.getJobTypeId());
        jobAddModel.setJobTypeTitle(jobsObjBean.getJobType());//岗位类型
        jobAddModel.setEducation(jobsObjBean.getEducation());//学历
        jobAddModel.setJobExperience(jobsObjBean.getJobExperience());       //工作经验
        // Salaries are stored as strings in the model, as the pickers also store them.
        jobAddModel.setMinSalary(String.valueOf(jobsObjBean.getMinSalary()));                   //最低工资
        jobAddModel.setMaxSalary(String.valueOf(jobsObjBean.getMaxSalary()));                  //最高工资
        // The job id in the model links the post to the saved job when editing.
        jobAddModel.setJobId(jobsObjBean.getJobId());
    }

    private void setAddressInfo(JobsObjBean mouldsDetatilBean) {
        // Builds the address from the loaded job and writes it to the cache, replacing any earlier
        // cached address, so onResume and setJsonInfo both use the loaded address.
        addressBean = new AddressLocationBean();
        addressBean.setProvince(mouldsDetatilBean.getProvince());
        addressBean.setCity(mouldsDetatilBean.getCity());
        addressBean.setArea(mouldsDetatilBean.getArea());
        addressBean.setAddress(mouldsDetatilBean.getAddress());
        addressBean.setHouse(mouldsDetatilBean.getHouse());
        addressBean.setLongitude(String.valueOf(mouldsDetatilBean.getLongitude()));
        addressBean.setLatitude(String.valueOf(mouldsDetatilBean.getLatitude()));
        stvAddress.setRightString(mouldsDetatilBean.getAddress() + " " + mouldsDetatilBean.getHouse());
        ACache.get(this).put("AddressLocationBean", addressBean);
    }

    //工作经验或学历要求(type 1经验，2学历)
    private void chooiceNewOldRate(int type) {
        //条件选择器
        pvNewOldRateOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker returns an index from 0, and the stored code is index + 1: experience
                // index 0 gives "1" (应届生), education index 3 gives "4" (本科).
                if (type == 1) {
                    stvExperienceAge.setRightString(oldNewItem.get(options1));
                    jobAddModel.setJobExperience(String.valueOf(options1 + 1));
                } else if (type == 2) {
                    stvEducation.setRightString(oldNewItem.get(options1));  // 学历要求(1中专及以下，2高中，3大专，4本科，5硕士，6博士)
                    jobAddModel.setEducation(String.valueOf(options1 + 1));

                }


            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to the select
                                // listener above; the picker then closes.
                                pvNewOldRateOptions.returnData();
                                pvNewOldRateOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes without calling the listener, so label and model
                                // stay unchanged.
                                pvNewOldRateOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // Binds whichever list was filled just before this call.
        pvNewOldRateOptions.setPicker(oldNewItem);
        pvNewOldRateOptions.show();
    }

    /**
     * 学历要求(1中专及以下，2高中，3大专，4本科，5硕士，6博士)
     */
    void setEducationList() {
        // Order must follow education codes 1 to 6, since the stored code is the index + 1.
        oldNewItem.clear();
        oldNewItem.add("中专及以下");
        oldNewItem.add("高中 ");
        oldNewItem.add("大专");
        oldNewItem.add("本科");
        oldNewItem.add("硕士 ");
        oldNewItem.add("博士");
    }

    /**
     * 经验要求(1应届生，2一年以内，3一至三年……)
     */
    void setJobExperienceList() {
        // Order must follow experience codes 1 to 6 in the same way.
        oldNewItem.clear();
        oldNewItem.add("应届生");
        oldNewItem.add("1年以内");
        oldNewItem.add("1年~3年");
        oldNewItem.add("3年~5年 ");
        oldNewItem.add("5年~10年 ");
        oldNewItem.add("10年以上");
    }

    private void chooicePriceRate() {
        //条件选择器
        pvPriceOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The minimum index must be strictly below the maximum; an equal or reversed pair
                // only shows an error, leaves label and model as they were, and the picker still
                // closes after submit.
                if (options1 >= option2) {
                    ToastUtil.error("范围选择错误请重新选择");
                    pvPriceOptions.isShowing();
                } else {
                    //返回的分别是二个级别的选中位置
                    stvSalaryRange.setRightString("￥" + options1 + "-" + option2 + " K");
                    jobAddModel.setMinSalary(String.valueOf(options1));
                    jobAddModel.setMaxSalary(String.valueOf(option2));
                }

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvPriceOptions.returnData();
                                pvPriceOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvPriceOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Both wheels show the same list and are not linked, so any pair can be picked and the
        // check above rejects bad ones.
        pvPriceOptions.setNPicker(PersonUtils.getPriceString(), PersonUtils.getPriceString(), null);//二级联动
        pvPriceOptions.show();
    }

    private void chooicePartTimeJobRate() {
        //条件选择器
        pvPartTimeJobOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Same rule as the monthly picker: the minimum index must be below the maximum.
                if (options1 >= option2) {
                    ToastUtil.error("范围选择错误请重新选择");
                    pvPartTimeJobOptions.isShowing();
                } else {
                    //返回的分别是二个级别的选中位置
                    stvSalaryRange.setRightString(options1 * 5 + "-" + option2 * 5 + "元/时");
                    jobAddModel.setMaxSalary(String.valueOf(option2 * 5));
                    jobAddModel.setMinSalary(String.valueOf(options1 * 5));
                }

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvPartTimeJobOptions.returnData();
                                pvPartTimeJobOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvPartTimeJobOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // Two independent wheels over the same hourly list.
        pvPartTimeJobOptions.setNPicker(PersonUtils.getPartTimeJobString(), PersonUtils.getPartTimeJobString(), null);//二级联动
        pvPartTimeJobOptions.show();
    }

}
