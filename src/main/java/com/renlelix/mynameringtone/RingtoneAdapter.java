/*
 * Binds RingtoneItem rows into a list, writing only each item's name into the row's name view; the
 * item's path is kept but not shown.
 */
package com.renlelix.mynameringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each saved ringtone by its file name.
 */
public class RingtoneAdapter extends ArrayAdapter<RingtoneItem> {
    int rowLayout;

    public RingtoneAdapter(Context context, int rowLayout, ArrayList<RingtoneItem> items) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in; a recycled row just has its
        // text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getName());
        return convertView;
    }
}
