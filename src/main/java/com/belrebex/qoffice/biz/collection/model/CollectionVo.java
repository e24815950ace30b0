/*
 * Holds one collected item: its owner, name, uniqueId, collect time, a numeric content type, and
 * its payload. The payload is kept both as a string in content and as a typed object: audio,
 * picture, assistant, position, video, text or a message list. The two forms convert lazily.
 * getContent builds the string from the typed field matching contentType when content is empty.
 * Each typed getter parses content when its field is null and caches the result. The mappers copy
 * only the string form, so the typed payload is rebuilt from content afterwards.
 */
package com.belrebex.qoffice.biz.collection.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionVo implements Parcelable {

    /**
     * Required by Parcelable; rebuilds an instance through the Parcel constructor, which reads
     * fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<CollectionVo> CREATOR = new Parcelable.Creator<CollectionVo>() {
        @Override
        public CollectionVo createFromParcel(Parcel source) {
            return new CollectionVo(source);
        }

        @Override
        public CollectionVo[] newArray(int size) {
            return new CollectionVo[size];
        }
    };

    private String uid;

    private String name;

    private String uniqueId;

    private long collectTime;

    /**
     * Selects the active payload, as used by getContent and the typed getters: 1 text, 2 picture,
     * 3 audio, 10 assistant, 26 position, 31 message list, 35 video.
     */
    private int contentType;

    /**
     * String form of the payload; getContent builds it from the typed field when empty, and the
     * typed getters parse it when their field is null.
     */
    private String content;

    private int uidType;

    private AudioVo audioVo;

    private PictureVo pictureVo;

    private AssistantVo assistantVo;

    private PositionVo positionVo;

    private VedioVo vedioVo;

    private String textVo;

    /**
     * Not written to the parcel; after unparcelling, getList rebuilds it from content when
     * contentType is 31.
     */
    private List<MessageVo> list;

    public CollectionVo() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them; a change to one order must be
     * mirrored in the other, or fields receive each other's data.
     */
    protected CollectionVo(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
        this.uniqueId = in.readString();
        this.collectTime = in.readLong();
        this.contentType = in.readInt();
        this.content = in.readString();
        this.uidType = in.readInt();
        this.audioVo = in.readParcelable(AudioVo.class.getClassLoader());
        this.pictureVo = in.readParcelable(PictureVo.class.getClassLoader());
        this.assistantVo = in.readParcelable(AssistantVo.class.getClassLoader());
        this.positionVo = in.readParcelable(PositionVo.class.getClassLoader());
        // textVo sits between positionVo and vedioVo both here and in writeToParcel, unlike the
        // field declaration order.
        this.textVo = in.readString();
        this.vedioVo = in.readParcelable(VedioVo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.uniqueId);
        dest.writeLong(this.collectTime);
        dest.writeInt(this.contentType);
        dest.writeString(this.content);
        dest.writeInt(this.uidType);
        dest.writeParcelable(this.audioVo, flags);
        dest.writeParcelable(this.pictureVo, flags);
        dest.writeParcelable(this.assistantVo, flags);
        dest.writeParcelable(this.positionVo, flags);
        dest.writeString(this.textVo);
        dest.writeParcelable(this.vedioVo, flags);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getUidType() {
        return uidType;
    }

    public void setUidType(int uidType) {
        this.uidType = uidType;
    }

    /**
     * Returns the stored string if non-empty; otherwise serializes the payload field matching
     * contentType, stores it in content and returns it. For example, contentType 1 with textVo
     * "hi" yields the JSON of a one-entry map from "content" to "hi", the shape getTextVo reads
     * back. Unknown type codes leave content as it was, so null or empty is returned.
     */
    public String getContent() {
        if(!TextUtils.isEmpty(content))
            return content;
        switch (contentType) {
            case 2:
                content = DensityUtils.toJson(pictureVo);
                break;
            case 1:
                Map<String, String> text = new HashMap<>();
                text.put("content", textVo);
                content = DensityUtils.toJson(text);
                break;
            case 3:
                content = DensityUtils.toJson(audioVo);
                break;
            case 35:
                content = DensityUtils.toJson(vedioVo);
                break;
            case 10:
                content = DensityUtils.toJson(assistantVo);
                break;
            case 26:
                content = DensityUtils.toJson(positionVo);
                break;
            // Message lists are encoded by MultiMessageVo rather than DensityUtils.
            case 31:
                content = MultiMessageVo.getExtraData(list, true);
            default:
                break;
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns null for any type but 3; otherwise parses content on first use and keeps the object,
     * so later changes to content are not seen while the field is set.
     */
    public AudioVo getAudioVo() {
        if (contentType != 3)
            return null;
        if (audioVo == null)
            audioVo = DensityUtils.fromJson(content, AudioVo.class);
        return audioVo;
    }

    public void setAudioVo(AudioVo audioVo) {
        this.audioVo = audioVo;
    }

    /**
     * Same lazy parse-and-cache pattern as getAudioVo, for type 2.
     */
    public PictureVo getPictureVo() {
        if (contentType != 2)
            return null;
        if (pictureVo == null)
            pictureVo = DensityUtils.fromJson(content, PictureVo.class);
        return pictureVo;
    }

    public void setVedioVo(VedioVo vedioVo) {
        this.vedioVo = vedioVo;
    }

    /**
     * Same lazy parse-and-cache pattern, for type 35.
     */
    public VedioVo getVedioVo() {
        if (contentType != 35)
            return null;
        if (vedioVo == null)
            vedioVo = DensityUtils.fromJson(content, VedioVo.class);
        return vedioVo;
    }

    public void setPictureVo(PictureVo pictureVo) {
        this.pictureVo = pictureVo;
    }

    /**
     * Same lazy parse-and-cache pattern, for type 10.
     */
    public AssistantVo getAssistantVo() {
        if (contentType != 10)
            return null;
        if (assistantVo == null)
            assistantVo = DensityUtils.fromJson(content, AssistantVo.class);

        return assistantVo;
    }

    public void setAssistantVo(AssistantVo assistantVo) {
        this.assistantVo = assistantVo;
    }

    /**
     * Same lazy parse-and-cache pattern, for type 26.
     */
    public PositionVo getPositionVo() {
        if (contentType != 26)
            return null;
        if (positionVo == null)
            positionVo = DensityUtils.fromJson(content, PositionVo.class);
        return positionVo;
    }

    public void setPositionVo(PositionVo positionVo) {
        this.positionVo = positionVo;
    }

    /**
     * For type 1 only; parses content as a string map and takes its "content" entry, the shape
     * getContent writes. An empty textVo is re-derived on each call, not only a null one.
     */
    public String getTextVo() {
        if (contentType != 1)
            return null;
        if (TextUtils.isEmpty(textVo)) {
            Map<String, String> text = DensityUtils.fromJson(content, new TypeToken<Map<String, String>>() {
            });
            if (text == null)
                textVo = content;// content is not a JSON map, use it as plain text
            else
                textVo = text.get("content");
        }
        return textVo;
    }

    public void setTextVo(String textVo) {
        this.textVo = textVo;
    }

    /**
     * For type 31 only; MultiMessageVo.getList parses content on first use and the result is
     * cached.
     */
    public List<MessageVo> getList() {
        if (contentType != 31)
            return null;
        if (list == null)
            list = MultiMessageVo.getList(content);
        return list;
    }

    public void setList(List<MessageVo> list) {
        this.list = list;
    }

    /**
     * Items are equal when their uniqueId strings match, whatever else differs; hashCode uses the
     * same key, so both need uniqueId to be set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollectionVo that = (CollectionVo) o;

        return uniqueId.equals(that.uniqueId);

    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
