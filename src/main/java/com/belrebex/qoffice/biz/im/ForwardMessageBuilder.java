/*
 * Turns a received chat message into a ForwardMessageVo for resending. A switch on the message's
 * type code casts the message to its concrete subclass and copies that subclass's payload onto the
 * forward object. The shared content, type and isBida flag are written last. Type codes not listed
 * get no payload, only those three values. Null is returned for a null message and, for type 19,
 * when the article data or the index cannot be used.
 */
package com.belrebex.qoffice.biz.im;

import com.belrebex.qoffice.biz.im.model.Articles;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiImageTxtMessage;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.biz.im.model.OpenMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.qoffice.biz.im.model.StepMessageVo;
import com.belrebex.qoffice.biz.im.model.TrailMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;

import java.util.List;

public class ForwardMessageBuilder {
    /**
     * position is read only for type 19, where it picks one article; every other type ignores it.
     * Each case casts without an instanceof check, so the runtime class must match the type code
     * or a ClassCastException is thrown.
     */
    public static ForwardMessageVo buildForwardMessage(MessageVo messageVo, int position) {

        if (messageVo == null) {
            return null;
        }
        ForwardMessageVo forwardVo = new ForwardMessageVo();
        // content and type are copied into locals so that cases 8, 10 and 19 can override them
        // before they are written at the end.
        String content = messageVo.content;
        int type = messageVo.type;
        switch (messageVo.getType()) {
            case 2:
                forwardVo.setPicture(((ImageMessageVo) messageVo).picture);
                break;
            case 3:
                forwardVo.setAudio(((AudioMessageVo) messageVo).audio);
                break;
            case 26:
                forwardVo.setPositionVo(((PositionMessageVo) messageVo).positionVo);
                break;
            case 6:
                forwardVo.setVote(((VoteMessageVo) messageVo).imVoteVo);
                break;
            case 7:
                forwardVo.setCard(((CardMessageVo) messageVo).cardVo);
                break;
            case 12:
                forwardVo.setSmile(((SmileMessageVo) messageVo).smileVo);
                break;
            case 30:
                forwardVo.setCustomSmileVo(((CustomSmileMessageVo) messageVo).customSmileVo);
                break;
            case 8:
            case 10:
                forwardVo.setAssistant(((AssistantMessageVo) messageVo).assistantVo);
                // assistant messages are always forwarded as type 10
                type = 10;
                break;
            // Types 5 and 37 share the disk payload and keep their own type code, unlike 8 and 10,
            // which are both sent as 10.
            case 5:
            case 37:
                forwardVo.setDisk(((DiskMessageVo) messageVo).disk);
                break;
            case 21:
                forwardVo.setOpenVo(((OpenMessageVo) messageVo).openVo);
                break;
            // Types 17 and 27 both carry a schedule payload and are forwarded under their original
            // code.
            case 17:
            case 27:
                forwardVo.setScheduleVo(((ScheduleMessageVo) messageVo).scheduleVo);
                break;
            case 29:
                forwardVo.setTrailVo(((TrailMessageVo) messageVo).mImTrailVo);
                break;
            case 24:
                forwardVo.setStepVo(((StepMessageVo) messageVo).mStepVo);
                break;
            case 19:

                // the selected article is forwarded as an assistant message
                MultiImageTxtMessage multiImageTxtMessage = (MultiImageTxtMessage) messageVo;
                if (multiImageTxtMessage.imageTxtVo == null) {
                    return null;
                }
                List<Articles> articles = multiImageTxtMessage.imageTxtVo.getArticles();
                // The bounds are checked before get. With three articles, positions 0 to 2 pass,
                // while position 3 or -1 returns null instead of throwing.
                if (articles == null || position < 0 || position >= articles.size()) {
                    return null;
                }
                Articles articles1 = articles.get(position);

                AssistantVo assistantVo = new AssistantVo();
                assistantVo.setContent(articles1.getDescription());
                assistantVo.setImage(articles1.getPicUrl());
                assistantVo.setUrl(articles1.getUrl());
                assistantVo.setTitle(articles1.getTitle());
                forwardVo.setAssistant(assistantVo);
                type = 10;
                // The article title replaces the original message content, so the forward's text
                // is the title rather than the multi-article message's own content.
                content = articles1.getTitle();
                break;
            case 31:
                // For type 31 the nested message list is passed through getExtraData with its flag
                // set to true, and the result is stored as multijson.
                forwardVo.setMultijson(MultiMessageVo.getExtraData(((MultiMessageVo) messageVo).list, true));
                break;
            case 22:
                forwardVo.setLogVo(((LogMessageVo) messageVo).logVo);
                break;
            case 16:
                forwardVo.setMailVo(((MailMessageVo) messageVo).mMailVo);
                break;
            case 35:
                forwardVo.setVedioVo(((VedioMessageVo) messageVo).vedioVo);
                break;
            // Unlisted types get no payload, so only content, type and isBida are forwarded.
            default:
                break;
        }
        // These are written after the switch so the overrides from cases 8, 10 and 19 take effect;
        // on the early null returns nothing is set.
        forwardVo.setContent(content);
        forwardVo.setType(type);
        forwardVo.setBida(messageVo.isBida);

        return forwardVo;
    }
}
