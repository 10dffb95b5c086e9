/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.util;

import java.util.Locale;

public interface INameAbbrGenerator {
	String getNameAbbreviation(String screenName, Locale defaultLocale);
}
