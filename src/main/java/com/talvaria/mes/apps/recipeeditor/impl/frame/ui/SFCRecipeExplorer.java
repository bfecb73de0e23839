/*
 * Shows the step structure of one S88 file as a tree inside a scroll pane. The current file is set
 * either from a recipe structure model or from a graph, falling back to the work area's focused
 * file when the graph is null. Changing the file moves both listeners from the old file to the new
 * one and rebuilds the tree. The current graph's node is then selected and its path expanded.
 * Structure changes rebuild the tree, except name-only changes, which refresh the container's
 * children, and empty changes, which go to an overridable hook.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.AbstractRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTree;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeStepTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeTreeWithNavigation;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A tree view on recipe elements. The recipe explorer shows a simple tree of all the recipe elements.
 *
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE",
                    justification = "Check only makes sense for serialization packages")
public class SFCRecipeExplorer extends JScrollPane implements IDestructible, IHelpURLProvider {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Link id used to build the perspective-dependent help URL.
     */
    private static final String HELP_ID = "RecipeExplorer";

    /** The current app context. */
    private RDEditorInstance editor;

    /** The current file. */
    private IS88File currentFile;

    /** The current graph. */
    private ISFCGraph currentGraph;

    /**
     * Kept as fields so that the same instance added to a file can later be removed from it.
     */
    private final IRecipeStructureChangeListener recipeStructureChangeListener =
        new RecipeExplorerStructureChangeListener();

    private final PropertyChangeListener currentFileDestructingListener = new RecipeExplorerPropertyChangeListener();

    /**
     * The viewport stays empty until a file is set.
     */
    public SFCRecipeExplorer(final RDEditorInstance theEditor) {
        this.editor = theEditor;
        setDoubleBuffered(true);
    }

    /**
     * Provides the current file for this perspective.
     *
     * @return The current file for this perspective. Can be <code>null</code>
     */
    public IS88File getCurrentFile() {
        return currentFile;
    }

    private void setCurrentFile(final IS88File newFile) {
        final IS88File oldFile = getCurrentFile();

        // a destructed file is treated like no file
        final IS88File validNewFile = newFile != null && !newFile.wasDestructed() ? newFile : null;

        // An unchanged file causes no rebuild and no double listener registration.
        if (ObjectUtilsEx.isSame(oldFile, validNewFile)) {
            return;
        }

        if (oldFile != null) {
            oldFile.removePropertyChangeListener("destructing",
                                                 currentFileDestructingListener);
            oldFile.getRecipeStructureModel().removeRecipeStructureChangeListener(recipeStructureChangeListener);
        }

        this.currentFile = validNewFile;
        // Reset so that the rebuilt tree has no graph to select until setCurrentGraph assigns one.
        this.currentGraph = null;

        if (validNewFile != null) {
            validNewFile.addPropertyChangeListener("destructing",
                                                   currentFileDestructingListener);
            validNewFile.getRecipeStructureModel().addRecipeStructureChangeListener(recipeStructureChangeListener);
        }

        refreshTree();
    }

    /**
     * Refreshes the recipe tree.
     */
    protected final void refreshTree() {
        final IS88File rsContainer = getCurrentFile();

        // Always cleared first, so a null or destructed file leaves an empty view.
        clearTree();
        if (rsContainer != null && !rsContainer.wasDestructed()) {
            // updateTree always creates a new tree
            final IRecipeTree tree = updateTree(rsContainer.getRecipeStructureModel());
            selectNode(tree, getCurrentGraph());
        }
    }

    private void clearTree() {
        final IRecipeTree tree = getTree();
        if (tree != null) {
            // The old tree is destructed before it leaves the viewport, so each rebuild tears down
            // the previous tree.
            tree.destruct();
            setViewportView(null);
        }
    }

    private IRecipeTree getTree() {
        // Relies on the view set by updateTree, the tree's native component, being the IRecipeTree
        // object itself. With no view set this returns null.
        return (IRecipeTree)getViewport().getView();
    }

    private IRecipeTree updateTree(final IRecipeStructureModel rsm) {
        final IRecipeTreeModel model = buildTreeModel(rsm);
        final TreeCellRenderer treeCellRenderer = createTreeCellRenderer(rsm);

        // The renderer, tree and configuration each come from overridable methods, so subclasses
        // can replace any of them.
        final IRecipeTree tree = createRecipeTree(model, editor, treeCellRenderer);
        configureTree(tree);
        setViewportView(tree.getNativeComponent());
        tree.setEnabled(true);
        return tree;
    }

    /**
     * Subclasses may override this to choose a renderer based on the structure model.
     */
    protected TreeCellRenderer createTreeCellRenderer(final IRecipeStructureModel rsm) {
        return new AbstractRecipeTree.RecipeTreeCellRenderer();
    }

    protected IRecipeTree createRecipeTree(final IRecipeTreeModel treeModel,
                                           final RDEditorInstance theEditor,
                                           final TreeCellRenderer treeCellRenderer) {
        return new RecipeTreeWithNavigation(treeModel, theEditor, treeCellRenderer);
    }

    protected void configureTree(final IRecipeTree tree) {
        tree.expandAll();
    }

    private IRecipeTreeModel buildTreeModel(final IRecipeStructureModel rsm) {
        return RDPerspectiveTraits.createRecipeTreeModel(rsm, buildRootNode(rsm));
    }

    /**
     * The root node wraps only the root element; child nodes also carry their step.
     */
    private RecipeStepTreeNode buildRootNode(final IRecipeStructureModel rsm) {
        final IRecipeElement rootElement = rsm.getRootElement();

        final RecipeStepTreeNode root = new RecipeStepTreeNode(rootElement);

        buildTreeNodes(root);

        return root;
    }

    private void buildTreeNodes(final RecipeStepTreeNode parentNode) {
        final IRecipeElement recipeElement = parentNode.getRecipeElement();
        // A node without a recipe element gets no children, which ends the recursion.
        if (recipeElement != null) {
            buildChildTreeNodes(parentNode, recipeElement);
        }
    }

    @SuppressWarnings("unchecked")
    protected void buildChildTreeNodes(final RecipeStepTreeNode parentNode, final IRecipeElement recipeElement) {
        // The raw double cast treats every regular step as an ISFCStep without a check. Each step
        // becomes a child node and is expanded recursively, so the tree depth follows the step
        // nesting.
        for (final ISFCStep child : (List<ISFCStep>)(List)recipeElement.getRegularSteps()) {
            final RecipeStepTreeNode childNode = new RecipeStepTreeNode(recipeElement, child);
            parentNode.add(childNode);
            buildTreeNodes(childNode);
        }
    }

    private void selectNode(final IRecipeTree tree, final ISFCGraph modelObject) {
        if (tree == null) {
            return;
        }

        // When no node matches the graph's container, the selection is set to null and nothing is
        // expanded.
        final IRecipeTreeNode element =
            tree.findRecipeElementContainer(SFCEditorUtility.getRecipeElementContainer(modelObject));

        tree.setSelectedNode(element);
        if (element == null) {
            return;
        }

        final List<TreeNode> treeNodesToSelectedNode = getTreeNodeHierarchie(element, tree.getModel().getRoot());
        tree.expandPath(getPathToSelectedNode(treeNodesToSelectedNode));
    }

    private List<TreeNode> getTreeNodeHierarchie(final IRecipeTreeNode fromNode, final IRecipeTreeNode rootNode) {
        final List<TreeNode> treeNodeHierarchie = new ArrayList<>();

        TreeNode parentNode = fromNode;
        // Walks up through getParent until the root is reached, so fromNode must lie under
        // rootNode. For example, node C under B under root R collects [C, B], appends R, and
        // reverses the list to [R, B, C].
        while (!parentNode.equals(rootNode)) {
            treeNodeHierarchie.add(parentNode);
            parentNode = parentNode.getParent();
        }
        treeNodeHierarchie.add(rootNode);
        Collections.reverse(treeNodeHierarchie);
        return treeNodeHierarchie;
    }

    private TreePath getPathToSelectedNode(final List<TreeNode> treeNodesToSelectedNode) {
        return new TreePath(treeNodesToSelectedNode.toArray());
    }

    /**
     * Set the currentRecipeStructureModel and refresh the tree.
     *
     * @param recipeStructureModel
     *            The new object.
     */
    public void setCurrentRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
        // The file is looked up through the editor's model.
        setCurrentFile(editor.getModel().getS88File(recipeStructureModel));
    }

    /**
     * Provides the current sfc graph model object for this perspective.
     *
     * @return The current sfc graph model object for this perspective. Can be <code>null</code>
     */
    private ISFCGraph getCurrentGraph() {
        return currentGraph;
    }

    /**
     * Set the new sfcGraph currentSfcGraph and refresh the tree.
     *
     * @param newGraph
     *            The new object.
     */
    public void setCurrentGraph(final ISFCGraph newGraph) {
        if (newGraph != null) {
            setCurrentFile(SFCEditorUtility.getFile(newGraph));
        }
        else {
            // With a null graph the current file is kept, unless the work area has a focused file.
            final IS88File focusedS88File = WorkAreaFocusManager.getInstance().getFocusedS88File();
            if (focusedS88File != null) {
                setCurrentFile(focusedS88File);
            }
        }

        // Assigned after setCurrentFile, because a file change resets currentGraph to null and
        // rebuilds the tree without a selection.
        this.currentGraph = newGraph;
        selectNode(getTree(), currentGraph);
    }

    @Override
    public String getHelpURL() {
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_ID);
    }

    @Override
    public void destruct() {
        // Detaches both listeners through setCurrentFile(null). Nulling editor last is what makes
        // wasDestructed return true.
        clearTree();

        // clear model references
        setCurrentFile(null);
        this.currentGraph = null;
        this.editor = null;
    }

    @Override
    public boolean wasDestructed() {
        return editor == null;
    }

    /**
     * Triggers the tree update when a model change happened.
     */
    private final class RecipeExplorerStructureChangeListener extends AbstractRecipeStructureChangeListener {
        @Override
        public void elementGraphModelChanged(final IElementContainerGraphModelChangedEvent event) {
            // Three cases: empty changes go to the hook, name-only changes refresh the children,
            // and everything else rebuilds the whole tree.
            if (event.isEmptyChange()) {
                handleEmptyChangeEvent(event);
            }
            else if (event.containsOnlyNameChanges()) {
                handleNameChanges(event);
            }
            else {
                refreshTree();
            }
        }

        private void handleNameChanges(final IElementContainerGraphModelChangedEvent event) {
            final IRecipeTree tree = getTree();
            if (tree != null) {
                // Updates only the children of the changed container instead of rebuilding the
                // tree.
                tree.getModel().childrenOfRecipeElementContainerChanged(event.getSource());
            }
        }
    }

    /**
     * Subclasses override this to react to changes that carry no content.
     */
    protected void handleEmptyChangeEvent(final IElementContainerGraphModelChangedEvent event) {
        // default implementation does nothing
    }

    /**
     * Registered only for the "destructing" property of the current file.
     */
    private final class RecipeExplorerPropertyChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // Drops the file that is being destructed, detaching both listeners, and leaves an
            // empty tree.
            setCurrentFile(null);
            refreshTree();
        }
    }
}
