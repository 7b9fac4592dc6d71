/*
 * Keeps a last-in, first-out history on an ArrayList whose tail is the top. push, pop and peek all
 * work at the tail, so no elements shift.
 */
package com.dalsaria.health.fitness.control;

import java.util.ArrayList;
import java.util.List;

/**
 * Last-in, first-out history of selections, e.g. the questions a user has stepped through, so
 * going back can undo them in reverse order.
 */
public class SelectionStack<T> {

    private final List<T> items = new ArrayList<>();

    public void push(T item) {
        items.add(item);
    }

    /**
     * Removes and returns the newest item; the stack must not be empty.
     */
    public T pop() {
        // On an empty stack the index is -1, and ArrayList throws IndexOutOfBoundsException.
        return items.remove(items.size() - 1);
    }

    /**
     * Returns the newest item without removing it; the stack must not be empty.
     */
    public T peek() {
        // Like pop, this throws IndexOutOfBoundsException when empty; call isEmpty first.
        return items.get(items.size() - 1);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
