/*
 * Converts between the homepage protocol objects (Work, WorkCard, DataCard, DataVo, ShortCutVo,
 * ShortCutGroup, VisibleSetting, WorkAdmin) and this package's view objects. It also maps
 * shortcuts to and from AppInfoEntity and AppInfoVo, and turns card activity rows into ChartItem
 * points. aceToVo(Work) fans out through the card, data, admin and shortcut converters, which in
 * turn call the visibility and shortcut-list helpers, so one call builds the whole view tree. No
 * method keeps state between calls; each builds fresh target objects and fresh lists. Every method
 * answers null for a null argument, and every list converter keeps the size and order of its
 * input, putting null wherever an element was null.
 */
package com.belrebex.qoffice.biz.work.model;

import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.protocol.homepage.DataCard;
import com.belrebex.protocol.homepage.DataVo;
import com.belrebex.protocol.homepage.ShortCutGroup;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.protocol.homepage.VisibleSetting;
import com.belrebex.protocol.homepage.Work;
import com.belrebex.protocol.homepage.WorkAdmin;
import com.belrebex.protocol.homepage.WorkCard;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.work.model.list.CardActiveDesc;
import com.belrebex.qoffice.biz.work.widget.ChartItem;

import java.util.ArrayList;
import java.util.List;

public class WorkMapperImpl extends WorkMapper {

    /**
     * Copies type and puts deptIds and uids into new ArrayLists, so later edits to the returned
     * VisibleVo's lists do not reach the protocol object. A null source list is left unset rather
     * than replaced by an empty list. aceDataToVo and actShortcutToVo use this for their
     * visibility settings.
     */
    @Override
    public VisibleVo aceVisiableToVo(VisibleSetting aceVisiable) {
        if ( aceVisiable == null ) {
            return null;
        }

        VisibleVo visibleVo = new VisibleVo();

        visibleVo.setType( aceVisiable.getType() );
        if ( aceVisiable.getDeptIds() != null ) {
            visibleVo.setDeptIds( new ArrayList<>( aceVisiable.getDeptIds() ) );
        }
        if ( aceVisiable.getUids() != null ) {
            visibleVo.setUids( new ArrayList<>( aceVisiable.getUids() ) );
        }

        return visibleVo;
    }

    /**
     * Reverse of aceVisiableToVo with the same copying rule: each id list is copied into a new
     * ArrayList, and a null list is left unset. voDataToAce and voShortcutToAce use this for the
     * visibility they send back.
     */
    @Override
    public VisibleSetting voVisiableToAce(VisibleVo vo) {
        if ( vo == null ) {
            return null;
        }

        VisibleSetting visibleSetting = new VisibleSetting();

        visibleSetting.setType( vo.getType() );
        if ( vo.getDeptIds() != null ) {
            visibleSetting.setDeptIds( new ArrayList<>( vo.getDeptIds() ) );
        }
        if ( vo.getUids() != null ) {
            visibleSetting.setUids( new ArrayList<>( vo.getUids() ) );
        }

        return visibleSetting;
    }

    /**
     * Maps a shortcut group field by field. Its shortcut list goes through
     * shortCutVoArrayListToShortcutArrayList, which converts each entry with actShortcutToVo, so
     * each shortcut's visibility is converted as well. aceToVo(WorkCard) calls this for a card's
     * group.
     */
    @Override
    protected ShortcutGroup _aceGroupToVo(ShortCutGroup ace) {
        if ( ace == null ) {
            return null;
        }

        ShortcutGroup shortcutGroup = new ShortcutGroup();

        shortcutGroup.setName( ace.getName() );
        shortcutGroup.setIsRename( ace.getIsRename() );
        shortcutGroup.setIsDelete( ace.getIsDelete() );
        shortcutGroup.setIsEdit( ace.getIsEdit() );
        shortcutGroup.setShortCuts( shortCutVoArrayListToShortcutArrayList( ace.getShortCuts() ) );
        shortcutGroup.setShortCutGroupId( ace.getShortCutGroupId() );
        shortcutGroup.setSequence( ace.getSequence() );
        shortcutGroup.setIsWhitePanel( ace.getIsWhitePanel() );
        shortcutGroup.setType( ace.getType() );

        return shortcutGroup;
    }

