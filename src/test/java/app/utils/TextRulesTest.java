/*
 * Plain JUnit tests for number parsing under the default locale, timestamp parsing in the default
 * time zone, and centered padding; each test restores the default it changes so later tests are
 * unaffected.
 */
package app.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class TextRulesTest {
    @Test
    public void numberParserUsesDefaultLocale() {
        Locale old = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            assertEquals(1234.5, NumberParser.parseDoubleOrDefault("1,234.5", 9), 0);
            // Only the leading number is read, and text with no number gives the default 9.
            assertEquals(12, NumberParser.parseDoubleOrDefault("12abc", 9), 0);
            assertEquals(9, NumberParser.parseDoubleOrDefault("abc", 9), 0);
            Locale.setDefault(Locale.GERMANY);
            assertEquals(1.5, NumberParser.parseDoubleOrDefault("1,5", 9), 0);
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void dateParserReadsLocalTimestamp() {
        TimeZone old = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals(1567295999000L, DateParser.parseDateToMillis("20190831235959"));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            // Two hours east of UTC, the same local text is 7,200,000 ms earlier.
            assertEquals(1567288799000L, DateParser.parseDateToMillis("20190831235959"));
            // Text of the wrong shape gives 0.
            assertEquals(0, DateParser.parseDateToMillis("2019-08"));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test
    public void padCenterPutsOddSpaceRight() {
        // Five spaces split 2 left and 3 right; a string longer than the width comes back
        // unchanged.
        assertEquals("  ab   ", StringUtil.padCenter("ab", 7));
        assertEquals(" ab ", StringUtil.padCenter("ab", 4));
        assertEquals("abcd", StringUtil.padCenter("abcd", 3));
    }
}
