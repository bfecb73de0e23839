/*
 * Keeps the mouse wheel from scrolling a nested scroll pane and sends the wheel to an enclosing
 * container instead. The constructor turns off the pane's own wheel scrolling and registers
 * forwardMouseWheelEvent as a listener. For each wheel event, the listener searches upward for the
 * nearest ancestor marked with the client property, converts the event into that ancestor's
 * coordinates, and dispatches it there. The only state is the name of the marker property, which
 * is fixed when the pane is built.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseWheelEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A scroll pane for a nested child component that forwards mouse wheel events to the top-level
 * container, i.e. the nearest ancestor marked with the given client property (set to
 * {@link Boolean#TRUE}), so the wheel scrolls the outer table instead of the nested one.
 */
public class ForwardingScrollPane extends JScrollPane {

    private static final long serialVersionUID = 1L;

    /**
     * The client property that marks the top-level container.
     */
    private final String clientPropertyNameForMarkingTopLevelContainer;

    public ForwardingScrollPane(Component theChildComponent, String theClientPropertyNameForMarkingTopLevelContainer) {
        super(theChildComponent);
        clientPropertyNameForMarkingTopLevelContainer = theClientPropertyNameForMarkingTopLevelContainer;
        // Without this, the nested pane would also scroll its own view, in addition to the
        // forwarded scroll.
        setWheelScrollingEnabled(false);
        addMouseWheelListener(this::forwardMouseWheelEvent);
    }

    private void forwardMouseWheelEvent(MouseWheelEvent e) {
        // The search runs on every event, so moving the pane into another container takes effect
        // without any extra step.
        Component topLevel = findTopLevelContainer();
        // Without a marked ancestor the event is dropped.
        if (topLevel == null) {
            return;
        }
        // convertMouseEvent shifts the point by the offset between the two components. For
        // example, point (5,5) in this pane, with the pane at (100,40) inside the ancestor,
        // arrives at the ancestor as (105,45).
        topLevel.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, topLevel));
        // Consumed so that the event counts as handled and is not processed again by this pane.
        e.consume();
    }

    /**
     * @return the nearest ancestor marked with the client property, or null if there is none.
     */
    private Component findTopLevelContainer() {
        // The search starts at the parent, so a marker on this pane itself is ignored. The first
        // marked ancestor found wins, even if marked containers further up also exist.
        for (Container parent = getParent(); parent != null; parent = parent.getParent()) {
            // Only JComponents carry client properties. The value must equal Boolean.TRUE, so a
            // marker set to the string "true" does not match.
            if (parent instanceof JComponent
                  && Boolean.TRUE.equals(((JComponent) parent).getClientProperty(clientPropertyNameForMarkingTopLevelContainer))) {
                return parent;
            }
        }
        return null;
    }
}