    /**
     * Inverse of _aceGroupToVo over the same nine fields. The shortcut list is rebuilt with one
     * voShortcutToAce call per entry, and a null shortcut list stays null.
     */
    @Override
    protected ShortCutGroup _voGroupToAce(ShortcutGroup vo) {
        if ( vo == null ) {
            return null;
        }

        ShortCutGroup shortCutGroup = new ShortCutGroup();

        shortCutGroup.setName( vo.getName() );
        shortCutGroup.setIsRename( vo.getIsRename() );
        shortCutGroup.setIsDelete( vo.getIsDelete() );
        shortCutGroup.setIsEdit( vo.getIsEdit() );
        shortCutGroup.setShortCuts( shortcutArrayListToShortCutVoArrayList( vo.getShortCuts() ) );
        shortCutGroup.setShortCutGroupId( vo.getShortCutGroupId() );
        shortCutGroup.setSequence( vo.getSequence() );
        shortCutGroup.setIsWhitePanel( vo.getIsWhitePanel() );
        shortCutGroup.setType( vo.getType() );

        return shortCutGroup;
    }

    /**
     * Copies the data item's fields one to one and converts its visibility through
     * aceVisiableToVo. isVisibleModified is not read here, so it keeps whatever default WorkData
     * gives it; only voDataToAce carries that flag, and only toward DataVo.
     */
    @Override
    public WorkData aceDataToVo(DataVo aceData) {
        if ( aceData == null ) {
            return null;
        }

        WorkData workData = new WorkData();

        workData.setDataId( aceData.getDataId() );
        workData.setName( aceData.getName() );
        workData.setIcon( aceData.getIcon() );
        workData.setSrc( aceData.getSrc() );
        workData.setSequence( aceData.getSequence() );
        workData.setReferTo( aceData.getReferTo() );
        workData.setViByAdmin( aceData.getViByAdmin() );
        workData.setTargetType( aceData.getTargetType() );
        workData.setTarget( aceData.getTarget() );
        workData.setVisibleSetting( aceVisiableToVo( aceData.getVisibleSetting() ) );
        workData.setClicked( aceData.getClicked() );
        workData.setDeletable( aceData.getDeletable() );
        workData.setMoreTarget( aceData.getMoreTarget() );
        workData.setMoreTargetType( aceData.getMoreTargetType() );

        return workData;
    }

    /**
     * Converts element by element in input order. For example, [a, null, b] becomes [A, null, B],
     * still three entries.
     */
    @Override
    public List<WorkData> aceDataToVo(List<DataVo> aceDataList) {
        if ( aceDataList == null ) {
            return null;
        }

        List<WorkData> list = new ArrayList<WorkData>();
        for ( DataVo dataVo : aceDataList ) {
            list.add( aceDataToVo( dataVo ) );
        }

        return list;
    }

    /**
     * Builds a DataVo from the view item. Besides the fields aceDataToVo reads, it sends
     * isVisibleModified back, and visibility goes through voVisiableToAce.
     */
    @Override
    public DataVo voDataToAce(WorkData vo) {
        if ( vo == null ) {
            return null;
        }

        DataVo dataVo = new DataVo();

        dataVo.setDataId( vo.getDataId() );
        dataVo.setName( vo.getName() );
        dataVo.setIcon( vo.getIcon() );
        dataVo.setSrc( vo.getSrc() );
        dataVo.setSequence( vo.getSequence() );
        dataVo.setReferTo( vo.getReferTo() );
        dataVo.setViByAdmin( vo.getViByAdmin() );
        dataVo.setTargetType( vo.getTargetType() );
        dataVo.setTarget( vo.getTarget() );
        dataVo.setVisibleSetting( voVisiableToAce( vo.getVisibleSetting() ) );
        dataVo.setIsVisibleModified( vo.getIsVisibleModified() );
        dataVo.setClicked( vo.getClicked() );
        dataVo.setDeletable( vo.getDeletable() );
        dataVo.setMoreTargetType( vo.getMoreTargetType() );
        dataVo.setMoreTarget( vo.getMoreTarget() );

        return dataVo;
    }

