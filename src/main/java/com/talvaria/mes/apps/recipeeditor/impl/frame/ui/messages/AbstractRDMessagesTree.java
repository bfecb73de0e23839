package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.AbstractRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeTreeModel;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Color;
import java.awt.Component;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * A tree that shows messages.
 * 
 * @param <CoreModel>
 *            the model used for creating the filtered text messages model (and implicitly also the not filtered model).
 */
public abstract class AbstractRDMessagesTree<CoreModel extends IRDMessagesCoreModel> extends JScrollPane implements IDestructible, IHelpURLProvider {
    private static final long serialVersionUID = 1L;
    /** The tree which displays the hierarchy of the recipe structure. */
    private SFCMessagesTree sfcMessagesTree;
    /** The currently loaded recipe file from where this view should show data. */
    private IS88File currentFile;
    /** Listeners which are notified when a message was selected in the tree. */
    private CopyOnWriteArrayList<IVertexSelectionListener> selectionListeners = new CopyOnWriteArrayList<IVertexSelectionListener>();
    /** The listener used to listen to nodes in the sfcMessagesTree being selected. */
    private SFCMessagesTreeListener sfcMessagesTreeListener = new SFCMessagesTreeListener();
    /** The listener on the editor model used to get notified when element names change. */
    private final IRecipeStructureChangeListener renameListener;
    /** The unique ID of this tree for help messages. */
    private final String helpMessageID;
    /** The filtered text messages model that will be displayed. */
    private CoreModel filteredMessagesModel;
    /** All text messages within the {@link #currentFile}. */
    private CoreModel allMessagesModel;
    /** A listener that is notified when content in the message model has changed. */
    private final IRDMessagesModelChangeListener filteredMessagesModelListener;

    /**
     * Creates a new empty message tree.
     * 
     * @param editor
     *            the editor of this window
     * @param helpMessageID
     *            the ID that is used to reference a pairing of application and help setting
     */
    public AbstractRDMessagesTree(RDEditorInstance editor, String helpMessageID) {
        super();
        setDoubleBuffered(true);
        this.helpMessageID = helpMessageID;
        // Any change of the filtered model rebuilds the whole tree model. The callback uses
        // sfcMessagesTree without a null check, so it must only fire while a file is set.
        this.filteredMessagesModelListener = new IRDMessagesModelChangeListener<IRDMessagesModelChangeEvent>() {
            @Override
            public void modelChanged(IRDMessagesModelChangeEvent event) {
                updateTreeModel();
            }
        };
        this.renameListener = new AbstractRecipeStructureChangeListener() {
            @Override
            public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
                // Only step renames matter here. The tree is null before the first file is set and
                // after clearTree, so the event is dropped then.
                if ((event.containsNameChange(ISFCStep.class)) && (sfcMessagesTree != null)) {
                    IRecipeTreeModel messageTreeModel = sfcMessagesTree.getModel();
                    if (messageTreeModel != null) {
                        // Refreshes just the children of the changed container instead of
                        // rebuilding from the messages model.
                        messageTreeModel.childrenOfRecipeElementContainerChanged(event.getSource());
                    }
                }
            }
        };
        editor.storeEditorInstanceInComponent(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getHelpURL() {
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpMessageID);
    }

    /**
     * Returns the currently loaded file from where this view shows data.
     * 
     * @return the currently loaded file or null if no file is currently active.
     */
    public IS88File getCurrentFile() {
        return currentFile;
    }

    /**
     * Gets the unfiltered message model for the currently loaded file.
     * 
     * @param file
     *            the currently loaded file
     * @return the unfiltered model for {@code file}
     */
    protected abstract CoreModel getMessagesModel(IS88File file);

    /**
     * Changes the file that this view should show data of.
     * 
     * @param file
     *            the new file to show data from.
     * @param messagesModel
     *            the filtered message model for {@code file}
     */
    public void setCurrentFile(IS88File file, CoreModel messagesModel) {
        IS88File oldFile = this.currentFile;
        // The same file means nothing to do, even if a different messagesModel is passed. To
        // switch models for one file, set null first.
        if (ObjectUtilsEx.isSame(oldFile, file)) {
            return;
        }
        // Listeners come off the old models before the tree is cleared. A late event from the old
        // filtered model would otherwise run updateTreeModel against a null tree.
        if (filteredMessagesModel != null) {
            filteredMessagesModel.removeMessagesModelChangeListener(this.filteredMessagesModelListener);
        }
        if (oldFile != null) {
            oldFile.getRecipeStructureModel().removeRecipeStructureChangeListener(renameListener);
        }
        // Runs while currentFile still names the old file. updateTreeUI then finds a null tree and
        // empties the viewport.
        clearTree();
        this.currentFile = file;
        this.filteredMessagesModel = messagesModel;
        if (file != null) {
            // Must be set before buildTree, because updateTreeUI reads its size to decide whether
            // the tree is shown.
            allMessagesModel = getMessagesModel(file);
            buildTree();
            // When file is non-null, messagesModel must be too. The listener is added only after
            // the tree exists, because its callback needs the tree.
            messagesModel.addMessagesModelChangeListener(this.filteredMessagesModelListener);
            file.getRecipeStructureModel().addRecipeStructureChangeListener(renameListener);
        } else {
            // updateTreeUI checks currentFile first, so it never reaches this null.
            allMessagesModel = null;
            updateTreeUI();
        }
    }

