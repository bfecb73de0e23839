package com.talvaria.mes.apps.ebr.impl.cockpit.view.embedded;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.jidesoft.grid.QuickTableFilterField;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.embedded.EnumAppendOrderStartedDateFilterCriteria;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseToggleWorkcenterButton;
import com.talvaria.mes.apps.ebr.ifc.view.AbstractViewBaseActivity;
import com.talvaria.mes.apps.ebr.impl.cockpitaction.PECQuickTableFilterField;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * DerivedPanel Activity to append process orders.
 */
public abstract class AbstractAppendOrderActivity extends AbstractViewBaseActivity
{
	/**
	 * Configuration key for the usage mode. render() and createButtonPanel() accept only 1 and 2;
	 * any other value throws MESRuntimeException.
	 */
	protected static final String CONFIG_USAGE = "UsageSettings";

	/**
	 * (Default) Configuration setting to show the appended orders.
	 */
	protected static final Integer CONFIG_USAGE_SHOW_APPENDED_ORDERS = Integer.valueOf(0);

	/**
	 * Configuration setting to append order to runtime unit procedures.
	 */
	protected static final Integer CONFIG_USAGE_APPEND_ORDER_TO_RTUPS = Integer.valueOf(1);

	/**
	 * Configuration setting to append orders from runtime unit procedure.
	 */
	protected static final Integer CONFIG_USAGE_APPEND_ORDERS_FROM_RTUP = Integer.valueOf(2);

	protected static final Integer CONFIG_USAGE_DEFAULT = CONFIG_USAGE_SHOW_APPENDED_ORDERS;

	protected static final String CONFIG_TABLE_ROW_MODEL = "TableRowModel";

	/**
	 * Name of the input item holding the runtime unit procedure.
	 */
	public static final String INPUT_RT_UNIT_PROCEDURE = "RtUnitProcedure";

	protected static final String ACTIVITY_PANEL = "ActivityPanel";

	/**
	 * Overall activity size. The grid column widths set in render() add up to 994 px, which fits
	 * inside this 1000 px width.
	 */
	protected static final Dimension DIM_ACTIVITY_PANEL = new Dimension(1000, 587);

	protected static final Dimension DIM_QUICKFILTER_LB = new Dimension(70, 30);

	protected static final Dimension DIM_QUICKFILTER_FIELD = new Dimension(821, 30);

	/**
	 * Spacer in the attribute row. With an hgap of 9, both filter rows come to 918 px:
	 * 9+70+9+300+9+124+9+70+9+300+9 for the attributes, and 9+70+9+821+9 for the quick filter.
	 */
	protected static final Dimension DIM_EMPTY_PANEL = new Dimension(124, 30);

	protected static final Dimension DIM_STATUS_LB = new Dimension(70, 30);

	protected static final Dimension DIM_STATUS_CB = new Dimension(300, 30);

	protected static final Dimension DIM_STARTED_LB = new Dimension(70, 30);

	protected static final Dimension DIM_STARTED_CB = new Dimension(300, 30);

	/**
	 * Model column indices searched by the quick filter, set only in mode 2. Column 0 is left out.
	 */
	private static final int[] FILTERABLE_COLUMNS = new int[] {1, 2, 3, 4, 5, 6};

	/**
	 * The table grid used by this activity.
	 */
	protected MESStandardGrid grid;

	/**
	 * The quick filter field used by this activity.
	 */
	protected QuickTableFilterField quickFilterField;

	/**
	 * Current usage settings.
	 */
	protected Integer usageSettings;

	/**
	 * The combobox to select a filter criteria based on a process order's started date.
	 */
	private JComboBox startedDateCB;

	/**
	 * The combobox to select a filter criteria based on a process order's status.
	 */
	private JComboBox statusCB;

	/**
	 * The toggle button to select a filter criteria based on your current workcenter.
	 */
	private PhaseToggleWorkcenterButton phaseToggleWkCButton;

	/**
	 * The name prefix of the filter labels.
	 */
	private static final String COCKPITENBEDDEDFORMLABEL = "CockpitEmbeddedFormLabel_";

	/**
	 * The user can use the quick filter function to find a process order by searching relevant columns.
	 * Also the user may limit the search results by selecting several filter criteria.
	 */
	public AbstractAppendOrderActivity()
	{
		// Preset to mode 1 because render() rejects mode 0 (CONFIG_USAGE_DEFAULT).
		// activityExecute() reads whatever value is set when it runs.
		setConfigurationItem(CONFIG_USAGE, CONFIG_USAGE_APPEND_ORDER_TO_RTUPS);
		setPreferredSize(DIM_ACTIVITY_PANEL);
		add(getActivityPanel());
	}

