/*
 * Groups a flat list of organisation members by organisation name and feeds them to an expandable
 * list, one header per organisation with its members as children. The constructor does all the
 * grouping once: members are bucketed into a map keyed by org name, then the keys are copied into
 * a list that fixes each group's position. The adapter callbacks index that list to find a group
 * and then the map to find its members. Each member row has phone and message icons that share one
 * click handler, which dials the number or opens an SMS compose screen.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.protocol.imlogin.UidOrgInfo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class OrgContactAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Group order as the list shows it; it follows HashMap key iteration order, not the order
     * members arrive in the input list.
     */
    private ArrayList<String> groupNames;
    /**
     * Maps each org name to its members, kept in the order they appear in the input list.
     */
    private HashMap<String, ArrayList<UidOrgInfo>> groupedMembers;

    public OrgContactAdapter(Context context, ArrayList<UidOrgInfo> members) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        groupedMembers = new HashMap<String, ArrayList<UidOrgInfo>>();
        // Buckets each member under getOrgName(): the first member of an org creates its list and
        // later ones are appended, e.g. A(X), B(Y), C(X) gives X:[A, C] and Y:[B].
        for (int index = 0; index < members.size(); index++) {

            if (groupedMembers.get(members.get(index).getOrgName()) == null) {
                ArrayList<UidOrgInfo> indexMember = new ArrayList<UidOrgInfo>();
                indexMember.add(members.get(index));
                groupedMembers.put(members.get(index).getOrgName(), indexMember);
            } else {
                ArrayList<UidOrgInfo> tempMember = groupedMembers.get(members.get(index).getOrgName());
                tempMember.add(members.get(index));
                groupedMembers.put(members.get(index).getOrgName(), tempMember);
            }
        }
        groupNames = new ArrayList<String>();
        // Copying the keys into a list gives each group a fixed index that getGroup,
        // getChildrenCount and getChild all resolve through.
        Iterator<String> groupNameIterator = groupedMembers.keySet().iterator();
        while (groupNameIterator.hasNext()) {
            groupNames.add(groupNameIterator.next());
        }
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child id is built from both positions, e.g. group 2, child 5 gives 205.
        return groupPosition * 100 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions, so they are not reported as stable.
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Resolves the position to an org name first, then counts that org's members in the map.
        return groupedMembers.get(groupNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupedMembers.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows themselves do nothing on tap; only the phone and message icons react, through
        // onClick.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new view is inflated only when there is none to recycle, and its looked-up views are
        // cached in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.activity_loginnopremisson_itemtitle, null);
            holder.title = (TextView) convertView.findViewById(R.id.alit_text);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        String titleName = getGroup(groupPosition).toString();
        holder.title.setText(titleName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.activity_loginnopremisson_item, null);
            holder.avatar = (AvatarImageView) convertView.findViewById(R.id.ali_head);
            holder.name = (TextView) convertView.findViewById(R.id.ali_name);
            holder.telephone = (TextView) convertView.findViewById(R.id.ali_telphone);
            holder.phoneIcon = (ImageView) convertView.findViewById(R.id.ali_phoneicon);
            holder.messageIcon = (ImageView) convertView.findViewById(R.id.ali_mmessageicon);
            holder.line = convertView.findViewById(R.id.alpi_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        UidOrgInfo member = (UidOrgInfo) getChild(groupPosition, childPosition);
        // Set on every bind because the row may be a recycled view.
        holder.avatar.setVisibility(View.VISIBLE);
        holder.avatar.setNameWithRes(member.getAdminName(), 0);
        holder.name.setText(member.getAdminName());
        holder.telephone.setText(member.getAdminMobile());
        // The divider under the last member is hidden for every group except the final one, so it
        // shows between rows and at the very bottom of the list but not at the end of inner
        // groups.
        if (isLastChild) {
            if (groupPosition != groupNames.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Each icon carries a Bundle with the number and a type key ("typephone" or "message") so
        // the single onClick handler can tell the icons apart. The Bundles are rebuilt on every
        // bind, so a recycled row always holds the current member's number.
        Bundle phoneBundle = new Bundle();
        phoneBundle.putString("phone", member.getAdminMobile());
        phoneBundle.putString("type", "typephone");
        holder.phoneIcon.setTag(phoneBundle);
        holder.phoneIcon.setOnClickListener(this);
        Bundle messageBundle = new Bundle();
        messageBundle.putString("phone", member.getAdminMobile());
        messageBundle.putString("type", "message");
        holder.messageIcon.setTag(messageBundle);
        holder.messageIcon.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Reads back the Bundle set in getChildView: "typephone" starts ACTION_CALL with a tel:
        // URI and "message" starts ACTION_SENDTO with an smsto: URI, both through the adapter's
        // context.
        Bundle bundle = (Bundle) v.getTag();
        String tag = bundle.getString("type");
        String phone = bundle.getString("phone");
        if (tag.equals("typephone")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
        if (tag.equals("message")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
            context.startActivity(intent);
        }
    }

    /**
     * Caches the header's title view inside the group row's tag.
     */
    class GroupViewHolder {
        TextView title;
    }

    /**
     * Caches the member row's views inside the row's tag.
     */
    class ChildViewHolder {
        AvatarImageView avatar;
        TextView name;
        TextView telephone;
        ImageView phoneIcon;
        ImageView messageIcon;
        View line;
    }
}
