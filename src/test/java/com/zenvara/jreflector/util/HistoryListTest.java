/*
 * Walks a HistoryList through adding, going back and forward, and adding after going back. Each
 * step checks the current element and what canGoBack and canGoForward report.
 */
package com.zenvara.jreflector.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HistoryListTest {

    @Test
    public void backForwardAndNewElementAfterBack() {
        HistoryList<String> history = new HistoryList<>();
        assertFalse(history.canGoBack());
        assertFalse(history.canGoForward());

        history.setNextElement("A");
        // With one element there is nothing to go back to.
        assertFalse(history.canGoBack());
        history.setNextElement("B");
        history.setNextElement("C");

        // From C, two steps back reach A, the first element.
        history.goBack();
        history.goBack();
        assertEquals("A", history.getCurrentElement());
        assertFalse(history.canGoBack());
        history.goForward();
        assertEquals("B", history.getCurrentElement());
        assertTrue(history.canGoForward());

        // A new element after going back drops the forward ones
        history.setNextElement("D");
        assertEquals("D", history.getCurrentElement());
        assertFalse(history.canGoForward());
        history.goBack();
        assertEquals("B", history.getCurrentElement());
    }
}
