package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.AbstractRecipeDesignerFileEventListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.S88File;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorPane;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

import org.apache.commons.lang3.StringUtils;

/**
 * Component for an Rx Editor displaying the opened files.
 */
public class SFCEditorPane extends MESAbstractEditorPane implements FocusListener {

	private static final long serialVersionUID = 1L;

	public static final String NODENAME_INTERNALFRAMEPOPUPMENU = "internalframepopupmenu";

	/* Id indicating that no tab index is set. */
	private static final int NO_INDEX = -1;

	/** The tabbed pane with a tab per opened file. */
	private RecipeDesignerTabbedPaneForOpenFiles tabbedPaneWithOpenFiles;

	/** Mouse Adapter to the Desktop */
	private transient SFCEditorMouseAdapter desktopPaneMouseListener;

	/** Mouse Adapter to the Tabbed Pane */
	private transient SFCEditorMouseAdapter tabbedPaneMouseListener;

	/** Key = IRecipeDesignerFile, Value = ITabPageForOpenRecipeDesignerFile */
	private transient Map<IRecipeDesignerFile, ITabPageForOpenRecipeDesignerFile> allTabbedPanes;

	private transient FileNameTracker fileNameTracker;
	private transient ProducedMaterialTracker producedMaterialTracker;


	/**
	 * Constructor
	 *
	 * @param theEditor  The editor to which this component is bound
	 */
	public SFCEditorPane(final RDEditorInstance theEditor) {
		super(theEditor);
		// One tab per open file. addFile checks this map first, so opening a file that already has
		// a tab does nothing.
		allTabbedPanes = new HashMap<IRecipeDesignerFile, ITabPageForOpenRecipeDesignerFile>();
		fileNameTracker = new FileNameTracker();
		producedMaterialTracker = new ProducedMaterialTracker();
		buildUI(theEditor);
	}


	@Override
	protected RDEditorInstance getEditor() {
		return (RDEditorInstance) super.getEditor();
	}

	private void buildUI(final RDEditorInstance theEditor) {
		// Build the standard frame before the tabbed pane. createTabbedPaneForOpenFiles also
		// registers desktopPaneMouseListener, and AWT silently ignores a null listener.
		final JInternalFrame frame = super.buildStandardUI();
		tabbedPaneWithOpenFiles = createTabbedPaneForOpenFiles(theEditor);
		frame.add(tabbedPaneWithOpenFiles);

		// Listeners go in only after the tabbed pane exists, because file events add and select
		// tabs in it.
		installFileModelListeners(theEditor);

		addFocusListener(this);
	}


	@Override
	protected final JDesktopPane createDesktopPane() {
		final JDesktopPane desktopPane = createStandardDesktopPane();
		desktopPaneMouseListener = new SFCEditorOpenFilesDependentMouseAdapter(getEditor(),
																			   "desktoppopupmenu", false);
		desktopPane.addMouseListener(desktopPaneMouseListener);
		return desktopPane;
	}


	private void installFileModelListeners(final RDEditorInstance theEditor) {
		final RecipeDesignerModel editorModel = theEditor.getModel();

		final FileEventListener fileEventListener = new FileEventListener();
		editorModel.addFileEventListener(fileEventListener);
		final DocumentTracker documentTracker = new DocumentTracker();
		editorModel.addTreeModelListener(documentTracker);

		// Detaching on shutdown stops the shared model from notifying, and holding on to, this
		// pane after the editor is gone.
		theEditor.getSettings().addShutdownHook(new MESEditorSettings.ShutdownHook() {

			@Override
			public void shutdown() {
				editorModel.removeFileEventListener(fileEventListener);
				editorModel.removeTreeModelListener(documentTracker);
			}
		});
	}


	private RecipeDesignerTabbedPaneForOpenFiles createTabbedPaneForOpenFiles(final RDEditorInstance theEditor) {
		final RecipeDesignerTabbedPaneForOpenFiles tabbedPane = new RecipeDesignerTabbedPaneForOpenFiles(theEditor);

		tabbedPaneMouseListener = new SFCEditorOpenFilesDependentMouseAdapter(getEditor(),
																							  NODENAME_INTERNALFRAMEPOPUPMENU,
																							  true);
		tabbedPane.addMouseListener(tabbedPaneMouseListener);
		// The tabbed pane carries both adapters. The first shows its menu only while files are
		// open, the desktop one only while none are open, so at most one of them reacts to a
		// release.
		tabbedPane.addMouseListener(desktopPaneMouseListener);

		internationalizeTabbedPaneActions();
		return tabbedPane;
	}


