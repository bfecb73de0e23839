package com.talvaria.mes.apps.s88equipment.ifc.automation.ui;

import com.jidesoft.swing.JideScrollPane;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.livedata.ifc.LDBrowseResult;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationHelper;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Browser panel for Automation-Integration live data area paths.
 */
public class PathBrowserPanel extends BaseBrowserPanel implements TreeWillExpandListener, TreeSelectionListener {
    private static final long serialVersionUID = 1L;

    /** logger */
    private static final Log LOGGER = LogFactory.getLog(PathBrowserPanel.class);

    /** the name of the AI server which shall be browsed */
    private final String automationIntegrationServerName;

    /** the displayed tree */
    private JTree tree = null;

    /** the currently selected live data area or <code>null</code> (if none is selected) */
    private BrowseResultWrapper selectedLiveDataArea = null;

    /** specifies if browsing was started */
    private boolean browsingStarted = false;

    /**
     * Constructor.
     *
     * @param equipmentEntity the Equipment for which the path shall be browsed
     */
    public PathBrowserPanel(final IMESS88Equipment equipmentEntity) {
        this(S88EquipmentAutomationHelper.getAIServerName(equipmentEntity));
    }

    /**
     * Constructor.
     *
     * @param aiServerName the name of the AI server which shall be browsed
     */
    public PathBrowserPanel(final String aiServerName) {
        super();

        setName("PathBrowserPanel");

        // Add GUI elements.
        automationIntegrationServerName = aiServerName;
        createUI();
    }

    private void createUI() {
        // Create tree.
        final DefaultMutableTreeNode topNode = new DefaultMutableTreeNode();
        tree = new JTree(topNode);
        tree.setName("PathBrowserLiveDataAreaPathTree");
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setCellRenderer(new LiveDataAreaBrowserTreeCellRenderer());

        // Add tree to JScrollPane.
        final JideScrollPane treePane = new JideScrollPane(tree);
        treePane.setName("PathBrowserLiveDataAreaPathTreeView");
        add(treePane, BorderLayout.CENTER);
    }

    /**
     * Starts browsing. Has to be called before the panel can be used.
     *
     * @throws MESRuntimeException if browsing was already started
     *
     * @see #startBrowsing(String)
     */
    public void startBrowsing() {
        this.startBrowsing(null);
    }

    /**
     * Starts browsing to the specified live data area path. Has to be called before the panel can be used.
     *
     * @param initialLiveDataAreaPath the path to the live data area to which shall be browsed or <code>null</code> (if
     *                                no live data area shall be browsed)
     *
     * @throws MESRuntimeException if browsing was already started
     *
     * @see #startBrowsing()
     */
    public void startBrowsing(final String initialLiveDataAreaPath) {
        // Start may happen once per instance. The flag is cleared again only by stopBrowsing, so
        // the pair can repeat on the same panel.
        if (browsingStarted) {
            throw new MESRuntimeException("Browsing already started for this live data area browser panel!");
        }

        // Attach empty top level node to display while connection to the server is
        // being established.
        final DefaultMutableTreeNode topNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
        topNode.removeAllChildren();
        setNodeWithoutBrowseResult(topNode, "RNA://", "RNA://");
        ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(topNode);

        // Manually force painting of tree.
        final RepaintManager rm = RepaintManager.currentManager(this);
        rm.addDirtyRegion(tree, 0, 0, tree.getWidth(), tree.getHeight());
        rm.paintDirtyRegions();

        // Start browsing.
        try (final AutoWaitCursor autoCursor = new AutoWaitCursor(this);
            final AutoTimeMeasurementUtility autoTimer = new AutoTimeMeasurementUtility("Start browsing...", LOGGER, Level.DEBUG);) {
            // All service calls use the server name fixed at construction, with null as the second
            // argument.
            ServiceFactory.getService(IAutomationService.class).startBrowsing(automationIntegrationServerName, null);
        }
        catch (final AutomationException e) {
            this.showErrorDialog(e);
            return;
        }
        // The flag is set only after the server accepted the start, so a failed start never leads
        // to a server stop call from stopBrowsing or destruct. If a later step fails, the flag
        // stays true and destruct still stops the server session.
        browsingStarted = true;

        // Populate browse result for the top level node.
        try {
            populateBrowseResult(topNode);
        }
        catch (final AutomationException e) {
            this.showErrorDialog(e);
            return;
        }

        // Manually force painting of tree.
        rm.addDirtyRegion(tree, 0, 0, tree.getWidth(), tree.getHeight());
        rm.paintDirtyRegions();

        // Add listeners to keep UI and server in sync.
        tree.addTreeWillExpandListener(this);
        tree.addTreeSelectionListener(this);
        tree.addMouseListener(new LiveDataAreaPathTreeMouseListener());

        // Expand tree to show the first level nodes.
        final TreePath topNodePath = new TreePath(topNode);
        tree.expandPath(topNodePath);

        // Navigate to existing live data area path (if provided).
        try {
            navigateTo(initialLiveDataAreaPath);
        }
        catch (final AutomationException e) {
            this.showErrorDialog(e);
            return;
        }
    }