    /**
     * Resets the tree to an empty state.
     */
    private void clearTree() {
        if (sfcMessagesTree != null) {
            // The selection listener is removed before destruct so no node events reach this view
            // from the discarded tree.
            sfcMessagesTree.removeSelectionListener(sfcMessagesTreeListener);
            sfcMessagesTree.destruct();
            sfcMessagesTree = null;
        }
        updateTreeUI();
    }

    /**
     * Creates and binds a tree model to the tree.
     * 
     * @return the new tree model for the sfcMessagesTree
     */
    protected IRecipeTreeModel buildTreeModel() {
        // No filtered messages yields a null model. The tree is still built, and it stays visible
        // as long as the unfiltered model has entries.
        if (filteredMessagesModel.getSize() == 0) {
            return null;
        }
        IRecipeTreeNode root = buildTreeNodes(filteredMessagesModel);
        IRecipeTreeModel treeModel = new RecipeTreeModel(root);
        return treeModel;
    }

    /**
     * Builds the nodes for the tree.
     * 
     * @param messagesModelForTree
     *            the messages model.
     * @return the root node of the tree.
     */
    protected abstract IRecipeTreeNode buildTreeNodes(CoreModel messagesModelForTree);

    /**
     * Creates the tree with its model and cell renderer and shows it.
     */
    private void buildTree() {
        IRecipeTreeModel treeModel = buildTreeModel();
        AbstractRecipeTree.SFCTreeCellRenderer cellRenderer = createCellRenderer();
        sfcMessagesTree = new SFCMessagesTree(treeModel, cellRenderer);
        sfcMessagesTree.expandAll();
        updateTreeUI();
        sfcMessagesTree.addSelectionListener(sfcMessagesTreeListener);
    }

    /**
     * @return the cell renderer dealing with the specific tree nodes.
     */
    protected abstract AbstractRecipeTree.SFCTreeCellRenderer createCellRenderer();

    /**
     * Re-loads the tree model from the {@link #filteredMessagesModel}.
     */
    protected void updateTreeModel() {
        // Called only while a file is set, since sfcMessagesTree is used without a null check.
        IRecipeTreeModel treeModel = buildTreeModel();
        sfcMessagesTree.setModel(treeModel);
        sfcMessagesTree.expandAll();
        updateTreeUI();
        // The new model has new nodes, so the selection held by the unfiltered model is applied
        // again.
        highlightSelectedNode();
    }

    /**
     * Sets the viewport view and enables/disables the tree depending on the state of {@link #currentFile}.
     */
    private void updateTreeUI() {
        SFCMessagesTree newTree;
        boolean newEnableState;
        // Visibility follows the unfiltered model. A file with messages keeps its tree visible and
        // enabled even when the filter hides all of them.
        if ((currentFile == null) || (allMessagesModel.getSize() == 0)) {
            newTree = null;
            newEnableState = false;
        } else {
            newTree = sfcMessagesTree;
            newEnableState = true;
        }
        // The enabled state changes only when it differs, and the view is swapped only when it is
        // a different object. Repeated calls therefore leave the component untouched.
        if (isEnabled() != newEnableState) {
            setEnabled(newEnableState);
        }
        if ((getViewport() == null) || (!ObjectUtilsEx.isSame(getViewport().getView(), newTree))) {
            setViewportView((Component) newTree);
        }

    }

    /**
     * Adds the given vertex selection listener to the tree.
     * 
     * @param l
     *            the listener
     */
    public void registerSelectionListener(IVertexSelectionListener l) {
        // addIfAbsent keeps each listener once. The copy-on-write list lets a listener deregister
        // while stepSelected iterates, since iteration runs over a snapshot.
        this.selectionListeners.addIfAbsent(l);
    }

    /**
     * Un-registers and removes an existing vertex selection listener from the tree.
     * 
     * @param l
     *            the listener
     */
    public void deregisterSelectionListener(IVertexSelectionListener l) {
        this.selectionListeners.remove(l);
    }

    /**
     * Selects the node in the tree that belongs to the currently selected message.
     */
    public void highlightSelectedNode() {
        // The selection comes from the unfiltered model, so this requires a loaded file.
        ISFCNonBranchingPointInRecipeStructure selectedVertex = allMessagesModel.getSelectedPrimaryReference();
        highlightSelectedNode(selectedVertex);
    }

    /**
     * Selects the node in the tree that contains the given vertex.
     * 
     * @param selectedVertex
     *            the vertex whose node shall be selected
     */
    public void highlightSelectedNode(ISFCNonBranchingPointInRecipeStructure selectedVertex) {
        // A null vertex leaves the current selection as it is.
        if (selectedVertex != null) {
            sfcMessagesTree.selectNode(selectedVertex);
        }
    }

