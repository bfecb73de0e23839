package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.DataDictionaryClass;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.TableUtils;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Abstract, fixed-size 1000 x 550 dialog. It shows identifying fields at the top and a sortable
 * status history table below. Subclasses supply the bound class name, the fields and the table
 * model.
 */
public abstract class BaseStatusHistoryDialog extends AbstractHelpProvidingStandardDialog implements IDestructible {

	/**
	 * generated Serial
	 */
	private static final long serialVersionUID = 1L;

	private static final String MSG_ID_HISTORY_LABEL = "History_Label";

	private static final String MSG_ID_VERSION_STATE_LABEL = "versionState_Label";

	private static final int DIALOG_WIDTH = 1000;

	private static final int DIALOG_HEIGHT = 550;

	/** table with the history information */
	private SortableTableEx statusHistoryTable;

	/** parent component */
	private Component parentComponent;

	public BaseStatusHistoryDialog(Component parent, String titleMsgID, String theHelpID) {
		super(SFCEditorDialogs.getParentForDialog(parent), theHelpID, DIALOG_WIDTH, DIALOG_HEIGHT);
		setTitle(VersioningHelper.getVersioningMessage(titleMsgID));
		parentComponent = parent;
		setDefaultCancelAction(EscapeKeyListener.getDefaultCancelAction(this));
	}

	public JComponent createContentPanel() {

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(VersioningHelper.createEmptyBorderWithDefaultGap());

		// The bean info is looked up through the data dictionary class id of getBoundClassName().
		// It is handed to the subclass fields panel.
		ExtendedBeanInfo beanInfo = ExtendedBeanUtility.getExtendedBeanInfo(DataDictionaryClass.getClassId(getBoundClassName()));
		contentPanel.add(createFieldsPanel(beanInfo), BorderLayout.NORTH);
		contentPanel.add(createResultsPanel(), BorderLayout.CENTER);

		// Must run after createResultsPanel, because statusHistoryTable is created there and is
		// null before.
		setStatusHistoryData();

		// Called after all children are added, so the orientation adaptation covers the whole
		// content tree.
		AWTComponentOrientationAdapter.adaptContainer(contentPanel);
		return contentPanel;
	}

	protected IMESEditorDialogs getDialogs() {
		return SingletonProviderRecipeDesigner.getDialogSupport();
	}

	/**
	 * @return the bound class name
	 */
	protected abstract String getBoundClassName();

	/**
	 * Creates the fields panel
	 * 
	 * @param beanInfo
	 *            the extended bean info
	 * @return JPanel panel with the fields
	 */
	protected abstract JPanel createFieldsPanel(ExtendedBeanInfo beanInfo);

	/**
	 * Creates the fields panel
	 * 
	 * @param beanInfo
	 *            the extended bean info
	 * @param nrRows
	 *            the number of rows in the panel
	 * @return JPanel panel with the headers and the fields filled
	 */
	protected JPanel createFieldsPanel(ExtendedBeanInfo beanInfo, int nrRows) {
		// With nrRows above zero, GridLayout ignores the column count of 2 and derives the columns
		// from the number of components. Example: nrRows 2 with 4 panels gives 2 columns.
		GridLayout searchControlsPanelLayout = new GridLayout(nrRows, 2);
		JPanel fieldsPanel = new JPanel(searchControlsPanelLayout);
		addIdentifierAndDescription(fieldsPanel, beanInfo);
		return fieldsPanel;
	}

	/**
	 * Adds the identifier and description rows
	 * 
	 * @param panel
	 *            the panel to hold the identifier and description
	 * @param beanInfo
	 *            extended bean info
	 */
	protected abstract void addIdentifierAndDescription(JPanel panel, ExtendedBeanInfo beanInfo);

	/**
	 * Creation of identifier panel
	 * 
	 * @param label
	 *            label for the identifier
	 * @param identifier
	 *            value of the identifier
	 * @param identifierLength
	 *            length for the identifier field
	 * @return JPanel
	 */
	protected JPanel createIdentifierPanel(String label, String identifier, int identifierLength) {

		JPanel identifierPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
		identifierPanel.add(VersioningHelper.createLabel(label));
		identifierPanel.add(Box.createHorizontalStrut(2));
		JTextField identifierField;

		// A length of zero or less uses the field's default width.
		if (identifierLength <= 0) {
			identifierField = VersioningHelper.createTextField(identifier, "identifier");
		} else {
			identifierField = VersioningHelper.createTextField(identifier, "identifier", identifierLength);
		}
		identifierPanel.add(identifierField);
		identifierPanel.add(Box.createHorizontalStrut(6));
		return identifierPanel;
	}

