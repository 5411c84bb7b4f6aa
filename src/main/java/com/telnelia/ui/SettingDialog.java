/*
 * Input dialog that shows a title and an empty EditText. Confirm hands the EditText to the
 * registered listener, which reads the entry and decides whether to dismiss; cancel only
 * dismisses. Unlike the description dialog, nothing is prefilled. The views are looked up in
 * setUiBeforShow, so the title comes only from the constructor.
 */
package com.telnelia.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnelia.baseapp.R;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.listener.OnDetatilInfo;
import com.telnelia.dialog.widget.base.BaseDialog;

/**
 * 设置
 *
 */

public class SettingDialog extends BaseDialog<SettingDialog> {

	public interface OnClickListenerInterface {
		void doConfirm(EditText edDetatil);
	}

	private OnClickListenerInterface onClickListenerInterface;

	private TextView tvCancel, tvConfirm,tvHeader;
	private EditText edDetatil;
	private String strTitle;
	private OnBtnClickL mCancelClicKL, mConfirmClicKL;
	private OnDetatilInfo mDetatilInfo;
	public SettingDialog(Context context,String strTitle) {
		super(context);
		this.strTitle=strTitle;
	}

	@Override
	public View onCreateView() {
		View inflate = View.inflate(mContext, R.layout.dialog_setting, null);
		return inflate;
	}


	private void findViews() {
		tvHeader = (TextView) findViewById(R.id.tv_header);
		// The field is not filled here, so it shows whatever the layout defines.
		edDetatil = (EditText) findViewById(R.id.ed_detatil);
		tvCancel = (TextView) findViewById(R.id.tv_reset);
		tvConfirm= (TextView) findViewById(R.id.tv_confirm);
	}

	@Override
	public void setUiBeforShow() {
		findViews();
		tvHeader.setText(strTitle);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener must be set with setOnClicklistener before confirm is tapped. It
				// receives the field itself and reads the text from it.
				onClickListenerInterface.doConfirm(edDetatil);


			}
		});
	}
	public void setOnClicklistener(OnClickListenerInterface onClickListenerInterface) {
		this.onClickListenerInterface = onClickListenerInterface;
	}
}
