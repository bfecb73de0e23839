/*
 * Extends the recipe tree so that selecting a step node also opens a diagram in the diagram
 * browser taken from the editor at construction. Registered listeners are notified first; then a
 * step node drives the browser, and the Ctrl bit in the modifiers asks for a new tab page.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelBrowser;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreeCellRenderer;

public abstract class AbstractRecipeTreeWithNavigation<T extends IMESTreeNode> extends AbstractRecipeTree<T> {

	private static final long serialVersionUID = -8839764173684397703L;

	private SFCEditorTabPanelBrowser diagramBrowser;

	public AbstractRecipeTreeWithNavigation(IRecipeTreeModel treeModel, RDEditorInstance editor, TreeCellRenderer treeCellRenderer) {
		super(treeModel, treeCellRenderer);
		this.diagramBrowser = editor.getDiagramBrowser();
	}

	@Override
	public void onNodeSelected(IMESTreeNode selectedNode, boolean singleClick, int modifiers) {
		// notify anyway the listeners
		super.onNodeSelected(selectedNode, singleClick, modifiers);

		// Only RecipeStepTreeNode selections navigate; other node types just reach the listeners.
		if(selectedNode instanceof RecipeStepTreeNode) {
			showDiagramOfSelectedNode(((RecipeStepTreeNode) selectedNode), singleClick, (modifiers & ActionEvent.CTRL_MASK) != 0);			
		}
	}

	/**
	 * A single click calls showDiagramPaneAndHighlightSFCElement with the step's container and
	 * step; any other click calls showStepDiagramPane for the step.
	 */
	protected void showDiagramOfSelectedNode(RecipeStepTreeNode selectedNode, boolean showOuterViewOnNode, boolean newTabPage) {
		if (selectedNode == null) {
			return;
		}
		StepInRecipeStructure vertexInRecipeStructure = selectedNode.getVertexInRecipeStructure();
		if (showOuterViewOnNode) {
			this.diagramBrowser.showDiagramPaneAndHighlightSFCElement(vertexInRecipeStructure.getRecipeElementContainer(),
					vertexInRecipeStructure.getStep(), newTabPage);
		}
		else {
			this.diagramBrowser.showStepDiagramPane(vertexInRecipeStructure.getStep(), vertexInRecipeStructure.getRecipeElementContainer(), newTabPage);
		}

	}

	@Override
	public void destruct() {
		// After the superclass teardown it also destructs and detaches the model and drops the
		// browser reference.
		if (!wasDestructed()) {
			super.destruct();
			IRecipeTreeModel model = getModel();
			if (model != null) {
				model.destruct();
				setModel(null);
			}
			this.diagramBrowser = null;
		}
	}

}
