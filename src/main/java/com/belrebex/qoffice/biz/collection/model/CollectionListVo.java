package com.belrebex.qoffice.biz.collection.model;

import java.util.List;

/**
 * One page of collections from CollectClient.getData. isEnd is the server's flag that no later
 * page follows.
 */
public class CollectionListVo {

    public List<CollectionVo> list;
    public boolean isEnd;

    public CollectionListVo(List<CollectionVo> list, boolean isEnd) {
        this.list = list;
        this.isEnd = isEnd;
    }
}
