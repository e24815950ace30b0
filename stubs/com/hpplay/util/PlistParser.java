// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// reads the XML property list that a receiver sends with an event into a map.
package com.hpplay.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlistParser {
    private PlistParser() {
    }

    /** The top dict; "completed" tells whether the event ended the media. Bad XML gives what was read. */
    public static Map<String, Object> parse(InputStream in, boolean completed) {
        Map<String, Object> result = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "dict".equals(parser.getName())) {
                    result.putAll(readDict(parser));
                    break;
                }
            }
        } catch (Exception ignored) {
            // Keep what was read before the error.
        }
        result.put("completed", completed);
        return result;
    }

    private static Map<String, Object> readDict(XmlPullParser parser) throws Exception {
        Map<String, Object> dict = new HashMap<>();
        String key = null;
        while (parser.next() != XmlPullParser.END_TAG || !"dict".equals(parser.getName())) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("key".equals(parser.getName())) {
                key = parser.nextText();
            } else if (key != null) {
                dict.put(key, readValue(parser));
                key = null;
            }
        }
        return dict;
    }

    private static Object readValue(XmlPullParser parser) throws Exception {
        String tag = parser.getName();
        switch (tag) {
            case "dict":
                return readDict(parser);
            case "array": {
                List<Object> list = new ArrayList<>();
                while (parser.next() != XmlPullParser.END_TAG || !"array".equals(parser.getName())) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        list.add(readValue(parser));
                    }
                }
                return list;
            }
            case "true":
            case "false":
                parser.next();
                return "true".equals(tag);
            case "integer":
                return Long.parseLong(parser.nextText().trim());
            case "real":
                return Double.parseDouble(parser.nextText().trim());
            default:
                return parser.nextText();
        }
    }
}