	/**
	 * This method translates the short descriptions of the tab actions. The
	 * keys which are translated are:
	 * <ul>
	 * <li>JideTabbedPane.close</li>
	 * <li>JideTabbedPane.scrollForward</li>
	 * <li>JideTabbedPane.scrollBackward</li>
	 * <li>JideTabbedPane.showList</li>
	 * </ul>
	 */
	@SuppressWarnings("boxing")
	private void internationalizeTabbedPaneActions() {

		// Reads the JIDE tabbed-pane action map from the look-and-feel defaults. The casts assume
		// every entry is an AbstractAction with a String short description.
		final UIDefaults defaults = UIManager.getLookAndFeelDefaults();
		final ActionMap actionMap = (ActionMap) defaults.get("JideTabbedPane.actionMap");
		final Object[] actionKeys = actionMap.keys();

		for (final Object actionKey : actionKeys) {
			final AbstractAction action = (AbstractAction) actionMap.get(actionKey);
			final String value = (String) action.getValue(Action.SHORT_DESCRIPTION);

			final StringBuilder newValue = new StringBuilder();

			// stops at the first matching key
			final boolean hasChanged = checkActionName(value, "JideTabbedPane.close", newValue)
					|| checkActionName(value, "JideTabbedPane.scrollForward", newValue)
					|| checkActionName(value, "JideTabbedPane.scrollBackward", newValue)
					|| checkActionName(value, "JideTabbedPane.showList", newValue);

			if (hasChanged) {
				action.putValue(Action.SHORT_DESCRIPTION, newValue.toString());
			}

		}

	}


	private boolean checkActionName(final String name, final String key, final StringBuilder newName) {
		// The bundle holds JIDE's built-in texts for the default locale. Only a description still
		// equal to that built-in text is replaced, so values already set elsewhere stay as they
		// are.
		final ResourceBundle bundle = ResourceBundle.getBundle("com.jidesoft.plaf.basic.basic", Locale.getDefault());
		final String regex = bundle.getString(key);

		if (StringUtils.equals(name, regex)) {
			newName.append(RDThirdPartyAdapter.getMessage(key));
			return true;
		}
		return false;
	}


	private void addFile(final IRecipeDesignerFile file) {
		addFile(file, NO_INDEX);
	}


	/**
	 * Adding the file to this pane if it is not opened yet.
	 */
	private void addFile(final IRecipeDesignerFile file, final int index) {
		// A file that already has a tab keeps it. No second tab is created and the index is
		// ignored.
		if (getTabPage(file) == null) {
			createTabbedPageForFile(file, index);
		}
	}


	/**
	 * Creating a new tab for a file.
	 *
	 * @param file
	 * @param index The tab index to use, or NO_INDEX to append the tab.
	 * @return tabPage  The created tab page.
	 */
	private ITabPageForOpenRecipeDesignerFile createTabbedPageForFile(final IRecipeDesignerFile file, final int index) {
		// Registration here must stay mirrored in removeListenersFromFile, using the same S88File
		// and MASTER_RECIPE test. Otherwise listeners stay attached after the tab is closed.
		file.addPropertyChangeListener(fileNameTracker);
		if (file instanceof S88File) {
			final IS88File s88File = (IS88File) file;
			if (s88File.getStructureType() == RecipeStructureType.MASTER_RECIPE) {
				final IRecipeStructureModel recipeStructureModel = s88File.getRecipeStructureModel();
				recipeStructureModel.addRecipeStructureChangeListener(producedMaterialTracker);
			}
		}

		// NO_INDEX appends the tab at the end. Any other value inserts it at that position.
		final ITabPageForOpenRecipeDesignerFile tabPage = tabbedPaneWithOpenFiles.addTabPageForFile(file, index);

		// Record the page before selecting it. Selection may trigger listeners that look the file
		// up through getTabPage.
		allTabbedPanes.put(file, tabPage);
		final int indexOfTabbedPane = tabbedPaneWithOpenFiles.getIndexOfTabbedPane(tabPage);
		tabbedPaneWithOpenFiles.setSelectedIndex(indexOfTabbedPane);

		return tabPage;
	}


