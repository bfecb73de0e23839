/*
 * Builds the perspective-switching actions for the recipe designer editor. A static EnumMap links
 * each RDPerspective constant to an action name. AllActions turns each entry of that map into one
 * toggle SFCEditorPerspectiveAction for a given editor. Dialogs for these actions come from the
 * recipe designer's singleton provider.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorPerspectiveAction;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;

import java.util.EnumMap;
import java.util.Map;

/**
 * Switches perspective in the editor.
 */
@SuppressWarnings("nls")
public class SFCEditorPerspectiveAction extends MESAbstractEditorPerspectiveAction<RDPerspective>
{

	private static final long serialVersionUID = -6518783738869781476L;

	public static final String NAME_RECIPE_PERSPECTIVE = "recipePerspective";

	public static final String NAME_WORKFLOW_PERSPECTIVE = "workflowPerspective";

	public static final String NAME_PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE = "productionExecutionViewerPerspective";

	/**
	 * EnumMap iterates in the enum's declaration order, not in insertion order, so AllActions
	 * creates its actions in that order. Perspectives not put here have no name.
	 */
	private static final Map<RDPerspective, String> ACTION_NAMES = new EnumMap<>( RDPerspective.class );
	static
	{
		ACTION_NAMES.put( RDPerspective.RECIPE_PERSPECTIVE, NAME_RECIPE_PERSPECTIVE );
		ACTION_NAMES.put( RDPerspective.WORKFLOW_PERSPECTIVE, NAME_WORKFLOW_PERSPECTIVE );
		ACTION_NAMES.put( RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE, NAME_PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE );
	}

	public SFCEditorPerspectiveAction( String name, RDPerspective perspective, boolean toggleAction,
	        RDEditorInstance theEditor )
	{
		super( name, perspective, toggleAction, theEditor );
	}

	@Override
	protected IMESEditorDialogs getDialogs()
	{
		return SingletonProviderRecipeDesigner.getDialogSupport();
	}

	/**
	 * Returns the action name registered for the given perspective.
	 *
	 * @param perspective
	 *            the perspective whose action name shall be returned
	 * @return the registered action name, or {@code null} if none is registered
	 */
	public static String getActionName( IMESPerspective perspective )
	{
		// The parameter uses the interface type, and EnumMap.get returns null for any key that is
		// not an RDPerspective constant in the map instead of throwing.
		return ACTION_NAMES.get( perspective );
	}

	public static class AllActions extends MESAbstractEditorPerspectiveAction.AllPerspectiveActions
	{
		/**
		 * The array is sized from the map, which the outer class's static block has already filled
		 * by the time this nested class can touch it.
		 */
		private final MESAbstractEditorAction [] actionPerspectives = new MESAbstractEditorAction [ACTION_NAMES.size()];

		public AllActions( RDEditorInstance editor )
		{
			int i = 0;
			for ( Map.Entry<RDPerspective, String> entry : ACTION_NAMES.entrySet() )
			{
				// Each action takes the name mapped to its perspective and is always created as a
				// toggle action.
				actionPerspectives[i++] = new SFCEditorPerspectiveAction( entry.getValue(), entry.getKey(),
				        true, editor );
			}
		}

		@Override
		public MESAbstractEditorAction [] getActions()
		{
			// Returns a copy so callers cannot replace entries in the stored array, but the action
			// objects in it are shared.
			return actionPerspectives.clone();
		}
	}

}
