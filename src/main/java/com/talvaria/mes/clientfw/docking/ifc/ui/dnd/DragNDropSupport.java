/*
 * Sets up AWT drag gestures on components and installs, looks up and removes drop targets that
 * route drop events to IDropTargetAction objects. createDropTarget first expands the given
 * component into its target components through IDropTargetComponent, then builds one DropTarget
 * per target. A single action gets a DefaultDropTargetListener, and several actions get a
 * DefaultMultiDropTargetListener over the combined action bits. The static DROP_TARGET_MAP holds
 * each target's DropTarget and listener, so the lookup methods and removeDropTarget can reach them
 * later. removeDropTarget works from the same expansion, so it finds the same targets only when
 * the component reports the same targets as at creation.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Facility for creating or removing drag'n'drop support for components
 * 
 */
public class DragNDropSupport {

    private static final Log LOGGER = LogFactory.getLog(DragNDropSupport.class);

    /**
     * Copy is the action offered to callers that have no specific drag or drop operation of their
     * own.
     */
    public static final int DEFAULT_ACTION = DnDConstants.ACTION_COPY;

    /**
     * Empty bit set that internalCreateDropTarget starts from before it ORs in each action's
     * operation bits.
     */
    static final int NO_ACTION = DnDConstants.ACTION_NONE;

    /**
     * Keyed by the expanded target component, not by the component passed to createDropTarget. A
     * later createDropTarget for the same target replaces its entry here.
     */
    private static final Map<Component, DropTargetPlusListener> DROP_TARGET_MAP = new HashMap<>();

    /**
     * Creates drag support for <code>component</code>.
     * 
     * @param component will be used to create a {@link DragGestureRecognizer}
     * @param listener for handling {@link DragGestureRecognizer} events
     * @param action the supported action(s)
     */
    public static void createDragSource(final Component component, final DragGestureListener listener, final int action) {
        // A fresh DragSource is made per call, so each component gets its own source rather than
        // the shared default one.
        DragSource dragSource = new DragSource();
        DragGestureRecognizer dgr =
                dragSource.createDefaultDragGestureRecognizer(component, action, listener);
        // The recognizer must report the same source and component it was built from. Any mismatch
        // stops setup with an MESRuntimeException instead of leaving a half-wired gesture.
        if (dragSource != dgr.getDragSource()) {
            throw new MESRuntimeException("Unexpected drag source " + dgr.getDragSource() + ", expected " + dragSource);
        }
        if (component != dgr.getComponent()) {
            throw new MESRuntimeException("Unexpected drag component " + dgr.getComponent() + ", expected " + component);
        }
    }

    /**
     * Creates drop-target support for <code>component</code> using the given target action(s).  If the component does have children
     * it should implement {@link IDropTargetComponent}.
     * 
     * @param component
     * @param dropTargetActions
     */
    public static void createDropTarget(final Component component, final IDropTargetAction... dropTargetActions) {

        // Rejects an empty vararg array before any component is touched, so no drop target is
        // created on failure.
        if (dropTargetActions.length == 0) {

            LOGGER.error("No drop target action specified!");
            throw new MESRuntimeException("At least one action to be executed by the drop target must be specified!");
        }

        // For a plain component the list holds just that component. For an IDropTargetComponent it
        // holds whatever that component lists, expanded recursively.
        List<Component> theComponents = getTargetComponents(component);

        for (Component targetComponent : theComponents) {

            DropTargetPlusListener dropTargetPlusListener = null;

            // Exactly one action goes to the single-action overload. Two or more go to the array
            // overload, which itself refuses fewer than two.
            if (dropTargetActions.length == 1) {

                dropTargetPlusListener = internalCreateDropTarget(targetComponent, dropTargetActions[0]);
            }

            else {

                dropTargetPlusListener = internalCreateDropTarget(targetComponent, dropTargetActions);
            }

            DROP_TARGET_MAP.put(targetComponent, dropTargetPlusListener);
        }
    }

    private static List<Component> getTargetComponents(final Component component) {

        final List<Component> theComponents = new ArrayList<>();

        getTargetComponents(component, theComponents);

        return theComponents;
    }

    /**
     * Depth-first collection into theComponents, with duplicates skipped. For example, a host H
     * that lists [H, A, B], where A and B are plain components, yields [H, A, B]. If H lists only
     * [A, B], H itself is never registered.
     */
    private static void getTargetComponents(final Component component, final List<Component> theComponents) {

        //when hitting a component which is already in the list, then all subcomponents were already processed - do not process them again
        if (theComponents.contains(component)) {

            return;
        }

        // A host that lists itself is added directly at the self check. Recursing into it instead
        // would only expand it again.
        if (component instanceof IDropTargetComponent) {

            for (Component subComponent : ((IDropTargetComponent) component).getDropTargetComponents()) {

                if (theComponents.contains(subComponent)) {

                    continue;
                }

                if (subComponent == component) {

                    theComponents.add(component);
                }

                else {

                    getTargetComponents(subComponent, theComponents);
                }
            }
        }

        else if (!theComponents.contains(component)) {

            theComponents.add(component);
        }
    }

