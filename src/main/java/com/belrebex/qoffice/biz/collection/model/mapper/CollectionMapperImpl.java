/*
 * Copies seven scalar fields between CollectionVo and either the database entity or the protocol
 * CollectInfo, and returns null for null input. The fields are owner uid, name, uniqueId, collect
 * time, content type, uid type and content. Typed payloads are never copied directly; they travel
 * only through the content string.
 */
package com.belrebex.qoffice.biz.collection.model.mapper;

import com.belrebex.core.db.entity.CollectionEntity;
import com.belrebex.protocol.collect.CollectInfo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

public class CollectionMapperImpl extends CollectionMapper {

  @Override
  public CollectionVo db2Vo(CollectionEntity entity) {
    if ( entity == null ) {
      return null;
    }

    CollectionVo collectionVo = new CollectionVo();

    collectionVo.setUid( entity.getUid() );
    collectionVo.setName( entity.getName() );
    collectionVo.setUniqueId( entity.getUniqueId() );
    collectionVo.setCollectTime( entity.getCollectTime() );
    collectionVo.setContentType( entity.getContentType() );
    collectionVo.setUidType( entity.getUidType() );
    collectionVo.setContent( entity.getContent() );

    return collectionVo;
  }

  @Override
  public CollectionEntity vo2Db(CollectionVo vo) {
    if ( vo == null ) {
      return null;
    }

    CollectionEntity collectionEntity = new CollectionEntity();

    collectionEntity.setUniqueId( vo.getUniqueId() );
    collectionEntity.setUid( vo.getUid() );
    collectionEntity.setName( vo.getName() );
    collectionEntity.setCollectTime( vo.getCollectTime() );
    collectionEntity.setContentType( vo.getContentType() );
    collectionEntity.setContent( vo.getContent() );
    collectionEntity.setUidType( vo.getUidType() );

    return collectionEntity;
  }

  @Override
  public CollectionVo ace2Vo(CollectInfo info) {
    if ( info == null ) {
      return null;
    }

    CollectionVo collectionVo = new CollectionVo();

    collectionVo.setUid( info.getUid() );
    collectionVo.setName( info.getName() );
    collectionVo.setUniqueId( info.getUniqueId() );
    collectionVo.setCollectTime( info.getCollectTime() );
    collectionVo.setContentType( info.getContentType() );
    collectionVo.setUidType( info.getUidType() );
    collectionVo.setContent( info.getContent() );

    return collectionVo;
  }

  @Override
  public CollectInfo vo2Ace(CollectionVo vo) {
    if ( vo == null ) {
      return null;
    }

    CollectInfo collectInfo = new CollectInfo();

    collectInfo.setUid( vo.getUid() );
    collectInfo.setName( vo.getName() );
    collectInfo.setUniqueId( vo.getUniqueId() );
    collectInfo.setCollectTime( vo.getCollectTime() );
    collectInfo.setContentType( vo.getContentType() );
    collectInfo.setContent( vo.getContent() );
    collectInfo.setUidType( vo.getUidType() );

    return collectInfo;
  }
}
