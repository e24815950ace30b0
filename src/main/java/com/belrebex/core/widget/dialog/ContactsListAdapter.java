/*
 * Turns a mixed list of plain strings, organization-and-branch wrappers, branches, text records
 * and organizations into list rows, choosing one of two row layouts by each entry's runtime class.
 * getItemViewType maps each entry to a type code. When no recycled view is given, getView inflates
 * a row for that code and tags it with a holder, then binds the entry. Name rows are drawn in the
 * brand colour when they match the selected id or selected text given at construction. Text-record
 * rows show a main line and hide their second line when it is empty.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.core.common.jsbridge.model.TextVo;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.uban.R;

import java.util.List;

public class ContactsListAdapter extends BaseListAdapter<Object> {
  private LayoutInflater inflater;

  private String selectedText;
  /**
   * -1 means no id selection, so bindText then matches by text only.
   */
  private long selectedId = -1;

  public ContactsListAdapter(Context cxt, List items, String selectedText, long selectedId) {
    super(cxt, items);
    this.inflater = LayoutInflater.from(cxt);
    this.selectedId = selectedId;
    this.selectedText = selectedText;
  }

  /**
   * Replaces the backing list by reference and redraws, so later changes to that list show up on
   * the next redraw.
   */
  public void setItems(List items) {
    mList = items;
    notifyDataSetChanged();
  }

  @Override
  public Object getItem(int position) {
    if (mList == null || mList.size() == 0) {
      return null;
    }
    return mList.get(position);
  }

  @Override
  public int getItemViewType(int position) {
    // The first matching check wins. Anything not matched falls to type 1, which getView casts to
    // OrgAndBranchVO, so the list must hold only these five kinds.
    Object obj = mList.get(position);
    if (obj instanceof String) {
      return 0;
    } else if (obj instanceof BranchVo) {
      return 2;
    } else if (obj instanceof TextVo) {
      return 3;
    } else if (obj instanceof OrganizationVo) {
      return 4;
    } else {
      return 1;
    }
  }

  @Override
  public int getViewTypeCount() {
    // Must be greater than the largest code getItemViewType returns (4), because the list view
    // requires type codes to lie between 0 and this count minus one.
    return 5;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    // A recycled view comes from the pool of the same type, so its tag already holds the matching
    // holder and only a fresh view needs inflating and tagging. Types 0, 1, 2 and 4 share one
    // layout and holder.
    if (convertView == null) {
      switch (type) {
        case 0:
        case 1:
        case 2:
        case 4:
          convertView = inflater.inflate(R.layout.item_dialog_list2, null);
          convertView.setTag(new ItemViewHolder(convertView));
          break;
        case 3:
          convertView = inflater.inflate(com.belrebex.base.R.layout.assistant_list_item, null);
          convertView.setTag(new AssistantViewHolder(convertView));
          break;
        default:
          break;
      }
    }

    switch (type) {
      case 0:
        ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
        String text = (String) mList.get(position);
        // Strings carry no id, so -1 is passed and they can match only by text.
        bindText(viewHolder.textView, text, -1);
        break;
      case 1:
        ItemViewHolder viewHolder1 = (ItemViewHolder) convertView.getTag();
        OrgAndBranchVO vo = (OrgAndBranchVO) mList.get(position);
        // Type 1 takes its id and name from the wrapped organization.
        long itemId = vo.organizationVo.id;
        String text1 = vo.organizationVo.name;
        bindText(viewHolder1.textView, text1, itemId);
        break;
      case 2:
        ItemViewHolder viewHolder2 = (ItemViewHolder) convertView.getTag();
        BranchVo branchVo = (BranchVo) mList.get(position);
        long itemId1 = branchVo.departmentId;
        String text2 = branchVo.name;
        bindText(viewHolder2.textView, text2, itemId1);
        break;
      case 3:
        AssistantViewHolder viewHolder3 = (AssistantViewHolder) convertView.getTag();
        TextVo textVo = (TextVo) mList.get(position);
        viewHolder3.phoneView.setText(textVo.getText());

        // The second line is made visible again explicitly because a recycled row may have hidden
        // it for an earlier entry.
        if (TextUtils.isEmpty(textVo.getDesc())) {
          viewHolder3.timeView.setVisibility(View.GONE);
        } else {
          viewHolder3.timeView.setVisibility(View.VISIBLE);
          viewHolder3.timeView.setText(textVo.getDesc());
        }
        break;
      case 4:
        ItemViewHolder viewHolder4 = (ItemViewHolder) convertView.getTag();
        OrganizationVo organizationVo = (OrganizationVo) mList.get(position);
        long itemId3 = organizationVo.id;
        String text3 = organizationVo.name;
        bindText(viewHolder4.textView, text3, itemId3);
        break;
      default:
        break;
    }

    return convertView;
  }

  private void bindText(TextView textView, String text, long itemId) {
    textView.setText(text);
    // The colour is reset first because a recycled row may still carry the highlight from an
    // earlier position.
    textView.setTextColor(mContext.getResources().getColor(R.color.s_text_main_color));

    // Example: with selectedId 42 and selectedText null, a branch whose departmentId is 42 turns
    // brand coloured. A string row passes id -1 and can never match by id, because the -1 guard
    // disables that test.
    if ((selectedId != -1 && selectedId == itemId)
        || (!TextUtils.isEmpty(text) && text.equals(selectedText))) {
      textView.setTextColor(mContext.getResources().getColor(R.color.c_brand));
    }
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so item-click listeners always receive 0 as their id argument.
    return 0;
  }

  class ItemViewHolder {
    TextView textView;

    ItemViewHolder(View convertView) {
      textView = (TextView) convertView.findViewById(R.id.dialog_list_item_tv);
    }
  }

  class AssistantViewHolder {
    TextView phoneView;
    TextView timeView;


    AssistantViewHolder(View convertView) {
      phoneView = (TextView) convertView.findViewById(com.belrebex.base.R.id.phone_tv);
      timeView = (TextView) convertView.findViewById(com.belrebex.base.R.id.time_tv);
    }
  }
}