	/**
	 * Get the tab page in which a file is opened.
	 *
	 * @param file The file to get the tab page for.
	 * @return The tab page, or {@code null} if the file is not opened.
	 */
	private ITabPageForOpenRecipeDesignerFile getTabPage(final IRecipeDesignerFile file) {
		return allTabbedPanes.get(file);
	}

	/**
	 * Remove a tab from the SFC editor for the given file.
	 *
	 * @param file The file for which the tab should be removed
	 * @return Index of the tab in the {@code JideTabbedPane} in case the tab was
	 * visible beforehand, otherwise {@link #NO_INDEX}.
	 */
	private int removeFile(final IRecipeDesignerFile file) {

		int tabIndex = NO_INDEX;

		final ITabPageForOpenRecipeDesignerFile tabPage = getTabPage(file);
		if (tabPage != null) {
			// The index must be read while the page is still in the pane. fileReplaced reuses it
			// so the new tab takes the old one's place.
			tabIndex = tabbedPaneWithOpenFiles.getIndexOfTabbedPane(tabPage);

		}

		final ITabPageForOpenRecipeDesignerFile removedTabbedPane = allTabbedPanes.remove(file);
		// Listeners are removed only when a tab existed, which matches the only place they are
		// added.
		if (removedTabbedPane != null) {
			removeListenersFromFile(file);
			closeTabbedPane(tabIndex, removedTabbedPane);
		}
		return tabIndex;
	}


	private void removeListenersFromFile(final IRecipeDesignerFile file) {
		file.removePropertyChangeListener(fileNameTracker);
		if (file instanceof S88File) {
			final IS88File s88File = (IS88File) file;
			if (s88File.getStructureType() == RecipeStructureType.MASTER_RECIPE) {
				s88File.getRecipeStructureModel().removeRecipeStructureChangeListener(producedMaterialTracker);
			}
		}
	}


	private void closeTabbedPane(final int tabIndex, final ITabPageForOpenRecipeDesignerFile tabbedPane) {

		// dereference the content from the model and the view
		tabbedPane.destruct();

		// remove the tab by its index if known, otherwise by its page
		if (tabIndex != NO_INDEX) {
			tabbedPaneWithOpenFiles.removeTabAt(tabIndex);
		}
		else {
			tabbedPaneWithOpenFiles.removeTabPage(tabbedPane);
		}

		tabbedPaneWithOpenFiles.repaint();
	}


	/**
	 * The title of a tab depends on the values
	 * modified and readOnly. This method sets these value in the tab of
	 * file.
	 *
	 * @param file
	 */
	private void updateFileTitle(final IRecipeDesignerFile file) {
		tabbedPaneWithOpenFiles.updateFileTitle(file);
	}


	private void raiseFile(final IRecipeDesignerFile file) {

		final ITabPageForOpenRecipeDesignerFile tabbedPane = getTabPage(file);
		if (tabbedPane != null) {
			final int indexOfTabbedPane = tabbedPaneWithOpenFiles.getIndexOfTabbedPane(tabbedPane);

			// A negative index means the page is no longer in the pane, so neither selection nor
			// focus changes.
			if (indexOfTabbedPane >= 0) {
				tabbedPaneWithOpenFiles.setSelectedIndex(indexOfTabbedPane);
				tabbedPane.acquireFocus();
			}
		}
	}


	/**
	 * Add the diagram that was inserted in the model
	 */
	private void addDiagram(final ISFCEditorDiagram diagram) {
		final IS88File parentFile = RecipeDesignerModel.getParentFile(diagram);
		// A diagram whose parent file has no tab is ignored. The cast assumes every tab of an S88
		// parent file is a TabPageForOpenS88File.
		final TabPageForOpenS88File tabbedPane = (TabPageForOpenS88File) allTabbedPanes.get(parentFile);
		if (tabbedPane != null) {
			getEditor().getDiagramBrowser().addDiagramPaneToTabbedPane(tabbedPane, diagram);
		}
	}

	/**
	 * Remove the diagram that was removed in the model
	 */
	private void removeDiagram(final ISFCEditorDiagram diagram) {
		getEditor().getDiagramBrowser().removeDiagramPane(diagram);
	}


	/**
	 * The file was removed from the model -> remove its MFC panel
	 */
	private void removeMFCPanel(final IS88File forFile) {
		final IRecipeStructureModel recipeStructureModel = forFile.getRecipeStructureModel();
		getEditor().getDiagramBrowser().removeMFCPanel(recipeStructureModel);
	}


