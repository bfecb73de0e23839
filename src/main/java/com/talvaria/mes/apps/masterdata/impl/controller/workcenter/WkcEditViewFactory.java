/*
 * Maps a master-data holder to the Swing component that edits it, choosing the view by the
 * holder's object type and giving that view the master controller's current editor.
 */
package com.talvaria.mes.apps.masterdata.impl.controller.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcWorkCenterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcObjectType;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.IEditViewFactory;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter.WkcEditStationView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter.WkcEditWorkCenterView;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import javax.swing.JComponent;

/**
 * Creates the edit views for work centers and stations.
 */
public class WkcEditViewFactory implements IEditViewFactory {

  @Override
  public JComponent createEditView(IMasterDataHolder objToEdit) {
    MDTEditorInstance editor = MDTEditorMasterController.getInstance().getEditor();

    IMasterDataObjectType objectType = objToEdit.getObjectType();
    // Holders whose type is not one of the work-center enum constants yield null rather than an
    // exception.
    if (!(objectType instanceof WkcObjectType)) {
      return null;
    }
    WkcObjectType wkcObjectType = (WkcObjectType) objectType;
    // Each case casts the holder to the interface for its type, so a holder whose class disagrees
    // with its reported type fails with a ClassCastException.
    switch (wkcObjectType) {
      case WKC_WORKCENTER_TYPE:
        return new WkcEditWorkCenterView(editor, (IWkcWorkCenterDataHolder) objToEdit);
      case WKC_STATION_TYPE:
        return new WkcEditStationView(editor, (IWkcStationDataHolder) objToEdit);
      // Reached only for an enum constant not listed above.
      default:
        throw new MESRuntimeException("unknown object type " + wkcObjectType);
    }
  }

}
