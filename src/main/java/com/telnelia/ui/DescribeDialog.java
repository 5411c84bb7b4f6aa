/*
 * Dialog for editing a description. It shows a title and an EditText prefilled with the text given
 * at construction. On confirm it hands the EditText to the registered listener, which reads the
 * edited text and decides whether to dismiss. Cancel only dismisses. The views are looked up in
 * setUiBeforShow, so the title and text must be supplied through the constructor.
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
 * 填写详细描述
 *
 */

public class DescribeDialog extends BaseDialog<DescribeDialog> {

	public interface OnClickListenerInterface {
		void doConfirm(EditText edDetatil);
	}

	private OnClickListenerInterface onClickListenerInterface;

	private TextView tvCancel, tvConfirm,tvHeader;
	/**
	 * This is an EditText rather than a TextView, so the user can change the prefilled
	 * description.
	 */
	private EditText edDetatil;
	private String strTitle,describes;
	private OnBtnClickL mCancelClicKL, mConfirmClicKL;
	private OnDetatilInfo mDetatilInfo;

	public DescribeDialog(Context context,String strTitle,String describes) {
		super(context);
		this.strTitle=strTitle;
		this.describes=describes;
	}

	@Override
	public View onCreateView() {
		View inflate = View.inflate(mContext, R.layout.dialog_describe, null);
		return inflate;
	}


	private void findViews() {
		tvHeader = (TextView) findViewById(R.id.tv_header);
		edDetatil = (EditText) findViewById(R.id.ed_detatil);
		tvCancel = (TextView) findViewById(R.id.tv_reset);
		tvConfirm= (TextView) findViewById(R.id.tv_confirm);
	}

	@Override
	public void setUiBeforShow() {
		findViews();
		tvHeader.setText(strTitle);
		// The field is refilled from describes each time the UI is set up.
		edDetatil.setText(describes);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The EditText itself is passed rather than its text, so the listener reads the
				// value as it is when confirm is tapped. The listener must be set beforehand.
				onClickListenerInterface.doConfirm(edDetatil);
			}
		});
	}
	public void setOnClicklistener(OnClickListenerInterface onClickListenerInterface) {
		this.onClickListenerInterface = onClickListenerInterface;
	}
}
