package com.example.yunyingzhishi.other;

import java.io.IOException;
import java.util.TreeMap;

/**
 * Builds the URL of a signed Taobao open-API request for one page of a material list
 * (taobao.tbk.dg.optimus.material).
 */
public class TaoApi3 {
    public static String SendMsg(String materialId, String pageNo) throws IOException {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", "taobao.tbk.dg.optimus.material");
        params.put("material_id", materialId);
        params.put("page_no", pageNo);
        return TaoApi2.signedUrl(params);
    }
}