    /**
     * Notifies all vertex selection listeners that the user selected a tree node representing a specific message in the recipe.
     * 
     * @param singleClick
     *            <code>true</code> if the node was selected with one mouse click, <code>false</code> for double click
     * @param modifiers
     *            the mask indicating which modifier keys were pressed.
     * @param selectedVertex
     *            the vertex whose message is being selected
     */
    private void stepSelected(boolean singleClick, int modifiers, ISFCNonBranchingPointInRecipeStructure selectedVertex) {
        for (IVertexSelectionListener listener : this.selectionListeners) {
            listener.vertexSelected(selectedVertex, !singleClick, modifiers, this);
        }
    }

    /**
     * Detaches this tree from the current file and drops all selection listeners.
     */
    @Override
    public void destruct() {
        // Repeated calls do nothing. setCurrentFile(null, null) detaches all model listeners and
        // disposes the tree. Nulling the list afterwards is what marks this object destructed.
        if (!wasDestructed()) {
            setCurrentFile(null, null);
            selectionListeners.clear();
            selectionListeners = null;
        }
    }

    /**
     * @return {@code true} if {@link #destruct()} was already called.
     */
    public boolean wasDestructed() {
        return selectionListeners == null;
    }

    /**
     * Listener on {@link SFCMessagesTree#addSelectionListener(IRecipeTree.IRecipeTreeSelectionListener)}.
     */
    private class SFCMessagesTreeListener implements IRecipeTree.IRecipeTreeSelectionListener {
        /** {@inheritDoc} */
        @Override
        public void nodeSelected(IRecipeTreeNode nodeUnderCursor, boolean singleClick, int modifiers) {
            // The node is stored before the repaint request so the renderer's getSelectedNode
            // check sees it. Listeners are told last.
            sfcMessagesTree.setSelectedNode(nodeUnderCursor);
            ISFCNonBranchingPointInRecipeStructure vertex = nodeUnderCursor.getVertexInRecipeStructure();
            invalidate();
            repaint();
            stepSelected(singleClick, modifiers, vertex);
        }
    }

    /**
     * The cell renderer for the nodes in the {@link SFCMessagesTree}.
     */
    protected abstract static class AbstractSFCMessagesTreeCellRenderer extends AbstractRecipeTree.SFCTreeCellRenderer {
        private static final long serialVersionUID = -1L;

        /** The default background of a scroll pane. */
        private Color defaultSelectionBackground;

        /**
         * Creates a new cell renderer.
         */
        public AbstractSFCMessagesTreeCellRenderer() {
            // Read once per renderer, so a later look-and-feel change does not update it.
            this.defaultSelectionBackground = UIManager.getColor("ScrollPane.background");
        }

        /**
         * Changes the color of the selection background for a selected node.<br>
         * <br>
         * <p>
         * For the selected node, the background of both the non-selection and the selection case is set to the default scroll pane background.
         * </p>
         *
         * @param tree
         *            the jtree containing all nodes
         * @param currentCellNode
         *            the jtree node to be rendered
         */
        protected void setBackgroundOfSelectedNode(IRecipeTree tree, IRecipeTreeNode currentCellNode) {
            // For the selected node both backgrounds become the scroll-pane color, so its row
            // shows no selection highlight.
            if (currentCellNode.equals(tree.getSelectedNode())) {
                setBackgroundNonSelectionColor(defaultSelectionBackground);
                setBackgroundSelectionColor(defaultSelectionBackground);
            }
        }
    }

    /**
     * Util tree, which provides the capability to select (and highlight) a tree node containing a specific vertex of the recipe structure.
     */
    private static class SFCMessagesTree extends AbstractRecipeTree<IRecipeTreeNode<ISFCNonBranchingPointInRecipeStructure>> {

        private static final long serialVersionUID = 1L;

        /**
         * Creates a new tree using the given model.
         * 
         * @param treeModel
         *            the model that describes the recipe structure
         * @param cellRenderer
         *            the specific cell renderer
         */
        SFCMessagesTree(IRecipeTreeModel treeModel, SFCTreeCellRenderer cellRenderer) {
            super(treeModel);
            setCellRenderer(cellRenderer);
        }

        /**
         * Selects the given recipe step in the tree. If the step cannot be found, this method does nothing.
         * 
         * @param vertexInRecipe
         *            the step that should be selected in the tree.
         */
        public void selectNode(ISFCNonBranchingPointInRecipeStructure vertexInRecipe) {
            // findTreeNode gives null when no node holds the vertex, and then the selection is
            // left unchanged.
            IRecipeTreeNode<ISFCNonBranchingPointInRecipeStructure> selectedNode = findTreeNode(vertexInRecipe);
            if (selectedNode != null) {
                setSelectedNode(selectedNode);
                invalidate();
                repaint();
            }
        }
    }
}
