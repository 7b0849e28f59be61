// Stand-in for the Baidu wallet SDK's BaseRequest, which is not served by any registry. The base of
// the wallet's request beans. request() sends the bean to the wallet server that WalletConfig names
// and parses its JSON answer; with no server set (the default) the callback hears a failure.
package com.baidu.wallet.core.beans;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.wallet.core.utils.JsonUtils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to the wallet server, or a request bean kept in RequestCache. Requests that go to the
 * server override the method, parameters, timeout and address.
 */
public abstract class BaseRequest {

    protected Context context;
    private ResultCallback callback;

    public BaseRequest() {
    }

    public BaseRequest(Context context) {
        this.context = context;
    }

    /**
     * 0 for GET.
     */
    public int getMethod() {
        return 0;
    }

    public List<NameValuePair> getParams() {
        return new ArrayList<>();
    }

    /**
     * In milliseconds; 0 for the default.
     */
    public int getTimeout() {
        return 0;
    }

    public String getUrl() {
        return "";
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the request as a GET with the parameters in the query, off the main thread, and parses
     * the JSON answer into the response class. The callback is told on the main thread: the parsed
     * response, or a failure when there is no server address, the server can't be reached, does
     * not answer 200 or answers with something else than that JSON.
     */
    public void request(final Class<?> responseClass) {
        if (TextUtils.isEmpty(getUrl())) {
            answer(null, "无法连接钱包服务器");
            return;
        }
        Uri.Builder uri = Uri.parse(getUrl()).buildUpon();
        for (NameValuePair param : getParams()) {
            uri.appendQueryParameter(param.getName(), param.getValue());
        }
        final String url = uri.build().toString();
        final int timeout = getTimeout() > 0 ? getTimeout() : 15000;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object response = null;
                try {
                    response = JsonUtils.fromJson(fetch(url, timeout), responseClass);
                } catch (Exception e) {
                    // no answer, or not the response's JSON: the request failed
                }
                answer(response, "无法连接钱包服务器");
            }
        }, "wallet-request").start();
    }

    private static String fetch(String url, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Tells the callback on the main thread: success with the response, or failure with the message
     * when there is none.
     */
    private void answer(final Object response, final String failure) {
        if (callback == null) {
            return;
        }
        final ResultCallback target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    target.onSuccess(0, response, "");
                } else {
                    target.onFailure(0, -1, failure);
                }
            }
        });
    }
}
