/*
 * Shows a dialog for editing the six inside dimensions of a mould: length, width and depth for
 * sides A and B. They are stored on an AddMouldsPostModel that the caller passes in and keeps. The
 * fields are filled from the model when shown, and every dismiss copies the field text back into
 * the same model, so the caller reads the edited values from its own object afterwards. Reset
 * clears both the model and the fields, while confirm only dismisses.
 */
package com.obrotia.moju.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telnelia.dialog.widget.base.BaseDialog;
import com.obrotia.moju.R;
import com.obrotia.moju.model.AddMouldsPostModel;

public class ReleaseInsideDialog extends BaseDialog<ReleaseInsideDialog> {

    private EditText etALong;
    private EditText etAWide;
    private EditText etADeep;
    private EditText etBLong;
    private EditText etBWide;
    private EditText etBDeep;
    private TextView tvReset;
    private TextView tvConfirm;

    AddMouldsPostModel addMouldsPostModel;

    public ReleaseInsideDialog(Context context, AddMouldsPostModel addMouldsPostModel) {
        super(context);
        this.addMouldsPostModel = addMouldsPostModel;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_release_inside, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Views must be looked up before the fields are filled below.
        findViews();

        etALong.setText(addMouldsPostModel.getAInsideLength());
        etAWide.setText(addMouldsPostModel.getAInsideWidth());
        etADeep.setText(addMouldsPostModel.getAInsideDeep());
        etBLong.setText(addMouldsPostModel.getBInsideLength());
        etBWide.setText(addMouldsPostModel.getBInsideWidth());
        etBDeep.setText(addMouldsPostModel.getBInsideDeep());

        // showSoftInput requests focus on its view, so the second call leaves the cursor and
        // keyboard on the A length field.
        KeyboardUtils.showSoftInput(etBLong);
        KeyboardUtils.showSoftInput(etALong);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is cleared as well as the fields; the next dismiss would also write
                // the empty text back.
                addMouldsPostModel.setAInsideLength("");
                addMouldsPostModel.setBInsideLength("");
                addMouldsPostModel.setAInsideDeep("");
                addMouldsPostModel.setBInsideDeep("");
                addMouldsPostModel.setAInsideWidth("");
                addMouldsPostModel.setBInsideWidth("");
                etALong.setText("");
                etAWide.setText("");
                etADeep.setText("");
                etBLong.setText("");
                etBWide.setText("");
                etBDeep.setText("");
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void findViews() {
        etALong = (EditText) findViewById(R.id.et_a_long);
        etAWide = (EditText) findViewById(R.id.et_a_wide);
        etADeep = (EditText) findViewById(R.id.et_a_deep);
        etBLong = (EditText) findViewById(R.id.et_b_long);
        etBWide = (EditText) findViewById(R.id.et_b_wide);
        etBDeep = (EditText) findViewById(R.id.et_b_deep);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    /**
     * Overridden so that every way of closing, confirm included, saves the six fields into the
     * shared model before the dialog goes. The values are stored as the raw field text, with no
     * number check.
     */
    @Override
    public void dismiss() {
        addMouldsPostModel.setAInsideLength(etALong.getText().toString());
        addMouldsPostModel.setBInsideLength(etBLong.getText().toString());
        addMouldsPostModel.setAInsideDeep(etADeep.getText().toString());
        addMouldsPostModel.setBInsideDeep(etBDeep.getText().toString());
        addMouldsPostModel.setAInsideWidth(etAWide.getText().toString());
        addMouldsPostModel.setBInsideWidth(etBWide.getText().toString());
        super.dismiss();
    }


}
