/*
 * List adapter that shows each scanned network as a row with its SSID and security type, reusing
 * the row views the ListView passes back. It keeps a reference to the caller's list, so the rows
 * follow that list's contents.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NetworkListAdapter extends BaseAdapter  {
    Context context = null;
    ArrayList<StringPair> items = new ArrayList<StringPair>();
    LayoutInflater inflater;

    public NetworkListAdapter(ArrayList<StringPair> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, which matches how the click handlers index the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A recycled row is reused as it is and only its two texts are overwritten; a new row is
        // inflated without a parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_item, null);
            context = convertView.getContext();

        }


    String ssid =items.get(position).getFirst();
    String type =items.get(position).getSecond();
    ((TextView)convertView.findViewById(R.id.ssid)).setText(ssid);
    ((TextView)convertView.findViewById(R.id.security)).setText(type);
    return convertView;
}

}
