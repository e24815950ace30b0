/*
 * Shows a paged list of red packet records of one type. The presenter, type and bizCode come from
 * the arguments. onCreateView requests the first 20 records with a cursor of 0, and load-more
 * requests the next 20 after the id of the last record held. The presenter delivers each page
 * through showRecords, which replaces or appends the records, updates the loading flag, and sets
 * the background by the item count. getScrollableView exposes the list to ScrollableViewHelper.
 */
package com.belrebex.qoffice.biz.redpacket.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.viewpagerheader.ScrollableViewHelper;
import com.belrebex.core.BaseFragment;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.redpacket.adapter.PacketRecordsAdapter;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordsDetailVO;
import com.belrebex.qoffice.biz.redpacket.presenter.RedPacketRecordsPresenter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PacketRecordsFragment extends BaseFragment implements ScrollableViewHelper.ViewProvider{

    private int type;

    private RedPacketRecordsDetailVO records;

    private AutoLoadRecyclerView recyclerView;

    private PacketRecordsAdapter adapter;

    private RedPacketRecordsPresenter presenter;

    public static PacketRecordsFragment newInstance(RedPacketRecordsPresenter presenter,int type,int bizCode){
        PacketRecordsFragment fragment = new PacketRecordsFragment();
        Bundle bundle = new Bundle();
        // The presenter is stored under "presenter" with ExtraObjectRegistry and is read back with
        // the same key in onCreateView.
        ExtraObjectRegistry.putToBundle(bundle,"presenter",presenter);
        bundle.putInt("type",type);
        bundle.putInt("bizCode",bizCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        this.presenter = (RedPacketRecordsPresenter) ExtraObjectRegistry.getFromBundle(arguments,"presenter");
        type = arguments.getInt("type");
        // bizCode defaults to 1 when it is absent from the arguments.
        int bizCode = arguments.getInt("bizCode",1);
        View root = inflater.inflate(R.layout.fragment_packet_records, container, false);
        recyclerView = (AutoLoadRecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PacketRecordsAdapter(getActivity(),bizCode);
        recyclerView.setAdapter(adapter);
        // The id of the last record held is the cursor for the next page; nothing is requested
        // when the list is empty or there is no presenter.
        recyclerView.setLoadMoreListener(()->{
            List<RedPacketRecordVO> recordVOS = records.getRecordVOS();
            if (CollectionUtils.isNotEmpty(recordVOS)) {
                RedPacketRecordVO vo = recordVOS.get(recordVOS.size() - 1);
                if (presenter != null) {
                    presenter.loadRecords(type, vo.getId(), 20, false);
                }
            }
        });
        if(presenter != null)
            presenter.loadRecords(type,0L,20,true);
        return root;
    }

    /**
     * isFirst, or having no earlier data, replaces records; otherwise the new page is appended to
     * the existing list, and a null list is created first.
     */
    public void showRecords(RedPacketRecordsDetailVO recordsDetailVO,boolean isFirst){
        if(isFirst || records==null){
            records = recordsDetailVO;

        }else{
            if(records.getRecordVOS() == null){
                records.setRecordVOS(new ArrayList<>());
            }
            if (CollectionUtils.isNotEmpty(recordsDetailVO.getRecordVOS())) {
                records.getRecordVOS().addAll(recordsDetailVO.getRecordVOS());
            }

        }
        adapter.setRecordsDetail(records);
        // A page shorter than the requested 20, or an empty one, sets the loading flag to true; a
        // full page sets it to false.
        if(CollectionUtils.isEmpty(recordsDetailVO.getRecordVOS())|| recordsDetailVO.getRecordVOS().size() < 20){
            recyclerView.setLoading(true);
        }else {
            recyclerView.setLoading(false);
        }
        // More than one adapter item gives a white background; otherwise the activity background
        // color is used.
        if(adapter.getItemCount() > 1){
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.c_white));
        }else {
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.activity_bg));
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

}
