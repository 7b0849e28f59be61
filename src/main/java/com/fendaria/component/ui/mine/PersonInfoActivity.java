/*
 * Shows a user's profile and lets each row be edited. A tap opens a dialog, the date picker or a
 * photo chooser. The chosen value goes straight into the presenter and the row's text view, then
 * presenter.handleAlter gets that value in its own argument slot with a code from "1" to "4". The
 * presenter answers through showUser, updateUser and onUpdateUserFailed. An avatar change passes a
 * permission check, the PhotoPicker, compression on an I/O thread and then handleAlter with the
 * compressed file's path. initData must build the date picker and the PhotoPicker before any click
 * or activity result can reach them.
 */
package com.fendaria.component.ui.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.config.AppConfig;
import com.fendaria.component.beans.ComponentBeans;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.compress.ImageCompressor;
import com.fendaria.component.widget.photo.OnPhotoResultListener;
import com.fendaria.component.widget.photo.PhotoPicker;
import com.fendaria.component.widget.pickview.TimePickerView;
import com.fendaria.contract.PermissionView;
import com.fendaria.model.bean.User;
import com.fendaria.presenter4.PersonInfoPresenter;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.PermissionUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/PersonInfoActivity")
public class PersonInfoActivity extends BaseActivity<PersonInfoPresenter, PermissionView> implements PermissionView {
    /**
     * ButterKnife.bind in initData fills these fields, and the generated binding's unbind sets
     * them back to null.
     */
    @BindView(R.id.tv_personal_account)
    TextView mTxtAccount;
    @BindView(R.id.tv_personal_nickname)
    TextView mTxtNickname;
    @BindView(R.id.tv_personal_sex)
    TextView mTxtSex;
    @BindView(R.id.tv_personal_birth)
    TextView mTxtBirth;
    @BindView(R.id.iv_personal_head)
    CircleImageView mHead;

    /**
     * Built once by initBirthPicker during initData; showBirthPicker only shows this same instance
     * again.
     */
    TimePickerView timePicker;

    /**
     * One instance both opens the camera or gallery and reads the result in onActivityResult, so
     * it must outlive the trip to the other activity.
     */
    PhotoPicker photoPicker;

    @Override
    protected Class getPresenterClass() {
        return PersonInfoPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PermissionView.class;
    }

    @Override
    protected void initData() {
        // The layout has to be in place before ButterKnife.bind, which looks up the bound ids
        // inside it.
        setContentLayout(R.layout.activity_person_info);
        setTitleRes(R.string.person_info_title);
        ButterKnife.bind(this);
        initBirthPicker();
        photoPicker = new PhotoPicker(this);
        // The first load goes through onRetry, so the first load and any retry the base class
        // starts make the same presenter call.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getPersonInfo();
    }

    @OnClick({
            R.id.layout_personal_head,
            R.id.ll_personal_nickname,
            R.id.ll_personal_sex,
            R.id.ll_personal_birth
    })
    void click(View view) {
        // Only the four ids listed in @OnClick are wired to this method, so no other view id
        // arrives here.
        switch (view.getId()) {
            case R.id.ll_personal_nickname:
                showNicknameDialog();
                break;
            case R.id.ll_personal_sex:
                showSexChooser();
                break;
            case R.id.ll_personal_birth:
                showBirthPicker();
                break;
            // The head row opens the photo-source chooser, which is what showPhotoChooser does
            // here.
            case R.id.layout_personal_head:
                showPhotoChooser();
                break;
        }
    }

