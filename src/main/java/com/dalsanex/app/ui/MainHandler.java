package com.dalsanex.app.ui;

import android.os.Handler;

/**
 * The main screen's handler; it keeps its fragment.
 */
class MainHandler extends Handler {

    final MainFragment owner;

    public MainHandler(MainFragment owner) {
        this.owner = owner;
    }
}
