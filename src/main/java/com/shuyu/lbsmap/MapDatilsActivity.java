/*
 * Shows a nearby-items map screen whose content depends on the intent's "type" extra: initBundle
 * stores it, then initData uses it for the title-bar caption and passes it to MapDetatilFragment
 * in the layout's map container. initData therefore needs initBundle to have run first.
 */
package com.shuyu.lbsmap;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlelin.android.library.base.view.activity.BaseActivity;

@Route(path = "/map/MapDatilsActivity")
public class MapDatilsActivity extends BaseActivity {

    String type;

    @Override
    public void initBundle() {
        super.initBundle();
        type = getIntent().getStringExtra("type");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_map_detatil;
    }

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    @Override
    public void initData() {

        // Codes "2" and "3" share a caption, as do "4" and "5"; any other value sets no title, and
        // a missing extra leaves type null, so this switch throws NullPointerException.
        switch (type) {
            case "1":
                initBackTitleBar("附近的模具");
                break;
            case "2":
                initBackTitleBar("附近的人才");
                break;
            case "3":
                initBackTitleBar("附近的人才");
                break;
            case "4":
                initBackTitleBar("附近的职位");
                break;
            case "5":
                initBackTitleBar("附近的职位");
                break;
            case "6":
                initBackTitleBar("附近的客户");
                break;
            case "7":
                initBackTitleBar("附近的供应商");
                break;
            case "8":
                initBackTitleBar("测试");
                break;


        }




        fragmentManager = getSupportFragmentManager();
        // Adding only when the container is empty avoids stacking a second fragment over one the
        // fragment manager restored after the activity was recreated.
        if (fragmentManager.findFragmentById(R.id.fl_map_content) == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_map_content, MapDetatilFragment.newInstance(type));
            fragmentTransaction.commit();
        }
    }
}
