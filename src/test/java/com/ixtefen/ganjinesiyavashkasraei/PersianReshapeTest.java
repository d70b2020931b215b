/*
 * Pins reshape's output as presentation-form code points. It covers the four positional forms of
 * beh, chains broken by letters that have no initial form, and the letters used only in Persian.
 * It also covers chars outside the table, which pass through unchanged and break joining.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianReshapeTest {
    @Test
    public void lettersTakeIsolatedInitialMedialAndFinalForms() {
        assertEquals("\uFE8F", PersianReshape.reshape("ب"));
        assertEquals("\uFE91\uFE90", PersianReshape.reshape("بب"));
        assertEquals("\uFE91\uFE92\uFE90", PersianReshape.reshape("ببب"));
    }

    @Test
    public void aLetterThatJoinsOnlyOnItsRightBreaksTheChain() {
        // Alef has no initial form, so the beh after it starts a new chain.
        assertEquals("\uFE91\uFE8E\uFE91\uFE8E", PersianReshape.reshape("بابا"));
        assertEquals("\uFEA9\uFE8D\uFEA9", PersianReshape.reshape("داد"));
        assertEquals("\uFEE3\uFEAE\uFEA9", PersianReshape.reshape("مرد"));
    }

    @Test
    public void persianOnlyLettersAreShaped() {
        assertEquals("\uFB58\uFBFD", PersianReshape.reshape("پی"));
        assertEquals("\uFB94\uFB91\uFB93", PersianReshape.reshape("گکگ"));
        assertEquals("\uFB7C\uFB8B", PersianReshape.reshape("چژ"));
    }

    @Test
    public void otherTextPassesThroughAndBreaksJoining() {
        assertEquals("Story 12!", PersianReshape.reshape("Story 12!"));
        assertEquals("\uFE8F \uFE8F", PersianReshape.reshape("ب ب"));
        // The zero-width non-joiner is not in the table. Both cheh letters therefore stand
        // isolated, and the digit passes through.
        assertEquals("\uFB7A\u200C\uFB7A1", PersianReshape.reshape("چ\u200Cچ1"));
    }
}
