/*
 * Blank selection page whose onRefresh does nothing; newInstance just constructs it.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

public class EmptyFragment extends SelectBaseFragment{
    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }
    @Override
    public void onRefresh() {

    }
}
