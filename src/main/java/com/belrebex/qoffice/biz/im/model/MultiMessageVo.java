/*
 * Message type that bundles other messages into a list. Each inner message is written as a map of
 * base fields plus its own extra string, and the maps go under a "list" key in one JSON object.
 * getList reverses this, using the stored "type" to choose the subclass and passing the inner
 * extra to that subclass's handleExtra. That makes nesting recursive: an inner MultiMessageVo
 * parses its own list. Database rows, network extdata and parcels all end in handleExtra, so every
 * input path goes through getList.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiMessageVo extends MessageVo {
    /**
     * After handleExtra this is never null, because getList always returns a list, possibly empty.
     */
    public List<MessageVo> list;

    public MultiMessageVo() {
    }

    @Override
    public void setGroupFromDb(GroupMessage dbVo) {
        super.setGroupFromDb(dbVo);
        handleExtra(dbVo.getContent());
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity dbVo) {
        super.setSingleFromDb(dbVo);
        handleExtra(dbVo.getContent());
    }

    @Override
    public String getExtraData(boolean forDisplay) {
        return getExtraData(list, forDisplay);
    }

    /**
     * Two messages give {"list":[{type,sendTime,content,sendId,name,extra},{...}]}, with each
     * extra produced by the inner message's own getExtraData. A null or empty input gives ""
     * instead of an empty JSON array.
     */
    public static String getExtraData(List<MessageVo> messages, boolean forDisplay) {
        if ((messages != null) && (messages.size() > 0)) {
            List<Map> list = new ArrayList<>();
            for (MessageVo vo : messages) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", vo.type);
                map.put("sendTime", vo.sendTime);
                map.put("content", vo.content);
                map.put("sendId", vo.sendId);
                map.put("name", vo.name);
                map.put("extra", vo.getExtraData(forDisplay));
                list.add(map);
            }
            Map<String, List<Map>> map = new HashMap<>();
            map.put("list", list);
            return JsonUtils.toJson(map);
        } else {
            return "";
        }
    }

    @Override
    public void handleExtra(String extra) {
        list = getList(extra);
    }

    /**
     * Any exception, for example a non-object array element at index 2, stops the loop and returns
     * the entries built so far (here indices 0 and 1). Input that is empty, not JSON or has no
     * "list" array gives an empty list.
     */
    public static List<MessageVo> getList(String info) {
        List<MessageVo> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(info)) {
                JSONObject obj = new JSONObject(info);
                //转为json数组
                JSONArray jsonArray = obj.optJSONArray("list");
                int len;
                if (jsonArray != null && (len = jsonArray.length()) > 0) {
                    for (int i = 0; i < len; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        int type = object.optInt("type");
                        // The type picks the concrete subclass, so the later handleExtra call
                        // parses the extra in that subclass's own format.
                        MessageVo vo = MessageVo.getMessageVo(type);
                        vo.type = type;
                        vo.sendTime = object.optLong("sendTime");
                        vo.content = object.optString("content");
                        vo.name = object.optString("name");
                        vo.sendId = object.optString("sendId");
                        vo.handleExtra(object.optString("extra"));
                        list.add(vo);
                    }
                }
            }
        } catch (Throwable e) {
        }
        return list;
    }

    @Override
    public void setFromNet(ImMessage imMessage) {
        super.setFromNet(imMessage);
        if (imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }
    }


    /**
     * Reads the base fields, then rebuilds list from the nested extra written after them.
     */
    public MultiMessageVo(Parcel in) {
        super(in);
        // Reads the string that writeToParcel wrote last. When "" was written, the list comes back
        // empty rather than null.
        handleExtra(in.readString());
    }

    public static final Parcelable.Creator<MultiMessageVo> CREATOR = new Parcelable.Creator<MultiMessageVo>() {
        public MultiMessageVo createFromParcel(Parcel in) {
            return new MultiMessageVo(in);
        }

        public MultiMessageVo[] newArray(int size) {
            return new MultiMessageVo[size];
        }
    };

    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeString(getExtraData(false));
    }
}
