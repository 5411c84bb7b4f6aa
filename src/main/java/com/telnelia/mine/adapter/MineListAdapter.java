/*
 * Builds the personal-centre page as a multi-type list in which rows are told apart by their fixed
 * adapter position, not by data in each item. The header shows the logged-in user's name or phone
 * and the avatar. Order tiles at positions 1 to 4 and list rows at 6 to 9 get hard-coded labels
 * and icons. The userInfoBean field feeds the avatar and both certification badges. It is supplied
 * at construction and replaced by setUserInfoBean or a sticky EventBus event, and each replacement
 * triggers a full rebind. convert never reads the item objects themselves.
 */
package com.telnelia.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.mine.R;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.view.adapter.BaseRecMultiAdapter;
import com.fenlelin.android.library.model.MultiPleMineItem;
import com.hss01248.image.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的列表
 * 1.头部,2.订单,3.网格,4.列表
 */
public class MineListAdapter extends BaseRecMultiAdapter<MultiPleMineItem> {
    /**
     * Holds the constructor's context, used in convert for drawables and image loading.
     */
    private Context mContext;
    /**
     * Must be non-null before the header or the certification rows bind, since convert
     * dereferences it without a check.
     */
    private UserInfoBean userInfoBean;

    public MineListAdapter(Context context, List<MultiPleMineItem> data, UserInfoBean userInfoBean) {
        super(data);
        mContext = context;
        // These view type numbers must match the item type of each MultiPleMineItem. Type 3 has a
        // layout, but convert sets nothing on it, so grid rows show their layout as inflated.
        addItemType(1, R.layout.item_adapter_mine_header);
        addItemType(2, R.layout.item_adapter_mine_order);
        addItemType(3, R.layout.item_adapter_mine_grid);
        addItemType(4, R.layout.item_adapter_mine_list);
        this.userInfoBean = userInfoBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiPleMineItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.im_mine_header)
                        .addOnClickListener(R.id.tv_mine_phone)
                        .addOnClickListener(R.id.tv_mine_head_credit)
                        .addOnClickListener(R.id.tv_mine_setting);
                // The name line is set only when there is login info with an 11-character phone;
                // otherwise the view keeps its layout text. A real name takes priority; without
                // one, the text is whatever RegexUtils.isMobileSimpleMiMa returns for the phone.
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    if (!TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getPhone())) {
                        if (MapApplication.getInstance().getLoginInfo().getPhone().length() == 11) {
                            if (TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getRealName())) {
                                helper.setText(R.id.tv_mine_phone, RegexUtils.isMobileSimpleMiMa(MapApplication.getInstance().getLoginInfo().getPhone()));
                            } else {
                                helper.setText(R.id.tv_mine_phone, MapApplication.getInstance().getLoginInfo().getRealName());
                            }
                        }
                    }
                }

                // A null path skips loading and leaves any image already in the view.
                if (userInfoBean.getPath() != null) {
                    ImageLoader.with(mContext).url(userInfoBean.getPath()).into(helper.getView(R.id.im_mine_header));
                }
                break;
            case 2:
                BGABadgeTextView mTv = helper.getView(R.id.tv_mine_order);
                // Tiles are chosen purely by position, so the data list must put the header at 0
                // and the four order tiles at 1 to 4. A tile at any other position keeps its
                // layout text and icon.
                if (helper.getAdapterPosition() == 1) {
                    mTv.setText("我的发布");
                    mTv.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.ico_mine_release), null, null);
                } else if (helper.getAdapterPosition() == 2) {
                    mTv.setText("我的收藏");
                    mTv.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.ico_mine_favorite), null, null);
                } else if (helper.getAdapterPosition() == 3) {
                    mTv.setText("历史记录");
                    mTv.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.ico_mine_history), null, null);
                } else if (helper.getAdapterPosition() == 4) {
                    mTv.setText("我的订单");
                    mTv.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.ico_mine_order), null, null);
                }
                break;
            case 4:
                // Rows 6 to 9 are wallet, personal certification, company certification and
                // feedback. Position 5 and anything beyond 9 get no text here.
                if (helper.getAdapterPosition() == 6) {
                    SuperTextView mSuper = (SuperTextView) helper.getView(R.id.stv_type_three);
                    mSuper.setLeftString("我的钱包");
                    // The wallet row hides its left icon and clears the right drawable, so it
                    // shows only its label.
                    mSuper.getLeftIconIV().setVisibility(View.GONE);
                    mSuper.setRightTvDrawableRight(null);
                } else if (helper.getAdapterPosition() == 7) {
                    SuperTextView mSuperPerson = (SuperTextView) helper.getView(R.id.stv_type_three);
                    mSuperPerson.getRightIconIV().setVisibility(View.VISIBLE);
                    mSuperPerson.setLeftString("个人认证");
                    //0未提交,1已提交待审核，2审核通过,3审核不通过
                    if (userInfoBean.getRealNameCertifiedStatus()==0){
                        mSuperPerson.setRightTvDrawableLeft(mContext.getResources().getDrawable(R.mipmap.ico_no_authentication));
                    }else if (userInfoBean.getRealNameCertifiedStatus()==1){
                        mSuperPerson.setRightTvDrawableLeft(mContext.getResources().getDrawable(R.mipmap.ico_audit));
                    }else if (userInfoBean.getRealNameCertifiedStatus()==2){
                        mSuperPerson.setRightTvDrawableLeft(mContext.getResources().getDrawable(R.mipmap.ico_authentication));
                    }else if (userInfoBean.getRealNameCertifiedStatus()==3){
                        mSuperPerson.setRightTvDrawableLeft(mContext.getResources().getDrawable(R.mipmap.ico_not_through));
                    }

                } else if (helper.getAdapterPosition() == 8) {
                    SuperTextView mSuperCompamy = (SuperTextView) helper.getView(R.id.stv_type_three);
                    mSuperCompamy.setLeftString("企业认证");
                    mSuperCompamy.getRightIconIV().setVisibility(View.VISIBLE);
                    //0未提交,1已提交待审核，2审核通过,3审核不通过
                    if (userInfoBean.getCompanyCertifiedStatus()==0){
                        mSuperCompamy.setRightTvDrawableLeft(mContext.getResources().getDrawable(R.mipmap.ico_no_authentication));
                        mSuperCompamy.setRightString("");
                    }else if (userInfoBean.getCompanyCertifiedStatus()==1){
                        mSuperCompamy.setRightTvDrawableLeft(mContext.getResources().getDrawable(R.mipmap.ico_audit));
                        mSuperCompamy.setRightString("");
                    }else if (userInfoBean.getCompanyCertifiedStatus()==2){
                        // For status 2 the right text is cleared only when site is empty; a
                        // non-empty site leaves the right text untouched here, whatever it was.
                        if (TextUtils.isEmpty(userInfoBean.getSite())){
                            mSuperCompamy.setRightString("");
                        }
                        mSuperCompamy.setRightTvDrawableLeft(mContext.getResources().getDrawable(R.mipmap.ico_authentication));
                    }else if (userInfoBean.getCompanyCertifiedStatus()==3){
                        mSuperCompamy.setRightTvDrawableLeft(mContext.getResources().getDrawable(R.mipmap.ico_not_through));
                        mSuperCompamy.setRightString("");
                    }

                } else if (helper.getAdapterPosition() == 9) {
                    SuperTextView mSuperFeely = (SuperTextView) helper.getView(R.id.stv_type_three);
                    mSuperFeely.setLeftString("问题反馈");
                }
                break;
        }
    }

    /**
     * This subscriber is sticky with main-thread delivery. Once the adapter is registered with
     * EventBus, the most recently posted UserInfoBean arrives at once. Later posts replace the
     * bean and rebind every row on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        notifyDataSetChanged();
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // Positions 7 and 8 are the personal and company certification rows. The
        // notifyDataSetChanged that follows then rebinds every row as well.
        notifyItemChanged(7);
        notifyItemChanged(8);
        notifyDataSetChanged();
    }
}
