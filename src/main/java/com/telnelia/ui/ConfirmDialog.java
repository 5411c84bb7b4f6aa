/*
 * Confirmation dialog on top of BaseDialog showing a title, an optional detail text and cancel and
 * confirm buttons. The constructors only store the title, the detail text and the finish flag. The
 * views are looked up and filled in setUiBeforShow, so these values must be supplied at
 * construction. Cancel dismisses the dialog, and with the flag set it also finishes the hosting
 * Activity. Confirm only calls the registered listener and leaves any dismissal to it.
 */
package com.telnelia.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telnelia.baseapp.R;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.listener.OnDetatilInfo;
import com.telnelia.dialog.widget.base.BaseDialog;

/**
 * 确认
 *
 */

public class ConfirmDialog extends BaseDialog<ConfirmDialog> {

	public interface OnClickListenerInterface {
		void doConfirm();
	}

	private OnClickListenerInterface onClickListenerInterface;

	/**
	 * edDetatil is a plain TextView here, so the detail text is shown read-only.
	 */
	private TextView tvCancel, tvConfirm, edDetatil,tvHeader;
	private String strTitle,strInfo;
	private OnBtnClickL mCancelClicKL, mConfirmClicKL;
	private OnDetatilInfo mDetatilInfo;
	/**
	 * isFlish is true only through the boolean constructor; otherwise it stays false.
	 */
	boolean isFlish;
	public ConfirmDialog(Context context,String strTitle) {
		super(context);
		this.strTitle=strTitle;
	}
	public ConfirmDialog(Context context,String strTitle,boolean isFlish) {
		super(context);
		this.strTitle=strTitle;
		this.isFlish=isFlish;
	}
	public ConfirmDialog(Context context,String strTitle,String strInfo) {
		super(context);
		this.strTitle=strTitle;
		this.strInfo=strInfo;
	}

	@Override
	public View onCreateView() {
		View inflate = View.inflate(mContext, R.layout.dialog_confirm, null);
		return inflate;
	}


	private void findViews() {
		tvHeader = (TextView) findViewById(R.id.tv_header);
		edDetatil = (TextView) findViewById(R.id.ed_detatil);
		tvCancel = (TextView) findViewById(R.id.tv_reset);
		tvConfirm= (TextView) findViewById(R.id.tv_confirm);

		// With a null or empty strInfo the layout's own text for this view is kept.
		if(!TextUtils.isEmpty(strInfo)){
			edDetatil.setText(strInfo);
		}
	}

	@Override
	public void setUiBeforShow() {
		findViews();
		tvHeader.setText(strTitle);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the Activity finishes. The cast requires the
				// Context passed in to be an Activity.
				if(isFlish){
					dismiss();
					((Activity)mContext).finish();
				}
				else{
					dismiss();
				}
			}
		});

		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setOnClicklistener must be called before confirm can be tapped, since the
				// listener is called directly. Confirm does not dismiss the dialog.
				onClickListenerInterface.doConfirm();
			}
		});
	}
	public void setOnClicklistener(OnClickListenerInterface onClickListenerInterface) {
		this.onClickListenerInterface = onClickListenerInterface;
	}
}
