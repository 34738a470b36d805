package com.dalsanex.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalsanex.cjcpzs.config.ApiConfig;
import com.dalsanex.lib.android.util.AppUtil;
import com.dalsanex.txmz.R;

/**
 * The settings button on the 我的 tab: loads the settings page into that tab's web view.
 */
class SettingsClickListener implements View.OnClickListener {

    final MainFragment owner;

    public SettingsClickListener(MainFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        ViewGroup mePage = owner.getView().findViewById(R.id.userCenter);
        WebView meWebView = (WebView) mePage.getChildAt(0);
        meWebView.loadUrl(ApiConfig.getBaseUrl()
                + "/setting.html"
                + "?from=android_app&os=android&appVersion="
                + AppUtil.getPackageInfo(owner.getActivity()).versionName + "&appName=" + "Android_txmz");
    }
}
