/*
 * Attaches a MoneySystemVo payload to a base message. The base setters from the database or
 * network run first, and then the JSON text from the stored content column or the network extdata
 * bytes is parsed into systemVo. getExtraData turns the payload back into JSON.
 */
package com.belrebex.qoffice.biz.im.model;

import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class MoneySystemMessageVo extends MessageVo {
    public MoneySystemVo systemVo;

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

    /**
     * Empty or null extra leaves systemVo unchanged, so an earlier parse survives a later empty
     * input.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            systemVo = DensityUtils.fromJson(extra, MoneySystemVo.class);
        }
    }

    /**
     * Falls back to the base extra when no payload has been parsed, so the output is never a
     * serialized null.
     */
    @Override
    public String getExtraData(boolean forDisplay) {
        if (systemVo != null) {
            return JsonUtils.toJson(systemVo);
        }
        return super.getExtraData(forDisplay);
    }

    @Override
    public void setFromNet(ImMessage imMessage) {
        super.setFromNet(imMessage);
        if (imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }
    }

}
