package com.dalsanex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dalsanex.txmz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String QUERY = "?from=android_app&os=android&appVersion=1.0&appName=Android_txmz";

    static final int RED = 0xFFC8071E;

    static final int[] PAGES = {R.id.home, R.id.hangQing, R.id.tools, R.id.ziXun, R.id.userCenter};

    MainActivity main;

    TabItemView tab(int index) {
        return (TabItemView) ((LinearLayout) main.findViewById(R.id.MainUiTabHead)).getChildAt(index);
    }

    String pageUrl(int id) {
        return shadowOf((WebView) ((ViewGroup) main.findViewById(id)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void mainScreenShowsFiveTabsAndHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] labels = {"首页", "分类", "爆款", "消息", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], tab(i).labelView.getText().toString());
        }
        assertEquals("http://localhost:8080" + QUERY, pageUrl(R.id.home));
        assertEquals(View.GONE, main.findViewById(R.id.titleBar).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.settingImgButton).getVisibility());
    }

    @Test
    public void eachTabLoadsItsPageOnceAndHighlightsOnlyItself() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] paths = {"", "/fenlei.html", "/sj.html", "/zhekou.html", "/user.html"};
        for (int selected = 1; selected < 5; selected++) {
            tab(selected).performClick();
            assertEquals("http://localhost:8080" + paths[selected] + QUERY, pageUrl(PAGES[selected]));
            for (int i = 0; i < 5; i++) {
                // Pages not yet built stay empty and are left as they are.
                if (i <= selected) {
                    assertEquals(i == selected ? View.VISIBLE : View.INVISIBLE,
                            main.findViewById(PAGES[i]).getVisibility());
                }
                assertEquals(i == selected, tab(i).labelView.getCurrentTextColor() == RED);
            }
            assertEquals(View.VISIBLE, main.findViewById(R.id.titleBar).getVisibility());
            assertEquals(selected == 4 ? View.VISIBLE : View.INVISIBLE,
                    main.findViewById(R.id.settingImgButton).getVisibility());
        }
        // A page that the user moved on in keeps its place when its tab is chosen again.
        ((WebView) ((ViewGroup) main.findViewById(R.id.hangQing)).getChildAt(0)).loadUrl("http://localhost:8080/item");
        tab(1).performClick();
        assertEquals("http://localhost:8080/item", pageUrl(R.id.hangQing));
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.hangQing)).getChildCount());
    }

    @Test
    public void offlineTabWarnsAndBuildsItsPageOnceOnline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("当前网络不可用！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.home)).getChildCount());

        shadowOf(manager).setActiveNetworkInfo(online);
        tab(0).performClick();
        assertEquals("http://localhost:8080" + QUERY, pageUrl(R.id.home));
    }

    @Test
    public void settingsButtonLoadsSettingsPageIntoMyPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(4).performClick();
        main.findViewById(R.id.settingImgButton).performClick();
        assertEquals("http://localhost:8080/setting.html" + QUERY, pageUrl(R.id.userCenter));
    }
}
