/*
 * Binds name and phone pairs into the platform's two-line row, name above and phone below, and
 * makes each row open the dialer. The holder looks up both text views once, so binding only sets
 * text and the listener.
 */
package kr.e777.daeriya.jang1027.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.e777.daeriya.jang1027.util.Utils;
import kr.e777.daeriya.jang1027.vo.MainCallListVO;

// Rows of name and number; a tap dials the number
public class MainCallListAdapter extends RecyclerView.Adapter<MainCallListAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<MainCallListVO.ListVO> list;

    public MainCallListAdapter(Context context, ArrayList<MainCallListVO.ListVO> list, String type) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener keeps this row's item; rebinding a recycled row replaces the
        // listener, so a tap always dials the item shown.
        final MainCallListVO.ListVO item = list.get(position);
        holder.name.setText(item.name);
        holder.phone.setText(item.phone);
        // For a phone text "Office 02-123-4567" the dialer receives 021234567.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // phone reads "<label><hyphenated number>": dial its digits
                Utils.callTel(context, item.phone.replaceAll("[^0-9]", ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, phone;

        ViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews of simple_list_item_2.
            name = itemView.findViewById(android.R.id.text1);
            phone = itemView.findViewById(android.R.id.text2);
        }
    }
}
