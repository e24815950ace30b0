/*
 * An activity styled as a bottom-sheet dialog that lists the address strings its caller passes in
 * and returns the chosen one as the "address" extra with RESULT_OK. Callers launch it through
 * start with their own request code. A row tap reaches onAddressSelected through the adapter
 * listener, and the close icon or a tap on the surrounding container finishes without a result.
 * The add button opens the address editor, and a RESULT_OK carrying request code 1000 is passed
 * straight back to the original caller.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.qoffice.biz.visitor.ui.adapter.AddressAdapter;
import com.belrebex.qoffice.biz.visitor.ui.setting.VisitorAddOREditAddressActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class AddressListDialog extends AppBaseActivity implements AddressAdapter.OnAddressSelectListener {

    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;

    private AddressAdapter adapter;
    /**
     * Replaced in onCreate by the list from the launching intent, so the empty list only exists
     * before creation.
     */
    private List<String> addresses = new ArrayList<>();

    public static void start(Activity activity, int requestCode, ArrayList<String> addresses) {
        Intent intent = new Intent(activity, AddressListDialog.class);
        intent.putExtra("addresses", addresses);
        activity.startActivityForResult(intent, requestCode);
        // Slides the dialog in from the bottom right after launch; onBackPressed plays the
        // matching slide-out.
        activity.overridePendingTransition(R.anim.bottom_anim_dialog_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fully transparent window and no decor background let only the layout's own panel show,
        // so the screen underneath stays visible around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        setContentView(R.layout.dialog_select_address);
        ButterKnife.bind(this);
        // Unchecked cast that relies on start having stored an ArrayList of strings under
        // "addresses".
        addresses = (List<String>) getIntent().getSerializableExtra("addresses");
        adapter = new AddressAdapter(this, R.layout.address_item, addresses);
        adapter.setListener(this);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        mRvAddress.setAdapter(adapter);
    }

    @OnClick(com.belrebex.base.R.id.ll_container)
    public void closePage() {
        onBackPressed();
    }

    @OnClick(R.id.img_close)
    public void onClose() {
        onBackPressed();
    }

    @OnClick(R.id.tv_add_address)
    public void addAddress() {
        VisitorAddOREditAddressActivity.startForTemporary(this, true);
    }

    @Override
    public void onAddressSelected(String address) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        // The result is set before finishing so it reaches the caller's onActivityResult with the
        // picked address.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Runs after finish so the exit animation replaces the default close transition.
        overridePendingTransition(R.anim.bottom_anim_dialog_out, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellations and results from other request codes are ignored, and the list stays open.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String address = data.getStringExtra("address");
            Intent intent = new Intent();
            intent.putExtra("address", address);
            setResult(RESULT_OK, intent);
            // Finishes directly, so this path skips the slide-out animation that onBackPressed
            // adds.
            finish();
        }
    }
}
