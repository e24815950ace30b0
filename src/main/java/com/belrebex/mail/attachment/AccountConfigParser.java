/*
 * Turns an encoded account-config string into a map keyed by account field, accepting two formats.
 * A string starting with '!' (and longer than two characters) is read as a URL query, and each
 * known field key is looked up. Any other string is split on colons into Base64 tokens that fill a
 * fixed sequence of fields by position. Null or empty input gives an empty map, and absent fields
 * are simply missing from the result.
 */
package com.belrebex.mail.attachment;

import android.net.Uri;

import com.fsck.k9.mail.filter.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AccountConfigParser {


    /**
     * Parses an account config from an encoded string value. The resulting map is keyed by
     * AccountField values.
     *
     * @param str encoded AccountConfig value
     * @return Map with parsed data
     */
    public static Map<AccountField, String> parseConfig(String str) {
        Map<AccountField, String> config = new HashMap<AccountField, String>();
        if (str == null) {
            return config;
        }

        if (str.length() < 1) {
            return config;
        }

        // The length check sends "!" and "!x" to the token branch, so they are Base64-decoded
        // rather than read as a query.
        if (str.charAt(0) == ('!' + "").charAt(0) && str.length() > 2) {
            // Query-string format, flagged by a leading '!'
            Uri.Builder builder = new Uri.Builder();
            builder.encodedQuery(str.substring(1));
            Uri uri = builder.build();
            for (AccountField fieldId : AccountField.values()) {
                // getQueryParameter returns the percent-decoded value of the first occurrence, so
                // repeated keys keep only the first.
                String value = uri.getQueryParameter(fieldId.getKey());
                if (value != null) {
                    config.put(fieldId, value);
                }
            }
            // Numeric fields are test-parsed only; failures are ignored and values stay strings
            for (AccountField fieldId : AccountField.getNumericFields()) {
                String value = config.get(fieldId);
                if (value != null) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                    }
                }

            }
        } else {
            // Colon separated Base64 token parsing
            StringTokenizer tokens = new StringTokenizer(str, ":", false);
            if (tokens.hasMoreTokens()) {
                String protocolVersion = Base64.decode(tokens.nextToken());

                try {
                    // Round-tripping through Integer normalises the value, so a decoded "007" is
                    // stored as "7"; a non-numeric value leaves LENGTH absent.
                    config.put(AccountField.LENGTH, Integer.valueOf(protocolVersion).toString());
                } catch (Exception e) {
                }
            }
            if (tokens.hasMoreTokens()) {
                config.put(AccountField.SIGNATURE, Base64.decode(tokens.nextToken()));
            }
            if (tokens.hasMoreTokens()) {
                config.put(AccountField.NAME, Base64.decode(tokens.nextToken()));
            }
            if (tokens.hasMoreTokens()) {
                config.put(AccountField.EMAIL, Base64.decode(tokens.nextToken()));
            }
            if (tokens.hasMoreTokens()) {
                config.put(AccountField.QUOTED_TEXT_MODE, Base64.decode(tokens.nextToken()));
            }
        }
        return config;
    }

}
