/*
 * MapStruct mapping from the protocol's USInfo to UserStatusVO; INSTANCE is the implementation
 * that Mappers.getMapper loads.
 */
package com.belrebex.qoffice.userstatus.model;

import com.belrebex.protocol.userstatus.USInfo;

import org.mapstruct.factory.Mappers;

public interface UserStatusMapper {
    UserStatusMapper INSTANCE = Mappers.getMapper(UserStatusMapper.class);
    UserStatusVO boToVo(USInfo userStatusVo);
}
