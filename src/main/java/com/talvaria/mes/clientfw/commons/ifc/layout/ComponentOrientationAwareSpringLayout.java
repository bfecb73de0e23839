package com.talvaria.mes.clientfw.commons.ifc.layout;

import java.awt.Component;

import javax.swing.SpringLayout;

/**
 * A version of {@link SpringLayout} that considers the component orientation.
 * <p/>
 * If right-to-left is enabled, the edges {@link SpringLayout#EAST} and {@link SpringLayout#WEST}
 * of new constraints are swapped automatically and the spring distance changed accordingly.
 * </p>
 */
public class ComponentOrientationAwareSpringLayout extends SpringLayout {

    @Override
    public void putConstraint(String edgeDependent, Component componenentDependent, int spring, String edgeAnchor, Component componentAnchor) {
        String actualEdgeDependent = edgeDependent;
        String actualEdgeAnchor = edgeAnchor;
        int actualSpring = spring;

        // Checks only isRightToLeftEnabled, so edges are swapped even when the adapter keeps
        // container layouts.
        if (AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
            actualEdgeDependent = swapHorizontalEdge(edgeDependent);
            actualEdgeAnchor = swapHorizontalEdge(edgeAnchor);
            // The sign flips when at least one edge was swapped. Example: (WEST, b, 5, EAST, a)
            // becomes (EAST, b, -5, WEST, a), placing b 5 pixels left of a.
            if ((spring != 0) && !(edgeDependent.equals(actualEdgeDependent) && edgeAnchor.equals(actualEdgeAnchor))) {
                actualSpring = -spring;
            }
        }
        // Only this overload with int springs is mirrored; constraints set through other methods
        // are passed through unchanged.
        super.putConstraint(actualEdgeDependent, componenentDependent, actualSpring, actualEdgeAnchor, componentAnchor);
    }

    private String swapHorizontalEdge(String edge) {
        if (edge.equals(WEST)) {
            return EAST;
        } else if (edge.equals(EAST)) {
            return WEST;
        } else {
            return edge;
        }
    }
}
