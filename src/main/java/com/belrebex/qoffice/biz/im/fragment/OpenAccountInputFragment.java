/*
 * Offers an input bar for an account chat that can show a row of account menu buttons instead of
 * the normal bottom area. createView inflates its own layout, binds the base views through
 * bindViews, and wires two switch views that toggle between the menu row and the normal input
 * area. refreshMenus picks the starting state from whether any menus exist and rebuilds the
 * buttons. A button with sub-menus opens an AccountMenuDialog; otherwise
 * CoreHelper.openAccountMenu handles the menu directly.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.dialog.AccountMenuDialog;
import com.belrebex.qoffice.biz.openaccount.model.AccountMenu;
import com.belrebex.uban.R;

import java.util.List;

public class OpenAccountInputFragment extends InputFragment {

    private String title;
    private List<AccountMenu> menus;
    private View switchTwoView;
    private View divideView;
    private View bottomOpenAccountView;
    private View bottomContainerView;
    private LinearLayout menuContainer;

    /**
     * title and menus live only in fields, not in the arguments.
     */
    public static OpenAccountInputFragment newInstance(String title, List<AccountMenu> menus, InputListener listener) {
        OpenAccountInputFragment f = new OpenAccountInputFragment();
        f.listener = listener;
        f.menus = menus;
        f.title = title;
        return f;
    }

    /**
     * refreshMenus uses views bound in createView, so call this only after the view exists.
     */
    public void setMenus(List<AccountMenu> menus) {
        this.menus = menus;
        refreshMenus();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.chat_input_openaccount, null);
        bindViews(view);
        // Both switch views send their clicks to onClick below, which toggles the two bottom
        // areas.
        view.findViewById(R.id.openaccount_switch1).setOnClickListener(this);
        switchTwoView = view.findViewById(R.id.openaccount_switch2);
        switchTwoView.setOnClickListener(this);
        divideView = view.findViewById(R.id.openaccount_divide);
        bottomOpenAccountView = view.findViewById(R.id.bottom_openaccount);
        bottomContainerView = view.findViewById(R.id.bottomContainer);
        menuContainer = (LinearLayout) view.findViewById(R.id.openaccount_menu);
        refreshMenus();
        return view;
    }

    private void refreshMenus() {

        // With no menus, the normal input area is shown and the second switch and divider are
        // hidden, so there is no way to switch to an empty menu row.
        if (menus == null || menus.size() == 0) {
            bottomOpenAccountView.setVisibility(View.GONE);
            bottomContainerView.setVisibility(View.VISIBLE);
            switchTwoView.setVisibility(View.GONE);
            divideView.setVisibility(View.GONE);
        } else {
            switchTwoView.setVisibility(View.VISIBLE);
            divideView.setVisibility(View.VISIBLE);
            bottomOpenAccountView.setVisibility(View.VISIBLE);
            bottomContainerView.setVisibility(View.GONE);
            buildMenuItems();
        }
    }

    private void buildMenuItems() {

        // Clearing first keeps repeated refreshes from stacking duplicate buttons.
        menuContainer.removeAllViews();

        for (int i = 0; i < menus.size(); i++) {
            LinearLayout itemView = (LinearLayout) View.inflate(getActivity(), R.layout.buttom_textview,
                    null);
            TextView menuView = (TextView) itemView.findViewById(R.id.bt_text);
            View menuIcon = itemView.findViewById(com.belrebex.base.R.id.menu_icon);
            final AccountMenu menu = menus.get(i);
            final List<AccountMenu> subMenus = menu.getSubMenuList();

            if (subMenus == null || subMenus.size() == 0) {
                menuIcon.setVisibility(View.GONE);
            }

            menuView.setText(menu.getName());

            // A width of 0 with weight 1 gives every button an equal share; three menus each take
            // a third of the row.
            menuContainer.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the loop index, so the click finds its menu by position in the
                    // current menus list.
                    int position = (int) v.getTag();
                    List<AccountMenu> currentSubMenus = menus.get(position).getSubMenuList();
                    // The check uses the sub-menus read at click time, but the dialog gets the
                    // subMenus list captured when the button was built.
                    if (currentSubMenus != null && currentSubMenus.size() > 0) {
                        AccountMenuDialog dialog = new AccountMenuDialog(getActivity(), title, subMenus, menus.size(), position);
                        dialog.show();
                    } else {
                        CoreHelper.openAccountMenu(getActivity(), title, menus.get(position));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so send, delete, collect and forward clicks still reach the
        // listener; the switch ids fall to its default branch.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.openaccount_switch1:
                bottomOpenAccountView.setVisibility(View.GONE);
                bottomContainerView.setVisibility(View.VISIBLE);
                break;
            case R.id.openaccount_switch2:
                bottomOpenAccountView.setVisibility(View.VISIBLE);
                bottomContainerView.setVisibility(View.GONE);
                listener.onSwitchOpenAccount();
                break;
            default:
                break;
        }
    }
}
