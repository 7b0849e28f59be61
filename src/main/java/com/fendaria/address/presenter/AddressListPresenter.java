/*
 * Loads the session user's address list and hands it to the view, falling back to the empty state
 * when the request or the parsing fails. The request body carries only the openid, encoded by
 * NetUtils.encrypt. The subscription is bound to the activity's DESTROY event.
 */
package com.fendaria.address.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.address.AddressView2;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AddressList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressListPresenter implements BasePresenter {
    AddressView2 mView;
    ShopRepository model;

    public AddressListPresenter(AddressView2 view) {
        mView = view;
        model = new ShopRepository();
    }

    public void loadAddress(int page) {
        if (model == null) model = new ShopRepository();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));
        model.getAddressList(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean entity) {
                try {
                    // entity.data is turned back into JSON and parsed as AddressList, so the
                    // loosely typed payload becomes the typed class. A malformed payload throws
                    // here, and a null parse result throws at list.list. The catch below then
                    // shows the empty state.
                    String json = GsonUtils.getInstance().toJson(entity.data);
                    AddressList list = GsonUtils.getInstance().fromJson(json, AddressList.class);
                    mView.showAddresses(list.list);
                    mView.showContentView();
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showStatus(3);
                    mView.showEmpty();

                }
            }

            @Override
            public void OnFail(ApiException e) {
                // A request failure ends in the same empty state with status 3 as a parse failure.
                mView.showEmpty();
                mView.showStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
