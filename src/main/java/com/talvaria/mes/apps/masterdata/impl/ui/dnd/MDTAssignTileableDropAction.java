/*
 * Base drop action for tile drags onto one master data holder, fixed at construction as
 * targetHolder. During a drag the framework asks isDropAllowed, which here accepts everything; on
 * drop it calls executeDropAction. By default that finds the property panel and edit view
 * enclosing the drop component, builds a description with getInfoString, logs it at debug level,
 * shows it in an information dialog and returns false. Subclasses pass their own data flavor,
 * override both methods, and reuse getInfoString and targetHolder.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.IMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.AbstractDropTargetAction;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for drop actions that are bound to MDTTile components (tileables).
 */
public abstract class MDTAssignTileableDropAction extends AbstractDropTargetAction {
    private static final Log LOGGER = LogFactory.getLog(MDTAssignTileableDropAction.class);

    /**
     * The holder that the dropped object is assigned to; subclasses hand it to the controller's
     * assignability checks.
     */
    protected final IMasterDataHolder targetHolder;

    /**
     * new instance
     * 
     * @param dataFlavor
     * @param dropActions
     * @param targetHolder
     */
    public MDTAssignTileableDropAction(final DataFlavor dataFlavor, final int dropActions, final IMasterDataHolder targetHolder) {
        super(dataFlavor, dropActions);
        this.targetHolder = targetHolder;
    }

    /**
     * Builds a multi-line text naming the action, the dragged tile, the target holder, the drop
     * component, the panel, the view and the data flavor, for logs and dialogs. The tileable and
     * the drop component are dereferenced without null checks, so both must be non-null.
     */
    protected String getInfoString(final String actionString, final ITileable tileable, final Component dropTargetComponent,
        final MDTPropertyPanel targetPropertyPanel, final IMDTEditMasterDataView view) {
        String actionOutputString = actionString;
        // A null action string falls back to a generic label instead of printing "null".
        if (actionOutputString == null) {
            actionOutputString = "Dropping / Assigning";
        }

        final StringBuilder resultBuffer = new StringBuilder(actionOutputString);
        resultBuffer.append(":" + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK);

        // source object being dropped / assigned
        resultBuffer.append("\tob: " + tileable.getClass().getSimpleName() + " '"
            + tileable.getTitle() + "'" + StringConstants.LINE_BREAK);
        // target object that will get assigned
        resultBuffer.append("\tto: " + targetHolder.getClass().getSimpleName() + " '"
            + targetHolder.getIdentifier() + "'" + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK);

        // dropped on (that's the component that dispatched the drop event)
        resultBuffer.append("dropped on : " + dropTargetComponent.getClass().getSimpleName() + " '"
            + dropTargetComponent.getName() + "'" + StringConstants.LINE_BREAK);
        // Panel and view may be null, since callers often pass null or an ancestor lookup finds
        // nothing; each is then printed as "n/a", giving for example "target pane: n/a 'n/a'".
        resultBuffer.append("target pane: " + (targetPropertyPanel != null ? targetPropertyPanel.getClass().getSimpleName() : "n/a") + " '"
            + (targetPropertyPanel != null ? targetPropertyPanel.getName() : "n/a") + "'" + StringConstants.LINE_BREAK);
        resultBuffer.append("target view: " + (view != null ? view.getClass().getSimpleName() : "n/a") + " '"
            + (view != null ? view.getName() : "n/a") + "'" + StringConstants.LINE_BREAK);
        // Last line has no trailing line break; it ends the text.
        resultBuffer.append("data flavor: " + getDataFlavor().getRepresentationClass().getSimpleName() + ", "
            + getDataFlavor().getDefaultRepresentationClass().getSimpleName() + "; " + getDataFlavor().getHumanPresentableName());

        return resultBuffer.toString();
    }

    @Override
    public boolean executeDropAction(final Object draggingObject, final Component dropTargetComponent,
        final DropTargetDropEvent dtde) {
        // cast is ensured by the information of the data flavor
        final ITileable tileable = (ITileable) draggingObject;

        // Both ancestors are searched upward from the component that received the drop, so either
        // may be null if the component is not nested inside one.
        final MDTPropertyPanel targetPropertyPanel = SwingUtilitiesEx.getAncestorOfClass(
            MDTPropertyPanel.class, dropTargetComponent);
        final IMDTEditMasterDataView view = SwingUtilitiesEx.getAncestorOfClass(IMDTEditMasterDataView.class,
            dropTargetComponent);

        final String infoString = getInfoString("Dropping / Assigning tileables", tileable, dropTargetComponent,
            targetPropertyPanel, view);
        LOGGER.debug(infoString);
        SingletonProviderMasterDataEditor.getDialogSupport().informationDialogWithLocalizedMessage(
            (JComponent) view, infoString);
        // This default only reports the drop and always answers false; actual assignments come
        // from subclass overrides.
        return false;
    }

    @Override
    public boolean isDropAllowed(final Object draggingObject, final Component dropTargetComponent,
        final DropTargetDragEvent dtde) {
        // Accepts any dragged object without inspecting it; subclasses narrow this down.
        return true;
    }
}