	/**
	 * Creation of description panel
	 * 
	 * @param label
	 *            label for the description
	 * @param description
	 *            value of the description
	 * @param descriptionPropertyName
	 *            property name for the description
	 * @return JPanel
	 */
	protected JPanel createDescriptionPanel(String label, String description, String descriptionPropertyName) {

		JPanel descriptionPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
		descriptionPanel.add(VersioningHelper.createLabel(label));
		descriptionPanel.add(Box.createHorizontalStrut(2));
		descriptionPanel.add(VersioningHelper.createTextField(description, descriptionPropertyName));
		return descriptionPanel;
	}

	/**
	 * This method creates a panel for the status field and adds it to the content panel.
	 * 
	 * @param contentPanel
	 *            panel the status panel is added to
	 * @param beanInfo
	 *            extended bean info
	 * @param localizedStatusValue
	 *            localized version of the current status.
	 */
	protected void addStatusPanel(JPanel contentPanel, ExtendedBeanInfo beanInfo, String localizedStatusValue) {

		JPanel statusPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);

		statusPanel.add(VersioningHelper.createLabel(VersioningHelper.getMasterRecipeMessage(MSG_ID_VERSION_STATE_LABEL)));
		statusPanel.add(Box.createHorizontalStrut(2));
		statusPanel.add(VersioningHelper.createTextField(localizedStatusValue, "status"));

		statusPanel.add(Box.createHorizontalStrut(12));
		statusPanel.add(Box.createHorizontalGlue());
		contentPanel.add(statusPanel);
	}

	/**
	 * Creates the table model for the given table
	 * 
	 * @return BasicTableModelEx
	 */
	protected abstract BasicTableModelEx createTableModel();

	/**
	 * Sets the values for the status history table.
	 */
	protected void setStatusHistoryData() {
		BasicTableModelEx model = createTableModel();
		statusHistoryTable.setModel(model);
		// Columns are resized to fit the content every time a new model is set.
		TableUtils.autoResizeAllColumns(statusHistoryTable);
	}

	/**
	 * Creates the results panel with the status history table
	 * 
	 * @return JPanel
	 */
	private JPanel createResultsPanel() {
		JScrollPane verHistoryPanel = createResultsPane();

		JPanel resultPanel = new JPanel(new BorderLayout(2, 2));
		resultPanel.setBorder(BorderUtility.createSectionBorder(VersioningHelper.getVersioningMessage(MSG_ID_HISTORY_LABEL), 6));

		resultPanel.add(verHistoryPanel);
		return resultPanel;
	}

	/**
	 * Creates the scroll pane holding the status history table.
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane createResultsPane() {
		// Create the table for the version history
		createVersionHistoryTable();

		return new JScrollPane(statusHistoryTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	/**
	 * Initialize VersionHistoryTable
	 */
	private void createVersionHistoryTable() {

		statusHistoryTable = new SortableTableEx();
		statusHistoryTable.setShowToolTips(true);
		statusHistoryTable.setName("resultsTable");
		statusHistoryTable.setTableStyleProvider(new RowStripeTableStyleProvider());
		statusHistoryTable.setShowSortOrderNumber(false);
		// Only one history row can be selected at a time.
		statusHistoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		statusHistoryTable.setColumnAutoResizable(true);
	}

	/**
	 * Destroy all objects held on.
	 */
	@Override
	public synchronized void destruct() {
		// parentComponent is the destructed flag, so a second call clears nothing.
		if (!wasDestructed()) {
			statusHistoryTable = null;
			parentComponent = null;
		}
	}

	/**
	 * @return true if destructed
	 */
	public boolean wasDestructed() {
		return (parentComponent == null);
	}

	/**
	 * No button panel. The dialog is closed through the Escape cancel action.
	 */
	public ButtonPanel createButtonPanel() {
		return null;
	}

	public JComponent createBannerPanel() {
		return null;
	}

}
