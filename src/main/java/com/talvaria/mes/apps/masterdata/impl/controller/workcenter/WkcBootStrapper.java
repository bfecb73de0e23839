/*
 * Registers work-center editing with a running editor: it fetches the shared controller singleton,
 * hands it and a new view factory to the master controller, then adds every action bundle the
 * controller returns to the given editor's kit.
 */
package com.talvaria.mes.apps.masterdata.impl.controller.workcenter;

import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.IEditViewFactory;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;

public class WkcBootStrapper {

  public static void init(MDTEditorInstance theEditor) {
    WkcEditorController wkcEditController = WkcEditorController.getInstance();
    // register controller- and view-factories
    MDTEditorMasterController masterController = MDTEditorMasterController.getInstance();
    masterController.registerEditController(wkcEditController);
    IEditViewFactory factory = new WkcEditViewFactory();
    masterController.registerEditViewFactory(factory);

    // register edit actions
    for (IMESEditorActionBundle actionbundle : wkcEditController.getActions()) {
      theEditor.getKit().addBundle(actionbundle);
    }

  }

}
