/*
 * Lets a user pick a live data tag from an automation integration server. A tree on the left shows
 * the browse paths under the panel's live data area, and a list on the right shows the tags of the
 * selected tree node, sorted alphabetically. startBrowsing opens a browse session on
 * IAutomationService, fills the root node and can navigate to a dotted tag path; stopBrowsing, or
 * destruct, closes it again, and calling either one twice in a row throws a MESRuntimeException.
 * Each tree node holds a BrowseResultWrapper whose LDBrowseResult gathers child counts, child
 * names and tags as they are fetched lazily, on expansion and selection, following the static
 * browse mode. Tag selection and double-click confirmation are reported to the outside as property
 * change events.
 */
package com.talvaria.mes.apps.s88equipment.ifc.automation.ui;

import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.livedata.ifc.LDBrowseResult;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationHelper;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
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

public class TagBrowserPanel extends BaseBrowserPanel implements TreeWillExpandListener, TreeSelectionListener, ListSelectionListener
{
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(TagBrowserPanel.class);

	/**
	 * Orders tags by their live data tag name; mergeBrowseResults uses it, so every tag list
	 * stored in a node is already sorted before the list shows it.
	 */
	private static final Comparator<LDItem> TAG_ITEM_COMPARATOR = new AlphabeticalTagItemComparator();

	/**
	 * Passed to every IAutomationService call together with liveDataAreaPath, so the session
	 * opened and the session closed are the same one.
	 */
	private final String automationIntegrationServerName;
	/**
	 * Also becomes the display name of the root node, whose own path is the empty array, so all
	 * node paths are relative to this area.
	 */
	private final String liveDataAreaPath;
	/**
	 * Only stored and handed out through getDataType; nothing in this panel filters by it.
	 */
	private final Long dataType;

	private JTree tree = null;
	private JList<TagItemWrapper> list = null;

	/**
	 * Set only by the list selection listener, and null while no tag is selected;
	 * getSelectedTagPath reads it.
	 */
	private TagItemWrapper selectedTag = null;
	/**
	 * Guards the start/stop alternation and doubles as the "not destructed" state reported by
	 * wasDestructed.
	 */
	private boolean browsingStarted = false;
	/**
	 * Shared by all panels because it is static, and it also drives TagBrowserTreeNode.isLeaf; no
	 * shown code assigns it after this initial value, so the child-count strategy is the one in
	 * effect.
	 */
	private static BrowseMode browseMode = BrowseMode.QUERY_CHILD_COUNT_CHILDREN_AND_TAGS_SEPRARATELY;

	/**
	 * Derives the server name and the live data area path from the equipment through
	 * S88EquipmentAutomationHelper.
	 */
	public TagBrowserPanel(final IMESS88Equipment equipmentEntity, final Long type)
	{
		this(S88EquipmentAutomationHelper.getAIServerName(equipmentEntity), S88EquipmentAutomationHelper.getLDAreaPath(equipmentEntity), type);
	}

	/**
	 * Only builds the components; no service call happens until startBrowsing.
	 */
	public TagBrowserPanel(final String aiServerName, final String ldAreaPath, final Long type)
	{
		super();
		setName("TagBrowserPanel");

		this.automationIntegrationServerName = aiServerName;
		this.liveDataAreaPath = ldAreaPath;
		this.dataType = type;

		createUI();
	}

	private void createUI()
	{
		// The root has no user object until startBrowsing, which is why willHaveChildren tolerates
		// a null one.
		final TagBrowserTreeNode rootNode = new TagBrowserTreeNode();
		this.tree = new JTree(rootNode);
		this.tree.setName("TagBrowserTagPathTree");
		this.tree.setShowsRootHandles(true);
		this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		this.tree.setCellRenderer(new TagBrowserTreeCellRenderer());

		this.list = new JList<>();
		this.list.setName("TagBrowserTagList");
		this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.list.setCellRenderer(new TagBrowserListCellRenderer());
		this.list.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		// Handles clicks in the empty area below the cells and double-click confirmation; see
		// TagListMouseListener.
		this.list.addMouseListener(new TagListMouseListener());

		final JideScrollPane treeScrollPane = new JideScrollPane(this.tree);
		treeScrollPane.setName("TagBrowserTagPathTreeView");

		final JideScrollPane listScrollPane = new JideScrollPane(this.list);
		listScrollPane.setName("TagBrowserTagListView");

		final JideSplitPane split = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
		split.setName("TagBrowserSplitPane");
		split.setDragResizable(true);
		split.setShowGripper(true);
		split.setOneTouchExpandable(false);
		split.setContinuousLayout(true);
		split.setDoubleBuffered(true);
		split.addPane(treeScrollPane);
		split.addPane(listScrollPane);

		// Gives the tree pane 60 percent of the width and the tag list the rest, and keeps that
		// ratio on resize because of the proportional layout.
		double[] proportions = { 0.6 };
		split.setProportionalLayout(true);
		split.setProportions(proportions);

		add(split, BorderLayout.CENTER);
	}

	public void startBrowsing()
	{
		startBrowsing(null);
	}

