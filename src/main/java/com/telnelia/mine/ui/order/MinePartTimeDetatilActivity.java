/*
 * Shows one part-time job order, loaded by the id passed in the launching intent, with its price,
 * a progress step indicator, a status message and the actions the current user may take. When the
 * detail request succeeds, the response replaces orderDetatilBean. setFrameLayout then adds a
 * detail fragment, fills the steps and writes the message, and setBottomInfo wires the bottom
 * buttons; both read that same bean. The user is treated as seller when the logged-in user id
 * equals the order's seller id and as buyer otherwise, and the numeric order status then picks the
 * case. Order-changing actions call an OrderApi endpoint, most after a ConfirmDialog held in one
 * shared field. On a zero response code they start this activity again with the same order id and
 * finish the current one, so the page is rebuilt from fresh server data.
 */
package com.telnelia.mine.ui.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.bean.PartTimeJobOrderDetatilBean;
import com.telnelia.http.api.OrderApi;
import com.telnelia.mine.R;
import com.telnelia.mine.ui.dialog.OrdereValuateDialog;
import com.telnelia.mine.ui.dialog.PayDialog;
import com.telnelia.mine.ui.fragment.PartTimeDetailTransactionFragment;
import com.telnelia.mine.ui.fragment.PartTimeDetatilServiceFragment;
import com.telnelia.ui.ConfirmDialog;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 兼职-订单详情
 */
@Route(path = "/mine/MinePartTimeDetatilActivity")
public class MinePartTimeDetatilActivity extends BaseActivity {
	/**
	 * Step indicator that setSetpView configures; it receives the steps built in showSetpView0.
	 */
	private HorizontalStepView setpview;
	private HorizontalStepView stepView0;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Steps for the indicator, appended in showSetpView0 each time it runs; it starts empty and is
	 * never cleared here.
	 */
	private List<StepBean> stepsBeanList = new ArrayList<>();
	/**
	 * Order id from the intent extra, used for the detail request and put back into the intent
	 * whenever the page is restarted after an action.
	 */
	private String orderid;
	private TextView tvPrice;
	private TextView tvNumPrice;
	private FrameLayout flDetatilComtent;
	/**
	 * Holds an empty bean until the detail response arrives, then the server's bean; every label,
	 * button and request below reads its fields.
	 */
	private PartTimeJobOrderDetatilBean orderDetatilBean;
	private boolean isType;
	private TextView tvMoneyDescribe;
	/**
	 * The bottom bar has rtvOne and rtvTwo as a pair and rtvBig as a single wide button, and each
	 * status case decides which of them show.
	 */
	private RoundTextView rtvOne;
	private RoundTextView rtvTwo;
	private RoundTextView rtvBig;
	/**
	 * Container of the three buttons, hidden as a whole for statuses with nothing left to do.
	 */
	private LinearLayout llBottom;

	@Override
	public int bindLayout() {
		return R.layout.activity_mine_part_time_order_detatil;
	}

	@Override
	public void initBundle() {
		super.initBundle();
		// getStringExtra returns null when the caller put no "orderid" extra, and that null is
		// then sent with the detail request.
		orderid = getIntent().getStringExtra("orderid");
	}

	@Override
	public void initView() {
		super.initView();
		findViews();

	}

	private void findViews() {
		// setpview and stepView0 are both bound to R.id.step_view0, and setpview is the field the
		// steps are written to.
		setpview = (HorizontalStepView) findViewById(R.id.step_view0);
		stepView0 = (HorizontalStepView) findViewById(R.id.step_view0);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		tvNumPrice = (TextView) findViewById(R.id.tv_num_price);
		tvMoneyDescribe = (TextView) findViewById(R.id.tv_money_describe);
		rtvOne = (RoundTextView) findViewById(R.id.rtv_one);
		rtvTwo = (RoundTextView) findViewById(R.id.rtv_two);
		rtvBig = (RoundTextView) findViewById(R.id.rtv_big);
		llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
	}


	/**
	 * Up to four steps for the indicator, rebuilt by each status case. Only statuses below 12
	 * assign stepBean3, so in the refund states it stays null unless an earlier call set it, and
	 * the indicator then shows three steps.
	 */
	StepBean stepBean0;
	StepBean stepBean1;
	StepBean stepBean2;
	StepBean stepBean3;

	@Override
	public void initData() {
		// The empty bean is created before the request, so the field is not null while the
		// response is pending.
		initBackTitleBar("我的订单");
		orderDetatilBean = new PartTimeJobOrderDetatilBean();
		getInfoJson();
	}

