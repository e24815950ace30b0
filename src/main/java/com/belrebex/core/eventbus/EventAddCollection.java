/*
 * Event object holding the CollectionVo handed to its constructor, kept in a public, reassignable
 * field.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.collection.model.CollectionVo;

public class EventAddCollection {
    public CollectionVo collectionVo;

    public EventAddCollection(CollectionVo collectionVo) {
        this.collectionVo = collectionVo;
    }
}
