package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.awt.Component;
import java.util.Collection;
import java.util.Set;

/**
 *
 * This class allows to add one or more {@link IDropTargetAction}s referencing the respective component.<br>
 * <br>
 * Calling apply causes the drop target actions to be assigned to the component specified when adding the action.
 * 
 */
public class DropTargetActionUtility {

    /**
     * Collects actions per component until apply() registers them.
     */
    private final MultiMap<Component, IDropTargetAction> dropTargetActionsForComponents = new MultiMap<>();

    /**
     * Adds the {@link IDropTargetAction} referencing the component.
     * 
     * @param component Component for which the Action is to be added
     * @param dropTargetAction Action to be executed in case of DND events on the component
     */
    public final void add(final Component component, final IDropTargetAction dropTargetAction) {

        dropTargetActionsForComponents.addIfAbsent(component, dropTargetAction);
    }

    /**
     * This method calls createDropTarget(target, dropTargetActions) for all components with added IDropTargetActions
     */
    private void assignDropTargetActions() {

        for (Component theComponent : (Set<Component>) (Set) dropTargetActionsForComponents.keySet()) {

            Collection<IDropTargetAction> theDropTargetActions = dropTargetActionsForComponents.get(theComponent);

            // Components with no actions are skipped, because createDropTarget throws on an empty
            // list.
            if (theDropTargetActions.size() > 0) {

                DragNDropSupport.createDropTarget(theComponent, theDropTargetActions);
            }
        }
    }

    /**
     * Calls <code>assignDropTargetActions</code> to assign the added {@link IDropTargetAction}s
     */
    public final void apply() {

        // Each call registers again, which replaces the existing entries in DragNDropSupport.
        assignDropTargetActions();
    }

    public void clear() {

        // Drop targets must be removed before clear(), because afterwards the component keys are
        // gone.
        for (Component theComponent : (Set<Component>) (Set) dropTargetActionsForComponents.keySet()) {

            DragNDropSupport.removeDropTarget(theComponent);
        }

        dropTargetActionsForComponents.clear();
    }
}
