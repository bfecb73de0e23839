/*
 * Base for a dockable messages view: a header with a subclass filter panel and a breadcrumb trail,
 * and below it a split pane with a messages tree and a messages table. The UI is built once on the
 * first addNotify. setCurrentFile tracks a file, drops it when it fires a "destructing" property
 * change, and, once the UI exists, wraps the file's messages model in a filterable model with
 * messageFilter and passes it to the tree and table. Selections from the tree, table or breadcrumb
 * all go through primaryReferenceSelected, which stores the primary reference in the model and
 * syncs the other views. Filter changes refresh the filtered model, and model changes update the
 * tab title counts.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IFilterableRDMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

@SuppressWarnings("unchecked")
public abstract class AbstractRDMessagesPanel<ModelType extends IRDMessagesModel, FilterableModelType extends IFilterableRDMessagesModel, MessageEntryType extends IRDMessage, EventType extends IRDMessagesModelChangeEvent, FilterSettingsType, MessageFilterType extends IRDMessageFilter<MessageEntryType, FilterSettingsType>, FilterPanel extends AbstractRDMessagesFilterPanel<ModelType, EventType, FilterSettingsType>>
		extends JPanel implements IDestructible, IHelpURLProvider {
	private static final long serialVersionUID = 1L;

	/**
	 * Non-null until destruct; wasDestructed tests this field.
	 */
	private RDEditorInstance editor;

	private IS88File currentFile;

	private AbstractRDMessagesTree messagesTree;
	private AbstractRDMessagesTablePanel messagesTablePanel;
	private RDBreadCrumbTrail breadCrumbTrail;

	/**
	 * Also serves as the built flag read by isUIBuilt.
	 */
	protected FilterPanel messageFilterButtonPanel;

	private final MessagesTreeListener messagesTreeListener = new MessagesTreeListener();
	private final IMessageSelectionListener messagesTableListener;
	private final BreadCrumbTrailListener breadCrumbTrailListener = new BreadCrumbTrailListener();

	private final MessageFilterType messageFilter;

	private final PropertyChangeListener currentFileDisposingListener;

	/**
	 * Null while there is no current file or the UI has not been built.
	 */
	private FilterableModelType filteredMessagesModel = null;

	private final IRDMessagesModelChangeListener messagesModelChangeListener;

	private RDMessageReferenceNavigator messageReferenceNavigator;

	private DockableFrame dockableFrame;

	private final String helpID;

	public AbstractRDMessagesPanel(RDEditorInstance theEditor,
			String theHelpId, MessageFilterType theMessagesLevelFilter) {
		this.editor = theEditor;
		this.helpID = theHelpId;

		this.messageFilter = theMessagesLevelFilter;
		this.messagesTableListener = new MessagesTableListener();

		setDoubleBuffered(true);

		// The file announces its destruction through a "destructing" property, and the panel then
		// forgets it.
		this.currentFileDisposingListener = new PropertyChangeListener() { // listens to current file destruct
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				setCurrentFile(null);
			}
		};

		this.messagesModelChangeListener = new IRDMessagesModelChangeListener<EventType>() {
			@Override
			public void modelChanged(EventType e) {
				observeMessageModelChangeEvent(e);
			}
		};
	}

	@Override
	public void addNotify() {
		super.addNotify();

		// Looked up once while in the hierarchy; removeNotify clears it.
		if (this.dockableFrame == null) {
			this.dockableFrame = (DockableFrame) SwingUtilities
					.getAncestorOfClass(DockableFrame.class, this);
		}

		// No-op after the first build, so repeated addNotify calls keep the same child components.
		buildUI();

		MESHelpUtil.installHelpInHelpProviderDescendants(this, true);

		// Posted to the event queue, so the titles are set after the current addNotify has
		// returned.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				AbstractRDMessagesPanel.this.updateTitles();
			}
		});
	}

	protected void buildUI() {
		if (isUIBuilt()) {
			return;
		}

		setLayout(new BorderLayout());

		add(BorderLayout.NORTH, createHeaderPanel());
		add(BorderLayout.CENTER, createFooterPanel());

		// Registered only after createHeaderPanel has created the filter panel.
		this.messageFilterButtonPanel
				.addMessageFilterListener(new MessageFilterSettingsChangedListener());

		// Applies a file set before the UI existed; the old file is null because nothing was wired
		// to it yet.
		currentFileUpdated(null, this.currentFile);
	}

	protected boolean isUIBuilt() {
		return this.messageFilterButtonPanel != null;
	}

	private JPanel createHeaderPanel() {
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		this.messageFilterButtonPanel = createMessagesFilterButtonPanel();
		headerPanel.add(this.messageFilterButtonPanel);

		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		separator.setPreferredSize(new Dimension(8, 20));
		headerPanel.add(separator);

		this.breadCrumbTrail = new RDBreadCrumbTrail();
		this.breadCrumbTrail
				.registerSelectionListener(this.breadCrumbTrailListener);
		headerPanel.add(this.breadCrumbTrail);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(headerPanel, BorderLayout.BEFORE_LINE_BEGINS);

		configureHeaderPanel(panel);

		return panel;
	}

	protected abstract void configureHeaderPanel(JPanel headerPanel);

	protected abstract FilterPanel createMessagesFilterButtonPanel();

	private JPanel createFooterPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		panel.add(createSplitPane());

		return panel;
	}

	private JideSplitPane createSplitPane() {
		JideSplitPane splitPane = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
		splitPane.setOneTouchExpandable(true);
		splitPane.setContinuousLayout(true);
		splitPane.setShowGripper(true);
		splitPane.setDragResizable(true);
		splitPane.setProportionalLayout(true);

		this.messagesTree = createMessagesTree();
		this.messagesTree.registerSelectionListener(this.messagesTreeListener);
		splitPane.add(this.messagesTree,
				JideBoxLayout.FLEXIBLE);

		this.messagesTablePanel = createMessagesTablePanel();
		this.messagesTablePanel.addMessageSelectionListener(this.messagesTableListener);
		splitPane.add(this.messagesTablePanel, JideBoxLayout.VARY);

		// The tree takes the first 25 percent of the width and the table the rest.
		splitPane.setProportions(new double[] { 0.25 });
		return splitPane;
	}

	protected abstract AbstractRDMessagesTablePanel createMessagesTablePanel();

	protected AbstractRDMessagesTablePanel getMessagesTablePanel() {
		return this.messagesTablePanel;
	}

	protected AbstractRDMessagesTree getMessagesTree() {
		return this.messagesTree;
	}

	protected abstract AbstractRDMessagesTree createMessagesTree();

	private void updateTitles() {
		if (this.dockableFrame != null) {
			// The title text is looked up under the frame's key plus "_Title".
			String title = SFCEditorMessages.getMessage(this.dockableFrame
					.getKey() + "_Title"); //$NON-NLS-1$
			this.dockableFrame.setTitle(title);
		}
		updateTabTitle();
	}

	@Override
	public void removeNotify() {
		super.removeNotify();

		this.dockableFrame = null;
	}

	protected MessageFilterType getMessageLevelFilter() {
		return this.messageFilter;
	}

	public final IS88File getCurrentFile() {
		return this.currentFile;
	}

	/**
	 * A destructed file compares as null, so passing one while no file is current changes nothing.
	 */
	private boolean isCurrentFile(IS88File file) {
		return ObjectUtilsEx.isSame(getCurrentFile(), getValidFile(file));
	}

	private IS88File getValidFile(IS88File file) {
		return file == null || file.wasDestructed() ? null : file;
	}

	public final void setCurrentFile(IS88File newFile) {
		if (isCurrentFile(newFile)) {
			return;
		}

		// Captured before the field is overwritten so currentFileUpdated can unwire the old model.
		IS88File currentFile = getCurrentFile();
		if (currentFile != null) {
			currentFile.removePropertyChangeListener(
					"destructing", //$NON-NLS-1$
					this.currentFileDisposingListener);
		}

		// A destructed file is stored as null, not kept.
		this.currentFile = getValidFile(newFile);
		if (this.currentFile != null) {
			this.currentFile.addPropertyChangeListener(
					"destructing", //$NON-NLS-1$
					this.currentFileDisposingListener);
		}

		// Before the UI is built only the field changes; buildUI wires the views later.
		if (isUIBuilt()) {
			currentFileUpdated(currentFile, this.currentFile);
		}
	}

	protected void currentFileUpdated(IS88File oldFile, IS88File newFile) {
		if (oldFile != null) {
			IRDMessagesModel messagesModel = getMessagesModel(oldFile);
			// The filtered model is taken off the old model's list data events and dropped, so it
			// stops following a file that is no longer shown.
			messagesModel.removeListDataListener(this.filteredMessagesModel);
			this.filteredMessagesModel = null;
			messagesModel
					.removeMessagesModelChangeListener(this.messagesModelChangeListener);
		}

		// The filter takes the panel's current settings before a new filtered model applies it.
		this.messageFilter.setFilterSettings(this.messageFilterButtonPanel
				.getFilterSettings());

		if (newFile != null) {
			IRDMessagesModel messagesModel = getMessagesModel(newFile);
			// A new filterable wrapper is created for each file and holds messageFilter with
			// filtering switched on.
			this.filteredMessagesModel = createFilterableMessageModel((ModelType) messagesModel);
			this.filteredMessagesModel.addFilter(this.messageFilter);
			this.filteredMessagesModel.setFiltersApplied(true);
			messagesModel
					.addMessagesModelChangeListener(this.messagesModelChangeListener);
		}

		// All four views get the same file; with no file, the table and tree get a null filtered
		// model.
		this.messageFilterButtonPanel.setCurrentFile(newFile);
		this.messagesTablePanel.setCurrentFile(newFile,
				this.filteredMessagesModel);
		this.messagesTree.setCurrentFile(newFile, this.filteredMessagesModel);
		this.breadCrumbTrail.setCurrentFile(newFile);

		if (newFile != null) {
			IRDMessagesModel messagesModel = getMessagesModel(newFile);
			// Restores the selection stored in the new model; a null source makes all three views
			// follow it.
			primaryReferenceSelected(
					messagesModel.getSelectedPrimaryReference(), null);
		}

		updateTabTitle();
	}

	protected abstract FilterableModelType createFilterableMessageModel(
			ModelType messagesModel);

	protected abstract ModelType getMessagesModel(IS88File currentFile);

	protected final ModelType getCurrentMessagesModel() {
		return getMessagesModel(getCurrentFile());
	}

	protected void observeMessageModelChangeEvent(EventType e) {
		updateTabTitle();

		IRDMessagesModel model = getCurrentMessagesModel();
		ISFCNonBranchingPointInRecipeStructure primaryReference = model.getSelectedPrimaryReference();
		// When the selected reference no longer has any messages, the selection is cleared across
		// the views.
		if (primaryReference != null
				&& model.hasMessagesWithPrimaryReference(primaryReference) == false) {
			primaryReferenceSelected(null, null);
		}
	}

	private void updateTabTitle() {
		if (this.dockableFrame == null) {
			return;
		}

		String title = this.dockableFrame.getTitle();
		// Null counts, meaning no file, leave the title without a count suffix.
		int[] messageCounts = this.messageFilterButtonPanel.getMessageCounts();
		String adjustedTitle = getTabTitle(title, messageCounts);

		this.dockableFrame.setTabTitle(adjustedTitle);
	}

	/**
	 * Example: title "Errors" with counts {2, -1, 0} gives "Errors (2 | - | 0)".
	 */
	private String getTabTitle(String title, int[] messageCounts) {
		if (messageCounts == null) {
			return title;
		}

		StringBuilder sb = new StringBuilder(title);
		sb.append(" ("); //$NON-NLS-1$

		// The flag puts " | " only between counts, never before the first.
		boolean first = true;
		for (int i = 0; i < messageCounts.length; ++i) {
			if (first == false) {
				sb.append(" | "); //$NON-NLS-1$
			} else {
				first = false;
			}

			if (messageCounts[i] == AbstractRDMessagesFilterPanel.NO_COUNT) {
				sb.append("-"); //$NON-NLS-1$
			} else {
				sb.append(messageCounts[i]);
			}
		}

		sb.append(")"); //$NON-NLS-1$
		return sb.toString();
	}

	private void afterMessageFilterChanged() {
		if (this.filteredMessagesModel != null) {
			// Refresh re-applies the filter, then the table re-highlights because its visible rows
			// may have changed.
			this.filteredMessagesModel.refresh();
			this.messagesTablePanel.highlightSelectedMessages();
		}
	}

	protected void messageEntrySelected(MessageEntryType messageEntry,
			boolean doubleClick, InputEvent evt, JComponent source) {
		primaryReferenceSelected(messageEntry.getPrimaryReference(), source);

		if (doubleClick) {
			IRDMessageReference navigateMsgRef = messageEntry
					.getNavigateMessageReference();
			if (navigateMsgRef != null) {
				// Holding Ctrl during the double click opens the reference in a new frame.
				boolean newFrame = (evt.getModifiers() & InputEvent.CTRL_MASK) != 0;
				getMessageReferenceNavigator().navigateToReference(navigateMsgRef,
						newFrame);
			}
		}
	}

	/**
	 * source is the view where the selection started; it is skipped so it is not updated from its
	 * own event, while a null source updates all three views.
	 */
	private void primaryReferenceSelected(
			ISFCNonBranchingPointInRecipeStructure selectedVertex,
			JComponent source) {
		getCurrentMessagesModel().setSelectedPrimaryReference(selectedVertex);

		if (ObjectUtilsEx.isSame(this.breadCrumbTrail, source) == false) {
			this.breadCrumbTrail.setCurrentVertex(selectedVertex);
		}

		if (ObjectUtilsEx.isSame(this.messagesTablePanel, source) == false) {
			this.messagesTablePanel.highlightSelectedMessages();
		}

		if (ObjectUtilsEx.isSame(this.messagesTree, source) == false) {
			this.messagesTree.highlightSelectedNode(selectedVertex);
		}
	}

	private RDMessageReferenceNavigator getMessageReferenceNavigator() {
		// Created on first navigation and reused until destruct drops it.
		if (this.messageReferenceNavigator == null) {
			this.messageReferenceNavigator = createMessageReferenceNavigator();
		}

		return this.messageReferenceNavigator;
	}

	protected RDMessageReferenceNavigator createMessageReferenceNavigator() {
		return new RDMessageReferenceNavigator(this.editor);
	}

	protected RDEditorInstance getEditor() {
		return this.editor;
	}

	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this,
				this.helpID, new String[] {});
	}

	@Override
	public void destruct() {
		// Unhooking the file first, while the children still exist, sends a null file to every
		// view.
		setCurrentFile(null);

		if (isUIBuilt()) {
			// Each child's listener is removed before the child is destroyed so its last events do
			// not reach this panel.
			this.messagesTree
					.deregisterSelectionListener(this.messagesTreeListener);
			this.messagesTree.destruct();
			this.messagesTree = null;

			this.messagesTablePanel
					.removeRegisterMessageSelectionListener(this.messagesTableListener);
			this.messagesTablePanel.destruct();
			this.messagesTablePanel = null;

			this.breadCrumbTrail
					.deRegisterSelectionListener(this.breadCrumbTrailListener);
			this.breadCrumbTrail.destruct();
			this.breadCrumbTrail = null;

			this.messageFilterButtonPanel.destruct();
			this.messageFilterButtonPanel = null;

			this.messageReferenceNavigator = null;
		}

		// Also cleared when the UI was never built.
		this.filteredMessagesModel = null;

		this.editor = null;
	}

	public boolean wasDestructed() {
		// A null editor marks a destructed panel.
		return this.editor == null;
	}

	private class MessagesTableListener implements
			IMessageSelectionListener<MessageEntryType> {
		@Override
		public void messageSelected(MessageEntryType messageEntry,
				boolean doubleClick, InputEvent evt, JComponent source) {
			messageEntrySelected(messageEntry, doubleClick, evt, source);
		}
	}

	private class MessagesTreeListener implements IVertexSelectionListener {
		@Override
		public void vertexSelected(
				ISFCNonBranchingPointInRecipeStructure selectedVertex,
				boolean doubleClick, int modifiers, JComponent source) {
			primaryReferenceSelected(selectedVertex, source);
		}
	}

	private class BreadCrumbTrailListener implements IVertexSelectionListener {
		@Override
		public void vertexSelected(
				ISFCNonBranchingPointInRecipeStructure selectedVertex,
				boolean doubleClick, int modifiers, JComponent source) {
			primaryReferenceSelected(selectedVertex, source);
		}
	}

	private class MessageFilterSettingsChangedListener
			implements
			IRDMessageFilterSettingsChangedListener<FilterSettingsType> {
		@Override
		public void messageFilterSettingsChanged(FilterSettingsType filterSettings) {
			// The shared filter takes the new settings first so the refresh that follows uses
			// them.
			getMessageLevelFilter().setFilterSettings(filterSettings);
			afterMessageFilterChanged();
		}
	}
}
