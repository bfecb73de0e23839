package com.talvaria.mes.apps.masterdata.impl.frame.editor;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorPerspectiveAction;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;

/**
 * Perspective action to switch the editor perspectives. Provides also a method to create all
 * perspective actions.
 */
public class MDTEditorPerspectiveAction
		extends MESAbstractEditorPerspectiveAction<MDTPerspective>
{

	/**
	 * Technical action names. Each is paired with one perspective in AllActions.
	 */
	private static final long serialVersionUID = -6518783738869781476L;

	/** Navigation items are declared here */
	public static final String NAME_EQM_PERSPECTIVE = "equipmentPerspective"; 
	public static final String NAME_WKC_PERSPECTIVE = "workcenterPerspective"; 
	public static final String NAME_EQM_MASSDATA_PERSPECTIVE = "eqmMassdataPerspective"; 
	
	/**
	 * Constructor.
	 * @param name
	 *           Technical name given to created action.
	 * @param perspective
	 *           Perspective identifier in order to control perspective switching.
	 * @param toggleAction
	 *           True, when this action is a toggle action.
	 * @param theEditor
	 *           Editor instance  
	 */
	public MDTEditorPerspectiveAction(final String name, final MDTPerspective perspective,
	                                  final boolean toggleAction,
	                                  final MDTEditorInstance theEditor)
	{
		super(name, perspective, toggleAction, theEditor);
	}

	@Override
	protected IMESEditorDialogs getDialogs()
	{
		// Dialogs come from the master data editor's shared dialog support.
		return SingletonProviderMasterDataEditor.getDialogSupport();
	}
	
	/**
	 * All actions for listing in menu bar.
	 */
	public static class AllActions extends MESAbstractEditorPerspectiveAction.AllPerspectiveActions
	{
		/**
		 * Builds one toggle action per master data perspective for a single editor.
		 */
		private final MDTEditorPerspectiveAction actionEquipmentPerspective;
		private final MDTEditorPerspectiveAction actionWorkcenterPerspective;
		private final MDTEditorPerspectiveAction actionArchivedEquipmentPerspective;

		/**
		 * Constructor
		 * @param editor
		 *           Editor instance the actions belong to
		 */
		public AllActions(MDTEditorInstance editor)
		{
			// All three are toggle actions (third argument true).
			actionEquipmentPerspective = new MDTEditorPerspectiveAction(
					MDTEditorPerspectiveAction.NAME_EQM_PERSPECTIVE, MDTPerspective.EQM_PERSPECTIVE,
					true, editor);
			
			actionArchivedEquipmentPerspective = new MDTEditorPerspectiveAction(
			                                     MDTEditorPerspectiveAction.NAME_EQM_MASSDATA_PERSPECTIVE,
			                                     MDTPerspective.EQM_MASSDATA_PERSPECTIVE, true,
			                                     editor);
			actionWorkcenterPerspective = new MDTEditorPerspectiveAction(
                                          MDTEditorPerspectiveAction.NAME_WKC_PERSPECTIVE,
                                          MDTPerspective.WKC_PERSPECTIVE, true,
                                          editor);
		}
		
		/**
		 * The array order sets the listing order (equipment, work center, then mass data), which
		 * differs from the construction order.
		 */
		@Override
		public MESAbstractEditorAction[] getActions()
		{
			// create actions list
			return new MESAbstractEditorAction[] { actionEquipmentPerspective, actionWorkcenterPerspective, actionArchivedEquipmentPerspective };
		}
	}
}