	/**
	 * Precondition: not already started. If the service fails to start browsing, the flag stays
	 * false, so the call may be repeated later.
	 */
	public void startBrowsing(final String initialTagPath)
	{
		if (this.browsingStarted)
		{
			throw new MESRuntimeException("Browsing already started for this tag browser panel!");
		}

		final DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) this.tree.getModel().getRoot();

		// Resets the root to an empty browse result for the area path with an empty path array,
		// dropping any nodes from an earlier session.
		rootNode.removeAllChildren();
		setNodeWithoutBrowseResult(rootNode, this.liveDataAreaPath, new String[0]);
		((DefaultTreeModel) this.tree.getModel()).nodeStructureChanged(rootNode);

		// Paints the reset tree at once, so the old content is gone before the blocking service
		// call below.
		final RepaintManager repaintManager = RepaintManager.currentManager(this);
		repaintManager.addDirtyRegion(this.tree, 0, 0, this.tree.getWidth(), this.tree.getHeight());
		repaintManager.paintDirtyRegions();

		try (final AutoWaitCursor cursor = new AutoWaitCursor(this);
				final AutoTimeMeasurementUtility timeMeasurement = new AutoTimeMeasurementUtility("Start browsing...", LOGGER, Level.DEBUG))
		{
			ServiceFactory.getService(IAutomationService.class).startBrowsing(this.automationIntegrationServerName, this.liveDataAreaPath);
		}
		catch (final AutomationException e)
		{
			showErrorDialog(e);
			return;
		}

		// Set before the tree is populated, so that a populate failure still leaves a session that
		// stopBrowsing or destruct will close.
		this.browsingStarted = true;

		try
		{
			// The child-count strategy only asks for the root's count here; the root's child nodes
			// are created when the root is expanded below.
			if (browseMode == BrowseMode.QUERY_CHILD_COUNT_CHILDREN_AND_TAGS_SEPRARATELY)
			{
				populateBrowseResultChildCount(rootNode);
			}
			else if (browseMode == BrowseMode.QUERY_CHILDREN_AND_TAGS_SEPARATELY)
			{
				populateBrowseResultChildren(rootNode);
			}
			else if (browseMode == BrowseMode.QUERY_ALL_AT_ONCE)
			{
				populateBrowseResult(rootNode);
			}
		}
		catch (final AutomationException e)
		{
			showErrorDialog(e);
			return;
		}

		repaintManager.addDirtyRegion(this.tree, 0, 0, this.tree.getWidth(), this.tree.getHeight());
		repaintManager.paintDirtyRegions();

		// Listeners are added only after the root is populated, so expanding the root below
		// already triggers treeWillExpand, and the selection made by navigateTo fills the tag
		// list.
		this.tree.addTreeWillExpandListener(this);
		this.tree.addTreeSelectionListener(this);
		this.list.addListSelectionListener(this);

		TreePath rootPath = new TreePath(rootNode);
		this.tree.expandPath(rootPath);