    private void navigateTo(final String liveDataAreaPath) throws AutomationException {
        if (!StringUtils.isBlank(liveDataAreaPath) && StringUtils.startsWith(liveDataAreaPath, "RNA://")) {
            // HINT: Using split("/") can lead to problems if the node name itself would contain slashes.
            navigateTo(liveDataAreaPath.replaceFirst("RNA://", "").split("/"));
        }
    }

    private void navigateTo(final String[] liveDataAreaPath) throws AutomationException {
        if (!ArrayUtils.isEmpty(liveDataAreaPath)) {
            final DefaultMutableTreeNode topNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
            final TreePath topNodePath = new TreePath(topNode);

            // Navigate/expand to last but one path position.
            DefaultMutableTreeNode node = topNode;
            TreePath treePath = topNodePath;
            for (int i = 0; i < liveDataAreaPath.length - 1; i++) {
                node = findChildNode(node, liveDataAreaPath[i]);

                // Stop navigation if child node for the current name in the live data area path was not found.
                if (node == null) {
                    return;
                }

                tree.expandPath(treePath);
                treePath = treePath.pathByAddingChild(node);
            }

            // Select parent node of wanted node.
            tree.setSelectionPath(treePath);
            tree.requestFocus();

            // Expand the last but one node and select the wanted node if it exists.
            node = findChildNode(node, liveDataAreaPath[liveDataAreaPath.length - 1]);
            if (node != null) {
                tree.expandPath(treePath);
                treePath = treePath.pathByAddingChild(node);
                tree.setSelectionPath(treePath);
                tree.requestFocus();
            }
        }
    }

    /**
     * Finds like named child node of the specified parent node.
     *
     * @param parentNode the parent node to check
     * @param name       the name of the child node to find
     *
     * @return the child node or <code>null</code> (if no like named child in the specified parent node was found)
     *
     * @throws AutomationException if an error occurred during browsing
     */
    private DefaultMutableTreeNode findChildNode(final DefaultMutableTreeNode parentNode, final String name) throws AutomationException {
        // Browses the parent on demand, so navigation works for levels the user never expanded.
        if (!((BrowseResultWrapper) parentNode.getUserObject()).isBrowseResultSet(IAutomationService.BROWSE_PATH)) {
            // Browse and populate the child nodes of the parent node.
            populateBrowseResult(parentNode);
        }

        for (final Enumeration<?> treePathEnumerator = parentNode.children(); treePathEnumerator.hasMoreElements();) {
            final DefaultMutableTreeNode child = (DefaultMutableTreeNode) treePathEnumerator.nextElement();
            // Names are compared exactly and case-sensitively, and the first match wins.
            if (((BrowseResultWrapper) child.getUserObject()).getNodeName().equals(name)) {
                return child;
            }
        }

        return null;
    }

    /**
     * Stops browsing. Has to be called if this panel is no longer used.
     *
     * @throws MESRuntimeException if browsing was not started
     */
    public void stopBrowsing() {
        if (!browsingStarted) {
            throw new MESRuntimeException("Browsing not started for this tag browser panel!");
        }

        // Remove listeners to keep UI and server in sync.
        tree.removeTreeWillExpandListener(this);
        tree.removeTreeSelectionListener(this);

        // The flag is cleared before the server call, so a failed stop is only logged and the
        // panel still counts as destructed.
        browsingStarted = false;

        try (final AutoWaitCursor autoCursor = new AutoWaitCursor(this);
            final AutoTimeMeasurementUtility autoTimer = new AutoTimeMeasurementUtility("Stop browsing...", LOGGER, Level.DEBUG);) {
            ServiceFactory.getService(IAutomationService.class).stopBrowsing(automationIntegrationServerName, null);
        }
        catch (AutomationException e) {
            LOGGER.error("Failed to stop browsing", e);
        }
    }