    /**
     * A new SimpleDateFormat is made on each call, and the pattern pads month and day; for
     * example, 5 March 1990 becomes "1990-03-05".
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showBirthPicker() {
        timePicker.show();
    }

    void showPhotoChooser() {
        // Entry 0 of choose_picture leads to the camera and entry 1 to the gallery; this depends
        // on the order that onPhotoChoice checks.
        final String[] strings = getResources().getStringArray(R.array.choose_picture);
        DialogHelper.showRadioDialog(this, "", strings, choice -> onPhotoChoice(strings, choice));
    }

    private void onPhotoChoice(String[] strings, String choice) {
        // The choice is matched by its text against the array. Any entry other than the first two
        // does nothing, and the array needs at least two entries.
        if (strings[0].equals(choice)) {
            checkCameraPermission();
        } else if (strings[1].equals(choice)) {
            checkStoragePermission();
        }
    }

    /**
     * The check has three outcomes. With the permissions held, the app folders are made and the
     * camera opens. "Turned down" shows the settings dialog. "Turned down and don't ask" requests
     * the permissions again with code 1.
     */
    private void checkCameraPermission() {
        PermissionUtils.checkMorePermissions(this, permissionsWithCamera,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        beforePickPhoto();
                        photoPicker.openCamera(true);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        finishLoadMore();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        // Request code 1 ties this request to the camera branch of
                        // onRequestPermissionsResult.
                        PermissionUtils.requestMorePermissions(PersonInfoActivity.this, permissionsWithCamera, 1);
                    }
                });
    }

    /**
     * Works like checkCameraPermission, but for storage permissions and the gallery, with request
     * code 2.
     */
    private void checkStoragePermission() {
        PermissionUtils.checkMorePermissions(this, storagePermissions,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        beforePickPhoto();
                        photoPicker.openGallery(true);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        finishLoadMore();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.requestMorePermissions(PersonInfoActivity.this, storagePermissions, 2);
                    }
                });
    }

    /**
     * The app's folders are made again once storage is granted, since onCreate may have run
     * without that permission.
     */
    private void beforePickPhoto() {
        createAppDirs();
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * On confirm it sends the user to the app's system settings page, where a refused permission
     * can be granted by hand; cancel only closes the dialog.
     */
    void finishLoadMore() {
        DialogHelper.showConfirmCancelDialog(this, "权限申请", getResources().getString(R.string.need_write_tips), "确定", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionUtils.toAppSetting(PersonInfoActivity.this);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1 and 2 come from the two check methods. Here both refusal outcomes show the
        // settings dialog and neither one requests again, so a refused request does not start a
        // new one.
        switch (requestCode) {
            case 1:
                PermissionUtils.onRequestMorePermissionsResult(this, permissionsWithCamera, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        beforePickPhoto();
                        photoPicker.openCamera(true);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        finishLoadMore();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        finishLoadMore();
                    }
                });
                break;

            case 2:
                PermissionUtils.onRequestMorePermissionsResult(this, storagePermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        beforePickPhoto();
                        photoPicker.openGallery(true);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        finishLoadMore();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        finishLoadMore();
                    }
                });
                break;
        }
        // The base class gets the result after this handling, for every request code including
        // ones not listed above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUpdateUserFailed() {
        showToast("修改失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the picker together with its request and result codes,
        // whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.handleActivityResult(requestCode, resultCode, data, new OnPhotoResultListener() {
            @Override
            public void onPhotoResult(String photoPath, boolean compressed) {
                super.onPhotoResult(photoPath, compressed);
                // This progress dialog is dismissed on each path of uploadAvatar: success, a
                // stream failure, or an exception thrown while the chain is built.
                showProgressDialog();
                uploadAvatar(photoPath);
            }
        });
    }

    void uploadAvatar(String path) {
        try {
            // The path is emitted once, compressImage runs on the I/O scheduler and its File comes
            // back on the main thread. Errors inside the stream go to the subscriber; the catch
            // below only covers failures while the chain is built or subscribed.
            Flowable.just(path)
                    .observeOn(Schedulers.io())
                    .map(PersonInfoActivity.this::compressImage)// 压缩
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new AbSubscriber() {
                        @Override
                        public void OnSuccess(Object o) {
                            handleAvatarFile((File) o);
                        }

                        @Override
                        public void OnFail(ApiException e) {
                            dismissProgressDialog();
                            showToast("上传失败");
                        }

                        public void handleAvatarFile(File file) {
                            dismissProgressDialog();
                            com.squareup.picasso.Picasso.with(PersonInfoActivity.this)
                                    .load("file://" + file.getAbsolutePath())
                                    .into(mHead);
                            presenter.handleAlter("", file.getAbsolutePath(), "", "", "1");
                        }

                        @Override
                        public void OnCompleted() {

                        }
                    });
        } catch (Exception e) {
            dismissProgressDialog();
            showToast("上传失败");
        }
    }

    /**
     * The compressor writes into AppConfig.CACHE_DIR. get() returns a list, and only its first
     * item is used because one path was loaded; any exception goes on to the Rx stream.
     */
    private File compressImage(String path) throws Exception {
        return (File) ImageCompressor.with(this)
                .setTargetDir(AppConfig.CACHE_DIR)
                .load(path)
                .get()
                .get(0);
    }

    @Override
    public void showUser(User user) {
        // The mobile number is shown through turn2Star and the gender code through fixSex, while
        // birthdays is shown as stored.
        mTxtAccount.setText(FixValues.turn2Star(user.mobile));
        mTxtNickname.setText(user.nickname);
        mTxtSex.setText(FixValues.fixSex(user.gender));
        mTxtBirth.setText(user.birthdays);
        HImageLoader.displayHead(this, user.avatar, mHead);
    }

    @Override
    public void updateUser(User user) {
        // Posts the updated user on EventBus so that other subscribers can refresh; this screen's
        // own rows were already updated before the request.
        EventBus.getDefault().post(new ComponentBeans.UserCarrier(user));
        showToast("修改成功");
    }

    void showSexChooser() {
        // Index 0 sends "0", index 1 sends "1" and any other choice sends "2" and shows sex[2], so
        // choose_sex needs three entries.
        final String[] sex = getResources().getStringArray(R.array.choose_sex);
        DialogHelper.showRadioDialog(this, getResources().getString(R.string.choose_sex_title), sex, choice -> onSexChoice(sex, choice));
    }

    private void onSexChoice(String[] sex, String choice) {
        if (sex[0].equals(choice)) {
            presenter.setGender("0");
            mTxtSex.setText(sex[0]);
        } else if (sex[1].equals(choice)) {
            presenter.setGender("1");
            mTxtSex.setText(sex[1]);
        } else {
            presenter.setGender("2");
            mTxtSex.setText(sex[2]);
        }
        // The gender is read back from the presenter, so the third slot carries the value that was
        // just set, with code "3".
        presenter.handleAlter("", "", presenter.getGender(), "", "3");
    }

    private void showNicknameDialog() {
        // The dialog starts from the presenter's current user nickname; the other arguments,
        // including 1, are passed as given.
        DialogHelper.showEditNicknameDialog(this, presenter.getUser().nickname, "修改昵称", "请输入昵称", "请输入昵称", 1, nickname -> updateNickname(nickname));
    }

    /**
     * The presenter and the text view change before the server answers. onUpdateUserFailed only
     * shows a toast and does not restore the old nickname.
     */
    private void updateNickname(String nickname) {
        presenter.setNickname(nickname);
        mTxtNickname.setText(nickname);
        presenter.handleAlter(nickname, "", "", "", "2");
    }

    /**
     * 初始化生日选择器
     */
    private void initBirthPicker() {
        // selectedDate and endDate are both the current moment, so the picker opens on today and
        // cannot go past it. The start is 1 January 1920, because month 0 is January in Calendar.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1920, 0, 1);
        // On confirm the date is formatted as yyyy-MM-dd, stored in the presenter, shown in the
        // row and sent in the fourth slot with code "4".
        TimePickerView.TimePickerBuilder builder = new TimePickerView.TimePickerBuilder(this, (date, v) -> {
            presenter.setBirthday(formatDate(date));
            mTxtBirth.setText(formatDate(date));
            presenter.handleAlter("", "", "", formatDate(date), "4");
        });
        builder
                .setTypes(new boolean[]{true, true, true, false, false, false})
                .setContentSize(15)
                .setTitleSize(18)
                .setTitleText("选择日期")
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.common_color_blue))
                .setCancelColor(0xFF000000)
                .setOutSideCancelable(true)
                .setCyclic(true)
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCenterLabelOnly(false)
                .setDialogMode(false)
        ;
        // The picker is built once from the configured builder and kept for showBirthPicker.
        timePicker = new TimePickerView(builder);
    }
}
