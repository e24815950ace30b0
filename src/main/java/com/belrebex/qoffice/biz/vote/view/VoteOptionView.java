/*
 * Edits the options of a vote as rows, each with a text field, an image slot and a delete button.
 * optionViews maps each row's position key to its row view and is shared by every listener.
 * createOptionRow builds and registers rows, the add button appends one, deleting shifts later
 * rows down through removeOptionAt, and refreshOptions rebinds hints, listeners and dividers to
 * the current keys. A row's image path is kept in its img_url text view, which readOption reads
 * back along with the name. Events go out through VoteActionListener.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.qoffice.biz.vote.listener.VoteActionListener;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoteOptionView extends LinearLayout {
    private Context context;
    /**
     * Keys run from 0 to size-1 with no gaps: removal, numbering and the last-row divider all
     * treat key size-1 as the last row.
     */
    private Map<Integer, LinearLayout> optionViews = new HashMap();
    private LinearLayout addOptionButton, optionContainer;
    private VoteActionListener optionListener;

    public void setOptionListener(VoteActionListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * Builds a fresh map from the current rows, empty ones included, so changing the returned
     * options does not change the views.
     */
    public Map<Integer, VoteOption> getoptionsMapValue() {
        Map<Integer, VoteOption> map = new HashMap<>();
        for (Integer key : optionViews.keySet()) {
            LinearLayout view = optionViews.get(key);
            VoteOption option = readOption(view);
            map.put(key, option);
        }
        return map;
    }

    /**
     * Counts rows whose name passes StringUtils.isBlank as not blank, so a row with an image but
     * no name is not counted.
     */
    public int getNotEmptyOptionsSize() {
        int size = 0;
        for (Integer key : optionViews.keySet()) {
            LinearLayout view = optionViews.get(key);
            VoteOption option = readOption(view);
            if(!StringUtils.isBlank(option.getName())){
                size++;
            }
        }
        return size;
    }


    private VoteOption readOption(View view) {
        NoneEmojiEditText optionName = view.findViewById(R.id.item_edit);
        TextView imgUrl = view.findViewById(R.id.img_url);
        VoteOption option = new VoteOption();
        option.setName(optionName.getText().toString());
        option.setImgUrl(imgUrl.getText().toString());
        return option;
    }

    //注意：从1开始
    public int getCount() {
        return optionViews.size();
    }

    public VoteOptionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VoteOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VoteOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * removeAllViews clears the container before two rows are built with keys 0 and 1 and count 2.
     * Only the second row hides its divider, and neither shows a delete button.
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.list_for_vote_option_root, null);
        optionContainer = view.findViewById(R.id.layout);
        optionContainer.removeAllViews();
        addOptionButton = view.findViewById(R.id.linear_for_add_options);
        addOptionButton.setOnClickListener(new AddOptionListener(optionContainer));

        for (int i = 0; i < 2; i++) {
            LinearLayout optionView = createOptionRow(i, 2);
            optionContainer.addView(optionView);
        }
        addView(view);
    }

    /**
     * Registers the row under index in optionViews before returning it, so callers can look it up
     * at once, but the caller must still add it to optionContainer. Rows at index 0 and 1 show the
     * name label instead of a delete button, so the first two rows offer no delete. count only
     * decides whether this row hides its divider as the last one.
     */
    public LinearLayout createOptionRow(int index, int count) {
        LinearLayout optionView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.list_for_vote_option, null);
        ImageView deleteOption = optionView.findViewById(R.id.item_delete);
        View optionName = optionView.findViewById(R.id.item_name);

        if (index != 0 && index != 1) {
            optionName.setVisibility(GONE);
            deleteOption.setVisibility(VISIBLE);
        } else {
            deleteOption.setVisibility(GONE);
            optionName.setVisibility(VISIBLE);
        }

        NoneEmojiEditText optionValue = optionView.findViewById(R.id.item_edit);
        optionValue.setText("");
        // The hint numbers rows from 1, so index 2 shows vote_chose_value formatted with 3.
        optionValue.setHint(context.getString(com.belrebex.base.R.string.vote_chose_value, index + 1));
        optionValue.addTextChangedListener(new OptionTextWatcher(index, optionValue));
        SimpleDraweeView img = optionView.findViewById(com.belrebex.base.R.id.img);
        img.setVisibility(GONE);

        View add_btn = optionView.findViewById(com.belrebex.base.R.id.add_btn);
        add_btn.setVisibility(VISIBLE);
        add_btn.setOnClickListener(new OptionClickListener(index));

        deleteOption.setOnClickListener(new DeleteOptionListener(index));

        if (index == getCount() - 1) {
            getCount();
        }
        optionViews.put(index, optionView);

        View line = optionView.findViewById(com.belrebex.base.R.id.line);
        if (index == count - 1) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
        return optionView;
    }

    public void setOption(ArrayList<VoteOption> options) {
        optionContainer.removeAllViews();
        optionViews.clear();
        for (int i = 0; i < options.size(); i++) {
            LinearLayout optionView = createOptionRow(i, options.size());
            NoneEmojiEditText optionValue = optionView.findViewById(R.id.item_edit);
            optionValue.setText(options.get(i).getName());
            // createOptionRow has already put the row under key i, which setOptionImage needs in
            // order to find it.
            setOptionImage(i, options.get(i).getImgUrl());
            optionContainer.addView(optionView);
        }
        refreshOptions();
    }

    public void setOptionImage(int index, String url) {
        LinearLayout layout = optionViews.get(index);
        View add_btn = layout.findViewById(com.belrebex.base.R.id.add_btn);
        SimpleDraweeView img = layout.findViewById(com.belrebex.base.R.id.img);
        TextView textView = layout.findViewById(R.id.img_url);
        if (TextUtils.isEmpty(url)) {
            img.setVisibility(GONE);
            add_btn.setVisibility(VISIBLE);
            textView.setText("");
            add_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionListener != null) {
                        optionListener.onOptionSelected(index);
                    }
                }
            });
        } else {
            add_btn.setVisibility(GONE);
            add_btn.setOnClickListener(null);
            img.setVisibility(VISIBLE);
            img.setImageURI(url.startsWith("http")?url:"file://"+url);
            textView.setText(url);
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionListener != null) {
                        optionListener.onOptionInput(index, url);
                    }
                }
            });
        }
    }

    /**
     * Rebinds every row to its current key after rows are added, deleted or replaced, so the hint
     * number, delete, add-image, image-tap and text listeners follow the row's new position. A
     * shifted row would otherwise still act on its old key. The divider is hidden only on key
     * size-1, and the add button is hidden once there are 50 rows.
     */
    private void refreshOptions() {
        for (Integer key : optionViews.keySet()) {
            LinearLayout optionView = optionViews.get(key);
            NoneEmojiEditText optionValue = optionView.findViewById(R.id.item_edit);
            optionValue.setHint(context.getString(com.belrebex.base.R.string.vote_chose_value, key + 1));
            optionValue.addTextChangedListener(new OptionTextWatcher(key, optionValue));
            ImageView deleteOption = optionView.findViewById(R.id.item_delete);
            TextView imgUrl = optionView.findViewById(R.id.img_url);
            deleteOption.setOnClickListener(new DeleteOptionListener(key));
            View addoptionButton = optionView.findViewById(com.belrebex.base.R.id.add_btn);
            addoptionButton.setOnClickListener(new OptionClickListener(key));
            SimpleDraweeView img = optionView.findViewById(com.belrebex.base.R.id.img);
            final int position = key;
            final String url = imgUrl.getText().toString();
            if (!TextUtils.isEmpty(url)) {
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionListener != null) {
                            optionListener.onOptionInput(position, url);
                        }
                    }
                });
            }
            View line = optionView.findViewById(com.belrebex.base.R.id.line);
            if (key == optionViews.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

        if (optionViews.size() >= 50) {
            addOptionButton.setVisibility(View.GONE);
        } else {
            addOptionButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shifts every later row down one key, drops the last key and returns the removed row. With
     * keys 0 to 3 and index 1, key 1 takes row 2, key 2 takes row 3 and key 3 is removed. The row
     * formerly at key 1 is returned so it can leave the container.
     */
    private LinearLayout removeOptionAt(Map<Integer, LinearLayout> optionViews, int index) {
        LinearLayout view = optionViews.get(index);

        for (int i = index; i < optionViews.size() - 1; i++) {
            optionViews.put(i, optionViews.get(i + 1));
        }
        optionViews.remove(optionViews.size() - 1);

        return view;
    }

    class DeleteOptionListener implements OnClickListener {
        private int position;

        public DeleteOptionListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The map is updated first, then the row leaves the container, then refreshOptions
            // renumbers the remaining rows before the listener gets onRefresh.
            LinearLayout view = removeOptionAt(optionViews, position);
            if (view != null) {
                optionContainer.removeView(view);
            }
            refreshOptions();
            if (optionListener != null) {
                optionListener.onRefresh();
            }
        }
    }

    class AddOptionListener implements OnClickListener {
        private LinearLayout parentContainer;

        public AddOptionListener(LinearLayout container) {
            this.parentContainer = container;
        }

        @Override
        public void onClick(View v) {
            // The new row takes key size(), the next free key, with count position + 1 so it hides
            // its divider. refreshOptions then restores the divider on the previous last row and
            // hides the add button at 50 rows.
            int position = optionViews.size();

            LinearLayout optionView = createOptionRow(position, position + 1);
            NoneEmojiEditText tv = optionView.findViewById(R.id.item_edit);
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
            // Focus moves to the new row's text field so typing can start at once.
            tv.requestFocus();
            tv.requestFocusFromTouch();
            parentContainer.addView(optionView);
            optionViews.put(position, optionView);
            refreshOptions();

            if (optionListener != null) {
                optionListener.onConfirm2();
            }
        }
    }

    class OptionClickListener implements OnClickListener {
        private int position;

        public OptionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (optionListener != null) {
                optionListener.onOptionSelected(position);
            }
        }
    }

    class OptionTextWatcher implements TextWatcher {
        private int position;
        private NoneEmojiEditText editText;

        public OptionTextWatcher(int position, NoneEmojiEditText editText) {
            this.position = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Every change to an option's text calls onCancel on the listener.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (optionListener != null) {
                optionListener.onCancel();
            }
        }
    }


}
