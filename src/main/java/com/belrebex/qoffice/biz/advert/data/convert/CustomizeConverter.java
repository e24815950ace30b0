/*
 * Converts between stored CustomizeEntity rows, protocol CustomizeCo objects and the Customize
 * model. Entity columns hold differently named values: icon holds the action, label the
 * description, url the extra text, value the image URL, key the name, extra the app version, and
 * createTime and updateTime the begin and end milliseconds. toEntity and toCustomize use the same
 * pairing, so an entity built from a CustomizeCo reads back with each value in its matching
 * Customize field.
 */
package com.belrebex.qoffice.biz.advert.data.convert;

import com.belrebex.core.db.generator.CustomizeEntity;
import com.belrebex.protocol.customize.CustomizeCo;
import com.belrebex.qoffice.biz.advert.data.model.Customize;

import java.util.ArrayList;
import java.util.List;

public class CustomizeConverter {
	public Customize toCustomize(CustomizeEntity customizeEntity) {
		Customize customize = new Customize();
		customize.setAction(customizeEntity.getIcon());
		customize.setDescription(customizeEntity.getLabel());
		customize.setExtra(customizeEntity.getUrl());
		customize.setImgUrl(customizeEntity.getValue());
		customize.setName(customizeEntity.getKey());
		customize.setType(customizeEntity.getType());
		customize.setAppver(customizeEntity.getExtra());
		customize.setBeginMs(customizeEntity.getCreateTime());
		customize.setEndMs(customizeEntity.getUpdateTime());
		return customize;
	}
	
	public ArrayList<Customize> toCustomizeList(List<CustomizeEntity> entitys){
		ArrayList<Customize> customizes = new ArrayList<>();
		
		// A null list yields an empty list instead of throwing.
		if(entitys!=null){
			for(CustomizeEntity entity:entitys){
				Customize customize = toCustomize(entity);
				customizes.add(customize);
			}
		}
		
		return customizes;
	}
	
	public CustomizeEntity toEntity(CustomizeCo customizeCo){
		CustomizeEntity customizeEntity = new CustomizeEntity();
		customizeEntity.setIcon(customizeCo.getAction());
		customizeEntity.setLabel(customizeCo.getDescr());
		// A null extra makes this String constructor throw NullPointerException.
		customizeEntity.setUrl(new String(customizeCo.getExtra()));
		customizeEntity.setValue(customizeCo.getImgUrl());
		customizeEntity.setKey(customizeCo.getName());
		customizeEntity.setType(customizeCo.getType());
		customizeEntity.setExtra(customizeCo.getAppVer());
		customizeEntity.setCreateTime(customizeCo.getBeginMs());
		customizeEntity.setUpdateTime(customizeCo.getEndMs());
		return customizeEntity;
	}
	
	public ArrayList<CustomizeEntity> toEntityList(ArrayList<CustomizeCo> customizes) {
		ArrayList<CustomizeEntity> entitys = new ArrayList<>();
		// A null list throws NullPointerException here, unlike toCustomizeList.
		for(CustomizeCo customizeCo:customizes){
			CustomizeEntity customizeEntity = toEntity(customizeCo);
			entitys.add(customizeEntity);
		}
		return entitys;
	}
}
