/*
 * A dial pad that builds a phone number of at most 15 characters from key presses, pasted text or
 * a tapped search result. After each change it shows the number in the edit field and asks
 * PhoneSearchPresenter for matching members. Replies come back through showSearchResult, which
 * keeps only those whose keyword still equals the current number. The call button dials through
 * CoreHelper and adds a name and uid when a search result's phone matches the number exactly. The
 * StringBuilder phoneNumber holds the number, and the edit text only mirrors it.
 */
package com.belrebex.qoffice.biz.umeet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.umeet.adapter.DialAdapter;
import com.belrebex.qoffice.biz.umeet.adapter.SearchPhoneAdapter;
import com.belrebex.router.model.SNSearchItem;
import com.belrebex.uban.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhoneDailActivity extends SwipeBackActivity implements PhoneSearchView {

    @BindView(R.id.back)
    FontIcon back;

    @BindView(com.happly.link.R.id.title)
    TextView title;

    @BindView(R.id.lv_record)
    ListView lvRecord;

    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;

    @BindView(R.id.gv_dial)
    GridView gvDial;

    @BindView(R.id.fiw_call)
    FontIconWidget fiwCall;
    private DialAdapter dialAdapter;
    private SearchPhoneAdapter searchAdapter;
    private List<SNSearchItem> searchItems;
    private PhoneSearchPresenter dialPresenter;
    /**
     * Every change passes this builder through trimNumber, which shortens it in place. The builder
     * itself never grows past 15 characters between events.
     */
    private StringBuilder phoneNumber = new StringBuilder();
    private Unbinder unbinder;
    /**
     * The long press on the delete key sets this flag. The next click on that key clears it and
     * deletes nothing, and the repeating deletion then stops itself on its next tick.
     */
    private boolean deleteHeld = false;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PhoneDailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial);
        unbinder = ButterKnife.bind(this);

        // The presenter is attached before any listener that calls searchPhoneMembers is
        // registered.
        dialPresenter = new PhoneSearchPresenter();
        dialPresenter.attachView(this);

        dialAdapter = new DialAdapter(this);
        gvDial.setAdapter(dialAdapter);

        gvDial.setOnItemClickListener((parent, view, position, id) -> {
            // Clipboard text is passed through DensityUtils.filterNumber and appended. An empty
            // clipboard, or nothing left after filtering, returns without updating the view or
            // searching.
            if (position == 9) {  //粘贴
                CharSequence clipboardText = ClipboardUtils.getClipboardText();
                if (TextUtils.isEmpty(clipboardText)) {
                    return;
                }
                String number = DensityUtils.filterNumber(clipboardText.toString());
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                phoneNumber.append(number);
            } else if (position == 11) {  //删除
                // This click follows a long press on the delete key. It only ends the held state,
                // so the release does not delete one extra character.
                if (deleteHeld) {
                    deleteHeld = false;
                    return;
                }
                if (phoneNumber.length() <= 0) {
                    return;
                }
                phoneNumber.deleteCharAt(phoneNumber.length() - 1);
            } else {
                // Every other key appends whatever the adapter returns for that position.
                phoneNumber.append(dialAdapter.getNumber(position));
            }
            // The first trimNumber call already truncates the builder, so the second returns the
            // same string. For example, 14 digits plus a pasted "12345" gives 19 characters, cut
            // to 15 for both display and search.
            edtPhoneNumber.setText(trimNumber(phoneNumber));
            dialPresenter.searchPhoneMembers(trimNumber(phoneNumber));
        });

        gvDial.setOnItemLongClickListener((parent, view, position, id) -> {
            if (position == 11) {
                // The interval starts at zero delay, so one character is deleted as soon as the
                // long press is detected.
                deleteHeld = true;
                // keeps deleting one digit every 100 ms while the delete key is held
                mCompositeSubscription.add(Flowable.interval(0L, 100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribeWith(new DisposableSubscriber<Long>() {
                            @Override
                            public void onNext(Long o) {
                                // Deletion goes on only while text remains and the flag is still
                                // set. The first tick that finds either false disposes the
                                // subscription and ends the interval.
                                if (phoneNumber.length() > 0 && deleteHeld) {
                                    phoneNumber.deleteCharAt(phoneNumber.length() - 1);
                                    edtPhoneNumber.setText(trimNumber(phoneNumber));
                                    dialPresenter.searchPhoneMembers(trimNumber(phoneNumber));
                                } else {
                                    this.dispose();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The flag is reset on error so the next tap on delete removes a
                                // character instead of being swallowed.
                                deleteHeld = false;
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
            // Returning false leaves the long press unconsumed. A later click on the key is
            // absorbed by the deleteHeld check in the click listener.
            return false;
        });

        lvRecord.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping a search result replaces the whole number with that result's phone instead
            // of appending to it.
            phoneNumber.setLength(0);
            phoneNumber.append(searchAdapter.getPhone(position));
            edtPhoneNumber.setText(trimNumber(phoneNumber));
            dialPresenter.searchPhoneMembers(trimNumber(phoneNumber));
        });
    }

    /**
     * Truncation happens on the builder that is passed in. Characters past index 14 are dropped
     * for good, not just hidden. For example, 16 digits become the first 15.
     */
    private String trimNumber(StringBuilder phoneNumber) {
        if (phoneNumber.length() > 15) {
            phoneNumber.setLength(15);
        }
        return phoneNumber.toString();
    }

    @OnClick(R.id.back)
    public void back() {
        hideKeyBoard();
        finish();
    }

    @OnClick(R.id.fiw_call)
    public void callByPhone() {
        // With no digits entered the call button does nothing.
        String number = phoneNumber.toString();
        if (TextUtils.isEmpty(number)) {
            return;
        }
        SNSearchItem item = matchedItem();

        CoreHelper.callPhoneWithRecord(this, item.getPhone(), item.getName(), item.getUid());
    }

    /**
     * The scan goes through all items, so when several items share the same phone the last one
     * wins. With no match, a new item carries only the phone, and name and uid stay unset.
     */
    private SNSearchItem matchedItem() {
        String number = phoneNumber.toString();
        SNSearchItem findItem = null;
        if (!CollectionUtils.isEmpty(searchItems)) {
            for (SNSearchItem item : searchItems) {
                if (item.getPhone().equals(number)) {
                    findItem = item;
                }
            }
        }
        if (findItem == null) {
            findItem = new SNSearchItem();
            findItem.setPhone(number);
        }
        return findItem;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound before the presenter is detached.
        unbinder.unbind();
        dialPresenter.detachView();
    }


    @Override
    public void showError(String errMsg) {
        showToast(errMsg);
    }


    @Override
    public void showSearchResult(List<SNSearchItem> items, String keyword) {
        // This drops stale replies. For example, a reply for "13" that arrives after the user has
        // typed "138" fails the equals check, and the list keeps its current contents.
        if (keyword.equals(phoneNumber.toString())) {
            searchItems = items;
            // The adapter is created on the first accepted result and refreshed in place
            // afterwards.
            if (searchAdapter == null) {
                searchAdapter = new SearchPhoneAdapter(items, this, keyword);
                lvRecord.setAdapter(searchAdapter);
            } else {
                searchAdapter.refresh(items, keyword);
            }
        }
    }

}
