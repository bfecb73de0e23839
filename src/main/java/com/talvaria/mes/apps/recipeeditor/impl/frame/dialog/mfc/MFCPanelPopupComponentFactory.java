/*
 * Builds the right-click menu and keyboard shortcuts for an editable material-flow graph panel,
 * and carries out the merge, split, auto-build and reset commands that those entries trigger. The
 * constructor creates the menu actions. It also creates a second, separate set of the same actions
 * and binds it to the graph's input map by accelerator, so the menu's enabled states do not reach
 * the shortcuts. Every command is run through wrap(), which skips it when the structure is
 * read-only and turns failures into dialogs. After a command, the affected elements are usually
 * made the graph's new selection. destruct() unbinds the shortcuts and releases the panel; the
 * factory is not usable after that.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorAbstractAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelBrowser;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCGraphBuilderConfigurator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructureRuntimeException;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionWrapper;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.popup.IPopupComponentFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;

public class MFCPanelPopupComponentFactory implements IPopupComponentFactory,
        IDestructible {

    private static final Log LOGGER = LogFactory.getLog(MFCPanelPopupComponentFactory.class);

    /**
     * Owning panel, used to reach the structure, the graph and the current selection; null after
     * destruct(), which is how wasDestructed() detects that state.
     */
    private MFCPanel mfcPanel;

    private Action cmMergeSelectedAction;

    /**
     * Emptied and refilled with one entry per merge candidate each time a menu is built for
     * exactly one selected node.
     */
    private JMenu cmMergeWithSubMenu;

    private Action cmAutoBuildAction;

    private Action cmMergeWithProductOutputAction;

    private Action cmSplitAction;

    private Action cmResetAction;

    private Action closeTabPageAction;

    /**
     * Action instances bound to the graph's key map. They are kept so that destruct() can remove
     * the same instances again.
     */
    private final List<Action> inputMapActions = new ArrayList<>();

    public MFCPanelPopupComponentFactory(RDEditorInstance theEditor, MFCPanel parent) {
        mfcPanel = parent;

        SFCEditorTabPanelBrowser diagramBrowser = theEditor.getDiagramBrowser();

        cmMergeSelectedAction = createMergeSelectedAction();
        cmAutoBuildAction = createAutoBuildAction();
        cmMergeWithProductOutputAction = createMergeWithProductOutputAction();
        cmSplitAction = createSplitAction();
        cmResetAction = createResetAction();
        cmMergeWithSubMenu = new JMenu(SFCEditorMessages.getMessage("MFCMenuMergeWith_Menu"));

        // The close action is shared by the menu and the key bindings; the graph is stored on it
        // under the "JGraph" key for its own use.
        closeTabPageAction = diagramBrowser.createCloseTabPageAction();
        closeTabPageAction.putValue("JGraph", mfcPanel.getMFCGraph());

        // Fresh instances are created here instead of reusing the menu fields, so enabling or
        // disabling a menu action in createContextMenu leaves these key-bound copies unchanged.
        inputMapActions.add(createMergeSelectedAction());
        inputMapActions.add(createMergeWithProductOutputAction());
        inputMapActions.add(createAutoBuildAction());
        inputMapActions.add(createSplitAction());
        inputMapActions.add(createResetAction());
        inputMapActions.add(closeTabPageAction);

        ActionUtil.addActionsWithAcceleratorToInputAndActionMap(inputMapActions, mfcPanel.getMFCGraph().toJGraph());
    }

    private Action createMergeSelectedAction() {
        return wrap(new SFCEditorAbstractAction("MFCMenuMergeSelected") {

            /**
             * SUID
             */
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent evt) {
                if (!mfcPanel.getMFCStructure().isEditable()) {
                    return;
                }
                mergeSelectedNodes();
            }
        });
    }

    private Action createMergeWithProductOutputAction() {
        return wrap(new SFCEditorAbstractAction("MFCMenuMergeWithProductOutput") {

            /**
             * SUID
             */
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent evt) {
                if (!mfcPanel.getMFCStructure().isEditable()) {
                    return;
                }
                mergeSelectedNodesWithProductOutput();
            }
        });
    }

    private Action createAutoBuildAction() {
        return wrap(new SFCEditorAbstractAction("MFCMenuAutoBuild") {

            /**
             * SUID
             */
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                buildAutomatically();
            }
        });
    }

    private Action createSplitAction() {
        return wrap(new SFCEditorAbstractAction("MFCMenuSplit") {

            /**
             * SUID
             */
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                splitSelectedCells();
            }
        });
    }

    private Action createResetAction() {
        return wrap(new SFCEditorAbstractAction("MFCMenuReset") {

            /**
             * SUID
             */
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                resetMFCStructure();
            }
        });
    }

    /**
     * Every action is guarded here: it does nothing while the structure is read-only. An
     * MFCStructureRuntimeException first selects the elements it names, so the user can see the
     * cause. Its localized text is then shown in an error dialog, or a generic exception dialog is
     * used if it has none. Any other RuntimeException also goes to the exception dialog, so a
     * failed command never escapes into the Swing event thread.
     */
    private Action wrap(Action action) {
        return new ActionWrapper(action) {

            @Override
            public void actionPerformed(ActionEvent evt) {
                if (mfcPanel.getMFCStructure().isEditable()) {
                    try {
                        super.actionPerformed(evt);
                    } catch (MFCStructureRuntimeException e) {
                        if (!e.getCausingMFCElements().isEmpty()) {
                            selectMFCElements(e.getCausingMFCElements());
                        }
                        if (e.hasLocalizedMessage()) {
                            showErrorMessageDialog(e.getLocalizedMessage());
                        } else {
                            SingletonProviderRecipeDesigner.getDialogSupport().exceptionDialog(mfcPanel, null, e);
                        }
                    } catch (RuntimeException e) {
                        SingletonProviderRecipeDesigner.getDialogSupport().exceptionDialog(mfcPanel, null, e);
                    }
                }
            }
        };
    }

    private void mergeSelectedNodes() {
        List selectedMFCNodes = mfcPanel.getSelectedMFCNodes();
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("merge pressed - selected MFC nodes " + selectedMFCNodes);
        }

        mergeMFCNodes(selectedMFCNodes);
    }

    /**
     * A merge needs at least two nodes; with zero or one node nothing happens. On success, the
     * element returned by merge() becomes the single selected cell.
     */
    private void mergeMFCNodes(final List<IMFCNode> nodesToMerge) {
        if (nodesToMerge.size() < 2) {
            return;
        }
        IMFCElement element = mfcPanel.getMFCStructure().merge(nodesToMerge);
        mfcPanel.getMFCGraph().setSelectedCell(element.getGraphCell());
    }

    /**
     * The elements returned by mergeWithProductOutput replace the current selection.
     */
    private void mergeSelectedNodesWithProductOutput() {
        List selectedMFCConfluences = mfcPanel.getSelectedMFCConfluences();
        selectMFCElements(mfcPanel.getMFCStructure().mergeWithProductOutput(selectedMFCConfluences));
    }

    /**
     * The structure is logged before and after the build at info level. The selection is cleared
     * only when buildAutomatically() reports true, because the old selected cells may no longer
     * fit the rebuilt graph.
     */
    private void buildAutomatically() {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("before auto build" + StringConstants.LINE_BREAK + mfcPanel.getMFCStructure());
        }

        boolean buildAutomatically = mfcPanel.getMFCStructure().buildAutomatically();

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("after auto build" + StringConstants.LINE_BREAK + mfcPanel.getMFCStructure());
        }

        if (buildAutomatically) {
            mfcPanel.getMFCGraph().clearSelection();
        }
    }

    /**
     * With more than one selected cell, the selected nodes are split together. The result is a
     * list of collections, flattened so that every produced element ends up selected. With one
     * cell, an edge is split only if its link is a TRANSFER link, and then both single-material
     * nodes of the returned pair are selected. A vertex is split only if it maps to a node. Any
     * other cell, or no cell at all, leaves the graph unchanged.
     */
    private void splitSelectedCells() {
        if (mfcPanel.getMFCGraph().getSelectedCells().size() > 1) {
            List list = mfcPanel.getMFCStructure().split(mfcPanel.getSelectedMFCNodes());
            Collection collection = new ArrayList();
            for (final Collection subCollection : ((List<Collection>) list)) {
                collection.addAll(subCollection);
            }
            selectMFCElements(collection);
        } else {
            ICell singleSelectedCell = (ICell) mfcPanel.getMFCGraph().getSingleSelectedCell();
            if (singleSelectedCell instanceof IEdge) {
                IMFCLink link = mfcPanel.getMFCStructure().getLink((IEdge) singleSelectedCell);
                if (link.getType() == IMFCLink.LinkType.TRANSFER) {
                    Pair pair = mfcPanel.getMFCStructure().splitUpTransferLink(link);
                    selectMFCElements(Arrays.asList((IMFCSingleMaterialNode) pair.getFirst(),
                            (IMFCSingleMaterialNode) pair.getSecond()));
                }
            } else if (singleSelectedCell instanceof IVertex) {
                IMFCNode node = mfcPanel.getMFCStructure().getNode((IVertex) singleSelectedCell);
                if (node != null) {
                    selectMFCElements(mfcPanel.getMFCStructure().split(node));
                }
            }
        }
    }

    /**
     * Maps each element to its graph cell and replaces the whole graph selection with those cells;
     * an empty input clears the selection.
     */
    private void selectMFCElements(final Collection<? extends IMFCElement> elementsToSelect) {
        Collection collection = new ArrayList();
        for (final IMFCElement element : elementsToSelect) {
            collection.add(element.getGraphCell());
        }
        mfcPanel.getMFCGraph().setSelectedCells(collection);
    }

    /**
     * Decides whether the Split menu entry is enabled. It is true if either the single-cell rule
     * or the all-cells rule holds.
     */
    private boolean canSplitSelectedCells() {
        return canSplitSingleSelectedCell() || canSplitAllSelectedCells();
    }

    /**
     * An edge can be split if its link is a TRANSFER link. A vertex can be split if its node is a
     * SWITCH, or if the node's confluence has degree above 1 or is merged with the product output.
     * For example, a confluence with degree 2 is splittable, and one with degree 1 only if it is
     * merged with the product output. A null selection returns false.
     */
    private boolean canSplitSingleSelectedCell() {
        IMFCStructure mfcStructure = mfcPanel.getMFCStructure();
        ICell singleSelectedCell = (ICell) mfcPanel.getMFCGraph().getSingleSelectedCell();
        if (singleSelectedCell == null) {
            return false;
        }

        if (singleSelectedCell instanceof IEdge) {
            IMFCLink link = mfcStructure.getLink((IEdge) singleSelectedCell);
            return link != null && link.getType() == IMFCLink.LinkType.TRANSFER;
        } else if (singleSelectedCell instanceof IVertex) {
            IMFCNode node = mfcStructure.getNode((IVertex) singleSelectedCell);
            if (node != null && node.getType() == IMFCNode.NodeType.SWITCH) {
                return true;
            }
            IMFCConfluence confluence = (node != null) ? mfcStructure.getConfluence(node) : null;
            return (confluence != null) && ((mfcStructure.getDegree(confluence) > 1) || confluence
                    .isMergedWithProductOutput());
        } else {
            return false;
        }
    }

    /**
     * Every selected cell must be a vertex. SWITCH nodes are skipped, and every other vertex must
     * have a confluence merged with the product output. One edge or one unmerged vertex makes the
     * result false. An empty selection is false, but a selection made only of SWITCH nodes gives
     * true.
     */
    private boolean canSplitAllSelectedCells() {
        IMFCStructure mfcStructure = mfcPanel.getMFCStructure();
        List selectedCells = mfcPanel.getMFCGraph().getSelectedCells();
        if (selectedCells.isEmpty()) {
            return false;
        }
        boolean containsMergeWithProductOutput = false;

        for (final Object selectedCell : selectedCells) {
            if (selectedCell instanceof IVertex) {
                IMFCNode node = mfcStructure.getNode((IVertex) selectedCell);
                if (node != null && node.getType() == IMFCNode.NodeType.SWITCH) {
                    continue;
                }
                IMFCConfluence confluence = (node != null) ? mfcStructure.getConfluence(node) : null;
                // Reassigned on each pass rather than accumulated, because the first failing
                // vertex returns at once.
                containsMergeWithProductOutput = (confluence != null && confluence.isMergedWithProductOutput());
                if (!containsMergeWithProductOutput) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * The confirm dialog is filled with the lower-case localized name of the focused file's
     * hierarchy level and structure type, followed by its file name. The structure is reset only
     * if the user confirms.
     */
    private void resetMFCStructure() {
        ISFCEditorDialogs dialogSupport = SingletonProviderRecipeDesigner.getDialogSupport();

        IS88File focusedS88File = SingletonProviderRecipeDesigner.getWorkAreaFocusManager().getFocusedS88File();
        String localizedName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(focusedS88File.getHierarchyLevel(),
                focusedS88File.getStructureType(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);

        if (dialogSupport.confirmDialog(mfcPanel, "ConfirmResetMFC_Msg", new String[]{localizedName,
                focusedS88File.getFileName()})) {
            // The selection is cleared before reset, so no selected cell is left that belongs to
            // an element the reset removes.
            mfcPanel.getMFCGraph().clearSelection();
            mfcPanel.getMFCStructure().reset(false);

            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("after reset" + StringConstants.LINE_BREAK + mfcPanel.getMFCStructure());
            }
        }
    }

    public Component getContextMenuPopupForEmptyContext(JGraph graph) {
        return createContextMenu();
    }

    /**
     * Right-clicking an edge replaces the selection with that edge, because an edge can only be
     * split on its own. Any other cell is added to the existing selection, so a multi-node merge
     * stays possible.
     */
    public Component getContextMenuPopupForCellContext(JGraph graph, Object cell) {
        if (cell instanceof IEdge) {
            graph.setSelectionCell(cell);
        } else {
            graph.getSelectionModel().addSelectionCell(cell);
        }
        return createContextMenu();
    }

    /**
     * Computes the enabled state of every entry from the current selection and the structure's
     * flags, then assembles a new popup on each call. The shared action objects are reused, so
     * their enabled state is overwritten on every call.
     */
    private JPopupMenu createContextMenu() {
        IMFCStructure mfcStructure = mfcPanel.getMFCStructure();
        JPopupMenu menu = new ComponentOrientationAwarePopupMenu();
        List allJMenuItemsInMenu = new ArrayList();
        boolean mergeWithProductOutputEnabled = false;

        List selectedMFCNodes = mfcPanel.getSelectedMFCNodes();
        List mergeableConfluences = new ArrayList();
        // Only a confluence node with exactly one incoming and no outgoing connection counts as
        // mergeable with the product output.
        for (final IMFCNode node : ((List<IMFCNode>) selectedMFCNodes)) {
            if (node.getType() == IMFCNode.NodeType.CONFLUENCE) {
                if (mfcPanel.getMFCStructure().getInDegree(node) == 1 && mfcPanel.getMFCStructure().getOutDegree(node) == 0) {
                    mergeableConfluences.add((IMFCConfluence) node);
                }
            }
        }
        boolean containsMergeableConfluences = !mergeableConfluences.isEmpty();
        // True only when every selected node is a mergeable confluence. For example, 3 selected
        // nodes of which 2 are mergeable gives false; an empty selection gives true here, but that
        // case is rejected later by the isEmpty checks.
        boolean allSelectedConfluencesAreMergeable = (mergeableConfluences.size() == selectedMFCNodes.size());
        boolean containsMergeWithProductOutput = false;
        for (final IMFCConfluence confluence : ((List<IMFCConfluence>) mergeableConfluences)) {
            if (confluence.isMergedWithProductOutput()) {
                containsMergeWithProductOutput = true;
                break;
            }
        }

        // A single selected node gets a "merge with" submenu of concrete candidates. If there are
        // no candidates, a disabled plain merge entry is shown instead, since one node cannot be
        // merged alone.
        if (selectedMFCNodes.size() == 1) {
            refreshMergeCandidatesMenu();
            if (cmMergeWithSubMenu.getMenuComponentCount() > 0) {
                cmMergeWithSubMenu.setEnabled(!containsMergeWithProductOutput);
                menu.add(cmMergeWithSubMenu);

            } else {
                cmMergeSelectedAction.setEnabled(false);
                JMenuItem mergeSelectedItem = menu.add(new JMenuItem(cmMergeSelectedAction));
                allJMenuItemsInMenu.add(mergeSelectedItem);
            }

        } else {
            // With zero or several selected nodes, plain merge is enabled only when merging is
            // allowed, at least one node is selected and none of them is already merged with the
            // product output.
            cmMergeSelectedAction.setEnabled(mfcStructure.isMergingAllowed() && !selectedMFCNodes.isEmpty()
                    && !containsMergeWithProductOutput);
            JMenuItem mergeSelectedItem = menu.add(new JMenuItem(cmMergeSelectedAction));
            allJMenuItemsInMenu.add(mergeSelectedItem);
        }
        // Merge with product output requires an editable structure that allows merging, a
        // non-empty selection, all selected nodes being mergeable confluences, and none of them
        // already merged.
        if (mfcStructure.isEditable() && mfcStructure.isMergingAllowed() && !selectedMFCNodes.isEmpty()) {
            if (containsMergeableConfluences && allSelectedConfluencesAreMergeable && !containsMergeWithProductOutput) {
                mergeWithProductOutputEnabled = true;
            }
        } else {
            mergeWithProductOutputEnabled = false;
        }
        cmMergeWithProductOutputAction.setEnabled(mergeWithProductOutputEnabled);

        JMenuItem mergeWithProductOutputItem = menu.add(new JMenuItem(cmMergeWithProductOutputAction));
        allJMenuItemsInMenu.add(mergeWithProductOutputItem);
        JMenuItem autoBuildItem = menu.add(new JMenuItem(cmAutoBuildAction));
        allJMenuItemsInMenu.add(autoBuildItem);
        JMenuItem splitSelectedItem = menu.add(new JMenuItem(cmSplitAction));
        allJMenuItemsInMenu.add(splitSelectedItem);
        JMenuItem resetItem = menu.add(new JMenuItem(cmResetAction));
        allJMenuItemsInMenu.add(resetItem);
        menu.addSeparator();
        // The close-tab item is not added to allJMenuItemsInMenu, so it stays usable when the
        // structure is read-only.
        menu.add(new JMenuItem(closeTabPageAction));

        // setting the enabled state of the menu items
        if (mfcStructure.isEditable()) {
            // The boolean returned by buildAutomatically(true) sets the Auto Build entry's enabled
            // state.
            boolean autoBuild = mfcStructure.buildAutomatically(true);
            cmAutoBuildAction.setEnabled(autoBuild);

            cmSplitAction.setEnabled(canSplitSelectedCells());

            // Reset is offered only when the structure contains merges.
            cmResetAction.setEnabled(mfcStructure.containsMerges());
        } else {
            // In a read-only structure every collected item is disabled. The merge-with submenu
            // and the close-tab item are not in this list.
            for (final JMenuItem menuItem : (List<JMenuItem>) allJMenuItemsInMenu) {
                menuItem.setEnabled(false);
            }
        }

        return menu;
    }

    /**
     * The submenu is always emptied first, so a selection that is not exactly one node leaves it
     * with zero items. The caller relies on that count.
     */
    private void refreshMergeCandidatesMenu() {
        cmMergeWithSubMenu.removeAll();

        List selectedMFCNodes = mfcPanel.getSelectedMFCNodes();
        if (selectedMFCNodes.size() != 1) {
            return;
        }
        final IMFCStructure mfcStructure = mfcPanel.getMFCStructure();
        final IMFCNode selectedMFCNode = (IMFCNode) selectedMFCNodes.get(0);
        List list = new ArrayList(mfcStructure.getMergeCandidates(selectedMFCNode));
        // Candidates are ordered by the position of their graph vertices, top-down and then left
        // to right, so the menu order follows the drawing.
        Collections.sort(list, new Comparator<IMFCNode>() {
            private final Comparator vertexComparator = new GraphSortUtil.TopDownLeftToRightComparator(
                    mfcStructure.getMFCGraphModel());

            public int compare(IMFCNode node1, IMFCNode node2) {
                IVertex graphVertex = node1.getGraphVertex();
                IVertex graphVertex1 = node2.getGraphVertex();
                return vertexComparator.compare(graphVertex, graphVertex1);
            }
        });

        for (final IMFCNode candidate : ((List<IMFCNode>) list)) {
            String menuItemTextForMergeCandidate = getMenuItemTextForMergeCandidate(candidate);
            // Each candidate gets its own wrapped action, which merges the selected node with that
            // candidate through mergeMFCNodes. The editable check and error dialogs therefore
            // apply here too.
            Action action = wrap(new AbstractAction(menuItemTextForMergeCandidate) {

                /**
                 * SUID
                 */
                private static final long serialVersionUID = 1L;

                public void actionPerformed(ActionEvent e) {
                    mergeMFCNodes(Arrays.asList(selectedMFCNode, candidate));
                }
            });
            JMenuItem item = new JMenuItem(action);
            // Hovering over an entry highlights its candidate in the graph as selected, and
            // leaving the entry sets it back to the plain highlighted mode, so the user can see
            // which node an entry means.
            item.addMouseListener(new MouseAdapter() {
                /**
                 * {@inheritDoc}
                 */
                @Override
                public void mouseEntered(MouseEvent e) {
                    mfcPanel.highlightMFCNodes(Collections.singletonList(candidate),
                            MFCGraphBuilderConfigurator.HighlightMode.HIGHLIGHTED_SELECTED);
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void mouseExited(MouseEvent e) {
                    mfcPanel.highlightMFCNodes(Collections.singletonList(candidate),
                            MFCGraphBuilderConfigurator.HighlightMode.HIGHLIGHTED);
                }
            });
            cmMergeWithSubMenu.add(item);
        }
    }

    /**
     * The label is built from the tooltip text of each parameter that the graph builder marks as
     * relevant for the candidate. The texts are joined by the UI list helper, which is passed the
     * value 2.
     */
    private String getMenuItemTextForMergeCandidate(IMFCNode candidate) {
        List parametersRelevantForToolTip = MFCGraphBuilderConfigurator.getParametersRelevantForToolTip(candidate,
                mfcPanel.getMFCStructure().getGraphBuilder());
        final List list = new ArrayList();
        for (final IMaterialParameter parameter : ((List<IMaterialParameter>) parametersRelevantForToolTip)) {
            list.add(MFCGraphBuilderConfigurator.getToolTipTextForParameter(parameter));
        }
        return StringUtilsEx.buildCommaSeparatedListForUI(list, 2);
    }

    /**
     * Public entry point of the popup factory interface; the graph argument is ignored and the
     * panel is always used as the dialog parent.
     */
    public final void showErrorMessageDialog(JGraph graph, String errorMessage) {
        showErrorMessageDialog(errorMessage);
    }

    private void showErrorMessageDialog(String errorMessage) {
        SingletonProviderRecipeDesigner.getDialogSupport().errorDialogWithLocalizedMessage(mfcPanel, errorMessage);
    }

    /**
     * Does nothing on a second call. The key bindings are removed first, because the graph can
     * only be reached through mfcPanel, which is set to null right after. The submenu is emptied
     * so its items and their listeners on candidates are dropped.
     */
    public void destruct() {
        if (!wasDestructed()) {
            ActionUtil.removeActionsWithAcceleratorFromInputAndActionMap(inputMapActions, mfcPanel.getMFCGraph()
                    .toJGraph());
            inputMapActions.clear();
            this.mfcPanel = null;
            this.cmMergeSelectedAction = null;
            this.cmMergeWithSubMenu.removeAll();
            this.cmMergeWithSubMenu = null;
            this.cmAutoBuildAction = null;
            this.cmSplitAction = null;
            this.cmResetAction = null;
        }
    }

    public boolean wasDestructed() {
        return mfcPanel == null;
    }
}
