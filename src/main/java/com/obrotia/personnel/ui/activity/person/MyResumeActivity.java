/*
 * Edits the user's resume. An existing resume may arrive as a serialized intent extra and prefill
 * the form. Education and work experience are picked from fixed lists, and the submit button sends
 * the form as an add or an update. resumeObjModel is the shared request body. setInfoBean seeds
 * its two coded fields from the existing resume, the pickers replace them, and getInfoBean writes
 * the text fields, user id and job status just before sending. On a response code of 0 the screen
 * closes, and a failure is shown as a toast.
 */
package com.obrotia.personnel.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.telnelia.bean.ResumesObjBean;
import com.telnelia.ui.AutoLinkStyleTextView;
import com.telnelia.utils.PersonUtils;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.flyco.roundview.RoundTextView;
import com.obrotia.personnel.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.model.ResumeObjModel;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

@Route(path = "/job/MyResumeActivity")
public class MyResumeActivity extends BaseActivity {

    /**
     * 我的简历
     */
    private ScrollView baseSwipe;
    private SuperTextView stvName;
    private SuperTextView stvEducation;
    private SuperTextView stvWorkingLife;
    private RadioGroup rgDrawing;
    private RadioButton rbDrawingTrue;
    private RadioButton rbDrawingFalse;
    private EditText etResume;
    private EditText etWorkExperience;
    private AutoLinkStyleTextView tvCompanyRule;
    private RoundTextView rtvRecruit;
    /**
     * Backing list shared by both pickers: each click refills it before the picker is built, and
     * the select callback reads the chosen label from it.
     */
    private ArrayList<String> oldNewItem = new ArrayList<>();
    /**
     * Rebuilt on every picker click; the custom layout's buttons reach the picker through this
     * field, which by then holds the one just built.
     */
    private OptionsPickerView pvNewOldRateOptions;
    ResumesObjBean resumesObjBean;
    private ResumeObjModel resumeObjModel;


    @Override
    public void initBundle() {
        super.initBundle();
        // Null when the extra is absent, which setInfoBean treats as an empty form.
        resumesObjBean = (ResumesObjBean) getIntent().getSerializableExtra("ResumesObjBean");
        resumeObjModel = new ResumeObjModel();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_resume;
    }

    @Override
    public void initData() {
        initBackTitleBar("我的简历");
        findViews();
    }

    private void findViews() {
        baseSwipe = (ScrollView) findViewById(R.id.base_swipe);
        stvName = (SuperTextView) findViewById(R.id.stv_name);
        stvEducation = (SuperTextView) findViewById(R.id.stv_education);
        stvWorkingLife = (SuperTextView) findViewById(R.id.stv_working_life);
        rgDrawing = (RadioGroup) findViewById(R.id.rg_drawing);
        rbDrawingTrue = (RadioButton) findViewById(R.id.rb_drawing_true);
        rbDrawingFalse = (RadioButton) findViewById(R.id.rb_drawing_false);
        etResume = (EditText) findViewById(R.id.et_resume);
        etWorkExperience = (EditText) findViewById(R.id.et_work_experience);
        tvCompanyRule = (AutoLinkStyleTextView) findViewById(R.id.tv_company_rule);
        rtvRecruit = (RoundTextView) findViewById(R.id.rtv_recruit);
        // The list must be filled before chooiceNewOldRate, which hands oldNewItem to the picker.
        stvEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEducationList();
                chooiceNewOldRate(1);
            }
        });

        stvWorkingLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setJobExperienceList();
                chooiceNewOldRate(2);
            }
        });

        rtvRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the form into resumeObjModel first, so the request carries the current
                // text and job status.
                getInfoBean();
                // no resume yet: add a new one, otherwise update the existing one
                if (resumesObjBean == null) {
                    getResumesAdd(0);
                } else {
                    getResumesAdd(1);
                }
            }
        });
        setInfoBean();
    }

    /**
     * Education and job experience are not written here. They come only from setInfoBean or a
     * picker selection, so without either they stay as the model was created.
     */
    void getInfoBean() {
        resumeObjModel.setJobDescribes(etWorkExperience.getText().toString());
        resumeObjModel.setSelfDescribes(etResume.getText().toString());
        resumeObjModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());
        setRgChox();
    }

    void setInfoBean() {
        // Copies the stored codes into the model, so an update without re-picking keeps them.
        if (resumesObjBean != null) {
            stvName.setRightString(MapApplication.getInstance().getLoginInfo().getRealName());
            resumeObjModel.setEducation(resumesObjBean.getEducation());
            resumeObjModel.setJobExperience(resumesObjBean.getJobExperience());
            etResume.setText(resumesObjBean.getSelfDescribes());
            etWorkExperience.setText(resumesObjBean.getJobDescribes());
            // Only the exact string "1" checks the first button. Any other value, null included,
            // leaves it unchecked, which setRgChox later saves as "0".
            rbDrawingTrue.setChecked("1".equals(resumesObjBean.getJobStatus()));
            stvWorkingLife.setRightString(PersonUtils.getJobExperience(resumesObjBean.getJobExperience()));
            stvEducation.setRightString(PersonUtils.getEducation(resumesObjBean.getEducation()));
        }

    }

    void setRgChox() {
        // Anything other than the first button being checked, including neither button, yields
        // "0".
        if (rbDrawingTrue.isChecked()) {
            resumeObjModel.setJobStatus("1");
        } else {
            resumeObjModel.setJobStatus("0");
        }
    }

    /**
     * The picker stores index plus one as the code, so this order fixes the mapping: entry 0
     * becomes "1" and the sixth entry "6".
     */
    void setEducationList() {
        oldNewItem.clear();
        oldNewItem.add("中专及以下");
        oldNewItem.add("高中 ");
        oldNewItem.add("大专");
        oldNewItem.add("本科");
        oldNewItem.add("硕士 ");
        oldNewItem.add("博士");
    }

    /**
     * Same index-plus-one coding as education: "应届生" at index 0 is stored as "1" and the last
     * entry as "6".
     */
    void setJobExperienceList() {
        oldNewItem.clear();
        oldNewItem.add("应届生");
        oldNewItem.add("1年以内");
        oldNewItem.add("1年~3年");
        oldNewItem.add("3年~5年 ");
        oldNewItem.add("5年~10年 ");
        oldNewItem.add("10年以上");
    }

    private void chooiceNewOldRate(final int type) {
        pvNewOldRateOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // type 1 updates education and 2 updates job experience. Picking the third entry
                // (options1 = 2) shows that label and stores "3".
                if (type == 1) {
                    stvEducation.setRightString(oldNewItem.get(options1));
                    resumeObjModel.setEducation(String.valueOf(options1 + 1));
                } else if (type == 2) {
                    stvWorkingLife.setRightString(oldNewItem.get(options1));
                    resumeObjModel.setJobExperience(String.valueOf(options1 + 1));
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to the select
                                // listener above. Dismissing alone, as the cancel icon does, keeps
                                // the previous value.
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
                })
                .isDialog(false)
                .build();
        pvNewOldRateOptions.setPicker(oldNewItem);//添加数据源
        pvNewOldRateOptions.show();
    }

    /**
     * type 0 adds and 1 updates. Only a response code of 0 closes the screen; other codes leave it
     * open with just a log line, and errors show their message in a toast.
     */
    void getResumesAdd(int type) {
        PersonApi.getResumesAdd(resumeObjModel, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {

                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=======lzyResponse.msg========" + lzyResponse.msg);
                        if (lzyResponse.code == 0) {
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========" + message);
                        Toast.makeText(MyResumeActivity.this, message, Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
