package com.talvaria.mes.commons.base.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggles between the elements of a list.
 */
public class ToggleList<T> {
    private List<T> list;
    private int index;

    /**
     * Constructor
     *
     * @param preset
     */
    public ToggleList(final List<T> preset) {
        if (preset == null || preset.isEmpty()) {
            throw new MESRuntimeException(
                    "preset must be a list with at least one element.");
        }
        // The list is stored as given, not copied, so later changes to it, including those made
        // through add, change what toggle returns.
        this.list = preset;
        this.index = 0;
    }

    /**
     * Constructor
     */
    public ToggleList() {
        this.list = new ArrayList<T>();
        this.index = 0;
    }

    /**
     * Add an element.
     *
     * @param elem
     */
    public void add(final T elem) {
        this.list.add(elem);
    }

    /**
     * Get the next element.
     *
     * @return The next element in the list.
     */
    public T toggle() {
        if (this.list.isEmpty()) {
            throw new MESRuntimeException(
                    "There must be at least one element in the list.");
        }
        // The index only ever grows, and the remainder picks the slot. With 3 elements, calls
        // return elements 0, 1, 2, 0, and so on. After an add, the cycle continues from the same
        // index against the new size.
        return this.list.get(this.index++ % this.list.size());
    }
}
