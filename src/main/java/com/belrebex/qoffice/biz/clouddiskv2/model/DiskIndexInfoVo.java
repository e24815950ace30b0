/*
 * Builds a serializable snapshot of disk usage from protocol stats: one overall used/total pair
 * plus one pair per key, kept in ascending key order by the TreeMap.
 */
package com.belrebex.qoffice.biz.clouddiskv2.model;

import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;

public class DiskIndexInfoVo implements Serializable {
    public TreeMap<Long, DiskStatInfo> orgInfos = new TreeMap<>();
    public DiskStatInfo mDiskStatInfo;

    public DiskIndexInfoVo(CloudDiskStatInfo info, TreeMap<Long, CloudDiskStatInfo> stats) {
        mDiskStatInfo = new DiskStatInfo(info.getUseSize(), info.getTotalSize());
        orgInfos = new TreeMap<>();
        // stats must be non-null; entries whose value is null are skipped, so orgInfos may hold
        // fewer keys than stats.
        if (!stats.isEmpty()) {
            Set<Long> keys = stats.keySet();
            for (Long key : keys) {
                CloudDiskStatInfo vo = stats.get(key);
                if (vo == null) {
                    continue;
                }
                orgInfos.put(key, new DiskStatInfo(vo.getUseSize(), vo.getTotalSize()));
            }
        }
    }
}
