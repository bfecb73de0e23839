/*
 * Drop action for assigning a dragged equipment class to the entity held by targetHolder.
 * isDropAllowed admits only master data proxies whose equipment object type reports isClass(),
 * then leaves the decision to the controller's class assignability check. executeDropAction finds
 * the enclosing entity base view, has the controller assign the class, logs the description at
 * debug level, logs it as warnings when the controller reports failure, and returns the
 * controller's result.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentEntityBaseView;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTAssignTileableDropAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqmAssignClassToEntityDropAction extends MDTAssignTileableDropAction {
    private static final Log LOGGER = LogFactory.getLog(EqmAssignClassToEntityDropAction.class);

    /**
     * @param dropActions
     * @param targetHolder
     */
    public EqmAssignClassToEntityDropAction(final int dropActions, final IMasterDataHolder targetHolder) {
        super(EqmDataFlavors.EQUIPMENT_CLASS_PROXY_DATA_FLAVOR, dropActions, targetHolder);
    }

    @Override
    public boolean executeDropAction(final Object draggingObject, final Component dropTargetComponent, final DropTargetDropEvent dtde) {
        // Throws ClassCastException for any dragged object that is not an EquipmentClassProxy.
        final EquipmentClassProxy equipmentClassProxy = (EquipmentClassProxy) draggingObject;

        final EqmEditEquipmentEntityBaseView view = SwingUtilitiesEx.getAncestorOfClass(
            EqmEditEquipmentEntityBaseView.class, dropTargetComponent);
        // The description is built before the assignment runs, so it shows the state at drop time.
        String infoString = getInfoString("Dropping / Assigning class to entity", equipmentClassProxy, dropTargetComponent, null, view);

        // The controller receives the enclosing view rather than targetHolder; a false result
        // makes the drop count as failed.
        final boolean executeModelChangesDone = EqmEditorController.getInstance().doAssignEquipmentClassToEntity(view, equipmentClassProxy);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(infoString);
        }
        if (!executeModelChangesDone) {
            LOGGER.warn("Dropping / assigning property type to class or entity failed:");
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
        // The object type is cast to IEquipmentObjectType without an instanceof test; the cast
        // throws if the proxy carries another type.
        final IEquipmentObjectType droppedObjectType = (IEquipmentObjectType) droppedProxy.getObjectType();

        // Only types reporting isClass() go on to the controller check.
        if (!droppedObjectType.isClass()) {
            return false;
        }

        // The controller makes the final decision against targetHolder.
        return EqmEditorController.getInstance().isClassAssignable(droppedProxy, targetHolder, true);
    }
}
