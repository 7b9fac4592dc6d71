/*
 * Pins how CommonUtils formats counts in units of ten thousand and hundred million, and discounts
 * as tenths of the market price. The default locale is fixed to US around each test and then
 * restored.
 */
package com.dalsaria.lerad.launcher;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CommonUtilsTest {
    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        // Fixed so the decimal point and digits do not follow the machine's locale.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void formatCountUsesTenThousandsAndHundredMillions() {
        assertEquals("9999", CommonUtils.formatCount(9999));
        // Negative counts stay plain numbers, even past ten thousand.
        assertEquals("-20000", CommonUtils.formatCount(-20000));
        assertEquals("2万", CommonUtils.formatCount(20000));
        // 25000 is 2.5 ten-thousands: the whole part is kept and the remainder is marked with a
        // plus.
        assertEquals("2万+", CommonUtils.formatCount(25000));
        // no grouping separator in the number part
        assertEquals("1234万+", CommonUtils.formatCount(12345678));
        // 250000000 is 2.5 hundred-millions, yet no plus is added in this unit.
        assertEquals("2亿", CommonUtils.formatCount(250000000));
    }

    @Test
    public void formatDiscountGivesTenthsOfTheMarketPriceOnlyBelowIt() {
        assertEquals("8.00折", CommonUtils.formatDiscount(80f, 100f));
        // 20 / 30 × 10 = 6.666…, shown with two decimals as 6.67.
        assertEquals("6.67折", CommonUtils.formatDiscount(20f, 30f));
        // A price equal to, above or zero against the market price, or a null price, gives the
        // empty string.
        assertEquals("", CommonUtils.formatDiscount(100f, 100f));
        assertEquals("", CommonUtils.formatDiscount(120f, 100f));
        assertEquals("", CommonUtils.formatDiscount(0f, 100f));
        assertEquals("", CommonUtils.formatDiscount(null, 100f));
    }
}
