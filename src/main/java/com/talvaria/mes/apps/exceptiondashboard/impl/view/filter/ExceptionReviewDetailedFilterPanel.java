/*
 * Builds the detailed-view filter panel of the exception review: it loads the stored detailed view
 * filter (or creates and saves one), shows one control per configured attribute plus a quick text
 * filter field, and turns each attribute into a JIDE column filter. The constructor loads the
 * filter and builds the controls. getFilterableTableModel must run before setTable, because
 * applying filters reads the model it stores. setTable then applies every attribute. When a
 * control reports an applied attribute, the shared listener re-filters that column, writes the
 * attribute back into the filter and clears the table selection. Changes are persisted only by
 * saveDetailedViewFilter.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.filter;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideBoxLayout;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.EnumPRCFilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.FilterAttributeConfiguration;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.ITableFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.FilterAttributeControlRegistry;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.WrappedFlowLayout;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.ExceptionReviewFilterModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IExceptionReviewFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.MESPRCFilterService;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls.FilterPanel;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls.ResizingComponentListener;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.ExceptionReviewTableConfigurator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESEditorGradientPanel;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionReviewDetailedFilterPanel extends MESEditorGradientPanel implements IDestructible {
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(ExceptionReviewDetailedFilterPanel.class);

	private static final String CONTEXT_SENSITIVE_HELP_KEY = "ExceptionsFilterPanel";

	/**
	 * One gap value serves as both horizontal and vertical spacing, in pixels, for the border
	 * margins and the flow layout.
	 */
	private static final int GAP_SMALL = 6;
	private static final Dimension HORIZONTAL_GAP_SMALL = new Dimension(GAP_SMALL, 0);
	private static final Dimension VERTICAL_GAP_SMALL = new Dimension(0, GAP_SMALL);

	/**
	 * Orders attributes by their sort index so the controls appear in that order.
	 */
	private final transient TableFilterAttributeComparator filterAttributeComparator = new TableFilterAttributeComparator();

	private transient JPanel filterMainPanel;
	private JPanel standardFilterAttributesPanel;
	private QuickTableFilterField quickFilterField;

	/**
	 * Not final because destruct releases it after removing it from the attributes panel.
	 */
	private transient ComponentListener resizingComponentListener = new ResizingComponentListener();

	/**
	 * Set only by getFilterableTableModel; applyFilterAttribute and getModelIndex dereference it,
	 * so that call must precede setTable and any filter a control applies.
	 */
	private transient IFilterableTableModel filterableTableModel;
	/**
	 * Set by setTable; updatePRCFilter clears its selection, so it must be set before a control
	 * reports an applied filter.
	 */
	private JTable filteredTable;

	/**
	 * The reference stays fixed while its actual filter model is replaced on each change, because
	 * updateFilterAttribute returns a model that is stored back with setActualFilter.
	 */
	private final transient IMESPRCFilter detailedViewFilter;

	private final transient IFilterAppliedListener filterAttributeAppliedListener = new FilterAttributeAppliedListener();
	/**
	 * Collects the panels built for the visible attributes so destruct can release each control.
	 */
	private final List<FilterAttributeControlPanel> controlPanelList = new ArrayList<>();

	static {
		// Runs once when the class loads, so the factories are registered before any control is
		// created through FilterAttributeControlRegistry.
		FilterPanel.registerFactories();
	}

	public ExceptionReviewDetailedFilterPanel() {
		super(null, MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT, GradientDirection.HORIZONTAL);
		setLayout(new BorderLayout());
		setName("filterPanel");
		setOpaque(false);
		// The filter must be loaded before createUI, since the attribute controls are built from
		// its actual filter.
		detailedViewFilter = loadOrCreateDetailedViewFilter();
		filterMainPanel = createUI();

		// Integrate context sensitive help
		ExceptionDashboard.getInstance().installContextSensitiveHelp(this, CONTEXT_SENSITIVE_HELP_KEY);

	}

	/**
	 * The east, north and south rigid areas use the 0-by-6 dimension, so there is a 6-pixel margin
	 * above, below and to the west (6-by-0), and none to the east. The returned panel is kept in
	 * filterMainPanel, whose being null marks the panel as destructed.
	 */
	private JPanel createUI() {
		JPanel filterPanel = createFilterPanel();

		add(Box.createRigidArea(VERTICAL_GAP_SMALL), BorderLayout.EAST);
		add(Box.createRigidArea(HORIZONTAL_GAP_SMALL), BorderLayout.WEST);
		add(Box.createRigidArea(VERTICAL_GAP_SMALL), BorderLayout.NORTH);
		add(Box.createRigidArea(VERTICAL_GAP_SMALL), BorderLayout.SOUTH);
		add(filterPanel, BorderLayout.CENTER);
		return filterPanel;
	}

	private JPanel createFilterPanel() {
		JPanel innerFilterPanel = new JPanel();
		innerFilterPanel.setLayout(new JideBoxLayout(innerFilterPanel, JideBoxLayout.Y_AXIS));
		innerFilterPanel.setName("innerFilterPanel");
		innerFilterPanel.setOpaque(false);
		innerFilterPanel.add(createFilterAttributesPanel());
		return innerFilterPanel;
	}

	private JPanel createFilterAttributesPanel() {

		// The field gets no table model until getFilterableTableModel runs; it is added after the
		// attribute controls, so it comes last in the flow.
		quickFilterField = new QuickTableFilterField();
		standardFilterAttributesPanel = createFilterControlsPanel(detailedViewFilter.getActualFilter(),
				"standardFilterAttributesPanel");
		standardFilterAttributesPanel.add(quickFilterField);
		// Removed again in destruct.
		standardFilterAttributesPanel.addComponentListener(resizingComponentListener);

		return standardFilterAttributesPanel;
	}

	private JPanel createFilterControlsPanel(IExceptionReviewFilter exceptionReviewDetailedFilter, String name) {

		final WrappedFlowLayout filterLayout = new WrappedFlowLayout(0, HORIZONTAL_GAP_SMALL.width,
				VERTICAL_GAP_SMALL.height);
		final JPanel rtn = new JPanel(filterLayout);
		rtn.setName(name);
		rtn.setOpaque(false);

		createFilterControls(rtn, exceptionReviewDetailedFilter);

		return rtn;
	}

	private List<FilterAttributeControlPanel> createFilterControls(final JPanel filterPanel,
			final IExceptionReviewFilter batchFilter) {

		// Each attribute must implement ITableFilterAttribute, otherwise toTableFilterAttribute
		// throws IllegalArgumentException and construction fails.
		final List<IFilterAttribute> temp = batchFilter.getFilterAttributes();

		final List<ITableFilterAttribute> standardAttributes = new ArrayList<>();
		final List<String> dynamicallyHiddenProperties = ExceptionReviewTableConfigurator
				.getDynamicallyHiddenProperties();
		for (final IFilterAttribute curFilterAttribute : temp) {
			final ITableFilterAttribute curTableFilterAttribute = toTableFilterAttribute(curFilterAttribute);
			// Attributes on dynamically hidden properties get no control, but they stay in the
			// filter and are still applied by applyFilter.
			if (!dynamicallyHiddenProperties.contains(curTableFilterAttribute.getPropertyName())) {
				standardAttributes.add(curTableFilterAttribute);
			}

		}
		Collections.sort(standardAttributes, filterAttributeComparator);
		for (final ITableFilterAttribute filterAttribute : standardAttributes) {
			((IFilterAttribute) filterAttribute).setType(EnumPRCFilterType.DETAILED_VIEW);
			// Controls are added to the flow panel in sorted order; the returned list is the
			// shared field, not a copy.
			controlPanelList.add(createFilterControl(filterPanel, (IFilterAttribute) filterAttribute));
		}
		return controlPanelList;
	}

	private FilterAttributeControlPanel createFilterControl(final JPanel filterPanel,
			final IFilterAttribute filterAttribute) {
		final AbstractFilterAttributeControl fda = createFilterAttributeControl(filterAttribute);
		FilterAttributeControlPanel pnl = new FilterAttributeControlPanel(fda);
		pnl.setName("filterCriterionPanel_" + filterAttribute.getName());
		filterPanel.add(pnl);
		return pnl;
	}

	private AbstractFilterAttributeControl createFilterAttributeControl(final IFilterAttribute filterAttribute) {

		// Every control gets the same listener, so an apply from any of them goes to
		// applyFilterAttribute and then updatePRCFilter.
		final AbstractFilterAttributeControl fda = FilterAttributeControlRegistry
				.createUIControl(filterAttribute, filterAttributeAppliedListener);

		fda.setName("filterCriterionButton_" + filterAttribute.getName());

		return fda;
	}

	public IFilterableTableModel getFilterableTableModel(ContextSensitiveBasicTableModelWrapper unfilteredTableModel,
			List<String> invisiblePropertyNames) {

		// Clears earlier text before switching models so a previous quick search does not carry
		// over to the new table.
		quickFilterField.setText(null);
		quickFilterField.setTableModel(unfilteredTableModel);
		// With a null or empty list, column indices are not set here and the field keeps whatever
		// it had.
		if (!CollectionUtility.isEmpty(invisiblePropertyNames)) {
			int[] visibleColumnIndices = getVisibleColumnIndices(unfilteredTableModel, invisiblePropertyNames);
			quickFilterField.setColumnIndices(visibleColumnIndices);
		}

		// The display model wraps the unfiltered model; AND mode combines filters across columns,
		// so a row must pass every column filter.
		filterableTableModel = quickFilterField.getDisplayTableModel();
		filterableTableModel.setAndMode(true);

		return filterableTableModel;
	}

	/**
	 * Returns the column indices of the given table model used by the quick filter field. Icon columns and
	 * dynamically hidden properties are left out, unless their property name is contained in the given property
	 * names.
	 */
	private static int[] getVisibleColumnIndices(ContextSensitiveBasicTableModelWrapper unfilteredTableModel,
			List<String> invisiblePropertyNames) {
		// Example: columns name (String), state (Icon) and x (dynamically hidden) with
		// invisiblePropertyNames ["x"] give [0, 2]; state is left out because it is an icon and
		// its name is not listed.
		List<Integer> list = new ArrayList<>();
		int colCount = unfilteredTableModel.getColumnCount();
		List<String> dynamicallyHiddenProperties = ExceptionReviewTableConfigurator.getDynamicallyHiddenProperties();
		for (int col = 0; col < colCount; col++) {
			Property prop = unfilteredTableModel.getPropertyAt(col);
			boolean isVisible = true;
			if (MesClassUtility.doesExtend(prop.getType(), Icon.class)) {
				isVisible = false;
			}
			String propName = prop.getName();
			if (dynamicallyHiddenProperties.contains(propName)) {
				isVisible = false;
			}
			// A listed name overrides both exclusions, so listed properties are always searchable.
			if (invisiblePropertyNames.contains(propName)) {
				isVisible = true;
			}
			if (isVisible) {
				list.add(Integer.valueOf(col));
			}
		}
		// No visible column gives an empty array.
		return ArrayUtils.toPrimitive(list.toArray(new Integer[list.size()]));
	}

	public void setTable(final JTable table, boolean clear) {

		// Re-applies only for a different table or when asked to clear; Objects.equals also
		// handles a null table or a null previous table.
		if (clear || !Objects.equals(table, filteredTable)) {
			filteredTable = table;

			// Applies every attribute of the filter, including those hidden from the controls.
			applyFilter(detailedViewFilter.getActualFilter());
		}

	}

	private void applyFilter(final IExceptionReviewFilter exceptionReviewDetailedFilter) {
		List<IFilterAttribute> standardFilterAttributes = exceptionReviewDetailedFilter.getFilterAttributes();
		for (IFilterAttribute curAttribute : standardFilterAttributes) {
			applyFilterAttribute(curAttribute);
		}
	}

	private void applyFilterAttribute(IFilterAttribute filterAttribute) {
		ITableFilterAttribute tableAttr = toTableFilterAttribute(filterAttribute);
		int modelIndex = getModelIndex(tableAttr);
		// Existing filters on the column are removed first so a re-apply replaces rather than
		// stacks; an attribute with no table filter just clears its column.
		filterableTableModel.removeAllFilters(modelIndex);
		Filter filter = tableAttr.getTableFilter();
		if (filter != null) {
			filterableTableModel.addFilter(modelIndex, filter);
		}
		// Marks the filters as applied after the column filter changes.
		filterableTableModel.setFiltersApplied(true);

	}

	/**
	 * Casts the passed in {@link IFilterAttribute} to {@link ITableFilterAttribute}.
	 *
	 * @throws IllegalArgumentException
	 *             If the passed in {@link IFilterAttribute} does not implement {@link ITableFilterAttribute}.
	 */
	private static ITableFilterAttribute toTableFilterAttribute(final IFilterAttribute filterAttribute) {
		if (!(filterAttribute instanceof ITableFilterAttribute)) {
			// The exception message carries only the attribute name.
			throw new IllegalArgumentException(filterAttribute.getName());
		}
		return (ITableFilterAttribute) filterAttribute;
	}

	/** Gets the table model index of the property of the given filter attribute. */
	private int getModelIndex(final ITableFilterAttribute filterAttribute) {
		final String propertyName = filterAttribute.getPropertyName();
		// The index is taken from the underlying BasicTableModelEx, the same index space passed to
		// removeAllFilters and addFilter.
		final BasicTableModelEx tableModel = (BasicTableModelEx) TableModelWrapperUtils
				.getActualTableModel(filterableTableModel, BasicTableModelEx.class);

		return tableModel.getColumnIndexOfProperty(propertyName);
	}

	/**
	 * Loads the persisted detailed view filter or creates a new one.
	 *
	 * @return The detailed view filter (either stored or newly created).
	 */
	private IMESPRCFilter loadOrCreateDetailedViewFilter() {
		// Ensures the filter holds exactly the configured standard attributes for the details
		// view, then marks them all for that view.
		IExceptionReviewFilter exceptionReviewDetailedFilterModel = null;
		IMESPRCFilter tempDetailedFilter = MESPRCFilterService.loadDetailedViewFilter();
		boolean isFilterChanged = false;

		// No stored filter: a new filter is created with a fresh model.
		if (tempDetailedFilter == null) {
			tempDetailedFilter = MESPRCFilterService.createDetailedViewFilter();
			exceptionReviewDetailedFilterModel = new ExceptionReviewFilterModel(false);
			tempDetailedFilter.setActualFilter(exceptionReviewDetailedFilterModel);
		} else {
			exceptionReviewDetailedFilterModel = tempDetailedFilter.getActualFilter();
		}

		// Fill standard filter attribute classes with default values
		for (Class<? extends IFilterAttribute> standardFilterClass : FilterAttributeConfiguration
				.getStandardFilterAttributeClassesDetailsView()) {
			// A default attribute is fetched for each configured class but is only added when the
			// model lacks that class.
			IFilterAttribute exceptionReviewFilterAttribute = FilterPanel.getFilterAttribute(standardFilterClass, true,
					tempDetailedFilter);
			if (exceptionReviewDetailedFilterModel
					.getFilterAttribute(standardFilterClass) == null) {
				// updateFilterAttribute returns a model, so the variable is reassigned to keep the
				// added attribute.
				exceptionReviewDetailedFilterModel = exceptionReviewDetailedFilterModel
						.updateFilterAttribute(exceptionReviewFilterAttribute);
				isFilterChanged = true;
			}
		}

		List<IFilterAttribute> storedFilterAttributes = exceptionReviewDetailedFilterModel.getFilterAttributes();

		for (IFilterAttribute filterAttribute : storedFilterAttributes) {
			// Matching is by exact class, so any attribute whose class is not configured is logged
			// with the current user and removed.
			if (!FilterAttributeConfiguration.getStandardFilterAttributeClassesDetailsView()
					.contains(filterAttribute.getClass())) {
				String errMsg = "Invalid filter attribute in stored filter:" + StringConstants.LINE_BREAK
						+ "The filter attribute '" + filterAttribute.getName() + "' contained in filter '"
						+ tempDetailedFilter + "' for user '" + PCContext.getFunctions().getCurrentUser()
						+ "' is not a configured filter attribute for details view!" + StringConstants.LINE_BREAK
						+ "The filter attribute will not be applied as stored in the saved filter, as it will not be visible (and modifiable) on the filter panel UI!";
				LOGGER.error(errMsg);
				exceptionReviewDetailedFilterModel = exceptionReviewDetailedFilterModel
						.removeFilterAttribute(filterAttribute);
				isFilterChanged = true;
			}
		}

		exceptionReviewDetailedFilterModel.getFilterAttributes()
				.forEach((t) -> t.setType(EnumPRCFilterType.DETAILED_VIEW));

		// The repaired model is stored back only when something was added or removed.
		if (isFilterChanged) {
			tempDetailedFilter.setActualFilter(exceptionReviewDetailedFilterModel);
		}

		// A new filter is saved at once; for a stored filter that was repaired, its row is marked
		// unchanged so loading alone does not leave it flagged as edited. The repairs are
		// persisted when saveDetailedViewFilter runs.
		if (tempDetailedFilter.isNew()) {
			MESPRCFilterService.saveFilter(tempDetailedFilter);
		} else {
			if (isFilterChanged && tempDetailedFilter.isChanged()) {
				MESObjectManagerSupport.markUnchanged(tempDetailedFilter.getATRow());
			}
		}
		return tempDetailedFilter;
	}

	/** Updates the detailed view filter with the given filter attribute and clears the table selection. */
	private void updatePRCFilter(final IFilterAttribute filterAttribute) {

		// The change lives only in memory until saveDetailedViewFilter is called.
		final IExceptionReviewFilter exceptionReviewDetailedFilterModel = detailedViewFilter.getActualFilter()
				.updateFilterAttribute(filterAttribute);
		detailedViewFilter.setActualFilter(exceptionReviewDetailedFilterModel);

		// A changed filter can alter the visible rows, so the selection is cleared.
		filteredTable.clearSelection();
	}

	/**
	 * Saves the current state of the detailed view filter.
	 */
	public void saveDetailedViewFilter() {
		// Persists the filter including every attribute change made since loading.
		MESPRCFilterService.saveFilter(detailedViewFilter);
	}

	/** {@inheritDoc} */
	public void destruct() {
		// Calling it again does nothing, because filterMainPanel is null after the first call.
		if (!wasDestructed()) {

			standardFilterAttributesPanel.removeComponentListener(resizingComponentListener);
			standardFilterAttributesPanel = null;
			resizingComponentListener = null;

			// Each control panel destructs its control before the list is emptied.
			for (FilterAttributeControlPanel pnl : controlPanelList) {
				pnl.destruct();
			}
			controlPanelList.clear();

			removeAll();
			filterMainPanel = null;
		}

	}

	/** {@inheritDoc} */
	public boolean wasDestructed() {
		// filterMainPanel is set in the constructor and cleared only by destruct.
		return (filterMainPanel == null);
	}

	/** Static inner Comparator class to compare FilterAttributes according to their sort index. */
	@SuppressFBWarnings(value = { "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE" }, justification = "serializablity not supported")
	private static class TableFilterAttributeComparator extends AbstractObjectComparator<ITableFilterAttribute, Long> {

		/** {@inheritDoc} */
		@Override
		protected Long getValue(final ITableFilterAttribute filterAttribute) {
			// The sort index is a Long and is the only key the comparator compares by.
			return filterAttribute.getSortIndex();
		}
	}

	/** {@link IFilterAppliedListener} implementation for filter attributes. */
	private class FilterAttributeAppliedListener implements IFilterAppliedListener {

		/** {@inheritDoc} */
		@Override
		public void filterApplied(final IFilterAttribute filterAttribute, final Component originator) {
			// The table filter is changed first; then the attribute is stored in the filter model
			// and the selection is cleared.
			applyFilterAttribute(filterAttribute);
			updatePRCFilter(filterAttribute);
		}

		/**
		 * Removal changes nothing here; the column keeps its filter until another apply replaces
		 * it.
		 */
		public void filterRemoved(final IFilterAttribute filterAttribute, final Component originator) {
			// Nothing to do
		}
	}

	/** Panel for displaying a filter attribute button. */
	private static class FilterAttributeControlPanel extends JPanel implements IDestructible {
		private static final long serialVersionUID = 1L;

		private AbstractFilterAttributeControl filterAttributeButton;

		private FilterAttributeControlPanel(final AbstractFilterAttributeControl filterButton) {
			filterAttributeButton = filterButton;

			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			setOpaque(false);
			setBorder(BorderFactory.createEmptyBorder());
			add(filterAttributeButton);
		}

		/** {@inheritDoc} */
		public void destruct() {
			// The button is destructed only once, but removeAll runs on every call.
			if (!wasDestructed()) {
				filterAttributeButton.destruct();
				filterAttributeButton = null;
			}
			removeAll();
		}

		/** {@inheritDoc} */
		public boolean wasDestructed() {
			return (filterAttributeButton == null);
		}

	}
}
