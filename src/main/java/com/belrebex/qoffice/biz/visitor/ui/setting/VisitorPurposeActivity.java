/*
 * Shows the list of visit purposes and lets the user add or delete them. Loading matches the
 * address screen: the cached configuration's purposes are emitted first, then the server list, and
 * each non-empty emission replaces the list contents. Tapping a row asks to confirm a delete. The
 * add button opens an input dialog whose text is checked before a server add. Each server success
 * is mirrored in the in-memory list and written back with updateCachedPurposeList. The limits are
 * at most 10 purposes of at most 32 characters, and the last purpose cannot be deleted.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.qoffice.biz.visitor.visit.VisitService;
import com.belrebex.uban.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class VisitorPurposeActivity extends SwipeBackActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorPurposeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.word_list)
    RecyclerView recyclerView;

    /**
     * Raw CommonAdapter whose items are cast to VisitPurpose; each row shows only the purpose
     * text.
     */
    class PurposeAdapter extends CommonAdapter {

        public PurposeAdapter(Context context, int layoutId, List<VisitPurpose> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, Object item) {
            bindPurpose(holder, (VisitPurpose) item);
        }

        protected void bindPurpose(ViewHolder holder, VisitPurpose purpose) {
            TextView tvWord = holder.getView(R.id.tv_filter_word);
            tvWord.setText(purpose.getPurpose());
        }
    }

    private VisitService visitorService;
    /**
     * Backing list given to the adapter; it is only changed in place, so notifyDataSetChanged
     * reflects every edit.
     */
    private ArrayList<VisitPurpose> purposes;
    private PurposeAdapter adapter;
    /**
     * Dialogs are held in fields so their own confirm callbacks can dismiss them.
     */
    private CommonDialog addDialog;
    private CommonDialog deleteDialog;
    private Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_purpose);
        visitorService = new VisitService();
        purposes = new ArrayList<>();
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PurposeAdapter(this, R.layout.item_filter_word, purposes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object object, int position) {
                // A single tap on a row starts the delete flow, not an edit.
                confirmDelete(view, holder, (VisitPurpose) object, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object object, int position) {
                return handleItemLongClick(view, holder, (VisitPurpose) object, position);
            }

            protected boolean handleItemLongClick(View view, RecyclerView.ViewHolder holder, VisitPurpose purpose, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }

            protected void confirmDelete(View view, RecyclerView.ViewHolder holder, VisitPurpose purpose, int position) {
                deleteDialog = new CommonDialog(VisitorPurposeActivity.this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deletePurpose(purpose);
                        // The dialog closes as soon as the delete is started; it does not wait for
                        // the server reply.
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setContent(getString(R.string.del_filter_word_hint));
                deleteDialog.show();
            }
        });
        // concat subscribes to the server list only after the cached one completes, so cached
        // purposes appear first and are then replaced.
        loadDisposable = Observable.concat(
                visitorService.loadCachedVisitConf().map(new Function<VisitConf, ArrayList<VisitPurpose>>() {
                    @Override
                    public ArrayList<VisitPurpose> apply(VisitConf visitConf) throws Exception {
                        // The cached configuration's purpose list is passed through as is.
                        return visitConf.getPurposeList();
                    }
                }),
                visitorService.listVisitPurposes()
        ).compose(RxTransformers.<ArrayList<VisitPurpose>>ioToMainTransformer())
                .subscribe(new Consumer<ArrayList<VisitPurpose>>() {
                    @Override
                    public void accept(ArrayList<VisitPurpose> visitPurposes) throws Exception {
                        // Empty emissions are skipped, so an empty server reply keeps whatever is
                        // shown.
                        if (CollectionUtils.isNotEmpty(visitPurposes)) {
                            purposes.clear();
                            purposes.addAll(visitPurposes);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorMapper.handleError(throwable, (code, msg) -> showToast(msg));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops pending load callbacks from updating the adapter after destruction.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(com.belrebex.base.R.id.add_layout)
    public void addWord() {
        showAddDialog();
    }

    /**
     * Back control closes the screen.
     */
    @OnClick(R.id.back)
    public void clickBack(){
        finish();
    }

    private void showAddDialog() {
        // Inflated with no parent because the view becomes the dialog's custom content.
        LinearLayout addLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_edittext_layout, null);
        final EditText edt = (EditText) addLayout.findViewById(com.belrebex.base.R.id.editText);
        TextView tvTitle = (TextView) addLayout.findViewById(R.id.title_tv);
        tvTitle.setText(R.string.visitor_intent_add);
        tvTitle.setVisibility(View.VISIBLE);
        addDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Text is trimmed, so input made only of spaces counts as empty.
                String content = edt.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The count check runs before the length check. With 10 purposes already
                    // listed, an 11th is refused and the dialog stays open.
                    if (purposes != null && purposes.size() >= 10) {
                        ToastUtils.showToast(VisitorPurposeActivity.this, getString(R.string.visitor_intent_limit));
                        return;
                    }
                    // Length is counted after trimming: 32 characters pass, 33 are refused.
                    if (content.length() > 32) {
                        ToastUtils.showToast(VisitorPurposeActivity.this, getString(R.string.visitor_intent_too_long));
                        return;
                    }
                    // The dialog is dismissed right after the add starts; a server failure only
                    // shows a toast.
                    addPurpose(content);
                    addDialog.dismiss();
                } else {
                    ToastUtils.showToast(VisitorPurposeActivity.this, getString(com.belrebex.base.R.string.content_empty));
                }
            }
        });
        addDialog.setTitle(R.string.visitor_setting_add_purpose);
        // the dialog is dismissed by hand once the input is accepted
        addDialog.setKeepOpenOnConfirm(true);
        addDialog.setCustomView(addLayout);
        addDialog.show();
    }

    public void deletePurpose(VisitPurpose purpose) {
        // With one purpose left, the delete is refused without a server call. This check runs
        // after the user has already confirmed.
        if (purposes.size() == 1) {
            toast(R.string.visitor_setting_del_purpose_error);
            return;
        }
        showLoading();
        visitorService.deleteVisitPurpose(purpose.getPurposeId())
                .compose(RxTransformers.<Object>completableIoToMain())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        // The purpose is removed locally only after the server reports success,
                        // and the cache is then rewritten.
                        purposes.remove(purpose);
                        visitorService.updateCachedPurposeList(purposes);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        ErrorMapper.handleError(t, (code, msg) -> showToast(msg));
                    }
                });
    }

    private void addPurpose(final String text) {
        // The server returns the new purpose id, which is needed to build the local entry so it
        // can be deleted later.
        visitorService.addVisitPurpose2(text)
                .compose(RxTransformers.<Long>ioToMainTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long id) throws Exception {
                        VisitPurpose purpose = new VisitPurpose();
                        purpose.setPurposeId(id);
                        purpose.setPurpose(text);
                        // Appended at the end, unlike addresses, which are inserted at the top.
                        purposes.add(purpose);
                        visitorService.updateCachedPurposeList(purposes);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorMapper.handleError(throwable, (code, msg) -> showToast(msg));
                    }
                });
    }
}
