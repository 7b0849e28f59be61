/*
 * Reads building, room and unit strings from the launching intent's extras, with absent keys
 * defaulting to an empty string, and records the last non-empty one in lastNonEmpty. The content
 * view is shown only when the intent carries extras.
 */
package com.fendaria.component.ui.mine.tools;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

@Route(path = "/mine/buildingUnitRoomActivity")
public class BuildingUnitRoomActivity extends BaseActivity {
    String building;
    String unit;
    String room;
    String lastNonEmpty;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_building_unit_room);
        ButterKnife.bind(this);
        readExtras();
    }

    public void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras all four fields stay null and showContentView is never called.
        if (extras != null) {
            building = extras.getString("building", "");
            room = extras.getString("room", "");
            unit = extras.getString("unit", "");
            // Argument order decides the winner: for building "A", room "" and unit "3",
            // lastNonEmpty ends as "3".
            keepLastNonEmpty(building, room, unit);
            keepLastNonEmpty(lastNonEmpty);
            showContentView();
        }
    }

    /**
     * Each non-empty argument overwrites the field, so the result is the last non-empty value in
     * argument order; if every argument is null or empty, the previous value is kept.
     */
    public void keepLastNonEmpty(String... strs) {
        for (String s : strs)
            if (!TextUtils.isEmpty(s))
                lastNonEmpty = s;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
