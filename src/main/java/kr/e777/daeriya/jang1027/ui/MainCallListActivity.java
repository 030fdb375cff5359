/*
 * Lists every service entry of the type given in the intent, showing its name and a hyphenated
 * phone number. init reads the title and type extras and adds a divider, then getData builds the
 * rows from the inherited directArrayList and hands them to MainCallListAdapter.
 */
package kr.e777.daeriya.jang1027.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.adapter.MainCallListAdapter;
import kr.e777.daeriya.jang1027.databinding.ActivityMainCallListBinding;
import kr.e777.daeriya.jang1027.util.Utils;
import kr.e777.daeriya.jang1027.vo.MainCallListVO;

public class MainCallListActivity extends BaseActivity {
    private ActivityMainCallListBinding binding;
    private String title;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_call_list);
        binding.setActivity(this);

        init();
    }

    private void init() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        binding.mainCallListTitle.setText(title);

        // The throwaway LinearLayoutManager only supplies its default vertical orientation to the
        // divider.
        DividerItemDecoration listDivider = new DividerItemDecoration(getApplicationContext(), new LinearLayoutManager(this).getOrientation());
        binding.mainCallList.addItemDecoration(listDivider);

        getData();
    }

    private void getData() {
        MainCallListVO vo = new MainCallListVO();
        // directArrayList must be non-null and every entry must have a service_type; a missing
        // type extra matches nothing and gives an empty list.
        for (int i = 0; i < directArrayList.size(); i++) {
            if (directArrayList.get(i).get("service_type").equals(type)) {
                MainCallListVO.ListVO item = new MainCallListVO.ListVO();
                item.name = directArrayList.get(i).get("name");
                // The phone text is a string-resource prefix followed by the number with hyphens
                // added.
                item.phone = getString(R.string.main_call_list_item_number) + Utils.phoneNumberHyphenAdd(directArrayList.get(i).get("phone"));
                vo.list.add(item);
            }
        }

        MainCallListAdapter adapter = new MainCallListAdapter(mCtx, vo.list, type);
        binding.mainCallList.setAdapter(adapter);
    }
}