    /**
     * The result is a new ArrayList even for empty input, so an empty list yields an empty list,
     * not null.
     */
    @Override
    public List<DataVo> voDataToAce(List<WorkData> vos) {
        if ( vos == null ) {
            return null;
        }

        List<DataVo> list = new ArrayList<DataVo>();
        for ( WorkData workData : vos ) {
            list.add( voDataToAce( workData ) );
        }

        return list;
    }

    /**
     * Copies the shortcut's attributes, including gId, needUpdateApp and bgColor, and converts
     * visibility with aceVisiableToVo. This is also the per-entry converter behind
     * actShortcutToVo(List) and shortCutVoArrayListToShortcutArrayList, so group contents and the
     * full shortcut list get the same mapping.
     */
    @Override
    public Shortcut actShortcutToVo(ShortCutVo shortCutVo) {
        if ( shortCutVo == null ) {
            return null;
        }

        Shortcut shortcut = new Shortcut();

        shortcut.setType( shortCutVo.getType() );
        shortcut.setTargetType( shortCutVo.getTargetType() );
        shortcut.setTarget( shortCutVo.getTarget() );
        shortcut.setName( shortCutVo.getName() );
        shortcut.setIcon( shortCutVo.getIcon() );
        shortcut.setParentId( shortCutVo.getParentId() );
        shortcut.setSequence( shortCutVo.getSequence() );
        shortcut.setAppId( shortCutVo.getAppId() );
        shortcut.setAppSrc( shortCutVo.getAppSrc() );
        shortcut.setRGet( shortCutVo.getRGet() );
        shortcut.setShortCutId( shortCutVo.getShortCutId() );
        shortcut.setDesc( shortCutVo.getDesc() );
        shortcut.setIsNew( shortCutVo.getIsNew() );
        shortcut.setIsHot( shortCutVo.getIsHot() );
        shortcut.setSiteId( shortCutVo.getSiteId() );
        shortcut.setAccountId( shortCutVo.getAccountId() );
        shortcut.setVisibleSetting( aceVisiableToVo( shortCutVo.getVisibleSetting() ) );
        shortcut.setTokenType( shortCutVo.getTokenType() );
        shortcut.setGId( shortCutVo.getGId() );
        shortcut.setNeedUpdateApp( shortCutVo.getNeedUpdateApp() );
        shortcut.setBgColor( shortCutVo.getBgColor() );

        return shortcut;
    }

    /**
     * Builds a Shortcut from a stored AppInfoEntity using the fields from type through tokenType.
     * Visibility, gId, needUpdateApp and bgColor are not set here, so they keep the defaults of a
     * new Shortcut.
     */
    @Override
    public Shortcut appInfoToVo(AppInfoEntity appInfoEntity) {
        if ( appInfoEntity == null ) {
            return null;
        }

        Shortcut shortcut = new Shortcut();

        shortcut.setType( appInfoEntity.getType() );
        shortcut.setTargetType( appInfoEntity.getTargetType() );
        shortcut.setTarget( appInfoEntity.getTarget() );
        shortcut.setName( appInfoEntity.getName() );
        shortcut.setIcon( appInfoEntity.getIcon() );
        shortcut.setParentId( appInfoEntity.getParentId() );
        shortcut.setSequence( appInfoEntity.getSequence() );
        shortcut.setAppId( appInfoEntity.getAppId() );
        shortcut.setAppSrc( appInfoEntity.getAppSrc() );
        shortcut.setRGet( appInfoEntity.getRGet() );
        shortcut.setShortCutId( appInfoEntity.getShortCutId() );
        shortcut.setDesc( appInfoEntity.getDesc() );
        shortcut.setIsNew( appInfoEntity.getIsNew() );
        shortcut.setIsHot( appInfoEntity.getIsHot() );
        shortcut.setSiteId( appInfoEntity.getSiteId() );
        shortcut.setAccountId( appInfoEntity.getAccountId() );
        shortcut.setTokenType( appInfoEntity.getTokenType() );

        return shortcut;
    }

