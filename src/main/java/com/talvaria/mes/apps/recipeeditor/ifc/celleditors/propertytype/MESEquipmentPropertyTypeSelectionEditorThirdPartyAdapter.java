/*
 * An adapter that applies the "ApplicationStart_RecipeDesigner" style sheet; the filter pane and
 * field read resource strings through it.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

public class MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter extends MESAbstractThirdPartyAdapter {

    protected void applyStyleSheet() {
        applyStyleSheet("ApplicationStart_RecipeDesigner");
    }

}