	/** {@inheritDoc} */
	@Override
	public void destruct() {
		// Detach the adapters before destroying them and the tabbed pane. The desktop adapter is
		// registered on both the tabbed pane and the desktop, so it is removed from both.
		tabbedPaneWithOpenFiles.removeMouseListener(tabbedPaneMouseListener);
		tabbedPaneWithOpenFiles.removeMouseListener(desktopPaneMouseListener);
		tabbedPaneMouseListener.destruct();
		tabbedPaneMouseListener = null;
		tabbedPaneWithOpenFiles.destruct();
		// Nulled so callbacks deferred with invokeLater can tell the pane has been destroyed.
		tabbedPaneWithOpenFiles = null;
		getDesktopPane().removeMouseListener(desktopPaneMouseListener);
		desktopPaneMouseListener.destruct();
		desktopPaneMouseListener = null;

		for (final IRecipeDesignerFile file : allTabbedPanes.keySet()) {
			removeListenersFromFile(file);
		}
		fileNameTracker = null;
		producedMaterialTracker = null;

		removeFocusListener(this);
		allTabbedPanes.clear();
		super.destruct();
	}


	/**
	 * Hands the focus back to the focused graph if it came from that graph.
	 */
	@Override
	public void focusGained(final FocusEvent e) {
		final IGraphBase focusedGraph = WorkAreaFocusManager.getInstance().getFocusedGraph();
		// Focus is handed back only when it came from the focused graph and that graph does not
		// already hold it. This avoids pulling focus from other components and repeated requests.
		if (focusedGraph != null && !focusedGraph.toJGraph().hasFocus()
				&& ObjectUtilsEx.isSame(e.getOppositeComponent(), focusedGraph)) {
			focusedGraph.toJGraph().requestFocus();
		}
	}


	@Override
	public void focusLost(final FocusEvent e) {
		// nothing to do
	}


	/**
	 * Mouse Adapter for SFC Editor pane depending on whether there are open files
	 *
	 */
	private static class SFCEditorOpenFilesDependentMouseAdapter extends SFCEditorMouseAdapter {

		private boolean openFilesRequired;


		/**
		 * Constructor
		 *
		 * @param theEditor           the editor instance to which this mouse adapter is bound
		 * @param theConfigName       configuration name
		 * @param requiresOpenFiles   {@code true} if the popup menu is only built
		 *                            if there are open files, {@code false} if the popup menu is
		 *                            only built if there are <em>no</em> open files
		 */
		public SFCEditorOpenFilesDependentMouseAdapter(final RDEditorInstance theEditor, final String theConfigName,
				final boolean requiresOpenFiles) {
			super(theEditor, theConfigName);
			openFilesRequired = requiresOpenFiles;
		}


		/**
		 * {@inheritDoc}
		 *
		 * @see SFCEditorMouseAdapter#mouseReleased(MouseEvent)
		 */
		@Override
		public void mouseReleased(final MouseEvent event) {
			// A missing model counts as having no open files.
			final boolean hasOpenFiles = null != editor.getModel() && editor.getModel().hasOpenFiles();
			if (openFilesRequired) {
				if (hasOpenFiles) {
					super.mouseReleased(event);
				}
			}
			else {
				if (!hasOpenFiles) {
					super.mouseReleased(event);
				}
			}
		}
	}

	/**
	 * Tracks diagrams inserted into, changed in or removed from the model tree.
	 */
	private class DocumentTracker implements TreeModelListener {

		/* Adds the diagram panes of all inserted nodes, including their children. */
		@Override
		public void treeNodesInserted(final TreeModelEvent event) {
			final TreeModel model = (TreeModel) event.getSource();
			final Object[] insertedNodes = event.getChildren();
			for (int loop = 0; loop < insertedNodes.length; loop++) {
				treeNodeInserted(model, insertedNodes[loop]);
			}
		}


		/* Adds the diagram pane of the node if it is a diagram and processes its
		 * children recursively. */
		@SuppressWarnings("boxing")
		public void treeNodeInserted(final TreeModel model, final Object node) {

			if (node instanceof ISFCEditorDiagram) {
				addDiagram((ISFCEditorDiagram) node);
			}

			// check children (important for nested substructure orderer)
			if (null != node) {
				final int numberOfChildren = model.getChildCount(node);
				for (int childIndex = 0; childIndex < numberOfChildren; childIndex++) {
					final Object child = model.getChild(node, childIndex);
					treeNodeInserted(model, child);
				}
			}
		}


