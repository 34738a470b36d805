package com.dalsanex.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dalsanex.txmz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of the choices passed in the "items" extra, a list of maps with "moduleText" and
 * "value".
 */
public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_preview);
        List items = (List) getIntent().getSerializableExtra("items");
        if (items == null) {
            items = new ArrayList();
        }
        ListView listView = findViewById(R.id.previewList);
        listView.setAdapter(new PreviewAdapter(this, this, items));
    }
}
