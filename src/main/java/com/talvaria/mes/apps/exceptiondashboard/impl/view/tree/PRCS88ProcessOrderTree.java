/*
 * Shows the process-order hierarchy as a tree whose nodes can be marked, selected and asked to
 * open reports. Construction binds SPACE and ENTER to node selection and F5 to the given refresh
 * action, and adds a repaint-on-focus-loss listener and a tree selection listener; destruct
 * removes each of these. setMarkedNode selects a node from code and lowers userTriggered around
 * that selection, so listeners notified from onNodeSelected or onNodeDeselected can tell
 * programmatic changes from user ones. The cell renderer reads isMarkedNode to highlight the
 * marked row.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.talvaria.mes.clientfw.docking.ifc.ui.tree.MESAbstractTree;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

@SuppressFBWarnings(value = { "SE_BAD_FIELD_STORE" }, justification = "Check only makes sense for serialization packages")
class PRCS88ProcessOrderTree extends MESAbstractTree<PRCS88ProcssOrderTreeModel, IS88RuntimeObjectNode> {

    private static final long serialVersionUID = 1L;

    private IS88RuntimeObjectNode markedNode;

    // Copy-on-write lets a listener remove itself during notification without disturbing the loop
    // in onNodeSelected; addIfAbsent means a listener added twice is notified once.
    private final CopyOnWriteArrayList<IRuntimeObjectTreeSelectionListener> selectionListeners = new CopyOnWriteArrayList<IRuntimeObjectTreeSelectionListener>();

    private FocusAdapter                               repaintFocusListener;
    private TreeSelectionListener treeSelectionListener;


    /**
     * Indicates whether a selection was user-triggered (in which case the corresponding business logic must be
     * executed), or triggered by non-user events.
     */
    private boolean userTriggered = true;

    PRCS88ProcessOrderTree(final Action refreshAction) {
        // The cast gives the null model argument a definite type for the superclass constructor.
        super((PRCS88ProcssOrderTreeModel) null, new PRCS88ProcessOrderTreeCellRenderer());
        initUI(refreshAction);
        setEnabled(true);
    }

    private final void initUI(Action refreshAction) {
        configureActions(refreshAction);
        repaintFocusListener = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent pFE) {
                // Invalidating and repainting after focus loss makes the rows redraw once the tree
                // no longer has focus.
                invalidate();
                repaint();
            }
        };

        addFocusListener(repaintFocusListener);

        // Kept in a field so destruct can remove this same instance.
        treeSelectionListener = new MESTreeSelectionListener();

        this.addTreeSelectionListener(treeSelectionListener);
    }
    private void configureActions(Action refreshAction) {
        Action selectNodeAction = new MESAbstractTree.MESTreeSelectNodeAction();

        configureTreeNodeActions(selectNodeAction, refreshAction);
    }
    private void configureTreeNodeActions(Action selectNodeAction, Action refreshAction) {

        // Get the action mappings of the tree
        final ActionMap actionMap = this.getActionMap();
        // WHEN_FOCUSED bindings fire only while the tree itself has keyboard focus.
        final InputMap inputMap = this.getInputMap(WHEN_FOCUSED);

        configureActionSelectTreeNode(selectNodeAction, actionMap, inputMap);

        configureRefreshAction(refreshAction, actionMap, inputMap);
    }
    private void configureActionSelectTreeNode(Action selectNodeAction, ActionMap treeActionMap, InputMap treeInputMap) {
        final KeyStroke spaceKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
        final KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Both keys share one action-map key, so a single put or remove changes both bindings;
        // passing null removes them, which destruct relies on.
        if (selectNodeAction != null) {
            treeInputMap.put(spaceKeyStroke, "SELECT_TREE_NODE");
            treeInputMap.put(enterKeyStroke, "SELECT_TREE_NODE");

            treeActionMap.put("SELECT_TREE_NODE", selectNodeAction);
        } else {
            treeInputMap.remove(spaceKeyStroke);
            treeInputMap.remove(enterKeyStroke);

            treeActionMap.remove("SELECT_TREE_NODE");
        }
    }
    private void configureRefreshAction(Action refreshAction, ActionMap treeActionMap, InputMap treeInputMap) {
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);

        // F5 runs the refresh action only while the tree has focus; a null action removes the
        // binding.
        if (refreshAction != null) {
            treeInputMap.put(keyStroke, "REFRESH_TREE");
            treeActionMap.put("REFRESH_TREE", refreshAction);
        } else {
            treeInputMap.remove(keyStroke);
            treeActionMap.remove("REFRESH_TREE");
        }
    }

    void addSelectionListener(IRuntimeObjectTreeSelectionListener listener) {
        selectionListeners.addIfAbsent(listener);
    }

    void removeSelectionListener(IRuntimeObjectTreeSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    void setMarkedNode(IS88RuntimeObjectNode node) {
        // The renderer highlights whichever node isMarkedNode reports, so the old node's row must
        // be repainted or it would keep its highlight.
        if (markedNode != null) {
            // invalidate previous node - make sure it is repainted!
            final Rectangle pathBounds = getPathBounds(new TreePath(getModel().getPathToRoot(markedNode)));
            // getPathBounds returns null when the path is not visible, for example under a
            // collapsed parent, and then there is nothing to repaint.
            if(pathBounds!=null) {
                repaint(pathBounds);
            }
        }

        markedNode = node;

        if (markedNode != null) {
            TreePath path = new TreePath(getModel().getPathToRoot(node));
            // The flag is false only while this selection change runs, so listeners reached from
            // onNodeSelected during it receive false; this depends on JTree delivering selection
            // events synchronously, as its default selection model does.
            userTriggered = false;
            setSelectionPath(path);
            userTriggered = true;
            // Expands the ancestors as needed and scrolls so the newly marked node is in view.
            scrollPathToVisible(path);
        } else {
            // A null node clears the mark and the whole selection, and this too is reported as not
            // user-triggered.
            userTriggered = false;
            clearSelection();
            userTriggered = true;
        }
    }

    boolean isMarkedNode(IS88RuntimeObjectNode node) {
        // Objects.equals makes a null mark match a null node and otherwise uses the node's equals.
        return Objects.equals(markedNode, node);
    }

    @Override
    protected void onNodeSelected(IS88RuntimeObjectNode theSelectedNode, boolean singleClick, int modifiers) {
        // Every listener is told first, with the userTriggered value current at that moment.
        for (IRuntimeObjectTreeSelectionListener listener : selectionListeners) {
            listener.nodeSelected(theSelectedNode, singleClick, modifiers, userTriggered);
        }

        // A report opens only when singleClick is false and the node has one; the CTRL bit of the
        // modifiers is passed on to showReport.
        if (!singleClick && theSelectedNode.hasReport()) {
            boolean ctrlClick = ((modifiers & ActionEvent.CTRL_MASK) != 0);
            theSelectedNode.showReport(ctrlClick);
        }
    }

    @Override
    protected void onNodeDeselected(IS88RuntimeObjectNode theSelectedNode, int modifiers) {
        for (IRuntimeObjectTreeSelectionListener listener : selectionListeners) {
            listener.nodeDeselected(theSelectedNode, modifiers, userTriggered);
        }
    }

    /**
     * Helper-function used to find out which IS88RuntimeObjectNode the given IS88ExceptionRecordContext is
     * wrapped in. <strong>Note:</strong> The returned value will, in most cases, be of type
     * IS88RuntimeEntityNode. The only case in which this is not true is when the given
     * exceptionRecordContext is an IS88Recipe.
     *
     * @param exceptionRecordContext the IS88ExceptionRecordContext (recipes, batches and runtime recipe entitites
     *                                     implement this interface) to find the IS88RuntimeObjectNode that wraps the context.
     * @return the IS88RuntimeObjectNode that wraps the exceptionRecordContext, or null if not found.
     */
    IS88RuntimeEntityNode findRuntimeRecipeEntityNode(IS88ExceptionRecordContext exceptionRecordContext) {
        // Delegates to the model's depth-first search; a node that is not found comes back as
        // null, which passes the cast.
        return (IS88RuntimeEntityNode) this.getModel().findRuntimeObjectNode(exceptionRecordContext);
    }

    @Override
    public void destruct()    {
        if ( !wasDestructed() ) {
            // Listeners and fields are released only on the first call; the key bindings are
            // removed last by passing null actions, which also drops the tree's reference to the
            // refresh action.
            super.destruct();
            selectionListeners.clear();
            markedNode = null;

            removeFocusListener(repaintFocusListener);
            repaintFocusListener = null;

            removeTreeSelectionListener(treeSelectionListener);
            treeSelectionListener = null;
            configureTreeNodeActions(null, null);
        }
    }

}
