/*
 * Lists the phone entries of one service group passed in through the intent, with the group name
 * as the screen title. Tapping an entry places a call through CoreHelper.callPhoneWithRecord, and
 * the search icon opens SearchActivity. startActivity stores the list and the name under the
 * "data" and "name" extras, which initView reads back under the same keys.
 */
package com.belrebex.qoffice.biz.contacts.publicservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.adapter.SubServiceAdapter;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;

import java.io.Serializable;
import java.util.List;

public class SubServiceActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private View imgSearch;
    private ListView listView;
    private SubServiceAdapter adapter;
    private List<ServiceVO> data;
    private String name;

    public static void startActivity(Context context, String name, List<ServiceVO> voList) {
        Intent intent = new Intent(context, SubServiceActivity.class);
        // The cast requires the passed List to be serializable; PublicServiceFragment passes an
        // ArrayList.
        intent.putExtra("data", (Serializable) voList);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place when the window is set up.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_service_phone);
        initBack();
        initView();
    }

    private void initView() {
        name = getIntent().getStringExtra("name");
        // Unchecked cast that relies on startActivity having stored a List of ServiceVO under
        // "data".
        data = (List<ServiceVO>) getIntent().getSerializableExtra("data");

        TextView mTitleText = (TextView) findViewById(com.happly.link.R.id.title);
        mTitleText.setText(name);

        listView = (ListView) findViewById(R.id.service_phone_list);
        adapter = new SubServiceAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        imgSearch = findViewById(R.id.img_search);
        // The activity itself receives this click in onClick below.
        imgSearch.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ServiceVO vo = (ServiceVO) adapter.getItem(position);
        // Passes the entry's phone and subService, with an empty string as the last argument.
        CoreHelper.callPhoneWithRecord(this, vo.phone, vo.subService, "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_search) {
            SearchActivity.startActivity(this, 4, "");
        }
        // The superclass handler runs for every click, including the search icon, after the local
        // check.
        super.onClick(v);
    }
}
