/*
 * Converts app and shortcut records from several sources (ShortCutVo, AppInfoEntity, Shortcut)
 * into the AppInfoVo used by the enterprise-service screens, and converts an AppInfoVo back into
 * an AppInfoEntity. Every method returns null for a null argument. Otherwise it builds a fresh
 * target object by copying fields from one getter to one setter, with no conversion, validation or
 * defaulting of values. The sources do not all carry the same fields, so which AppInfoVo fields
 * get filled depends on the method used, and any field not copied is left unset on the new object.
 * The list overload sends each element through the single-item Shortcut mapping.
 */
package com.belrebex.qoffice.biz.enterpriseserve.model.mapper;

import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.work.model.Shortcut;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete subclass of the abstract EnterpriseServiceMapper; it holds no fields, so the result of
 * each call depends only on its argument.
 */
public class EnterpriseServiceMapperImpl extends EnterpriseServiceMapper {

    /**
     * Maps a homepage ShortCutVo to an AppInfoVo; orgId and appType are not set here. A null input
     * short-circuits to null rather than an empty VO, so callers must null-check the result.
     */
    @Override
    public AppInfoVo appInfoToVO(ShortCutVo appinfo) {
        if ( appinfo == null ) {
            return null;
        }

        AppInfoVo appInfoVo = new AppInfoVo();

        appInfoVo.setTargetType( appinfo.getTargetType() );
        appInfoVo.setTarget( appinfo.getTarget() );
        appInfoVo.setName( appinfo.getName() );
        appInfoVo.setIcon( appinfo.getIcon() );
        appInfoVo.setParentId( appinfo.getParentId() );
        appInfoVo.setSequence( appinfo.getSequence() );
        appInfoVo.setType( appinfo.getType() );
        appInfoVo.setAppId( appinfo.getAppId() );
        appInfoVo.setAppSrc( appinfo.getAppSrc() );
        appInfoVo.setRGet( appinfo.getRGet() );
        appInfoVo.setDesc( appinfo.getDesc() );
        appInfoVo.setIsNew( appinfo.getIsNew() );
        appInfoVo.setSiteId( appinfo.getSiteId() );
        appInfoVo.setAccountId( appinfo.getAccountId() );
        appInfoVo.setShortCutId( appinfo.getShortCutId() );
        appInfoVo.setTokenType( appinfo.getTokenType() );
        appInfoVo.setIsHot( appinfo.getIsHot() );
        appInfoVo.setNeedUpdateApp( appinfo.getNeedUpdateApp() );

        return appInfoVo;
    }

    /**
     * Maps a stored AppInfoEntity to an AppInfoVo, copying every field the ShortCutVo mapping
     * copies plus orgId and appType; its body matches entityToVo line for line, so both give equal
     * results for the same input.
     */
    @Override
    public AppInfoVo appInfoToVo(AppInfoEntity appInfoEntity) {
        if ( appInfoEntity == null ) {
            return null;
        }

        AppInfoVo appInfoVo = new AppInfoVo();

        appInfoVo.setTargetType( appInfoEntity.getTargetType() );
        appInfoVo.setTarget( appInfoEntity.getTarget() );
        appInfoVo.setName( appInfoEntity.getName() );
        appInfoVo.setIcon( appInfoEntity.getIcon() );
        appInfoVo.setParentId( appInfoEntity.getParentId() );
        appInfoVo.setSequence( appInfoEntity.getSequence() );
        appInfoVo.setType( appInfoEntity.getType() );
        appInfoVo.setAppId( appInfoEntity.getAppId() );
        appInfoVo.setAppSrc( appInfoEntity.getAppSrc() );
        appInfoVo.setRGet( appInfoEntity.getRGet() );
        appInfoVo.setDesc( appInfoEntity.getDesc() );
        appInfoVo.setIsNew( appInfoEntity.getIsNew() );
        appInfoVo.setSiteId( appInfoEntity.getSiteId() );
        appInfoVo.setAccountId( appInfoEntity.getAccountId() );
        appInfoVo.setShortCutId( appInfoEntity.getShortCutId() );
        appInfoVo.setOrgId( appInfoEntity.getOrgId() );
        appInfoVo.setTokenType( appInfoEntity.getTokenType() );
        appInfoVo.setIsHot( appInfoEntity.getIsHot() );
        appInfoVo.setNeedUpdateApp( appInfoEntity.getNeedUpdateApp() );
        appInfoVo.setAppType( appInfoEntity.getAppType() );

        return appInfoVo;
    }

