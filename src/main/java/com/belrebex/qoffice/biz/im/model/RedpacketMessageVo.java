/*
 * Attaches a RedPacketVo payload to a base message. The payload JSON is read from the stored
 * content column or the network extdata bytes once the base fields are set, and getExtraData
 * writes it back as JSON.
 */
package com.belrebex.qoffice.biz.im.model;

import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class RedpacketMessageVo extends MessageVo {
    public RedPacketVo redPacketVo;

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
     * A null or empty extra leaves redPacketVo unchanged. A non-empty one is parsed into a new
     * RedPacketVo.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            redPacketVo = DensityUtils.fromJson(extra, RedPacketVo.class);
        }
    }

    /**
     * Returns the payload JSON when present, otherwise the base extra for the same forDisplay
     * flag.
     */
    @Override
    public String getExtraData(boolean forDisplay) {
        if (redPacketVo != null) {
            return JsonUtils.toJson(redPacketVo);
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
