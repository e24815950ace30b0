/*
 * Carries a message being forwarded as a type code, text content, a bida flag and at most one
 * typed payload, and moves it through an Android Parcel. initExtra fills the payload from JSON
 * chosen by type, and the Parcel constructor reads it back through a switch on the same type
 * codes. writeToParcel emits the header fields and then whichever payload fields are non-null. No
 * presence flags are written, so a round trip relies on only the payload that matches type being
 * set.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;

public class ForwardMessageVo implements Parcelable{
    /**
     * Starts as an empty string, so getContent returns non-null until content is set explicitly or
     * read from a parcel.
     */
    private String content = "";
    /**
     * Selects the one payload field that matters, for example 2 picture, 35 vedioVo, 5 or 37 disk,
     * 31 multijson; types with no case carry no payload.
     */
    private int type;
    private PictureVo picture;
    private VedioVo vedioVo;
    private AudioVo audio;
    private DiskVo disk;
    private ImVoteVo vote;
    private CardVo card;
    private String multijson;
    private AssistantVo assistant;
    private SmileVo smile;
    private CustomSmileVo customSmileVo;
    /**
     * Parceled only when isOutSide is true and type is 2, 5 or 35; for other types it is neither
     * written nor read.
     */
    private String[] paths;
    private boolean isOutSide;//从外部转发过来的时候该字段为true,此时图片、文件、视频消息会带上paths
    private MailVo mailVo;
    private ImTrailVo trailVo;
    private ImScheduleVo scheduleVo;
    private MultiImageTxtVo multiImageTxtVo;
    private OpenVo openVo;
    private AppMsgVo appMsgVo;
    private LogVo logVo;
    private StepVo stepVo;

    private PositionVo positionVo;
    private boolean isBida;

    public ForwardMessageVo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: type, content, bida int, outside int,
     * optional paths, then one payload.
     */
    public ForwardMessageVo(Parcel in) {
        type = in.readInt();
        content = in.readString();
        isBida = in.readInt() == 1;
        isOutSide = in.readInt() == 1;
        // This condition must stay identical to the one in writeToParcel, or the paths array and
        // the payload after it are read from the wrong position.
        if (isOutSide && (type == 2 || type == 5 || type == 35)) {
            paths = in.createStringArray();
        }

        // Only the payload for the type just read is consumed; for example type 37 reads a DiskVo
        // exactly like type 5.
        switch (type) {
            case 2:
                picture = new PictureVo(in);
                break;
            case 35:
                vedioVo = new VedioVo(in);
                break;
            case 12:
                smile = new SmileVo(in);
                break;
            case 3:
                audio = new AudioVo(in);
                break;
            case 22:
                logVo = new LogVo(in);
                break;
            case 5:
            case 37:
                disk = new DiskVo(in);
                break;
            case 7:
                card = new CardVo(in);
                break;
            case 6:
                vote = new ImVoteVo(in);
                break;
            case 8:
            case 10:
                assistant = new AssistantVo(in);
                break;
            case 16:
                mailVo = new MailVo(in);
                break;
            case 17:
            case 27:
                scheduleVo = new ImScheduleVo(in);
                break;
            case 19:
                multiImageTxtVo = new MultiImageTxtVo(in);
                break;
            case 21:
                openVo = new OpenVo(in);
                break;
            case 24:
                stepVo = new StepVo(in);
                break;
            case 26:
                positionVo = new PositionVo(in);
                break;
            case 29:
                trailVo = new ImTrailVo(in);
                break;
            case 30:
                customSmileVo = new CustomSmileVo(in);
                break;
            case 18:
                appMsgVo = new AppMsgVo(in);
                break;
            // Type 31 has no object payload; its data is a raw string read directly.
            case 31:
                multijson = in.readString();
                break;
            // Unknown or payload-free types stop after the header, so nothing further is read.
            default:
                break;
        }
    }

    /**
     * Writes the same header as the constructor reads, then every non-null payload in this fixed
     * order, which differs from the reader's switch order; since the reader takes a single
     * payload, at most the one matching type should be set.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeInt(isBida ? 1 : 0);
        dest.writeInt(isOutSide ? 1 : 0);
        if (isOutSide && (type == 2 || type == 5 || type == 35)) {
            dest.writeStringArray(paths);
        }

        if (picture != null) {
            picture.writeToParcel(dest, flags);
        }

        if (audio != null) {
            audio.writeToParcel(dest, flags);
        }
        if (disk != null) {
            disk.writeToParcel(dest, flags);
        }
        if (vote != null){
            vote.writeToParcel(dest, flags);
        }
        if (card != null){
            card.writeToParcel(dest, flags);
        }
        if (assistant != null) {
            assistant.writeToParcel(dest, flags);
        }
        if (smile != null){
            smile.writeToParcel(dest, flags);
        }
        if (mailVo != null){
            mailVo.writeToParcel(dest, flags);
        }
        if (scheduleVo != null) {
            scheduleVo.writeToParcel(dest, flags);
        }
        if (multiImageTxtVo != null) {
            multiImageTxtVo.writeToParcel(dest, flags);
        }
        if (openVo != null) {
            openVo.writeToParcel(dest, flags);
        }
        if (logVo != null) {
            logVo.writeToParcel(dest, flags);
        }
        if (stepVo != null) {
            stepVo.writeToParcel(dest, flags);
        }
        if (positionVo != null) {
            positionVo.writeToParcel(dest, flags);
        }
        if (trailVo != null) {
            trailVo.writeToParcel(dest, flags);
        }
        if (customSmileVo != null) {
            customSmileVo.writeToParcel(dest, flags);
        }
        if (appMsgVo != null) {
            appMsgVo.writeToParcel(dest, flags);
        }
        // A null or empty multijson writes nothing, so a type 31 message needs a non-empty value
        // for the reader to find its string.
        if (!TextUtils.isEmpty(multijson)) {
            dest.writeString(multijson);
        }
        if (vedioVo != null) {
            vedioVo.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets type, text and bida flag, then parses json through DensityUtils.fromJson into the
     * single field for that type; paths, isOutSide and every other payload field keep their
     * current values, and type 31 has no case here.
     */
    public void initExtra(int type, String text, String json, boolean isBida) {
        this.type = type;
        content = text;
        this.isBida = isBida;

        switch (type) {
            case 2:
                picture = DensityUtils.fromJson(json, PictureVo.class);
                break;
            case 35:
                vedioVo = DensityUtils.fromJson(json, VedioVo.class);
                break;
            case 12:
                smile = DensityUtils.fromJson(json, SmileVo.class);
                break;
            case 3:
                audio = DensityUtils.fromJson(json, AudioVo.class);
                break;
            case 5:
            case 37:
                disk = DensityUtils.fromJson(json, DiskVo.class);
                break;
            case 7:
                card = DensityUtils.fromJson(json, CardVo.class);
                break;
            case 6:
                vote = DensityUtils.fromJson(json, ImVoteVo.class);
                break;
            case 8:
            case 10:
                assistant = DensityUtils.fromJson(json, AssistantVo.class);
                break;
            case 16:
                mailVo = DensityUtils.fromJson(json, MailVo.class);
                break;
            case 17:
            case 27:
                scheduleVo = DensityUtils.fromJson(json, ImScheduleVo.class);
                break;
            case 18:
                appMsgVo = DensityUtils.fromJson(json, AppMsgVo.class);
                break;
            case 19:
                multiImageTxtVo = DensityUtils.fromJson(json, MultiImageTxtVo.class);
                break;
            case 21:
                openVo = DensityUtils.fromJson(json, OpenVo.class);
                break;
            case 22:
                logVo = DensityUtils.fromJson(json,LogVo.class);
                break;
            case 24:
                stepVo = DensityUtils.fromJson(json,StepVo.class);
                break;
            case 26:
                positionVo = DensityUtils.fromJson(json, PositionVo.class);
                break;
            case 29:
                trailVo = DensityUtils.fromJson(json, ImTrailVo.class);
                break;
            case 30:
                customSmileVo = DensityUtils.fromJson(json, CustomSmileVo.class);
                break;
            default:
                break;
        }

    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PictureVo getPicture() {
        return picture;
    }

    public void setPicture(PictureVo picture) {
        this.picture = picture;
    }

    public AudioVo getAudio() {
        return audio;
    }

    public void setAudio(AudioVo audio) {
        this.audio = audio;
    }

    public DiskVo getDisk() {
        return disk;
    }

    public void setDisk(DiskVo disk) {
        this.disk = disk;
    }

    public ImVoteVo getVote() {
        return vote;
    }

    public void setVote(ImVoteVo vote) {
        this.vote = vote;
    }

    public CardVo getCard() {
        return card;
    }

    public void setCard(CardVo card) {
        this.card = card;
    }

    public AssistantVo getAssistant() {
        return assistant;
    }

    public void setAssistant(AssistantVo assistant) {
        this.assistant = assistant;
    }

    public SmileVo getSmile() {
        return smile;
    }

    public void setSmile(SmileVo smile) {
        this.smile = smile;
    }

    public String[] getPaths() {
        return paths;
    }

    public void setPaths(String[] paths) {
        this.paths = paths;
    }

    public boolean isOutSide() {
        return isOutSide;
    }

    public void setOutSide(boolean outSide) {
        isOutSide = outSide;
    }

    public MailVo getMailVo() {
        return mailVo;
    }

    public void setMailVo(MailVo mailVo) {
        this.mailVo = mailVo;
    }

    public ImScheduleVo getScheduleVo() {
        return scheduleVo;
    }

    public void setScheduleVo(ImScheduleVo scheduleVo) {
        this.scheduleVo = scheduleVo;
    }

    public MultiImageTxtVo getMultiImageTxtVo() {
        return multiImageTxtVo;
    }

    public void setMultiImageTxtVo(MultiImageTxtVo multiImageTxtVo) {
        this.multiImageTxtVo = multiImageTxtVo;
    }

    public OpenVo getOpenVo() {
        return openVo;
    }

    public void setOpenVo(OpenVo openVo) {
        this.openVo = openVo;
    }

    public LogVo getLogVo() {
        return logVo;
    }

    public void setLogVo(LogVo logVo) {
        this.logVo = logVo;
    }

    public StepVo getStepVo() {
        return stepVo;
    }

    public void setStepVo(StepVo stepVo) {
        this.stepVo = stepVo;
    }

    public PositionVo getPositionVo() {
        return positionVo;
    }

    public void setPositionVo(PositionVo positionVo) {
        this.positionVo = positionVo;
    }

    public boolean isBida() {
        return isBida;
    }

    public void setBida(boolean bida) {
        isBida = bida;
    }

    public ImTrailVo getTrailVo() {
        return trailVo;
    }

    public void setTrailVo(ImTrailVo trailVo) {
        this.trailVo = trailVo;
    }

    public CustomSmileVo getCustomSmileVo() {
        return customSmileVo;
    }

    public void setCustomSmileVo(CustomSmileVo customSmileVo) {
        this.customSmileVo = customSmileVo;
    }

    public AppMsgVo getAppMsgVo() {
        return appMsgVo;
    }

    public void setAppMsgVo(AppMsgVo appMsgVo) {
        this.appMsgVo = appMsgVo;
    }

    public String getMultijson() {
        return multijson;
    }

    public void setMultijson(String multijson) {
        this.multijson = multijson;
    }

    public VedioVo getVedioVo() {
        return vedioVo;
    }

    public void setVedioVo(VedioVo vedioVo) {
        this.vedioVo = vedioVo;
    }


    /**
     * Rebuilds instances through the Parcel constructor so that the Android framework can
     * unmarshal them.
     */
    public static final Creator<ForwardMessageVo> CREATOR = new Creator<ForwardMessageVo>() {
        public ForwardMessageVo[] newArray(int size) {
            return new ForwardMessageVo[size];
        }

        @Override
        public ForwardMessageVo createFromParcel(Parcel in) {
            return new ForwardMessageVo(in);
        }
    };
}