    /**
     * One Shortcut per input entry, in order; aceToVo(Work) uses this for allShortcuts.
     */
    @Override
    public List<Shortcut> actShortcutToVo(List<ShortCutVo> vos) {
        if ( vos == null ) {
            return null;
        }

        List<Shortcut> list = new ArrayList<Shortcut>();
        for ( ShortCutVo shortCutVo : vos ) {
            list.add( actShortcutToVo( shortCutVo ) );
        }

        return list;
    }

    /**
     * Writes a Shortcut back as a ShortCutVo, including isVisibleModified, gId, needUpdateApp and
     * bgColor, with visibility converted by voVisiableToAce. voShortcutToAce(List) and
     * shortcutArrayListToShortCutVoArrayList call it for each entry.
     */
    @Override
    public ShortCutVo voShortcutToAce(Shortcut shortcut) {
        if ( shortcut == null ) {
            return null;
        }

        ShortCutVo shortCutVo = new ShortCutVo();

        shortCutVo.setTargetType( shortcut.getTargetType() );
        shortCutVo.setTarget( shortcut.getTarget() );
        shortCutVo.setName( shortcut.getName() );
        shortCutVo.setIcon( shortcut.getIcon() );
        shortCutVo.setParentId( shortcut.getParentId() );
        shortCutVo.setSequence( shortcut.getSequence() );
        shortCutVo.setType( shortcut.getType() );
        shortCutVo.setAppId( shortcut.getAppId() );
        shortCutVo.setAppSrc( shortcut.getAppSrc() );
        shortCutVo.setRGet( shortcut.getRGet() );
        shortCutVo.setDesc( shortcut.getDesc() );
        shortCutVo.setIsNew( shortcut.getIsNew() );
        shortCutVo.setSiteId( shortcut.getSiteId() );
        shortCutVo.setAccountId( shortcut.getAccountId() );
        shortCutVo.setShortCutId( shortcut.getShortCutId() );
        shortCutVo.setTokenType( shortcut.getTokenType() );
        shortCutVo.setVisibleSetting( voVisiableToAce( shortcut.getVisibleSetting() ) );
        shortCutVo.setIsVisibleModified( shortcut.getIsVisibleModified() );
        shortCutVo.setGId( shortcut.getGId() );
        shortCutVo.setNeedUpdateApp( shortcut.getNeedUpdateApp() );
        shortCutVo.setIsHot( shortcut.getIsHot() );
        shortCutVo.setBgColor( shortcut.getBgColor() );

        return shortCutVo;
    }

    /**
     * Keeps input order and length; null entries come out as null.
     */
    @Override
    public List<ShortCutVo> voShortcutToAce(List<Shortcut> shortcutList) {
        if ( shortcutList == null ) {
            return null;
        }

        List<ShortCutVo> list = new ArrayList<ShortCutVo>();
        for ( Shortcut shortcut : shortcutList ) {
            list.add( voShortcutToAce( shortcut ) );
        }

        return list;
    }

    /**
     * Maps a protocol shortcut to AppInfoEntity without visibility, gId or bgColor. appInfoToVo
     * reads back a narrower set that also leaves out needUpdateApp, so a trip through the entity
     * restores only the fields both methods handle.
     */
    @Override
    public AppInfoEntity shortcutToEntity(ShortCutVo shortcut) {
        if ( shortcut == null ) {
            return null;
        }

        AppInfoEntity appInfoEntity = new AppInfoEntity();

        appInfoEntity.setTargetType( shortcut.getTargetType() );
        appInfoEntity.setTarget( shortcut.getTarget() );
        appInfoEntity.setName( shortcut.getName() );
        appInfoEntity.setIcon( shortcut.getIcon() );
        appInfoEntity.setParentId( shortcut.getParentId() );
        appInfoEntity.setSequence( shortcut.getSequence() );
        appInfoEntity.setType( shortcut.getType() );
        appInfoEntity.setAppId( shortcut.getAppId() );
        appInfoEntity.setAppSrc( shortcut.getAppSrc() );
        appInfoEntity.setRGet( shortcut.getRGet() );
        appInfoEntity.setDesc( shortcut.getDesc() );
        appInfoEntity.setIsNew( shortcut.getIsNew() );
        appInfoEntity.setSiteId( shortcut.getSiteId() );
        appInfoEntity.setAccountId( shortcut.getAccountId() );
        appInfoEntity.setShortCutId( shortcut.getShortCutId() );
        appInfoEntity.setTokenType( shortcut.getTokenType() );
        appInfoEntity.setIsHot( shortcut.getIsHot() );
        appInfoEntity.setNeedUpdateApp( shortcut.getNeedUpdateApp() );

        return appInfoEntity;
    }

