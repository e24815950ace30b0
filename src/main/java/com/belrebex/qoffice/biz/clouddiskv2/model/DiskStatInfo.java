/*
 * Serializable used/total size pair; its package-private constructor limits creation to code in
 * this package, such as DiskIndexInfoVo.
 */
package com.belrebex.qoffice.biz.clouddiskv2.model;

import java.io.Serializable;

public class DiskStatInfo implements Serializable {
    public long useSize;
    public long totalSize;

    DiskStatInfo(long use, long total) {
        useSize = use;
        totalSize = total;
    }
}
