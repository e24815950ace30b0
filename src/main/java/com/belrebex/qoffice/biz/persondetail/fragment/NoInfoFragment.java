/*
 * Placeholder page that inflates the personal_noinfoitem layout with no parent. It reads no
 * arguments and keeps no state, so newInstance only calls the constructor.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.core.BaseFragment;
import com.belrebex.uban.R;

public class NoInfoFragment extends BaseFragment{


    public static NoInfoFragment newInstance() {
        NoInfoFragment fragment = new NoInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.personal_noinfoitem,null);
        return view;
    }
}
