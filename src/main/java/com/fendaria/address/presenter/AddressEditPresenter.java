/*
 * Drives the address edit screen: it loads the region tree into parent, saves an address as a new
 * or updated record, and deletes one by id. Each request puts its fields and the session openid
 * into a map and encodes it with NetUtils.encrypt as a form-urlencoded body. Each subscription is
 * bound to the activity's DESTROY event, so no callback reaches a destroyed view. Every request
 * shows the progress dialog first and dismisses it in both the success and failure callbacks. The
 * getters and set hold values the view picks between calls.
 */
package com.fendaria.address.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.address.AddressView;
import com.fendaria.model.CommonModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AddressParent;
import com.fendaria.model.user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressEditPresenter implements BasePresenter {
    AddressView mView;
    CommonModel commonModel;
    /**
     * Region data from the last successful getAllPlace. It stays null until one succeeds, so
     * getParent can return null.
     */
    AddressParent parent;
    /**
     * Default flag kept for the view, 0 until setIsdefault runs. addAddress sends its own
     * isdefault argument, not this field.
     */
    int isdefault=0;
    ShopRepository model;

    public AddressParent getParent() {
        return parent;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * Picked region names, held for the view through set and the getters. addAddress takes the
     * values it sends as arguments.
     */
    String province,city,area;
    public void set(String province,String city,String area){
        this.province=province;
        this.city=city;
        this.area=area;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public AddressEditPresenter(AddressView view){
        mView=view;
        commonModel=new CommonModel();

        model =new ShopRepository();
    }
    /**
     * A null or empty id makes this an add, and any other id an update. The same request is sent
     * either way, and id only picks which toast follows. fullAddress goes under the areas key and
     * address under the address key.
     */
    public void addAddress(String id,String realName, String phone, String province
            , String city, String area, String address, String fullAddress,String isdefault){
        if (model==null)model=   new ShopRepository();
        mView.showProgressDialog();
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("realname",realName);
        map.put("mobile",phone);
        map.put("province",province);
        map.put("city",city);
        map.put("area",area);
        map.put("address",address);
        map.put("areas",fullAddress);
        map.put("openid", UserSession.getUser().openId);
        map.put("isdefault",isdefault);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));
        model.submitAddress(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean)o);
            }

            public void handleResponse(ResponseBean entity) {
                mView.dismissProgressDialog();

                // onSaveSuccess runs before the toast. The toast text depends on id, captured from
                // the method's argument: an empty id gets the add message and any other id the
                // update message.
                mView.onSaveSuccess();
                if(TextUtils.isEmpty(id))mView.showToast("添加成功");
                  else mView.showToast("修改成功");

            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
               mView.onSaveError();
                if(TextUtils.isEmpty(id))mView.showToast("添加失败，请稍后尝试");
                else mView.showToast("修改失败，请稍后尝试");
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
    public void getAllPlace(){
        mView.showProgressDialog();
        commonModel.getProvinces().compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((AddressParent)o);
            }

            public void handleResponse(AddressParent entity) {
                mView.dismissProgressDialog();
                // parent is stored before showContentView, so the view can already read it through
                // getParent while it renders.
                parent=entity;

                mView.showContentView();


            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
                // showContentView is also called on failure so the view leaves its loading state.
                // parent keeps its earlier value, which is null on a first attempt.
                mView.showContentView();
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
    /**
     * Deletes the address with this id for the session user. On failure only a toast is shown and
     * onDeleteSuccess is not called, so the view keeps the address.
     */
    public void deleteAddress(String id){
        if (model==null)model=   new ShopRepository();
        mView.showProgressDialog();
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("openid",UserSession.getUser().openId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));
        model.deleteAddress(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean)o);
            }

            public void handleResponse(ResponseBean entity) {
                mView.dismissProgressDialog();
              mView.onDeleteSuccess();
              mView.showToast("删除成功");
            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
               mView.showToast("删除失败，请稍后尝试");
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