    /**
     * Sets the browse result of the specified node to the specified values.
     *
     * @param node a tree node
     * @param name the name to be displayed for the node
     * @param path the full path of the node
     */
    private void setNodeWithoutBrowseResult(final DefaultMutableTreeNode node, final String name, final String path) {
        node.setUserObject(createEmptyBrowseResult(name, path));
    }

    /**
     * Adds a new node displaying the specified name to the specified parent node. The browse results of the added node
     * are set to the specified values.
     *
     * @param parentNode a tree node
     * @param name       the name to be displayed for the new node
     * @param path       the full path of the new node
     */
    private void addNodeWithoutBrowseResult(final DefaultMutableTreeNode parentNode, final String name, final String path) {
        final BrowseResultWrapper browseResult = createEmptyBrowseResult(name, path);
        parentNode.add(new DefaultMutableTreeNode(browseResult));
    }

    /**
     * Creates an empty browse result.
     *
     * @param name the name to be displayed for the node for which the browse result shall be created
     * @param path the full path of the node for which the browse result shall be created
     *
     * @return the created browse result
     */
    private BrowseResultWrapper createEmptyBrowseResult(final String name, final String path) {
        return createBrowseResult(new LDBrowseResult(0), name, path);
    }

    /**
     * Creates a browse result wrapper from the specified browse result.
     *
     * @param browseResult the browse result
     * @param name         the name to be displayed for the node for which the browse result shall be created
     * @param path         the full path of the node for which the browse result shall be created
     *
     * @return the created browse result
     */
    private BrowseResultWrapper createBrowseResult(final LDBrowseResult browseResult, final String name, final String path) {
        return new BrowseResultWrapper(browseResult, name, path);
    }

    /**
     * Populates the browse result for the specified node.
     *
     * @param node a tree node for which the browse result shall be populated
     *
     * @throws AutomationException if an error occurred during browsing
     */
    private void populateBrowseResult(final DefaultMutableTreeNode node) throws AutomationException {
        final BrowseResultWrapper browseResultWrapper = (BrowseResultWrapper) node.getUserObject();
        // Guards against browsing a node twice, which would add its children a second time.
        if (browseResultWrapper.isBrowseResultSet(IAutomationService.BROWSE_PATH)) {
            LOGGER.warn("Browse path result expected to be empty but is already set for node " + node + ": "
                    + browseResultWrapper);
            return;
        }

        final LDBrowseResult browseResult = browse(IAutomationService.BROWSE_PATH, new String[]{browseResultWrapper.getPath()},
                "Browsing paths of node...");
        populateChildren(node, browseResult);
    }

    private void populateChildren(final DefaultMutableTreeNode node, final LDBrowseResult browseResult) {
        final BrowseResultWrapper browseResultWrapper = (BrowseResultWrapper) node.getUserObject();
        // Replaces the placeholder wrapper with one that keeps the node's name and path but holds
        // the server result, so later BROWSE_PATH checks see that result.
        node.setUserObject(createBrowseResult(browseResult, browseResultWrapper.getNodeName(), browseResultWrapper.getPath()));

        // Add a child node for each tag in the given browse result.
        for (final LDItem leaf : (List<LDItem>) (List) browseResult.getTags()) {
            addNodeWithoutBrowseResult(node, leaf.getLdTagName(), leaf.getTagPath());
        }
    }

    /**
     * Populates the browse result for the specified nodes.
     *
     * @param nodes the list of tree nodes for which the browse result shall be populated
     *
     * @throws AutomationException if an error occurred during browsing
     */
    private void populateBrowseResult(final List<DefaultMutableTreeNode> nodes) throws AutomationException {
        final List<String[]> browsePaths = new ArrayList<String[]>();
        for (final DefaultMutableTreeNode treeNode : nodes) {
            final BrowseResultWrapper browseResultWrapper = (BrowseResultWrapper) treeNode.getUserObject();
            if (browseResultWrapper.isBrowseResultSet(IAutomationService.BROWSE_PATH)) {
                LOGGER.warn("Browse path result expected to be empty but is already set for node " + treeNode + ": "
                        + browseResultWrapper);
                return;
            }

            browsePaths.add(new String[]{browseResultWrapper.getPath()});
        }
        // Results are matched to nodes by position, so the service must return one result per
        // path, in the order of browsePaths.
        List<LDBrowseResult> browseResults = browse(IAutomationService.BROWSE_PATH, browsePaths, "Browsing paths of " + browsePaths.size() + " nodes...");

        // populate sub-tree
        int resultIdx = 0;
        for (final DefaultMutableTreeNode treeNode : nodes) {
            populateChildren(treeNode, browseResults.get(resultIdx++));
        }
    }

