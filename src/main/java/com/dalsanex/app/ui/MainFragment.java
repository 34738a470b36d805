/*
 * Builds a five-tab bottom bar and switches between tab pages, each of which is a WebPageView
 * loaded from a path under ApiConfig.getBaseUrl(). onCreateView describes each tab as a map of
 * tabName, label text and icon, turns each map into a TabItemView in tabHead, then clicks the
 * first tab so the home page loads straight away. selectTab is where every switch happens: it
 * restyles all tabs through TabItemView.applyState, hides the other tabs' pages, and builds the
 * chosen tab's page on first use, keeping it in that tab's view tag. The tab order in tabHead must
 * match the icon arrays in TabItemView, because applyState indexes them by child position.
 */
package com.dalsanex.app.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsanex.lib.android.util.AppUtil;
import com.dalsanex.cjcpzs.ui.view.WebPageView;
import com.dalsanex.cjcpzs.config.ApiConfig;
import com.dalsanex.cjcpzs.util.DialogUtil;
import com.dalsanex.cjcpzs.util.NetworkUtil;
import com.dalsanex.txmz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainFragment extends Fragment {
    /**
     * Inflated layout; selectTab finds the title bar, settings button and page containers in it,
     * so it must be set before the first tab is selected.
     */
    private View rootView;

    /**
     * Row that holds the TabItemView children; a child's position here is the index that selectTab
     * passes to applyState.
     */
    LinearLayout tabHead;

    private FrameLayout tabBody;

    TextView tabTitle;

    /**
     * 进度条
     */
    ProgressDialog progressDialog;

    private final Handler handler = new MainHandler(this);

    Handler uiHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.l_fragment_main, container,
                false);

        // 界面组件默认绑定值
        tabTitle = rootView.findViewById(R.id.tabTitle);
        tabHead = rootView.findViewById(R.id.MainUiTabHead);
        tabBody = rootView.findViewById(R.id.MainUiTabBody);

        progressDialog = DialogUtil.createProgressDialog(getActivity());

        // Each tab map carries tabName (the key selectTab switches on), img (a drawable id) and
        // text (the label).
        Map<String, Object> home = new HashMap<String, Object>();
        home.put("tabName", "home");
        home.put("img", R.drawable.tab_home_red);
        home.put("text", "首页");

        Map<String, Object> hangQing = new HashMap<String, Object>();
        hangQing.put("tabName", "hangQing");
        hangQing.put("img", R.drawable.tab_zoushi_red);
        // Both sides are fixed literals that differ, so this test and the next are false and the
        // label becomes 分类; the tools and me chains below also fall through to their else
        // branches, giving 爆款 and 我的.
        if ("Android_gphqfx".equals("Android_txmz")) {
            hangQing.put("text", "行情分析");
        } else if ("Android_gprmxg".equals("Android_txmz")) {
            hangQing.put("text", "行情");
        } else {
            hangQing.put("text", "分类");
        }

        Map<String, Object> tools = new HashMap<String, Object>();
        tools.put("tabName", "tools");
        tools.put("img", R.drawable.tab_kaijiang_red);
        if ("Android_gphqfx".equals("Android_txmz")) {
            tools.put("text", "助手");
        } else if ("Android_dxgs".equals("Android_txmz") || "Android_gpdxgs".equals("Android_txmz")) {
            tools.put("text", "工具箱");
        } else if ("Android_gprmxg".equals("Android_txmz")) {
            tools.put("text", "智能工具");
        } else if ("Android_gpxgq".equals("Android_txmz")) {
            tools.put("text", "功能");
        } else {
            tools.put("text", "爆款");
        }

        Map<String, Object> ziXun = new HashMap<String, Object>();
        ziXun.put("tabName", "ziXun");
        ziXun.put("img", R.drawable.tab_zj_red);
        ziXun.put("text", "消息");

        Map<String, Object> gongJu = new HashMap<String, Object>();
        gongJu.put("tabName", "gongJu");
        gongJu.put("img", R.drawable.tab_found_red);
        gongJu.put("text", "助手");

        Map<String, Object> me = new HashMap<String, Object>();
        // The tabName is "more"; selectTab shows the settings button only for this value and sends
        // it to the user centre page.
        me.put("tabName", "more");
        me.put("img", R.drawable.tab_more_red);
        if ("Android_gphqfx".equals("Android_txmz")) {
            me.put("text", "我的");
        } else if ("Android_dxgs".equals("Android_txmz")) {
            me.put("text", "用户中心");
        } else if ("Android_gprmxg".equals("Android_txmz")) {
            me.put("text", "更多");
        } else {
            me.put("text", "我的");
        }

        tabHead.setBackgroundColor(Color.rgb(235, 235, 235));

        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        // False for the same reason, so the red icons set above stay as the initial images;
        // applyState replaces every tab's icon as soon as the first tab is clicked below.
        if ("Android_gphqfx".equals("Android_txmz")) {
            home.put("img", R.drawable.tab_home);
            hangQing.put("img", R.drawable.tab_zoushi);
            tools.put("img", R.drawable.tab_kaijiang);
            ziXun.put("img", R.drawable.tab_zj);
            gongJu.put("img", R.drawable.tab_found);
            me.put("img", R.drawable.tab_more);
        }
        // The add order fixes the tab order and must stay home, hangQing, tools, ziXun, more so
        // that it lines up with the five-entry icon arrays in TabItemView.
        items.add(home);
        items.add(hangQing);
        items.add(tools);
        items.add(ziXun);
        items.add(me);

        // The bound of 5 assumes exactly five items; a shorter list would make items.get throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            Map<String, Object> item = items.get(i);
            TabItemView tabItem = new TabItemView(this, getActivity(), item.get("text").toString(),
                    (Integer) item.get("img"), item.get("tabName").toString());
            // Zero width with weight 1 splits the row into equal parts, one for each tab.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            tabItem.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (view instanceof TabItemView) {
                        selectTab((TabItemView) view);
                    }
                }

            });
            tabHead.addView(tabItem, layoutParams);
        }
        // The click runs selectTab before the view is returned, so the home page starts loading
        // inside onCreateView; if the network check fails there, no page is built until the user
        // taps a tab again.
        tabHead.getChildAt(0).performClick();

        return rootView;
    }

    /**
     * A page is linked to its tab through the tab's tag: null means it has not been built yet.
     * After the first successful selection the tag holds the container, so later selections only
     * change visibility and never reload the WebView.
     */
    private void selectTab(TabItemView tabView) {
        // 隐藏全部tab页面
        for (int i = 0; i < tabHead.getChildCount(); i++) {
            final TabItemView itemView = (TabItemView) tabHead.getChildAt(i);
            // Each child is restyled with its own position as the index; only the tapped one gets
            // the selected look.
            itemView.applyState(itemView == tabView, i);
            // The chosen tab's page is not hidden here, so a page that is already showing stays
            // visible even if the network check below returns early.
            if (itemView != tabView) {
                final Object tag = itemView.getTag();
                if (tag != null) {
                    ((View) tag).setVisibility(View.INVISIBLE);
                }
            }
        }

        // This check comes after restyling and hiding. When offline, the tapped tab looks selected
        // but no page is built or shown for it, and the title bar and settings button keep their
        // previous state.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "当前网络不可用！", Toast.LENGTH_SHORT).show();
            return;
        }

        final String tabName = tabView.tabName;
        final ImageView imgButton = rootView.findViewById(R.id.settingImgButton);
        // The settings button is shown only on the "more" tab and gets a new listener each time
        // that tab is selected.
        if ("more".equals(tabName)) {
            imgButton.setVisibility(View.VISIBLE);
            imgButton.setOnClickListener(new SettingsClickListener(MainFragment.this));
        } else {
            imgButton.setVisibility(View.INVISIBLE);
        }
        // 设置顶部栏
        final RelativeLayout header = rootView.findViewById(R.id.titleBar);
        // The home page hides the title bar with GONE, so the bar takes no space there; every
        // other tab shows it.
        if ("home".equals(tabName)) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
        }
        // 显示对应的tab页面
        if ("home".equals(tabName)) {
            // The cast expects the tag to be either null or the LinearLayout stored below.
            LinearLayout indexPage = (LinearLayout) tabView.getTag();
            if (indexPage == null) {
                indexPage = rootView.findViewById(R.id.home);
                WebView indexWebView = new WebPageView(getActivity());
                // With base URL B and versionName 1.0 this loads
                // B?from=android_app&os=android&appVersion=1.0&appName=Android_txmz; the other
                // tabs put a page path such as /fenlei.html in front of the query.
                indexWebView.loadUrl(ApiConfig.getBaseUrl()
                        + "?from=android_app&os=android&appVersion="
                        + AppUtil.getPackageInfo(getActivity()).versionName + "&appName=" + "Android_txmz");
                // The new WebView is attached only when the container is empty, so a container
                // that already has a child keeps it and no second page is stacked inside it.
                if (indexPage.getChildCount() == 0) {
                    indexPage.addView(indexWebView);
                }
                // Stores the container as the tag; the null test above then skips building on
                // every later selection.
                tabView.setTag(indexPage);
            }
            indexPage.setVisibility(View.VISIBLE);
        } else if ("hangQing".equals(tabName)) {
            LinearLayout hangQingPage = (LinearLayout) tabView.getTag();
            if (hangQingPage == null) {
                hangQingPage = rootView.findViewById(R.id.hangQing);
                WebView hangQingWebView = new WebPageView(getActivity());
                hangQingWebView.loadUrl(ApiConfig.getBaseUrl()
                        + "/fenlei.html"
                        + "?from=android_app&os=android&appVersion="
                        + AppUtil.getPackageInfo(getActivity()).versionName + "&appName=" + "Android_txmz");
                if (hangQingPage.getChildCount() == 0) {
                    hangQingPage.addView(hangQingWebView);
                }
                tabView.setTag(hangQingPage);
            }
            hangQingPage.setVisibility(View.VISIBLE);
        } else if ("tools".equals(tabName)) {
            LinearLayout toolsPage = (LinearLayout) tabView.getTag();
            if (toolsPage == null) {
                toolsPage = rootView.findViewById(R.id.tools);
                WebView toolsWebView = new WebPageView(getActivity());
                toolsWebView.loadUrl(ApiConfig.getBaseUrl()
                        + "/sj.html"
                        + "?from=android_app&os=android&appVersion="
                        + AppUtil.getPackageInfo(getActivity()).versionName + "&appName=" + "Android_txmz");
                if (toolsPage.getChildCount() == 0) {
                    toolsPage.addView(toolsWebView);
                }
                tabView.setTag(toolsPage);
            }
            toolsPage.setVisibility(View.VISIBLE);
        } else if ("ziXun".equals(tabName)) {
            LinearLayout ziXunPage = (LinearLayout) tabView.getTag();
            if (ziXunPage == null) {
                ziXunPage = rootView.findViewById(R.id.ziXun);
                WebView ziXunWebView = new WebPageView(getActivity());
                ziXunWebView.loadUrl(ApiConfig.getBaseUrl()
                        + "/zhekou.html"
                        + "?from=android_app&os=android&appVersion="
                        + AppUtil.getPackageInfo(getActivity()).versionName + "&appName=" + "Android_txmz");
                if (ziXunPage.getChildCount() == 0) {
                    ziXunPage.addView(ziXunWebView);
                }
                tabView.setTag(ziXunPage);
            }
            ziXunPage.setVisibility(View.VISIBLE);
        } else {
            // Handles "more" and any other unmatched tabName by showing the user centre page.
            LinearLayout mePage = (LinearLayout) tabView.getTag();
            if (mePage == null) {
                mePage = rootView.findViewById(R.id.userCenter);
                WebView meWebView = new WebPageView(getActivity());
                meWebView.loadUrl(ApiConfig.getBaseUrl()
                        + "/user.html"
                        + "?from=android_app&os=android&appVersion="
                        + AppUtil.getPackageInfo(getActivity()).versionName + "&appName=" + "Android_txmz");
                if (mePage.getChildCount() == 0) {
                    mePage.addView(meWebView);
                }
                tabView.setTag(mePage);
            }
            mePage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a toast only for a null response; any non-null response is ignored.
     */
    private void showNetworkError(JSONObject response) {
        if (response == null)
            Toast.makeText(getActivity(), "网络不给力！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
