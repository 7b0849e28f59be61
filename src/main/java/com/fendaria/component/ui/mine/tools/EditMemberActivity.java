/*
 * Shows the member edit form, where tapping the identity row opens a one-column picker and the
 * chosen option is written into the identity text field. The save and delete buttons only show a
 * toast. The picker is built once in initData and reused on each tap.
 */
package com.fendaria.component.ui.mine.tools;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.pickview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/editMemberActivity")
public class EditMemberActivity extends BaseActivity {

    @BindView(R.id.et_select_type)
    EditText etSelectType;
    @BindView(R.id.ll_member_identity)
    LinearLayout llMemberIdentity;
    @BindView(R.id.btn_delete_member)
    Button btnDeleteMember;
    @BindView(R.id.btn_commit_edit)
    Button btnCommitEdit;

    /**
     * Built by initOptionsPicker; null only if that build has not run, which the click handler
     * checks before showing it.
     */
    private OptionsPickerView pickerView;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_member_edit);
        ButterKnife.bind(this);
        setTitleRes(R.string.edit_member);
        showContentView();
        initOptionsPicker();
    }

    @OnClick({R.id.btn_commit_edit, R.id.btn_delete_member, R.id.ll_member_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_edit:
                showToast("保存修改");
                break;
            case R.id.btn_delete_member:
                showToast("删除成员");
                break;
            case R.id.ll_member_identity:
                if (pickerView == null) {
                    initOptionsPicker();
                }
                pickerView.show();
                break;
        }
    }

    private void initOptionsPicker() {
        //选项picker
        final List<String> options = new ArrayList<>();
        // The picker reports a chosen position, which the listener looks up in this same list. The
        // list given to setPicker and the one read in the listener must therefore stay identical,
        // in the same order.
        options.add("父母");
        options.add("子女");
        options.add("亲人");
        options.add("朋友");
        options.add("租客");
        options.add("其他");
        pickerView = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Clears the hint so it does not show alongside the chosen text; options1 is the
                // index in the first column, the only column given data.
                etSelectType.setHint("");
                etSelectType.setText(options.get(options1));
            }
        }).setTitleText(getResources().getString(R.string.select_identity_type))
                .setTitleColor(getResources().getColor(R.color.common_color_black))
                .setSubmitText(getResources().getString(R.string.member_ok))
                .build();
        pickerView.setPicker(options);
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
