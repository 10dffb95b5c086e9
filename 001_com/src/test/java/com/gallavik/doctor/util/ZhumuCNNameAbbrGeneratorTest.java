/*
 * Fixes the abbreviation generator's output under Locale.US for a two-word Latin name, a
 * mixed-script name, a single word, and null or empty input.
 */
package com.gallavik.doctor.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class ZhumuCNNameAbbrGeneratorTest {
	private final ZhumuCNNameAbbrGenerator generator = new ZhumuCNNameAbbrGenerator();

	@Test
	public void givesInitialsByTheNamesKind() {
		// Each Latin word gives its first letter in upper case: "john smith" gives "JS", and "li"
		// gives "L".
		assertEquals("JS", generator.getNameAbbreviation("john smith", Locale.US));
		assertEquals("小明", generator.getNameAbbreviation("欧阳 王小明", Locale.US));
		assertEquals("L", generator.getNameAbbreviation("li", Locale.US));
		// Both null and "" give an empty result rather than an exception.
		assertEquals("", generator.getNameAbbreviation(null, Locale.US));
		assertEquals("", generator.getNameAbbreviation("", Locale.US));
	}
}
