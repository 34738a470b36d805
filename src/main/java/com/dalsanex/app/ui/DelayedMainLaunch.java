package com.dalsanex.app.ui;

/**
 * Posted by the splash: when it runs, the splash opens the main screen if it has focus.
 */
class DelayedMainLaunch implements Runnable {

    final SplashScreenActivity owner;

    public DelayedMainLaunch(SplashScreenActivity owner) {
        this.owner = owner;
    }

    public void run() {
        owner.jumpToMainIfFocused();
    }
}
