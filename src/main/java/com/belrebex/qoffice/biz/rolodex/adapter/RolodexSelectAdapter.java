/*
 * Lists contacts with a select icon per row for multi-selection, using the same sort and section
 * index as the card list. Contacts are sorted in place by descending fax collation, with a new
 * section wherever the first ten characters of fax change. A single selected list, created lazily
 * by selectAll, bind or toggleSelection, records the chosen entities. toggleSelection and
 * selectAll change it, then call updateHeader to restyle the activity's action views and
 * notifyDataSetChanged to redraw the icons. updateHeader picks one of three looks depending on
 * whether none, all or some contacts are selected.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class RolodexSelectAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Sorted in place by sortAndIndex, so the caller's list order changes too.
     */
    private List<RolodexInfoEntity> contacts;
    /**
     * Used both to inflate rows and to find the action views that updateHeader restyles.
     */
    private Activity activity;
    /**
     * Null until selectAll, a bind or toggleSelection creates it.
     */
    private List<RolodexInfoEntity> selected;
    // first position of each date section
    private List<Integer> sectionPositions = new ArrayList<>();

    public RolodexSelectAdapter(Activity activity, List<RolodexInfoEntity> contacts) {
        super();
        this.contacts = contacts;
        this.activity = activity;
        sortAndIndex();
    }

    public void sortAndIndex() {
        // The comparator passes object2 first, so the order is descending by the default locale's
        // collation of fax.
        Collections.sort(contacts, new java.util.Comparator() {

            @Override
            public int compare(Object object1, Object object2) {
                return compareEntities((RolodexInfoEntity) object1, (RolodexInfoEntity) object2);
            }

            public int compareEntities(RolodexInfoEntity object1, RolodexInfoEntity object2) {
                Collator collator = Collator.getInstance();
                return collator.compare(object2.getFax(), object1.getFax());
            }
        });
        // Section starts are rebuilt on each call; prefixes A, A, B give [0, 2].
        sectionPositions.clear();
        String oldEF = "";
        for (int i = 0; i < contacts.size(); ++i) {
            // Requires a non-null fax of at least ten characters for every contact, or substring
            // throws and indexing stops.
            String EF = contacts.get(i).getFax().substring(0, 10);
            if (!oldEF.equals(EF)) {
                sectionPositions.add(i);
                oldEF = EF;
            }
        }

    }

    /**
     * May return null if nothing has created the list yet.
     */
    public List<RolodexInfoEntity> getSelected() {
        return selected;
    }

    public void selectAll() {
        if (selected == null) {
            selected = new ArrayList<>();
        }
        selected.clear();
        // Because the list was just cleared, this size test always passes, so each call leaves
        // every contact selected in the current sort order.
        if  (selected.size()<=0 ||selected.size()!=contacts.size() ) {
            selected.addAll(contacts);
        }
        // The header is restyled before the redraw; with an empty contacts list it shows the
        // none-selected look.
        updateHeader();
        notifyDataSetChanged();

    }

    public void updateHeader() {
        // Returns early when the activity has no select_icon view; when it exists, save_text,
        // delete_text and select_group are looked up and must exist too.
        if (activity.findViewById(R.id.select_icon) == null) {
            return;
        }
        // No selection: icon text icon_font_masheng90, with the icon and every label in c_gray4.
        if (selected == null || selected.size() == 0) {
            ((FontIcon) activity.findViewById(R.id.select_icon)).setText(activity.getResources().getText(com.belrebex.base.R.string.icon_font_masheng90));
            ((FontIcon) activity.findViewById(R.id.select_icon))
                    .setTextColor(activity.getResources().getColor(R.color.c_gray4));
            ((TextView) activity.findViewById(R.id.save_text)).setTextColor(activity.getResources().getColor(R.color.c_gray4));
            ((TextView) activity.findViewById(R.id.delete_text)).setTextColor(activity.getResources().getColor(R.color.c_gray4));
            ((TextView) activity.findViewById(R.id.select_group)).setTextColor(activity.getResources().getColor(R.color.c_gray4));
        } else {
            // All selected is decided by size alone: the icon becomes icon_font_masheng89 in
            // c_brand, the save and group labels use c_gray5 and delete uses c_a_red. A partial
            // selection keeps icon_font_masheng90 but in c_gray5, with the same label colours.
            if (selected.size() == contacts.size()) {
                ((FontIcon) activity.findViewById(R.id.select_icon)).setText(activity.getResources().getText(com.belrebex.base.R.string.icon_font_masheng89));
                ((FontIcon) activity.findViewById(R.id.select_icon))
                        .setTextColor(activity.getResources().getColor(R.color.c_brand));
                ((TextView) activity.findViewById(R.id.save_text)).setTextColor(activity.getResources().getColor(R.color.c_gray5));
                ((TextView) activity.findViewById(R.id.delete_text)).setTextColor(activity.getResources().getColor(com.belrebex.base.R.color.c_a_red));
                ((TextView) activity.findViewById(R.id.select_group)).setTextColor(activity.getResources().getColor(R.color.c_gray5));
            } else {
                ((FontIcon) activity.findViewById(R.id.select_icon)).setText(activity.getResources().getText(com.belrebex.base.R.string.icon_font_masheng90));
                ((FontIcon) activity.findViewById(R.id.select_icon))
                        .setTextColor(activity.getResources().getColor(R.color.c_gray5));
                ((TextView) activity.findViewById(R.id.save_text)).setTextColor(activity.getResources().getColor(R.color.c_gray5));
                ((TextView) activity.findViewById(R.id.delete_text)).setTextColor(activity.getResources().getColor(com.belrebex.base.R.color.c_a_red));
                ((TextView) activity.findViewById(R.id.select_group)).setTextColor(activity.getResources().getColor(R.color.c_gray5));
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectHolder holder;
        // A new row stores its SelectHolder in the tag; recycled rows reuse it.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.card_list_item_select, null);
            holder = new SelectHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    class SelectHolder {
        ImageView selectIcon;
        TextView nameView;
        TextView postView;
        TextView orgView;

        public SelectHolder(View view) {
            selectIcon = (ImageView) view.findViewById(R.id.select_id);
            nameView = (TextView) view.findViewById(R.id.name);
            postView = (TextView) view.findViewById(R.id.post);
            orgView = (TextView) view.findViewById(R.id.orgname);
        }

        public void bind(int position) {
            RolodexInfoEntity info = getContact(position);
            // Texts are cleared first so reused rows don't keep earlier values.
            nameView.setText("");
            postView.setText("");
            orgView.setText("");
            String logo = info.getDepartment(); //json
            if (!StringUtils.isNullOrBlank(logo)) {
                try {
                    // The name goes through abbreviate, as in the card list.
                    nameView.setText(RolodexUtils.abbreviate(RolodexUtils.getJsonString(logo, "name")));
                    List<RolodexItemVo> phoneList = RolodexUtils.parseItemArray(logo, "phone");
                    if (phoneList != null && phoneList.size() > 0) {
                        // Writes the first phone value into the entity's title.
                        info.setTitle(phoneList.get(0).getValue());
                    }
                    List<RolodexItemVo> companyList = RolodexUtils.parseItemArray(logo, "company");
                    if (companyList != null && companyList.size() > 0) {
                        // Keeps the first org and title entries and stops when both are filled.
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
                    e.printStackTrace();
                }
            }
            // Creating the list here lets a bind run before any selection call.
            if (selected == null) {
                selected = new ArrayList<>();
            }
            // The contains and remove calls on selected rely on RolodexInfoEntity equality.
            selectIcon.setBackgroundResource(selected.contains(info) ? com.belrebex.base.R.drawable.contacts_select : com.belrebex.base.R.drawable.contacts_unselect);

        }
    }


    /**
     * Flips the row's entity in or out of the selection: one call on an unselected contact adds it
     * and a second removes it. It then restyles the header, redraws the list and returns the
     * toggled entity.
     */
    public RolodexInfoEntity toggleSelection(int position) {
        RolodexInfoEntity info = getContact(position);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        if (selected.contains(info)) {
            selected.remove(info);
        } else {
            selected.add(info);
        }
        updateHeader();
        notifyDataSetChanged();
        return info;
    }


    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 outside the list, 2 on the last row before the next section start, and 1
        // otherwise; with starts [0, 2], position 1 gives 2, and any row in the last section gives
        // 1.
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
        // A miss returns -(insertion point) - 1, so -index - 2 names the section whose start lies
        // before the position; for starts [0, 2] and position 3 the search returns -3 and the
        // result is 1.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }

    public int getSectionPosition(int section) {
        // Out-of-range sections return -1, meaning there is no such section.
        if (section < 0 || section >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(section);
    }
}
