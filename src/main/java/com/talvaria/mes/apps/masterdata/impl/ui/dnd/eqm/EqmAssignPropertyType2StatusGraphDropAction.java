/*
 * Drop action for adding a dragged equipment property type to a status graph. isDropAllowed admits
 * only master data proxies whose equipment object type is a property type, and only when the drop
 * component sits inside a status graph view; the controller then checks the view's target pane
 * against targetHolder. executeDropAction takes the same view and pane, resolves the proxy to its
 * data holder, unwraps the property type and has the controller assign it to that pane. The result
 * is logged as in the other drop actions and returned.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentStatusGraphView;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTAssignTileableDropAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.awt.Component;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Assign class property types as status graph's tile's property.
 */
public class EqmAssignPropertyType2StatusGraphDropAction extends MDTAssignTileableDropAction {
    private static final Log LOGGER = LogFactory.getLog(EqmAssignPropertyType2StatusGraphDropAction.class);

    /**
     * @param dropActions
     * @param targetHolder
     */
    public EqmAssignPropertyType2StatusGraphDropAction(final int dropActions, final IMasterDataHolder targetHolder) {
        super(EqmDataFlavors.PROPERTY_TYPE_PROXY_DATA_FLAVOR, dropActions, targetHolder);
    }

    @Override
    public boolean executeDropAction(final Object draggingObject, final Component dropTargetComponent, final DropTargetDropEvent dtde) {

        // cast is ensured by the information of the data flavor and in isDropAllowed first so no checks are here anymore
        final EquipmentPropertyTypeProxy droppedObject = (EquipmentPropertyTypeProxy) draggingObject;

        // Dereferenced below without a null check, so this relies on isDropAllowed having refused
        // drops that were not inside a status graph view.
        final EqmEditEquipmentStatusGraphView view = SwingUtilitiesEx
            .getAncestorOfClass(EqmEditEquipmentStatusGraphView.class, dropTargetComponent);
        // The target pane comes from the view, so the description names the pane actually used for
        // the assignment.
        String infoString = getInfoString("Dropping / Assigning property type to status graph", droppedObject,
            dropTargetComponent, view.getTargetPaneForPropertyTypeAssignment(), view);

        // Get the equipment property type holder object,
        // which is needed by the EQM model controller.
        final EqmEditorController controller = EqmEditorController.getInstance();
        // The controller assigns through the underlying property type, so the proxy is first
        // resolved to its data holder.
        final IMasterDataHolder holder = controller.getDataHolderForProxy(droppedObject, false);
        // Without a holder there is nothing to assign; the drop fails silently, without the
        // warning logged for controller failures.
        if (holder == null) {
            return false;
        }
        // The holder's object must be an IMESEquipmentPropertyType; any other object throws
        // ClassCastException.
        final IMESEquipmentPropertyType propertyType = (IMESEquipmentPropertyType) holder.getObject();

        // The pane is fetched from the view again here; the description above used the pane from
        // its own call.
        final boolean executeModelChangesDone = controller.doAssignPropertyTypeToStatusGraph(view,
            view.getTargetPaneForPropertyTypeAssignment(), propertyType);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(infoString);
        }

        if (!executeModelChangesDone) {
            LOGGER.warn("Dropping / assigning property type to status graph failed:");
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
        final IEquipmentObjectType droppedObjectType = (IEquipmentObjectType) droppedProxy.getObjectType();

        // Only property types are allowed; class and entity proxies stop here.
        if (!droppedObjectType.isPropertyType()) {
            return false;
        }

        final EqmEditEquipmentStatusGraphView view = SwingUtilitiesEx
            .getAncestorOfClass(EqmEditEquipmentStatusGraphView.class, dropTargetComponent);
        // Outside a status graph view there is no target pane, so the drop is refused.
        if (view == null) {
            return false;
        }
        // The check sees the same target pane that executeDropAction later assigns to.
        return EqmEditorController.getInstance().isPropertyTypeAssignable(droppedProxy, targetHolder,
            view.getTargetPaneForPropertyTypeAssignment());
    }
}
