package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSplitPaneDivider;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.ITabPageForOpenRecipeDesignerFile;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Instances of this class serve and act as the document pages of documents (files) of the bulk change file type (request editor).
 */
public class TabPageForOpenBulkChangeFile extends JPanel implements ITabPageForOpenRecipeDesignerFile, IHelpURLProvider {
	/** the serial version UID */
	private static final long serialVersionUID = 1L;

	/**
	 * This field defines whether a splitpane should be used to separate the table of usages with info about usages on the top side and the table of the BCR's target with the
	 * actual processed data in the bottom side.
	 */
	private static final boolean USE_SPLITPANE = true;

	/** the document (file) provider */
	private IBulkChangeFile bulkChangeFile;

	/** the panel that contains the actual definition of the BCR */
	private BulkChangeDefinitionPanel bulkChangeDefinitionPanel = null;

	/** the tabs container for the usage list and the action list */
	private TargetListTabsPanel usageTabs = null;

	/**
	 * Constructs a new document (file) page on the specified bulk change file
	 *
	 * @param file
	 *            the bulk change file to be represented by this document tab
	 */
	public TabPageForOpenBulkChangeFile(IBulkChangeFile file) {
		// The file must be set before createUI, because both child panels are built from it.
		this.bulkChangeFile = file;
		createUI();
	}

	/**
	 * Creates the UI components and establishes the user interface of this page
	 */
	private void createUI() {
		setLayout(new BorderLayout());
		final JideSplitPane splitPane;
		if (USE_SPLITPANE) {
			splitPane = createSplitPane();
			// The divider may not exist yet when this runs, hence the null check.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// must be done later because the UI is needed.
					JideSplitPaneDivider divider = splitPane.getDividerAt(0);
					if (divider != null) {
						divider.setOpaque(true);
					}
				}
			});

			// A vertical split adds top to bottom, so the definition stays above the target tabs.
			splitPane.add(createBCRDefinitionPanel(), "flexible");
			splitPane.add(createTargetListTabsPanel(), "vary");
			add(splitPane, BorderLayout.CENTER);
		} else {
			add(createBCRDefinitionPanel(), BorderLayout.PAGE_START);
			add(createTargetListTabsPanel(), BorderLayout.CENTER);
		}
	}

	/**
	 * Creates the vertical (top-down) splitpane for the option to use it just below the {@link BulkChangeDefinitionPanel}
	 *
	 * @return the created splitpane
	 */
	private JideSplitPane createSplitPane() {
		JideSplitPane splitPane = new JideSplitPane(JideSplitPane.VERTICAL_SPLIT);
		splitPane.setOneTouchExpandable(true);
		splitPane.setContinuousLayout(true);
		splitPane.setShowGripper(true);
		splitPane.setDragResizable(true);

		splitPane.setProportionalLayout(false);
		return splitPane;
	}

	/**
	 * Creates the master panel at the top end of the page of the form representing the whole data content of the file
	 *
	 * @return the panel containing the file data in a form
	 */
	private JPanel createBCRDefinitionPanel() {
		// The field holds the inner panel rather than its scroll wrapper, so that the getter and
		// destruct reach the definition itself.
		bulkChangeDefinitionPanel = new BulkChangeDefinitionPanel(bulkChangeFile);
		JScrollPane bcrDefinitionScroller = new JScrollPane(bulkChangeDefinitionPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		bcrDefinitionScroller.setBorder(BorderFactory.createEmptyBorder());

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(bcrDefinitionScroller, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Creates the bottom section with the tablist of the usge table and the action list table
	 *
	 * @return the tab container panel
	 */
	private JPanel createTargetListTabsPanel() {
		JPanel container = new JPanel(new BorderLayout());
		container.setFocusable(false);
		usageTabs = new TargetListTabsPanel(bulkChangeFile);
		container.add(usageTabs, BorderLayout.CENTER);
		return container;
	}

	/**
	 * Returns the panel that aggregates the different other panels that contain the actual definition and data of the bulk change request
	 * <p>
	 * Direct access to this panel is especially required to extract the actual data that should be saved to the underlying file
	 *
	 * @return the specification and definition panel
	 */
	public BulkChangeDefinitionPanel getBulkChangeDefinitionPanel() {
		return bulkChangeDefinitionPanel;
	}

	/**
	 * Returns the bulk change file represented by this document (file) page
	 *
	 * @return the represented bulk change file
	 */
	@Override
	public IBulkChangeFile getFile() {
		return bulkChangeFile;
	}

	/**
	 * Returns this instance as the "tab component"
	 *
	 * @return this instance
	 */
	@Override
	public Component getComponent() {
		return this;
	}

	/**
	 * Grants focus to this document page
	 * <p>
	 * This method is usually called whenever this document page is to be activated
	 */
	@Override
	public void acquireFocus() {
		requestFocus();
	}

	/**
	 * Creates and returns the document (as file) title to use for the document page, built from the file name and the given marker.
	 *
	 * @param overallDirtyFlag
	 *            optional string indicating relative dirty state such as member(s) with open modifications
	 * @return the whole detailed document (as bulk change request file) title of the specified page
	 */
	@Override
	public String getFileTitle(String overallDirtyFlag) {
		String filename = getFile().getFileName();
		// overallDirtyFlag may be null; the message is formatted anyway and the trim drops the
		// leftover blank.
		return SFCEditorMessages.getMessage("BulkChangeRequestTab_Title", filename, overallDirtyFlag).trim(); // remove blank, if overallDirtyFlag is null;
	}

	/** this is not used/overriden here */
	@Override
	public Color getTabForegroundColor(boolean isSelected, boolean hasFocus) {
		return null;
	}

	/** this is not used/overriden here */
	@Override
	public Color getTabBackgroundColor(boolean isSelected, boolean hasFocus) {
		return null;
	}

	/**
	 * Answers the online help URL (back-tag) for the bulk change editor (BCR definition and operation).
	 *
	 * @return the URL to be opened from the context-sensitive help viewers
	 */
	@Override
	public String getHelpURL() {
		// The link ID takes no arguments, so an empty array is passed.
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, "BulkChange_Fallback", new String[0]);
	}

	/**
	 * Cleans up this instance and makes it unavailable for further use
	 */
	@Override
	public void destruct() {
		// The guard makes destruct run only once; later calls do nothing, because bulkChangeFile
		// is null by then.
		if (!wasDestructed()) {
			// The child panels are destructed before their fields are nulled. Once nulled, they
			// cannot be reached for cleanup.
			bulkChangeDefinitionPanel.destruct();
			bulkChangeDefinitionPanel = null;

			usageTabs.destruct();
			usageTabs = null;

			// Cleared last, because wasDestructed reads this field as the destructed flag.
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
		// The destructed state depends only on the file, so a page built with a null file already
		// counts as destructed.
		return (bulkChangeFile == null);
	}

}
