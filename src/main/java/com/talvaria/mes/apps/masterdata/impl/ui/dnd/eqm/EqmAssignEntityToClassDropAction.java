/*
 * Drop action for assigning a dragged equipment entity to the class held by targetHolder.
 * isDropAllowed admits only master data proxies whose equipment object type reports isEntity(),
 * then defers to the controller's entity assignability check. executeDropAction finds the
 * enclosing class edit view, has the controller perform the assignment, logs the description at
 * debug level, repeats it as warnings on failure, and returns the controller's result as the drop
 * outcome.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentClassView;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTAssignTileableDropAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqmAssignEntityToClassDropAction extends MDTAssignTileableDropAction {
    private static final Log LOGGER = LogFactory.getLog(EqmAssignEntityToClassDropAction.class);

    /**
     * @param dropActions
     * @param targetHolder
     */
    public EqmAssignEntityToClassDropAction(final int dropActions, final IMasterDataHolder targetHolder) {
        super(EqmDataFlavors.EQUIPMENT_ENTITY_PROXY_DATA_FLAVOR, dropActions, targetHolder);
    }

    @Override
    public boolean executeDropAction(final Object draggingObject, final Component dropTargetComponent, final DropTargetDropEvent dtde) {
        // Throws ClassCastException for any dragged object that is not an EquipmentEntityProxy.
        final EquipmentEntityProxy equipmentEntityProxy = (EquipmentEntityProxy) draggingObject;

        // Looks for a class edit view, unlike the entity-to-entity action, which looks for an
        // entity view.
        final EqmEditEquipmentClassView view = SwingUtilitiesEx.getAncestorOfClass(
            EqmEditEquipmentClassView.class, dropTargetComponent);
        String infoString = getInfoString("Dropping / Assigning entity to class", equipmentEntityProxy, dropTargetComponent, null, view);

        // The boolean from the controller is logged below and returned unchanged.
        final boolean executeModelChangesDone = EqmEditorController.getInstance().doAssignEquipmentEntityToClass(view, equipmentEntityProxy);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(infoString);
        }

        if (!executeModelChangesDone) {
            LOGGER.warn("Dropping / assigning entity to class failed:");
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
        // The object type is cast without an instanceof test, so a proxy with a non-equipment type
        // throws here.
        final IEquipmentObjectType droppedObjectType = (IEquipmentObjectType) droppedProxy.getObjectType();

        // Only entity types get as far as the controller check.
        if (!droppedObjectType.isEntity()) {
            return false;
        }

        return EqmEditorController.getInstance().isEntityAssignable(droppedProxy, targetHolder, true);
    }
}
