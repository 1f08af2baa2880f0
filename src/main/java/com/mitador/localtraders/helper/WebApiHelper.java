package com.mitador.localtraders.helper;

import android.app.ProgressDialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Server calls through one shared loopj client. The answer body goes to CallBack.onResponse on
 * the calling (main) thread, on success and on failure alike; a failure with no body passes null.
 */
public class WebApiHelper {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Form POST; loopj sends it multipart when params hold files.
     */
    public static void callPostApi(Context context, String url, RequestParams params, boolean showLoader, CallBack callBack) {
        client.post(context, url, params, new ResponseHandler(context, showLoader, callBack));
    }

    /**
     * GET; the query string is already part of url.
     */
    public static void callGetApi(Context context, String url, boolean showLoader, CallBack callBack) {
        client.get(context, url, new ResponseHandler(context, showLoader, callBack));
    }

    /**
     * Shows a ProgressDialog while the call runs when showLoader is true.
     */
    private static class ResponseHandler extends TextHttpResponseHandler {
        private final CallBack callBack;
        private ProgressDialog progressDialog;

        ResponseHandler(Context context, boolean showLoader, CallBack callBack) {
            this.callBack = callBack;
            if (showLoader) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            hideLoader();
            callBack.onResponse(responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            hideLoader();
            callBack.onResponse(responseString);
        }

        private void hideLoader() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
