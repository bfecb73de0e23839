/*
 * Handles dragging an equipment property type proxy onto an equipment class or entity editor.
 * While the drag hovers, isDropAllowed accepts only master data proxies whose object type is a
 * property type. It then asks the EqmEditorController whether the type fits the target holder and
 * the dynamic property panel under the pointer. On drop, executeDropAction resolves the proxy to
 * its data holder and has the controller assign the property type to that panel within the
 * enclosing edit view. The outcome is logged.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm;

import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.AbstractEqmEditViewWithDynamicPropertyPanes;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmDynamicPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTAssignTileableDropAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.awt.Component;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class defines the drop action for assignments between classes or entities and property specifications/types..
 *
 */
public class EqmAssignPropertyTypeDropAction extends MDTAssignTileableDropAction {

    /** logger. */
    private static final Log LOGGER = LogFactory.getLog(EqmAssignPropertyTypeDropAction.class);

    /**
     * Constructor.
     *
     * @param aAction action to be performed
     * @param aHolder targetHolder
     */
    public EqmAssignPropertyTypeDropAction(final int aAction, final IMasterDataHolder aHolder) {
        // Binds this action to the property type proxy flavor, which the cast in executeDropAction
        // relies on; the holder passed here becomes the targetHolder that isDropAllowed checks
        // against.
        super(EqmDataFlavors.PROPERTY_TYPE_PROXY_DATA_FLAVOR, aAction, aHolder);
    }

    @Override
    public boolean executeDropAction(final Object aTransferObject,
            final Component aTargetComponent,
            final DropTargetDropEvent aDtde) {

        final EquipmentPropertyTypeProxy propterySpecProxy = (EquipmentPropertyTypeProxy) aTransferObject;
        // The panel is found from the component under the pointer; when that component is the edit
        // view itself, the panel in its selected tab is used instead (see getTargetPropertyPane).
        final EqmDynamicPropertyPanel targetPanel = getTargetPropertyPane(aTargetComponent);
        final AbstractEqmEditViewWithDynamicPropertyPanes targetView =
            SwingUtilitiesEx.getAncestorOfClass(AbstractEqmEditViewWithDynamicPropertyPanes.class, aTargetComponent);
        // The description is built once and reused for the debug log and, on failure, for the
        // warning.
        final String info = getInfoString("Dropping / Assigning property type to class or entity",
                propterySpecProxy, aTargetComponent, targetPanel, targetView);
        final EqmEditorController controller = EqmEditorController.getInstance();
        final IMasterDataHolder propertyType = controller.getDataHolderForProxy(propterySpecProxy, false);
        // A proxy that resolves to no holder fails the drop before the controller is asked to
        // assign anything, and no warning is logged for it.
        if (propertyType == null) {
            return false;
        }
        // The holder's object is cast to IMESEquipmentPropertyType, and the controller's boolean
        // becomes the result of the drop.
        final boolean success = controller.doAssignPropertyTypeToEquipmentProperty(targetView, targetPanel,
                (IMESEquipmentPropertyType) propertyType.getObject());
        // Debug output is written for every drop that reaches the controller; a failed assignment
        // also gets two warning lines.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(info);
        }
        if (!success) {
            LOGGER.warn("Dropping / assigning property type to class or entity failed:");
            LOGGER.warn(info);
        }
        return success;
    }

    /**
     * Retrieve {@link EqmDynamicPropertyPanel} from <code>aTargetComponent</code>.
     *
     * @param aTargetComponent component
     * @return dynamic property pane, or <code>null</code>
     */
    private static EqmDynamicPropertyPanel getTargetPropertyPane(final Component aTargetComponent) {

        //also adjacent (tabbed) pane can be handled --> check if target is tabbed pane first
        Component panel = aTargetComponent;
        // For the edit view, the search starts from the component of the currently selected tab,
        // so a drop on the view itself targets the pane being shown; any other component is
        // searched upward from itself.
        if (aTargetComponent instanceof AbstractEqmEditViewWithDynamicPropertyPanes) {
            panel = ((JideTabbedPane) aTargetComponent).getSelectedComponent();
        }
        // Walks up from the chosen component to the nearest enclosing EqmDynamicPropertyPanel.
        return SwingUtilitiesEx.getAncestorOfClass(EqmDynamicPropertyPanel.class, panel);
    }

    @Override
    public boolean isDropAllowed(final Object aTransferObject,
            final Component aTargetComponent,
            final DropTargetDragEvent aDtde) {

        // Rejects any transfer object that is not a proxy first, so the casts below only ever see
        // IMasterDataProxy instances.
        if (!(aTransferObject instanceof IMasterDataProxy)) {
            return false;
        }

        //Check if the dragged object should be allowed to drop on the underlying target panel
        final IMasterDataProxy pt = (IMasterDataProxy) aTransferObject;
        final IEquipmentObjectType type = (IEquipmentObjectType) pt.getObjectType();
        // Only proxies whose equipment object type reports itself as a property type may be
        // dropped here.
        if (!type.isPropertyType()) {
            return false;
        }

        // Uses the same panel lookup as executeDropAction, so the panel checked during the drag is
        // the one that would receive the assignment.
        final EqmDynamicPropertyPanel targetBodyPanel = getTargetPropertyPane(aTargetComponent);

        // The controller makes the final decision from the dragged proxy, the holder given to the
        // constructor and the panel under the pointer.
        return EqmEditorController.getInstance().isPropertyTypeAssignable(pt, this.targetHolder, targetBodyPanel);
    }

}
