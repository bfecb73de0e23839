package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Container panel for the tabbed usages and action list
 */
public class TargetListTabsPanel extends JideTabbedPane implements IDestructible {

	/** the serial version UID */
	private static final long serialVersionUID = 1L;

	/** the associated BCR file */
	private IBulkChangeFile bulkChangeFile;

	/** the controller handling the usages "tab" on the page and providing the logic behind it */
	private UsageListController usageListController;

	/** the controller handling the action list "tab" on the page and providing the logic behind it */
	private ActionListController actionListController;

	/** the container for the Usage list */
	private JPanel usageListPanel;

	/** the container for the action list */
	private JPanel actionListPanel;

	/** the instance of the listener to the "bulk change request status" property change events */
	private StatusChangeListener statusChangeListener;

	/** the message ID for the "Usage List" tab page label */
	private static final String USAGE_LIST_TITLE = "BulkChange_UsageList_Label";

	/** the message ID for the "Action List" tab page label */
	private static final String REPLACEMENTTARGETS_LIST_TITLE = "BulkChange_ActionList_Label";

	/**
	 * Default constructor
	 *
	 * @param theBulkChangeFile
	 *            the bulk change file for which the usage list container is created
	 */
	public TargetListTabsPanel(IBulkChangeFile theBulkChangeFile) {
		// Places the tabs below the content.
		super(SwingConstants.BOTTOM);

		bulkChangeFile = theBulkChangeFile;
		// A null file fails here with a NullPointerException.
		setName("UsageListTabsPanel_" + theBulkChangeFile.getFileName());

		setShowCloseButton(false);

		setColorTheme(2);
		setTabShape(4);
		setBoldActiveTab(true);

		setOpaque(true);

		setContentBorderInsets(new Insets(1, 1, 1, 1));

		// Must run after bulkChangeFile is set, because tab creation and tab selection both read
		// it.
		createTabPages();

		statusChangeListener = new StatusChangeListener();
		// Registered only after the tabs exist, since a status event reselects a tab. It is
		// removed in destruct; until then the file keeps this panel reachable.
		bulkChangeFile.addPropertyChangeListener(statusChangeListener);

		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Pressing anywhere on the pane pulls focus into it.
				requestFocusInWindow();
			}
		});
	}

	/**
	 * Creates the tabpages of the container and adds them accordingly.
	 * <p>
	 * Also displays the correct tab for a fresh component
	 */
	private void createTabPages() {
		MESAbstractEditorResources sfcEditorResources = SFCEditorResources.getInstance();

		String usageListTitle = sfcEditorResources.getLocalizedMessage(USAGE_LIST_TITLE);
		usageListPanel = createUsageListPanel();
		addTab(usageListTitle, usageListPanel);

		String actionListTitle = sfcEditorResources.getLocalizedMessage(REPLACEMENTTARGETS_LIST_TITLE);
		actionListPanel = createActionListPanel();
		addTab(actionListTitle, actionListPanel);

		// Must follow both addTab calls, or indexOfComponent finds no index for the panel to
		// select.
		displayTabPageDependingOnReadOnlyMode();
	}

	/**
	 * Selects the correct tab depending on whether the associated {@link IBulkChangeFile} is read/-only or not
	 */
	private void displayTabPageDependingOnReadOnlyMode() {
		final JPanel activeTabPage;
		if (bulkChangeFile.isReadOnly()) {
			activeTabPage = actionListPanel;
		} else {
			activeTabPage = usageListPanel;
		}
		final int tabIndex = indexOfComponent(activeTabPage);
		setSelectedIndex(tabIndex);
	}

	/**
	 * Creates the actual usage list panel
	 *
	 * @return the usage list panel
	 */
	private JPanel createUsageListPanel() {
		usageListController = new UsageListController(bulkChangeFile.getBulkChangeRequest());
		return usageListController.getMainPanel();
	}

	/**
	 * Creates the actual action list panel
	 *
	 * @return the action list panel
	 */
	private JPanel createActionListPanel() {
		actionListController = new ActionListController(bulkChangeFile);
		return actionListController.getPanel();
	}

	/**
	 * Cleans up this instance but does not clean up the composition it is used in. Make sure that you manually destruct the composition as well.
	 */
	@Override
	public void destruct() {
		if (!wasDestructed()) {
			usageListController.destruct();
			usageListController = null;

			actionListController.destruct();
			actionListController = null;

			usageListPanel.removeAll();
			usageListPanel = null;

			actionListPanel.removeAll();
			actionListPanel = null;

			// The listener is removed while the file is still referenced; after line 568 the file
			// can no longer be reached.
			bulkChangeFile.removePropertyChangeListener(statusChangeListener);
			statusChangeListener = null;

			// Removes every mouse listener on the pane, not only the one added in the constructor.
			MouseListener[] mouseListeners = getMouseListeners();
			for (MouseListener mouseListener : mouseListeners) {
				removeMouseListener(mouseListener);
			}

			// Cleared last, because wasDestructed treats a null file as destructed.
			bulkChangeFile = null;
		}
	}

	/**
	 * Returns whether this instance was fully destructed.
	 *
	 * @return true, if no longer available as this instance has been destructed; false means normal operation
	 *
	 * @see #destruct()
	 */
	public boolean wasDestructed() {
		return (bulkChangeFile == null);
	}

	/**
	 * Private PropertyChangeListener for action list tab component changes
	 */
	private class StatusChangeListener implements PropertyChangeListener {

		/**
		 * On a status change of the file, selects the tab matching the file's current read-only state (action list if read-only, usage list otherwise).
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Other properties are ignored. Each status event forces the selection, replacing any
			// tab the user picked by hand.
			if ("status".equals(evt.getPropertyName())) {
				displayTabPageDependingOnReadOnlyMode();
			}
		}

	}

}
