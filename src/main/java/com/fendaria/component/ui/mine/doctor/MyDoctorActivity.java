/*
 * Shows the 我的问诊 screen: after binding, it loads the avatar of UserSession's user into the round
 * header image. Taps on the six entry rows show a placeholder toast, and a tap on my_doctor_to
 * launches a WeChat mini program page.
 */
package com.fendaria.component.ui.mine.doctor;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.wechat.WeChatHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.view.doctor.DoctorView;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter.consult.DoctorPresenter;

/**
 * 我的问诊
 */
@Route(path = "/mine/MyDoctorActivity")
public class MyDoctorActivity extends BaseActivity<DoctorPresenter, DoctorView> implements DoctorView {

    @BindView(R.id.my_doctor_head_img)
    CircleImageView mHeadImage;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_my_doctor);
        ButterKnife.bind(this);

        hideTitleLine();
        setTitleText("我的问诊");

        onRetry();
    }

    @Override
    public void onRetry() {
        // Retrying only reloads the avatar; this screen sends no presenter request.
        loadAvatar();
    }

    private void loadAvatar() {
        HImageLoader.displayHead(this, UserSession.getUser().avatar, mHeadImage);
    }

    @Override
    protected Class getPresenterClass() {
        return DoctorPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return DoctorView.class;
    }

    /**
     * The empty override does not call super, so whatever BaseActivity does in initStatusView is
     * skipped for this screen.
     */
    @Override
    protected void initStatusView() {
    }

    @OnClick({R.id.my_doctor_head_img, R.id.my_doctor1, R.id.my_doctor2, R.id.my_doctor3, R.id.my_doctor4, R.id.my_doctor5, R.id.my_doctor6, R.id.my_doctor_to})
    void click(View view) {
        // my_doctor_head_img is bound to this handler but has no case, so tapping the avatar does
        // nothing. The six numbered rows share one branch.
        switch (view.getId()) {
            case R.id.my_doctor1:
            case R.id.my_doctor2:
            case R.id.my_doctor3:
            case R.id.my_doctor4:
            case R.id.my_doctor5:
            case R.id.my_doctor6:
                showToast("暂无数据");
                break;
            case R.id.my_doctor_to: //启动小程序
                WeChatHelper.getInstance().launchMiniProgram(
                        "YOUR_MINI_PROGRAM_ID",
                        "pages/index/main");
                break;
        }
    }
}