	//订单详情接口
	void getInfoJson() {
		// Only response.data is passed on. On error the message is logged and a dialog offers to
		// load the detail again.
		OrderApi.getPartTimeJobOrderlDetatil(orderid)
				.map(new Func1<LzyResponse<PartTimeJobOrderDetatilBean>, PartTimeJobOrderDetatilBean>() {
					@Override
					public PartTimeJobOrderDetatilBean call(LzyResponse<PartTimeJobOrderDetatilBean> response) {
						return response.data;
					}
				})
				.compose(RxSchedulers.<PartTimeJobOrderDetatilBean>io_main())
				.subscribe(new RxSubscriber<PartTimeJobOrderDetatilBean>(this, false) {
					@Override
					protected void _onNext(PartTimeJobOrderDetatilBean jobsObj) {
						LogUtils.e("========" + jobsObj.toString());
						// The bean must be stored before both calls below, because both read it
						// instead of taking a parameter. setFrameLayout runs first, so the
						// fragment and steps are in place before the buttons are wired.
						orderDetatilBean = jobsObj;
						setFrameLayout();
						setBottomInfo();

					}

					@Override
					protected void _onError(String message) {
						LogUtils.e("===MouldsDetatilBean=message==" + message);
						// A finishing activity can no longer show a dialog window, so the retry
						// prompt is skipped once the page is closing.
						if (isFinishing()) {
							return;
						}
						// Kept in settingDialog so onPause can dismiss it. Confirming dismisses it
						// and calls getInfoJson again, so a failure can be retried any number of
						// times.
						settingDialog = new ConfirmDialog(MinePartTimeDetatilActivity.this, "订单详情加载失败，是否重试？");
						settingDialog.widthScale(0.8f).show();
						settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
							@Override
							public void doConfirm() {
								settingDialog.dismiss();
								getInfoJson();
							}
						});
					}
				});
	}

	/**
	 * Fills both price labels from the bean. For example, price 50 and count 3 give "50元/时X3", and
	 * a total of 150 gives "150元".
	 */
	@SuppressLint("SetTextI18n")
	void setInfo() {
		tvNumPrice.setText(orderDetatilBean.getPrice() + "元/时X" + orderDetatilBean.getCount());
		tvPrice.setText(orderDetatilBean.getTotal() + "元");
	}

	/**
	 * Statuses 0 to 11 are the normal order flow and get the transaction fragment; 12 and up are
	 * refund and appeal states and get the service fragment. Both branches first build the steps
	 * and message through showSetpView0. commitAllowingStateLoss is used because the response can
	 * arrive after the activity state was saved, where a plain commit would throw; in that case
	 * the added fragment may be lost.
	 */
	void setFrameLayout() {
		//实例化fragment
		fragmentManager = getSupportFragmentManager();
		//开启事务
		fragmentTransaction = fragmentManager.beginTransaction();
		//动态的添加fragment   传值  设置setpview
		if (orderDetatilBean.getOrderStatus() < 12) {
			showSetpView0();
			fragmentTransaction.add(R.id.fl_detatil_content,
					PartTimeDetailTransactionFragment.newInstance(orderDetatilBean));
		} else {
			showSetpView0();
			fragmentTransaction.add(R.id.fl_detatil_content,
					PartTimeDetatilServiceFragment.newInstance(orderDetatilBean));
		}
		//提交事务
		fragmentTransaction.commitAllowingStateLoss();
	}

	private void showSetpView0() {
		setInfo();
		// For each status, this picks the step labels and the message, and the wording depends on
		// whether the logged-in user is the order's seller. A status with no case changes no step
		// field and leaves the message as it was.
		switch (orderDetatilBean.getOrderStatus()) {
			//未接受 待接受
			case 0://待接受
			case 1:
			case 2:
			case 3: //关闭 未接受订单已取消
				// In the stepview library, state 1 draws a step as completed and -1 as not
				// reached. Statuses 0 to 3 all show the four steps with none completed.
				stepBean0 = new StepBean("待接受", -1);
				stepBean1 = new StepBean("待付款", -1);
				stepBean2 = new StepBean("待服务", -1);
				stepBean3 = new StepBean("待评价", -1);
				if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText(
							"收到新的预约，请确保档期空闲再接受预约，接受后对方未通过平台付清余款。将赔付给您订单总金额的10%");
				} else {
					tvMoneyDescribe.setText(
							" 您已发出新的预约 ，请等待对方接受");
				}
				break;
			// Status 4 means accepted but not paid, so only the first step is completed.
			case 4: //未付款
				stepBean0 = new StepBean("已接受", 1);
				stepBean1 = new StepBean("待付款", -1);
				stepBean2 = new StepBean("待服务", -1);
				stepBean3 = new StepBean("待评价", -1);
				if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText(
							" 对方已接受您的邀请，请在服务时间前通过平台担保交易支付余款"
					);
				} else {
					tvMoneyDescribe.setText("您已接受邀请，请等待对方通过平台担保支付款项后再提供服务，确认完成后平台将会划拨款项给你。"
					);
				}
				break;
			// Statuses 5 and 11 share the same steps and texts, with the first two steps
			// completed.
			case 5: //已付款 交易中 对方已付款
			case 11:
				stepBean0 = new StepBean("已接受", 1);
				stepBean1 = new StepBean("已付款", 1);
				stepBean2 = new StepBean("待服务", -1);
				stepBean3 = new StepBean("待评价", -1);
				if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText(
							"您已付款，对方将准时为您提供服务，您确认完成服务后款项将会自动划拨到对方账户");
				} else {
					tvMoneyDescribe.setText("对方已经付款，马上安排好时间准时赴约吧，如对方违约，对方将赔付您订单总金额的10%违约金"
					);
				}
				break;
			case 6://已服务 待评价
				stepBean0 = new StepBean("已接受", 1);
				stepBean1 = new StepBean("已付款", 1);
				stepBean2 = new StepBean("已服务", 1);
				stepBean3 = new StepBean("待评价", -1);
				if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText("对方已完成服务，款项已自动划拨至对方账户"
					);
				} else {
					tvMoneyDescribe.setText( "对方已确认完成服务，资金已自动划拨至您的账户里，请到我的钱包里查收"
					);
				}
				break;
			case 7://买家已评价，卖家待评价
				// Status 7 means the buyer has rated and the seller has not. The last step is
				// therefore completed for the buyer and pending for the seller.
				stepBean0 = new StepBean("已接受", 1);
				stepBean1 = new StepBean("已付款", 1);
				stepBean2 = new StepBean("已服务", 1);
				if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					stepBean3 = new StepBean("待评价", -1);
				} else {
					stepBean3 = new StepBean("已评价", 1);
				}
				if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText( "对方已完成服务，款项已自动划拨至对方账户"
					);
				} else {
					tvMoneyDescribe.setText( "对方已确认完成服务，资金已自动划拨至您的账户里，请到我的钱包里查收"
					);
				}
				break;

			case 8: //卖家已评价，买家待评价
				// Status 8 is the reverse of 7: the seller has rated, so only the seller sees the
				// last step completed.
				stepBean0 = new StepBean("已接受", 1);
				stepBean1 = new StepBean("已付款", 1);
				stepBean2 = new StepBean("已服务", 1);
				if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					stepBean3 = new StepBean("已评价", 1);
				} else {
					stepBean3 = new StepBean("待评价", -1);
				}
				if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText( "对方已完成服务，款项已自动划拨至对方账户"
					);
				} else {
					tvMoneyDescribe.setText( "对方已确认完成服务，资金已自动划拨至您的账户里，请到我的钱包里查收"
					);
				}


				break;
			case 9: //订单完成
			case 10://订单完成
				// Statuses 9 and 10 show all four steps completed, and both roles get the same
				// closing message.
				stepBean0 = new StepBean("已接受", 1);
				stepBean1 = new StepBean("已付款", 1);
				stepBean2 = new StepBean("已服务", 1);
				stepBean3 = new StepBean("已评价", 1);
				if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText( "您已经评价了对方，交易结束"
					);
				} else {
					tvMoneyDescribe.setText( "您已经评价了对方，交易结束"
					);
				}
				break;

			case 12: //已提交退款申请
				// Refund states use a three-step submitted, processing, result indicator and
				// assign no stepBean3.
				stepBean0 = new StepBean("已提交", 1);
				stepBean1 = new StepBean("处理中", -1);
				stepBean2 = new StepBean("处理结果", -1);
				// The default-accept deadline is ten days after the refund time: 10*24*60*60 =
				// 864000 as an int, and the final 1000L makes the product a long, 864,000,000 ms.
				// For example, a refund time of 1,000,000,000,000 ms gives a deadline of
				// 1,000,864,000,000 ms, which is then formatted for the message.
				long longTime = 10 * 24 * 60 * 60 * 1000L;
				if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText( "对方向您提出退款申请，在" + TimeUtils.millis2StringYYMMDDHH(orderDetatilBean.getRefundTime() + longTime) + "前不操作将默认同意退款"

					);
				} else {
					tvMoneyDescribe.setText("您已提交退款申请，在" + TimeUtils.millis2StringYYMMDDHH(orderDetatilBean.getRefundTime() + longTime) + "前对方不操作将默认同意退款"

					);
				}
				break;

			case 13: //拒绝退款
				stepBean0 = new StepBean("已提交", 1);
				stepBean1 = new StepBean("处理中", 1);
				stepBean2 = new StepBean("处理结果", -1);
				if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText( "您已拒绝退款 ，等待对方处理，48小时后可向平台申诉"

					);
				} else {
					tvMoneyDescribe.setText( "对方已拒绝退款申请 ，请及时处理，48小时后可向平台申诉"

					);
				}
				break;
			case 14: //同意退款
				stepBean0 = new StepBean("已提交", 1);
				stepBean1 = new StepBean("处理中", 1);
				stepBean2 = new StepBean("处理结果", 1);
				if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					// The last status is compared as the string "3", the closed or
					// cancelled-before-acceptance state. In that case the message speaks of the
					// intention money being returned, and otherwise of a full refund.
					if (orderDetatilBean.getLastOrderStatus().equals("3")) {
						tvMoneyDescribe.setText( "预约已取消，意向金已返回给对方"

						);
					} else {
						tvMoneyDescribe.setText( "您已同意退款，款项已退回到对方钱包"

						);
					}

				} else {
					if (orderDetatilBean.getLastOrderStatus().equals("3")) {
						tvMoneyDescribe.setText( "预约已取消，意向金已退回到钱包"

						);
					} else {
						tvMoneyDescribe.setText( "对方已同意退款，款项已经退回到您的钱包"
						);
					}
				}


				break;
			case 15: //申诉中
				stepBean0 = new StepBean("已提交", 1);
				stepBean1 = new StepBean("处理中", 1);
				stepBean2 = new StepBean("处理结果", -1);
				if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					tvMoneyDescribe.setText( "该订单已向平台提交申诉，等待后台申述结果"
					);
				} else {
					tvMoneyDescribe.setText( "该订单已向平台提交申诉，等待后台申述结果"

					);
				}
				break;
			case 16: //申诉结束
				stepBean0 = new StepBean("已提交", 1);
				stepBean1 = new StepBean("处理中", 1);
				stepBean2 = new StepBean("处理结果", 1);
				if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
					// After an appeal, the refund total from the bean is shown as the amount
					// returned to the buyer, with the rest paid to the seller.
					tvMoneyDescribe.setText( "申诉结果，退回买家" + orderDetatilBean.getRefundTotal() + "元，剩余金额支付卖家"
					);
				} else {
					tvMoneyDescribe.setText( "申诉结果，退回买家" + orderDetatilBean.getRefundTotal() + "元，剩余金额支付卖家"
					);
				}
				break;
		}
		// Three steps are always appended and the fourth only when stepBean3 is set, so refund
		// states normally show three steps.
		stepsBeanList.add(stepBean0);
		stepsBeanList.add(stepBean1);
		stepsBeanList.add(stepBean2);
		if (stepBean3 != null) {
			stepsBeanList.add(stepBean3);
		}

		setSetpView();
	}

	/**
	 * Applies the collected steps to the indicator at text size 14. Completed steps use the
	 * completed line colour, text colour and icon; the others use the uncompleted colours and the
	 * default icon.
	 */
	void setSetpView() {
		//setpview
		setpview.setStepViewTexts(stepsBeanList)//总步骤
				.setTextSize(14)//set textSize
				.setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.color_f1c618))//设置StepsViewIndicator完成线的颜色
				.setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.color_f1f1f1))//设置StepsViewIndicator未完成线的颜色
				.setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.color_535353))//设置StepsView text完成线的颜色
				.setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2))//设置StepsView text未完成线的颜色
				.setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.mipmap.ico_choose_order))//设置StepsViewIndicator CompleteIcon
				.setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.mipmap.ioc_no_choose_detatil))//设置StepsViewIndicator DefaultIcon
				.setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.mipmap.ico_choose_order));//设置StepsViewIndicator AttentionIcon

	}

	/**
	 * 标记订单已发货，成功后刷新页面
	 */
	private void initDeliverGoods() {
		// Marks the order shipped with no confirmation dialog.
		OrderApi.getOrdersShipped(orderDetatilBean.getOrderId())
				.compose(RxSchedulers.<LzyResponse>io_main())
				.subscribe(new RxSubscriber<LzyResponse>(this, false) {
					@Override
					protected void _onNext(LzyResponse lzyResponse) {
						// Only code 0 counts as success. Any other code, and any error, leaves the
						// page unchanged with no message.
						if (lzyResponse.code == 0) {
							// Restarting this activity with the same order id and finishing the
							// current one reloads everything. This is needed because the fragment,
							// steps and buttons are each built once from the bean.
							Intent intent = new Intent();
							intent.putExtra("orderid", orderid);
							intent.setClass(MinePartTimeDetatilActivity.this, MinePartTimeDetatilActivity.class);
							startActivity(intent);
							finish();
						}

					}

					@Override
					protected void _onError(String message) {
					}
				});
	}


	/**
	 * 付款 弹出支付框
	 */
	private void initPayment() {
		// The amount to pay is the total, converted to a Double, minus the intention money already
		// held. For example, a total of 300 and intention money of 50 give 250.0.
		PayDialog payDialog = new PayDialog(this, orderDetatilBean.getOrderId(),
				Double.valueOf(orderDetatilBean.getTotal()) - orderDetatilBean.getIntentionMoney());
		payDialog.show();

	}

	/**
	 * Shared by every confirmation prompt and the retry prompt, so it always refers to the most
	 * recently created dialog, the one onPause dismisses.
	 */
	ConfirmDialog settingDialog;

	/**
	 * 接受  拒绝 订单
	 * type=1 取消预约
	 * type=2 接受拒绝预约
	 */
	private void initAccept(final boolean isAccept, int type) {
		// Type 1 is the buyer cancelling a reservation; any other type is the seller accepting or
		// rejecting, chosen by isAccept.
		String title = "";
		if (type == 1) {
			title = "取消预约？";
		} else {
			title = isAccept ? "接受对方邀约？" : "拒绝对方邀约？";
		}
		settingDialog = new ConfirmDialog(this, title);
		settingDialog.widthScale(0.8f).show();
		settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
			@Override
			public void doConfirm() {
				// Both types call the same endpoint. A buyer's cancel sends isAccept false,
				// exactly like a seller's rejection.
				OrderApi.getOrdersAccept(orderDetatilBean.getOrderId(), isAccept)
						.compose(RxSchedulers.<LzyResponse>io_main())
						.subscribe(new RxSubscriber<LzyResponse>(MinePartTimeDetatilActivity.this, false) {
							@Override
							protected void _onNext(LzyResponse lzyResponse) {
								if (lzyResponse.code == 0) {
									Intent intent = new Intent();
									intent.putExtra("orderid", orderid);
									intent.setClass(MinePartTimeDetatilActivity.this, MinePartTimeDetatilActivity.class);
									startActivity(intent);
									finish();
								}

							}

							@Override
							protected void _onError(String message) {
							}
						});

			}
		});

	}

	/**
	 * 确认收货
	 */
	private void initConfirmationReceipt() {
		// Confirms receipt with no dialog, and restarts the page only on code 0.
		OrderApi.getOrdersDelivery(orderDetatilBean.getOrderId())
				.compose(RxSchedulers.<LzyResponse>io_main())
				.subscribe(new RxSubscriber<LzyResponse>(this, false) {
					@Override
					protected void _onNext(LzyResponse lzyResponse) {
						if (lzyResponse.code == 0) {
							Intent intent = new Intent();
							intent.putExtra("orderid", orderid);
							intent.setClass(MinePartTimeDetatilActivity.this, MinePartTimeDetatilActivity.class);
							startActivity(intent);
							finish();
						}

					}

					@Override
					protected void _onError(String message) {
					}
				});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing on pause keeps the last confirmation dialog from staying open while the
		// activity is in the background.
		if (settingDialog != null&& settingDialog.isShowing()) {
			settingDialog.dismiss();
		}
	}

	/**
	 * 退款被拒后 向平台申诉，需等待48小时
	 */
	private void initAppealApply() {
		// Refund time is in milliseconds, as now is read. The span is counted in whole days, so
		// fewer than 2 means under 48 hours. For example, a refund made 30 hours ago gives 1 and is
		// blocked; one made 50 hours ago gives 2 and is allowed.
		long times =	TimeUtils.getTimeSpan(orderDetatilBean.getRefundTime(), TimeUtils.getNowMills(), 24 * 60 * 60 * 1000);

		// Under two whole days the prompt only explains the wait, and confirming just closes it.
		if (times<2) {
			settingDialog = new ConfirmDialog(this, "还未到48小时，无法向平台申诉");
			settingDialog.widthScale(0.8f).show();
			settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
				@Override
				public void doConfirm() {
					settingDialog.dismiss();
				}
			});
		} else {
			// From two days on, confirming sends the appeal request.
			settingDialog = new ConfirmDialog(MinePartTimeDetatilActivity.this, "确认发起申诉？");
			settingDialog.widthScale(0.8f).show();
			settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
				@Override
				public void doConfirm() {
					OrderApi.getAppealApply(orderDetatilBean.getOrderId())
							.compose(RxSchedulers.<LzyResponse>io_main())
							.subscribe(new RxSubscriber<LzyResponse>(MinePartTimeDetatilActivity.this, false) {
								@Override
								protected void _onNext(LzyResponse lzyResponse) {
									// On code 0 the dialog is closed before the restart. Any other
									// code shows a failure toast and keeps the page as it is.
									if (lzyResponse.code == 0) {
										ToastUtil.success("申诉成功");
										settingDialog.dismiss();
										Intent intent = new Intent();
										intent.putExtra("orderid", orderid);
										intent.setClass(MinePartTimeDetatilActivity.this, MinePartTimeDetatilActivity.class);
										startActivity(intent);
										finish();
									}else {
										ToastUtil.success("申诉失败");
									}

								}

								@Override
								protected void _onError(String message) {
								}
							});

				}
			});
		}


	}

	/**
	 * 买家 撤销退款申请
	 */
	private void initDeleteRefund() {
		// The buyer withdraws the refund request after confirming, and the page restarts on code
		// 0.
		settingDialog = new ConfirmDialog(this, "确认撤销退款申请？");
		settingDialog.widthScale(0.8f).show();
		settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
			@Override
			public void doConfirm() {
				OrderApi.getRefundDeleteRefund(orderDetatilBean.getOrderId())
						.compose(RxSchedulers.<LzyResponse>io_main())
						.subscribe(new RxSubscriber<LzyResponse>(MinePartTimeDetatilActivity.this, false) {
							@Override
							protected void _onNext(LzyResponse lzyResponse) {
								if (lzyResponse.code == 0) {
									Intent intent = new Intent();
									intent.putExtra("orderid", orderid);
									intent.setClass(MinePartTimeDetatilActivity.this, MinePartTimeDetatilActivity.class);
									startActivity(intent);
									finish();
								}

							}

							@Override
							protected void _onError(String message) {
							}
						});

			}
		});

	}

	/**
	 * 卖家 同意或拒绝退款
	 */
	void initAgree(final boolean isAgree) {
		// The seller answers the refund with the refund total and reason type taken unchanged from
		// the loaded bean, both sent as strings.
		settingDialog = new ConfirmDialog(this, isAgree?"是否同意退款？":"您将拒绝退款？");
		settingDialog.widthScale(0.8f).show();
		settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
			@Override
			public void doConfirm() {
				OrderApi.getRefundRefundAudit(orderDetatilBean.getOrderId(), isAgree, String.valueOf(orderDetatilBean.getRefundTotal()), String.valueOf(orderDetatilBean.getRefundReasonType()))
						.compose(RxSchedulers.<LzyResponse>io_main())
						.subscribe(new RxSubscriber<LzyResponse>(MinePartTimeDetatilActivity.this, false) {
							@Override
							protected void _onNext(LzyResponse lzyResponse) {
								if (lzyResponse.code == 0) {
									Intent intent = new Intent();
									intent.putExtra("orderid", orderid);
									intent.setClass(MinePartTimeDetatilActivity.this, MinePartTimeDetatilActivity.class);
									startActivity(intent);
									finish();
								} else {
									// Unlike most actions here, both a non-zero code and a request
									// error show an "operation failed" toast.
									Toast.makeText(MinePartTimeDetatilActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
								}

							}

							@Override
							protected void _onError(String message) {
								Toast.makeText(MinePartTimeDetatilActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
							}
						});

			}
		});

	}

	/**
	 * 买家 确认对方已完成服务
	 */
	private void initCompletionService() {
		// The buyer confirms the service is done after a prompt, and the page restarts on code 0.
		settingDialog = new ConfirmDialog(this, "确认对方已完成服务？");
		settingDialog.widthScale(0.8f).show();
		settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
			@Override
			public void doConfirm() {
				OrderApi.getOrdersServiceComplete(orderDetatilBean.getOrderId())
						.compose(RxSchedulers.<LzyResponse>io_main())
						.subscribe(new RxSubscriber<LzyResponse>(MinePartTimeDetatilActivity.this, false) {
							@Override
							protected void _onNext(LzyResponse lzyResponse) {
								if (lzyResponse.code == 0) {
									Intent intent = new Intent();
									intent.putExtra("orderid", orderid);
									intent.setClass(MinePartTimeDetatilActivity.this, MinePartTimeDetatilActivity.class);
									startActivity(intent);
									finish();
								}

							}

							@Override
							protected void _onError(String message) {
							}
						});

			}
		});

	}

	/**
	 * 卖家 确认已到达工作地点
	 */
	private void initOrdersArrive() {
		// The seller confirms arrival at the work place after a prompt, and the page restarts on
		// code 0.
		settingDialog = new ConfirmDialog(this, "确认已经到达工作地点？");
		settingDialog.widthScale(0.8f).show();
		settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
			@Override
			public void doConfirm() {
				OrderApi.getOrdersArrive(orderDetatilBean.getOrderId())
						.compose(RxSchedulers.<LzyResponse>io_main())
						.subscribe(new RxSubscriber<LzyResponse>(MinePartTimeDetatilActivity.this, false) {
							@Override
							protected void _onNext(LzyResponse lzyResponse) {
								if (lzyResponse.code == 0) {
									Intent intent = new Intent();
									intent.putExtra("orderid", orderid);
									intent.setClass(MinePartTimeDetatilActivity.this, MinePartTimeDetatilActivity.class);
									startActivity(intent);
									finish();
								}

							}

							@Override
							protected void _onError(String message) {
							}
						});

			}
		});

	}

	/**
	 * 评价对方
	 */
	private void initOrdereValuateDialog(boolean isBuyer, String userId) {
		// Opens the rating dialog with the other party's user id and whether the rater is the
		// buyer; this page does not reload here.
		OrdereValuateDialog dialog = new OrdereValuateDialog(this, userId, isBuyer, orderDetatilBean.getOrderId());
		dialog.dimEnabled(true)
				.show();

	}

	/**
	 * Hides the system bars. On API 19 and up, hiding navigation together with fullscreen and
	 * immersive sticky hides both bars and lets a swipe show them only briefly.
	 */
	protected void hideBottomUIMenu() {
		//隐藏虚拟按键，并且全屏
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.GONE);
		} else if (Build.VERSION.SDK_INT >= 19) {
			//for new api versions.
			View decorView = getWindow().getDecorView();
			// The flags are OR-ed into one value because setSystemUiVisibility replaces the whole
			// set at once.
			int uiOptions =
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}


	/**
	 * Binds the bottom buttons for the current role and status. A user whose id does not equal the
	 * seller id gets the buyer branch. Cases only hide or label buttons and attach listeners, so
	 * any button a case leaves alone keeps its layout state.
	 */
	private void setBottomInfo() {
		if (!MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {    //买家
			//买家订单处理状态
			switch (orderDetatilBean.getOrderStatus()) {
				case 0://待接受
				case 1:
				case 2:
				case 3: //关闭 未接受订单已取消
					// While the order awaits acceptance, the buyer only gets the wide button,
					// which cancels the reservation through initAccept(false, 1).
					rtvOne.setVisibility(View.GONE);
					rtvTwo.setVisibility(View.GONE);
					rtvBig.setText("取消预约");
					rtvBig.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//取消预约 确定后执行
							initAccept(false, 1);

						}
					});
					break;
				// While unpaid, the buyer can open the refund screen or pay the remaining balance.
				case 4: //未付款
					rtvBig.setVisibility(View.GONE);
					rtvOne.setText("我要退款");
					rtvTwo.setText("我要付款");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//进入到退款界面
							setRofoundInto();
						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//付款
							initPayment();
						}
					});
					break;
				case 5: //已付款 交易中 对方已付款
				case 11:
					// Once paid (status 5 or 11), the buyer can ask for a refund or confirm that
					// the service is complete.
					rtvBig.setVisibility(View.GONE);
					rtvOne.setText("我要退款");
					rtvTwo.setText("确认完成");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//进入到退款界面
							setRofoundInto();
						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//确认完成
							initCompletionService();
						}
					});
					break;

				case 6://已服务 待评价
				case 8: //卖家已评价，买家待评价
					// The buyer still has to rate, so the pair offers a call to the seller and the
					// rating dialog with the seller id.
					rtvBig.setVisibility(View.GONE);
					rtvOne.setText("拨打电话");
					rtvTwo.setText("点击评价");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							callPhone(orderDetatilBean.getSellerPhone());
						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//评价弹框
							initOrdereValuateDialog(true, orderDetatilBean.getSellerId());
						}
					});
					break;
				case 7://买家已评价
				case 9: //订单完成
				case 10://订单完成
					// The buyer has already rated or the order is finished, so the whole bar is
					// hidden.
					llBottom.setVisibility(View.GONE);
					break;

				case 12: //已提交退款申请
					// With a refund pending, the buyer can edit the refund on the refund screen or
					// withdraw it.
					rtvBig.setVisibility(View.GONE);
					rtvOne.setText("修改退款原因");
					rtvTwo.setText("撤销申请");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//当前页面不关闭  修改退款原因
							//进入到退款界面
							setRofoundInto();
						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//撤销申请
							initDeleteRefund();
						}
					});
					break;

				case 13: //拒绝退款
					// After the seller refuses, all three buttons stay visible: edit the refund,
					// withdraw it, or appeal through the 48-hour check in initAppealApply.
					rtvOne.setText("修改退款原因");
					rtvTwo.setText("撤销申请");
					rtvBig.setText("申  诉");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//当前页面不关闭  修改退款原因
							setRofoundInto();


						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//撤销申请
							initDeleteRefund();
						}
					});
					rtvBig.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//向平台申诉
							initAppealApply();
						}
					});
					break;
				case 14: //同意退款
				case 16: //申诉结束


					// Refund granted or appeal finished leaves nothing to do, so the bar is
					// hidden.
					llBottom.setVisibility(View.GONE);
					break;
				case 15: //申诉中
					// During an appeal all three buttons are hidden, while the bar itself stays
					// visible.
					rtvOne.setVisibility(View.GONE);
					rtvTwo.setVisibility(View.GONE);
					rtvBig.setVisibility(View.GONE);

					rtvBig.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//向平台申诉
							initAppealApply();
						}
					});
					break;
			}

		} else {
			//卖家-------------------------------------------------------------------------------------------------
			switch (orderDetatilBean.getOrderStatus()) {
				case 0://待接受
				case 1:
				case 2:
				case 3: //关闭 未接受订单已取消
					// While the order awaits acceptance, the seller can reject or accept it, both
					// through initAccept with type 2.
					rtvBig.setVisibility(View.GONE);
					rtvOne.setText("拒绝预约");
					rtvTwo.setText("接受预约");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//拒绝预约 确定后执行
							initAccept(false, 2);

						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//接受预约 确定后执行
							initAccept(true, 2);

						}
					});
					break;
				case 4: //未付款
				case 11:
					// For statuses 4 and 11 the seller only gets a call button. Status 11 is
					// grouped with 4 here, but with 5 on the buyer side and in the steps.
					rtvOne.setVisibility(View.GONE);
					rtvTwo.setVisibility(View.GONE);
					rtvBig.setText("拨打电话");
					rtvBig.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							callPhone(orderDetatilBean.getBuyerPhone());
						}
					});
					break;
				case 5: //已付款 交易中 对方已付款
					// Once paid, the seller can call the buyer or confirm arrival at the work
					// place.
					rtvBig.setVisibility(View.GONE);
					rtvOne.setText("拨打电话");
					rtvTwo.setText("点击到达");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							callPhone(orderDetatilBean.getBuyerPhone());
						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//确认已到达工作地点
							initOrdersArrive();

						}
					});
					break;

				case 6://已服务 待评价
				case 7: //买家已评价，卖家待评价
					// The seller still has to rate (status 6 or 7), so the rating dialog is opened
					// with isBuyer false and the buyer's id.
					rtvBig.setVisibility(View.GONE);
					rtvOne.setText("拨打电话");
					rtvTwo.setText("点击评价");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							callPhone(orderDetatilBean.getBuyerPhone());
						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//评价弹框
							initOrdereValuateDialog(false, orderDetatilBean.getBuyerId());
						}
					});
					break;


				case 8://卖家已评价
				case 9: //订单完成
				case 10://订单完成
					llBottom.setVisibility(View.GONE);
					break;
				// With a refund pending, the seller agrees or refuses through initAgree.
				case 12: //已提交退款申请
					rtvBig.setVisibility(View.GONE);
					rtvOne.setText("同意退款");
					rtvTwo.setText("拒绝退款");
					rtvOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//同意退款
							initAgree(true);
						}
					});
					rtvTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//拒绝退款
							initAgree(false);
						}
					});
					break;

				case 13: //拒绝退款
					rtvOne.setVisibility(View.GONE);
					rtvTwo.setVisibility(View.GONE);
					// After refusing, the seller only gets the wide button, made visible
					// explicitly, which leads to the appeal check; its text is not set here.
					rtvBig.setVisibility(View.VISIBLE);
					rtvBig.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//向平台申诉
							initAppealApply();
						}
					});
					break;
				case 14: //同意退款
				case 16: //申诉结束
					llBottom.setVisibility(View.GONE);
					break;
				case 15: //申诉中
					rtvOne.setVisibility(View.GONE);
					rtvTwo.setVisibility(View.GONE);
					rtvBig.setVisibility(View.GONE);
					rtvBig.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//向平台申诉
							initAppealApply();
						}
					});
					break;
			}
		}


	}

	/**
	 * 进入到退款   把订单信息传过去
	 */
	private void setRofoundInto() {
		// Passes the whole order bean as a Serializable under the key
		// "PartTimeJobOrderDetatilBean" to the refund screen.
		Bundle bundle = new Bundle();
		bundle.putSerializable("PartTimeJobOrderDetatilBean", orderDetatilBean);
		doStartActivity(JobRefundDetatilActivity.class, bundle);
	}

	/**
	 * 拨打对方电话
	 */
	private void callPhone(String phoneNumber) {
		// Dials only when CALL_PHONE is already granted. If the system says a rationale should be
		// shown, the user gets a toast and is sent to this app's settings page. Otherwise the
		// permission is requested with request code 101, and this tap places no call.
		if (ContextCompat.checkSelfPermission(MinePartTimeDetatilActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(MinePartTimeDetatilActivity.this, Manifest.permission.CALL_PHONE)) {
				Toast.makeText(MinePartTimeDetatilActivity.this, "请授权！", Toast.LENGTH_LONG).show();
				// 跳转到系统设置权限页面
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			} else {
				// 申请授权
				ActivityCompat.requestPermissions(MinePartTimeDetatilActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
			}
		} else {
			// Permission is granted, so the call can start directly.
			CallPhone(phoneNumber);
		}
	}

	/**
	 * ACTION_CALL places the call straight away instead of opening the dialer, which is why
	 * callPhone checks the CALL_PHONE permission first.
	 */
	private void CallPhone(String phone) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		startActivity(intent);
	}


}
