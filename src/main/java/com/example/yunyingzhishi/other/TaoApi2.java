/*
 * Assembles the GET URL of a Taobao open-API router call. A caller puts the method and its own
 * parameters in a TreeMap. signedUrl adds the app key, adzone, format, version, sign method and
 * timestamp, then walks the map once in name order to build both the query string and the text
 * that is signed. The sign is appended last and is not part of the signed text.
 */
package com.example.yunyingzhishi.other;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the URL of a signed Taobao open-API search (taobao.tbk.dg.material.optional) for q.
 */
public class TaoApi2 {
    private static final String ROUTER = "http://gw.api.taobao.com/router/rest";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String ADZONE_ID = "YOUR_ADZONE_ID";

    public static String SendMsg(String q) throws IOException {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", "taobao.tbk.dg.material.optional");
        params.put("q", q);
        return signedUrl(params);
    }

    /**
     * Adds the common parameters and the md5 sign: the secret, then every name and value in name
     * order, then the secret again, hashed and written in upper-case hex.
     */
    static String signedUrl(TreeMap<String, String> params) throws IOException {
        params.put("app_key", APP_KEY);
        params.put("adzone_id", ADZONE_ID);
        params.put("format", "json");
        params.put("v", "2.0");
        params.put("sign_method", "md5");
        // Locale.CHINA sets only the format symbols; the time itself is in the device's default
        // time zone.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        StringBuilder text = new StringBuilder(APP_SECRET);
        StringBuilder url = new StringBuilder(ROUTER).append('?');
        // The TreeMap's name order keeps the signed text and the URL in step. The text signs raw
        // values while the URL carries encoded ones, so a space in q is signed as a space but sent
        // as '+'.
        for (Map.Entry<String, String> param : params.entrySet()) {
            text.append(param.getKey()).append(param.getValue());
            url.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
        }
        text.append(APP_SECRET);
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                // %02X keeps leading zeros and writes a negative byte unsigned, so each of the 16
                // digest bytes gives two digits: 32 characters in all.
                sign.append(String.format("%02X", b));
            }
            return url.append("sign=").append(sign).toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this branch is not expected; it surfaces as the
            // IOException the method already declares.
            throw new IOException(e);
        }
    }
}
