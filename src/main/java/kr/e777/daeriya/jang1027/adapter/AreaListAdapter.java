/*
 * Renders the area names as single-line cells through ArrayAdapter and colours only the cell at
 * the index given at construction, leaving every other cell transparent.
 */
package kr.e777.daeriya.jang1027.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

// The area grid's cells; the chosen area is marked
public class AreaListAdapter extends ArrayAdapter<String> {
    private final int selected;

    public AreaListAdapter(Context context, ArrayList<String> areaName, int selected) {
        super(context, android.R.layout.simple_list_item_1, areaName);
        this.selected = selected;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view = super.getView(i, convertView, parent);
        // Every cell is painted, transparent ones included, because a recycled convertView may
        // still carry the highlight; a selected outside the list's positions, such as -1,
        // highlights nothing.
        view.setBackgroundColor(i == selected ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
        return view;
    }
}