    /**
     * Copies the collection into an array and uses the vararg path, so the same empty-check and
     * one-versus-many choice apply.
     */
    public static void createDropTarget(final Component component, final Collection<IDropTargetAction> dropTargetActions) {

        createDropTarget(component, dropTargetActions.toArray(new IDropTargetAction[dropTargetActions.size()]));
    }

    private static DropTargetPlusListener internalCreateDropTarget(final Component targetComponent, final IDropTargetAction dropTargetAction) {

        //determine the drop target action
        int action = dropTargetAction.getAction();

        //create drop-target support
        DefaultDropTargetListener dropTargetListener = new DefaultDropTargetListener(dropTargetAction);
        // The DropTarget is created active and with a null flavor map, which the AWT constructor
        // treats as the system default. The same constructor also installs the target on the
        // component.
        DropTarget dropTarget = new DropTarget(targetComponent, action, dropTargetListener, true, null);

        return new DropTargetPlusListener(dropTarget, dropTargetListener);
    }

    private static DropTargetPlusListener internalCreateDropTarget(final Component targetComponent, final IDropTargetAction[] dropTargetActions) {

        // Guards for callers of this overload: zero actions or a single action both raise
        // MESRuntimeException.
        if (dropTargetActions.length == 0) {

            LOGGER.error("No drop target action specified!");
            throw new MESRuntimeException("At least one action to be executed by the drop target must be specified!");
        }

        if (dropTargetActions.length == 1) {

            LOGGER.warn("Only one drop target action specified!");
            throw new MESRuntimeException("At least two actions to be executed by the drop target should be specified if using multiple action handling!");
        }

        //determine the drop target action
        int action = NO_ACTION;

        // The DropTarget accepts the union of all actions' operations. For example, ACTION_COPY
        // (1) and ACTION_MOVE (2) give 3, which is ACTION_COPY_OR_MOVE.
        for (IDropTargetAction dropTargetAction : dropTargetActions) {

            action |= dropTargetAction.getAction();
        }

        //create drop-target support
        DefaultMultiDropTargetListener dropTargetListener = new DefaultMultiDropTargetListener(dropTargetActions);
        DropTarget dropTarget = new DropTarget(targetComponent, action, dropTargetListener, true, null);

        return new DropTargetPlusListener(dropTarget, dropTargetListener);
    }

    public static void removeDropTarget(final Component dndComponent) {

        // The expansion is recomputed here, so targets the host no longer lists keep their map
        // entries.
        for (Component component : getTargetComponents(dndComponent)) {

            DropTargetPlusListener dropTargetPlusListener = DROP_TARGET_MAP.remove(component);

            if (dropTargetPlusListener != null) {

                // Detaches the listener from the DropTarget, then clears both references in the
                // holder so it no longer points at them after leaving the map.
                dropTargetPlusListener.getDropTarget().removeDropTargetListener(dropTargetPlusListener.getDropTargetListener());
                dropTargetPlusListener.setDropTargetListener(null);
                dropTargetPlusListener.setDropTarget(null);
            }
        }

        // Logs the map size remaining after removal.
        LOGGER.info("size of DROP_TARGET_MAP after removing " + dndComponent.getName() + "= " + DROP_TARGET_MAP.size());
    }

    /**
     * Returns null when the component has no map entry, for example when it is a host expanded
     * into children, or was never registered or already removed.
     */
    public static DropTarget getDropTargetForComponent(final Component component) {

        DropTargetPlusListener result = DROP_TARGET_MAP.get(component);

        if (result != null) {

            return result.getDropTarget();
        }

        return null;
    }

    /**
     * Same lookup as getDropTargetForComponent, returning the listener half of the stored pair, or
     * null.
     */
    public static DropTargetListener getDropTargetListenerForComponent(final Component component) {

        DropTargetPlusListener result = DROP_TARGET_MAP.get(component);

        if (result != null) {

            return result.getDropTargetListener();
        }

        return null;
    }

    /**
     * Mutable pair of a DropTarget and the listener created for it. The setters exist so
     * removeDropTarget can null both fields.
     */
    private static class DropTargetPlusListener {

        private DropTarget dropTarget;
        private DropTargetListener dropTargetListener;

        DropTargetPlusListener(DropTarget dropTarget, DropTargetListener dropTargetListener) {

            this.dropTarget = dropTarget;
            this.dropTargetListener = dropTargetListener;
        }


        public DropTarget getDropTarget() {

            return dropTarget;
        }

        public DropTargetListener getDropTargetListener() {

            return dropTargetListener;
        }

        public void setDropTarget(final DropTarget dropTarget) {

            this.dropTarget = dropTarget;
        }

        public void setDropTargetListener(final DropTargetListener dropTargetListener) {

            this.dropTargetListener = dropTargetListener;
        }
    }
}
