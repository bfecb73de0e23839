package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.ElementContainerGraphModelChangedEvent;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * Keeps the weigh and dispense flag of unit procedures in sync with their child
 * operations.
 */
public class WeighAndDispenseFlagUpdater
{
    /**
     * This must match the property name fired when an operation's flag changes. Otherwise property
     * changes are ignored.
     */
    private static final String PROPERTY_WD_FLAG = "isWeighAndDispense";


    /**
     * Sets the flag of a unit procedure to 'true' if one of its operations has
     * the flag 'true', and remove the flag if all its operations have the flag
     * 'false'.
     * 
     * @param changeEvent
     *            the event notifying a change of the operations within a unit
     *            procedure
     */
    public static void updateWaDFlagAfterGraphModelChange(ElementContainerGraphModelChangedEvent changeEvent)
    {
        IRecipeElementContainer changedElementContainer = changeEvent.getSource();
        // Only containers of operations that are themselves recipe elements, meaning unit
        // procedures, are handled. Events without additions or removals are ignored.
        if (changedElementContainer.getLevelOfContainedElements() != HierarchyLevel.OPERATION
                || !changeEvent.containsRecipeElementAdditionOrRemoval()
                || !(changedElementContainer instanceof IRecipeElement))
        {
            return;
        }

        IRecipeElement unitProcedureElement = (IRecipeElement) changedElementContainer;

        // One added dispense operation is enough to make the flag true whatever was removed, so
        // removals are not inspected.
        for (IRecipeElement addedElement : changeEvent.getAddedElements())
        {
            if (addedElement.isDispense())
            {
                unitProcedureElement.setDispense(true);
                return;
            }
        }

        // Only removing a dispense operation can turn the flag from true to false, so the flag is
        // then recomputed from the remaining children. Removing other operations leaves it as is.
        for (IRecipeElement removedElement : changeEvent.getRemovedElements())
        {
            if (removedElement.isDispense())
            {
                updateWaDFlag(unitProcedureElement);
                return;
            }
        }
    }


    /**
     * Sets the flag of a unit procedure to 'true' if one of its operations has
     * the flag 'true', and remove the flag if all its operations have the flag
     * 'false'.
     * 
     * @param operationElement
     *            the operation element notifying about a change of the weigh
     *            and dispense flag
     * @param event
     *            the property change event
     */
    public static void updateWaDFlagAfterPropertyChange(IRecipeElement operationElement, PropertyChangeEvent event)
    {
        if (operationElement.getLevel() == HierarchyLevel.OPERATION
                && operationElement.getParent() != null
                && PROPERTY_WD_FLAG.equals(event.getPropertyName()))
        {
            IRecipeElement unitProcedureElement = operationElement.getParent();
            // A new value of true sets the parent flag directly. False or null triggers a recount,
            // because a sibling may still be a dispense operation.
            if (Boolean.TRUE.equals(event.getNewValue()))
            {
                unitProcedureElement.setDispense(true);
            }
            else
            {
                updateWaDFlag(unitProcedureElement);
            }
        }
    }


    private static void updateWaDFlag(IRecipeElement unitProcedureElement)
    {
        boolean hasDispenseChildren = false;
        for (IRecipeElement operation : (List<IRecipeElement>) (List) unitProcedureElement.getChildren())
        {
            hasDispenseChildren = hasDispenseChildren || operation.isDispense();
        }
        // A unit procedure without children ends up false.
        unitProcedureElement.setDispense(hasDispenseChildren);
    }
}
