/*
 * Binds LanguageItem rows into a list: each row gets the item's flag drawable and name, and only
 * the row whose position equals selectedPosition gets the selected colour, while every other row
 * is transparent. setSelectedPosition only stores the position, so the caller must refresh the
 * list for the highlight to move.
 */
package com.renlelix.mynameringtone;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each voice's flag and name, and highlights the row at the selected position.
 */
public class LanguageAdapter extends ArrayAdapter<LanguageItem> {
	int rowLayout;
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	int selectedPosition = -1;

	public LanguageAdapter(Context context, int rowLayout, ArrayList<LanguageItem> items) {
		super(context, rowLayout, items);
		this.rowLayout = rowLayout;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		}
		LanguageItem item = getItem(position);
		((ImageView) convertView.findViewById(R.id.flag)).setImageResource(item.getImage());
		((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
		// The background is set on every bind, including to transparent, because a recycled row
		// may still carry the highlight from another position.
		convertView.setBackgroundColor(position == selectedPosition
				? ContextCompat.getColor(getContext(), R.color.selected_row) : Color.TRANSPARENT);
		return convertView;
	}
}
