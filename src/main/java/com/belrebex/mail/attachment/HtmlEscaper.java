package com.belrebex.mail.attachment;

import android.text.Html;

/**
 * Turns text into HTML and back for mail bodies.
 */
public final class HtmlEscaper {
    private HtmlEscaper() {
    }

    /** Escapes the characters that HTML treats as markup; null gives "". */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Plain text as HTML: escaped, with line breaks kept. */
    public static String textToHtml(String text) {
        if (text == null) {
            return "";
        }
        return escape(text).replace("\r\n", "\n").replace("\n", "<br>\r\n");
    }

    /** The text of an HTML body, without markup, styles or scripts. */
    public static String htmlToText(String html) {
        if (html == null) {
            return "";
        }
        String stripped = html.replaceAll("(?is)<(head|style|script)[^>]*>.*?</\\1>", "");
        return Html.fromHtml(stripped).toString().replace('\uFFFC', ' ').trim();
    }
}
