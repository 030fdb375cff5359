package kr.e777.daeriya.jang1027.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// The area grid's cells; the chosen area is marked
public class AreaListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> areaName;
    private final int selected;

    public AreaListAdapter(Context context, ArrayList<String> areaName, int selected) {
        this.context = context;
        this.areaName = areaName;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return areaName.size();
    }

    @Override
    public Object getItem(int i) {
        return areaName.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        textView.setText(areaName.get(i));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 24, 24, 24);
        textView.setBackgroundColor(i == selected ? Color.parseColor("#1976D2") : Color.WHITE);
        textView.setTextColor(i == selected ? Color.WHITE : Color.BLACK);
        return textView;
    }
}
