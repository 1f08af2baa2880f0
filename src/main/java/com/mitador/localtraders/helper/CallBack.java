/*
 * Single-method callback receiving a response body as a String, as used by
 * WebApiHelper.callPostApi in SettingFragment.
 */
package com.mitador.localtraders.helper;

public interface CallBack {
    void onResponse(String responseString);
}
