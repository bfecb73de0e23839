/*
 * Creates the recipe map's dockable frame and keeps the map pointed at the focused graph. A
 * listener attached to the frame and the focus manager passes each newly focused graph to
 * SFCRecipeMap.setObservedGraph. The frame is stored in the editor settings, and a shutdown hook
 * detaches the listener and then destroys the map.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCRecipeMap;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.FocusedSFCGraphListenerForDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

public class SFCRecipeMapWindowFactoryMethod {
	private static class FocusedSFCGraphListener extends FocusedSFCGraphListenerForDockableFrame {
		private final SFCRecipeMap recipeMap;
		public FocusedSFCGraphListener(SFCRecipeMap theRecipeMap) {
			this.recipeMap = theRecipeMap;
		}
		@ Override protected void observeFocusedGraphChanged(ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph) {
			// The previous graph is not used; the map is simply switched to the new one.
			this.recipeMap.setObservedGraph(newFocusedGraph);
		}
	}

	public static final String NAME = "createRecipeMapWindow";
	public static final String KEY_WINDOW = "recipeMapWindow";
	private static final String DOCKING_KEY = "RecipeMap";

	public static DockableFrame createDockableFrame(RDEditorInstance editor) {
		final SFCRecipeMap recipeMap = new SFCRecipeMap(editor);
		MESDockableFrame recipeMapFrame = editor.getFactory().createDockableFrame(DOCKING_KEY, recipeMap);
		final FocusedSFCGraphListener focusedSFCGraphListener = new FocusedSFCGraphListener(recipeMap);
		focusedSFCGraphListener.attachToDockableFrame(recipeMapFrame);
		focusedSFCGraphListener.attachToFocusManager();
		editor.getSettings().putObject(KEY_WINDOW, recipeMapFrame);
		// Detaching first removes the listener from both sources before the map is destructed.
		editor.getSettings().addShutdownHook(new MESEditorSettings.ShutdownHook() {
			@ Override
			public void shutdown() {
				focusedSFCGraphListener.detachFromDockableFrame();
				focusedSFCGraphListener.detachFromFocusManager();
				recipeMap.destruct();
			}
		});

		return recipeMapFrame;
	}
}
