/*
 * Contract for serializable types that expose a uid string and a name string.
 */
package com.belrebex.qoffice.biz.workbench.model;

import java.io.Serializable;

public interface MemberAble extends Serializable {
    String getUid();

    String getName();
}
