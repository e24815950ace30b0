/*
 * Shows the list of visit addresses and keeps the server, a local cache and the on-screen list in
 * step. On creation it emits the cached configuration's addresses first, then a fresh server
 * listing, and each non-empty emission replaces the list contents. Adding and editing happen in
 * another screen whose result comes back through onActivityResult under request codes 1000 and
 * 1001. Deleting goes through a confirm dialog and then a server call. After every local change
 * the adapter is notified and the full list is written back with updateCachedAddressList.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.qoffice.biz.visitor.visit.VisitService;
import com.belrebex.uban.R;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Receives delete and edit taps from the address rows through
 * AddressAdapter.AddressActionListener.
 */
public class VisitorAddressActivity extends SwipeBackActivity implements AddressAdapter.AddressActionListener {

    /**
     * Launches the screen with no extras, so every address comes from the cache and the server
     * load in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorAddressActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.address_list)
    RecyclerView recyclerView;
    @BindView(com.belrebex.base.R.id.add_btn)
    LinearLayout addBtn;

    private VisitService visitorService;
    /**
     * Backing list handed to the adapter in onCreate; after that it is only changed in place
     * (clear, addAll, add, remove) and never reassigned.
     */
    private ArrayList<VisitAddress> addresses;
    private AddressAdapter adapter;
    /**
     * Holds the initial load subscription so onDestroy can dispose it.
     */
    private Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_address);
        ButterKnife.bind(this);
        initBack();
        visitorService = new VisitService();
        addresses = new ArrayList<>();
        adapter = new AddressAdapter(this, addresses);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // concat subscribes to the server listing only after the cache source completes, so cache
        // data shows first and is then overwritten. Example: cache gives [A] and server gives [A,
        // B]; the list shows [A], then [A, B].
        loadDisposable = Observable.concat(visitorService.loadCachedVisitConf().map(new Function<VisitConf, ArrayList<VisitAddress>>() {
            @Override
            public ArrayList<VisitAddress> apply(VisitConf visitConf) throws Exception {
                // A missing configuration or an empty address list maps to an empty list, which
                // the subscriber ignores, so a cold cache never clears the screen.
                if (visitConf == null || CollectionUtils.isEmpty(visitConf.getAddressList())) {
                    return new ArrayList<>();
                } else {
                    return visitConf.getAddressList();
                }
            }
        }), visitorService.listVisitAddresses()).compose(RxTransformers.<ArrayList<VisitAddress>>ioToMainTransformer())
                .subscribe(new Consumer<ArrayList<VisitAddress>>() {
                    @Override
                    public void accept(ArrayList<VisitAddress> visitAddresses) throws Exception {
                        // Empty emissions are skipped, so an empty server reply leaves the cached
                        // addresses on screen.
                        if (CollectionUtils.isNotEmpty(visitAddresses)) {
                            addresses.clear();
                            addresses.addAll(visitAddresses);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from either source ends the whole concat and is shown as a
                        // toast with the mapped message.
                        ErrorMapper.handleError(throwable, (code, msg) -> showToast(msg));
                    }
                });
    }

    @OnClick(com.belrebex.base.R.id.add_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.base.R.id.add_btn:
                // Opens the address editor screen; what it returns is handled in onActivityResult.
                VisitorAddOREditAddressActivity.startForTemporary(this, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change the list; a missing addressId extra falls back to -1.
        if (resultCode == RESULT_OK) {
            long id = data.getLongExtra("addressId", -1L);
            String address = data.getStringExtra("address");
            // Code 1000 inserts a new entry, code 1001 updates an existing one, and any other code
            // is ignored.
            if (requestCode == 1000) {
                addAddress(id, address);
            } else if (requestCode == 1001) {
                updateAddress(id, address);
            }
        }
    }

    private void addAddress(long id, String address) {
        VisitAddress addressBean = new VisitAddress();
        addressBean.setAddressId(id);
        addressBean.setAddress(address);
        // New entries go to index 0 so the newest address is on top; the whole list is then
        // re-cached.
        addresses.add(0, addressBean);
        adapter.notifyDataSetChanged();
        visitorService.updateCachedAddressList(addresses);
    }

    private void updateAddress(long id, String address) {
        if (CollectionUtils.isNotEmpty(addresses)) {
            // Linear search by id; only the first match is changed. If no id matches, the list
            // stays the same but is still notified and re-cached.
            for (VisitAddress addr : addresses) {
                if (addr.getAddressId() == id) {
                    addr.setAddress(address);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        visitorService.updateCachedAddressList(addresses);
    }

    @Override
    public void onAddressDelete(VisitAddress address) {
        // The server delete runs only when the user confirms the dialog.
        CommonDialog deleteAddressDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteAddress(address);
            }
        });
        deleteAddressDialog.setContent(getString(R.string.visitor_setting_address_del_confirm));
        deleteAddressDialog.show();
    }

    private void deleteAddress(VisitAddress address) {
        // The loading indicator stays up until onComplete or onError hides it.
        showLoading();
        visitorService.deleteVisitAddress(address.getAddressId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        if (CollectionUtils.isNotEmpty(addresses)) {
                            // The local list changes only after the server confirms the delete;
                            // List.remove drops the first element equal to the tapped row's
                            // object.
                            addresses.remove(address);
                            adapter.notifyDataSetChanged();
                            visitorService.updateCachedAddressList(addresses);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        ErrorMapper.handleError(t, (code, msg) -> showToast(msg));
                    }
                });
    }

    @Override
    public void onAddressEdit(VisitAddress address) {
        // Sends the current id and text to the editor; updateAddress later matches the returned id
        // against this list.
        VisitorAddOREditAddressActivity.startForEdit(this, address.getAddressId(), address.getAddress());
    }

    @Override
    protected void onDestroy() {
        // Disposing stops late cache or server emissions from touching the adapter after the
        // activity is gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }
}
