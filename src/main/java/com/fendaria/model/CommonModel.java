/*
 * Wraps the app's shared server calls as Flowables of ResponseBean: about-us text, two upload
 * tokens, an SMS code and registration. Each builds its URL from NetUtils.getBaseUrl() plus a
 * query whose r parameter picks the server route, then composes RxSchedulerHelper.io_main() and
 * handleResultErr(). getProvinces is the one local source: it reads the bundled city.json, and
 * loadAddresses turns that flat list into three parallel lists of provinces, cities and districts
 * held in one AddressParent.
 */
package com.fendaria.model;

import com.fendaria.MApplication;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AddressBean;
import com.fendaria.model.entity.AddressParent;
import com.fendaria.model.entity.AddressProvince;
import com.fendaria.utils.GetPlaceUtil;
import com.fendaria.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class CommonModel {
    public Flowable<ResponseBean> getAboutUs() {
        return RetrofitManager.getSingleton().Apiservice()
                .aboutUs(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=common.aboutus")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Both token calls use the same getToken service method with the caller's pin; only the r
     * route differs, qiniu.getToken here and qiniu.getVideoToken below.
     */
    public Flowable<ResponseBean> getQiniuToken(String pin) {
        return RetrofitManager.getSingleton().Apiservice()
                .getToken(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?&i=6&c=entry&m=ewei_shopv2&do=mobile&r=qiniu.getToken",pin)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> getVideoToken(String pin) {
        return RetrofitManager.getSingleton().Apiservice()
                .getToken(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=qiniu.getVideoToken",pin)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<AddressParent> getProvinces() {
        // Nothing is read until subscription. loadAddresses runs inside create, and any exception
        // it throws reaches the subscriber as an error. BUFFER holds the emitted value until the
        // subscriber requests it.
        return Flowable.<AddressParent>create(this::loadAddresses, BackpressureStrategy.BUFFER)
                .compose(RxSchedulerHelper.io_main());
    }

    // Builds the province / city / district hierarchy from the bundled city.json
    private void loadAddresses(FlowableEmitter emitter) throws Exception {
        GetPlaceUtil placeUtil = new GetPlaceUtil();
        String more = placeUtil.getJson(MApplication.getContext(), "city.json");
        List<AddressBean> addressBeans = parseAddressJson(more);
        List<AddressProvince> addressProvinces = new ArrayList<>();
        List<List<AddressProvince.AddressCity>> addressCities = new ArrayList<>();
        List<List<List<AddressProvince.AddressDis>>> dis4= new ArrayList<>();
        // Every province and every city triggers a full rescan of the list, so the work grows with
        // the square of the entry count. The output keeps the order of city.json.
        for (int i = 0; i < addressBeans.size(); i++) {
            AddressBean addressBean = addressBeans.get(i);
            AddressProvince province = new AddressProvince();
            // Only entries with pid "0" become provinces. The literal-first equals also accepts a
            // null pid without throwing.
            if ("0".equals(addressBean.pid)) {
                province.pid = addressBean.pid;
                province.id = addressBean.id;
                province.name = addressBean.name;
                province.lng = addressBean.lng;
                province.lat = addressBean.lat;
                province.first = addressBean.first;
                List<AddressProvince.AddressCity> cities = new ArrayList<>();
                List<List<AddressProvince.AddressDis>> dis3= new ArrayList<>();
                for (int q = 0; q < addressBeans.size(); q++) {
                    AddressBean addressBean1 = addressBeans.get(q);
                    AddressProvince.AddressCity city = new AddressProvince.AddressCity();
                    if (province.id.equals(addressBean1.pid)) {
                        city.pid = addressBean1.pid;
                        city.id = addressBean1.id;
                        city.name = addressBean1.name;
                        city.lng = addressBean1.lng;
                        city.lat = addressBean1.lat;
                        city.first = addressBean1.first;
                        cities.add(city);
                        List<AddressProvince.AddressDis> dis = new ArrayList<>();
                        for (int w = 0; w < addressBeans.size(); w++) {
                            AddressBean addressBean2= addressBeans.get(w);
                            AddressProvince.AddressDis cities2 = new AddressProvince.AddressDis();
                            // Districts copy pid, id, name, lng and lat, but not first.
                            if (addressBean2.pid.equals(city.id)) {
                                cities2.pid = addressBean2.pid;
                                cities2.id = addressBean2.id;
                                cities2.name = addressBean2.name;
                                cities2.lng = addressBean2.lng;
                                cities2.lat = addressBean2.lat;
                                dis.add(cities2);
                            }
                        }
                            // One district list is added for each city, even an empty one, so dis3
                            // stays index-aligned with cities.
                            dis3.add(dis);

                    }
                }
                dis4.add(dis3);
                addressCities.add(cities);
                addressProvinces.add(province);
            }
        }
        // The three lists are parallel: provinces.get(i), cities.get(i) and dis.get(i) belong to
        // the same province, and dis.get(i).get(j) holds the districts of its j-th city. For
        // example, entries A(id 1, pid 0), B(id 2, pid 1) and C(id 3, pid 2) give provinces [A],
        // cities [[B]] and dis [[[C]]].
        AddressParent parent=new AddressParent();
        parent.provinces = addressProvinces;
        parent.cities = addressCities;
        parent.dis = dis4;
        emitter.onNext(parent);
    }

    /**
     * Parses city.json text into a flat list of AddressBean with the shared Gson instance. If
     * parsing throws, the stack trace is printed and the empty list created first is returned, so
     * the caller gets an empty list instead of an exception.
     */
    public ArrayList<AddressBean> parseAddressJson(String result) {//Gson 解析
        ArrayList<AddressBean> addressBeans = new ArrayList<>();
        try {
            Gson gson = GsonUtils.getInstance();
            addressBeans = gson.fromJson(result, new TypeToken<List<AddressBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressBeans;
    }

    /**
     * The caller builds the request body, which is posted through the generic common service
     * method. sendCode and register differ only in the r route.
     */
    public Flowable<ResponseBean> sendCode(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.sendcodes&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> register(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.registers&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
}
