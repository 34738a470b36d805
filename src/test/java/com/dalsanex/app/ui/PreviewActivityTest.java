package com.dalsanex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.txmz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    ListAdapter adapterFor(Intent intent) {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        return ((ListView) preview.findViewById(R.id.previewList)).getAdapter();
    }

    @Test
    public void itemsShowAsDisabledRows() {
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        for (String module : new String[]{"A", "B"}) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("moduleText", module);
            item.put("value", module + "1 " + module + "2");
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        ListAdapter adapter = adapterFor(intent.putExtra("items", items));

        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, null);
        assertEquals("[B] 已选:", ((TextView) row.findViewById(R.id.indexTitle)).getText().toString());
        assertEquals("B1 B2", ((TextView) row.findViewById(R.id.chosen)).getText().toString());
        assertFalse(adapter.isEnabled(0));
    }

    @Test
    public void noItemsShowAnEmptyList() {
        assertEquals(0, adapterFor(new Intent()).getCount());
    }
}
