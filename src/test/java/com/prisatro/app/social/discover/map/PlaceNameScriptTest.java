package com.prisatro.app.social.discover.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Locale;

/**
 * The map picker of the discovery settings names a place in the user's script when it
 * can: one character of the script is enough, digits and punctuation count for none.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceNameScriptTest {

    @Test
    public void oneCharacterOfTheScriptIsEnough() {
        assertTrue(ScriptDetector.isInLanguage("Москва 2", new Locale("ru")));
        assertFalse(ScriptDetector.isInLanguage("Moscow", new Locale("ru")));
        assertTrue(ScriptDetector.isInLanguage("Moscow", Locale.ENGLISH));
    }

    @Test
    public void urduIsWrittenInTheArabicScript() {
        assertTrue(ScriptDetector.isInLanguage("لاہور", new Locale("ur")));
    }

    @Test
    public void digitsAndPunctuationBelongToNoLanguage() {
        assertFalse(ScriptDetector.isInLanguage("12, 34.", Locale.ENGLISH));
    }

    @Test
    public void anAddressWithoutNamedPartsGivesNoText() {
        assertEquals("", AddressFormatter.formatAddressList(
                Collections.singletonList(new Address(Locale.ENGLISH)), Locale.ENGLISH));
    }
}
