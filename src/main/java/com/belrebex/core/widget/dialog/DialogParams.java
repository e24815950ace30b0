package com.belrebex.core.widget.dialog;

import java.io.Serializable;

/** Texts of a dialog shown as its own screen: title, description and the two buttons. */
public class DialogParams implements Serializable {

    public String title;
    public String desc;
    public String confirmText;
    public String cancelText;

    public DialogParams(String title, String desc, String confirmText, String cancelText) {
        this.title = title;
        this.desc = desc;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }
}
