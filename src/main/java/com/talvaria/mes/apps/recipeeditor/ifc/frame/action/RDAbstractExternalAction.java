package com.talvaria.mes.apps.recipeeditor.ifc.frame.action;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractExternalEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;

/**
 * Base class for actions that modify their associated (file-based) editor from the outside (i.e. menu entries).
 *
 * @see IMESEditorInstance
 */
public abstract class RDAbstractExternalAction extends MESAbstractExternalEditorAction {

  private static final long serialVersionUID = 1L;

  /**
   * Public constructor
   *
   * @param name Name of the action
   * @param editor The instance of the editor that is associated with this action
   */
  public RDAbstractExternalAction(String name, IMESEditorInstance editor) {
    super(name, editor);
    // The check runs after super because the superclass call must come first. A null editor also
    // fails here, since instanceof is false for null. getRDEditor relies on this for its cast.
    if (editor instanceof IRDEditorInstance == false) {
      throw new IllegalArgumentException("RD editor instance expected");
    }
  }

  /**
   * Retrieves the associated editor instance
   *
   * @return The associated editor instance
   */
  protected IRDEditorInstance getRDEditor() {
	  return (IRDEditorInstance) getEditor();
  }


  /**
   * Returns the currently focused S88 file
   *
   * @return The currently focused S88 file
   *
   */
  protected static IS88File getFocusedS88File() {
	  // Static, so it asks the global focus manager and does not consult this action's editor.
	  return SingletonProviderRecipeDesigner.getWorkAreaFocusManager().getFocusedS88File();
  }

  /**
   * Convenience method to get the editor dialogs
   *
   * @return The editor dialogs
   *
   */
  protected final IMESEditorDialogs getDialogs() {
	// Returns the ISFCEditorDialogs singleton, typed as the wider IMESEditorDialogs.
	return SingletonProviderRecipeDesigner.getDialogSupport();
  }
}
