package com.fendaria.common.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Addresses of the shop server and the form bodies sent to it.
 */
public class NetUtils {

    /**
     * System property that names the shop server, e.g. {@code http://127.0.0.1:8080/}.
     */
    public static final String BASE_URL_PROPERTY = "fendaria.base.url";

    /**
     * Used when the property is not set: the shop server on this device.
     */
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    /**
     * System property that names WeChat's OAuth server, e.g. {@code http://127.0.0.1:8080/}.
     */
    public static final String WX_API_URL_PROPERTY = "fendaria.wechat.url";

    /**
     * Used when that property is not set: WeChat's own OAuth server.
     */
    public static final String DEFAULT_WX_API_URL = "https://api.weixin.qq.com/";

    /**
     * Folder of the server that relative image paths are resolved against.
     */
    private static final String IMAGE_DIR = "attachment/";

    /**
     * Scheme, host and path prefix of the shop server, always ending with "/". Read on every call,
     * so a changed setting takes effect at once.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Scheme and host of WeChat's OAuth server (the code-for-token and user-info calls), always
     * ending with "/". Read on every call, as {@link #getBaseUrl()}.
     */
    public static String getWxApiUrl() {
        String url = System.getProperty(WX_API_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_WX_API_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Prefix for image paths that the server gives without a host.
     */
    public static String getBaseImgUrlPre() {
        return getBaseUrl() + IMAGE_DIR;
    }

    /**
     * The parameters as an application/x-www-form-urlencoded body, e.g. {@code openid=a&page=1}.
     * A null value is sent as an empty one.
     */
    public static String encrypt(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return body.toString();
    }

    /**
     * As {@link #encrypt(Map)}, followed by the list as an array parameter:
     * {@code key[]=v1&key[]=v2}. A null or empty list adds nothing.
     */
    public static String encrypt(Map<String, String> params, String key, List<String> values) {
        StringBuilder body = new StringBuilder(encrypt(params));
        if (values != null) {
            for (String value : values) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(encode(key)).append("[]=").append(encode(value));
            }
        }
        return body.toString();
    }

    /**
     * The installed version code, or 0 when it can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed version name, or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
