package com.dalsanex.cjcpzs.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogUtil {

    /**
     * A loading dialog, not yet shown.
     */
    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        return dialog;
    }
}