		try
		{
			navigateTo(initialTagPath);
		}
		catch (final AutomationException e)
		{
			showErrorDialog(e);
			return;
		}
	}

	/**
	 * A blank or null path does nothing; otherwise the path is split on dots, e.g. "A.B.T" becomes
	 * ["A","B","T"].
	 */
	private void navigateTo(final String tagPath) throws AutomationException
	{
		if (StringUtils.isBlank(tagPath))
		{
			// do nothing
			return;
		}

		navigateTo(tagPath.split("\\."));
	}

	/**
	 * Walks every element but the last through the tree, loading children as needed, and gives up
	 * silently on the first name that has no node. Then it selects the reached node, which fills
	 * the tag list through valueChanged, and treats the last element as a tag first and as a child
	 * node second. For ["A","B","T"] it selects node B and then picks tag T; for ["T"] the loop is
	 * skipped, the root is selected and T is searched among the root's tags.
	 */
	private void navigateTo(final String[] tagPath) throws AutomationException
	{
		if (ArrayUtils.isEmpty(tagPath))
		{
			// do nothing
			return;
		}

		final DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) this.tree.getModel().getRoot();

		final TreePath rootPath = new TreePath(rootNode);

		DefaultMutableTreeNode actualParentNode = rootNode;
		TreePath parentPath = rootPath;
		for (int counter = 0; counter < tagPath.length - 1; counter++)
		{
			final String childNodeName = tagPath[counter];
			final DefaultMutableTreeNode childNode = findChildNode(actualParentNode, childNodeName);
			if (childNode == null)
			{
				// do not navigate to provided path
				return;
			}

			this.tree.expandPath(parentPath);
			parentPath = parentPath.pathByAddingChild(childNode);
			actualParentNode = childNode;
		}

		this.tree.setSelectionPath(parentPath);
		this.tree.requestFocus();

		// the last path element is either a tag in the list or a child node in the tree
		final String childNodeName = tagPath[tagPath.length - 1];
		// Depends on the tree selection just made having filled the list synchronously through the
		// selection listener.
		final TagItemWrapper tagItem = findListItem(childNodeName);
		if (tagItem != null)
		{
			this.list.setSelectedValue(tagItem, true);
			this.list.requestFocus();
		}
		else
		{
			final DefaultMutableTreeNode childNode = findChildNode(actualParentNode, childNodeName);
			if (childNode != null)
			{
				this.tree.expandPath(parentPath);
				TreePath childPath = parentPath.pathByAddingChild(childNode);
				this.tree.setSelectionPath(childPath);
				this.tree.requestFocus();
			}
		}

	}

	/**
	 * Loads the parent's children first when they are missing, using the all-at-once request in
	 * that mode and a children-only request otherwise, then compares node names exactly and
	 * returns the first match, or null.
	 */
	private DefaultMutableTreeNode findChildNode(final DefaultMutableTreeNode parentNode, final String childNodeName) throws AutomationException
	{
		final BrowseResultWrapper parentNodeBrowseResult = (BrowseResultWrapper) parentNode.getUserObject();
		if (!parentNodeBrowseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN))
		{
			if (browseMode == BrowseMode.QUERY_ALL_AT_ONCE)
			{
				populateBrowseResult(parentNode);
			}
			else
			{
				populateBrowseResultChildren(parentNode);
			}
		}

		final Enumeration<?> children = parentNode.children();
		while (children.hasMoreElements())
		{
			final DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) children.nextElement();
			final BrowseResultWrapper childNodeBrowseResult = (BrowseResultWrapper) childNode.getUserObject();
			if (childNodeBrowseResult.getNodeName().equals(childNodeName))
			{
				return childNode;
			}

		}
		return null;
	}

	/**
	 * A linear search of the current list model by exact tag name. It returns the model's own
	 * instance, which matters because TagItemWrapper does not override equals and setSelectedValue
	 * therefore needs the identical object.
	 */
	private TagItemWrapper findListItem(final String tagName)
	{
		final ListModel<TagItemWrapper> listModel = this.list.getModel();
		for (int counter = 0; counter < listModel.getSize(); counter++)
		{
			final TagItemWrapper tag = listModel.getElementAt(counter);
			if (tag.getTagName().equals(tagName))
			{
				return tag;
			}
		}
		return null;
	}

	/**
	 * Precondition: browsing started. The listeners are removed and the flag is cleared before the
	 * service call, so a failure there is only logged and the panel still counts as destructed.
	 */
	public void stopBrowsing()
	{
		if (!this.browsingStarted)
		{
			throw new MESRuntimeException("Browsing not started for this tag browser panel!");
		}

		this.tree.removeTreeWillExpandListener(this);
		this.tree.removeTreeSelectionListener(this);
		this.list.removeListSelectionListener(this);

		this.browsingStarted = false;

		try (final AutoWaitCursor cursor = new AutoWaitCursor(this);
				final AutoTimeMeasurementUtility timeMeasurement = new AutoTimeMeasurementUtility("Stop browsing...", LOGGER, Level.DEBUG))
		{
			ServiceFactory.getService(IAutomationService.class).stopBrowsing(this.automationIntegrationServerName, this.liveDataAreaPath);
		}
		catch (final AutomationException e)
		{
			LOGGER.error("Failed to stop browsing", e);
			return;
		}
	}

	/**
	 * Replaces the user object of an existing node; used for the root, which keeps its node
	 * instance across sessions.
	 */
	private void setNodeWithoutBrowseResult(final DefaultMutableTreeNode parentNode, final String nodeName, final String[] parentPath)
	{
		final BrowseResultWrapper browseResult = createEmptyBrowseResult(nodeName, parentPath);
		parentNode.setUserObject(browseResult);
	}

	/**
	 * Appends a new TagBrowserTreeNode whose browse result is still to be filled by later merges.
	 */
	private void addNodeWithoutBrowseResult(final DefaultMutableTreeNode parentNode, final String nodeName, final String[] parentPath)
	{
		final BrowseResultWrapper browseResult = createEmptyBrowseResult(nodeName, parentPath);
		final TagBrowserTreeNode childNode = new TagBrowserTreeNode(browseResult);

		parentNode.add(childNode);
	}

	private BrowseResultWrapper createEmptyBrowseResult(final String nodeName, final String[] parentPath)
	{
		final LDBrowseResult emptyBrowseResult = new LDBrowseResult(0);
		final BrowseResultWrapper browseResult = createBrowseResult(emptyBrowseResult, nodeName, parentPath);
		return browseResult;
	}

	private BrowseResultWrapper createBrowseResult(final LDBrowseResult browseResult, final String nodeName, final String[] parentPath)
	{
		final BrowseResultWrapper wrapper = new BrowseResultWrapper(browseResult, nodeName, parentPath);
		return wrapper;
	}

	/**
	 * Fetches only the child count of this node and merges it, without creating child nodes; it is
	 * skipped with a warning if children or a count are already known.
	 */
	private void populateBrowseResultChildCount(final DefaultMutableTreeNode node) throws AutomationException
	{
		final BrowseResultWrapper browseResult = (BrowseResultWrapper) node.getUserObject();
		if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN))
		{
			LOGGER.warn("Browse children result expected to be empty but is already set for node " + node + ": " + browseResult);
			return;
		}

		if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILD_COUNT))
		{
			LOGGER.warn("Browse child count result expected to be empty but is already set for node " + node + ": " + browseResult);
			return;
		}

		final LDBrowseResult newBrowseResult = browse(IAutomationService.BROWSE_CHILD_COUNT, browseResult.getPath(), "Browsing child count of node...");
		mergeBrowseResults(browseResult.getBrowseResult(), newBrowseResult);
	}

	/**
	 * Fetches the child names of this node and turns them into child nodes; skipped with a warning
	 * if children are already known, because a second run would duplicate the nodes.
	 */
	private void populateBrowseResultChildren(final DefaultMutableTreeNode node) throws AutomationException
	{
		final BrowseResultWrapper browseResult = (BrowseResultWrapper) node.getUserObject();
		if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN))
		{
			LOGGER.warn("Browse children result expected to be empty but is already set for node " + node + ": " + browseResult);
			return;
		}

		final LDBrowseResult newBrowseResult = browse(IAutomationService.BROWSE_CHILDREN, browseResult.getPath(), "Browsing children of node...");
		populateChildren(node, newBrowseResult);
	}

	/**
	 * Fetches tags and child names together in one request, merges both and creates the child
	 * nodes; skipped if either is already known.
	 */
	private void populateBrowseResult(final DefaultMutableTreeNode node) throws AutomationException
	{
		final BrowseResultWrapper browseResult = (BrowseResultWrapper) node.getUserObject();
		if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN))
		{
			LOGGER.warn("Browse children result expected to be empty but is already set for node " + node + ": " + browseResult);
			return;
		}

		if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_TAGS))
		{
			LOGGER.warn("Browse tags result expected to be empty but is already set for node " + node + ": " + browseResult);
			return;
		}

		final int browseOptions = IAutomationService.BROWSE_TAGS | IAutomationService.BROWSE_CHILDREN;
		final LDBrowseResult newBrowseResult = browse(browseOptions, browseResult.getPath(), "Browsing children and tags of node...");
		populateChildren(node, newBrowseResult);
	}

	/**
	 * Adds one tree node per child path. Each child's path is the parent's path plus the child
	 * name, e.g. parent ["A","B"] and child "C" give ["A","B","C"]. Callers must check
	 * BROWSE_CHILDREN first, because a second call appends the children again.
	 */
	private void populateChildren(final DefaultMutableTreeNode node, final LDBrowseResult newBrowseResult)
	{
		final BrowseResultWrapper parentBrowseResult = (BrowseResultWrapper) node.getUserObject();
		final LDBrowseResult existingBrowseResult = parentBrowseResult.getBrowseResult();
		// After the merge, existingBrowseResult holds the sorted child names, so the nodes are
		// added in alphabetical order.
		mergeBrowseResults(existingBrowseResult, newBrowseResult);

		for (final String childName : existingBrowseResult.getChildPaths())
		{
			final int pathLength = parentBrowseResult.getPath().length + 1;

			final String[] childPath = new String[pathLength];

			System.arraycopy(parentBrowseResult.getPath(), 0, childPath, 0, parentBrowseResult.getPath().length);
			childPath[pathLength - 1] = childName;

			addNodeWithoutBrowseResult(node, childName, childPath);
		}
	}

	/**
	 * Batches the child-count requests for all given nodes into one service call. If any node
	 * already has a count, the whole batch is dropped with a warning and no node is updated.
	 * Results are matched to nodes by position, so the service must return them in the order of
	 * the paths.
	 */
	private void populateBrowseResultChildCounts(final List<DefaultMutableTreeNode> nodes) throws AutomationException
	{
		final List<String[]> browsePaths = new ArrayList<>();

		for (DefaultMutableTreeNode node : nodes)
		{
			final BrowseResultWrapper browseResult = (BrowseResultWrapper) node.getUserObject();
			if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILD_COUNT))
			{
				LOGGER.warn("Browse child count result expected to be empty but is already set for node " + node + ": " + browseResult);
				return;
			}
			browsePaths.add(browseResult.getPath());
		}

		final List<LDBrowseResult> newBrowseResults = browse(IAutomationService.BROWSE_CHILD_COUNT, browsePaths, "Browsing child counts of " + browsePaths.size()
				+ " nodes...");

		int index = 0;
		for (DefaultMutableTreeNode node : nodes)
		{
			final BrowseResultWrapper browseResult = (BrowseResultWrapper) node.getUserObject();
			mergeBrowseResults(browseResult.getBrowseResult(), newBrowseResults.get(index));
			index++;
		}
	}

	/**
	 * Batch version of populateBrowseResultChildren: one service call for all nodes, results
	 * matched by position, and the whole batch dropped if any node already has children.
	 */
	private void populateBrowseResultChildren(final List<DefaultMutableTreeNode> nodes) throws AutomationException
	{
		final List<String[]> browsePaths = new ArrayList<>();

		for (DefaultMutableTreeNode node : nodes)
		{
			final BrowseResultWrapper browseResult = (BrowseResultWrapper) node.getUserObject();
			if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN))
			{
				LOGGER.warn("Browse children result expected to be empty but is already set for node " + node + ": " + browseResult);
				return;
			}
			browsePaths.add(browseResult.getPath());
		}

		final List<LDBrowseResult> newBrowseResults = browse(IAutomationService.BROWSE_CHILDREN, browsePaths, "Browsing children of " + browsePaths.size()
				+ " nodes...");

		int index = 0;
		for (DefaultMutableTreeNode node : nodes)
		{
			populateChildren(node, newBrowseResults.get(index));
			index++;
		}
	}

	/**
	 * Batch version of populateBrowseResult: one call fetching tags and children for all nodes,
	 * abandoned entirely if any node already has either.
	 */
	private void populateBrowseResults(final List<DefaultMutableTreeNode> nodes) throws AutomationException
	{
		final List<String[]> browsePaths = new ArrayList<>();

		for (DefaultMutableTreeNode node : nodes)
		{
			final BrowseResultWrapper browseResult = (BrowseResultWrapper) node.getUserObject();
			if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN))
			{
				LOGGER.warn("Browse children result expected to be empty but is already set for node " + node + ": " + browseResult);
				return;
			}

			if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_TAGS))
			{
				LOGGER.warn("Browse tags result expected to be empty but is already set for node " + node + ": " + browseResult);
				return;
			}
			browsePaths.add(browseResult.getPath());
		}

		final int browseOptions = IAutomationService.BROWSE_TAGS | IAutomationService.BROWSE_CHILDREN;
		final List<LDBrowseResult> newBrowseResults = browse(browseOptions, browsePaths, "Browsing children and tags of " + browsePaths.size() + " nodes...");

		int index = 0;
		for (DefaultMutableTreeNode node : nodes)
		{
			populateChildren(node, newBrowseResults.get(index));
			index++;
		}
	}

	/**
	 * Loads the tags of one node into its cached result, so selecting the same node again needs no
	 * further service call.
	 */
	private void populateBrowseResultTags(final DefaultMutableTreeNode node) throws AutomationException
	{
		final BrowseResultWrapper browseResult = (BrowseResultWrapper) node.getUserObject();
		if (browseResult.isBrowseResultSet(IAutomationService.BROWSE_TAGS))
		{
			LOGGER.warn("Tag browse result expected to be empty but is already set for node " + node + ": " + browseResult);
			return;
		}

		final LDBrowseResult newBrowseResult = browse(IAutomationService.BROWSE_TAGS, browseResult.getPath(),
				"Browsing tags of node '" + Arrays.toString(browseResult.getPath()) + "'...");
		mergeBrowseResults(browseResult.getBrowseResult(), newBrowseResult);
	}

	/**
	 * Shows the wait cursor on this panel through AutoWaitCursor for the length of one batched
	 * service call, and logs its duration at debug level.
	 */
	private List<LDBrowseResult> browse(final int browseOptions, final List<String[]> paths, final String timeMeasurementMessage) throws AutomationException
	{
		try (final AutoWaitCursor cursor = new AutoWaitCursor(this);
				final AutoTimeMeasurementUtility timeMeasurement = new AutoTimeMeasurementUtility(timeMeasurementMessage, LOGGER, Level.DEBUG))
		{
			return ServiceFactory.getService(IAutomationService.class).browse(this.automationIntegrationServerName, this.liveDataAreaPath, paths, browseOptions);
		}
	}

	/**
	 * Sets the wait cursor on the root window directly, and the finally block restores the default
	 * cursor even when the service throws.
	 */
	private LDBrowseResult browse(final int browseOptions, final String[] path, final String timeMeasurementMessage) throws AutomationException
	{
		final Window window = (Window) SwingUtilities.getRoot(this);
		if (window != null)
		{
			window.setCursor(WAIT_CURSOR);
		}
		try (final AutoTimeMeasurementUtility timeMeasurement = new AutoTimeMeasurementUtility(timeMeasurementMessage, LOGGER, Level.DEBUG))
		{
			return ServiceFactory.getService(IAutomationService.class).browse(this.automationIntegrationServerName, this.liveDataAreaPath, path, browseOptions);
		}
		finally
		{
			if (window != null)
			{
				window.setCursor(DEFAULT_CURSOR);
			}
		}
	}

	/**
	 * Copies each kind of data the incoming result carries (tags, child names, child count) into
	 * the existing result and ORs its bit into the existing options, leaving the kinds it does not
	 * carry untouched. Data already present is overwritten after a warning. For example, an
	 * existing result holding only a child count that receives child names ends with both bits
	 * set. The lists are copied before sorting, so the incoming result is not reordered.
	 */
	private void mergeBrowseResults(final LDBrowseResult existingBrowseResult, final LDBrowseResult browseResultToAdd)
	{
		if (isBrowseResultSet(browseResultToAdd, IAutomationService.BROWSE_TAGS))
		{
			if (isBrowseResultSet(existingBrowseResult, IAutomationService.BROWSE_TAGS))
			{
				LOGGER.warn("Tags already set in existing browse result " + existingBrowseResult + " when adding new browse result " + browseResultToAdd);
			}

			final List<LDItem> tags = new ArrayList<>(browseResultToAdd.getTags());
			Collections.sort(tags, TAG_ITEM_COMPARATOR);

			existingBrowseResult.setBrowseOptions(existingBrowseResult.getBrowseOptions() | IAutomationService.BROWSE_TAGS);
			existingBrowseResult.setTags(tags);
		}

		if (isBrowseResultSet(browseResultToAdd, IAutomationService.BROWSE_CHILDREN))
		{
			if (isBrowseResultSet(existingBrowseResult, IAutomationService.BROWSE_CHILDREN))
			{
				LOGGER.warn("Children already set in existing browse result " + existingBrowseResult + " when adding new browse result " + browseResultToAdd);
			}

			final List<String> children = new ArrayList<>(browseResultToAdd.getChildPaths());
			StringUtilsEx.sortAlphabetical(children);

			existingBrowseResult.setBrowseOptions(existingBrowseResult.getBrowseOptions() | IAutomationService.BROWSE_CHILDREN);
			existingBrowseResult.setChildPaths(children);
		}

		if (isBrowseResultSet(browseResultToAdd, IAutomationService.BROWSE_CHILD_COUNT))
		{
			if (isBrowseResultSet(existingBrowseResult, IAutomationService.BROWSE_CHILD_COUNT))
			{
				LOGGER.warn("Children count already set in existing browse result " + existingBrowseResult + " when adding new browse result "
						+ browseResultToAdd);
			}

			final int childCount = browseResultToAdd.getChildCount();

			existingBrowseResult.setBrowseOptions(existingBrowseResult.getBrowseOptions() | IAutomationService.BROWSE_CHILD_COUNT);
			existingBrowseResult.setChildCount(childCount);
		}

	}

	/**
	 * First makes sure the expanded node has its own child nodes, which only the child-count
	 * strategy creates at this point. Then it fetches, in one batch, the data of the node's
	 * children that the active mode needs one level ahead: child counts, child names, or names and
	 * tags. Failures show a dialog but never veto, so the node still expands.
	 */
	@Override
	public void treeWillExpand(final TreeExpansionEvent event) throws ExpandVetoException
	{
		final DefaultMutableTreeNode expandedNode = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
		final BrowseResultWrapper browseResult = (BrowseResultWrapper) expandedNode.getUserObject();
		if (browseMode == BrowseMode.QUERY_CHILD_COUNT_CHILDREN_AND_TAGS_SEPRARATELY)
		{
			if (!browseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN))
			{
				try
				{
					populateBrowseResultChildren(expandedNode);
				}
				catch (final AutomationException exception)
				{
					showErrorDialog(exception);
					return;
				}
			}
		}

		List<DefaultMutableTreeNode> missingBrowseResultNodes = new ArrayList<>();
		for (int i = 0; i < expandedNode.getChildCount(); i++)
		{
			final DefaultMutableTreeNode child = (DefaultMutableTreeNode) expandedNode.getChildAt(i);
			final BrowseResultWrapper childBrowseResult = (BrowseResultWrapper) child.getUserObject();

			if (browseMode == BrowseMode.QUERY_CHILD_COUNT_CHILDREN_AND_TAGS_SEPRARATELY)
			{
				// The grandchild counts let isLeaf decide whether each child should get an expand
				// handle before its own children are loaded.
				if (!childBrowseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILD_COUNT))
				{
					missingBrowseResultNodes.add(child);
				}
			}
			else if (browseMode == BrowseMode.QUERY_CHILDREN_AND_TAGS_SEPARATELY)
			{
				if (!childBrowseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN))
				{
					missingBrowseResultNodes.add(child);
				}
			}
			else if (browseMode == BrowseMode.QUERY_ALL_AT_ONCE)
			{

				if (!childBrowseResult.isBrowseResultSet(IAutomationService.BROWSE_CHILDREN) || !childBrowseResult.isBrowseResultSet(IAutomationService.BROWSE_TAGS))
				{
					missingBrowseResultNodes.add(child);
				}
			}
		}

		if (!missingBrowseResultNodes.isEmpty())
		{
			try
			{
				if (browseMode == BrowseMode.QUERY_CHILD_COUNT_CHILDREN_AND_TAGS_SEPRARATELY)
				{
					populateBrowseResultChildCounts(missingBrowseResultNodes);
				}
				else if (browseMode == BrowseMode.QUERY_CHILDREN_AND_TAGS_SEPARATELY)
				{
					populateBrowseResultChildren(missingBrowseResultNodes);
				}
				else if (browseMode == BrowseMode.QUERY_ALL_AT_ONCE)
				{
					populateBrowseResults(missingBrowseResultNodes);
				}
			}
			catch (final AutomationException exception)
			{
				showErrorDialog(exception);
				return;
			}
		}
	}

	@Override
	public void treeWillCollapse(final TreeExpansionEvent event) throws ExpandVetoException
	{
		// Nothing to do
	}

	/**
	 * Runs on every selection change, including the ones navigateTo makes; only an added path
	 * loads and shows tags, fetching them once per node and reading them from the node's cache
	 * afterwards.
	 */
	@Override
	public void valueChanged(final TreeSelectionEvent event)
	{
		final RepaintManager repaintManager = RepaintManager.currentManager(this);
		repaintManager.addInvalidComponent(this.tree);
		repaintManager.paintDirtyRegions();

		this.list.removeAll();

		if (event.isAddedPath())
		{
			final DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
			final BrowseResultWrapper selectedNodeBrowseResult = (BrowseResultWrapper) selectedNode.getUserObject();
			if (!selectedNodeBrowseResult.isBrowseResultSet(IAutomationService.BROWSE_TAGS))
			{
				try
				{
					populateBrowseResultTags(selectedNode);
				}
				catch (final AutomationException exception)
				{
					showErrorDialog(exception);
					return;
				}
			}

			final List<LDItem> tags = selectedNodeBrowseResult.getBrowseResult().getTags();
			final Stream<TagItemWrapper> tagWrappers = tags.stream().map((LDItem tag) -> new TagItemWrapper(tag));
			// Each wrapper is created anew here, so list selection works on these new instances,
			// and findListItem must look them up in the model.
			this.list.setListData(tagWrappers.collect(Collectors.toList()).toArray(new TagItemWrapper[0]));

			repaintManager.paintDirtyRegions();
		}
	}

	/**
	 * Ignores intermediate adjusting events. Because the old value passed is null, listeners get
	 * "BrowseItemSelected" on every settled selection, including a null path when the selection is
	 * cleared.
	 */
	@Override
	public void valueChanged(final ListSelectionEvent event)
	{
		if (!event.getValueIsAdjusting())
		{
			this.selectedTag = this.list.getSelectedValue();
			firePropertyChange("BrowseItemSelected", null, getSelectedTagPath());
		}
	}

	/**
	 * Stops browsing only if it was started, so destructing a panel that was never started, or was
	 * already stopped, does nothing.
	 */
	@Override
	public void destruct()
	{
		if (!wasDestructed())
		{
			stopBrowsing();
		}
	}

	@Override
	public boolean wasDestructed()
	{
		return !this.browsingStarted;
	}

	/**
	 * Checks a browse option bit (see the BROWSE_ flags of IAutomationService).
	 */
	private static boolean isBrowseResultSet(final LDBrowseResult browseResult, final int browseResultType)
	{
		// Null-safe: a missing result counts as not set. More than one bit can be set at once,
		// since merges OR them together.
		return (browseResult != null && (browseResult.getBrowseOptions() & browseResultType) != 0);
	}

	public TagItemWrapper getSelectedTag()
	{
		return this.selectedTag;
	}

	public String getSelectedTagPath()
	{
		// Returns the full tag path of the selected tag rather than its display name, or null when
		// nothing is selected.
		return (this.selectedTag != null) ? this.selectedTag.getTagPath() : null;
	}

	public String getAutomationIntegrationServerName()
	{
		return this.automationIntegrationServerName;
	}

	public String getLiveDataAreaPath()
	{
		return this.liveDataAreaPath;
	}

	public Long getDataType()
	{
		return this.dataType;
	}

	/**
	 * Supplies the message key for error dialogs shown through showErrorDialog.
	 */
	@Override
	protected String getErrorMessageId()
	{
		return "BrowseFailed_ErrorMsg";
	}

	@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
	private static class AlphabeticalTagItemComparator implements Comparator<LDItem>
	{
		@Override
		public int compare(final LDItem tag1, final LDItem tag2)
		{
			return StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(tag1.getLdTagName(), tag2.getLdTagName());
		}

	}

	/**
	 * Tree node whose leaf state can come from a fetched child count before any child nodes exist.
	 */
	private static class TagBrowserTreeNode extends DefaultMutableTreeNode
	{
		private static final long serialVersionUID = 1L;

		private TagBrowserTreeNode()
		{
			super();
		}

		private TagBrowserTreeNode(final Object userObject)
		{
			super(userObject);
		}

		/**
		 * In the child-count mode, children are created only on expansion, so a node with no child
		 * nodes yet must still report non-leaf when it will have some; otherwise the tree draws no
		 * expand handle and treeWillExpand never runs. The other modes create child nodes one
		 * level ahead, so the plain check is enough.
		 */
		@Override
		public boolean isLeaf()
		{
			if (browseMode == BrowseMode.QUERY_CHILD_COUNT_CHILDREN_AND_TAGS_SEPRARATELY)
			{
				return super.isLeaf() && !willHaveChildren();
			}

			return super.isLeaf();
		}

		/**
		 * A known child count takes precedence over a known child name list. With neither known,
		 * or with no user object as on a fresh root, the node counts as childless.
		 */
		private boolean willHaveChildren()
		{
			final BrowseResultWrapper browseResultHolder = (BrowseResultWrapper) getUserObject();
			if (browseResultHolder != null)
			{
				final LDBrowseResult browseResult = browseResultHolder.getBrowseResult();
				if (isBrowseResultSet(browseResult, IAutomationService.BROWSE_CHILD_COUNT))
				{
					return browseResult.getChildCount() > 0;
				}
				if (isBrowseResultSet(browseResult, IAutomationService.BROWSE_CHILDREN))
				{
					return !browseResult.getChildPaths().isEmpty();
				}
			}

			return false;
		}
	}

	/**
	 * Both folder icons are set to null, and the overridden method always applies the open or
	 * closed icon, so no node, leaf or not, shows an icon.
	 */
	private static class TagBrowserTreeCellRenderer extends DefaultTreeCellRenderer
	{
		private static final long serialVersionUID = 1L;

		public TagBrowserTreeCellRenderer()
		{
			super();
			setClosedIcon(null);
			setOpenIcon(null);
		}

		@Override
		public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf,
				final int row, final boolean hasFocus)
		{
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			if (!tree.isEnabled())
			{
				setEnabled(false);
				if (expanded)
				{
					setDisabledIcon(getOpenIcon());
				}
				else
				{
					setDisabledIcon(getClosedIcon());
				}
			}
			else
			{
				setEnabled(true);
				if (expanded)
				{
					setIcon(getOpenIcon());
				}
				else
				{
					setIcon(getClosedIcon());
				}
			}
			return this;
		}
	}

	/**
	 * The cell text comes from TagItemWrapper.toString, the tag name; the tooltip adds the full
	 * tag path.
	 */
	private static class TagBrowserListCellRenderer extends DefaultListCellRenderer
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus)
		{
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value != null)
			{
				setToolTipText(((TagItemWrapper) value).getTagPath());
			}
			return this;
		}
	}

	/**
	 * Adapts an LDItem for the list; toString supplies the displayed name.
	 */
	private static class TagItemWrapper
	{
		private final LDItem tag;

		private TagItemWrapper(final LDItem tag)
		{
			super();
			this.tag = tag;
		}

		public String getTagName()
		{
			return this.tag.getLdTagName();
		}

		public String getTagPath()
		{
			return this.tag.getTagPath();
		}

		@Override
		public String toString()
		{
			return getTagName();
		}
	}

	/**
	 * User object of every tree node: the display name, the path from the live data area (empty
	 * for the root), and the mutable LDBrowseResult that merges fill in.
	 */
	private static class BrowseResultWrapper
	{
		private final String nodeName;
		private final String[] fullPath;
		private final LDBrowseResult browseResult;

		private BrowseResultWrapper(final LDBrowseResult browseResult, final String nodeName, final String[] fullPath)
		{
			super();
			this.browseResult = browseResult;
			this.nodeName = nodeName;
			this.fullPath = fullPath;
		}

		public LDBrowseResult getBrowseResult()
		{
			return this.browseResult;
		}

		private boolean isBrowseResultSet(final int browseResultType)
		{
			return TagBrowserPanel.isBrowseResultSet(this.browseResult, browseResultType);
		}

		public String getNodeName()
		{
			return this.nodeName;
		}

		public String[] getPath()
		{
			// Returns the stored array itself; populateChildren copies it before extending it.
			return this.fullPath;
		}

		@Override
		public String toString()
		{
			return getNodeName();
		}
	}

	private class TagListMouseListener extends MouseAdapter
	{
		/**
		 * A point counts as empty when it lies outside the union of the cell bounds from the first
		 * cell to the last visible one. When getCellBounds returns null, as for an empty list, the
		 * whole list counts as empty.
		 */
		private boolean isInEmptyArea(final Point point)
		{
			final Rectangle cellBounds = TagBrowserPanel.this.list.getCellBounds(0, TagBrowserPanel.this.list.getLastVisibleIndex());
			return cellBounds == null ? true : !cellBounds.contains(point);
		}

		@Override
		public void mousePressed(final MouseEvent mouseEvent)
		{
			// A left press below the cells clears the selection, which yields a null tag path
			// through the list selection listener.
			if (mouseEvent.getButton() == MouseEvent.BUTTON1 && isInEmptyArea(mouseEvent.getPoint()))
			{
				mouseEvent.consume();
				TagBrowserPanel.this.list.clearSelection();
			}
		}

		@Override
		public void mouseReleased(final MouseEvent mouseEvent)
		{
			if (mouseEvent.getButton() == MouseEvent.BUTTON1 && isInEmptyArea(mouseEvent.getPoint()))
			{
				mouseEvent.consume();
			}
		}

		@Override
		public void mouseClicked(MouseEvent mouseEvent)
		{
			if (mouseEvent.getButton() == MouseEvent.BUTTON1)
			{
				final boolean isInEmptyArea = isInEmptyArea(mouseEvent.getPoint());
				if (isInEmptyArea)
				{
					mouseEvent.consume();
				}
				// A double-click on a cell confirms the choice and then asks the root window to
				// close. The root must be a JDialog, or the cast fails.
				if (mouseEvent.getClickCount() == 2 && !isInEmptyArea)
				{
					firePropertyChange("BrowseItemSelectionConfirmed", false, true);

					final Window window = (Window) SwingUtilities.getRoot(TagBrowserPanel.this);
					window.dispatchEvent(new WindowEvent((JDialog) window, WindowEvent.WINDOW_CLOSING));
				}
			}
		}
	}

	/**
	 * How far ahead the tree loads. QUERY_ALL_AT_ONCE fetches children and tags of the expanded
	 * node's children together. QUERY_CHILDREN_AND_TAGS_SEPARATELY fetches their child names and
	 * loads tags on selection. QUERY_CHILD_COUNT_CHILDREN_AND_TAGS_SEPRARATELY fetches only their
	 * counts, builds the child nodes on expansion and loads tags on selection.
	 */
	private enum BrowseMode
	{
		QUERY_ALL_AT_ONCE,
		QUERY_CHILDREN_AND_TAGS_SEPARATELY,
		QUERY_CHILD_COUNT_CHILDREN_AND_TAGS_SEPRARATELY
	}
}
