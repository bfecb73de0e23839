/*
 * Wires equipment master data editing into the shared editor. It turns off a refresh on the
 * equipment service, then registers the equipment edit controller and its view factory with the
 * master controller. Finally it adds the controller's action bundles to the editor kit.
 */
package com.talvaria.mes.apps.masterdata.impl.controller.eqm;

import com.talvaria.mes.apps.masterdata.ifc.controller.IEditorControllerForPerspective;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

/**
 * creates all editing related parts SystemEqm Masterdata.
 *
 */
public class EqmBootStrapper
{

   /**
    * initializes all editing related parts SystemEqm Masterdata.
    *
    * @param theEditor the editor all master data editors share
    */
   public static void init(MDTEditorInstance theEditor)
   {
      IS88EquipmentService s88EqmSvc = ServiceFactory.getService(IS88EquipmentService.class);
      // Automatic refresh of runtime properties on read is turned off on the service before any
      // equipment editing part is registered.
      s88EqmSvc.deactivateAutomaticRefreshOnReadForRuntimeProperties();

      EqmEditorController editorController = EqmEditorController.getInstance();
      // The singleton controller is registered through the perspective interface, and the same
      // instance supplies the action bundles added below.
      MDTEditorMasterController.getInstance().registerEditController((IEditorControllerForPerspective) editorController);

      MDTEditorMasterController.getInstance().registerEditViewFactory(new EqmEditViewFactory());

      for (IMESEditorActionBundle bundle : editorController.getActions())
      {
         theEditor.getKit().addBundle(bundle);
      }
   }

}