    /**
     * Browses the specified browse paths.
     *
     * @param browseOptions the browse options
     * @param browsePaths   the live data area browse paths
     * @param autoProgress  the description logged with the time measurement while the paths are being browsed
     *
     * @return the list of browse results
     *
     * @throws AutomationException if an error occurred during browsing
     */
    private List<LDBrowseResult> browse(final int browseOptions, final List<String[]> browsePaths,
            final String autoProgress) throws AutomationException {
        try (final AutoWaitCursor autoCursor = new AutoWaitCursor(this);
                final AutoTimeMeasurementUtility autoTimer = new AutoTimeMeasurementUtility(autoProgress, LOGGER, Level.DEBUG)) {
            return ServiceFactory.getService(IAutomationService.class).browse(automationIntegrationServerName,
                    null, browsePaths, browseOptions);
        }
    }

    /**
     * Browses the specified browse path.
     *
     * @param browseOption the browse options
     * @param browsePath   the live data area browse path
     * @param autoProgress the description logged with the time measurement while the path is being browsed
     *
     * @return the browse result
     *
     * @throws AutomationException if an error occurred during browsing
     */
    private LDBrowseResult browse(final int browseOption, final String[] browsePath,
            final String autoProgress) throws AutomationException {
        // This overload sets the cursor on the root window itself and resets it in finally, even
        // when the browse throws. It does nothing when the panel is not yet in a window.
        final Window rootComponent = (Window) SwingUtilities.getRoot(this);
        if (rootComponent != null) {
            rootComponent.setCursor(PathBrowserPanel.WAIT_CURSOR);
        }
        try (final AutoTimeMeasurementUtility autoTimer = new AutoTimeMeasurementUtility(autoProgress, LOGGER, Level.DEBUG)) {
            return ServiceFactory.getService(IAutomationService.class).browse(automationIntegrationServerName,
                    null, browsePath, browseOption);
        }
        finally {
            if (rootComponent != null) {
                rootComponent.setCursor(PathBrowserPanel.DEFAULT_CURSOR);
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * Checks if the paths of the children being expanded have to be browsed and if so browses them.
     */
    @Override
    public void treeWillExpand(final TreeExpansionEvent event) throws ExpandVetoException {
        final DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();

        // Determine all children which have to be browsed.
        final List<DefaultMutableTreeNode> toBeBrowsedChildren = new ArrayList<DefaultMutableTreeNode>();
        // Only direct children are browsed, one level ahead of what is shown. A
        // DefaultMutableTreeNode counts as a leaf while it has no children, so this decides
        // whether each child shows an expand handle.
        for (int i = 0; i < parentNode.getChildCount(); i++) {
            final DefaultMutableTreeNode child = (DefaultMutableTreeNode) parentNode.getChildAt(i);
            if (!((BrowseResultWrapper) child.getUserObject()).isBrowseResultSet(IAutomationService.BROWSE_PATH)) {
                toBeBrowsedChildren.add(child);
            }
        }

        // Browse all children of which the paths have not been browsed yet.
        if (!toBeBrowsedChildren.isEmpty()) {
            try {
                populateBrowseResult(toBeBrowsedChildren);
            }
            catch (final AutomationException e) {
                this.showErrorDialog(e);
                return;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void treeWillCollapse(final TreeExpansionEvent event) throws ExpandVetoException {
        // Nothing to do ...
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void valueChanged(final TreeSelectionEvent event) {
        final RepaintManager rm = RepaintManager.currentManager(this);
        // Repaints the tree synchronously so the new selection highlight appears before listeners
        // react to the event below.
        rm.addInvalidComponent(tree);
        rm.paintDirtyRegions();

        // In single selection mode, a removed path means the selection was cleared, so null is
        // published.
        if (event.isAddedPath()) {
            selectedLiveDataArea = (BrowseResultWrapper) ((DefaultMutableTreeNode) event.getPath().getLastPathComponent()).getUserObject();
        }
        else {
            selectedLiveDataArea = null;
        }
        // The old value is always null, so a change event is fired on every selection event,
        // including a cleared selection.
        firePropertyChange("BrowseItemSelected", null, getSelectedLiveDataAreaPath());
    }

    /**
     * {@inheritDoc}
     *
     * Stops browsing.
     */
    @Override
    public void destruct() {
        // Because stopBrowsing clears the flag, repeated destruct calls stop the server only once.
        if (!wasDestructed()) {
            this.stopBrowsing();
        }
    }

    /**
     * {@inheritDoc}
     *
     * Returns <code>true</code> if browsing is not started.
     */
    @Override
    public boolean wasDestructed() {
        return !browsingStarted;
    }

    /**
     * Helper to determine if the specified browse result has already a specific property set.
     *
     * @param browseResult  a browse result
     * @param browseOptions the browse option flags to check
     *
     * @return <code>true</code> if the specified browse result has already a specific property set, <code>false</code>
     * otherwise
     */
    private static boolean isBrowseResultSet(LDBrowseResult browseResult, int browseOptions) {
        // A null result counts as not set. Otherwise any shared bit is enough; for example,
        // options 9 with flag 8 gives 9 & 8 = 8, which is true.
        return browseResult != null && (browseResult.getBrowseOptions() & browseOptions) != 0;
    }

    /**
     * Returns the currently selected live data area or <code>null</code> (if none is selected).
     *
     * @return the currently selected live data area or <code>null</code> (if none is selected)
     */
    public BrowseResultWrapper getSelectedLiveDataArea() {
        return selectedLiveDataArea;
    }

    /**
     * Returns the path of the currently selected live data area or <code>null</code> (if none is selected).
     *
     * @return the path of the currently selected live data area or <code>null</code> (if none is selected)
     */
    public String getSelectedLiveDataAreaPath() {
        return selectedLiveDataArea != null ? selectedLiveDataArea.getPath() : null;
    }

    /**
     * Returns the name of the AI server that is browsed.
     *
     * @return name of the AI server that is browsed.
     */
    public String getAutomationIntegrationServerName() {
        return automationIntegrationServerName;
    }

    @Override
    protected String getErrorMessageId() {
        return "BrowsePathsFailed_ErrorMsg";
    }

    /**
     * Tree cell renderer that does not render any icon.
     */
    private static class LiveDataAreaBrowserTreeCellRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;

        /** constructor */
        public LiveDataAreaBrowserTreeCellRenderer() {
            super();

            // Do not show any icons.
            setClosedIcon(null);
            setOpenIcon(null);
            setLeafIcon(null);
        }
    }

    /**
     * Immutable user object of every tree node. It holds the display name, the full path used for
     * browsing and selection, and the server result, or a placeholder before browsing.
     */
    private static class BrowseResultWrapper {
        private final String nodeName;
        private final String fullPath;
        private final LDBrowseResult browseResult;

        private BrowseResultWrapper(LDBrowseResult browseResult, String nodeName,
                String nodePath) {
            this.browseResult = browseResult;
            this.nodeName = nodeName;
            this.fullPath = nodePath;
        }

        private boolean isBrowseResultSet(int browseOptions) {
            return PathBrowserPanel.isBrowseResultSet(browseResult, browseOptions);
        }

        public String getNodeName() {
            return nodeName;
        }

        public String getPath() {
            return fullPath;
        }

        @Override
        public String toString() {
            // JTree shows this text as the node label, so it must stay the node name and not the
            // path.
            return getNodeName();
        }
    }

    /**
     * Mouse listener confirming the selection when a leaf is double-clicked.
     */
    private class LiveDataAreaPathTreeMouseListener extends MouseAdapter {
        /**
         * {@inheritDoc}
         *
         * Confirms the selection and closes the dialog when a leaf is double-clicked with the first button.
         */
        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
                final TreePath treePath = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
                // Only a double click with the first button on a leaf confirms the choice. Clicks
                // on inner nodes or empty space are ignored.
                if (treePath != null && mouseEvent.getClickCount() == 2) {
                    final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
                    if (treeNode.isLeaf()) {
                        // The confirmation fires before closing, so listeners can still read the
                        // selection from the live panel.
                        PathBrowserPanel.this.firePropertyChange("BrowseItemSelectionConfirmed", false, true);
                        // Close dialog.
                        final JDialog dialog = (JDialog) SwingUtilities.getRoot(PathBrowserPanel.this);
                        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
                    }
                }
            }
        }
    }

}
