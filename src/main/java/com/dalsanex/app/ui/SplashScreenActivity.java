/*
 * Splash screen that records the package name and version code in the shared ApiConfig, copies the
 * cjcpzs.db database into the app's databases directory, sets the splash look, prepares and runs a
 * StartupTask, and posts DelayedMainLaunch to run after 1000 ms. jumpToMainIfFocused opens
 * MainActivity; if the window has no focus on the first try, it waits for onRestart to try again.
 * onPause and onResume forward to StatService.
 */
package com.dalsanex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dalsanex.cjcpzs.config.ApiConfig;
import com.dalsanex.cjcpzs.startup.StartupTask;
import com.dalsanex.lib.android.util.AppUtil;
import com.dalsanex.txmz.R;

public class SplashScreenActivity extends Activity {
    /**
     * Becomes true once a launch attempt was deferred for lack of focus, and stays true.
     */
    public boolean focusRetried = false;

    // 窗口没有焦点时先记下，等到onRestart时再跳转
    void jumpToMainIfFocused() {
        Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
        // Only the first unfocused call defers: unfocused, false, so set true and return; a later
        // call launches even without focus.
        if (!this.hasWindowFocus() && !focusRetried) {
            focusRetried = true;
            return;
        }
        // finish removes the splash, so pressing back in MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_splashscreen);

        // 为API添加客户端参数
        ApiConfig.clientParams.put("packageName", this.getPackageName());
        ApiConfig.versionCode = AppUtil.getPackageInfo(this).versionCode;

        // The path is set before copyDatabase because it is the copy target.
        ApiConfig.databaseDir = "/data/data/" + this.getPackageName() + "/databases";
        AppUtil.copyDatabase(this, ApiConfig.databaseDir, "cjcpzs.db",
                false);
        TextView slogan = this.findViewById(R.id.slogan);
        // 版权信息
        TextView copyright = this.findViewById(R.id.copyright);

        if ("Android_tbk".equals("Android_txmz")) {
            slogan.setVisibility(View.INVISIBLE);
            copyright.setVisibility(View.INVISIBLE);
        } else if ("Android_zk".equals("Android_txmz")) {
            this.findViewById(R.id.splash_bg).setBackgroundResource(
                    R.drawable.splash_txmz);
            slogan.setVisibility(View.INVISIBLE);
            copyright.setVisibility(View.INVISIBLE);
        }
        else if ("Android_yx".equals("Android_txmz")) {
        	this.findViewById(R.id.splash_bg).setBackgroundResource(
        			R.drawable.splash_txmz);
        	slogan.setVisibility(View.INVISIBLE);
        	copyright.setVisibility(View.INVISIBLE);
        }
        else if ("Android_txmz".equals("Android_txmz")) {
            this.findViewById(R.id.splash_bg).setBackgroundResource(
                    R.drawable.splash_txmz);
            slogan.setVisibility(View.INVISIBLE);
            copyright.setVisibility(View.INVISIBLE);
        }

        StartupTask startTask = new StartupTask(this);
        startTask.prepare();

        new Handler().postDelayed(new DelayedMainLaunch(this), 1000);

        startTask.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Retries only a deferred launch.
        if (this.focusRetried)
            this.jumpToMainIfFocused();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