	private Panel getActivityPanel()
	{
		// Reuses an existing control of this name. render() later looks the panel up by the same
		// name, so both must use ACTIVITY_PANEL.
		Panel panel = (Panel) findActivityControl(ACTIVITY_PANEL);
		if (panel == null)
		{
			panel = new Panel();
			panel.setName(ACTIVITY_PANEL);
			panel.setActivityName(ACTIVITY_PANEL);
			panel.setDock(5);
			panel.setBorderStyle(0);
			panel.setPreferredSize(DIM_ACTIVITY_PANEL);
		}

		return panel;
	}

	@Override
	public Response activityExecute()
	{
		try
		{
			// A non-Integer value throws ClassCastException here, which is not caught. Only
			// IllegalArgumentException is turned into an error response.
			usageSettings = (Integer) getConfigurationItem(CONFIG_USAGE);
			// render() must run before initContent(true), because it creates the grid and filter
			// controls that loading fills and reads.
			render();

			initContent(true);
		}
		catch (IllegalArgumentException e)
		{
			return new Response(new MESError(e, getServer()));
		}

		return new Response();
	}

	/**
	 * Renders the GUI of the appending activity.
	 * The main panel contains a filter panel, the grid panel with a generic table and a button panel.
	 */
	protected void render()
	{
		final Panel panel = ((Panel) findActivityControl(ACTIVITY_PANEL));
		JPanel jComponent = (JPanel) panel.getJComponent();

		// A new grid is built on every render, using the row model class from configuration.
		grid = PhaseSwingHelper.createFilledMESStandardGrid(IPhaseExecutor.Status.ACTIVE, getConfiguredTableRowModelClass(), null);
		grid.setMultiLineCells("2,6");
		// Seven columns, 994 px in total. Columns 2 and 6 wrap over several lines.
		grid.setPreferredColumnWidth("44,143,160,143,203,160,141");

		jComponent.setLayout(new BorderLayout());

		// create the panel according the usage settings
		if (usageSettings.equals(CONFIG_USAGE_APPEND_ORDER_TO_RTUPS) || usageSettings.equals(CONFIG_USAGE_APPEND_ORDERS_FROM_RTUP))
		{
			JPanel filterPanel = createFilterPanel();
			JPanel buttonPanel = createButtonPanel();

			jComponent.add(filterPanel, BorderLayout.PAGE_START);
			jComponent.add(buttonPanel, BorderLayout.PAGE_END);
		}
		else
		{
			throw new MESRuntimeException("Unsupported usage type of activity: " + usageSettings);
		}

		// Added last on purpose. createGridPanel() binds the grid to quickFilterField, which
		// exists only once createFilterPanel() has run.
		jComponent.add(createGridPanel(), BorderLayout.CENTER);

		StyleSheetUtility.style(jComponent);
	}

	protected JPanel createPanel()
	{
		JPanel thePanel = new JPanel();
		// Transparent so the styled background of the parent shows through.
		thePanel.setOpaque(false);
		return thePanel;
	}

	/**
	 * Creates the filter panel. The filter panel contains a quick filter field and several optional filter criteria.
	 * 
	 * @return The panel to filter process orders.
	 */
	protected JPanel createFilterPanel()
	{
		final FlowLayout containerFlowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		final JPanel containerPanel = createPanel();
		containerPanel.setLayout(containerFlowLayout);

		final JPanel containerBoxPanel = createPanel();
		final BoxLayout boxLayout = new BoxLayout(containerBoxPanel, BoxLayout.Y_AXIS);
		containerBoxPanel.setLayout(boxLayout);

		// panel containing the combo boxes for filter criterias
		final FlowLayout filterLeftFlowLayout = new FlowLayout(FlowLayout.LEFT, 9, 0);
		final JPanel filterLeftFlowPanel = createPanel();
		filterLeftFlowPanel.setLayout(filterLeftFlowLayout);

		// panel containing the quick filter criteria
		final FlowLayout filterCenterFlowLayout = new FlowLayout(FlowLayout.LEFT, 9, 0);
		final JPanel filterCenterFlowPanel = createPanel();
		filterCenterFlowPanel.setLayout(filterCenterFlowLayout);

		// panel containing the workcenter button
		final FlowLayout filterRightFlowLayout = new FlowLayout(FlowLayout.RIGHT, 9, 0);
		final JPanel filterRightFlowPanel = createPanel();
		filterRightFlowPanel.setLayout(filterRightFlowLayout);

		containerBoxPanel.add(Box.createRigidArea(new Dimension(0, 9)));
		containerBoxPanel.add(createQuickFilterPanel(filterCenterFlowPanel));
		containerBoxPanel.add(Box.createRigidArea(new Dimension(0, 9)));

		// The started-date, status and workcenter controls exist only in mode 2. In mode 1 their
		// fields stay null and the getters below return null.
		if (usageSettings.equals(CONFIG_USAGE_APPEND_ORDERS_FROM_RTUP))
		{
			containerBoxPanel.add(createAttributeFilterPanel(filterLeftFlowPanel));
			containerBoxPanel.add(Box.createRigidArea(new Dimension(0, 9)));
			// container with quick filter field and the filter attribute panel
			// on the left side and the work center button on the right side
			containerPanel.add(containerBoxPanel);
			containerPanel.add(createWorkcenterFilterPanel(filterRightFlowPanel));
		}
		else
		{
			// only quick filter
			containerPanel.add(containerBoxPanel);
		}

		return containerPanel;
	}

