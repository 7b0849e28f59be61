/*
 * In edit mode the form is filled from the entity and the presenter is given its province, city
 * and area; in add mode the delete button is hidden. The presenter holds the chosen region, which
 * save reads back after checking name, phone, region and detail in that order. The presenter also
 * loads the region tree that the pickers walk. The contact and location picks return through
 * onActivityResult under their own request codes. onSaveSuccess and onDeleteSuccess post the
 * change event and close the screen, while onSaveError leaves the form as it is.
 */
package com.fendaria.component.ui.mine.setting;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.fendaria.R;
import com.fendaria.address.presenter.AddressEditPresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.bus.event.AddressChangedEvent;
import com.fendaria.component.widget.SwitchButton;
import com.fendaria.component.widget.pickview.OptionsPickerView;
import com.fendaria.model.entity.AddressEntity;
import com.fendaria.model.entity.AddressParent;
import com.fendaria.model.entity.AddressProvince;
import com.fendaria.view.address.AddressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a delivery address, or edits and deletes the one passed by ManagerAddressActivity as the
 * extra "entity". The region is picked province, then city, then district from the bundled
 * region tree; the name and phone can come from a contact, and the detail from a nearby place
 * (LocationActivity). A saved or deleted address posts AddressChangedEvent so lists reload.
 */
@Route(path = "/mine/AddAddressActivity")
public class AddAddressActivity extends BaseActivity<AddressEditPresenter, AddressView> implements AddressView {

    /**
     * Request codes that onActivityResult uses to tell a contact pick from a location pick.
     */
    private static final int REQUEST_CONTACT = 1;
    private static final int REQUEST_LOCATION = 2;

    @BindView(R.id.address_link_name)
    EditText mEtName;
    @BindView(R.id.address_link_phone)
    EditText mEtPhone;
    @BindView(R.id.address_place)
    TextView mTxtPlace;
    @BindView(R.id.address_detail_place)
    EditText mEtDetailPlace;
    @BindView(R.id.address_notification)
    SwitchButton mSbButton;
    @BindView(R.id.address_save)
    TextView mTxtSave;
    @BindView(R.id.address_delete)
    TextView mTxtDelete;

    /**
     * The address being edited; null when a new one is added.
     */
    AddressEntity entity;

    @Override
    protected Class getPresenterClass() {
        return AddressEditPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return AddressView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_add_address);
        ButterKnife.bind(this);

        // An absent or unreadable extra gives null, and the screen then runs in add mode.
        entity = readEntity();
        if (entity == null) {
            setTitleText("新增收货地址");
            mTxtDelete.setVisibility(View.GONE);
        } else {
            setTitleText("编辑收货地址");
            mEtName.setText(entity.realname);
            mEtPhone.setText(entity.mobile);
            mEtDetailPlace.setText(entity.address);
            // The presenter is seeded with the stored region, so save passes even if no new region
            // is picked.
            presenter.set(entity.province, entity.city, entity.area);
            mTxtPlace.setText(joinRegion(entity.province, entity.city, entity.area));
            // "1" marks the default address; any other value leaves the switch off.
            mSbButton.setChecked("1".equals(entity.isdefault));
            mTxtDelete.setVisibility(View.VISIBLE);
        }
        mTxtSave.setOnClickListener(v -> save());
        // Reachable only in edit mode, because the button is gone when entity is null.
        mTxtDelete.setOnClickListener(v -> presenter.deleteAddress(entity.id));

