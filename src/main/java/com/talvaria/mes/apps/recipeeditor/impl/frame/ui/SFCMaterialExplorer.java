/*
 * Shows a result table of universe objects, selecting the object type for the Part class at start,
 * for batch master recipes only. Double-clicking a row stores that row's descriptor and then
 * notifies listeners. The descriptor stays available through getSelectedObject until
 * clearSelectedObject or destruct resets it to null.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.UniverseExplorerPanel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * MaterialExplorer for the SFC editor.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SFCMaterialExplorer extends UniverseExplorerPanel <IUniverseListener> {

    private static final long serialVersionUID = -8316030182751467787L;

    public static final String XML_CONFIG_NAME = "red_materialConfiguration";

    // Holds the descriptor of the last double-clicked row, or null when nothing has been picked
    // since creation or the last clear.
    private transient ObjectDescriptor selectedObject = null;


    public SFCMaterialExplorer(final IMasterRecipeStructureModel.MasterRecipeSubType processingType) {
        // The configuration name is resolved before the superclass is built, so an unsupported
        // processing type fails construction with an exception.
        super(getXMLConfigName(processingType), "ProducedMaterialExplorerPanel", 1);
        this.enableResultTableDoubleClickDetection();
        this.selectObjectType(getUniverseModel().getUniverseObjectTypeForClass(Part.class));
    }


    // Only BATCH maps to a configuration name. Any other value, null included, throws
    // MESRuntimeException.
    private static String getXMLConfigName(final IMasterRecipeStructureModel.MasterRecipeSubType processingType) {
        if (processingType == IMasterRecipeStructureModel.MasterRecipeSubType.BATCH) {
            return XML_CONFIG_NAME;
        } else {
            throw new MESRuntimeException("Illegal processing type: " + processingType); //$NON-NLS-1$
        }
    }


    @Override
    protected void onUniverseTableLineDoubleClicked(final IUniverseTableModel universeTableModel, final int rowIndex, final ObjectDescriptor objectDescriptor) {
        // The descriptor is stored before listeners are fired, so a listener that calls
        // getSelectedObject during notification already sees the new row.
        this.selectedObject = objectDescriptor;
        this.fireObjectSelected(objectDescriptor);
    }


    public void clearSelectedObject() {
        this.selectedObject = null;
    }


    public ObjectDescriptor getSelectedObject() {
        return this.selectedObject;
    }


    @Override
    public void destruct() {
        // The selection is dropped before the superclass tears down, so no stale descriptor
        // outlives the panel.
        this.clearSelectedObject();
        super.destruct();
    }

}
