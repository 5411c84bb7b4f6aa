/*
 * Lets the user publish a new job-seeking entry or edit an existing one, collecting every field
 * into the shared jobAddModel request before posting it through PersonApi. Widgets write into that
 * model directly, and picker screens report back through EventBus: onMessage(SKillMessageEvent)
 * sets the job type, onMessage(DutiesMessageEvent) sets duties, and the sticky skill list goes to
 * eventBusReceive. The address is read from ACache on every onResume. When a JobId extra is
 * present, httpMouldsDetatil loads the entry, fills the form and locks job type and job nature.
 * The submit button copies the address and visibility into the model, checks the required fields
 * and then calls setHttpPushInfo.
 */
package com.obrotia.personnel.ui.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.bean.ResumesObjBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.ui.AutoLinkStyleTextView;
import com.telnelia.ui.WorkingAddressActivity;
import com.telnelia.utils.InfoTestingUtils;
import com.telnelia.utils.PersonUtils;
import com.telnelia.view.map.MapApplication;
import com.telnelia.view.share.OverShareActivity;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.obrotia.personnel.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobIntentionObjBean;
import com.obrotia.personnel.bean.JobSkillBean;
import com.obrotia.personnel.bean.PersonnelProductsBean;
import com.obrotia.personnel.event.DutiesMessageEvent;
import com.obrotia.personnel.event.SKillMessageEvent;
import com.obrotia.personnel.model.JobIntentionAddModel;
import com.obrotia.personnel.ui.activity.company.DutiesActivity;
import com.obrotia.personnel.ui.activity.company.SkillActivity;
import com.obrotia.personnel.ui.contract.ReleasePersonalInfoContract;
import com.obrotia.personnel.ui.model.ReleasePersonalInfoModel;
import com.obrotia.personnel.ui.pop.JobSelectionPop;
import com.obrotia.personnel.ui.present.ReleasePersonalInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Registered with ARouter under this route path; a caller that wants to edit an existing entry
 * passes its id as the "JobId" string extra.
 */
@Route(path = "/job/ReleasePersonalInfoActivity")
public class ReleasePersonalInfoActivity extends BaseActivity<ReleasePersonalInfoPresenter, ReleasePersonalInfoModel> implements ReleasePersonalInfoContract.View {
    private SuperTextView stvChoosePosition;
    private SuperTextView stvOldRate;
    private SuperTextView stvAddress;
    private SuperTextView stvSkill;
    private SuperTextView stvDuties;
    private TextView tvWages;
    private EditText editTime;
    /**
     * Request body sent on submit. The click handlers, EventBus receivers, pickers and the
     * edit-mode loader all write into this one instance.
     */
    private JobIntentionAddModel jobAddModel;
    private RadioGroup rgDrawing;
    private RadioButton rbDrawingTrue;
    private RadioButton rbDrawingFalse;
    private AutoLinkStyleTextView tvCompanyRule;
    private RoundTextView rtvRecruit;
    private RadioGroup rgOpen;
    private RadioButton rbOpenTrue;
    private RadioButton rbOpenFalse;
    /**
     * Skill ids are appended back to back with no separator; this builder is cleared and rebuilt
     * on each skill-list event rather than reallocated.
     */
    private StringBuilder sbJobSkillId;
    private ScrollView baseSwipe;
    private AddressLocationBean addressBean;
    /**
     * Id of the chosen job type. While it is empty, duties and skills cannot be chosen and
     * incoming skill lists are ignored.
     */
    private String jobTypeId;
    /**
     * The value 999 hides the duties row and lets a submission go ahead without duties; any other
     * value, including the default 0, requires duties.
     */
    private int positionOne;
    /**
     * A non-empty value switches the screen into edit mode, which locks job type and job nature.
     */
    private String jobId;
    private SuperTextView stvResume;
    private JobIntentionObjBean jobIntentionObjBean;
    private ResumesObjBean resumesObjBean;
    private OptionsPickerView pvNewOldRateOptions;
    private StringBuilder sbJobSkills;
    private RelativeLayout rlWorkTime;
    private OptionsPickerView pvPartTimeJobOptions;
    private List<JobSkillBean.DataBean> selectList;

