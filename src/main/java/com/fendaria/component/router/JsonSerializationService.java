/*
 * Registers with ARouter under /service/json to turn objects into JSON and back, using the shared
 * Gson from GsonUtils. init must run before any conversion, because gson stays null until then.
 */
package com.fendaria.component.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.fendaria.utils.GsonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json的解析,使用Gson
 **/
@Route(path = "/service/json")
public class JsonSerializationService implements SerializationService {

    private Gson gson;

    @Override
    public <T> T json2Object(String s, Class<T> clazz) {
        return gson.fromJson(s, clazz);
    }

    @Override
    public String object2Json(Object o) {
        return gson.toJson(o);
    }

    @Override
    public <T> T parseObject(String s, Type type) {
        // The Type overload handles generic targets such as a List of beans, which a Class alone
        // cannot describe.
        return gson.fromJson(s,type);
    }

    @Override
    public void init(Context context) {
        gson = GsonUtils.getInstance();
    }
}
