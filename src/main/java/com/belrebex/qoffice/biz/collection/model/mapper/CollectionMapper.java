/*
 * Declares conversions between the collection view object, its database entity and the protocol
 * CollectInfo; INSTANCE comes from MapStruct's Mappers.getMapper, which loads the generated
 * implementation class.
 */
package com.belrebex.qoffice.biz.collection.model.mapper;

import com.belrebex.core.db.entity.CollectionEntity;
import com.belrebex.protocol.collect.CollectInfo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

import org.mapstruct.factory.Mappers;

public abstract class CollectionMapper {

    public static CollectionMapper INSTANCE = Mappers.getMapper(CollectionMapper.class);

    public abstract CollectionVo db2Vo(CollectionEntity entity);

    public abstract CollectionEntity vo2Db(CollectionVo vo);

    public abstract CollectionVo ace2Vo(CollectInfo info);

    public abstract CollectInfo vo2Ace(CollectionVo vo);

}