        // Loads the region tree up front so the first tap on the region field can open the picker.
        presenter.getAllPlace();
    }

    /**
     * ManagerAddressActivity passes the row with withObject, which ARouter stores as JSON through
     * its SerializationService.
     */
    private AddressEntity readEntity() {
        String json = getIntent().getStringExtra("entity");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        // A missing service also leads to add mode.
        return service == null ? null : service.parseObject(json, AddressEntity.class);
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String detail = mEtDetailPlace.getText().toString().trim();
        // The checks run in this order and stop at the first empty field, so only one toast shows
        // at a time.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号码");
            return;
        }
        // The region counts as chosen once a province is set; city and area may still be empty.
        if (TextUtils.isEmpty(presenter.getProvince())) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showToast("请填写详细地址");
            return;
        }
        // A new address sends an empty id; the last argument is "1" or "0" taken from the default
        // switch.
        presenter.addAddress(entity == null ? "" : entity.id, name, phone, presenter.getProvince(),
                presenter.getCity(), presenter.getArea(), detail,
                joinRegion(presenter.getProvince(), presenter.getCity(), presenter.getArea()),
                mSbButton.isChecked() ? "1" : "0");
    }

    private static String joinRegion(String province, String city, String area) {
        // Joins the non-empty parts with single spaces: ("P", "C", "") gives "P C", and null parts
        // are skipped just like empty ones.
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{province, city, area}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    @OnClick({R.id.address_place, R.id.address_link_choose, R.id.address_to_location, R.id.address_to_location_iv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.address_place:
                pickProvince();
                break;
            case R.id.address_link_choose:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                try {
                    // Possibly no app answers ACTION_PICK for phone numbers; that failure becomes
                    // a toast instead of a crash.
                    startActivityForResult(intent, REQUEST_CONTACT);
                } catch (Exception e) {
                    showToast("无法打开通讯录");
                }
                break;
            case R.id.address_to_location:
            case R.id.address_to_location_iv:
                // Started for a result so the picked place comes back under REQUEST_LOCATION.
                ARouter.getInstance().build("/home/LocationActivity").navigation(this, REQUEST_LOCATION);
                break;
            default:
                break;
        }
    }

    /**
     * The region is chosen in three steps, each a one-column picker over the level below the
     * previous choice.
     */
    private void pickProvince() {
        AddressParent parent = presenter.getParent();
        // Without a loaded tree, the tap only asks for the tree again and opens no picker, so the
        // user has to tap again once it has loaded.
        if (parent == null || parent.provinces == null || parent.provinces.isEmpty()) {
            presenter.getAllPlace();
            return;
        }
        // In a one-column picker only the first option index matters; it is the province's
        // position in parent.provinces.
        OptionsPickerView picker = new OptionsPickerView.OptionsPickerBuilder(this,
                (p, unused2, unused3, v) -> pickCity(parent, p))
                .setTitleText("选择省份").build();
        picker.setPicker(parent.provinces);
        picker.show();
    }

    private void pickCity(AddressParent parent, int province) {
        // cities is indexed by province position. A province without a city list is chosen on its
        // own, with empty city and area.
        List<AddressProvince.AddressCity> cities = parent.cities == null || parent.cities.size() <= province
                ? null : parent.cities.get(province);
        if (cities == null || cities.isEmpty()) {
            chooseRegion(parent.provinces.get(province).name, "", "");
            return;
        }
        OptionsPickerView picker = new OptionsPickerView.OptionsPickerBuilder(this,
                (c, unused2, unused3, v) -> pickDistrict(parent, province, c))
                .setTitleText("选择城市").build();
        picker.setPicker(cities);
        picker.show();
    }

    private void pickDistrict(AddressParent parent, int province, int city) {
        String provinceName = parent.provinces.get(province).name;
        String cityName = parent.cities.get(province).get(city).name;
        // Every index is range-checked against dis before use; with no districts, the province and
        // city are chosen with an empty area.
        List<AddressProvince.AddressDis> districts = parent.dis == null || parent.dis.size() <= province
                || parent.dis.get(province) == null || parent.dis.get(province).size() <= city
                ? null : parent.dis.get(province).get(city);
        if (districts == null || districts.isEmpty()) {
            chooseRegion(provinceName, cityName, "");
            return;
        }
        // The province and city names are captured before the picker opens, so the lambda only has
        // to look up the district's name.
        OptionsPickerView picker = new OptionsPickerView.OptionsPickerBuilder(this,
                (d, unused2, unused3, v) -> chooseRegion(provinceName, cityName, districts.get(d).name))
                .setTitleText("选择区县").build();
        picker.setPicker(districts);
        picker.show();
    }

    private void chooseRegion(String province, String city, String area) {
        // Updates the presenter, which save reads, and the visible text together.
        presenter.set(province, city, area);
        mTxtPlace.setText(joinRegion(province, city, area));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty reply changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CONTACT) {
            fillContact(data.getData());
        } else if (requestCode == REQUEST_LOCATION) {
            PoiItem poi = data.getParcelableExtra("entity");
            // The region is replaced only when the place has a province name, while the detail is
            // set either way. Snippet "X Rd" with title "Y Tower" gives "X RdY Tower", joined
            // without a space; an empty snippet leaves just the title.
            if (poi != null) {
                if (!TextUtils.isEmpty(poi.getProvinceName())) {
                    chooseRegion(poi.getProvinceName(), poi.getCityName(), poi.getAdName());
                }
                mEtDetailPlace.setText(TextUtils.isEmpty(poi.getSnippet())
                        ? poi.getTitle() : poi.getSnippet() + poi.getTitle());
            }
        }
    }

    /**
     * Fills the name and phone from the picked contact's phone row.
     */
    private void fillContact(Uri uri) {
        // A result without a data URI fills in nothing.
        if (uri == null) {
            return;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The resource form closes the cursor on every path, and a null cursor is allowed there.
        // Index 0 is the name and 1 the number, in the order listed in columns.
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                mEtName.setText(cursor.getString(0));
                // For "+86 138-0013-8000", stripping non-digits gives "8613800138000". The leading
                // 86 is then dropped only because 11 digits starting with 1 follow it, leaving
                // "13800138000"; "861234" keeps its 86.
                String number = cursor.getString(1);
                // Numbers come formatted, such as "138 0013 8000" or "+86 138-0013-8000".
                mEtPhone.setText(number == null ? "" : number.replaceAll("[^0-9]", "").replaceFirst("^86(?=1\\d{10}$)", ""));
            }
        } catch (Exception e) {
            // Any failure of the query, including a denied contacts permission, ends in this
            // toast.
            showToast("读取联系人失败");
        }
    }

    @Override
    public void onSaveSuccess() {
        // Posted before finish, so lists listening for it reload while this screen closes.
        EventBus.getDefault().post(new AddressChangedEvent());
        finish();
    }

    /**
     * The form keeps what was entered, so the user can try again.
     */
    @Override
    public void onSaveError() {
    }

    @Override
    public void onDeleteSuccess() {
        EventBus.getDefault().post(new AddressChangedEvent());
        finish();
    }
}
