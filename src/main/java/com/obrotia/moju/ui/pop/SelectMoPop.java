/*
 * Edits mould filter criteria held in the MouldsListModel passed to the constructor.
 * setUiBeforShow builds the distance tags and then copies the model's current values into the
 * views. Checkbox taps write straight back to the model, while text fields are copied into it only
 * when the dialog is dismissed. Every way of closing, whether the back text, the confirm text or
 * another dismiss call, runs the overridden dismiss, which saves the fields and posts a
 * SpecMessageEvent with "-1". The distance field and the model's distance are kept equal, so tag
 * taps can toggle a choice on and off.
 */
package com.obrotia.moju.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.dialog.widget.base.BaseDialog;
import com.telnelia.model.MouldsListModel;
import com.flyco.roundview.RoundTextView;
import com.obrotia.moju.R;
import com.obrotia.moju.event.SpecMessageEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectMoPop extends BaseDialog<SelectMoPop> implements View.OnClickListener {

    private TextView tvBack;
    private CheckBox rbDelivery;
    private CheckBox rbSince;
    private CheckBox rbDrawing;
    private TextView tvReset;
    private TextView tvDetermine;
    private EditText edNewOldRate;
    private EditText edAThick;
    private EditText edBThick;
    private EditText edCThick;
    private EditText edALength;
    private EditText edAWidth;
    private EditText edADeep;
    private EditText edBLength;
    private EditText edBWidth;
    private EditText edBDeep;
    private RoundTextView rtvBrandNew;
    private TagFlowLayout flDistance;
    private TagAdapter mHisTagAdapter;
    /**
     * Labels shown on the distance tags; destanceStringList holds the value stored in the model at
     * the same index.
     */
    private List<String> destanceList;
    private List<String> destanceStringList;
    /**
     * Index of the tag to preselect, computed in setTextSetting from the model's distance.
     */
    private int destancePosition;
    private MouldsListModel mouldsListModel;
    /**
     * Currently chosen distance value, or empty when no tag is chosen; each tag tap compares
     * against it to decide whether the tap selects or clears.
     */
    String distance = "";

    public SelectMoPop(Context context, MouldsListModel mouldsListModel) {
        super(context);
        this.mouldsListModel = mouldsListModel;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.activity_select_mo, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Views must be found before the listeners and the adapter below are set on them.
        findViews();
        destanceList = new ArrayList<>();
        destanceStringList = new ArrayList<>();
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Labels and values must stay in the same order, since a tag's position indexes both
        // lists.
        destanceList.add("1公里");
        destanceStringList.add("1");
        destanceList.add("3公里");
        destanceStringList.add("3");
        destanceList.add("5公里");
        destanceStringList.add("5");
        destanceList.add("10公里");
        destanceStringList.add("10");

        // Each tag inflates item_flowlayout_distance without attaching it and shows the label
        // string.
        mHisTagAdapter = new TagAdapter<String>(destanceList) {
            @Override
            public View getView(FlowLayout parent, int position, String state) {

                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_distance,
                        flDistance, false);
                tv.setText(state);
                return tv;
            }
        };
        flDistance.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a different tag stores its value, for example "5" when distance was "3".
                // Tapping the tag whose value equals distance clears both to empty, so a second
                // tap on "5" unselects it.
                if (!distance.equals(destanceStringList.get(position))) {
                    mouldsListModel.setDistance(destanceStringList.get(position));
                    distance = destanceStringList.get(position);
                } else {
                    mouldsListModel.setDistance("");
                    distance = "";
                }

                return false;
            }
        });
        // The adapter is set before setTextSetting so the preselected tag can be applied to it.
        flDistance.setAdapter(mHisTagAdapter);
        setTextSetting();
    }

    private void findViews() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        rbDelivery = (CheckBox) findViewById(R.id.rb_delivery);
        rbSince = (CheckBox) findViewById(R.id.rb_since);
        rbDrawing = (CheckBox) findViewById(R.id.rb_drawing);
        // 新旧程度
        edNewOldRate = (EditText) findViewById(R.id.ed_new_old_rate);// 新旧程度
        rtvBrandNew = (RoundTextView) findViewById(R.id.rtv_brand_new);// 全新
        edAThick = (EditText) findViewById(R.id.ed_a_thick);// A板厚度
        edBThick = (EditText) findViewById(R.id.ed_b_thick);// B板厚度
        edCThick = (EditText) findViewById(R.id.ed_c_thick);// C板厚度
        edALength = (EditText) findViewById(R.id.ed_a_length);
        edAWidth = (EditText) findViewById(R.id.ed_a_width);
        edADeep = (EditText) findViewById(R.id.ed_a_deep);
        edBLength = (EditText) findViewById(R.id.ed_b_length);
        edBWidth = (EditText) findViewById(R.id.ed_b_width);
        edBDeep = (EditText) findViewById(R.id.ed_b_deep);
        // 重置
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvDetermine = (TextView) findViewById(R.id.tv_determine);
        // 模具距离
        flDistance = (TagFlowLayout) findViewById(R.id.flow_mo_select_distance);
        // The brand-new button only fills the new-old-rate field with "10"; the model receives it
        // on dismiss.
        rtvBrandNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edNewOldRate.setText("10");
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the text fields and the distance selection but leaves the
                // checkboxes and their model flags as they are.
                setNull();
            }
        });
        // Confirm just dismisses; saving and the event come from the overridden dismiss.
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rbDelivery.setOnClickListener(this);
        rbSince.setOnClickListener(this);
        rbDrawing.setOnClickListener(this);
    }

    /**
     * Handles the three checkboxes registered in findViews. Each copies its new checked state into
     * the model and then sets the box from the model again, so the box shows what the model holds.
     */
    @Override
    public void onClick(View v) {
        if (v == rbDelivery) {
            LogUtils.e("===rbDelivery.isChecked()===" + rbDelivery.isChecked());
            mouldsListModel.setCanDelivery(rbDelivery.isChecked());
            rbDelivery.setChecked(mouldsListModel.isCanDelivery());
        } else if (v == rbSince) {
            mouldsListModel.setCanSince(rbSince.isChecked());
            rbSince.setChecked(mouldsListModel.isCanSince());
        } else if (v == rbDrawing) {
            mouldsListModel.setHasDrawing(rbDrawing.isChecked());
            rbDrawing.setChecked(mouldsListModel.isHasDrawing());
        }
    }

    /**
     * Restores the dialog from the model; a non-empty distance selects the tag whose value matches
     * it, for example "10" selects index 3.
     */
    private void setTextSetting() {
        if (!TextUtils.isEmpty(mouldsListModel.getDistance())) {
            for (int i = 0; i < destanceStringList.size(); i++) {
                if (mouldsListModel.getDistance().equals(destanceStringList.get(i))) {
                    destancePosition = i;
                }
            }
            mHisTagAdapter.setSelectedList(destancePosition);
            distance = mouldsListModel.getDistance();
        }

        // Checkbox states and text fields are always overwritten from the model, including empty
        // values.
        rbDelivery.setChecked(mouldsListModel.isCanDelivery());
        rbSince.setChecked(mouldsListModel.isCanSince());
        rbDrawing.setChecked(mouldsListModel.isHasDrawing());
        edNewOldRate.setText(mouldsListModel.getNewOldRate());
        edAThick.setText(mouldsListModel.getaThick());
        edBThick.setText(mouldsListModel.getbThick());
        edCThick.setText(mouldsListModel.getcThick());
        edALength.setText(mouldsListModel.getaInsideLength());
        edAWidth.setText(mouldsListModel.getaInsideWidth());
        edADeep.setText(mouldsListModel.getaInsideDeep());
        edBLength.setText(mouldsListModel.getbInsideLength());
        edBWidth.setText(mouldsListModel.getbInsideWidth());
        edBDeep.setText(mouldsListModel.getbInsideDeep());
    }

    /**
     * Posts a SpecMessageEvent whose first field is the given value and whose other two fields are
     * empty.
     */
    private void sendEvent(String model) {
        EventBus.getDefault().post(new SpecMessageEvent(model, "", ""));
    }


    /**
     * The model's text values are not cleared here; the emptied fields reach the model when
     * dismiss runs addTextModel.
     */
    private void setNull() {
        edNewOldRate.setText("");
        edAThick.setText("");
        edBThick.setText("");
        edCThick.setText("");
        edALength.setText("");
        edAWidth.setText("");
        edADeep.setText("");
        edBLength.setText("");
        edBWidth.setText("");
        edBDeep.setText("");
        // distance must be cleared together with the model so the next tag tap counts as a new
        // selection.
        mouldsListModel.setDistance("");
        distance = "";
        // Called with no positions, this clears the tag selection.
        mHisTagAdapter.setSelectedList();
    }

    /**
     * Copies every text field into the model as a plain string, empty fields included.
     */
    private void addTextModel() {
        mouldsListModel.setNewOldRate(edNewOldRate.getText().toString());
        mouldsListModel.setaThick(edAThick.getText().toString());
        mouldsListModel.setbThick(edBThick.getText().toString());
        mouldsListModel.setcThick(edCThick.getText().toString());
        mouldsListModel.setaInsideLength(edALength.getText().toString());
        mouldsListModel.setaInsideWidth(edAWidth.getText().toString());
        mouldsListModel.setaInsideDeep(edADeep.getText().toString());
        mouldsListModel.setbInsideLength(edBLength.getText().toString());
        mouldsListModel.setbInsideWidth(edBWidth.getText().toString());
        mouldsListModel.setbInsideDeep(edBDeep.getText().toString());
    }

    @Override
    public void dismiss() {
        // The fields are saved before the event is posted, so the model holds the typed values
        // when the "-1" event goes out.
        addTextModel();
        sendEvent("-1");
        super.dismiss();
    }
}