	/**
	 * Creates the quick filter panel.
	 * 
	 * @param quickFilterPanel the container.
	 * @return The quick filter panel.
	 */
	protected JPanel createQuickFilterPanel(JPanel quickFilterPanel)
	{
		final String quickFilterLbText = I18NHelper.getUIMessage("appendOrderActivity_quickFilter_Label");
		final JLabel quickFilterLb = new JLabel(quickFilterLbText);
		quickFilterLb.setName(COCKPITENBEDDEDFORMLABEL + quickFilterLbText);
		quickFilterLb.setPreferredSize(DIM_QUICKFILTER_LB);
		quickFilterPanel.add(quickFilterLb);

		// createQuickFilterField() also keeps this field in quickFilterField.
		QuickTableFilterField localQuickFilterField = createQuickFilterField();
		quickFilterPanel.add(localQuickFilterField);

		return quickFilterPanel;
	}

	/**
	 * Creates the attribute filter panel.
	 * 
	 * @param statusFilterPanel the container.
	 * @return The attribute filter panel.
	 */
	protected JPanel createAttributeFilterPanel(JPanel statusFilterPanel)
	{
		final String startedFilterLbText = I18NHelper.getUIMessage("appendOrderActivity_startedFilter_Label");
		final JLabel startedFilterLb = new JLabel(startedFilterLbText);
		startedFilterLb.setName(COCKPITENBEDDEDFORMLABEL + startedFilterLbText);
		startedFilterLb.setPreferredSize(DIM_STARTED_LB);

		// The default criterion is selected at creation, before the listener is attached, so
		// building the panel does not reload the grid.
		startedDateCB = PhaseSwingHelper.createChoiceElementsComboBox(EnumAppendOrderStartedDateFilterCriteria.getChoiceElementArray(),
				EnumAppendOrderStartedDateFilterCriteria.getDefaultEnumFilterCriteria().getStartedDateElement().getLocalizedMessage(), true,
				"StartedDateFilter");
		startedDateCB.setPreferredSize(DIM_STARTED_CB);

		startedDateCB.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// JComboBox fires once for the deselected item and once for the selected item, so
				// one change reloads the grid twice.
				initContent(false);
			}
		});

		final JPanel lbPanel = createPanel();
		lbPanel.setPreferredSize(DIM_EMPTY_PANEL);

		final String statusFilterLbText = I18NHelper.getUIMessage("appendOrderActivity_statusFilter_Label");
		final JLabel statusFilterLb = new JLabel(statusFilterLbText);
		statusFilterLb.setName(COCKPITENBEDDEDFORMLABEL + statusFilterLbText);
		statusFilterLb.setPreferredSize(DIM_STATUS_LB);

		statusCB = PhaseSwingHelper.createPhaseEditComboBox(getOrderStatusesLocalized(), true, "StatusFilter");
		// The default is set before the listener below is attached, so it does not trigger a
		// reload.
		statusCB.setSelectedItem(getDefaultStatusFilterCriteria());
		statusCB.setPreferredSize(DIM_STATUS_CB);

		statusCB.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				initContent(false);
			}
		});

		statusFilterPanel.add(startedFilterLb);
		statusFilterPanel.add(startedDateCB);
		statusFilterPanel.add(lbPanel);
		statusFilterPanel.add(statusFilterLb);
		statusFilterPanel.add(statusCB);

		return statusFilterPanel;
	}

	/**
	 * Get the default state of the status filter.
	 * 
	 * @return The localized name of the default state
	 */
	private String getDefaultStatusFilterCriteria()
	{
		final State defaultStatus = FSMHelper.getSingleStateWithSemanticProperty(FSMConfigHelper.getFsmModelByObjectType((short) 112, "orderStatus"),
				"processOrderItem.defaultStatusForAppendFilter");
		return defaultStatus.getLocalizedName();
	}

	/**
	 * Get the localized names of all states which allow appending.
	 * 
	 * @return Options content
	 */
	private List<String> getOrderStatusesLocalized()
	{
		// Keys keep map order: the no-choice entry first, then the append-allowed states.
		return new ArrayList<String>(getOrderStatuses().keySet());
	}

	/**
	 * Get all states which allow appending, keyed by their localized names.
	 * 
	 * @return Options content
	 */
	private Map<String, State> getOrderStatuses()
	{
		// LinkedHashMap keeps the combo order stable. The no-choice entry maps to null, meaning no
		// status filter. If two states share a localized name, only the last one is kept.
		final Map<String, State> appendAllowedStatusMap = new LinkedHashMap<String, State>();
		appendAllowedStatusMap.put(MESChoiceListLabels.getLocalizedNoChoiceEntry(), null);
		for (State state : (List<State>) (List) FSMHelper.getStatesWithSemanticProperty(FSMConfigHelper.getFsmModelByObjectType((short) 112, "orderStatus"),
				"processOrderItem.allow.appendToRtUnitProc"))
		{
			appendAllowedStatusMap.put(state.getLocalizedName(), state);
		}
		return appendAllowedStatusMap;
	}

	/**
	 * Get the selected criteria for the started date.
	 * 
	 * @return The selected value.
	 */
	protected IMESChoiceElement getSelectedStartedDate()
	{
		if (startedDateCB == null)
		{
			return null;
		}
		String selectedStartedDate = (String) startedDateCB.getSelectedItem();
		// Maps the displayed text back to its choice value. The no-choice value becomes null
		// before the element lookup.
		Long selectedStartedDateValue = MESChoiceListHelper.item2Val(EnumAppendOrderStartedDateFilterCriteria.getChoiceElementArray(), selectedStartedDate);
		if (MESChoiceListHelper.isNoChoice(selectedStartedDateValue))
		{
			selectedStartedDateValue = null;
		}
		return MESChoiceListHelper.getChoiceElement("AppendOrderStartedDateFilterCriteria", selectedStartedDateValue);
	}

	/**
	 * Get the selected criteria for the status.
	 * 
	 * @return The selected value.
	 */
	protected State getSelectedStatus()
	{
		if (statusCB == null)
		{
			return null;
		}

		final String selectedOrderStatus = (String) statusCB.getSelectedItem();

		// The status map is rebuilt on every call. The no-choice entry, or any text not among the
		// keys, gives null.
		final State selectedState = getOrderStatuses().get(selectedOrderStatus);
		return selectedState;
	}

	/**
	 * Creates the workcenter filter panel.
	 * The button allows you to toggle the workcenter for order selection.
	 * 
	 * @param workcenterFilterPanel the container.
	 * @return The workcenter filter panel.
	 */
	protected JPanel createWorkcenterFilterPanel(JPanel workcenterFilterPanel)
	{
		phaseToggleWkCButton = new PhaseToggleWorkcenterButton(IPhaseExecutor.Status.ACTIVE);
		workcenterFilterPanel.add(phaseToggleWkCButton);

		phaseToggleWkCButton.addToggleEventListener(new PhaseToggleWorkcenterButton.ToggleEventListener()
		{

			@Override
			public void buttonToggled(boolean isSelected)
			{
				initContent(false);
			}
		});
		return workcenterFilterPanel;
	}

	protected boolean isCurrentWorkCenterCriteriaSelected()
	{
		// Valid only in mode 2, because the button is created only in
		// createWorkcenterFilterPanel(). In mode 1 this throws NullPointerException.
		return phaseToggleWkCButton.isSelected();
	}

	/**
	 * Creates a generic grid panel.
	 * 
	 * @return The grid panel
	 */
	protected JPanel createGridPanel()
	{
		JPanel gridPanel = createPanel();
		gridPanel.setLayout(new BorderLayout(0, 0));

		grid.setMinimalRowHeight(40);
		grid.setCreateScrollbar(true);
		grid.enableScrollbars();
		grid.setAllRowObjectsDeSelected();
		if (quickFilterField != null)
		{
			// The grid shows the quick filter's display model, so typed text filters the rows.
			// Without a field the grid keeps its own model.
			grid.getGrid().setModel(quickFilterField.getDisplayTableModel());
		}
		JScrollPane scrollPane = grid.getScrollPane();
		if (scrollPane != null)
		{
			addArrowKeyNavigation(scrollPane);
			getScrollSupport().initializeScrolling(scrollPane);
		}
		gridPanel.add(grid, BorderLayout.CENTER);

		return gridPanel;
	}

	/**
	 * Creates the button panel for appending orders.
	 * The panel includes an "append"-button.
	 * 
	 * @return The button panel
	 */
	protected JPanel createButtonPanel()
	{
		final JPanel buttonPanel = createPanel();
		final FlowLayout rightFlowLayout = new FlowLayout(FlowLayout.RIGHT, 9, 9);
		buttonPanel.setLayout(rightFlowLayout);

		final String appendBtnText = I18NHelper.getUIMessage("appendOrderActivity_appendButton_Label");
		GraphicalButton appendBtn = PhaseSwingHelper.createPhaseButton(appendBtnText, IPhaseExecutor.Status.ACTIVE);
		appendBtn.setName("PhaseDialogButton_" + appendBtnText);

		if (usageSettings.equals(CONFIG_USAGE_APPEND_ORDER_TO_RTUPS))
		{
			// Mode 1 appends the order of the input procedure to the procedure selected in the
			// grid.
			appendBtn.addActionListener(new AppendOrderToRtUnitProceduresButtonListener(grid, getConfiguredTableRowModelClass(), getInputItem(INPUT_RT_UNIT_PROCEDURE)));
		}
		else if (usageSettings.equals(CONFIG_USAGE_APPEND_ORDERS_FROM_RTUP))
		{
			appendBtn.addActionListener(new AppendOrdersFromRtUnitProcedureButtonListener(grid, getInputItem(INPUT_RT_UNIT_PROCEDURE)));
		}
		else
		{
			throw new MESRuntimeException("Unknown usage type of activity: " + usageSettings);
		}

		buttonPanel.add(appendBtn);

		return buttonPanel;
	}

	/**
	 * Creates the quick filter field.
	 * 
	 * @return quick filter field
	 */
	protected QuickTableFilterField createQuickFilterField()
	{
		final String quickFilterHintText = I18NHelper.getUIMessage("appendOrderActivity_quickFilter_Hint");

		// Wraps the grid's outer model, so the grid must already exist; render() creates it first.
		quickFilterField = new PECQuickTableFilterField(grid.getOuterModel());
		quickFilterField.setName("PhaseDialogTextField_Quickfilter");
		quickFilterField.setHintText(quickFilterHintText);
		quickFilterField.setPreferredSize(DIM_QUICKFILTER_FIELD);
		quickFilterField.setEnabled(true);
		if (usageSettings.equals(CONFIG_USAGE_APPEND_ORDERS_FROM_RTUP))
		{
			quickFilterField.setColumnIndices(FILTERABLE_COLUMNS);
		}

		quickFilterField.setTable(grid.getGrid());
		CommonSwingHelper.configureFocusMarker(quickFilterField, "PhaseDialogTextFieldFocusMarker");

		return quickFilterField;
	}

	@Override
	protected void copySpecificProperties(CControl buildtimeTemplate, CControl runtimeControl)
	{
	}

	@Override
	public ItemDescriptor[] configurationDescriptors()
	{
		return new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_USAGE, Integer.class, new Object[] { "displayName", CONFIG_USAGE, "shortDescription",
						"Usage configuration: (0) Show appended orders; (1) Append order to runtime unit procedure; (2) Append orders from runtime unit procedure" }),
				ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_TABLE_ROW_MODEL, String.class, new Object[] { "displayName", CONFIG_TABLE_ROW_MODEL,
						"shortDescription", "The table row model qualified class name." }) };
	}

	/**
	 * Reads and resolves the configured class name on every call.
	 */
	protected Class getConfiguredTableRowModelClass()
	{
		String className = (String) getConfigurationItem(CONFIG_TABLE_ROW_MODEL);
		return ReflectionUtility.getClass(className);
	}

	/**
	 * (Re-)Initializes the activity.
	 * (Re-)Initializing happens when the activity is executed or relevant filter criteria are changed.
	 */
	protected abstract void initContent(boolean firstInit);
}
