/*
 * Drop action for making a dragged equipment entity a child of the entity held by targetHolder.
 * isDropAllowed admits only master data proxies whose object type is an equipment type that
 * reports itself as an entity, then leaves the final answer to the controller's assignability
 * check. executeDropAction finds the enclosing entity edit view, has the controller perform the
 * assignment, logs the description at debug level, repeats it as warnings when the controller
 * reports failure, and returns the controller's result.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentEntityView;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTAssignTileableDropAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqmAssignChildEntityToParentEntityDropAction extends MDTAssignTileableDropAction {
    private static final Log LOGGER = LogFactory.getLog(EqmAssignChildEntityToParentEntityDropAction.class);

    /**
     * @param dropActions
     * @param targetHolder
     */
    public EqmAssignChildEntityToParentEntityDropAction(final int dropActions, final IMasterDataHolder targetHolder) {
        super(EqmDataFlavors.EQUIPMENT_ENTITY_PROXY_DATA_FLAVOR, dropActions, targetHolder);
    }

    @Override
    public boolean executeDropAction(final Object draggingObject, final Component dropTargetComponent, final DropTargetDropEvent dtde) {
        // Throws ClassCastException for any dragged object that is not an EquipmentEntityProxy.
        final EquipmentEntityProxy droppedChildEntityProxy = (EquipmentEntityProxy) draggingObject;

        final EqmEditEquipmentEntityView view = SwingUtilitiesEx.getAncestorOfClass(
            EqmEditEquipmentEntityView.class, dropTargetComponent);
        // No property panel is passed, so the description shows "n/a" for the target pane; a
        // missing view shows "n/a" as well.
        String infoString = getInfoString("Dropping / Assigning child entity to parent entity", droppedChildEntityProxy, dropTargetComponent, null, view);

        // The controller receives the view, not targetHolder; its boolean becomes the drop result.
        final boolean executeModelChangesDone = EqmEditorController.getInstance().doAssignChildEntityToParent(view, droppedChildEntityProxy);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(infoString);
        }

        if (!executeModelChangesDone) {
            LOGGER.warn("Dropping / assigning child entity to parent entity failed:");
            LOGGER.warn(infoString);
        }
        return executeModelChangesDone;
    }

    @Override
    public boolean isDropAllowed(final Object draggingObject, final Component dropTargetComponent, final DropTargetDragEvent dtde) {

        if (!(draggingObject instanceof IMasterDataProxy)) {
            return false;
        }

        final IMasterDataProxy droppedProxy = (IMasterDataProxy) draggingObject;
        final IMasterDataObjectType droppedObjectType = droppedProxy.getObjectType();

        // Both conditions must hold: the type must be an equipment object type and report
        // isEntity(); any other proxy is rejected before the controller is asked.
        if (!(droppedObjectType instanceof IEquipmentObjectType) || !((IEquipmentObjectType) droppedObjectType).isEntity()) {
            return false;
        }

        // Only proxies that passed the type checks reach the controller, which decides against
        // targetHolder.
        return EqmEditorController.getInstance().isChildEntityAssignable(droppedProxy, targetHolder, true);
    }
}
