/*
 * Plain mutable holder for one shared group's identity, ownership, permission type and storage
 * size.
 */
package com.belrebex.qoffice.biz.clouddiskv2.model;

public class DiskShareGroupInfo {
    public long id;
    public long orgId;
    public long deptId;
    public long chatGroupId;
    public String name;
    public String creatorId;
    public String creatorName;
    public int optType;
    public int storageSize;
}
