/*
 * Turns web addresses, phone numbers and email addresses in a TextView's text into clickable
 * underlined links. linkify scans the text with three patterns in turn, attaches a LinkSpan over
 * each match, and replaces the view's text with the spanned copy. Clicking a link opens an in-app
 * web page, a call menu or a mail menu. Every static entry point delegates to one lazily created
 * shared instance, which keeps no state of its own.
 */
package com.belrebex.core.widget;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract.Intents.Insert;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.widget.link.LinkMovementFactory;
import com.belrebex.component.AppContext;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.mail.activity.detail.MailWriteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextHelper {

    private static RichTextHelper instance;

    public static void apply(Activity activity, TextView textView) {
        getInstance().linkify(activity, textView);
    }

    public static void render(Activity activity, TextView textView) {
        getInstance().linkify(activity, textView);
    }

    public static void applyTo(Activity activity, TextView textView) {
        getInstance().linkify(activity, textView);
    }

    public static void handleLinks(Activity activity, TextView textView) {
        getInstance().linkify(activity, textView);
    }

    public static void addLinks(Activity activity, TextView textView) {
        getInstance().linkify(activity, textView);
    }

    public static void setRichText(Activity activity, TextView textView) {
        getInstance().linkify(activity, textView);
    }

    public static void applyRichText(Activity activity, TextView textView) {
        getInstance().linkify(activity, textView);
    }

    public static void attach(Activity activity, TextView textView) {
        getInstance().linkify(activity, textView);
    }

    public static RichTextHelper getInstance() {
        if (instance == null) {
            instance = new RichTextHelper();
        }
        return instance;
    }

    private RichTextHelper() {

    }

    /**
     * The patterns run against the original text, so match offsets line up with the
     * SpannableString copy. Spans are added pass by pass and are not checked for overlap.
     */
    public void linkify(final Activity activity, TextView textView) {
        CharSequence text = textView.getText();
        final SpannableString ss = new SpannableString(text);
        final String regex = "(((http|https)://|@)?)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}"
                + "\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%#_\\./-~-]*)?(?![a-zA-Z0-9._-]*@)";

        // A movement method is needed for taps to reach ClickableSpans; the one used here comes
        // from LinkMovementFactory.
        textView.setMovementMethod(LinkMovementFactory.getInstance());
        Pattern patternUrl = Pattern.compile(regex);
        Matcher matcherUrl = patternUrl.matcher(text);
        while (matcherUrl.find()) {
            final int start = matcherUrl.start();
            final int end = matcherUrl.end();
            final String url = text.subSequence(start, end).toString();

            // A match carrying the @ prefix, such as the domain after an email's @, is not linked
            // as a web address. The trailing negative lookahead likewise rejects a host that is
            // followed by more name characters and an @. Email addresses get their own spans in
            // the mail pass.
            if (url.startsWith("@")) {
                continue;
            }

            LinkSpan linkSpan = new LinkSpan(url) {

                @Override
                public void onClick(View widget) {
                    CommonWebViewActivity.start(activity, url);
                }
            };

            ss.setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Group 1 is the non-digit character, or the start of text, before the number, and group 2
        // is the number. The number is either 11 digits starting with 1, or 7 to 8 digits with an
        // optional 3 to 4 digit area code in parentheses or followed by a dash. The lookahead
        // requires a non-digit or the end of text after it, so longer digit runs are not split.
        Pattern patternPhone = Pattern.compile("([^\\d]|^)(1\\d{10}|(\\(\\d{3,4}\\)|\\d{3,4}-)?\\d{7,8})"
                + "(?=[^\\d]|$)");
        Matcher matcherPhone = patternPhone.matcher(text);
        while (matcherPhone.find()) {
            final String phone = matcherPhone.group(2);
            if (phone.isEmpty()) {
                continue;
            }
            // The span starts at group 2 and leaves out the preceding character. end() equals the
            // end of group 2 because the lookahead consumes nothing. For "tel 010-12345678." the
            // span covers 010-12345678.
            final int start = matcherPhone.start(2);
            final int end = matcherPhone.end();

            LinkSpan linkSpan = new LinkSpan(phone) {

                @Override
                public void onClick(View widget) {
                    showCallMenu(activity, phone);
                }
            };
            ss.setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Matches a local part of letters and digits, optionally joined by single -, _ or .
        // characters, then @, then one or more domain labels each ending in - or ., and a final
        // label of 2 to 5 characters.
        Pattern patternMail = Pattern.compile("[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,5}");
        Matcher matcherMail = patternMail.matcher(text);
        while (matcherMail.find()) {
            final int start = matcherMail.start();
            final int end = matcherMail.end();
            final String mail = text.subSequence(start, end).toString();

            LinkSpan linkSpan = new LinkSpan(mail) {

                @Override
                public void onClick(View widget) {
                    showMailMenu(activity, mail);
                }
            };

            ss.setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

    /**
     * The string array supplies the option labels. Position 0 opens the mail composer addressed to
     * the mail, and position 1 copies it to the clipboard and shows a toast. Any choice closes the
     * dialog.
     */
    private void showMailMenu(final Activity activity, final String mail) {
        final ListSelectDialog dialog = new ListSelectDialog(activity, mail,
                activity.getResources().getStringArray(R.array.chat_mail_array));

        dialog.setItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0: {
                    MailWriteActivity.startComposeWithAddress(activity, "", mail);
                    break;
                }
                case 1: {
                    ClipboardUtils.copyToClipboard(mail);
                    ToastUtils.showToast(activity, activity.getString(R.string.copy_success));
                    break;
                }
                default:
                    break;
            }

            dialog.dismiss();
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Builds the labels by passing the call array, the call label and the empty voips list through
     * CoreHelper.addIpPrefixNumbers. Position 0 dials the number as is. The handler reads
     * voips.size() at click time. With n prefixes (0 to 3 are handled), positions 1 to n dial the
     * number with that prefix prepended, and position n + 1 opens the add-contact screen. For
     * example, with two prefixes, position 2 dials the second prefix plus the number and position
     * 3 adds a contact.
     */
    private void showCallMenu(final Activity activity, final String phone) {
        ArrayList<String> voips = new ArrayList<>();
        String[] normalCallItems = activity.getResources().getStringArray(R.array.chat_call_array);
        normalCallItems = CoreHelper.addIpPrefixNumbers(normalCallItems,
                activity.getResources().getString(R.string.call_the_number), voips, 1);
        final ListSelectDialog dialog = new ListSelectDialog(activity, normalCallItems);

        dialog.setItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                CoreHelper.callPhone(activity, phone);
            }

            // 呼和到加联系人合在同一个生成数组中，所以多次判断
            if (voips.size() == 0 && position == 1) {
                addContact(activity, phone);
            }

            if (voips.size() == 1) {
                switch (position) {
                    case 1: {
                        CoreHelper.callPhone(activity, voips.get(0) + phone);
                        break;
                    }
                    case 2: {
                        addContact(activity, phone);
                        break;
                    }
                    default:
                        break;
                }
            }

            if (voips.size() == 2) {
                switch (position) {
                    case 1: {
                        CoreHelper.callPhone(activity, voips.get(0) + phone);
                        break;
                    }
                    case 2: {
                        CoreHelper.callPhone(activity, voips.get(1) + phone);
                        break;
                    }
                    case 3: {
                        addContact(activity, phone);
                        break;
                    }
                    default:
                        break;
                }
            }

            if (voips.size() == 3) {
                switch (position) {
                    case 1: {
                        CoreHelper.callPhone(activity, voips.get(0) + phone);
                        break;
                    }
                    case 2: {
                        CoreHelper.callPhone(activity, voips.get(1) + phone);
                        break;
                    }
                    case 3: {
                        CoreHelper.callPhone(activity, voips.get(2) + phone);
                        break;
                    }
                    case 4: {
                        addContact(activity, phone);
                        break;
                    }
                    default:
                        break;
                }
            }
            dialog.dismiss();
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens the system insert screen prefilled with the number through the Insert.PHONE extra.
     */
    private void addContact(final Activity activity, final String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");
        intent.putExtra(Insert.PHONE, phone);
        activity.startActivity(intent);
    }


    /**
     * Clickable span that carries the matched text. The base onClick does nothing; linkify
     * supplies the action in anonymous subclasses.
     */
    public static class LinkSpan extends ClickableSpan {

        String text;

        public LinkSpan(String text) {
            this.text = text;
        }

        /**
         * Underlines the link and colors it from the application's c_link resource, overriding the
         * paint's own link color.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
            ds.linkColor = AppContext.getInstance().getResources().getColor(com.belrebex.uban.R.color.c_link);
            ds.setColor(ds.linkColor);
        }

        @Override
        public void onClick(View widget) {

        }
    }
}
