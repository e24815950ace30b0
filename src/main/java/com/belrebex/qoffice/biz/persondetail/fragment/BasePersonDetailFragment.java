/*
 * Shared base for person-detail pages. Subclasses attach clickListener to icon views whose tag
 * holds the value to act on. The listener, or performAction and performActionWithFlags, passes
 * that value to ContactCardUtil or PersonDetailActionDialog, together with the two person
 * identifiers read from the host PersonDetailActivity. When the fragment is hosted anywhere else,
 * both identifiers are empty strings.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.view.View;

import com.belrebex.core.BaseFragment;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

/**
 * 联系人基类
 */
public class BasePersonDetailFragment extends BaseFragment {

    /**
     * Dispatches on the view id and uses the view's tag, converted with toString, as the payload,
     * for example a number or a mail address. Any id other than the three handled here does
     * nothing.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // A view without a tag yields an empty body instead of failing on the toString call.
            String body = "";
            if (v.getTag() != null) {
                body = v.getTag().toString();
            }
            switch (v.getId()) {
                case com.belrebex.base.R.id.img_mobile:
                    ContactCardUtil.sendMail(getActivity(), "", body, getPersonId(), getPersonKey());
                    break;
                case R.id.img_mail:
                    ContactCardUtil.writeMail(getActivity(), body, getPersonId());
                    break;
                case R.id.img_msn:
                    ContactCardUtil.sendSms(getActivity(), body);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Opens the virtual-contact option dialog for phoneNum, passing isSms through along with this
     * person's id and key.
     */
    protected void performAction(String phoneNum, boolean isSms) {
        PersonDetailActionDialog.create().showVirtualContactOptions(getActivity(), phoneNum, isSms, getPersonId(),
                getPersonKey());
    }

    /**
     * Same as performAction but goes through the showContactOptions variant, forwarding the
     * hasPhone and isMobile flags unchanged.
     */
    protected void performActionWithFlags(String phoneNum, boolean hasPhone, boolean isMobile) {
        PersonDetailActionDialog.create().showContactOptions(getActivity(), phoneNum, hasPhone, isMobile, getPersonId(),
                getPersonKey());
    }

    /**
     * Returns the host PersonDetailActivity's getName() value, or an empty string when the
     * fragment is detached or hosted by another activity.
     */
    public String getPersonId() {
        String name = "";
        if (getActivity() != null && getActivity() instanceof PersonDetailActivity) {
            PersonDetailActivity activity = (PersonDetailActivity) getActivity();
            name = activity.getName();
        }
        return name;
    }

    /**
     * 返回uid
     */
    public String getPersonKey() {
        // Same host check as getPersonId, so callers get an empty string instead of null outside a
        // PersonDetailActivity.
        String uid = "";
        if (getActivity() != null && getActivity() instanceof PersonDetailActivity) {
            PersonDetailActivity activity = (PersonDetailActivity) getActivity();
            uid = activity.getUid();
        }
        return uid;
    }
}
