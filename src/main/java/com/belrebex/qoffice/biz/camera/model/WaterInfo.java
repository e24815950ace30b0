package com.belrebex.qoffice.biz.camera.model;

import java.util.List;

/**
 * The watermark a web page asks the camera to stamp on photos, parsed from its JSON: where it sits
 * (0 top, otherwise bottom) and its lines, each an icon and a text.
 */
public class WaterInfo {

    private int position;
    private List<Info> list;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<Info> getList() {
        return list;
    }

    public void setList(List<Info> list) {
        this.list = list;
    }

    public static class Info {
        /** The icon image, Base64-encoded (optionally as a data: URI). */
        private String icon;
        private String data;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