    @Override
    public void initBundle() {
        super.initBundle();
        // A null or empty extra leaves the screen in new-entry mode, because initData only calls
        // TextUtils.isEmpty on this value.
        jobId = getIntent().getStringExtra("JobId");
    }

    private void findViews(){
        selectList = new ArrayList<>();
        baseSwipe =  findViewById(R.id.base_swipe);
        stvChoosePosition = findViewById(R.id.stv_choose_position);
        rgDrawing =  findViewById(R.id.rg_drawing);
        rbDrawingTrue = findViewById(R.id.rb_drawing_true);
        rbDrawingFalse = findViewById(R.id.rb_drawing_false);
        stvAddress = findViewById(R.id.stv_address);
        stvSkill =  findViewById(R.id.stv_skill);
        stvOldRate = findViewById(R.id.stv_price);
        stvDuties = findViewById(R.id.stv_duties);
        rlWorkTime =  findViewById(R.id.rl_work_time);
        editTime = findViewById(R.id.edit_time);
        stvResume =  findViewById(R.id.stv_resume);
        // Keeps the resume completion text to a single line.
        stvResume.getRightTextView().setLines(1);
        tvCompanyRule = findViewById(R.id.tv_company_rule);
        rtvRecruit = findViewById(R.id.rtv_recruit);
        tvWages = findViewById(R.id.tv_wages);
        rgOpen =  findViewById(R.id.rg_open);
        rbOpenTrue =  findViewById(R.id.rb_open_true);
        rbOpenFalse =  findViewById(R.id.rb_open_false);

    }
    @Override
    public int bindLayout() {
        return R.layout.activity_release_person_info;
    }