		/** {@inheritDoc} */
		@Override
		public void treeNodesChanged(final TreeModelEvent event) {
			final SFCEditorTabPanelBrowser browser = getEditor().getDiagramBrowser();

			final Object[] children = event.getChildren();
			for (int childCounter = 0; childCounter < children.length; childCounter++) {

				// Only diagram nodes have a titled pane. Other changed nodes are ignored.
				if (children[childCounter] instanceof ISFCEditorDiagram) {
					browser.updateTitleOfDiagramPane((ISFCEditorDiagram) children[childCounter]);
				}
			}
		}


		/** {@inheritDoc} */
		@Override
		public void treeNodesRemoved(final TreeModelEvent event) {

			final Object[] children = event.getChildren();

			for (int childCounter = 0; childCounter < children.length; childCounter++) {

				// A removed file drops its MFC panel. A removed diagram drops its diagram pane,
				// and any other node type is ignored.
				if (children[childCounter] instanceof IS88File) {
					removeMFCPanel((IS88File) children[childCounter]);
				}
				else if (children[childCounter] instanceof ISFCEditorDiagram) {
					removeDiagram((ISFCEditorDiagram) children[childCounter]);
				}
			}
		}


		/** {@inheritDoc} */
		@Override
		public void treeStructureChanged(final TreeModelEvent event) {
			// this does so far not need to be handled
		}
	}


	/**
	 * Listener for opening and closing of {@link IRecipeDesignerFile}s in the parent model.
	 *
	 */
	private class FileEventListener extends AbstractRecipeDesignerFileEventListener {

		/** {@inheritDoc} */
		@Override
		public void fileOpened(final IRecipeDesignerFile file) {
			addFile(file);
		}


		@Override
		public void fileFocused(final IRecipeDesignerFile file) {
			raiseFile(file);
		}


		/** {@inheritDoc} */
		@Override
		public void fileClosed(final IRecipeDesignerFile file) {
			// Remove the tab at once. Refocusing waits for the event queue so it sees the pane's
			// selection after the removal.
			removeFile(file);
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// The pane may be destroyed before this runs, in which case destruct has set
					// the field to null.
					if (tabbedPaneWithOpenFiles != null) {
						raiseFile(tabbedPaneWithOpenFiles.getSelectedFile());
					}
					SingletonProviderGraphEditor.getMemoryReleaser().releaseMemory();
				}
			});
		}


		/** {@inheritDoc} */
		@Override
		public void fileReplaced(final IRecipeDesignerFile oldFile, final IRecipeDesignerFile newFile) {
			// The returned index keeps the replacement tab at the old position. If the old file
			// had no tab, NO_INDEX appends it.
			final int index = removeFile(oldFile);
			addFile(newFile, index);
			raiseFile(newFile);
		}
	}


	/**
	 * Listener for produced material changes in master recipe model.
	 *
	 * The title of an opened tab is updated when the produced material
	 * of a master recipe changes.
	 *
	 */
	private class ProducedMaterialTracker extends AbstractRecipeStructureChangeListener {

		/** {@inheritDoc} */
		@Override
		public void structurePropertyChanged(final IRecipeStructureModel recipeStructureModel,
				final PropertyChangeEvent event) {
			final String name = event.getPropertyName();
			if (name.equals("producedMaterial")) {

				// Maps the changed structure model back to its open S88 file so that tab's title
				// can be refreshed.
				final IS88File fileWithModel = tabbedPaneWithOpenFiles.getS88FileWithModel(recipeStructureModel);

				updateFileTitle(fileWithModel);
			}
		}

	}


	/**
	 * Listener for changes in file name, modified, readOnly and produced material property.
	 *
	 */
	private class FileNameTracker implements PropertyChangeListener {

		/** {@inheritDoc} */
		@Override
		public void propertyChange(final PropertyChangeEvent event) {
			final String name = event.getPropertyName();
			// Only these properties affect the tab title. All other file property changes are
			// ignored.
			if (name.equals("fileName") || name.equals("modified")
					|| name.equals("readOnly")
					|| name.equals("producedMaterial")) {
				final IRecipeDesignerFile file = (IRecipeDesignerFile) event.getSource();
				updateFileTitle(file);
			}
		}

	}

}
