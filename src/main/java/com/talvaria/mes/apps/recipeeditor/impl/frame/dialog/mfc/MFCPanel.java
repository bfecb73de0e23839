/*
 * Shows a recipe's MFC structure in two linked views: a read-only graph on the left and a table on
 * the right, inside a proportional split pane. The constructor builds the graph view over the
 * structure's complete graph model, registers the popup factory, the listeners and the viewport,
 * then builds and fills the table. Graph selection changes are copied into the table, selecting a
 * single node highlights the nodes it could be merged with, and a double click opens a parameter
 * dialog. A recipe structure change listener recolours the background when the edit mode changes
 * and refits the zoom when the MFC changes. destruct() detaches everything and nulls mfcStructure,
 * which marks the panel as destructed, so most methods must not be called after it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCAllParametersDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorDiagramPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelManager;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCGraphBuilderConfigurator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCGraphBuilderConfigurator.HighlightMode;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.RecipeStructureModifier;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.AttributeMapUtils;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.ViewportOnInfiniteScreen;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.jgraph.JGraph;
import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;

/**
 * SE_BAD_FIELD_STORE flags non-serializable values stored in fields of a serializable class; this
 * Swing panel stores graph, table and listener objects of that kind.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class MFCPanel
extends SFCEditorTabPanel
implements IHelpURLProvider {

    private static final long                         serialVersionUID                   = 1L;

    /**
     * Scale passed to fitModelToViewPort, both when the zoom is requested directly and after every
     * MFC structure change reported to the listener.
     */
    static final double DEFAULT_MFC_SCALE = 0.75;

    // The recipe structure that contains this mfc structure
    private IS88File file;

    // The MFC structure that is shown in both the graph pane and the table
    private IMFCStructure                             mfcStructure;

    /**
     * Wraps the JGraph that carries the selection, mouse and highlight listeners registered in the
     * constructor; it is set to null by destruct.
     */
    private IGraphBase         mfcGraph;

    private MFCTable                                  mfcTable;

    /**
     * Kept as a field so destruct can detach it from the graph and then destruct it.
     */
    private MFCPanelPopupComponentFactory             popupComponentFactory;

    /**
     * Share of the split pane given to the first (graph) pane: 0.6 of the width goes to the graph
     * and the remaining 0.4 to the table.
     */
    private static final double SPLIT_PANE_RELATIVESIZE_FIRSTPANE = 0.6d;

    /**
     * Base help link ids; getStructureTypeSpecificHelpURL appends a suffix that depends on the
     * structure type before resolving the URL.
     */
    private static final String GENERAL_HELP_MESSAGE_ID = "MFCData";
    private static final String GRAPH_HELP_MESSAGE_ID = "MFCGraph";

    /**
     * Creates a panel showing the MFC of the given file as graph and as table.
     *
     * @param file
     * @param theEditor
     */
    public MFCPanel(final IS88File file, final RDEditorInstance theEditor) {
        // BorderLayout so that the split pane, added at CENTER, fills the whole panel.
        super(new BorderLayout());

        // Remember the file to be shown
        this.file = file;

        // The same model is later handed to the table and to addRecipeStructureChangeListener, so
        // all three work on one recipe structure.
        final IRecipeStructureModel model = file.getRecipeStructureModel();
        this.mfcStructure = model.getMFCStructure();

        // Initialize MFC graph
        mfcGraph = ObjectFactory.getInstance().createObject(IGraphBase.class);
        JGraph graph = mfcGraph.toJGraph();
        IGraphView view = ObjectFactory.getInstance().createObject(IGraphView.class);
        // In read-only mode the graph cannot be edited directly by the user.
        view.setEditMode(IGraphView.GraphEditMode.READ_ONLY);

        // Assign MFCModel to view
        view.toGraphLayoutCache().setModel(mfcStructure.getCompleteGraphModel());

        // Optimize rendering. If every possible attribute is set locally to a cell or edge, the graph layout cache
        // doesn't have to search parent cells or the model for corresponding attributes and the rendering performance
        // improves.
        view.toGraphLayoutCache().setAllAttributesLocal(true);
        // The layout cache is attached only after its model and local-attribute setting are
        // configured, so the graph renders the complete MFC graph model from the start.
        graph.setGraphLayoutCache(view.toGraphLayoutCache());
        graph.setPortsVisible(false);

        // Activate displaying of tooltips
        ToolTipManager.sharedInstance().registerComponent(graph);

        // Activate popup menus
        popupComponentFactory = new MFCPanelPopupComponentFactory(theEditor, this);
        // The factory receives this panel, which lets its menus read the panel's selection helpers
        // such as getSelectedMFCNodes.
        mfcGraph.setPopupComponentFactory(popupComponentFactory);

        // First of two selection listeners on the graph; it recomputes merge-candidate
        // highlighting after every selection change.
        graphMergeableNodesHighlighter = new MergeableNodesHighlighter();
        graph.addGraphSelectionListener(graphMergeableNodesHighlighter);

        // Set white as background color
        graph.setBackground(Color.white);

        // Red is used for both the highlight and the locked-handle colour of selected cells.
        graph.setHighlightColor(Color.RED);
        graph.setLockedHandleColor(Color.RED);

        // Initialize view port on graph
        final ViewportOnInfiniteScreen viewScreen = new MFCViewportOnInfiniteScreen(file.getStructureType());
        // The viewport's structure type decides which help link the graph area reports.
        viewScreen.setView(graph);

        // Initialize MFC table
        mfcTable = new MFCTable(model);
        // The table refreshes itself on MFC changes from this panel and mirrors its own selection
        // back into the graph; refreshData below then does the initial fill.
        mfcTable.refreshTableOnMFCChanges(this);
        mfcTable.synchronizeTableWithMFCPanel(this, theEditor);

        // Initial fill of MFC table model
        mfcTable.refreshData();

        // Initialize split pane to show both graph and table components
        JideSplitPane splitPane = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        // Order matters: the viewport is added first, so the single proportion set below applies
        // to the graph.
        splitPane.add(viewScreen, JideBoxLayout.FLEXIBLE);
        splitPane.add(new JScrollPane(mfcTable), JideBoxLayout.FLEXIBLE);
        splitPane.setDragResizable(true);
        splitPane.setShowGripper(true);
        splitPane.setOneTouchExpandable(true);
        splitPane.setContinuousLayout(true);
        splitPane.setDoubleBuffered(true);
        splitPane.setProportionalLayout(true);
        // One proportion for two panes, so the graph gets 0.6 and the table takes the rest.
        splitPane.setProportions(new double[] { SPLIT_PANE_RELATIVESIZE_FIRSTPANE });

        // Add split pane to MFCPanel
        this.add(splitPane, BorderLayout.CENTER);

        // Synchronize table selection with graph selection
        graphSelectionListener = new MFCGraphSelectionListener(mfcTable);
        // Kept in a field so setSynchronizeTableSelectionOnGraphSelectionChanges can toggle it and
        // destruct can remove it.
        graph.addGraphSelectionListener(graphSelectionListener);

        // Double clicks on graph cells open the parameter dialog for the clicked element.
        graphMouseListener = new MFCGraphMouseListener(this, theEditor);
        graph.addMouseListener(graphMouseListener);

        // Must run after mfcStructure is set, because the colour depends on the structure type and
        // on whether the MFC is editable.
        updateGraphBackgroundColor();
        // Registered last; the listener is stored in a field so destruct can unregister it from
        // the model.
        addRecipeStructureChangeListener(model);
    }

    @Override
    public final JGraph getGraph() {
        return mfcGraph.toJGraph();
    }

    @Override
    public String getTitle() {
        return SFCEditorMessages.getMessage("MFCPanel_Title");
    }

    /**
     * Fits the whole model into the visible viewport at DEFAULT_MFC_SCALE; the change listener
     * also calls it after each MFC structure change.
     */
    public final void zoomGraphToFitScreen() {
        mfcGraph.fitModelToViewPort(DEFAULT_MFC_SCALE, 10);
    }

    @Override
    public IRecipeStructureModel getRecipeStructureModel() {
        // Returns null instead of failing once destruct has cleared mfcStructure.
        return mfcStructure != null ? this.mfcStructure.getRecipeStructureModel() : null;
    }

    IMFCStructure getMFCStructure() {
        return this.mfcStructure;
    }

    IGraphBase getMFCGraph() {
        return mfcGraph;
    }

    /**
     * All or nothing: a node list is returned only if every selected cell is a vertex that maps to
     * a node. For example, two nodes plus one edge selected gives an empty list, and an empty
     * selection also gives an empty list.
     */
    protected List<IMFCNode> getSelectedMFCNodes() {
        List<IMFCNode> result = new ArrayList<IMFCNode>();
        for (Object cell : mfcGraph.toJGraph().getSelectionCells()) {
            if (cell instanceof IVertex) {
                IMFCNode node = mfcStructure.getNode((IVertex) cell);
                if (node != null) {
                    result.add(node);
                } else {
                    return Collections.emptyList();
                }
            } else {
                return Collections.emptyList();
            }
        }
        return result;
    }

    /**
     * Unlike getSelectedMFCNodes, cells that do not match are skipped rather than emptying the
     * result, so a mixed selection still yields its confluence nodes.
     */
    protected List<IMFCConfluence> getSelectedMFCConfluences() {
        List<IMFCConfluence> result = new ArrayList<IMFCConfluence>();
        for (Object cell : mfcGraph.toJGraph().getSelectionCells()) {
            if (cell instanceof IVertex) {
                IMFCNode node = mfcStructure.getNode((IVertex) cell);
                if (node instanceof IMFCConfluence) {
                    result.add((IMFCConfluence) node);
                }
            }
        }
        return result;
    }

    /**
     * Each selected edge is mapped to its link through the structure; selected vertices are
     * ignored.
     */
    protected List<IMFCLink> getSelectedMFCLinks() {
        List<IMFCLink> result = new ArrayList<IMFCLink>();
        for (Object cell : mfcGraph.toJGraph().getSelectionCells()) {
            if (cell instanceof IEdge) {
                result.add(mfcStructure.getLink((IEdge) cell));
            }
        }
        return result;
    }

    /**
     * The flag is inverted for the listener: passing true makes graph selection changes update the
     * table again. Does nothing once destruct has cleared the listener.
     */
    void setSynchronizeTableSelectionOnGraphSelectionChanges(boolean shouldSynchronizeTableSelection) {
        if (graphSelectionListener != null) {
            graphSelectionListener.setIgnoreSelectionChanges(!shouldSynchronizeTableSelection);
        }
    }

    @Override
    public SFCEditorTabPanelManager.TabPanelSubType getPaneType() {
        return SFCEditorTabPanelManager.TabPanelSubType.MFC;
    }

    @Override
    public IS88File getFile() {
        return file;
    }

    @Override
    public String getHelpURL() {
        return getStructureTypeSpecificHelpURL(this, GENERAL_HELP_MESSAGE_ID, file.getStructureType());
    }

    /**
     * Called with {@link #GENERAL_HELP_MESSAGE_ID} if a help for general information is needed,
     * or {@link #GRAPH_HELP_MESSAGE_ID} if a help for a mouse gesture on the graph pane is needed.
     * The strategy in different RecipeStructureTypes is specified with
     * {@link SFCEditorDiagramPane#appendStructureTypeSpecificHelpLinkIdSuffix(StringBuilder, RecipeStructureType)}
     *
     * @param component on which the help topic should be invoked
     * @param helpLinkIdBase the help link id base for the looked-for help topic
     * @param structureType type of the recipe structure
     */
    static String getStructureTypeSpecificHelpURL(Component component, String helpLinkIdBase, RecipeStructureType structureType) {
        // The help key is the base id followed by a structure-type-specific suffix, resolved for
        // the perspective of the given component.
        StringBuilder mfcTableKeyBuilder = new StringBuilder(helpLinkIdBase);
        SFCEditorDiagramPane.appendStructureTypeSpecificHelpLinkIdSuffix(mfcTableKeyBuilder, structureType);
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(component, mfcTableKeyBuilder.toString());
    }

    @Override
    public void destruct() {
        // Makes destruct idempotent: a second call finds mfcStructure null and does nothing.
        if (!wasDestructed()) {
            // Must come before mfcStructure is nulled, because the model is only reachable through
            // it.
            mfcStructure.getRecipeStructureModel().removeRecipeStructureChangeListener(recipeStructureChangeListener);

            mfcTable.destruct();
            mfcStructure = null;
            mfcTable = null;
            mfcGraph.setPopupComponentFactory(null);

            // Both selection listeners and the mouse listener are removed from the same JGraph
            // that the constructor registered them on.
            mfcGraph.toJGraph().removeGraphSelectionListener(graphMergeableNodesHighlighter);
            mfcGraph.toJGraph().removeGraphSelectionListener(graphSelectionListener);
            mfcGraph.toJGraph().removeMouseListener(graphMouseListener);

            graphMergeableNodesHighlighter = null;
            graphSelectionListener = null;
            graphMouseListener = null;

            // The factory is destructed only after the graph no longer references it.
            popupComponentFactory.destruct();
            popupComponentFactory = null;
            mfcGraph = null;
        }
    }

    /**
     * A null mfcStructure is the single marker for the destructed state.
     */
    public boolean wasDestructed() {
        return mfcStructure == null;
    }

    /**
     * For a node, every parameter the structure associates with it is shown. For a link, its
     * source and target parameters are collected in a set, so they appear once if both are the
     * same. For any other element no dialog is opened.
     */
    public void showParameterPanelForMFCElement(final IMFCElement affectedMfcElement, final RDEditorInstance editorInstance) {
        final Collection<IMaterialParameter> allParameters;
        if (affectedMfcElement instanceof IMFCNode) {
            final IMFCNode mfcNode = (IMFCNode) affectedMfcElement;
            allParameters = mfcStructure.getAllParameters(mfcNode);
        } else if (affectedMfcElement instanceof IMFCLink) {
            final IMFCLink mfcLink = (IMFCLink) affectedMfcElement;
            final IMaterialParameter sourceParameter = mfcLink.getSourceParameter();
            final IMaterialParameter targetParameter = mfcLink.getTargetParameter();
            allParameters = new HashSet<IMaterialParameter>(Arrays.asList(sourceParameter, targetParameter));
        } else {
            // The affectedElement is neither a MFCNode nor a MFCLink. Because nothing can be displayed, just return
            return;
        }
        // The dialog is opened for the procedure element of the recipe structure that owns this
        // MFC, with only the collected parameters.
        SFCAllParametersDialogs.showParameterTableDialog(
                RecipeStructureModifier.getProcedureElementOfRecipeStructure(mfcStructure.getRecipeStructureModel()),
                allParameters, editorInstance);
    }

    private static class MFCGraphMouseListener extends MouseAdapter {

        private final MFCPanel mfcPanel;

        private final RDEditorInstance editor;

        public MFCGraphMouseListener(final MFCPanel theMfcPanel, final RDEditorInstance theEditor) {
            mfcPanel = theMfcPanel;
            editor = theEditor;
        }

        @Override
        public void mouseClicked(final MouseEvent event) {
            // Reacts only to double clicks that no other listener has already consumed.
            if (event.getClickCount() == 2) {
                if (!event.isConsumed()) {
                    final IGraphBase mfcGraph = mfcPanel.getMFCGraph();
                    // Looks up the selectable cell under the pointer; clicks on empty space do
                    // nothing.
                    final ICell cell = mfcGraph.getSelectableCellAt(ICell.class, event.getPoint());
                    if (cell != null) {
                        // Consume the event
                        event.consume();

                        final JGraph graph = mfcGraph.toJGraph();
                        // The cell is added to the existing selection rather than replacing it,
                        // and this fires both graph selection listeners.
                        if (!graph.isCellSelected(cell)) {
                            graph.addSelectionCell(cell);
                        }

                        // The graph builder maps the cell back to its MFC element, which
                        // showParameterPanelForMFCElement then handles by type.
                        final IMFCElement selectedMFCElement = mfcPanel.getMFCStructure().getGraphBuilder().getElement(cell);
                        mfcPanel.showParameterPanelForMFCElement(selectedMFCElement, editor);
                    }
                }
            }
        }

    }

    /**
     * Copies the graph selection into the table rows whenever the graph selection changes, unless
     * it is switched off.
     */
    private static class MFCGraphSelectionListener
    implements GraphSelectionListener {

        private final MFCTable mfcTable;

        // Is true if selection changes on the graph should not be synced with selection of the table.
        private boolean ignoreSelectionChanges = false;

        public MFCGraphSelectionListener(final MFCTable table) {
            this.mfcTable = table;
        }

        public void setIgnoreSelectionChanges(boolean shouldIgnoreSelectionChanges) {
            ignoreSelectionChanges = shouldIgnoreSelectionChanges;
        }

        @Override
        public void valueChanged(final GraphSelectionEvent graphSelectionEvent) {
            // If selection changes are to be ignored, do nothing.
            if (ignoreSelectionChanges)
                return;
            // Table-to-graph syncing is switched off while the table is updated, so the row
            // changes below do not loop back into the graph selection; finally turns it back on
            // even if an exception is thrown.
            try {
                mfcTable.setSynchronizeGraphSelectionOnTableSelectionChanges(false);

                // Synchronize table selection with graph selection
                JGraph source = (JGraph) graphSelectionEvent.getSource();
                Object[] selectionCells = source.getSelectionCells();

                // First, clear table selection
                mfcTable.clearSelection();

                // Then, select entries matching the objects in graph selection
                for (Object cell : selectionCells) {
                    if (cell instanceof ICell) {
                        ICell iCell = (ICell) cell;
                        IMFCElement mfcElement = mfcTable.getMFCStructure().getElement(iCell);
                        // Elements that have no table row come back as -1 and are skipped.
                        int tableRowIndex = mfcTable.getRowIndexOfCorrespondingEntry(mfcElement);
                        if (tableRowIndex != -1) {
                            // Select row at index "tableRowIndex" in joint table
                            mfcTable.addRowSelectionInterval(tableRowIndex, tableRowIndex);
                        }
                    }
                }
            } finally {
                mfcTable.setSynchronizeGraphSelectionOnTableSelectionChanges(true);
            }

            // Scrolls the table so the newly selected rows are visible, after syncing has been
            // turned back on.
            mfcTable.ensureSelectionVisible();
        }
    }

    /**
     * Listens for selection changes on the child graph and highlights nodes that could be merged with the selected node (if only one single node is selected).
     */
    private class MergeableNodesHighlighter
    implements GraphSelectionListener {

        @SuppressWarnings("synthetic-access")
        @Override
        public void valueChanged(final GraphSelectionEvent e) {
            // The update is deferred to a later turn of the event dispatch thread, after the
            // current selection event has been processed.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    updateHighlightedNodes();
                }
            });
        }

        @SuppressWarnings("synthetic-access")
        private void updateHighlightedNodes() {
            // Every node is reset first, so highlights left from a previous selection are always
            // cleared.
            unhighlightAllMFCNodes();
            final List<IMFCNode> selectedMFCNodes = getSelectedMFCNodes();
            // Only exactly one selected node triggers highlighting; getSelectedMFCNodes returns an
            // empty list for mixed selections, so those highlight nothing.
            if (selectedMFCNodes.size() == 1) {
                final IMFCNode selectedNode = selectedMFCNodes.get(0);
                final Collection<? extends IMFCNode> mergableNodes = getMFCStructure().getMergeCandidates(selectedNode);
                highlightMFCNodes(mergableNodes, HighlightMode.HIGHLIGHTED);
            }
        }
    }

    private MergeableNodesHighlighter graphMergeableNodesHighlighter = null;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    void highlightMFCNodes(final Collection<? extends IMFCNode> nodesToHighlight, final HighlightMode mode) {
        // Collects per-vertex attribute changes and applies them in a single layout cache edit.
        // Vertices whose node is not in nodesToHighlight get no entry and keep their current look.
        final Map<IVertex, Map<Object, Object>> vertexToAttributesMap = new Hashtable<IVertex, Map<Object, Object>>();
        final Color textColor = MFCGraphBuilderConfigurator.getTextColorForMFCNode(mode);
        // Iterates the vertices of the MFC graph model and maps each one back to its node.
        final List<IVertex> vertices = (List<IVertex>) GraphUtil.getVertices(mfcStructure.getMFCGraphModel());
        for (final IVertex vertex : vertices) {
            final IMFCNode node = mfcStructure.getNode(vertex);
            if ((node != null) && nodesToHighlight.contains(node)) {
                // This node should be highlighted
                final Icon icon = MFCGraphBuilderConfigurator.getIconForMFCNode(node.getType(), node.getSubType(), mode);
                // The icon and text colour both depend on the mode, so the same method serves
                // highlighting and resetting.
                final Map<String, Object> changedAttributes = AttributeMapUtils.createAttributeMap("icon", icon);
                AttributeMapUtils.putValue(changedAttributes, "foregroundColor", textColor);
                // Widens the typed map to the raw attribute map type that the layout cache edit
                // expects.
                vertexToAttributesMap.put(vertex, (Map<Object, Object>) (Map<?, ?>) changedAttributes);
            }
        }
        mfcGraph.toJGraph().getGraphLayoutCache().edit(vertexToAttributesMap);
    }

    void unhighlightAllMFCNodes() {
        // Resets every node of the structure to NORMAL mode.
        highlightMFCNodes(mfcStructure.getNodes(), HighlightMode.NORMAL);
    }

    private IRecipeStructureChangeListener recipeStructureChangeListener = null;

    private MFCGraphSelectionListener graphSelectionListener = null;

    private MFCGraphMouseListener graphMouseListener = null;

    private void updateGraphBackgroundColor() {
        // Two flags select one of four UIManager background colours: building block or not,
        // combined with read-only or editable.
        final boolean isBuildingBlock = (getRecipeStructureModel().getStructureType() == RecipeStructureType.BUILDING_BLOCK);
        final boolean isReadOnly = !mfcStructure.isEditable();
        final Color color;
        if (isBuildingBlock) {
            if (isReadOnly) {
                color = UIManager.getColor("RA.MESEditorTabbedPane.customBB.readOnly.graphBackground");
            } else {
                color = UIManager.getColor("RA.SFCEditorTabbedPane.customBB.graphBackground");
            }
        } else {
            if (isReadOnly) {
                color = UIManager.getColor("RA.MESEditorTabbedPane.standardMR.readOnly.graphBackground");
            } else {
                color = UIManager.getColor("RA.SFCEditorTabbedPane.standardMR.graphBackground");
            }
        }
        getGraph().setBackground(color);
    }

    private void addRecipeStructureChangeListener(final IRecipeStructureModel recipeStructureModel) {
        recipeStructureChangeListener = new AbstractRecipeStructureChangeListener() {
            @Override
            @SuppressWarnings("synthetic-access")
            public void structurePropertyChanged(final IRecipeStructureModel recipeStructureModel, final PropertyChangeEvent event) {
                // Only edit mode changes matter here, because they change whether mfcStructure is
                // editable and so which background colour is used.
                if ("editMode".equals(event.getPropertyName())) {
                    updateGraphBackgroundColor();
                }
            }

            @Override
            @SuppressWarnings("synthetic-access")
            public void mfcStructureChanged(final IMFCStructureChangeEvent event) {
                // Every MFC structure change refits the graph to the viewport.
                zoomGraphToFitScreen();
            }
        };
        recipeStructureModel.addRecipeStructureChangeListener(recipeStructureChangeListener);
    }

    /**
     * Viewport for the graph pane that reports the graph-specific help id, so help requested on
     * the graph area differs from the panel's general help.
     */
    private static class MFCViewportOnInfiniteScreen
    extends ViewportOnInfiniteScreen
    implements IHelpURLProvider {

        private static final long serialVersionUID = 1L;

        private final RecipeStructureType structureType;

        public MFCViewportOnInfiniteScreen(final RecipeStructureType recipeStructureType) {
            this.structureType = recipeStructureType;
        }

        @Override
        public String getHelpURL() {
            return getStructureTypeSpecificHelpURL(this, MFCPanel.GRAPH_HELP_MESSAGE_ID, this.structureType);
        }

    };

}
