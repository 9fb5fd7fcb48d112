/*
 * Keeps visited elements in a list with a cursor. An index of -1 means nothing has been visited
 * yet, and adding a new element drops any forward entries.
 */
package com.zenvara.jreflector.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A navigable history list used for implementing "back"/"forward" functionality.
 */
public class HistoryList<E> {

    private final List<E> history = new ArrayList<E>();
    private int index = -1;

    public boolean canGoBack() {
        return (index > 0);
    }

    public boolean canGoForward() {
        return (index + 1 < history.size());
    }

    public void goBack() {
        if (!canGoBack()) {
            throw new IllegalStateException();
        }

        index--;
    }

    public void goForward() {
        if (!canGoForward()) {
            throw new IllegalStateException();
        }

        index++;
    }

    public E getCurrentElement() {
        if (history.isEmpty()) {
            throw new IllegalStateException();
        }

        return history.get(index);
    }

    public void setNextElement(E element) {
        index++;
        // For example, with [A, B, C] and the cursor moved back to A, adding D moves the index to
        // 1, clears B and C, and leaves [A, D].
        history.subList(index, history.size()).clear();
        history.add(element);
    }
}