    @Override
    public void initData() {
        initBackTitleBar("发布求职");
        findViews();
        jobAddModel = new JobIntentionAddModel();
        sbJobSkillId = new StringBuilder();
        sbJobSkills = new StringBuilder();
        // Repeats the lookup done in findViews; the cast is needed because findView's return type
        // is assigned to a RoundTextView.
        rtvRecruit = (RoundTextView) findView(R.id.rtv_recruit);
        // Starts with skills cleared in both the row and the model, so the empty-skill check on
        // submit fails until a skill list arrives.
        setJobSkills();
        rtvRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ReleasePersonalInfoActivity.this, OverShareActivity.class);
                startActivity(intent);
            }
        });

        // A View keeps only one click listener, so this submit handler is the one that runs.
        rtvRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies user id, address and visibility into the model first. If the address is
                // missing, setCommpany shows an error and the check below stops the click.
                setJsonInfo();
                if (addressBean == null || TextUtils.isEmpty(addressBean.getAddress())) {
                    return;
                }
                // Skills, skill ids and job type title are all required; every one of them is
                // empty until a job type and skills have been picked, or until an existing entry
                // has loaded.
                if (TextUtils.isEmpty(jobAddModel.getJobSkillIds()) || TextUtils.isEmpty(jobAddModel.getJobSkills()) ||
                        TextUtils.isEmpty(jobAddModel.getJobTypeTitle())) {
                    Toast.makeText(ReleasePersonalInfoActivity.this,"你的发布信息还未填写完整",Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断个人信息填写完成
                if (InfoTestingUtils.getPersonInfo(MapApplication.getInstance().getLoginInfo())){
                    // Duties are required only when positionOne is not 999, which is the value set
                    // when the duties row is hidden.
                    if (positionOne == 999) {
                        setHttpPushInfo();
                    } else {
                        if (!TextUtils.isEmpty(jobAddModel.getJobPosts())) {
                            setHttpPushInfo();
                        } else {
                            Toast.makeText(ReleasePersonalInfoActivity.this, "请选择职务", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });


        //选择职位
        stvChoosePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode the job type cannot change, so the selection popup opens only for a
                // new entry.
                if (TextUtils.isEmpty(jobId)){
                    new JobSelectionPop(ReleasePersonalInfoActivity.this,1) .dimEnabled(false)
                            .heightScale(1f)
                            .widthScale(1f).show();
                }else {
                    ToastUtil.warn("修改发布求职时职位类型与工作性质不可改变");
                }

            }
        });
        //选择工作性质
        rgDrawing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // For a new entry, every change of the work-nature radio updates the nature and
                // toggles the wage widgets.
                if (TextUtils.isEmpty(jobId)){
                    setRgChox();
                }else {
                    if (jobAddModel != null){
                        // Edit mode undoes the user's choice by re-checking the button that
                        // matches the loaded nature ("0" is rbDrawingFalse). Calling check() fires
                        // this listener again with i equal to loadedId, and the early return stops
                        // that second call from looping or warning twice.
                        int loadedId = jobAddModel.getJobNature().equals("0") ? rbDrawingFalse.getId() : rbDrawingTrue.getId();
                        if (i == loadedId) {
                            return;
                        }
                        rgDrawing.check(loadedId);
                    }
                    ToastUtil.warn("修改发布求职时职位类型与工作性质不可改变");
                }
            }
        });

        //选择工作地点
        stvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address picked there is not returned directly; onResume reads it back from
                // ACache when this screen returns.
                doStartActivity(WorkingAddressActivity.class);
            }
        });

        //选择岗位
        stvDuties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DutiesActivity needs the job type id, and the duties row cannot be used while
                // positionOne is 999.
                if (TextUtils.isEmpty(jobTypeId)) {
                    Toast.makeText(ReleasePersonalInfoActivity.this, "请先选择职位类型", Toast.LENGTH_SHORT).show();
                } else {
                    if (positionOne != 999) {
                        Bundle bundle = new Bundle();
                        bundle.putString("jobTypeId", jobTypeId);
                        doStartActivity(DutiesActivity.class, bundle);
                    } else {
                        Toast.makeText(ReleasePersonalInfoActivity.this, "管理岗位不可设置", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        //选择技能
        stvSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(jobTypeId)){
                    Bundle bundle = new Bundle();
                    bundle.putString("jobTypeId",jobTypeId);
                    doStartActivity(SkillActivity.class,bundle);
                } else {
                    Toast.makeText(ReleasePersonalInfoActivity.this,"请先选择职位类型",Toast.LENGTH_SHORT).show();
                }

            }
        });


        //选择附属简历
        stvResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the last resume fetched by getObjInfo; this is null until that request
                // has succeeded.
                bundle.putSerializable("ResumesObjBean", resumesObjBean);
                doStartActivity(MyResumeActivity.class,bundle);
            }
        });

            //是否公开
        rgOpen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setOpenChox();
            }
        });


        editTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds and shows a new hourly-wage picker on each tap.
                chooicePartTimeJobRate();
                pvPartTimeJobOptions.isShowing();
            }
        });
        // Edit mode fills the form from the server. New-entry mode applies the current radio state
        // once, because the listener only runs on later changes.
        if (!TextUtils.isEmpty(jobId)) {
            jobAddModel.setJobIntentionId(jobId);
            httpMouldsDetatil();
        } else {
            setRgChox();
        }
        //设置价格
        stvOldRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds and shows a new salary-range picker on each tap.
                chooiceNewOldRate();
                pvNewOldRateOptions.isShowing();
            }
        });
    }
    /**
     * Checking rbOpenTrue marks the entry as not public, and any other state marks it public;
     * setInfoDetatil uses the same inverse mapping when it loads an entry.
     */
    private void setOpenChox() {
        if (rbOpenTrue.isChecked()) {
            jobAddModel.setPublic(false);
        }else {
            jobAddModel.setPublic(true);
        }
    }

    @Override
    public void callBack(List<PersonnelProductsBean> orderListBeanList) {

    }

    /**
     * Sets job nature "1" and shows the hourly-wage row when rbDrawingTrue is checked. Otherwise
     * it sets "0" and shows the monthly salary-range row, so only one wage input is visible at a
     * time.
     */
    void setRgChox() {
        if (rbDrawingTrue.isChecked()) {
            tvWages.setText("工作时薪");
            editTime.setHint("请输入(元/时)");
            jobAddModel.setJobNature("1");
            stvOldRate.setVisibility(View.GONE);
            rlWorkTime.setVisibility(View.VISIBLE);
        } else {
            stvOldRate.setVisibility(View.VISIBLE);
            tvWages.setText("薪资范围");
            editTime.setHint("请选择范围");
            jobAddModel.setJobNature("0");
            rlWorkTime.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onMessage(DutiesMessageEvent event) {
        // An empty message clears the posts in the model and resets the row to its prompt text. A
        // non-empty message is stored as is, with "#" kept, but shown with each "#" replaced by a
        // space, for example "#A#B" is shown as " A B".
        if (TextUtils.isEmpty(event.message)) {
            jobAddModel.setJobPosts("");
            stvDuties.setRightString("请选择");
        } else {
            jobAddModel.setJobPosts(event.message);
            stvDuties.setRightString(event.message.replaceAll("#", " "));
        }
        System.out.println("==event.message==" + event.message);
    }

    @Subscribe
    public void onMessage(SKillMessageEvent event) {
        LogUtils.e("==event.message==" + event.message);
        // A new job type invalidates any earlier duties and skills. Duties are cleared when the
        // row is hidden (positionOne 999), and setJobSkills below always clears skills.
        jobTypeId = event.message;
        positionOne = event.positionOne;
        if (positionOne == 999) {
            stvDuties.setRightString("管理岗位不可设置");
            stvDuties.setVisibility(View.GONE);
            // Cleared so that duties picked for an earlier job type are not submitted with this
            // one.
            jobAddModel.setJobPosts("");
        } else {
            stvDuties.setRightString("请选择");
            stvDuties.setVisibility(View.VISIBLE);
        }
        jobAddModel.setJobTypeId(event.message);
        jobAddModel.setJobTypeTitle(event.info);
        stvChoosePosition.setRightString(event.info);
        setJobSkills();
    }

    /**
     * Resets the skill row text and both skill fields in the model to empty strings.
     */
    void setJobSkills() {
        stvSkill.setRightString("请选择");
        jobAddModel.setJobSkillIds("");
        jobAddModel.setJobSkills("");
    }

    /**
     * Sticky, so the most recently posted skill list is also delivered when this activity
     * registers. It is processed on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(List<JobSkillBean.DataBean> selectList) {
        // Lists that arrive before a job type is chosen are ignored and leave the model unchanged.
        if (!TextUtils.isEmpty(jobTypeId)) {
            selectList.size();
            this.selectList = selectList;
            // Both builders are emptied first so each event replaces the earlier selection instead
            // of adding to it.
            sbJobSkillId.delete(0,sbJobSkillId.length());
            sbJobSkills.delete(0,sbJobSkills.length());
            for (int i = 0; i < selectList.size(); i++) {
                sbJobSkillId.append(selectList.get(i).getSkillId());
                // Each title is prefixed with "#": titles "Java" and "Go" give "#Java#Go", which
                // is stored in the model and shown on the skill row.
                sbJobSkills.append("#").append(selectList.get(i).getSkillTitle());
            }
            stvSkill.setRightString(sbJobSkills);
            jobAddModel.setJobSkillIds(sbJobSkillId.toString());
            jobAddModel.setJobSkills(sbJobSkills.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for this activity's whole lifetime, so events from the duty, skill and type
        // pickers arrive while those screens are on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, matching the register call in onCreate, so the bus stops
        // delivering to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that an address saved to ACache by another screen, or by
        // setAddressInfo, replaces the field value.
        addressBean = (AddressLocationBean) ACache.get(this).getAsObject("AddressLocationBean");
        if (addressBean != null) {
            stvAddress.setRightString(addressBean.getAddress() + " " + addressBean.getHouse());
        }
        // Refreshes the resume completion shown on its row each time the screen returns.
        getObjInfo();
    }

    /**
     * Copies the logged-in user id and the cached address into the model. Without a usable address
     * it only shows an error, and the address fields in the model keep their earlier values.
     */
    private void setCommpany() {
        if (MapApplication.getInstance().getLoginInfo() != null) {
            jobAddModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());
        }

        if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddress())) {
            jobAddModel.setProvince(addressBean.getProvince());
            jobAddModel.setCity(addressBean.getCity());
            jobAddModel.setArea(addressBean.getArea());
            jobAddModel.setAddress(addressBean.getAddress());
            jobAddModel.setHouse(addressBean.getHouse());
            jobAddModel.setLatitude(addressBean.getLatitude());
            jobAddModel.setLongitude(addressBean.getLongitude());
        } else {
            ToastUtil.error("请先填写地址信息");
        }
    }

    /**
     * Prepares the model just before submit; the visibility flag is recomputed here because the
     * radio listener only runs when the selection changes.
     */
    void setJsonInfo() {
        setCommpany();
        if (rbOpenTrue.isChecked()) {
            jobAddModel.setPublic(false);
        } else {
            jobAddModel.setPublic(true);
        }
    }

    void setHttpPushInfo() {
        // Sends the whole accumulated model as a single request and handles the result on the main
        // thread.
        PersonApi.getJobintentionsAdd(jobAddModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse>(this, true) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=======lzyResponse.msg========" + lzyResponse.msg);
                        // Response code 0 counts as success and closes the screen. Any other code
                        // shows the server's message and keeps the form open for another attempt.
                        if (lzyResponse.code == 0) {
                            String money;
                            if (jobAddModel.getJobNature().equals("0")) {
                                money = jobAddModel.getHourlyWage() + "元每小时";
                            } else {
                                money = jobAddModel.getMinMonthlyPay() + "-" + jobAddModel.getMaxMonthlyPay() + "K/每月";
                            }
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
        // Loads the entry being edited; only the data part of the response is passed on, with the
        // work done off the main thread and the result delivered on it.
        PersonApi.getJobintentionsObj(jobId)
                .map(new Func1<LzyResponse<JobIntentionObjBean>, JobIntentionObjBean>() {
                    @Override
                    public JobIntentionObjBean call(LzyResponse<JobIntentionObjBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.<JobIntentionObjBean>io_main())
                .subscribe(new RxSubscriber<JobIntentionObjBean>(this, true) {
                               @Override
                               protected void _onNext(JobIntentionObjBean jobsObj) {
                                   // Stored before setInfoDetatil runs, because that method reads
                                   // every value from this field.
                                   jobIntentionObjBean = jobsObj;
                                   setAddressInfo(jobsObj);
                                   setInfoDetatil();
                               }

                               @Override
                               protected void _onError(String message) {
                                   LogUtils.e("===MouldsDetatilBean=message==" + message);
                               }
                           }
                );

    }

    /**
     * Rebuilds the address bean from the loaded entry and caches it under the same key onResume
     * reads. This stops a later onResume from replacing it with an older cached address, or
     * clearing it if no address is cached.
     */
    private void setAddressInfo(JobIntentionObjBean mouldsDetatilBean) {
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

    private void setInfoDetatil() {
        // Setting jobTypeId here lets the duty and skill pickers open for an entry being edited.
        jobTypeId = jobIntentionObjBean.getJobTypeId();
        jobAddModel.setJobPosts(jobIntentionObjBean.getJobPosts());
        if (!TextUtils.isEmpty(jobIntentionObjBean.getJobPosts())) {
            stvDuties.setVisibility(View.VISIBLE);
            stvDuties.setRightString(jobIntentionObjBean.getJobPosts().replaceAll("#", " "));
            // Loaded entries with duties get 100 so that duties stay required on submit. Entries
            // without duties get 999, which hides the row and skips that requirement.
            positionOne = 100;
        } else {
            stvDuties.setVisibility(View.GONE);
            positionOne = 999;
        }
        jobAddModel.setJobTypeTitle(jobIntentionObjBean.getJobType());
        // Nature is stored in the model before the radio group is checked below, so the edit-mode
        // listener finds the checked button equal to the loaded one and returns without a warning.
        jobAddModel.setJobNature(String.valueOf(jobIntentionObjBean.getJobNature()));
        jobAddModel.setJobTypeId(jobIntentionObjBean.getJobTypeId());
        jobAddModel.setJobIntentionId(jobIntentionObjBean.getJobIntentionId());
        jobAddModel.setJobSkills(jobIntentionObjBean.getJobSkills());
        jobAddModel.setJobSkillIds(jobIntentionObjBean.getJobSkillIds());
        stvChoosePosition.setRightString(jobIntentionObjBean.getJobType());
        // Nature 0 fills the monthly range from the loaded min and max. Any other value fills the
        // hourly wage and shows it as text like "40.0元/时".
        if (jobIntentionObjBean.getJobNature() == 0){
            jobAddModel.setMinMonthlyPay(Double.valueOf(jobIntentionObjBean.getMinMonthlyPay()));
            jobAddModel.setMaxMonthlyPay(Double.valueOf(jobIntentionObjBean.getMaxMonthlyPay()));
            rgDrawing.check(rbDrawingFalse.getId());
            stvOldRate.setVisibility(View.VISIBLE);
            stvOldRate.setRightString("￥"+jobIntentionObjBean.getMinMonthlyPay()+"-"
                    +jobIntentionObjBean.getMaxMonthlyPay()+"K");
            rlWorkTime.setVisibility(View.GONE);
        } else {
            jobAddModel.setHourlyWage(jobIntentionObjBean.getHourlyWage());
            rlWorkTime.setVisibility(View.VISIBLE);
            rgDrawing.check(rbDrawingTrue.getId());
            editTime.setText(String.valueOf(jobIntentionObjBean.getHourlyWage())+"元/时");
            stvOldRate.setVisibility(View.GONE);
        }
        // A public entry checks rbOpenFalse and a private one checks rbOpenTrue, matching the
        // inverse mapping in setOpenChox.
        if (jobIntentionObjBean.isPublic()){
            rgOpen.check(rbOpenFalse.getId());
            jobAddModel.setPublic(true);
        } else {
            rgOpen.check(rbOpenTrue.getId());
            jobAddModel.setPublic(false);
        }
        stvAddress.setRightString(jobIntentionObjBean.getAddress()+" "+jobIntentionObjBean.getHouse());
        stvSkill.setRightString(jobIntentionObjBean.getJobSkills());
    }


    /**
     * Fetches the user's resume to show its completion as a percentage, for example degree 80 is
     * shown as "80%". Errors are ignored and leave the row unchanged.
     */
    void getObjInfo() {
        AppCommonApi.getResumesObj()
                .map(new Func1<LzyResponse<ResumesObjBean>, ResumesObjBean>() {
                    @Override
                    public ResumesObjBean call(LzyResponse<ResumesObjBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.<ResumesObjBean>io_main())
                .subscribe(new RxSubscriber<ResumesObjBean>(this, false) {
                               @Override
                               protected void _onNext(ResumesObjBean lzyResponse) {
                                   resumesObjBean = lzyResponse;
                                   stvResume.setRightString(lzyResponse.getDegree() + "%");
                               }

                               @Override
                               protected void _onError(String message) {

                               }
                           }
                );
    }



    /**
     * The picker has two identical columns from PersonUtils.getPriceString(). The selected indexes
     * are used directly as the salary values in K.
     */
    private void chooiceNewOldRate(){
        pvNewOldRateOptions = new OptionsPickerView.Builder(ReleasePersonalInfoActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        editTime.setText(options1 + "-" + option2+" K");
                        // The left value must be strictly below the right value: picking 5 and 10
                        // stores min 5 and max 10 and shows "￥5-10K", while 10 and 10 is rejected
                        // and the picker is shown again.
                        if (options1>=option2){
                            ToastUtil.error("左小右大");
                            pvNewOldRateOptions.show();
                        } else {
                            jobAddModel.setMinMonthlyPay(options1);
                            jobAddModel.setMaxMonthlyPay(option2);

                            stvOldRate.setRightString("￥"+options1 + "-" + option2+"K");
                        }
                    }
                }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData() is what calls onOptionsSelect with the current selections;
                        // the cancel button only dismisses, so the model is not touched.
                        pvNewOldRateOptions.returnData();
                        pvNewOldRateOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvNewOldRateOptions.dismiss();
                    }
                });
            }
        }).isDialog(false).build();

        pvNewOldRateOptions.setNPicker(PersonUtils.getPriceString(),PersonUtils.getPriceString(),null);
        pvNewOldRateOptions.show();
    }

    /**
     * Single-column picker from PersonUtils.getPartTimeJobString(); the index of the chosen row
     * sets the hourly wage in steps of 5.
     */
    private void chooicePartTimeJobRate(){
        pvPartTimeJobOptions = new OptionsPickerView.Builder(ReleasePersonalInfoActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Index 8 gives 8 * 5 = 40, shown as "40元/时" and stored as the hourly wage
                        // 40.0.
                        editTime.setText(String.valueOf(options1*5)+"元/时");
                        jobAddModel.setHourlyWage(Double.valueOf(options1*5));
                    }
                }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming hands the current row to onOptionsSelect and then closes the
                        // picker; the cancel button below closes it without changing the wage.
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
        }).isDialog(false).build();

        pvPartTimeJobOptions.setPicker(PersonUtils.getPartTimeJobString());
        pvPartTimeJobOptions.show();
    }
}