    /**
     * Same field-by-field copy as appInfoToVo(AppInfoEntity); changing one of them without the
     * other would make the two entry points disagree.
     */
    @Override
    public AppInfoVo entityToVo(AppInfoEntity appInfoEntity) {
        if ( appInfoEntity == null ) {
            return null;
        }

        AppInfoVo appInfoVo = new AppInfoVo();

        appInfoVo.setTargetType( appInfoEntity.getTargetType() );
        appInfoVo.setTarget( appInfoEntity.getTarget() );
        appInfoVo.setName( appInfoEntity.getName() );
        appInfoVo.setIcon( appInfoEntity.getIcon() );
        appInfoVo.setParentId( appInfoEntity.getParentId() );
        appInfoVo.setSequence( appInfoEntity.getSequence() );
        appInfoVo.setType( appInfoEntity.getType() );
        appInfoVo.setAppId( appInfoEntity.getAppId() );
        appInfoVo.setAppSrc( appInfoEntity.getAppSrc() );
        appInfoVo.setRGet( appInfoEntity.getRGet() );
        appInfoVo.setDesc( appInfoEntity.getDesc() );
        appInfoVo.setIsNew( appInfoEntity.getIsNew() );
        appInfoVo.setSiteId( appInfoEntity.getSiteId() );
        appInfoVo.setAccountId( appInfoEntity.getAccountId() );
        appInfoVo.setShortCutId( appInfoEntity.getShortCutId() );
        appInfoVo.setOrgId( appInfoEntity.getOrgId() );
        appInfoVo.setTokenType( appInfoEntity.getTokenType() );
        appInfoVo.setIsHot( appInfoEntity.getIsHot() );
        appInfoVo.setNeedUpdateApp( appInfoEntity.getNeedUpdateApp() );
        appInfoVo.setAppType( appInfoEntity.getAppType() );

        return appInfoVo;
    }

    /**
     * Reverse mapping from AppInfoVo to AppInfoEntity; isNew and isHot are not copied, so an
     * entity built here and mapped back to a VO does not take those two flags from the original
     * VO.
     */
    @Override
    public AppInfoEntity appInfovoToEntity(AppInfoVo appInfoVo) {
        if ( appInfoVo == null ) {
            return null;
        }

        AppInfoEntity appInfoEntity = new AppInfoEntity();

        appInfoEntity.setOrgId( appInfoVo.getOrgId() );
        appInfoEntity.setTargetType( appInfoVo.getTargetType() );
        appInfoEntity.setAppType( appInfoVo.getAppType() );
        appInfoEntity.setTarget( appInfoVo.getTarget() );
        appInfoEntity.setName( appInfoVo.getName() );
        appInfoEntity.setIcon( appInfoVo.getIcon() );
        appInfoEntity.setParentId( appInfoVo.getParentId() );
        appInfoEntity.setSequence( appInfoVo.getSequence() );
        appInfoEntity.setType( appInfoVo.getType() );
        appInfoEntity.setAppId( appInfoVo.getAppId() );
        appInfoEntity.setAppSrc( appInfoVo.getAppSrc() );
        appInfoEntity.setRGet( appInfoVo.getRGet() );
        appInfoEntity.setDesc( appInfoVo.getDesc() );
        appInfoEntity.setSiteId( appInfoVo.getSiteId() );
        appInfoEntity.setAccountId( appInfoVo.getAccountId() );
        appInfoEntity.setShortCutId( appInfoVo.getShortCutId() );
        appInfoEntity.setTokenType( appInfoVo.getTokenType() );
        appInfoEntity.setNeedUpdateApp( appInfoVo.getNeedUpdateApp() );

        return appInfoEntity;
    }

    /**
     * Maps a work-module Shortcut to an AppInfoVo with the same field set as the ShortCutVo
     * mapping, leaving orgId and appType unset.
     */
    @Override
    public AppInfoVo shortcutToVo(Shortcut shortcut) {
        if ( shortcut == null ) {
            return null;
        }

        AppInfoVo appInfoVo = new AppInfoVo();

        appInfoVo.setTargetType( shortcut.getTargetType() );
        appInfoVo.setTarget( shortcut.getTarget() );
        appInfoVo.setName( shortcut.getName() );
        appInfoVo.setIcon( shortcut.getIcon() );
        appInfoVo.setParentId( shortcut.getParentId() );
        appInfoVo.setSequence( shortcut.getSequence() );
        appInfoVo.setType( shortcut.getType() );
        appInfoVo.setAppId( shortcut.getAppId() );
        appInfoVo.setAppSrc( shortcut.getAppSrc() );
        appInfoVo.setRGet( shortcut.getRGet() );
        appInfoVo.setDesc( shortcut.getDesc() );
        appInfoVo.setIsNew( shortcut.getIsNew() );
        appInfoVo.setSiteId( shortcut.getSiteId() );
        appInfoVo.setAccountId( shortcut.getAccountId() );
        appInfoVo.setShortCutId( shortcut.getShortCutId() );
        appInfoVo.setTokenType( shortcut.getTokenType() );
        appInfoVo.setIsHot( shortcut.getIsHot() );
        appInfoVo.setNeedUpdateApp( shortcut.getNeedUpdateApp() );

        return appInfoVo;
    }

    /**
     * Maps each Shortcut in order through shortcutToVo(Shortcut). A null list gives null and an
     * empty list gives an empty ArrayList. A null element yields a null entry at the same
     * position, so a non-null result always has the input's size.
     */
    @Override
    public List<AppInfoVo> shortcutToVo(List<Shortcut> shortcuts) {
        if ( shortcuts == null ) {
            return null;
        }

        List<AppInfoVo> list = new ArrayList<AppInfoVo>();
        for ( Shortcut shortcut : shortcuts ) {
            list.add( shortcutToVo( shortcut ) );
        }

        return list;
    }
}
