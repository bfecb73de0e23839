/*
 * Handles dragging a template equipment entity proxy onto an equipment class editor. isDropAllowed
 * accepts only master data proxies whose object type is a template entity and asks the
 * EqmEditorController whether the entity may be assigned to the target holder. executeDropAction
 * passes the dropped proxy and the enclosing class view straight to the controller and returns its
 * result, logging the outcome.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentTemplateEntityProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentClassView;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTAssignTileableDropAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This class defines the drop action for assignments of template entities to classes.
 *
 */
public class EqmAssignTemplateEntityToClassDropAction extends MDTAssignTileableDropAction {

    /** logger. */
    private static final Log LOGGER = LogFactory.getLog(EqmAssignTemplateEntityToClassDropAction.class);

    /**
     * Constructor.
     *
     * @param aAction action to be performed
     * @param aHolder targetHolder
     */
    public EqmAssignTemplateEntityToClassDropAction(final int aAction, final IMasterDataHolder aHolder) {
        // Registers the template entity proxy flavor, on which the cast in executeDropAction
        // relies; the holder becomes the targetHolder checked in isDropAllowed.
        super(EqmDataFlavors.EQUIPMENT_TEMPLATE_ENTITY_PROXY_DATA_FLAVOR, aAction, aHolder);
    }

    @Override
    public boolean executeDropAction(final Object aTransferObject,
            final Component aTargetComponent,
            final DropTargetDropEvent aDtde) {

        final EquipmentTemplateEntityProxy templateEntityProxy = (EquipmentTemplateEntityProxy) aTransferObject;
        // Only an enclosing EqmEditEquipmentClassView is searched for, since template entities are
        // assigned to classes.
        final EqmEditEquipmentClassView targetView =
            SwingUtilitiesEx.getAncestorOfClass(EqmEditEquipmentClassView.class, aTargetComponent);
        final String info = getInfoString("Dropping / Assigning template entity to class", templateEntityProxy,
                aTargetComponent, null, targetView);

        // Unlike the property type and status graph drops, no data holder is looked up here; the
        // proxy itself goes to the controller, whose boolean is the result.
        final boolean success =
            EqmEditorController.getInstance().doAssignEquipmentEntityToClass(targetView, templateEntityProxy);
        // Debug output is written for every drop; a failed assignment also gets two warning lines.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(info);
        }
        if (!success) {
            LOGGER.warn("Dropping / assigning template entity to class failed:");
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
        final IMasterDataProxy proxy = (IMasterDataProxy) aTransferObject;
        final IEquipmentObjectType type = (IEquipmentObjectType) proxy.getObjectType();
        // Only proxies whose equipment object type is a template entity pass this point.
        if (!type.isTemplateEntity()) {
            return false;
        }

        // The controller makes the final decision for the dragged proxy against the holder given
        // to the constructor.
        return EqmEditorController.getInstance().isEntityAssignable(proxy, this.targetHolder, true);
    }

}
