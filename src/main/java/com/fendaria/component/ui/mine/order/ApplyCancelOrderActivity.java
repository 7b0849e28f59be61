/*
 * Screen for asking to cancel an order: it prefills the contact name and phone from the session
 * user, lets the user pick a reason and sends the request through CancelPresenter. initData sets
 * the layout, binds views, injects orderId, adds a submit label to the title bar and then calls
 * onRetry, which asks the presenter for reasons. The reason picker is built on first tap, from the
 * presenter's titles or, when those are null or empty, from a local string array. A pick stores a
 * reason id in the presenter through findTypeId, and submit validates before calling
 * presenter.cancel.
 */
package com.fendaria.component.ui.mine.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.component.widget.pickview.OptionsPickerView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.model.user.UserSession;
import com.fendaria.model.entity.VideoTagEntity;
import com.fendaria.presenter.order.CancelPresenter;
import com.fendaria.view.order.ApplyCancelOrderView;

import java.util.Arrays;
import java.util.List;

@Route(path = "/mine/ApplyCancelOrderActivity")
public class ApplyCancelOrderActivity extends BaseActivity<CancelPresenter, ApplyCancelOrderView> implements ApplyCancelOrderView {

    @BindView(R.id.apply_cancel_phone)
    EditText mEditPhone;
    @BindView(R.id.apply_cancel_name)
    EditText mEditName;
    @BindView(R.id.apply_cancel_reason_txt)
    TextView mTxtReason;

    private OptionsPickerView pickerView;

    @Autowired(name = "orderId")
    String orderId;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_apply_cancel_order);
        // Binding follows setContentLayout because each required view is looked up by id and a
        // missing id throws.
        ButterKnife.bind(this);
        setTitleText("申请取消订单");
        // orderId must be injected before submit can send it.
        ARouter.getInstance().inject(this);
        initSubmitButton();
        // onRetry doubles as the first load, so a retry repeats the reason request and the
        // prefill.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getReason();
        // Only a prefill; the user may edit both fields before submitting.
        mEditName.setText(UserSession.getUser().nickname);
        mEditPhone.setText(UserSession.getUser().mobile);
    }

    private void initSubmitButton() {
       // rightContainer belongs to BaseActivity; its text slot is made visible and reused as the
       // submit button.
       TextView textView = rightContainer.findViewById(R.id.base_right_word);
        textView.setVisibility(View.VISIBLE);
        textView.setText("提交");
        textView.setTextColor(getResources().getColor(R.color.common_color_black));
        textView.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        submit();
    }

    private void submit() {
        // This is the id that onPickerSelected last passed to setType, or the presenter's own
        // value if nothing was picked yet.
        String reason = presenter.getType();
        String name = mEditName.getText().toString().trim();
        String phone = mEditPhone.getText().toString().trim();
        // Checks run as phone, then name, then reason, so only the first failure shows a toast;
        // with a bad phone and a blank name, only the phone message appears.
        if (!presenter.checkPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入退款联系人");
            return;
        }
        // An empty id and findTypeId's not-found value "-1" both count as no reason chosen.
        if (!TextUtils.isEmpty(reason) && !"-1".equalsIgnoreCase(reason)) {
            presenter.cancel(orderId, reason, name, phone);
        } else {
            showToast("请选择取消原因");
        }
    }

    @Override
    protected Class getPresenterClass() {
        return CancelPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ApplyCancelOrderView.class;
    }

    // Id of the reason with this title, or its index in the local list; "-1" if not found.
    String findTypeId(String type) {
        List<String> types = presenter.getTypeList();
        // type must not be null, since equalsIgnoreCase is called on it. In the local case the
        // array index is the id: a match on the third entry returns "2".
        if (types == null || types.size() == 0) {
            String[] typesArr = getResources().getStringArray(R.array.choose_feed_back);
            for (int i = 0; i < typesArr.length; i++) {
                if (type.equalsIgnoreCase(typesArr[i])) {
                    return String.valueOf(i);
                }
            }
        } else {
            // Titles shown come from getTypeList, but ids are looked up in getTypeListP; the first
            // entry whose title matches, ignoring case, wins.
            List<VideoTagEntity> videoTagEntities = presenter.getTypeListP();
            for (VideoTagEntity videoTagEntity : videoTagEntities) {
                if (type.equalsIgnoreCase(videoTagEntity.title)) {
                    return videoTagEntity.id;
                }
            }
        }
        return "-1";
    }

    private void initPicker() {
        List origins;
        // Same null-or-empty test as findTypeId, so the titles shown and the ids looked up come
        // from the same source.
        if (presenter.getTypeList() == null || presenter.getTypeList().size() == 0) {
            origins = Arrays.asList(getResources().getStringArray(R.array.choose_feed_back));
        } else {
            origins = presenter.getTypeList();
        }
        // The source list is chosen only here; chooseReason reuses the cached picker and never
        // rebuilds it.
        pickerView = new OptionsPickerView.OptionsPickerBuilder(this,
                (options1, option2, options3, v) -> onPickerSelected(origins, options1, option2, options3, v))
                .setTitleText("")
                .build();

        pickerView.setPicker(origins);
    }

    private void onPickerSelected(List origins, int options1, int option2, int options3, View v) {
        // Only the first column index is used, and it indexes the same list the picker shows:
        // index 1 stores findTypeId of origins.get(1) and shows that title.
        presenter.setType(findTypeId((String) origins.get(options1)));
        mTxtReason.setText((CharSequence) origins.get(options1));
    }

    @OnClick(R.id.apply_cancel_reason)
    void chooseReason() {
        // The picker is built lazily on the first tap.
        if (pickerView == null) {
            initPicker();
        }
        pickerView.show();
    }

    @Override
    public void onCancelSuccess() {
        showToast("已接收到您的取消申请，请耐心等待");
        // Closing the screen after a successful request keeps the same order from being submitted
        // again from here.
        ApplyCancelOrderActivity.this.finish();
    }
}
