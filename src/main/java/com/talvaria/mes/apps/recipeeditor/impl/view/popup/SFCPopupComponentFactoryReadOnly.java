package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelBrowser;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCActionFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * Is used for popped up components (menu / toolbar) in case on empty area when the SFC graph is read only, e.g. in case of visualization mode or non
 * latest version
 * 
 */
public class SFCPopupComponentFactoryReadOnly extends AbstractSFCPopupComponentFactory {

	public SFCPopupComponentFactoryReadOnly(final ISFCGraph theSFCGraph, final RDEditorInstance theEditor) {
		super(theSFCGraph);

		final SFCEditorTabPanelBrowser browser = theEditor.getDiagramBrowser();
		addReadOnlyActions(browser);
		addDevelopementModeActions(browser);

		// The read-only and development mode actions are added first so that putActionsToGraph and
		// the input map include them.
		putActionsToGraph();
		addActionsToInputAndActionMapOfGraph();
	}

	@Override
	protected JPopupMenu createContextMenuPopupForEmptyContext(final ISFCActionFactory actionFactory) {
		final JPopupMenu popupMenu = super.createContextMenuPopupForEmptyContext(actionFactory);
		addReadOnlyActions(popupMenu);

		return popupMenu;
	}

	@Override
	protected Component getContextMenuPopupForCellContext(final ISFCGraph forSfcGraph, final Object cell) {
		// In read-only mode cells never get a popup.
		return null;
	}
}
