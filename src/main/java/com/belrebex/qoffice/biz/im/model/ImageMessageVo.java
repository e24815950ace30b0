/*
 * Image message that adds a PictureVo parsed from the message's extra JSON to the base MessageVo.
 * The JSON comes from the clientId column of group rows, the summary column of single rows, or the
 * extdata bytes of a network message. Each time a picture is parsed or read from a parcel, its url
 * is set from content. getExtraData turns the picture back into JSON, and the Parcel form appends
 * a presence flag and the picture after the base fields.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

/**
 * 图片消息结构
 *
 */
public class ImageMessageVo extends MessageVo {

    public PictureVo picture;

    public ImageMessageVo() {

    }

    public void setGroupFromDb(GroupMessage message) {
        super.setGroupFromDb(message);
        handleExtra(message.getClientId());
    }

    public void setSingleFromDb(SingleMessageEntity message) {
        super.setSingleFromDb(message);
        handleExtra(message.getSummary());
    }

    /**
     * isCheckUrl picks DensityUtils.toJsonUnescaped, otherwise JsonUtils.toJson; without a picture
     * the base class supplies the extra data.
     */
    public String getExtraData(boolean isCheckUrl) {
        if (picture != null) {
            if (isCheckUrl)
                return DensityUtils.toJsonUnescaped(picture);
            else
                return JsonUtils.toJson(picture);
        }
        return super.getExtraData(isCheckUrl);
    }



    public void setFromNet(ImMessage message) {
        super.setFromNet(message);

        // The extdata bytes are decoded with the platform default charset before parsing.
        if (null != message && message.getExtdata() != null)
            handleExtra(new String(message.getExtdata()));

    }

	/**
	 * Null or empty json leaves picture unchanged; a parse that yields null sets picture to null,
	 * and the url step is skipped.
	 */
	public void handleExtra(String json) {
		if (!TextUtils.isEmpty(json)) {
			picture = DensityUtils.fromJson(json, PictureVo.class);
			if (picture != null)
				picture.setUrl(content);
		}
	}
    
    public ImageMessageVo(Parcel in) {
        super(in);
        // The picture is read only if the flag written by writeToParcel says one follows the
        // base fields. writeToParcel writes the picture only when non-null.
        if (in.readInt() != 0) {
            picture = new PictureVo(in);
            // The url is taken from content here as well, matching handleExtra, so pictures from a
            // parcel and from JSON carry the same url.
            picture.setUrl(content);
        }
    }

    public static final Creator<ImageMessageVo> CREATOR = new Creator<ImageMessageVo>() {
        public ImageMessageVo[] newArray(int size) {
            return new ImageMessageVo[size];
        }

        @Override
        public ImageMessageVo createFromParcel(Parcel in) {
            return new ImageMessageVo(in);
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Presence flag that the Parcel constructor reads as an int before deciding whether to
        // read a PictureVo.
        dest.writeInt(picture != null ? 1 : 0);
        if (picture != null)
            picture.writeToParcel(dest, flags);
    }
}
