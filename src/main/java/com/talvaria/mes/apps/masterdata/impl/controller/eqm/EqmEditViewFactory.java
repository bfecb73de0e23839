/*
 * Builds the Swing edit view for an equipment master-data holder by reading its equipment object
 * type and constructing the matching view, passing the editor taken from the master controller
 * singleton. The holder is cast to the interface that the chosen view expects. Non-equipment
 * holders yield null instead of a view.
 */
package com.talvaria.mes.apps.masterdata.impl.controller.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentTemplateEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.IEditViewFactory;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentClassView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentEntityView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentPropertyTypeView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentStatusGraphView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentTemplateEntityView;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import javax.swing.JComponent;

/**
 * View factory to create the view instances for the application of equipment administration.
 */
public class EqmEditViewFactory implements IEditViewFactory {

  public EqmEditViewFactory() {
    // default no args constructor
  }

  @Override
  public JComponent createEditView(IMasterDataHolder objToEdit) {
    // The editor is fetched before the type check, so the singleton is consulted even when the
    // method ends up returning null.
    MDTEditorInstance editor = MDTEditorMasterController.getInstance().getEditor();
    IMasterDataObjectType objectType = objToEdit.getObjectType();
    // A holder of another application's type is not an error here: the caller receives null and
    // must handle it.
    if (!(objectType instanceof IEquipmentObjectType)) {
      return null;
    }
    IEquipmentObjectType type = (IEquipmentObjectType) objectType;
    // Each cast below relies on the holder implementing the interface matching its type value; a
    // holder reporting CLASS without implementing the class holder interface would fail with
    // ClassCastException.
    switch (type.getType()) {
      case PROPERTY_TYPE:
        return new EqmEditEquipmentPropertyTypeView(editor, objToEdit);
      case CLASS:
        return new EqmEditEquipmentClassView(editor, (IEquipmentClassDataHolder) objToEdit);
      case ENTITY:
        return new EqmEditEquipmentEntityView(editor, (IEquipmentEntityDataHolder) objToEdit);
      case TEMPLATE_ENTITY:
        return new EqmEditEquipmentTemplateEntityView(editor,
            (IEquipmentTemplateEntityDataHolder) objToEdit);
      case STATUS_GRAPH:
        return new EqmEditEquipmentStatusGraphView(editor,
            (IEquipmentStatusGraphDataHolder) objToEdit);
      // Reached by any equipment type value not listed above, which surfaces as a runtime
      // exception naming that type.
      default:
        throw new MESRuntimeException("unknown object type " + type);
    }
  }
}
