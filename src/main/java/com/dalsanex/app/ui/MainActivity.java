package com.dalsanex.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The main screen: shows MainFragment.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainFragment()).commit();
        }
    }
}
