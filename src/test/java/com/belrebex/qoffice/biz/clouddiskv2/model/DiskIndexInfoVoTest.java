/*
 * Round-trips a DiskIndexInfoVo, built from the user's own CloudDiskStatInfo and a TreeMap of
 * per-org ones, through Java object serialization and checks a value from each part.
 */
package com.belrebex.qoffice.biz.clouddiskv2.model;

import static org.junit.Assert.assertEquals;

import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.TreeMap;

public class DiskIndexInfoVoTest {

    /** The disk's use, as a bundle or an object stream carries it, comes back whole. */
    @Test
    public void indexInfoSurvivesSerialization() throws Exception {
        CloudDiskStatInfo mine = new CloudDiskStatInfo();
        mine.setUseSize(512);
        mine.setTotalSize(2048);
        CloudDiskStatInfo org = new CloudDiskStatInfo();
        org.setUseSize(100);
        org.setTotalSize(1000);
        TreeMap<Long, CloudDiskStatInfo> orgs = new TreeMap<>();
        orgs.put(1001L, org);
        // writeObject throws NotSerializableException if the vo, its stat info or its map can't be
        // serialized.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new DiskIndexInfoVo(mine, orgs));
        }
        DiskIndexInfoVo read = (DiskIndexInfoVo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // One field from the user's stats and one from org 1001's show both parts came back.
        assertEquals(2048, read.mDiskStatInfo.totalSize);
        assertEquals(100, read.orgInfos.get(1001L).useSize);
    }
}