    /**
     * Same field set as shortcutToEntity, but it reads from the view Shortcut into AppInfoVo.
     * Visibility, gId and bgColor are not carried.
     */
    @Override
    public AppInfoVo shortcutToAppInfoVo(Shortcut shortcut) {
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
     * Produces one AppInfoVo per shortcut, in the same order, each through shortcutToAppInfoVo.
     */
    @Override
    public List<AppInfoVo> shortcutsToAppInfo(List<Shortcut> shortcuts) {
        if ( shortcuts == null ) {
            return null;
        }

        List<AppInfoVo> list = new ArrayList<AppInfoVo>();
        for ( Shortcut shortcut : shortcuts ) {
            list.add( shortcutToAppInfoVo( shortcut ) );
        }

        return list;
    }

    /**
     * Turns one activity row into a chart point: the date description becomes the label and the
     * count becomes the value. For example, a row with dateDesc "Mon" and count 5 gives label
     * "Mon" and value 5.
     */
    @Override
    public ChartItem voToChartData(CardActiveDesc cardActiveDesc) {
        if ( cardActiveDesc == null ) {
            return null;
        }

        ChartItem chartItem = new ChartItem();

        chartItem.setLabel( cardActiveDesc.getDateDesc() );
        chartItem.setValue( cardActiveDesc.getCount() );

        return chartItem;
    }

    /**
     * Cards go through aceToVo(List<WorkCard>), data items through aceDataToVo(List), admins
     * through workAdminArrayListToWorkAdminVoList and shortcuts through actShortcutToVo(List).
     * WorkVo's type and adminType are not set here, so they stay 0 until the caller assigns them.
     */
    @Override
    public WorkVo aceToVo(Work ace) {
        if ( ace == null ) {
            return null;
        }

        WorkVo workVo = new WorkVo();

        workVo.setCards( aceToVo( ace.getCards() ) );
        workVo.setDatas( aceDataToVo( ace.getDatas() ) );
        workVo.setAdmins( workAdminArrayListToWorkAdminVoList( ace.getAdmins() ) );
        workVo.setVersion( ace.getVersion() );
        workVo.setAllShortcuts( actShortcutToVo( ace.getAllShortcuts() ) );
        // Tag ids need no conversion, so they are only copied into a new list; a null list leaves
        // the field unset.
        if ( ace.getTagNewAppIds() != null ) {
            workVo.setTagNewAppIds( new ArrayList<String>( ace.getTagNewAppIds() ) );
        }

        return workVo;
    }

    /**
     * Copies five fields one to one; dataCardVoToAce reverses it with the same five.
     */
    @Override
    public DataCardVo aceToVo(DataCard ace) {
        if ( ace == null ) {
            return null;
        }

        DataCardVo dataCardVo = new DataCardVo();

        dataCardVo.setCardId( ace.getCardId() );
        dataCardVo.setCardName( ace.getCardName() );
        dataCardVo.setMoreAction( ace.getMoreAction() );
        dataCardVo.setClickAction( ace.getClickAction() );
        dataCardVo.setClicked( ace.getClicked() );

        return dataCardVo;
    }

    /**
     * Converts the card type, the group and the data card. A missing group or data card comes out
     * as null through the null checks in _aceGroupToVo and aceToVo(DataCard).
     */
    @Override
    public WorkCardVo aceToVo(WorkCard ace) {
        if ( ace == null ) {
            return null;
        }

        WorkCardVo workCardVo = new WorkCardVo();

        workCardVo.setCardType( ace.getCardType() );
        workCardVo.setGroup( _aceGroupToVo( ace.getGroup() ) );
        workCardVo.setDatacard( aceToVo( ace.getDatacard() ) );

        return workCardVo;
    }

    @Override
    public List<WorkCardVo> aceToVo(List<WorkCard> aceList) {
        if ( aceList == null ) {
            return null;
        }

        List<WorkCardVo> list = new ArrayList<WorkCardVo>();
        for ( WorkCard workCard : aceList ) {
            list.add( aceToVo( workCard ) );
        }

        return list;
    }

    /**
     * Only cardType is carried into the new WorkCard; group and datacard are left unset here, and
     * dataCardVoToAce converts a data card separately.
     */
    @Override
    public WorkCard _voToAce(WorkCardVo vo) {
        if ( vo == null ) {
            return null;
        }

        WorkCard workCard = new WorkCard();

        workCard.setCardType( vo.getCardType() );

        return workCard;
    }

    /**
     * Writes the data card back with the same five fields that aceToVo(DataCard) reads.
     */
    @Override
    public DataCard dataCardVoToAce(DataCardVo dataCardVo) {
        if ( dataCardVo == null ) {
            return null;
        }

        DataCard dataCard = new DataCard();

        dataCard.setCardId( dataCardVo.getCardId() );
        dataCard.setCardName( dataCardVo.getCardName() );
        dataCard.setMoreAction( dataCardVo.getMoreAction() );
        dataCard.setClickAction( dataCardVo.getClickAction() );
        dataCard.setClicked( dataCardVo.getClicked() );

        return dataCard;
    }

    /**
     * Copies id, click action and name; voToAce(WorkAdminVo) is the reverse.
     */
    @Override
    public WorkAdminVo aceToVo(WorkAdmin ace) {
        if ( ace == null ) {
            return null;
        }

        WorkAdminVo workAdminVo = new WorkAdminVo();

        workAdminVo.setWorkAdminId( ace.getWorkAdminId() );
        workAdminVo.setClickAction( ace.getClickAction() );
        workAdminVo.setName( ace.getName() );

        return workAdminVo;
    }

    @Override
    public WorkAdmin voToAce(WorkAdminVo vo) {
        if ( vo == null ) {
            return null;
        }

        WorkAdmin workAdmin = new WorkAdmin();

        workAdmin.setWorkAdminId( vo.getWorkAdminId() );
        workAdmin.setClickAction( vo.getClickAction() );
        workAdmin.setName( vo.getName() );

        return workAdmin;
    }

    /**
     * One WorkAdmin per input entry, in input order.
     */
    @Override
    public List<WorkAdmin> voToAce(List<WorkAdminVo> vos) {
        if ( vos == null ) {
            return null;
        }

        List<WorkAdmin> list = new ArrayList<WorkAdmin>();
        for ( WorkAdminVo workAdminVo : vos ) {
            list.add( voToAce( workAdminVo ) );
        }

        return list;
    }

    /**
     * Takes an ArrayList because it is fed straight from the group's shortcut list, and returns a
     * new ArrayList for the VO group built with one actShortcutToVo call per entry.
     */
    protected ArrayList<Shortcut> shortCutVoArrayListToShortcutArrayList(ArrayList<ShortCutVo> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        ArrayList<Shortcut> arrayList1 = new ArrayList<Shortcut>();
        for ( ShortCutVo shortCutVo : arrayList ) {
            arrayList1.add( actShortcutToVo( shortCutVo ) );
        }

        return arrayList1;
    }

    /**
     * Mirror of the helper above for writing group contents back, with one voShortcutToAce call
     * per entry.
     */
    protected ArrayList<ShortCutVo> shortcutArrayListToShortCutVoArrayList(ArrayList<Shortcut> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        ArrayList<ShortCutVo> arrayList1 = new ArrayList<ShortCutVo>();
        for ( Shortcut shortcut : arrayList ) {
            arrayList1.add( voShortcutToAce( shortcut ) );
        }

        return arrayList1;
    }

    /**
     * Turns the admin ArrayList from Work into a List of WorkAdminVo, with one aceToVo(WorkAdmin)
     * call per entry.
     */
    protected List<WorkAdminVo> workAdminArrayListToWorkAdminVoList(ArrayList<WorkAdmin> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        List<WorkAdminVo> list = new ArrayList<WorkAdminVo>();
        for ( WorkAdmin workAdmin : arrayList ) {
            list.add( aceToVo( workAdmin ) );
        }

        return list;
    }
}
