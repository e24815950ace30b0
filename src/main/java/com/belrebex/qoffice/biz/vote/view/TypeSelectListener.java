/*
 * Callback that receives the choice-type label confirmed in a ChooseType picker.
 */
package com.belrebex.qoffice.biz.vote.view;

public interface TypeSelectListener {
    void onTypeSelected(String selectType);
}
