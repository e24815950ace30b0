/*
 * Runs a screen where the user picks rolodex cards and returns the choice to the calling activity,
 * either as one card object (TYPE_CARD) or as a list of card ids (TYPE_IDS). The caller launches
 * it with start or startForGroup. onCreate reads the extras, seeds selectedIds from any "defaults"
 * list, builds the views and then attaches a RolodexSelectFragment. The fragment reports each tap
 * through onSelected, which either finishes at once with a card or toggles an id in selectedIds
 * and passes the new set back through updateSelection. The confirm button checks the count against
 * maxCount and returns the ids under "cardIds".
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.AppComponents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.rolodex.fragment.RolodexSelectFragment;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectRolodexActivity extends SwipeBackActivity implements View.OnClickListener, RolodexSelectFragment.OnSelectListener {
    /**
     * Values for the "type" extra; any other value makes initFragment attach no fragment.
     */
    public static int TYPE_CARD = 12;
    public static int TYPE_IDS = 13;

    /**
     * Cap on selected ids when the "count" extra is absent; startForGroup always passes it.
     */
    public static int MAX_COUNT_DEFAULT=499;

    /**
     * The mode value is only passed on to RolodexSelectFragment.newInstanceByType; this class does
     * not branch on it.
     */
    public static int MODE_DEFAULT=0;
    public static int MODE_SINGLE=1;

    private LinearLayout searchLayout;
    private ImageView deleteImage;
    private EditText searchEdit;
    private RecyclerView recyclerView;


    /**
     * -1 selects the type-based fragment. onCreate sets it to 0 when the "group" extra is true,
     * which picks the group fragment and hides the search views.
     */
    private long groupId = -1;
    private int selectType;
    private int maxCount;
    private int mode;
    /**
     * Ids preselected by the caller under "defaults". May be null, and neither start method sets
     * it.
     */
    private List<String> defaultIds;

    private Button confirmButton;
    private TextView titleView;

    private RolodexSelectFragment fragment;
    private FragmentManager fragmentManager;

    /**
     * Current selection of card keys, owned by this activity: onSelected edits it and hands it to
     * the fragment, and onConfirm returns it. Filling it from defaults skips the maxCount check,
     * so it can start above the cap.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * The last argument goes to startActivityForResult as the request code, so the caller's
     * onActivityResult sees it as requestCode.
     */
    public static void start(Activity activity, int max, int mode, int type, int resultCode) {
        Intent intent = new Intent(activity, SelectRolodexActivity.class);
        intent.putExtra("count", max);
        intent.putExtra("mode", mode);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Opens the id picker for group selection: default cap and mode, id results, and the "group"
     * flag that makes onCreate set groupId to 0.
     */
    public static void startForGroup(Activity activity, int resultCode) {
        Intent intent = new Intent(activity, SelectRolodexActivity.class);
        intent.putExtra("count", MAX_COUNT_DEFAULT);
        intent.putExtra("mode", MODE_DEFAULT);
        intent.putExtra("type", TYPE_IDS);
        intent.putExtra("group", true);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rolodex);
        // A missing "type" reads as 0, which matches neither type, so no fragment is attached.
        selectType = getIntent().getIntExtra("type", 0);
        mode = getIntent().getIntExtra("mode", MODE_DEFAULT);
        defaultIds = getIntent().getStringArrayListExtra("defaults");
        maxCount = getIntent().getIntExtra("count", MAX_COUNT_DEFAULT);
        if (getIntent().getBooleanExtra("group", false)) {
            groupId = 0;
        }

        fragmentManager = getSupportFragmentManager();

        if (defaultIds != null && defaultIds.size() > 0) {
            selectedIds.addAll(defaultIds);
        }
        // initViews must run before initFragment, because initFragment hides views and sets the
        // title that initViews looks up.
        initViews();
        initFragment();
    }

    private void initViews() {
        initBack();

        searchLayout = (LinearLayout) findViewById(R.id.search_ly);

        confirmButton = (Button)findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        titleView = (TextView)findViewById(com.happly.link.R.id.title);

        //搜索
        searchEdit = (EditText) findViewById(com.belrebex.base.R.id.et_search);

        // Each edit, including the clear from deleteImage, filters the fragment's list again with
        // the full current text. It relies on the fragment field that initFragment sets.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                String sName = edt.toString();
                fragment.filter(sName);
            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is acted on only at key-up, so the keyboard hides once per press, and only
                // when there is text. Returning false leaves the key to the EditText's own
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        String name = searchEdit.getText().toString();
                        if (!name.equals("")) {
                            hideKeyBoard();
                        }
                    }
                }
                return false;
            }
        });
        deleteImage = (ImageView) findViewById(com.belrebex.base.R.id.img_delete);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, so the fragment is filtered again with
                // an empty string.
                searchEdit.setText("");
            }
        });

        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView, RecyclerView.HORIZONTAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(2);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    private void initFragment() {
        // Group selection shows only the fragment: the search bar, the horizontal list, the search
        // results view and the first divider are hidden.
        if (groupId == 0) {
            searchLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            this.findViewById(com.belrebex.base.R.id.search_listview).setVisibility(View.GONE);
            this.findViewById(R.id.divider1).setVisibility(View.GONE);
        }

        // The local variable is copied to the field only after the null check, so an unsupported
        // type leaves this.fragment null.
        RolodexSelectFragment fragment = null;
        if (selectType == TYPE_IDS || selectType == TYPE_CARD) {
            if (groupId == -1) {
                fragment = RolodexSelectFragment.newInstanceByType(mode);
            }else {
                fragment = RolodexSelectFragment.newInstanceByGroup(groupId);
            }
            fragment.setListener(this);
            titleView.setText(com.belrebex.base.R.string.rolodex);

        }

        if (fragment == null) return;
        this.fragment = fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.select_peopel_content, fragment);
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                onConfirm();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * A selection above maxCount shows the limit toast and keeps the screen open. A valid TYPE_IDS
     * selection returns under "cardIds" with RESULT_OK. An empty selection finishes with no result
     * for either type. For example, with maxCount 499 and 500 default ids, confirming shows the
     * toast until one id is deselected. A non-empty TYPE_CARD selection sets no result here, since
     * cards are returned from onSelected.
     */
    private void onConfirm() {
        String errmsg = null;
        if (selectedIds != null && selectedIds.size() > 0) {
            if (selectedIds.size() > maxCount) {
                errmsg = getString(com.belrebex.base.R.string.exceed_max_select, maxCount);
            } else {
                if (selectType == TYPE_IDS) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("cardIds", selectedIds);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else {
            if (selectType == TYPE_CARD || selectType == TYPE_IDS) {
                finish();
            } else {
                errmsg = getString(com.belrebex.base.R.string.no_person_select);
            }
        }

        if (null != errmsg) {
            ToastUtils.showToast(this, errmsg);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Compares the event coordinates with the view's bounds in window coordinates. The bounds are
     * exclusive, so a touch exactly on an edge counts as outside. Returns false when nothing is
     * focused or the focused view is not an EditText.
     */
    public boolean isTouchOutsideEditText(View item, MotionEvent ev) {
        boolean resetEditStatus = false;
        if (item == null || !(item instanceof EditText)) {
            return false;
        }

        int[] location = {0, 0};
        item.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + item.getHeight();
        int right = left + item.getWidth();
        if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
            // In
        } else {
            // Out
            resetEditStatus = true;
        }


        return resetEditStatus;
    }


    @Override
    protected void onDestroy() {
        // Clears pending callbacks and messages on the shared app handler whose token is this screen.
        AppComponents.getInstance().getHandler().removeCallbacksAndMessages(this);
        super.onDestroy();
    }


    @Override
    public void onSelected(Object data, String key) {
        if (selectType == TYPE_CARD) {
            Intent intent = new Intent();
            RolodexInfoEntity entity = (RolodexInfoEntity) data;
            CardVo card = new CardVo();
            card.setCardId(entity.getPosition());
            card.setOrgName(entity.getEmail());
            intent.putExtra("card", card);
            intent.putExtra("content", entity.getPhone());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (selectedIds.contains(key)) {
                selectedIds.remove(key);
            } else {
                if (selectedIds.size() < maxCount) {
                    selectedIds.add(key);
                } else {
                    ToastUtils.showToast(SelectRolodexActivity.this,
                            String.format(getString(com.belrebex.base.R.string.exceed_max_select), maxCount));
                }
            }
            fragment.updateSelection(selectedIds);
        }
    }
}
