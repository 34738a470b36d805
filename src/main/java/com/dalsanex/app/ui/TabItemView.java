/*
 * One tab of the bottom bar: a vertical stack of an icon above a 12sp label, created by
 * MainFragment and restyled by it through applyState. The image passed to the constructor is only
 * the starting icon. applyState swaps in an icon picked by position from one of the five-entry
 * arrays, so the index it receives must be 0 to 4 and must follow the same order as the tabs.
 */
package com.dalsanex.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.lib.android.util.AppUtil;
import com.dalsanex.txmz.R;

class TabItemView extends LinearLayout {

    final MainFragment owner;

    int defaultBackground = Color.rgb(255, 255, 255);

    int highlightBackground = Color.rgb(235, 235, 235);

    /**
     * Each icon array has five entries in tab order, with home first and more last; applyState
     * reads them by tab position.
     */
    private int[] flcpIcons = new int[]{R.drawable.flcp_home, R.drawable.flcp_zs, R.drawable.flcp_kj,
            R.drawable.flcp_zx, R.drawable.flcp_me};

    private int[] flcpSelectedIcons = new int[]{R.drawable.flcp_s_home, R.drawable.flcp_s_zs, R.drawable.flcp_s_kj,
            R.drawable.flcp_s_zx, R.drawable.flcp_s_me};

    private int[] tabIcons = new int[]{R.drawable.tab_home, R.drawable.tab_zoushi, R.drawable.tab_kaijiang,
            R.drawable.tab_zj, R.drawable.tab_more};

    private int[] tabRedIcons = new int[]{R.drawable.tab_home_red, R.drawable.tab_zoushi_red, R.drawable.tab_kaijiang_red,
            R.drawable.tab_zj_red, R.drawable.tab_more_red};

    private int[] tabGreenIcons = new int[]{R.drawable.tab_home_green, R.drawable.tab_zoushi_green,
            R.drawable.tab_kaijiang_green, R.drawable.tab_zj_green, R.drawable.tab_more_green};

    /**
     * Key that MainFragment.selectTab switches on to pick which page to build and show.
     */
    String tabName;

    String label;

    ImageView icon;

    TextView labelView;

    private boolean selected;

    public TabItemView(MainFragment owner, Context context, String label, int imageResId, String tabName) {
        super(context);
        this.owner = owner;
        this.tabName = tabName;
        this.label = label;
        selected = false;
        setBackgroundColor(defaultBackground);
        setOrientation(LinearLayout.VERTICAL);
        // Sets 5dp of top padding and 1dp of bottom padding, converted to pixels; the icon below
        // is a fixed 25dp high and its width follows the image.
        setPadding(0, AppUtil.dip2px(context, 5.0F), 0, AppUtil.dip2px(context, 1.0F));
        icon = new ImageView(context);
        icon.setImageResource(imageResId);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                AppUtil.dip2px(context, 25.0F));
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(icon, iconParams);
        labelView = new TextView(context);
        labelView.setTextSize(12);

        labelView.setText(label);
        // The literals differ, so this test is always true and every label starts in red (200, 7,
        // 30), the same colour applyState uses for a selected tab.
        if (!"Android_gphqfx".equals("Android_txmz"))
            labelView.setTextColor(Color.rgb(200, 7, 30));
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(labelView, labelParams);
    }

    /**
     * state marks this tab as the chosen one, and index is its position in the row, used to pick
     * the icon. Because the literal tests below are false, a selected tab gets tabRedIcons with
     * red (200, 7, 30) text and an unselected tab gets tabIcons with grey (60, 60, 60) text. An
     * index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public void applyState(boolean state, int index) {
        selected = state;
        if (selected) {
            if ("Android_tbk".equals("Android_txmz")
                    || "Android_yx".equals("Android_txmz")
                    || "Android_zk".equals("Android_txmz")) {
                icon.setImageResource(flcpSelectedIcons[index]);
                labelView.setTextColor(Color.rgb(253, 67, 50));
            } else {
                if ("Android_jrng".equals("Android_txmz")) {
                    icon.setImageResource(tabGreenIcons[index]);
                    labelView.setTextColor(Color.rgb(45, 156, 30));
                } else {
                    icon.setImageResource(tabRedIcons[index]);
                    labelView.setTextColor(Color.rgb(200, 7, 30));
                }
            }
        } else {
            if ("Android_tbk".equals("Android_txmz")
                    || "Android_yx".equals("Android_txmz")
                    || "Android_zk".equals("Android_txmz")) {
                icon.setImageResource(flcpIcons[index]);
                labelView.setTextColor(Color.rgb(60, 60, 60));
            } else {
                icon.setImageResource(tabIcons[index]);
                labelView.setTextColor(Color.rgb(60, 60, 60));
            }
        }
    }

}
