/*
 * Read-only list adapter that shows each item map as a row reading "[moduleText] 已选:" with the
 * item's value below it.
 */
package com.dalsanex.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanex.txmz.R;

import java.util.List;
import java.util.Map;

class PreviewAdapter extends BaseAdapter {

    private Context context;

    /**
     * Untyped list of maps; each map must hold a String under moduleText and a CharSequence under
     * value, or the casts in getView throw ClassCastException.
     */
    private List items;

    final PreviewActivity activity;

    public PreviewAdapter(PreviewActivity activity, Context context, List items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every row is disabled, so rows cannot be selected and taps on them fire no item clicks.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.l_preview_item,
                null);

        Map item = (Map) items.get(position);

        TextView title = convertView.findViewById(R.id.indexTitle);
        // For moduleText "A" the title reads "[A] 已选:"; if the key is missing, string
        // concatenation prints "[null] 已选:".
        title.setText("[" + (String) item.get("moduleText") + "] 已选:");

        TextView chosen = convertView.findViewById(R.id.chosen);
        chosen.setText((CharSequence) item.get("value"));

        return convertView;
    }

}
