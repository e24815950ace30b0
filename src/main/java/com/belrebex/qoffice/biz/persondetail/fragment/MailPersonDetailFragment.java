/*
 * Shows one mail address with a mail button. The address travels through the fragment arguments
 * under "mail". bindData either puts the address in the text view and in the button's tag, so the
 * inherited clickListener's img_mail branch hands it to ContactCardUtil.writeMail, or hides the
 * button when the address is blank.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.util.StringUtils;
import com.belrebex.uban.R;

public class MailPersonDetailFragment extends BasePersonDetailFragment {

    /**
     * Null when the fragment was created without arguments, which bindData treats like a blank
     * address.
     */
    private String mail;

    public static MailPersonDetailFragment newInstance(String mail) {
        MailPersonDetailFragment fragment = new MailPersonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mail", mail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mail = getArguments().getString("mail");
        }
    }

    private TextView mailAddressView;
    private View     mailButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_personal_mail_detail, null);
        initViews(view);
        bindData();
        return view;
    }

    private void initViews(View view) {
        mailAddressView = (TextView) view.findViewById(R.id.mail_address);
        // The button is looked up by the img_mail id, which is the id the base listener routes to
        // writeMail.
        mailButton = view.findViewById(R.id.img_mail);
    }

    private void bindData() {

        if (!StringUtils.isNullOrBlank(mail)) {
            mailAddressView.setText(mail);
            mailButton.setTag(mail);
            mailButton.setOnClickListener(clickListener);
        } else {
            // With no address, the text view keeps whatever text the layout defines; only the
            // button is removed.
            mailButton.setVisibility(View.GONE);
        }
    }
}
