/*
 * Shows the household details page and turns taps into navigation: initData sets the layout and
 * binds the views, then a single click handler sends the four address rows to one page, the member
 * row to another, and the commit button closes the page without sending anything.
 */
package com.fendaria.component.ui.mine.tools;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 * 我的信息 of the property tools: rows for the estate, building, unit and room, which open the
 * building/unit/room page, and the household members, which open the member list. 提交 closes
 * the page.
 */
public class MyInformationActivity extends BaseActivity {

    @BindView(R.id.rl_village)
    RelativeLayout rlVillage;
    @BindView(R.id.rl_building)
    RelativeLayout rlBuilding;
    @BindView(R.id.rl_unit)
    RelativeLayout rlUnit;
    @BindView(R.id.rl_room)
    RelativeLayout rlRoom;
    @BindView(R.id.rl_member)
    RelativeLayout rlMember;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_my_information);
        // Binding must come after setContentLayout, since the annotated rows are looked up in the
        // layout it sets.
        ButterKnife.bind(this);
        setTitleText("我的信息");
    }

    @OnClick({R.id.rl_village, R.id.rl_building, R.id.rl_unit, R.id.rl_room, R.id.rl_member, R.id.btn_commit})
    void onClick(View view) {
        switch (view.getId()) {
            // These four cases fall through to one route with no extras, so the opened page is not
            // told which row was tapped.
            case R.id.rl_village:
            case R.id.rl_building:
            case R.id.rl_unit:
            case R.id.rl_room:
                ARouter.getInstance().build("/mine/buildingUnitRoomActivity").navigation();
                break;
            case R.id.rl_member:
                ARouter.getInstance().build("/mine/addMemberActivity").navigation();
                break;
            case R.id.btn_commit:
                finish();
                break;
            default:
                break;
        }
    }
}
