/*
 * Lists the four screen directions a control point may move in and hands out shared, unmodifiable
 * sets of them. Constraint code can return a common set instead of building a new one per call.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Directions in which a control point of an edge can be moved, in screen orientation (UP lowers y).
 */
public enum MoveDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN;

    /**
     * The sets are wrapped as unmodifiable because the same instances go to every caller; changing
     * one throws UnsupportedOperationException, so a caller that needs to change a set must copy
     * it first.
     */
    private static final Set<MoveDirection> NO_DIRECTIONS = Collections.unmodifiableSet(EnumSet.noneOf(MoveDirection.class));
    private static final Set<MoveDirection> ALL_DIRECTIONS = Collections.unmodifiableSet(EnumSet.allOf(MoveDirection.class));
    private static final Set<MoveDirection> VERTICAL_DIRECTIONS = Collections.unmodifiableSet(EnumSet.of(UP, DOWN));

    /**
     * @return true for LEFT and RIGHT.
     */
    public boolean isHorizontal() {
        // UP and DOWN give false; there is no isVertical, so !isHorizontal() serves for that.
        return this == LEFT || this == RIGHT;
    }

    /**
     * @return an unmodifiable empty set.
     */
    public static Set<MoveDirection> getNoDirections() {
        return NO_DIRECTIONS;
    }

    /**
     * @return an unmodifiable set of all directions.
     */
    public static Set<MoveDirection> getAllDirections() {
        return ALL_DIRECTIONS;
    }

    /**
     * @return an unmodifiable set of UP and DOWN.
     */
    public static Set<MoveDirection> getVerticalDirections() {
        return VERTICAL_DIRECTIONS;
    }
}
