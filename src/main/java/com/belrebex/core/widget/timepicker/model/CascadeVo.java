package com.belrebex.core.widget.timepicker.model;

import java.util.ArrayList;
import java.util.List;

/** One entry of cascading picker data: its text and the entries of the next column under it. */
public class CascadeVo {

    private String text;
    private List<CascadeVo> subdata;

    public String getText() {
        return text;
    }

    public List<CascadeVo> getSubdata() {
        return subdata != null ? subdata : new ArrayList<CascadeVo>();
    }

    /** The texts of the entries, in order. */
    public static List<String> transformCascadeText(List<CascadeVo> data) {
        List<String> texts = new ArrayList<>();
        if (data != null) {
            for (CascadeVo vo : data) {
                texts.add(vo.text);
            }
        }
        return texts;
    }

    /** The entry whose text is text, or null. */
    public static CascadeVo getCascadeVo(List<CascadeVo> data, String text) {
        if (data != null && text != null) {
            for (CascadeVo vo : data) {
                if (text.equals(vo.text)) {
                    return vo;
                }
            }
        }
        return null;
    }
}
