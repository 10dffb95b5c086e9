/*
 * Derives a short uppercase abbreviation from a screen name. With two or more whitespace-separated
 * parts whose first two are all ASCII, it joins their first characters ("john smith" → "JS"). With
 * several parts otherwise, it keeps the last two characters of the last part. A single part gives
 * its first character, and null or empty gives "".
 */
package com.gallavik.doctor.util;

import java.util.Locale;

import us.zoom.androidlib.util.INameAbbrGenerator;
import us.zoom.androidlib.util.StringUtil;

public class ZhumuCNNameAbbrGenerator implements INameAbbrGenerator {

    public String getNameAbbreviation(String screenName, Locale defaultLocale) {
        String ret = "";
        if (screenName == null)
            ret = "";
        else {
            // Splits on single whitespace characters, so consecutive spaces produce empty parts;
            // the length checks below turn those into empty strings.
            String parts[] = screenName.split("\\s");
            if (parts.length >= 2) {
                if( StringUtil.isAllAssii( parts[0] ) && StringUtil.isAllAssii( parts[1] ) ) {
                    String first = "";
                    String second = "";
                    if (parts[0].length() > 0) {
                        char[] cs = parts[0].toCharArray();
                        first = String.valueOf(cs[0]);

                    }
                    if (parts[1].length() > 0) {
                        char cs[] = parts[1].toCharArray();
                        second = String.valueOf(cs[0]);
                    }
                    ret =  first + second;
                } else {
                    // Non-ASCII names use their final part, cut to at most two trailing
                    // characters.
                    String last = parts[parts.length - 1];
                    ret = getLast2Chars( last );
                }
            } else  {
                if( screenName.length() == 0 ) {
                    ret = "";
                } else {
                    // Takes the first character of the whole name, not of a split part.
                    ret = screenName.substring(0, 1);
                }
            }
        }
        // Uppercasing uses the device default locale.
        return ret.toUpperCase(Locale.getDefault());
    }

    private String getLast2Chars( String name ) {
        // A name shorter than 2 characters clamps start to 0 and is returned whole; "abc" gives
        // "bc".
        int start = name.length() - 2;
        if( start < 0 )
            start = 0;
        return name.substring( start );
    }
}
