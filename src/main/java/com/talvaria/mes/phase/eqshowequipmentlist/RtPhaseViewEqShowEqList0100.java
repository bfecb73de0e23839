package com.talvaria.mes.phase.eqshowequipmentlist;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.commons.shared.phase.mvc.BusyPainterPanelDecorator0200;
import com.talvaria.mes.commons.shared.phase.mvc.IPhaseViewEventListener0200;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.DynamicTableLayoutType0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableDefinition0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableHeader0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRow0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRowModel0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl.DynamicTableRowModel0100;
import com.talvaria.mes.phase.eqshowequipmentlist.ui.DynamicTableCreator0100;
import com.talvaria.mes.phase.eqshowequipmentlist.ui.GridFieldProperties0100;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseViewEqShowEqList0100 extends JPanel implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	protected static final Log LOGGER = LogFactory.getLog(RtPhaseViewEqShowEqList0100.class);

	private MESStandardGrid equipmentGrid;

	private PhaseButton refreshButton;

	private static final int MAIN_PANEL_LABEL_WIDTH_COL1 = 255;

	private static final int MAIN_PANEL_VALUE_WIDTH = 260;

	private static final String FIELD_KEY_LAST_REFRESH_TIMESTAMP = "Timestamp_Label";

	private JPanel dynamicTablePanel = null;

	private JTable dynamicTable = null;
	private DynamicTableCreator0100 dynamicTableCreator = null;

	private boolean executeButtonListenerSet = false;

	private Map<String, JLabel> valueLabels = new HashMap<String, JLabel>();

	private ConfirmButton confirmButton = null;
	private ConfirmButtonListener confirmButtonListener = null;

	protected final BusyPainterPanelDecorator0200 busyPainterDecorator;

	protected IPhaseViewEventListener0200 viewEventListener;

	private RtPhaseModelEqShowEqList0100 model = null;

	private JLabel lastRefreshTimeStampLabel;

	protected RtPhaseViewEqShowEqList0100(RtPhaseModelEqShowEqList0100 model0100) {
		// A null model is rejected at once, because every build step reads its status.
		if (model0100 == null) {
			throw new IllegalArgumentException("model must not be null.");
		}
		this.model = model0100;
		// The view registers for model changes, but propertyChange ignores them, so updates come
		// only through refresh.
		this.model.addPropertyChangeListener(this);
		busyPainterDecorator = new BusyPainterPanelDecorator0200(this);
	}

	public void createUI() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);

		add(createInstructionPanel(getModel().getParameterInstruction().getText(), UIConstants.DEFAULT_PANEL_WIDTH));

		// A completed phase shows neither the timestamp nor the refresh button.
		if (getModel().getStatus() != IPhaseExecutor.Status.COMPLETED) {
			add(createInfoPanel());
			add(Box.createRigidArea(new Dimension(0, 9)));
		}

		// This panel must be added before createDynamicTable runs, because the table is only
		// placed on screen when dynamicTablePanel is non-null.
		add(createDynamicTablePanel()); // create the dynamic table panel (without using any data, this will be done
										// later when the list of columns and rows are known)
		createDynamicTable();
		add(createConfirmPanel());
	}

	protected String getMessagePack() {
		return "PhaseEqmEqShowEqList0100";
	}

	private JPanel createInfoPanel() {
		JPanel localInfoPanel = createBasicPanel("mainPanel");

		JPanel equipmentInfoPanel = createBasicPanel("infoPanel");
		lastRefreshTimeStampLabel = createHeaderField(equipmentInfoPanel, FIELD_KEY_LAST_REFRESH_TIMESTAMP,
				new GridFieldProperties0100(MAIN_PANEL_LABEL_WIDTH_COL1, MAIN_PANEL_VALUE_WIDTH));

		int infoLineSpacing = 9;
		GridBagConstraints gridInfoPanel = new GridBagConstraints();
		gridInfoPanel.gridx = 0;
		gridInfoPanel.gridy = 0;

		gridInfoPanel.insets = new Insets(infoLineSpacing, infoLineSpacing, infoLineSpacing, infoLineSpacing);
		gridInfoPanel.anchor = GridBagConstraints.FIRST_LINE_START;
		localInfoPanel.add(equipmentInfoPanel, gridInfoPanel);

		// GridBagLayout copies the constraints on add, so changing this object afterwards does not
		// move the info panel. The weights of 1 push the button to the bottom-right corner.
		gridInfoPanel.gridx = 1;
		gridInfoPanel.gridy = 0;
		gridInfoPanel.weighty = 1;
		gridInfoPanel.weightx = 1;
		gridInfoPanel.anchor = GridBagConstraints.LAST_LINE_END;
		refreshButton = createRefreshButton();
		// The executor is attached as the refresh button's action listener.
		configureExecuteButton(refreshButton, getModel().getExecutor());
		localInfoPanel.add(refreshButton, gridInfoPanel);

		return localInfoPanel;
	}

	public JLabel createHeaderField(final JPanel panelToAddTo, final String key,
			final GridFieldProperties0100 gridFieldProperties) {
		JPanel namePanel = createBasicPanel("nameValuePanel_" + key);
		// Label
		String labelLocalizedText = I18nMessageUtility.getLocalizedMessage(getMessagePack(), key);

		GridBagConstraints namePanelGridBagConstraints = new GridBagConstraints();
		namePanelGridBagConstraints.fill = GridBagConstraints.BOTH;
		namePanelGridBagConstraints.gridx = 0;
		namePanelGridBagConstraints.gridy = 0;

		final JLabel fieldNameLabel = PhaseSwingHelper.createMultiLineLabel(labelLocalizedText,
				gridFieldProperties.getPrefLabelWidth(), "_" + key);

		namePanel.add(fieldNameLabel, namePanelGridBagConstraints);

		final String headerValue = getHeaderValueForKey(key);
		// Value
		final JLabel valueLabel = PhaseSwingHelper.createMultiLineLabel((headerValue != null) ? headerValue : "",
				gridFieldProperties.getPrefValueWidth() * gridFieldProperties.getColumnSpan(), "_" + key);
		// One label is kept per key, and a repeated key replaces the earlier label.
		valueLabels.put(key, valueLabel);
		// The value column takes the extra space through its weights, while the name label keeps
		// its preferred width.
		namePanelGridBagConstraints.gridx = 1;
		namePanelGridBagConstraints.weighty = 1;
		namePanelGridBagConstraints.weightx = 1;
		namePanel.add(valueLabel, namePanelGridBagConstraints);

		// Add this field to the parent panel but respect the columnspan argument
		GridBagConstraints parentGridBagConstraints = new GridBagConstraints();
		parentGridBagConstraints.fill = GridBagConstraints.BOTH;
		parentGridBagConstraints.gridx = gridFieldProperties.getX();
		parentGridBagConstraints.gridy = gridFieldProperties.getY();
		parentGridBagConstraints.gridwidth = gridFieldProperties.getColumnSpan();
		parentGridBagConstraints.weighty = 1;
		panelToAddTo.add(namePanel, parentGridBagConstraints);

		return valueLabel;
	}

	public String getHeaderValueForKey(String key) {
		switch (key) {
		case FIELD_KEY_LAST_REFRESH_TIMESTAMP:
			return getModel().getLastRefreshTimestamp();
		default:
			return null;
		}
	}

	public JPanel createBasicPanel(final String name) {
		final JPanel panel = new JPanel();

		panel.setName(name);
		// Component state due to phase state is correct
		panel.setEnabled(getModel().getStatus().equals(IPhaseExecutor.Status.ACTIVE));

		panel.setOpaque(false);
		panel.setLayout(new GridBagLayout());

		return panel;
	}

	/**
	 * The refresh button - allows the user to press it to manually refresh the table
	 */
	private PhaseButton createRefreshButton() {
		return PhaseSwingHelper.createPhaseButton(
				I18nMessageUtility.getLocalizedMessage(getMessagePack(), "RefreshButton_Caption"), getModel().getStatus());
	}

	public void configureExecuteButton(PhaseButton executeButton, ActionListener actionListener) {
		// The flag ensures the listener is added once per view, and only in ACTIVE state. In any
		// other state the button gets no listener.
		if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()) && !executeButtonListenerSet) {
			executeButton.addActionListener(actionListener);
			executeButtonListenerSet = true;
		}
	}

	/**
	 * hook for the dynamic table panel, only the hook has valid stuff when returned, the rest will be done til later
	 */
	private JPanel createDynamicTablePanel() {
		// Create the dynamic tables panel
		dynamicTablePanel = PhaseSwingHelper.createPanel();
		dynamicTablePanel.setOpaque(false);
		dynamicTablePanel.setLayout(new BorderLayout());
		dynamicTablePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 9, 0)); // top, left, bottom, right
		dynamicTablePanel.setName("EquipmentListPanel");
		// The panel stays hidden until createDynamicTable adds a table to it.
		dynamicTablePanel.setVisible(false); // this will be done after the dynamic table is filled
		return dynamicTablePanel;
	}

	/**
	 * Create the confirmation panel with a done button
	 * 
	 * @return panel
	 */
	protected JPanel createConfirmPanel() {
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));

		ConfirmButton confirmDoneButton = createConfirmButton();
		setConfirmButton(confirmDoneButton);

		configureConfirmButton();
		panel.add(confirmDoneButton);
		return panel;
	}

	/**
	 * create the dynamic table
	 */
	private void createDynamicTable() {
		// The creator is made once and reused on every refresh.
		if (dynamicTableCreator == null) {
			dynamicTableCreator = new DynamicTableCreator0100();
		}

		IDynamicTableDefinition0100 dynamicTableDefinition = null;
		// Old content is cleared only once a table has been built. If the definition below turns
		// out null, the panel stays visible but empty.
		if (dynamicTable != null && dynamicTablePanel != null) {
			dynamicTablePanel.removeAll();
		}
		// Preview has no real rows yet, so only the column names are used and the table shows
		// headers with no data.
		if (getModel().getStatus() == IPhaseExecutor.Status.PREVIEW) {
			List<String> columnNames = model.initColumnNames();
			List<List<String>> tableRows = Collections.emptyList();
			dynamicTableDefinition = model.createDynamicTable(columnNames, tableRows);
		} else {
			dynamicTableDefinition = getModel().getDynamicTable();
		}
		// With no definition the method returns early. On the first build this leaves
		// dynamicTablePanel hidden.
		if (dynamicTableDefinition == null) {
			return;
		}
		final IDynamicTableHeader0100 header = dynamicTableDefinition.getTableHeader();
		final DynamicTableLayoutType0100 layout = dynamicTableDefinition.getTableLayout();
		final List<IDynamicTableRow0100> rows = dynamicTableDefinition.getTableRows();

		List<IDynamicTableRowModel0100> tableDataBeans = createTableDataBeans(rows);

		dynamicTable = dynamicTableCreator.createDynamicTable(layout.getNrColumns(), false, true,
				getModel().getStatus() == IPhaseExecutor.Status.ACTIVE, tableDataBeans, header.getColumns());

		if (dynamicTablePanel != null) {
			dynamicTable.setName("DynamicTable");
			dynamicTablePanel.add(dynamicTable, BorderLayout.CENTER);
			// A JTable that is not inside a JScrollPane does not show its header, so the header is
			// added to the north edge by hand.
			dynamicTablePanel.add(dynamicTable.getTableHeader(), BorderLayout.NORTH);
			dynamicTablePanel.setVisible(true);
			dynamicTablePanel.validate();
			dynamicTablePanel.repaint();
		}
	}

	/**
	 * helper method to set up the data beans for the rows
	 * 
	 * @param rows List of rows in the table
	 * @return the row models
	 */
	private List<IDynamicTableRowModel0100> createTableDataBeans(final List<IDynamicTableRow0100> rows) {
		List<IDynamicTableRowModel0100> tableDataBeans = new ArrayList<>();
		for (final IDynamicTableRow0100 row : rows) {
			// Arrays.asList gives a fixed list of ten slots that can be set but not resized.
			// Columns a row does not fill stay null, and a row reporting more than ten columns
			// makes set throw IndexOutOfBoundsException.
			List<String> rowData = Arrays.asList(new String[] { null, null, null, null, null, null, null, null, null,
					null });
			for (int col = 0; col < row.getNumberOfColumns(); col++) {
				rowData.set(col, row.getContentOfColumn(col)); // save the data from the columns in the row
			}
			// The row model always takes exactly ten values, so a row with three columns gives
			// three values followed by seven nulls.
			DynamicTableRowModel0100 rowModel = new DynamicTableRowModel0100(rowData.get(0), rowData.get(1),
					rowData.get(2), rowData.get(3), rowData.get(4), rowData.get(5), rowData.get(6), rowData.get(7),
					rowData.get(8), rowData.get(9));
			tableDataBeans.add(rowModel);
		}
		return tableDataBeans;
	}

	/**
	 * Creates the Panel containing the Confirm Button for this Phase.
	 *
	 * @param confirmDoneButton the Confirm-Button to use.
	 * @return Component the panel containing the Confirm Button of this phase
	 */
	protected Component createConfirmPanel(final ConfirmButton confirmDoneButton) {
		final JPanel confirmPanel = new JPanel(new GridBagLayout());
		confirmPanel.setName("confirmPanel");
		confirmPanel
				.setPreferredSize(new Dimension(190, confirmDoneButton.getPreferredSize().height + (2 * 9)));
		confirmPanel.setOpaque(false);

		final GridBagConstraints confirmPanelConstraint = new GridBagConstraints();
		confirmPanelConstraint.insets = new Insets(9, 9, 9, 9);
		confirmPanelConstraint.weighty = 1;
		confirmPanelConstraint.weightx = 1;
		confirmPanelConstraint.anchor = GridBagConstraints.LAST_LINE_END;

		confirmPanel.add(confirmDoneButton, confirmPanelConstraint);
		return confirmPanel;
	}

	/**
	 * Creates a panel containing instructions for this phase.
	 *
	 * @param instructionText the instruction text
	 * @param width           the width of the instruction
	 * @return Component the panel containing the instruction
	 */
	protected Component createInstructionPanel(final String instructionText, final int width) {
		final JPanel instructionPanel = PhaseSwingHelper.createPanel();
		((FlowLayout) instructionPanel.getLayout()).setHgap(9);
		((FlowLayout) instructionPanel.getLayout()).setVgap(9);

		// Each side loses one 9-pixel gap, so the width of 994 gives a 976-pixel label.
		final Component instructionTextMultiLine = PhaseSwingHelper.createMultiLineLabel(instructionText, (width - (2 * 9)));
		instructionPanel.add(instructionTextMultiLine, PhaseColumnLayout.Column.FIRST_COLUMN);

		return instructionPanel;
	}

	/**
	 * Sets the given component as the default focus component and enables proper focus traversal for the given panel.
	 *
	 * @param panel            the panel.
	 * @param defaultComponent the default focus component.
	 */
	public static void setDefaultFocusComponent(final JPanel panel, final JComponent defaultComponent) {
		panel.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(defaultComponent));
		panel.setFocusTraversalPolicyProvider(true);
	}

	class ConfirmButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			firePhaseConfirmed();
		}
	}

	protected void cleanUpConfirmButton() {
		// After the first cleanup the listener is null, so calling this again does nothing.
		if ((getConfirmButton() != null) && (confirmButtonListener != null)) {
			getConfirmButton().removeActionListener(confirmButtonListener);
			confirmButtonListener = null;
			getModel().removeComponentForCompletion(getConfirmButton());
		}
	}

	protected void configureConfirmButton() {
		enableConfirmButton(IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()));
		// The listener is added and the button registered for completion only once.
		// cleanUpConfirmButton reverses both steps.
		if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()) && confirmButtonListener == null) {
			confirmButtonListener = new ConfirmButtonListener();
			confirmButton.addActionListener(confirmButtonListener);
			getModel().addComponentForCompletion(getConfirmButton());
		}
	}

	/**
	 * Activate/deactivate confirm button (and thus phase completion)
	 * 
	 * @param enable
	 */
	protected void enableConfirmButton(final boolean enable) {
		if (confirmButton != null) {
			// Swing components may only be changed on the event dispatch thread. Calls from other
			// threads are queued with invokeLater and take effect later.
			if (SwingUtilities.isEventDispatchThread()) {
				confirmButton.setEnabled(enable);
				if (enable) {
					confirmButton.requestFocusInWindow();
				}
			} else {
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						confirmButton.setEnabled(enable);
						if (enable) {
							confirmButton.requestFocusInWindow();
						}
					}
				});
			}
		}
	}

	public boolean isConfirmButtonEnabled() {
		if (confirmButton != null) {
			return confirmButton.isEnabled();
		} else {
			return false;
		}
	}

	protected void setConfirmButton(ConfirmButton confirmDoneButton) {
		this.confirmButton = confirmDoneButton;
	}

	protected ConfirmButton getConfirmButton() {
		return this.confirmButton;
	}

	/**
	 * Starts or stops the busy painter.
	 *
	 * @param busy <code>true</code> to start busy painting, <code>false</code> to stop it.
	 */
	public void busyPainter(final boolean busy) {
		this.busyPainterDecorator.setBusy(busy);

		if (busy && equipmentGrid != null) {
			LOGGER.debug("<focus> busyPainter() { equipmentGrid.requestFocus() }");
			equipmentGrid.requestFocus();
		}
	}

	/**
	 * Creates the confirm button.
	 *
	 * @return ConfirmButton the confirm button
	 */
	protected ConfirmButton createConfirmButton() {
		return new ConfirmButton(PhaseSwingHelper.getBarcodeType(getModel().getStatus()));
	}

	/**
	 * Fires the confirmation event of this phase.
	 */
	public void firePhaseConfirmed() {
		// If no listener is registered, confirming only logs a warning and the busy painter is
		// left as it is.
		if (viewEventListener != null) {
			viewEventListener.phaseConfirmed();
			busyPainter(false);
		} else {
			LOGGER.warn("no eventlistener registered");
		}
	}

	/**
	 * Fires a view property change.
	 *
	 * @param propertyName the property name
	 * @param oldValue     the former value
	 * @param newValue     the new value
	 */
	public void fireViewPropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
		if (viewEventListener != null) {
			// The event is skipped only when both values are non-null and equal. A null on either
			// side always fires.
			if ((oldValue == null) || (newValue == null) || !oldValue.equals(newValue)) {
				try {
					viewEventListener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
				} catch (RuntimeException re) {
					// The error is shown to the user and then rethrown, so the caller still sees
					// the failure.
					AbstractPhaseBaseView0200.handleExceptionWithDialog(re);
					throw re;
				}
			}
		} else {
			LOGGER.warn("no eventlistener registered");
		}
	}

	public RtPhaseModelEqShowEqList0100 getModel() {
		return model;
	}

	/**
	 * Property changes coming from the model are ignored.
	 *
	 * @param evt the property change event.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	/**
	 * Registers an event listener.
	 *
	 * @param listener the listener to register.
	 */
	public void registerViewEventListener(IPhaseViewEventListener0200 listener) {
		// Outside ACTIVE state no listener can be set, so the fire methods only log a warning.
		if (getModel().getStatus() != IPhaseExecutor.Status.ACTIVE) {
			throw new IllegalStateException("A barcode listener may be attached in active state only!");
		}
		viewEventListener = listener;
	}

	/**
	 * Delegating method sets the given component as default focus component for the current instruction panel.
	 *
	 * @param defaultFocusComponent the component to set as default focus component
	 */
	protected void setDefaultFocusComponentView(final JComponent defaultFocusComponent) {
		setDefaultFocusComponent(this, defaultFocusComponent);
	}

	public void unregisterListeners() {
		cleanUpConfirmButton();
	}

	/**
	 * Rebuilds the dynamic table and updates the last refresh timestamp.
	 */
	public void refresh() {
		// lastRefreshTimeStampLabel is only created in createInfoPanel, which createUI skips when
		// the status is COMPLETED, so refresh relies on the view having been built in another
		// status.
		createDynamicTable();
		lastRefreshTimeStampLabel.setText(getModel().getLastRefreshTimestamp());
	}
}
