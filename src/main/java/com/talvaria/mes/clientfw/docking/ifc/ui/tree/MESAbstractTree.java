/*
 * Swing JTree base class that adds single selection, Ctrl+arrow expand and collapse bindings, and
 * routing of mouse clicks and key actions to the node-selection hooks that subclasses implement.
 * Alt key events are consumed and Alt clicks are ignored. Alt with the numeric keypad is used to
 * type characters, so those keys never trigger tree navigation. The selectedNode field is kept
 * apart from the JTree selection: setSelectedNode updates both, while mouse and key routing go
 * through fireNodeSelected to onNodeSelected or onNodeDeselected. destruct undoes what the
 * constructor installed and then destructs the model. A second destruct call does nothing.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.tree;

import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Our custom abstract tree. We do this on top of swing-tree. The tree-widget is rather
 * tightly coupled to the corresponding Model, which is responsible for constructing and organizing the TreeNodes.
 * 
 * @param <T>
 */
public abstract class MESAbstractTree<M extends IMESTreeModel, T extends IMESTreeNode> extends JTree implements
        IMESTree<M, T> {

    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(MESAbstractTree.class);

    /**
     * Node set through setSelectedNode. Mouse clicks and the JTree's own selection changes do not
     * update it.
     */
    private T selectedNode;

    /**
     * Kept in a field so destruct can remove the same listener instance it added.
     */
    private MouseListener mouseClickListener;

    /**
     * Once true, destruct returns immediately, so teardown runs once.
     */
    private boolean destructed;

    /**
     * Creates a tree with a model
     * 
     * @param model Model used.
     */
    protected MESAbstractTree(TreeModel model, TreeCellRenderer renderer) {
        super(model);
        // Field initializers such as the key actions have already run when this is called, so
        // configureActions can bind them.
        initUI(renderer);
        // JTree reports tooltips only for components registered with the shared ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /**
     * Initialize the UI.
     * 
     * @postcondition UI is initialized.
     */
    private void initUI(TreeCellRenderer renderer) {
        /*
         * In order not to expand the tree automatically when Alt+NUM+<SOMETHING> is pressed (e.g. to type in text like
         * @ ~ | using Alt+NUM+xxx) expanding of the tree is now triggered only by Ctrl+RightArrow/+LeftArrow. Note: This
         * is needed with any number of the selected rows!
         */
        setToggleClickCount(4);

        // use CTRL instead of Alt for expanding/collapsing
        configureActions(true);

        mouseClickListener = new MESSTreeNodeSelectMouseHandler();
        addMouseListener(mouseClickListener);
        // Single selection means a selection path has at most one node, which fireNodeSelected and
        // the key actions rely on.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Attaches the project's type-to-search support. destruct uninstalls it.
        MESSearchableUtil.installSearchable(this);

        setCellRenderer(renderer);
    }

    /**
     * With configure true, the four Ctrl+arrow bindings and their no-op overrides are installed.
     * With false, the same keystrokes and action names are removed again, which destruct relies
     * on.
     */
    private void configureActions(final boolean configure) {

        ActionMap theActionMap = getActionMap();
        InputMap theInputMap = getInputMap(WHEN_FOCUSED);

        configureCollapseAll(configure, theActionMap, theInputMap);
        configureExpandAll(configure, theActionMap, theInputMap);

        configureCollapseOneLevel(configure, theActionMap, theInputMap);
        configureExpandOneLevel(configure, theActionMap, theInputMap);
    }

    private void configureCollapseAll(final boolean configure, ActionMap actionMap, InputMap inputMap) {
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK);
        if (configure) {
            inputMap.put(keyStroke, "collapseAllAction");
            actionMap.put("collapseAllAction", collapseAllAction);
        } else {
            inputMap.remove(keyStroke);
            actionMap.remove("collapseAllAction");
        }
    }

    private void configureExpandAll(final boolean configure, ActionMap actionMap, InputMap inputMap) {
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK);
        if (configure) {
            inputMap.put(keyStroke, "expandAllAction");
            actionMap.put("expandAllAction", expandAllAction);
        } else {
            inputMap.remove(keyStroke);
            actionMap.remove("expandAllAction");
        }
    }

    private void configureCollapseOneLevel(final boolean configure, ActionMap actionMap, InputMap inputMap) {
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_MASK);
        if (configure) {
            inputMap.put(keyStroke, "collapseOneLevelAction");
            actionMap.put("collapseOneLevelAction", collapseOneLevelAction); // ctrl +
            // arrow left

            /* deactivate "normal" shortcuts */
            actionMap.put("selectParent", doNothingAction);
        } else {
            inputMap.remove(keyStroke);
            actionMap.remove("collapseOneLevelAction");
            actionMap.remove("selectParent");
        }
    }

    private void configureExpandOneLevel(final boolean configure, ActionMap actionMap, InputMap inputMap) {
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK);
        if (configure) {
            inputMap.put(keyStroke, "expandOneLevelAction");
            actionMap.put("expandOneLevelAction", expandOneLevelAction); // ctrl +
            // arrow right

            /* deactivate "normal" shortcuts */
            actionMap.put("selectChild", doNothingAction);
        } else {
            inputMap.remove(keyStroke);
            actionMap.remove("expandOneLevelAction");
            actionMap.remove("selectChild");
        }
    }

    /**
     * Shared no-op used to shadow the default selectParent and selectChild actions.
     */
    private AbstractAction doNothingAction = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    };

    private AbstractAction collapseAllAction = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            collapseAll();
        }
    };

    private AbstractAction expandAllAction = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            expandAll();
        }
    };

    private AbstractAction collapseOneLevelAction = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            TreePath theSelectedPath = getSelectionPath();
            // A path count of 1 is the root alone, so the root is never collapsed by Ctrl+Left.
            if (theSelectedPath != null && theSelectedPath.getPathCount() > 1) {
                collapsePath(theSelectedPath);
            }
        }
    };

    private AbstractAction expandOneLevelAction = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            TreePath theSelectedPath = getSelectionPath();
            if (theSelectedPath != null) {
                // Depth 0 up to 0 expands only the selected node. The loop in expandSubTree visits
                // each child, but 0 < 0 is false, so it never recurses.
                expandSubTree(theSelectedPath, 0, 0);
            }
        }
    };

    @Override
    public M getModel() {

        // Unchecked cast, so it holds only when the constructor was given a model of type M.
        return (M) super.getModel();
    }

    @Override
    public void setSelectedNode(T selectedNode) {

        // repaint the previously selected node
        if (this.selectedNode != null) {

            // The old node's path is repainted by bounds. getPathBounds returns null when the path
            // is not shown, such as under a collapsed parent, and then nothing is repainted.
            TreePath oldSubselectionPath = new TreePath(getModel().getPathToRoot(this.selectedNode));
            Rectangle oldBoundingbox = getPathBounds(oldSubselectionPath);

            if (oldBoundingbox != null) {
                repaint(oldBoundingbox);
            }
        }

        // set the guy

        this.selectedNode = selectedNode;

        // mark new subselection
        if (this.selectedNode != null) {
            TreePath newSubSelectionPath = new TreePath(getModel().getPathToRoot(this.selectedNode));
            // Selecting the path also fires any registered selection listeners.
            // scrollPathToVisible expands the ancestors so the node can be seen.
            setSelectionPath(newSubSelectionPath);
            scrollPathToVisible(newSubSelectionPath);
        } else {
            // Passing null clears both this field and the JTree selection.
            clearSelection();
        }
    }

    @Override
    public T getSelectedNode() {

        return selectedNode;
    }

    /**
     * Clears a possible tree selection so the selection mark is removed.
     */
    protected void clearSelectionPath() {
        setSelectionPath(null);
        invalidate();
        repaint();
    }

    private void fireNodeSelected(TreePath path, int modifiers, final boolean singleClicked) {

        T node = (T) path.getLastPathComponent();

        // The choice rests on the JTree's current selection. A path that is still selected counts
        // as a selection event, and one that is no longer selected counts as a deselection.
        if (isPathSelected(path)) {
            onNodeSelected(node, singleClicked, modifiers);
        } else {
            onNodeDeselected(node, modifiers);
        }
    }

    /**
     * Subclasses receive the node, whether it came from a single click, and the raw event
     * modifiers. The key action passes false for singleClicked.
     */
    protected abstract void onNodeSelected(T theSelectedNode, boolean singleClicked, int modifiers);

    protected void onNodeDeselected(T theSelectedNode, int modifiers) {
    }

    // /// Other convenient operations on the Tree Widget are implemented here**/

    @Override
    public void collapseAll() {
        // Runs bottom-up and stops before row 0, so the root stays expanded. Collapsing a row only
        // moves the rows below it, so the rows not yet visited keep their indices.
        for (int i = (getRowCount() - 1); i > 0; i--) {
            collapseRow(i);
        }
    }

    @Override
    public void expandAll() {

        // With no model there is no root to expand from.
        if (getModel() == null) {
            return;
        }

        TreeNode root = (TreeNode) getModel().getRoot();
        // A null untilDepth means no depth limit, so every reachable node is expanded.
        expandSubTree(new TreePath(root), 0, null);
    }

    @Override
    public void expandSubTree(final TreePath source, final int currentDepth, final Integer untilDepth) {

        // The source is expanded before its children are walked. For example, source at
        // currentDepth 0 with untilDepth 1 expands the source and each child at depth 1, but not
        // the grandchildren.
        expandPath(source);

        // now the children
        TreeNode node = (TreeNode) source.getLastPathComponent();
        // Reads children through JTree's treeModel field, the same model that getModel returns.
        int childCount = treeModel.getChildCount(node);
        for (int j = 0; j < childCount; j++) {
            TreeNode childNode = (TreeNode) treeModel.getChild(node, j);
            TreePath childPath = source.pathByAddingChild(childNode);
            if (untilDepth == null || currentDepth < untilDepth) {
                expandSubTree(childPath, currentDepth + 1, untilDepth);
            }
        }
    }

    /**
     * Consumes key events with the Alt key down before processing them.
     */
    @Override
    protected synchronized void processEvent(final AWTEvent e) {

        // Swing skips its key bindings for a consumed event, so no Alt combination reaches the
        // tree's bindings.
        if (e instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) e;
            if (keyEvent.isAltDown()) {
                keyEvent.consume();
            }
        }

        super.processEvent(e);
    }

    @Override
    public JComponent getNativeComponent() {
        return this;
    }

    @Override
    public void destruct() {
        // Sets the flag before releasing resources, so a call made during teardown is already a
        // no-op.
        if (!wasDestructed()) {
            selectedNode = null;

            // The destructed flag is checked by wasDestructed. This makes a second destruct a
            // no-op.
            destructed = true;
            setCellRenderer(null);
            removeMouseListener(mouseClickListener);
            mouseClickListener = null;

            MESSearchableUtil.uninstallSearchableFromComponent(this);

            // Removes the Ctrl+arrow bindings and the no-op overrides installed by initUI.
            configureActions(false);

            IMESTreeModel model = getModel();
            // The model's destruct is called only when a model is still set, and it runs after all
            // of the tree's own hooks are removed.
            if (model != null) {
                model.destruct();
            }
        }
    }

    /**
     * Returns true once destruct has run.
     */
    public boolean wasDestructed() {
        return destructed;
    }

    /**
     * Selection-listener for the tree objects
     */
    public class MESTreeSelectionListener implements TreeSelectionListener {

        @Override
        public void valueChanged(final TreeSelectionEvent event) {

            // On a clear the new lead path is null, so the old lead path is used and
            // fireNodeSelected finds it deselected. The listener always reports a single click
            // with no modifiers.
            TreePath selectedPath = event.getNewLeadSelectionPath();
            if (selectedPath == null) {
                selectedPath = event.getOldLeadSelectionPath();
            }
            fireNodeSelected(selectedPath, 0, true);
        }
    }

    /**
     * Selection/mouse-listener and double-click-listener
     */
    private class MESSTreeNodeSelectMouseHandler extends MouseAdaptorForClickCount {

        protected void mouseSingleClicked(MouseEvent me) {
            fireNodeSelectedByMouse(me, true);
        }

        protected void mouseDoubleClicked(MouseEvent me) {
            fireNodeSelectedByMouse(me, false);
        }

        /**
         * Handles node selection caused by a click event on the node under the mouse.
         */
        private void fireNodeSelectedByMouse(MouseEvent event, final boolean singleClick) {
            // Ignore 'key hijacking' by ALT+NUM+<SOMETHING>
            if (event.isAltDown()) {
                // Alt clicks are ignored, matching processEvent's handling of Alt key events.
                return;
            }
            // Returns null when the click is outside every node's bounds. Such clicks fire nothing
            // and are not consumed.
            TreePath path = getPathForLocation(event.getX(), event.getY());
            if (path != null) {
                int modifiers = event.getModifiers();
                fireNodeSelected(path, modifiers, singleClick);
                // Consumed after firing, so the event counts as handled by this tree.
                event.consume();
            }
        }
    }

    public class MESTreeSelectNodeAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(final ActionEvent e) {

            // Acts on the last selected node only. With no selection the action does nothing.
            IMESTreeNode lastSelectedNode = (IMESTreeNode) getLastSelectedPathComponent();

            if (lastSelectedNode == null) {
                return;
            }

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Received key click for node" + lastSelectedNode);
            }

            final int modifiers = e.getModifiers();
            // Reported as not single-clicked, with the ActionEvent's modifiers passed on to
            // onNodeSelected.
            onNodeSelected((T) lastSelectedNode, false, modifiers);
        }
    }
}
