/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.util;

public class StringUtil {
	public static boolean isEmptyOrNull(String s) {
		return s == null || s.length() == 0;
	}

	/** True when every character is ASCII. */
	public static boolean isAllAssii(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 127)
				return false;
		}
		return true;
	}

	/**
	 * The digits in space-separated groups: 3, 3 and the rest (3-3-4 for ten digits). Numbers over
	 * ten digits take 3, 4 and the rest when longIdFormatType is not 0.
	 */
	public static String formatConfNumber(long number, int longIdFormatType) {
		String digits = String.valueOf(number);
		int second = (digits.length() > 10 && longIdFormatType != 0) ? 4 : 3;
		int[] cuts = {3, 3 + second};
		StringBuilder sb = new StringBuilder();
		int start = 0;
		for (int cut : cuts) {
			if (cut >= digits.length())
				break;
			sb.append(digits, start, cut).append(' ');
			start = cut;
		}
		return sb.append(digits.substring(start)).toString();
	}
}
