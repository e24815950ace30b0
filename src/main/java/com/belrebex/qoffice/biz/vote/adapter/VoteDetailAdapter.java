/*
 * Shows the options of one vote as checkable rows and tracks which ones the user has picked.
 * setVote stores the vote, works out a display mode from who is looking and how far the vote has
 * gone, and sorts the vote's own option list in place. getView then binds each option, and
 * applyModeActions uses the mode to decide whether counts, progress bars, member-list links and
 * tap-to-select appear. Checkbox changes and taps on the option text both go through
 * onOptionCheckChanged, which updates the picked-option map and reports to the SelectionListener;
 * image taps go straight to that listener.
 */
package com.belrebex.qoffice.biz.vote.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.vote.ActVoteMember;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteDetailAdapter extends BaseAdapter {

    /**
     * Same list object as vote.voteOptions, so sortOptions reorders what getView shows.
     */
    private List<VoteOption> options = null;
    private VoteVo vote = null;
    private Activity activity;
    /**
     * Maps option id to option name for every option currently checked. setVote and each
     * single-choice pick replace it with a new map.
     */
    private Map<Integer, String> selectedOptions = new HashMap<>();
    private SelectionListener selectionListener;
    /**
     * Image URLs collected as rows with images are bound.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Recomputed by setVote from the display mode: false in mode 4, true otherwise.
     */
    private boolean shouldSort = false;
    /**
     * True when the current vote has optType 1; only then do rows show the image area.
     */
    private boolean hasImages = false;
    // how counts, progress and member lists are shown (1..5), see updateDisplayMode
    private int displayMode;

    public VoteDetailAdapter(Activity activity, SelectionListener listener) {
        this.activity = activity;
        selectionListener = listener;
    }

    public List<VoteOption> getOptions() {
        return options;
    }

    /**
     * Clears the selections first, so a vote that is set again starts with nothing checked. With a
     * null vote, the mode keeps its old value and sorting is skipped, but the list still redraws,
     * now with zero rows.
     */
    public void setVote(VoteVo vote) {
        selectedOptions = new HashMap<>();

        if (vote == null) {
            options = null;
            this.vote = vote;
            shouldSort = false;
        } else {
            hasImages = vote.getOptType() == 1;
            options = vote.voteOptions;
            this.vote = vote;
        }

        updateDisplayMode();
        shouldSort = displayMode != 4;
        sortOptions(vote);

        notifyDataSetChanged();
    }

    /**
     * The order of the checks matters: the viewer's own vote comes first, then the early-result
     * flag, then whether the viewer has voted. For someone else's vote, isRsltShownAtd true with
     * voteStatus 0 gives mode 3 whatever userStatus is. With isRsltShownAtd false, userStatus 1
     * gives mode 4, while userStatus 0 on a non-anonymous vote with isResultShown true gives mode
     * 2.
     */
    private void updateDisplayMode() {
        if (vote == null) {
            return;
        }
        if (vote.isSelf()) {
            if (vote.isCreatorIncluded()) {
                if (vote.isAnonymous) {
                    displayMode = 1;
                } else {
                    displayMode = 2;
                }
            } else {
                displayMode = 5;
            }
        } else {
            if (vote.isRsltShownAtd && vote.getVoteStatus() != 1) {
                displayMode = 3;
            } else {
                if (vote.getUserStatus() != 1) {
                    if (vote.isAnonymous) {
                        if (vote.isResultShown) {
                            displayMode = 1;
                        } else {
                            displayMode = 3;
                        }
                    } else {
                        if (vote.isResultShown) {
                            displayMode = 2;
                        } else {
                            displayMode = 3;
                        }
                    }
                } else {
                    displayMode = 4;
                }
            }
        }
    }

    /**
     * Reorders vote.voteOptions, the same list that getView draws. It does nothing for a null
     * vote, an empty list or mode 4.
     */
    private void sortOptions(final VoteVo vote) {
        if (vote == null || vote.voteOptions.size() == 0) {
            return;
        }

        if (!shouldSort) {
            return;
        }

        // Mode 3 moves the viewer's own picks to the top and keeps the rest in their current
        // order. This holds because Collections.sort is stable and the comparator returns 0 for
        // two picked or two unpicked options. With no picks the order is left untouched.
        if (displayMode == 3) {
            final List<Integer> myOptions = vote.myOptions;
            if (CollectionUtils.isEmpty(myOptions)) {
                return;
            }
            Collections.sort(vote.voteOptions, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareMyOptions((VoteOption)o, (VoteOption)o1);
                }

                public int compareMyOptions(VoteOption option1, VoteOption option2) {
                    if (myOptions.contains(option1.getOptionId()) && !myOptions.contains(option2.getOptionId())) {
                        return -1;
                    } else if (!myOptions.contains(option1.getOptionId()) && myOptions.contains(option2.getOptionId())) {
                        return 1;
                    }
                    return 0;
                }
            });
        } else {
            // All other modes order by counts, highest first. For counts 3 and 7 the comparator
            // returns 7 - 3 = 4, so the option with 7 goes first.
            Collections.sort(vote.voteOptions, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareCounts((VoteOption)o, (VoteOption)o1);
                }

                public int compareCounts(VoteOption option1, VoteOption option2) {
                    return (int) (option2.counts - option1.counts);
                }
            });
        }
    }

    @Override
    public int getCount() {
        if (options == null) {
            return 0;
        }
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; option data is reached through getOptions.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Needs setVote to have been called with a non-null vote, because vote is dereferenced
        // throughout.
        final VoteOption option = options.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.activity_vote_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.option.setText(option.name);
        // Long-pressing the option text copies its name to the clipboard and confirms with a
        // toast. Returning true keeps the press from also counting as a click.
        holder.option.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyToClipboard(option.name);
                ToastUtils.showToastResource(activity, R.string.copy_success);
                return true;
            }
        });
        holder.voteMemberSize.setText(activity.getString(R.string.vote_options_size, option.counts));
        // Sets the option's share of attenders as a whole percent, truncated: 3 of 12 gives 25,
        // and 1 of 3 gives 33. With zero attenders the double division gives NaN (0 votes), which
        // the cast turns into 0, or infinity, which becomes Integer.MAX_VALUE.
        holder.myProgressBar.setProgress((int) (option.counts * 100.0 / vote.attenderCounts));
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not run onOptionCheckChanged for this option or the previous one. A fresh listener is
        // attached afterwards.
        holder.cb_option.setOnCheckedChangeListener(null);
        // When more than one pick is allowed, the multi-select check drawable is used; otherwise
        // the single-choice one is.
        if (vote.getOptCanBeSelected() > 1) {
            holder.cb_option.setButtonDrawable(R.drawable.person_check);
        } else {
            holder.cb_option.setButtonDrawable(R.drawable.checkbox_for_vote);
        }
        if (selectedOptions.get(option.getOptionId()) != null) {
            holder.cb_option.setChecked(true);
            holder.option.setTextColor(activity.getResources().getColor(R.color.c_brand));
        } else {
            holder.cb_option.setChecked(false);
            holder.option.setTextColor(activity.getResources().getColor(R.color.s_text_main_color));
        }
        holder.cb_option.setOnCheckedChangeListener(
                new CheckChangeListener(holder, option));
        // Once the vote has ended or userStatus is 2, the checkbox is hidden and the text color
        // follows vote.myOptions instead of the local selection.
        if (vote.getVoteStatus() == 1 || vote.getUserStatus() == 2) {
            holder.cb_option.setVisibility(View.GONE);
            if (containsOption(vote.myOptions, option.optionId)) {
                holder.option.setTextColor(activity.getResources().getColor(R.color.c_brand));
            } else {
                holder.option.setTextColor(activity.getResources().getColor(R.color.s_text_main_color));
            }
        } else {
            holder.cb_option.setVisibility(View.VISIBLE);
        }

        // Runs after the checkbox setup, so mode 5 can hide the checkbox even while the vote is
        // open.
        applyModeActions(holder, option, displayMode);

        // Rows without an image URL hide the picture but keep the image area visible and tappable.
        if (hasImages) {
            if (!TextUtils.isEmpty(option.getImgUrl())) {
                imageUrls.add(option.getImgUrl());
                holder.imgLayout.setVisibility(View.VISIBLE);
                holder.ivImg.setVisibility(View.VISIBLE);
                holder.ivImg.setImageURI(option.getImgUrl());
            } else {
                holder.ivImg.setVisibility(View.GONE);
                holder.imgLayout.setVisibility(View.VISIBLE);
            }

            holder.imgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectionListener != null) {
                        selectionListener.onImageClicked(position, option);
                    }
                }
            });
        } else {
            // Without images the area is hidden and its click handler removed, so a recycled row
            // does not keep an earlier handler.
            holder.imgLayout.setVisibility(View.GONE);
            holder.imgLayout.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Single-choice votes replace the whole map with the one new pick and redraw every row, which
     * unchecks the others. Multi-choice votes refuse a pick when the count taken before this
     * change already equals the limit. For example, with a limit of 2 and two options checked, a
     * third is set back to unchecked with its listener removed, so the revert does not re-enter
     * here, and onMaxSelected gets 2. The listener always receives the live map afterwards, even
     * when a pick was refused.
     */
    private void onOptionCheckChanged(boolean checked, ViewHolder holder, VoteOption option) {
        int selectedOptCount = selectedOptions.size();
        if (checked) {
            if (vote.optCanBeSelected == 1) {
                selectedOptions = new HashMap<>();
                selectedOptions.put(option.optionId, option.name);
                notifyDataSetChanged();
            } else {
                if (vote.optCanBeSelected == selectedOptCount) {
                    holder.cb_option.setOnCheckedChangeListener(null);
                    holder.cb_option.setChecked(false);
                    holder.cb_option.setOnCheckedChangeListener(new CheckChangeListener(
                            holder, option));
                    if (selectionListener != null) {
                        selectionListener.onMaxSelected(selectedOptCount);
                    }
                } else {
                    holder.option.setTextColor(activity.getResources().getColor(R.color.c_brand));
                    selectedOptions.put(option.optionId, option.name);
                    // Setting the box here matters when the change came from a tap on the text,
                    // which does not touch the checkbox. The listener is swapped out first, so
                    // setChecked does not call back in.
                    holder.cb_option.setOnCheckedChangeListener(null);
                    holder.cb_option.setChecked(true);
                    holder.cb_option.setOnCheckedChangeListener(new CheckChangeListener(holder, option));
                }
            }
        } else {
            holder.option.setTextColor(activity.getResources().getColor(R.color.s_text_main_color));
            holder.cb_option.setOnCheckedChangeListener(null);
            holder.cb_option.setChecked(false);
            holder.cb_option.setOnCheckedChangeListener(new CheckChangeListener(holder, option));
            selectedOptions.remove(option.optionId);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedOptions);
        }
    }

    /**
     * Modes 1 to 4 let taps on the option text toggle the pick unless the vote has ended or
     * userStatus is 2. A mode outside 1 to 5 changes nothing here, so a recycled row keeps its
     * earlier setup.
     */
    private void applyModeActions(ViewHolder holder, VoteOption option, int displayMode) {
        switch (displayMode) {
            // Mode 1 shows counts and progress, but the count is plain gray text with no link to
            // the member list.
            case 1:
                holder.voteMemberSize.setVisibility(View.VISIBLE);
                holder.voteMemberSize.setBackgroundDrawable(null);
                holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_gray4));
                holder.myProgressBar.setVisibility(View.VISIBLE);
                // 设置点击事件
                holder.voteMemberSize.setOnClickListener(null);
                if (vote.userStatus == 2 || vote.voteStatus == 1) {
                    // 不启用点击行为
                    holder.option.setOnClickListener(null);
                } else {
                    holder.option.setOnClickListener(new OptionClickListener(holder, option));
                }

                break;
            // Mode 2 also shows progress, and turns the count into a button that opens the member
            // list for this option.
            case 2:
                holder.voteMemberSize.setVisibility(View.VISIBLE);
                holder.voteMemberSize.setBackgroundResource(R.drawable.btn_click_for_vote);

                holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_dark));
                // 设置点击事件
                holder.voteMemberSize.setOnClickListener(new VoteMemberClickListener(vote, option));
                holder.myProgressBar.setVisibility(View.VISIBLE);

                // 启用点击事件
                if (vote.userStatus == 2 || vote.voteStatus == 1) {
                    // 不启用点击行为
                    holder.option.setOnClickListener(null);
                } else {
                    holder.option.setOnClickListener(new OptionClickListener(holder, option));
                }
                break;
            // Modes 3 and 4 hide both the count and the progress bar, so no results are visible.
            case 3:
                holder.voteMemberSize.setVisibility(View.GONE);
                holder.voteMemberSize.setBackgroundDrawable(null);
                holder.voteMemberSize.setOnClickListener(null);
                holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_gray4));
                holder.myProgressBar.setVisibility(View.GONE);

                // 启用点击事件
                if (vote.userStatus == 2 || vote.voteStatus == 1) {
                    // 不启用点击行为
                    holder.option.setOnClickListener(null);
                } else {
                    holder.option.setOnClickListener(new OptionClickListener(holder, option));
                }
                break;
            case 4:
                holder.voteMemberSize.setVisibility(View.GONE);
                holder.voteMemberSize.setBackgroundDrawable(null);
                holder.voteMemberSize.setOnClickListener(null);
                holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_gray4));
                holder.myProgressBar.setVisibility(View.GONE);

                // 启用点击事件
                if (vote.userStatus == 2 || vote.voteStatus == 1) {
                    // 不启用点击行为
                    holder.option.setOnClickListener(null);
                } else {
                    holder.option.setOnClickListener(new OptionClickListener(holder, option));
                }
                break;
            // Mode 5 is the viewer's own vote with isCreatorIncluded false. It shows no checkbox
            // and no tap-to-select, always shows progress, and links the member list only for
            // non-anonymous votes.
            case 5:
                holder.cb_option.setVisibility(View.GONE);
                holder.option.setOnClickListener(null);
                holder.myProgressBar.setVisibility(View.VISIBLE);

                if (!vote.isAnonymous) {
                    holder.voteMemberSize.setVisibility(View.VISIBLE);
                    holder.voteMemberSize.setBackgroundResource(R.drawable.btn_click_for_vote);

                    holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_dark));
                    // 设置点击事件
                    holder.voteMemberSize.setOnClickListener(new VoteMemberClickListener(vote, option));
                } else {
                    holder.voteMemberSize.setVisibility(View.GONE);
                    holder.voteMemberSize.setBackgroundDrawable(null);
                    holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_gray4));

                    holder.voteMemberSize.setOnClickListener(null);
                }
                break;
        }
    }

    static class ViewHolder {
        @BindView(R.id.option_content)
        TextView option;
        @BindView(R.id.vote_member_size)
        TextView voteMemberSize;
        @BindView(R.id.myProgressBar)
        ProgressBar myProgressBar;
        @BindView(R.id.cb_option)
        CheckBox cb_option;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.iv_img)
        SimpleDraweeView ivImg;
        @BindView(R.id.img_layout)
        View imgLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens ActVoteMember for one option, passing the vote id, the option id, the option's count
     * cut to an int, and false.
     */
    class VoteMemberClickListener implements View.OnClickListener {

        private VoteVo vote;
        private VoteOption option;

        public VoteMemberClickListener(VoteVo vote, VoteOption option) {
            this.vote = vote;
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            ActVoteMember.start(activity, vote.voteId, option.optionId, (int)option.counts, false);
        }
    }

    /**
     * Tapping the option text acts like toggling the checkbox: it asks for the opposite of the
     * box's current state, and onOptionCheckChanged then sets the box itself.
     */
    class OptionClickListener implements View.OnClickListener {

        private ViewHolder holder;
        private VoteOption option;

        public OptionClickListener(ViewHolder holder, VoteOption option) {
            this.holder = holder;
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            onOptionCheckChanged(!holder.cb_option.isChecked(), holder, option);
        }
    }

    /**
     * Forwards real checkbox changes. A new instance is attached each time the box is set from
     * code, with the listener removed in between.
     */
    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        private ViewHolder holder;
        private VoteOption option;

        public CheckChangeListener(ViewHolder holder, VoteOption option) {
            this.holder = holder;
            this.option = option;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onOptionCheckChanged(isChecked, holder, option);
        }
    }

    /**
     * Returns false when CollectionUtils.isEmpty reports the list empty; otherwise it is a
     * contains check on the boxed id.
     */
    public static boolean containsOption(ArrayList<Integer> options, int id) {
        if (!CollectionUtils.isEmpty(options)) {
            return options.contains(id);
        }
        return false;
    }

    /**
     * onSelectionChanged receives the adapter's own map, not a copy, after every check change.
     * onMaxSelected gets the pick count that reached the limit. onImageClicked gets the row
     * position and its option.
     */
    public interface SelectionListener {
        void onSelectionChanged(Map<Integer, String> options);

        void onMaxSelected(int size);

        void onImageClicked(int position, VoteOption option);
    }

}
