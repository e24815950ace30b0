/*
 * Loads public-service phone entries asynchronously and shows one row per distinct service name,
 * each carrying the number of entries that share that name. onCreateView builds a ListView in
 * code, attaches an adapter over the shared data list and starts the query. The success callback
 * rewrites data in place and fills serviceMap with each name's full group. onItemClick then reads
 * serviceMap to open SubServiceActivity for the tapped group.
 */
package com.belrebex.qoffice.biz.contacts.publicservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.base.R;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.PublicServiceAdapter;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共服务电话，按服务分组
 */
public class PublicServiceFragment extends MBaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private PublicServiceAdapter adapter;
    /**
     * The adapter keeps this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<ServiceVO> data = new ArrayList<>();
    /**
     * Maps a service name to every loaded entry with that name; filled only by a successful load
     * and read on item click.
     */
    private Map<String, List<ServiceVO>> serviceMap = new HashMap<>();

    public static PublicServiceFragment newInstance() {
        Bundle args = new Bundle();
        PublicServiceFragment fragment = new PublicServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PublicServiceFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity(), null, R.style.dividedListStyle);
        // initView must run first so the adapter exists when the callback calls
        // notifyDataSetChanged.
        initView();
        initData();

        return listView;
    }

    private void initView() {
        listView.setDivider(null);
        adapter = new PublicServiceAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        // The dialog is hidden on both the success path and the exception path.
        showProgressDialog();
        ManagerRegistry.getInstance().getContactRelativeManager()
                .queryPublicServicePhone(new SafeCallback<List<ServiceVO>>(getActivity()) {

                    @Override
                    public void onDataSuccess(List<ServiceVO> result) {
                        hideProgressDialog();
                        // A null or empty result leaves the list as it was.
                        if (result != null && result.size() > 0) {
                            List<String> serviceNames = new ArrayList<>();
                            // The first pass keeps the first entry of each distinct service name,
                            // in arrival order: for A1, B1, A2, data becomes [A1, B1].
                            data.clear();
                            for (ServiceVO vo : result) {
                                if (!serviceNames.contains(vo.service)) {
                                    serviceNames.add(vo.service);
                                    data.add(vo);
                                }
                            }

                            List<ServiceVO> newdata = new ArrayList<>();
                            for (ServiceVO vo : data) {
                                List<ServiceVO> voList = new ArrayList<>();
                                for (ServiceVO vo2 : result) {
                                    // The second pass gathers every entry with the
                                    // representative's name, the representative included: for A1
                                    // this gives [A1, A2], so subServiceCount is 2 and is at least
                                    // 1 for every row.
                                    if (vo2.service.equals(vo.service)) {
                                        voList.add(vo2);
                                    }
                                }
                                vo.subServiceCount = voList.size();
                                newdata.add(vo);
                                serviceMap.put(vo.service, voList);
                            }
                            // newdata holds the same objects in the same order as data; the list
                            // is refilled and the adapter is notified once.
                            data.clear();
                            data.addAll(newdata);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onException(int errCode, String errMsg) {
                        super.onException(errCode, errMsg);
                        hideProgressDialog();
                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.onEvent(AnalyticsEvents.PUBLIC_SERVICE_ITEM_CLICK);
        ServiceVO vo = (ServiceVO) adapter.getItem(position);
        // Every row built by the load has a count of at least 1, so any loaded row opens its
        // group.
        if(vo.subServiceCount > 0) {
            List<ServiceVO> voList = serviceMap.get(vo.service);
            SubServiceActivity.startActivity(getActivity(), vo.service, voList);
        }
    }

}
