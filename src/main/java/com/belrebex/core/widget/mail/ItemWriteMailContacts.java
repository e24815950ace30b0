/*
 * Recipient field for the mail compose screen. It shows each address as a tappable text chip
 * inside a flow layout, with one auto-complete input kept as the layout's last child. Text typed
 * into the input is committed as a chip on space, ENTER or loss of focus. Non-empty text that does
 * not end in a space queries recent mail contacts for a dropdown. DEL with an empty input works in
 * two steps: the first press selects the last chip and the second removes it. The `addresses` list
 * and the chips before the input share one index order. Every add and remove updates both.
 */
package com.belrebex.core.widget.mail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsck.k9.mail.Address;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.detail.adapter.RecentMailContactAdapter;
import com.belrebex.mail.check.EmailValidator;
import com.belrebex.mail.share.AddressValidator;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ItemWriteMailContacts extends LinearLayout implements View.OnClickListener {
    private AutoCompleteTextView inputField;
    /**
     * Children 0..count-2 are chips in the same order as `addresses`, and the last child is always
     * `inputField`. That is why the loops stop at `getChildCount() - 1`.
     */
    private FlowLayout recipientsLayout;
    private TextView titleView;
    
    private Context context;
    private RecentMailContactAdapter recentContactAdapter;

    /**
     * When false, DEL on an empty input first selects the last chip instead of deleting it. Every
     * method shown only ever sets it to false.
     */
    private boolean hasPendingText;
    /**
     * Set by `setType` for type 1 or an unknown type. While true, gaining focus casts `context` to
     * `MailWriteActivity`, so the context must be that activity.
     */
    private boolean notifyActivityOnFocus;

    private LayoutInflater inflater;
    private LinearLayout itemLayout;
    private View rootView;
    /**
     * Passed to the contact pickers so the caller can tell which recipient field the result
     * belongs to.
     */
    private int requestCode;
    private View addButton;

    /**
     * Parallel to the chips: `addresses.get(i)` belongs to chip `i`. It is also returned as-is by
     * `getAllText`.
     */
    private ArrayList<Address> addresses = new ArrayList<>();
    /**
     * When true, `getRecipientType` also marks addresses rejected by `EmailValidator` as invalid.
     * It only affects chips created or recoloured after it is set.
     */
    private boolean checkExit =false;

    /**
     * A null array is ignored. Each entry goes through `addAddress`, so null, empty and duplicate
     * addresses are skipped.
     */
    public void setAddress(Address[] addresseArray) {
        if (addresseArray != null) {
            for (Address address : addresseArray) {
                addAddress(address);
            }
        }
    }

    public void setAddress(Address address) {
        addAddress(address);
    }

    public void setIsCheckExit(boolean isCheckExit) {
        this.checkExit = isCheckExit;
    }

    /**
     * Get the chip color for the recipient type
     * 
     * @param type recipient type
     * @return color value
     */
    public int getChipColor(int type) {
        // Type 3 keeps gray, 2 and 4 are red, and 1 uses the app blue. Any other value, including
        // 0, falls to the default and returns plain blue.
        int color = Color.GRAY;
        switch (type) {
            case 3:
                break;
            case 2:
                return Color.RED;
            case 1:
                color = context.getResources().getColor(R.color.c_a_blue);
                break;
            case 4:
                return Color.RED;
            default:
                return Color.BLUE;
        }
        return color;
    }

    /**
     * Reset all chips to default, set them to their appropriate colors, and reset their delete states
     */
    private void resetChipStates() {
        // Stops before the last child so the input field is never cast to a chip.
        for (int index = 0; index < recipientsLayout.getChildCount() - 1; index++) {
            final TextView child = (TextView) recipientsLayout.getChildAt(index);
            child.setTag(com.belrebex.base.R.id.tag_del, null);
            child.setBackgroundColor(context.getResources().getColor(com.belrebex.base.R.color.transparent));
            
            // A chip tagged 3 is re-typed from its address at the same index, so it becomes 1 or 2
            // before being recoloured.
            if ((Integer) child.getTag() == 3) {
                child.setTag(getRecipientType(addresses.get(index).getAddress()));
            }

            child.setTextColor(
                    getChipColor((Integer) child.getTag()));
        }
        // Clearing every chip's delete tag means DEL on an empty input will select the last chip
        // again rather than delete.
        hasPendingText = false;
        inputField.setCursorVisible(true);
    }

    /**
     * Create a chip for a recipient
     * 
     * @param value Text to display in the chip
     * @param type Type of the address
     * @return Recipient chip
     */
    private TextView createChip(String value, int type) {
        String display = value;
        if (display != null && !display.isEmpty()) {
            display = display.replace("'", "").replace("'", "");
        }

        // The trailing separator is added to every chip. Callers that need the bare name strip the
        // last character, as the detail-page branch below does.
        display += "、";

        final TextView chip = (TextView) inflater.inflate(R.layout.item_mail_write_tv, recipientsLayout, false);
        chip.setTextColor(getChipColor(type));
        chip.setText(display);
        // The plain tag holds the type as an Integer. Colour resets and the type-3 check read it
        // back.
        chip.setTag(type);

        chip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // First tap: the chip has no delete tag, so it becomes the only selected chip. It
                // is highlighted white on the delete background, and focus moves to the input so
                // the next DEL removes it.
                if (chip.getTag(com.belrebex.base.R.id.tag_del) == null) {
                    resetChipStates();
                    chip.setTag(com.belrebex.base.R.id.tag_del, new Object());
                    chip.setBackgroundResource(R.drawable.mail_del_item_background);
                    chip.setTextColor(Color.WHITE);
                    inputField.setVisibility(VISIBLE);
                    inputField.setFocusable(true);
                    inputField.setFocusableInTouchMode(true);
                    inputField.requestFocus();
                    DensityUtils.showSoftInput(context, inputField);
                    // A hidden cursor is the visual sign that DEL will act on the selected chip
                    // rather than on typed text.
                    inputField.setCursorVisible(false);
                } else {
                    // Second tap on a selected chip: find the selected index, open the person
                    // detail page for a valid address, then deselect.
                    int index = 0;
                    for (; index < recipientsLayout.getChildCount() - 1; index++) {
                        TextView child = (TextView) recipientsLayout.getChildAt(index);
                        if (child.getTag(com.belrebex.base.R.id.tag_del) != null) {
                            break;
                        }
                    }
                    // No selected chip found: fall back to the first address
                    if (index >= recipientsLayout.getChildCount() - 1) {
                        index = 0;
                    }

                    // The address is read by the index found above, not from the tapped chip. They
                    // match because the tapped chip is the one carrying the delete tag.
                    String address = addresses.get(index).getAddress();
                    if (getRecipientType(address) == 1) {
                        String text = chip.getText().toString();
                        // Drops the one-character separator added in `createChip`. For example,
                        // "Ann、" becomes "Ann".
                        String name = text.substring(0, text.length() - 1);
                        PersonDetailActivity.startFromMail(
                                context, addresses.get(index).getAddress(), name);
                    }

                    // Deselecting restores the transparent background and the colour for the
                    // chip's stored type.
                    chip.setTag(com.belrebex.base.R.id.tag_del, null);
                    chip.setBackgroundColor(context.getResources().getColor(com.belrebex.base.R.color.transparent));
                    chip.setTextColor(getChipColor((Integer) chip.getTag()));
                    inputField.setCursorVisible(true);
                }

            }
        });
        return chip;
    }

    /**
     * Remove the currently selected chip, if one exists
     * 
     * @return true if a chip was deleted, false if no chips were selected
     */
    public boolean removeSelectedChip() {
        // Removes at most one chip: the first one found with a delete tag. Using the same index
        // `i` for the view and the list keeps the two aligned.
        for (int i = 0; i < recipientsLayout.getChildCount() - 1; i++) {
            final TextView child = (TextView) recipientsLayout.getChildAt(i);
            if (child.getTag(com.belrebex.base.R.id.tag_del) != null) {
                recipientsLayout.removeView(child);
                addresses.remove(i);
                if ((Integer) child.getTag() == 3) {
                    hasPendingText = false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 1 for an address that passes `AddressValidator` and 2 otherwise. With `checkExit`
     * set, an address rejected by `EmailValidator` is also 2.
     */
    private int getRecipientType(String address) {
        int type = 1;
        if (checkExit) {
            if (!AddressValidator.isValid(address) || EmailValidator.isRejected(address)) {
                type = 2;
            }
        } else {
            if (!AddressValidator.isValid(address)) {
                type = 2;
            }
        }
        return type;
    }

    private void selectLastChip() {
        // `childCount - 2` is the last chip, just before the input field. Callers must ensure at
        // least one chip exists, as `deleteLastChip` does.
        final TextView chip = (TextView) recipientsLayout.getChildAt(recipientsLayout.getChildCount() - 2);
        resetChipStates();
        chip.setTag(com.belrebex.base.R.id.tag_del, new Object());
        chip.setBackgroundResource(R.drawable.mail_del_item_background);
        // -1 is the ARGB int 0xFFFFFFFF, which is white, matching the colour used when a chip is
        // selected by tap.
        chip.setTextColor(-1);
    }

    public void addAddressText(String contact) {
        String value = contact.trim();
        if (!TextUtils.isEmpty(value)) {
            Address address = new Address(value, null);
            // Uses `Address.equals` on an address built with a null personal name, unlike
            // `addAddress`, which compares only the address strings.
            if (addresses.contains(address)) {
                return;
            }
            TextView createChip = createChip(value, getRecipientType(value));
            // Inserting at `childCount - 1` places the chip just before the input field, keeping
            // it last.
            recipientsLayout.addView(createChip, recipientsLayout.getChildCount() - 1);
            addresses.add(address);
            hasPendingText = false;
        }

    }

    public boolean containsAddress(Address address) {
        for (Address a : addresses) {
            // Only the address strings are compared, so the same address with a different personal
            // name still counts as present.
            if (a.getAddress().equals(address.getAddress())) {
                return true;
            }
        }
        return false;
    }

    public void addAddress(Address address) {
        if (address != null && !TextUtils.isEmpty(address.getAddress())) {
            if(containsAddress(address)){
                return;
            }
            String display = getDisplayName(address);
            TextView createChip = createChip(display, getRecipientType(address.getAddress()));
            recipientsLayout.addView(createChip, recipientsLayout.getChildCount() - 1);
            addresses.add(address);
            hasPendingText = false;
        }

    }

    /**
     * Clears the list first, then removes chips from the end toward index 0. With 3 chips (count
     * 4) it removes indices 2, 1, 0 and leaves the input field in place.
     */
    public void clearAll() {
        addresses.clear();
        int childCount = recipientsLayout.getChildCount();
        if (childCount > 1) {
            for (int index = 0; index < childCount - 1; index++) {
                recipientsLayout.removeView(recipientsLayout.getChildAt(childCount - index - 2));
            }
        }
    }

    public void deleteLastChip() {
        int childCount = recipientsLayout.getChildCount();
        if (childCount <= 1) {
            return;
        }
        // If a chip is already selected it is removed. Otherwise the last chip is only selected,
        // and the next DEL removes it.
        if (removeSelectedChip()) {
            inputField.setCursorVisible(true);
            return;
        } else {
            if (!hasPendingText) {
                selectLastChip();
                inputField.setCursorVisible(false);
                return;
            }

            // Reached only when `hasPendingText` is true. It removes the last chip and its address
            // together, without the selection step.
            recipientsLayout.removeViewAt(recipientsLayout.getChildCount() - 2);
            addresses.remove(addresses.size() - 1);
            hasPendingText = false;
            inputField.setCursorVisible(true);
            return;

        }
    }

    public List<Address> getAllText() {
        // Returns the internal list itself, so changes by the caller bypass the chips.
        if (addresses != null) {
            return addresses;
        }
        return new ArrayList<Address>();
    }

    public List<String> getAllTextAddress() {
        List<String> list = new ArrayList<String>();
        if (addresses != null) {
            for (Address address : addresses) {
                list.add(address.getAddress());
            }
        }
        return list;
    }
    
    public String getDisplayName(Address address) {
        if (address == null) {
            return "";
        }
        // Prefers the personal name and falls back to the bare address. The result is used for
        // chip text and for picker entries.
        if (TextUtils.isEmpty(address.getPersonal())) {
            return address.getAddress();
        }
        return address.getPersonal();
    }
    
    public String getFirstText() {
        if (addresses.size() > 0) {
            return getDisplayName(addresses.get(0));
        }
        return "";
    }

    public ItemWriteMailContacts(Context context) {
        this(context, null);
    }

    public ItemWriteMailContacts(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemWriteMailContacts(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Views must be inflated before `setupInputField`, which attaches listeners to them and adds
     * the input into the flow layout.
     */
    private void initView(Context ctx) {
        this.context = ctx;
        inflateViews();
        setupInputField();
    }

    /**
     * Setup the views for this token view. This is a combination of an edit
     * text and some buttons.
     */
    private void inflateViews() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.item_write_mail, this);
        recipientsLayout = (FlowLayout) rootView.findViewById(R.id.fl_mail_write_to);
        addButton = rootView.findViewById(R.id.tv_mail_write_add);
        titleView = (TextView) rootView.findViewById(R.id.tv_mail_write_title);
        itemLayout = (LinearLayout) rootView.findViewById(R.id.item_layout);

        // Inflated with the flow layout only for layout params; it is attached later in
        // `setupInputField` so it can be added as the last child.
        inputField = (AutoCompleteTextView) inflater.inflate(R.layout.item_mail_write_et_to,
                recipientsLayout, false);
    }

    /**
     * Setup the input field to bind to the following events:
     * <ul>
     * <li>text changed:
     * <ul>
     * <li>commit when a space is typed, otherwise search recent contacts</li>
     * </ul>
     * </li>
     * <li>key:
     * <ul>
     * <li>commit when ENTER key is pressed, delete chips on DEL</li>
     * </ul>
     * </li>
     * </ul>
     * Additionally, setup the focus changed event to set input field visibility
     * and notify the activity when this tokenview has focus.
     */
    private void setupInputField() {

        setupListeners();

        // Added after the inflated content so it is the flow layout's last child. Every chip
        // insert and index calculation depends on this.
        recipientsLayout.addView(inputField);
        inputField.setVisibility(View.GONE);
        inputField.setDropDownBackgroundDrawable(null);
        // Anchors the suggestion dropdown to this whole widget rather than to the narrow input
        // inside the flow layout.
        inputField.setDropDownAnchor(getId());
        
        // The add button is shown only while the input has focus, as set by the focus listener.
        addButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Setup the listeners for the various input fields and buttons
     */
    private void setupListeners() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().endsWith(" ")) {
                    if (!s.toString().trim().equals("")) {
                        addAddressText(s.toString());
                        inputField.setText("");
                    }
                } else if (s.length() > 0) {
                    // Typing clears any chip selection, so DEL acts on the text again.
                    resetChipStates();
                    inputField.setCursorVisible(true);

                    final Editable text = s;
                    // The search runs asynchronously. The callback builds the dropdown from the
                    // matches and closes it when there are none.
                    ManagerRegistry.getInstance().getSearchManager().searchAllRecentMailContact(text.toString(), new SafeCallback(context) {
                        @Override
                        public void onDataSuccess(Object viewItems) {
                            showRecentContacts((List<ViewItem>) viewItems);
                        }

                        public void showRecentContacts(final List<ViewItem> list) {
                            if (list == null || list.size() <= 0) {
                                inputField.dismissDropDown();
                            } else {
                                // The adapter is created once and then refilled with `setItems`.
                                // Its click listener adds the picked contact as a chip and clears
                                // the input.
                                if (recentContactAdapter == null) {
                                    recentContactAdapter = new RecentMailContactAdapter(context, list, text.toString(), new RecentMailContactAdapter.OnContactClickListener() {
                                        @Override
                                        public void onContactClick(ViewItem viewItem) {
                                            inputField.dismissDropDown();
                                            addAddress(new Address(viewItem.recentMailContactVo.getAddress(), viewItem.recentMailContactVo.getPersonal()));
                                            inputField.setText("");
                                            resetChipStates();
                                        }
                                    });
                                } else {
                                    recentContactAdapter.setItems(list, text.toString());
                                }
                                inputField.setAdapter(recentContactAdapter);
                                inputField.showDropDown();
                            }
                        }
                    });
                } else {
                    // Empty text closes the dropdown and returns early without the cursor reset
                    // below.
                    inputField.dismissDropDown();
                    return;
                }

                inputField.setCursorVisible(true);

            }
        };

        View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                
                // DEL on an empty input goes to the chip-deletion steps. Exceptions from them are
                // logged instead of propagated.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && inputField.getText().toString().equals("")) {
                    try {
                        deleteLastChip();
                    } catch (Exception e) {
                        if (e != null) {
                            AppLogger.info("mail_ui", "et_key" + e.getMessage());
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // ENTER commits non-blank text the same way a trailing space does.
                    if (!inputField.getText().toString().trim().equals("")) {
                        addAddressText(inputField.getText().toString());
                        inputField.setText("");
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // DEL with text present removes a selected chip if there is one and consumes
                    // the key. Otherwise it returns false so the text field deletes a character.
                    if (removeSelectedChip()) {
                        inputField.setCursorVisible(true);
                        return true;
                    } else {
                        return false;
                    }

                }
                

                // Only ENTER is consumed here. The other branches fall through to false and leave
                // the key to the text field.
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        };

        OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Losing focus commits whatever was typed, including text with no trailing space,
                // and hides the input and add button.
                if (!hasFocus) {
                    addAddressText(inputField.getText().toString());
                    inputField.setText("");
                    inputField.setVisibility(GONE);
                    addButton.setVisibility(View.INVISIBLE);
                } else {
                    inputField.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                    DensityUtils.showSoftInput(context, inputField);
                    // Only the field configured as type 1 by `setType` (or an unknown type) tells
                    // the compose activity to show its summary.
                    if (notifyActivityOnFocus) {
                        ((MailWriteActivity) context).showCcBccSummary();
                    }
                }

                // Runs on both focus gain and loss, so a chip selection never survives a focus
                // change.
                resetChipStates();
            }
        };

        // The key listener sees DEL and ENTER before the text watcher reacts to edits, which lets
        // DEL on empty text reach the chips.
        inputField.setOnKeyListener(keyListener);
        inputField.addTextChangedListener(textWatcher);
        inputField.setOnFocusChangeListener(onFocusChangeListener);
        inputField.setOnClickListener(this);
        addButton.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
    }
    
    public void requestInputFocus(){
        inputField.setVisibility(VISIBLE);
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
        DensityUtils.showSoftInput(context, inputField);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // With existing recipients, the receiver picker is opened pre-filled with them.
            // Otherwise the plain person picker opens. Both use the `requestCode` chosen by
            // `setType`, and `context` must be an Activity.
            case R.id.tv_mail_write_add:{
                if (addresses != null && addresses.size() > 0) {
                    ArrayList<UserVo> receivers = new ArrayList<>();
                    for (Address a : addresses) {
                        UserVo vo = new UserVo();
                        vo.email = a.getAddress();
                        vo.name = getDisplayName(a);
                        receivers.add(vo);
                    }
                    SelectReceiverActivity.startCommonActivityForResult((Activity) context, 4, 500, 0, 93, receivers, 0,requestCode);
                } else {
                    SelectPersonActivity.startCommonActivityForResult((Activity) context, 4, 500, 0, 93, requestCode);
                }
                break;
            }
            case R.id.item_layout:
                requestInputFocus();
                break;
        }
        // Runs after every click handled here, so opening a picker or focusing the input clears
        // any chip selection.
        resetChipStates();
    }
    
    public void setTitle(String title){
     
        titleView.setText(title);
    }
    
    /**
     * @param type 1, 2 or 3; any other value is handled like 1
     */
    public void setType(int type){
     
        // Type 1 and unknown values get request code 112 and turn on focus notification. Types 2
        // and 3 get 113 and 114 and leave the flag as it was.
        switch (type) {
            case 1:
                notifyActivityOnFocus = true;
                requestCode = 112;
                break;
            case 2:
                requestCode = 113;
                break;
            case 3:
                requestCode = 114;
                break;
            default:
                notifyActivityOnFocus = true;
                requestCode = 112;
                break;
        }
    }
    
}
