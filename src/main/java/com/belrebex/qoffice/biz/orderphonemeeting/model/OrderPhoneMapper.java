/*
 * Converts reserved phone meetings and their members between four forms: protocol types, view
 * models, PhoneMemberVo and the database entity. Most conversions are abstract, and MapStruct's
 * Mappers.getMapper supplies the implementation held in INSTANCE. Database conversions come in two
 * layers: _db2Vo and _vo2Db copy the plain columns, and the public db2Vo and vo2Db wrap them to
 * keep the members list and the creator as JSON text in the entity. The list variants apply the
 * single-object methods element by element.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.model;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.entity.OrderPhoneEntity;
import com.belrebex.protocol.orderphonemeeting.OrderBasicInfo;
import com.belrebex.protocol.orderphonemeeting.OrderCreator;
import com.belrebex.protocol.orderphonemeeting.OrderDetail;
import com.belrebex.protocol.orderphonemeeting.OrderInfo;
import com.belrebex.protocol.orderphonemeeting.OrderMember;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class OrderPhoneMapper {

    /**
     * Mappers.getMapper loads the class named after this one with an Impl suffix in the same
     * package, so OrderPhoneMapperImpl must keep that name.
     */
    public static OrderPhoneMapper INSTANCE = Mappers.getMapper(OrderPhoneMapper.class);

    public abstract OrderMemberVo memberAce2Vo(OrderMember member);
    public abstract OrderCreator creatorVo2Ace(OrderMemberVo member);
    public abstract OrderMemberVo creatorAce2Vo(OrderCreator creator);
    public abstract OrderMember memberVo2Ace(OrderMemberVo member);
    public abstract OrderPhoneVo basicInfo2Vo(OrderBasicInfo basicInfo);

    public abstract List<OrderPhoneVo> ListbasicInfo2Vo(List<OrderBasicInfo> list);
    public abstract PhoneMemberVo member2Member(OrderMemberVo member);
    public abstract List<PhoneMemberVo> member2MemberList(List<OrderMemberVo> list);

    public abstract OrderDetail vo2Ace(OrderPhoneVo vo);

    public abstract OrderPhoneVo ace2Vo(OrderInfo orderInfo);

    protected abstract OrderPhoneVo _db2Vo(OrderPhoneEntity entity);

    /**
     * Copies the plain columns first, then parses the members column as a JSON list of
     * OrderMemberVo and the creator column as a single OrderMemberVo, both through DensityUtils.
     */
    public OrderPhoneVo db2Vo(OrderPhoneEntity entity) {
        OrderPhoneVo orderPhoneVo = _db2Vo(entity);
        String jsonMembers = entity.getMembers();
        List<OrderMemberVo> members = DensityUtils.fromJson(jsonMembers, new TypeToken<List<OrderMemberVo>>() {
        });
        orderPhoneVo.setMembers(members);
        String jsonCreator = entity.getCreator();
        OrderMemberVo creator = DensityUtils.fromJson(jsonCreator, OrderMemberVo.class);
        orderPhoneVo.setCreator(creator);
        return orderPhoneVo;
    }

    protected abstract OrderPhoneEntity _vo2Db(OrderPhoneVo vo);

    /**
     * Works in the opposite direction from db2Vo. After the plain copy, the members list and the
     * creator are serialized to JSON, so the entity stores the full member records, flags and
     * refusal data included, as text.
     */
    public OrderPhoneEntity vo2Db(OrderPhoneVo vo) {
        OrderPhoneEntity orderPhoneEntity = _vo2Db(vo);
        String jsonMembers = DensityUtils.toJson(vo.getMembers());
        orderPhoneEntity.setMembers(jsonMembers);
        String jsonCreator = DensityUtils.toJson(vo.getCreator());
        orderPhoneEntity.setCreator(jsonCreator);
        return orderPhoneEntity;
    }

    /**
     * A null list yields null rather than an empty list. Each element goes through vo2Db, so order
     * and size are kept.
     */
    public List<OrderPhoneEntity> listVo2Db(List<OrderPhoneVo> list) {
        if (list == null) {
            return null;
        }

        List<OrderPhoneEntity> orderPhoneEntityList = new ArrayList<>();
        for (OrderPhoneVo orderPhoneVo : list) {
            OrderPhoneEntity orderPhoneEntity = vo2Db(orderPhoneVo);
            orderPhoneEntityList.add(orderPhoneEntity);
        }

        return orderPhoneEntityList;
    }

    public List<OrderPhoneVo> listDb2Vo(List<OrderPhoneEntity> list) {
        if (list == null) {
            return null;
        }
        ArrayList<OrderPhoneVo> vos = new ArrayList<OrderPhoneVo>();
        for (OrderPhoneEntity item : list) {
            vos.add(db2Vo(item));
        }
        return vos;
    }
}
