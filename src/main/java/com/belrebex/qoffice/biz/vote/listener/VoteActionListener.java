/*
 * Callbacks for vote actions: selecting an option, entering text for an option, cancel, confirm
 * and refresh.
 */
package com.belrebex.qoffice.biz.vote.listener;

public interface VoteActionListener {
    void onOptionSelected(int option);

    void onOptionInput(int option, String addOptionContent);

    void onCancel();

    void onConfirm2();

    void onRefresh();
}
