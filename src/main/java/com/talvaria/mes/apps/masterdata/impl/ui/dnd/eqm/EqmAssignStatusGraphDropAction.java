/*
 * Handles dragging an equipment status graph proxy onto an equipment class or entity editor.
 * During the drag, isDropAllowed accepts only master data proxies whose object type is a status
 * graph and leaves the final check against the target holder to the EqmEditorController. On drop,
 * executeDropAction resolves the proxy to its data holder and has the controller assign the status
 * graph to the enclosing edit view. The result is logged.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentStatusGraphProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.AbstractEqmEditViewWithDynamicPropertyPanes;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTAssignTileableDropAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.awt.Component;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class defines the drop action for assignments between classes or entities and status graph specifications.
 *
 */
public class EqmAssignStatusGraphDropAction extends MDTAssignTileableDropAction {

    /** logger. */
    private static final Log LOGGER = LogFactory.getLog(EqmAssignStatusGraphDropAction.class);

    /**
     * Constructor.
     *
     * @param aAction action to be performed
     * @param aHolder targetHolder
     */
    public EqmAssignStatusGraphDropAction(final int aAction, final IMasterDataHolder aHolder) {
        // Registers the status graph proxy flavor, on which the cast in executeDropAction relies;
        // the holder becomes the targetHolder used by isDropAllowed.
        super(EqmDataFlavors.EQUIPMENT_STATUS_GRAPH_PROXY_DATA_FLAVOR, aAction, aHolder);
    }

    @Override
    public boolean executeDropAction(final Object aTransferObject,
            final Component aTargetComponent,
            final DropTargetDropEvent aDtde) {

        final EquipmentStatusGraphProxy statusGraphProxy = (EquipmentStatusGraphProxy) aTransferObject;
        // No property panel is involved, because the graph is assigned to the whole enclosing edit
        // view.
        final AbstractEqmEditViewWithDynamicPropertyPanes targetView =
            SwingUtilitiesEx.getAncestorOfClass(AbstractEqmEditViewWithDynamicPropertyPanes.class, aTargetComponent);
        // Null stands in the panel's place in the description, which is reused for the debug and
        // warning output.
        final String info = getInfoString("Dropping / Assigning status graph to class or entity", statusGraphProxy,
                aTargetComponent, null, targetView);
        final EqmEditorController controller = EqmEditorController.getInstance();
        final IMasterDataHolder statusGraph = controller.getDataHolderForProxy(statusGraphProxy, false);
        // An unresolvable proxy fails the drop quietly, before the controller is asked and without
        // any warning.
        if (statusGraph == null) {
            return false;
        }
        // The holder's object is cast to IMESS88StatusGraph, and the controller's boolean is the
        // result of the drop.
        final boolean success = controller.doAssignEquipmentStatusGraphToEquipmentObject(targetView,
                (IMESS88StatusGraph) statusGraph.getObject());
        // Debug output is written for every drop that reaches the controller; a failure also gets
        // two warning lines.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(info);
        }
        if (!success) {
            LOGGER.warn("Dropping / assigning status graph failed:");
            LOGGER.warn(info);
        }
        return success;
    }

    @Override
    public boolean isDropAllowed(final Object aTransferObject,
            final Component aTargetComponent,
            final DropTargetDragEvent aDtde) {

        // Non-proxy transfer objects are rejected before any cast.
        if (!(aTransferObject instanceof IMasterDataProxy)) {
            return false;
        }

        //Check if the dragged object should be allowed to drop on the underlying target panel
        final IMasterDataProxy statusGraphProxy = (IMasterDataProxy) aTransferObject;
        final IEquipmentObjectType type = (IEquipmentObjectType) statusGraphProxy.getObjectType();
        // Only proxies whose equipment object type is a status graph pass this point.
        if (!type.isStatusGraph()) {
            return false;
        }

        // Assignability is decided by the controller against the holder given to the constructor;
        // unlike the property type check, no panel under the pointer is consulted.
        return EqmEditorController.getInstance().isStatusGraphAssignable(statusGraphProxy, this.targetHolder, true);
    }

}
