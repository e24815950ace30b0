/*
 * Backs a pinned-header list of contact cards. The constructor sorts the shared contact list in
 * place in descending collation order of the fax string. It then records where each run of equal
 * ten-character fax prefixes begins, and getPinnedHeaderState, getSectionIndex and
 * getSectionPosition answer from those recorded starts. getView reuses row views through a
 * CardHolder kept in the view tag. Each bind reads the contact's department JSON to fill name,
 * post and organisation, copies the first phone into the entity's title, and wires the two contact
 * icons to the shared click listener. After the list changes, sortAndIndex must run again before
 * the section lookups are valid.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.component.util.StringUtils;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.uban.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RolodexCardListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {
    private Context context;
    /**
     * Held by reference and sorted in place, so the caller's list is reordered too.
     */
    private List<RolodexInfoEntity> contacts;
    /**
     * Attached to both contact icons of every row, whose tags carry the phone value set in bind.
     */
    private View.OnClickListener clickListener;

    // first position of each date section
    private List<Integer> sectionPositions = new ArrayList<>();

    public RolodexCardListAdapter(Context context, List<RolodexInfoEntity> contacts, View.OnClickListener clickListener) {
        super();
        this.context = context;
        this.contacts = contacts;
        this.clickListener = clickListener;
        // Sorting here means the positions the list asks for already refer to sorted order.
        sortAndIndex();
    }

    public void sortAndIndex() {
        // Sorts descending: the comparator compares the second argument with the first, so a fax
        // string that collates later comes first.
        Collections.sort(contacts, new java.util.Comparator() {

            @Override
            public int compare(Object object1, Object object2) {
                return compareEntities((RolodexInfoEntity) object1, (RolodexInfoEntity) object2);
            }

            public int compareEntities(RolodexInfoEntity object1, RolodexInfoEntity object2) {
                // A Collator for the default locale is fetched on each comparison.
                Collator collator = Collator.getInstance();
                return collator.compare(object2.getFax(), object1.getFax());
            }
        });
        // Rebuilds the section starts from scratch; each start is the first index of a run of
        // contacts whose fax shares the same first ten characters, so prefixes A, A, B, C, C give
        // [0, 2, 3].
        sectionPositions.clear();
        // Starting from the empty string makes index 0 a section start whenever the list is
        // non-empty, since a ten-character prefix never equals it.
        String oldEF = "";
        for (int i = 0; i < contacts.size(); ++i) {
            // Every contact needs a non-null fax of at least ten characters; a shorter one makes
            // substring throw and a null one throws NullPointerException, stopping the indexing.
            String EF = contacts.get(i).getFax().substring(0, 10);
            if (!oldEF.equals(EF)) {
                sectionPositions.add(i);
                oldEF = EF;
            }
        }

    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public RolodexInfoEntity getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardHolder holder;
        // A fresh row gets its holder stored as the view tag; a recycled row reuses that holder,
        // so findViewById runs once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.card_list_item, null);
            holder = new CardHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CardHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    class CardHolder {
        TextView nameView;
        TextView postView;
        TextView orgView;
        TextView timeView;
        TextView mobileIcon;
        TextView msnIcon;

        public CardHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            postView = (TextView) view.findViewById(R.id.post);
            orgView = (TextView) view.findViewById(R.id.orgname);
            timeView = (TextView) view.findViewById(com.happly.link.R.id.time);
            mobileIcon = (FontIcon) view.findViewById(com.belrebex.base.R.id.img_mobile);
            msnIcon = (FontIcon) view.findViewById(R.id.img_msn);
        }

        public void bind(int position) {
            // Texts are cleared first so a recycled row never keeps another contact's values when
            // parsing fails or a field is missing.
            nameView.setText("");
            postView.setText("");
            orgView.setText("");
            timeView.setText("");
            RolodexInfoEntity info = getContact(position);
            String logo = info.getDepartment(); //json 存储
            String time = info.getFax();
            // Only a value longer than ten characters is cut to its first ten and has '-' replaced
            // by '/'; a value of ten or fewer characters is shown unchanged.
            if (time != null && time.length() > 10) {
                time = time.substring(0, 10);
                time = time.replace("-", "/");
            }
            timeView.setText(time);
            if (!StringUtils.isNullOrBlank(logo)) {
                try {
                    // The name value is passed through RolodexUtils.abbreviate before display.
                    nameView.setText(RolodexUtils.abbreviate(RolodexUtils.getJsonString(logo, "name")));
                    List<RolodexItemVo> phoneList = RolodexUtils.parseItemArray(logo, "phone");
                    if (phoneList != null && phoneList.size() > 0) {
                        // Side effect: the first phone entry's value is written into the entity's
                        // title, which later decides whether the icons show.
                        info.setTitle(phoneList.get(0).getValue());
                    }
                    List<RolodexItemVo> companyList = RolodexUtils.parseItemArray(logo, "company");
                    if (companyList != null && companyList.size() > 0) {
                        // Takes the first 'org' entry for the organisation and the first 'title'
                        // entry for the post, stopping once both have text; for entries title,
                        // org, title the post gets the first title value.
                        for (int i = 0; i < companyList.size(); i++) {
                            String key = companyList.get(i).getKey();
                            String value = companyList.get(i).getValue();
                            if (key.equals("org") && orgView.getText().length() == 0) {
                                orgView.setText(value);
                            }
                            if (key.equals("title") && postView.getText().length() == 0) {
                                postView.setText(value);
                            }
                            if (orgView.getText().length() > 0 && postView.getText().length() > 0) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, leaving whichever fields were already set.
                    e.printStackTrace();
                }
            }
            // The title is not cleared here, so it may also come from the entity itself when the
            // JSON has no phone. The mobile icon's tag is the title prefixed with 'dialog*' and
            // the other icon's tag is the bare title, so the shared listener sees different tags.
            if (!StringUtils.isNullOrBlank(info.getTitle())) {
                mobileIcon.setVisibility(View.VISIBLE);
                msnIcon.setVisibility(View.VISIBLE);
                mobileIcon.setTag("dialog*" + info.getTitle());
                msnIcon.setTag(info.getTitle());
                mobileIcon.setOnClickListener(clickListener);
                msnIcon.setOnClickListener(clickListener);
            } else {
                mobileIcon.setVisibility(View.GONE);
                msnIcon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 outside the list, 2 for the last row before the next section starts, and 1
        // otherwise. With starts [0, 2, 3], position 1 lies in section 0 and the next section
        // begins at 2, so it returns 2; rows in the last section get 1 because getSectionPosition
        // returns -1 there.
        if (position < 0 || position >= getCount()) {
            return 0;
        }

        int section = getSectionIndex(position);
        int nextSectionPosition = getSectionPosition(section + 1);

        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }
        return 1;

    }

    public int getSectionIndex(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // binarySearch relies on sectionPositions being ascending, which the indexing loop
        // guarantees. A miss returns -(insertion point) - 1, so -index - 2 is the section whose
        // start precedes the position: with starts [0, 2, 3] and position 1 the search returns -2
        // and the result is 0.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);

        return index >= 0 ? index : -index - 2;
    }

    public int getSectionPosition(int section) {
        // Returns -1 for any section past the last one, which getPinnedHeaderState treats as no
        // next section.
        if (section < 0 || section >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(section);
    }

}
