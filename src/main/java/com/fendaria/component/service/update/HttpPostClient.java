/*
 * Sends a body-less POST with a token header and returns the whole response body as one string, or
 * null on any error. Lines are joined without their line breaks, so a multi-line reply comes back
 * concatenated. The reader, stream and connection are released in finally on both paths.
 */
package com.fendaria.component.service.update;

import android.os.Build;

import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Post 方式向服务器发出HTTP请求
 */
public class HttpPostClient {

    /**
     * 构建post方式请求对象
     *
     * @param url       URL地址
     * @return 响应内容，出错时为null
     */
    public static String httpPost(final String url) {
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader br = null;
        String result = null;
        try {
            URL urlPost = new URL(url);
            connection = (HttpURLConnection) urlPost.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded; charset=" + "utf-8");
            connection.addRequestProperty("token", "YOUR_API_TOKEN");
            // On API 14 to 18 the connection is marked close instead of kept alive.
            if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 19)
                connection.setRequestProperty("Connection", "close");
            is = connection.getInputStream();
            // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
            br = new BufferedReader(new InputStreamReader(is));
            StringBuilder result1 = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                result1.append(line);
            }
            result = result1.toString();
        } catch (Exception e) {
            e.printStackTrace();
            KLog.d("HttpUpdateRequest", "http post error");
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(is);
            if (connection != null)
                connection.disconnect();
        }
        return result;
    }
}
