/*
 * Converts between protocol objects (ShortCutVo, EntServerInfo, ChinaMobileInfo), view objects
 * (AppInfoVo and its containers) and database AppInfoEntity rows. MapStruct generates the bodies
 * of the abstract methods, and the concrete methods build on them. List conversions map each
 * element; voToEntity adds pinyin fields and the org id. The service converters tag each app with
 * a type code chosen by its source list. Input lists that fail the isNotEmpty check give empty
 * result lists rather than null, so callers can iterate the results directly.
 */
package com.belrebex.qoffice.biz.enterpriseserve.model.mapper;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.protocol.homepage.ChinaMobileInfo;
import com.belrebex.protocol.homepage.EntServerInfo;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.ChinaMobileInfoVO;
import com.belrebex.qoffice.biz.enterpriseserve.model.EntServerInfoVO;
import com.belrebex.qoffice.biz.work.model.Shortcut;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class EnterpriseServiceMapper {

    /**
     * Mappers.getMapper loads the implementation MapStruct generates for this abstract class;
     * callers share this one instance.
     */
    public static EnterpriseServiceMapper INSTANCE = Mappers.getMapper(EnterpriseServiceMapper.class);

    public abstract AppInfoVo shortcutToVo(Shortcut shortcut);

    public abstract List<AppInfoVo> shortcutToVo(List<Shortcut> shortcuts);

    public abstract AppInfoVo appInfoToVO(ShortCutVo appInfo);

    /**
     * Starts from the generated field copy, then sets the lowercase pinyin letters and the
     * uppercase full pinyin, both taken from the name, and finally the given org id.
     */
    public AppInfoEntity voToEntity(AppInfoVo info, long orgId) {
        AppInfoEntity en = appInfovoToEntity(info);
        en.setShortPinYin(PinyinUtil.toLowerPinyinLetters(info.getName()));
        en.setPinYin(PinyinUtil.toUpperPinyin(info.getName()));
        en.setOrgId(orgId);
        return en;
    }

    /**
     * Every entity gets the same orgId and type; the result keeps the input order.
     */
    public List<AppInfoEntity> voToEntitys(List<AppInfoVo> vos, final long orgId, final int type) {
        List<AppInfoEntity> apps = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(vos)) {
            apps = Stream.of(vos).map(new Function<AppInfoVo, AppInfoEntity>() {
                @Override
                public AppInfoEntity apply(AppInfoVo appInfoVo) {
                    AppInfoEntity appInfoEntity = voToEntity(appInfoVo, orgId);
                    appInfoEntity.setAppType(type);
                    return appInfoEntity;
                }
            }).toList();
        }
        return apps;
    }

    /**
     * Converts through entityToVo, not appInfoToVo, although both take an AppInfoEntity.
     */
    public List<AppInfoVo> entityToVos(List<AppInfoEntity> appInfos) {
        List<AppInfoVo> vos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(appInfos)) {
            vos = Stream.of(appInfos).map(appInfoEntity -> entityToVo(appInfoEntity)).toList();
        }
        return vos;
    }

    /**
     * Each source list maps to its own list with a fixed type code: hot gives 3, ct gives 2 and
     * not-open hot gives 5. For example, two hot entries, no ct entries and one not-open entry
     * give lists of size 2, 0 and 1, with types 3, 3 / none / 5. The url field is copied from
     * getHotServerUrl.
     */
    public EntServerInfoVO entServerInfoToVO(EntServerInfo serverInfo) {
        EntServerInfoVO serverInfoVO = new EntServerInfoVO();
        List<AppInfoVo> hotServerInfo = new ArrayList<>();
        List<AppInfoVo> ctServerInfo = new ArrayList<>();
        List<AppInfoVo> notHotServerInfo = new ArrayList<>();

        ArrayList<ShortCutVo> h = serverInfo.getHotServerInfo();
        ArrayList<ShortCutVo> c = serverInfo.getCtServerInfo();
        ArrayList<ShortCutVo> n = serverInfo.getNotOpenHotServerInfo();

        if (CollectionUtils.isNotEmpty(h)) {
            hotServerInfo = Stream.of(h)
                    .map(shortCutVo -> {
                        AppInfoVo hotInfo = appInfoToVO(shortCutVo);
                        hotInfo.setAppType(3);
                        return hotInfo;
                    })
                    .toList();
        }
        if (CollectionUtils.isNotEmpty(c)) {
            ctServerInfo = Stream.of(c)
                    .map(shortCutVo -> {
                        AppInfoVo hotInfo = appInfoToVO(shortCutVo);
                        hotInfo.setAppType(2);
                        return hotInfo;
                    }).toList();
        }
        if (CollectionUtils.isNotEmpty(n)) {
            notHotServerInfo = Stream.of(n)
                    .map(shortCutVo -> {
                        AppInfoVo hotInfo = appInfoToVO(shortCutVo);
                        hotInfo.setAppType(5);
                        return hotInfo;
                    })
                    .toList();
        }
        serverInfoVO.hotServerInfo = hotServerInfo;
        serverInfoVO.ctServerInfo = ctServerInfo;
        serverInfoVO.notOpenhotServerInfo = notHotServerInfo;
        serverInfoVO.url = serverInfo.getHotServerUrl();

        return serverInfoVO;
    }

    /**
     * Uses the same type codes as entServerInfoToVO, but merges the three lists into one entity
     * list. Every entity carries orgId and pinyin through voToEntity. Sizes 2, 0 and 1 give one
     * list of 3 entities with types 3, 3, 5.
     */
    public List<AppInfoEntity> entServerInfoToEnter(EntServerInfoVO dto, final long orgId) {
        List<AppInfoEntity> apps = new ArrayList<>();
        List<AppInfoEntity> hotServerInfoApps = new ArrayList<>();
        List<AppInfoEntity> ctServerInfoApps = new ArrayList<>();
        List<AppInfoEntity> notHotServerInfoApps = new ArrayList<>();

        List<AppInfoVo> h = dto.hotServerInfo;
        List<AppInfoVo> c = dto.ctServerInfo;
        List<AppInfoVo> n = dto.notOpenhotServerInfo;

        if (CollectionUtils.isNotEmpty(h)) {
            hotServerInfoApps = Stream.of(h)
                    .map(new Function<AppInfoVo, AppInfoEntity>() {
                        @Override
                        public AppInfoEntity apply(AppInfoVo appInfoVo) {
                            AppInfoEntity hotInfo = voToEntity(appInfoVo, orgId);
                            hotInfo.setAppType(3);
                            return hotInfo;
                        }
                    })
                    .toList();
        }
        if (CollectionUtils.isNotEmpty(c)) {
            ctServerInfoApps = Stream.of(c)
                    .map(new Function<AppInfoVo, AppInfoEntity>() {
                        @Override
                        public AppInfoEntity apply(AppInfoVo appInfoVo) {
                            AppInfoEntity hotInfo = voToEntity(appInfoVo, orgId);
                            hotInfo.setAppType(2);
                            return hotInfo;
                        }
                    })
                    .toList();
        }
        if (CollectionUtils.isNotEmpty(n)) {
            notHotServerInfoApps = Stream.of(n)
                    .map(new Function<AppInfoVo, AppInfoEntity>() {
                        @Override
                        public AppInfoEntity apply(AppInfoVo appInfoVo) {
                            AppInfoEntity hotInfo = voToEntity(appInfoVo, orgId);
                            hotInfo.setAppType(5);
                            return hotInfo;
                        }
                    })
                    .toList();
        }

        // The order of these addAll calls sets the result order: hot, then ct, then not-open.
        apps.addAll(hotServerInfoApps);
        apps.addAll(ctServerInfoApps);
        apps.addAll(notHotServerInfoApps);

        return apps;
    }

    /**
     * Unlike entServerInfoToVO, the app entries here get no type set; bill and flow are copied as
     * they are.
     */
    public ChinaMobileInfoVO chinaMobileToVO(ChinaMobileInfo info) {
        ChinaMobileInfoVO vo = new ChinaMobileInfoVO();
        List<AppInfoVo> appInfo = new ArrayList<>();
        vo.setBill(info.getBill());
        vo.setFlow(info.getFlow());
        if (CollectionUtils.isNotEmpty(info.getAppInfo())) {
            appInfo = Stream.of(info.getAppInfo())
                    .map(shortCutVo -> appInfoToVO(shortCutVo)).toList();
        }

        vo.setAppInfo(appInfo);
        return vo;
    }

    /**
     * Generated by MapStruct. entityToVo below takes the same input, and entityToVos uses that
     * one.
     */
    public abstract AppInfoVo appInfoToVo(AppInfoEntity appInfos);

    /**
     * The plain field copy that voToEntity runs before it adds the pinyin fields and the org id.
     */
    public abstract AppInfoEntity appInfovoToEntity(AppInfoVo appInfos);

    public abstract AppInfoVo entityToVo(AppInfoEntity entity);

}
