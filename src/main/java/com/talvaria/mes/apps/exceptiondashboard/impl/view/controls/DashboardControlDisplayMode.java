package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls.FilterPanel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * status machine like behavior for controlling display mode
 * 
 */
public enum DashboardControlDisplayMode {

	/**
	 * SHOW_ALL rebuilds on new model data but ignores selection changes. A single added POI is
	 * patched in by replacing only its master recipe panel.
	 */
	SHOW_ALL {
		/**
		 * @see DashboardControlDisplayMode#newModelData(DashboardControl)
		 */
		@Override
		public void newModelData(final DashboardControl control) {
			control.rebuildUI();
		}

		/**
		 * @see DashboardControlDisplayMode#selectionChanged(DashboardControl, boolean, boolean, boolean)
		 */
		@Override
		public void selectionChanged(final DashboardControl control, final boolean isPOIChange, 
				final boolean isUPChange, boolean isUP2ndRowChange) {
			// In this mode every order stays visible, so a selection change needs no rebuild.
			return; // do nothing
		}

		@Override
		public void addProcessOrderItem(final DashboardControl control, final IProcessOrderItemModel processOrderItem) {
			// A null item, or a view still being built, falls back to a full rebuild, because
			// patching in place needs a complete panel tree to work on.
			if (processOrderItem == null || ExceptionReviewModel.INSTANCE.isViewIsBuilding()) {
				control.rebuildUI();
				return;
			}
			
			final Long masterRecipeKey = processOrderItem.getMasterRecipeKey();
			
			final JPanel overviewDataRootPanel = control.getOverviewDataRootPanel();
			// Without a root panel there is nothing to insert into, so the item is logged and
			// skipped.
			if (overviewDataRootPanel == null) {
				LOGGER.error("No root panel found, not adding POI.");
				return;
			}

			final DashboardControl.MRPanel currentMRPanel =
					control.getMapOfUPStatisticsControls().getMRPanel(masterRecipeKey);

			// The collapse state is read before the old panel is removed, so the replacement can
			// be put back in the same state.
			boolean wasCollapsed = false;
			if (currentMRPanel != null) {
				wasCollapsed = control.isMRPanelCollapsed(currentMRPanel);

				// remove all existing panel for the new inserted POI. 
				// Could be more than one POI from same process order and 
				// with the same master recipe.
				final List<IProcessOrderItemModel> poiList = ExceptionReviewModel.INSTANCE
						.getProcessOrderItemsOfMasterRecipe(masterRecipeKey);
				// Every POI of this master recipe is removed, not just the new one, so no old
				// control of the same recipe stays beside the recreated panel.
				for (IProcessOrderItemModel poi : poiList) {
					control.removeControlForOrder(poi, currentMRPanel);
				}
				
				// Runs after the loop, so the panel has already been emptied of its order controls
				// when checked.
				control.removeEmptyMrPanel(masterRecipeKey);
			}

			final DashboardControl.MRPanel newMRPanel = control.createControlForMasterRecipe(masterRecipeKey);
			// The panel is created first and then inserted under the same key.
			control.insertMRPanel(masterRecipeKey);

			if (wasCollapsed) {
				control.setMRPanelCollapsed(newMRPanel, true);
			}

			// After a structural change Swing needs revalidate to lay out the panel again, and
			// repaint to draw it.
			overviewDataRootPanel.revalidate();
			overviewDataRootPanel.repaint();
		}
		
		/**
		 * @see DashboardControlDisplayMode#addRtUnitProcedure(DashboardControl, RtUnitProcedureModel)
		 */
		@Override
		void addRtUnitProcedure(final DashboardControl control, final RtUnitProcedureModel rtUnitProcedure) {
			addProcessOrderItem(control, rtUnitProcedure.getProcessOrderItem());
		}

		/** Filter panel to be kept in SHOW_ALL display mode */
		private FilterPanel filterPanel;

		// An enum constant is one shared instance, so this filter panel is shared by every
		// dashboard that uses SHOW_ALL.
		void setFilterPanel(FilterPanel theFilterPanel) {
			filterPanel = theFilterPanel;
		}

		FilterPanel getFilterPanel() {
			return filterPanel;
		}
	},

	/** rebuild the UI on new selections only. */
	SHOW_SELECTED {
		/**
		 * @see DashboardControlDisplayMode#newModelData(DashboardControl)
		 */
		@Override
		public void newModelData(final DashboardControl control) {
			// Highlighting runs after the rebuild so it applies to the newly created components.
			control.rebuildUI();
			control.highlightSelection();
		}

		/**
		 * @see DashboardControlDisplayMode#selectionChanged(DashboardControl, boolean, boolean, boolean)
		 */
		@Override
		public void selectionChanged(final DashboardControl control, final boolean isPOIChange,
				final boolean isUPChange, boolean isUP2ndRowChange) {
			// A POI change rebuilds, and a UP or second-row change only refreshes. The highlight
			// is applied again in every case, even when no flag is set.
			if (isPOIChange) {
				control.rebuildUI();
			} else if (isUPChange) {
				control.refreshUI();
			} else if (isUP2ndRowChange) {
				control.refreshUI();
			}
			control.highlightSelection();
		}

		@Override
		public void addProcessOrderItem(final DashboardControl control, final IProcessOrderItemModel processOrderItem) {
			control.rebuildUI();
			control.highlightSelection();
		}

		/**
		 * @see DashboardControlDisplayMode#addRtUnitProcedure(DashboardControl, RtUnitProcedureModel)
		 */
		@Override
		void addRtUnitProcedure(final DashboardControl control, final RtUnitProcedureModel rtUnitProcedure) {
			addProcessOrderItem(control, rtUnitProcedure.getProcessOrderItem());
		}

		// Only SHOW_ALL keeps a filter panel. Both accessors throw on SHOW_SELECTED.
		void setFilterPanel(FilterPanel theFilterPanel) {
			throw new UnsupportedOperationException();
		}

		FilterPanel getFilterPanel() {
			throw new UnsupportedOperationException();
		}
	};

	private static final Log LOGGER = LogFactory.getLog(DashboardControlDisplayMode.class);
	
	/** Whether the filter panel is to be reset. */
	private boolean resetFilterPanel;

	/**
	 * This method is called if a model update is in progress and the UI must
	 * rebuilt.
	 * 
	 * @param control
	 *            The {@link DashboardControl} to refresh.
	 */
	abstract void newModelData(DashboardControl control);

	/**
	 * This method is called if a new selection occurs.
	 * 
	 * @param control
	 *            The {@link DashboardControl} to refresh.
	 * @param isPOIChange
	 *            The new selection is process order.
	 */
	abstract void selectionChanged(DashboardControl control, final boolean isPOIChange, 
			final boolean isUPChange, boolean isUP2ndRowChange);

	/**
	 * This method is called if a POI was added to the model.
	 * 
	 * @param control
	 *            The {@link DashboardControl} to refresh.
	 */
	abstract void addProcessOrderItem(DashboardControl control, IProcessOrderItemModel processOrderItem);

	/**
	 * This method is called if a RtUnitProcedure was added to the model.
	 * 
	 * @param control
	 *            The {@link DashboardControl} to refresh.
	 * @param rtUnitProcedure
	 *            The new entered RtUnitProcedure.
	 */
	abstract void addRtUnitProcedure(DashboardControl control, RtUnitProcedureModel rtUnitProcedure);

	@SuppressFBWarnings(
			value = "ME_ENUM_FIELD_SETTER", 
			justification = "modifiable attribute of enumeration")
	public void setResetFilterPanel(boolean inResetFilterPanel) {
		// The flag lives on the enum constant, so a value set here is seen by every user of that
		// mode.
		resetFilterPanel = inResetFilterPanel;
	}

	boolean getResetFilterPanel() {
		return resetFilterPanel;
	}

	/**
	 * Set the FilterPanel which is used while SHOW_ALL display mode.
	 * @param theFilterPanel  The FilterPanel instance.
	 */
	abstract void setFilterPanel(FilterPanel theFilterPanel);

	/**
	 * Get the FilterPanel which is used while SHOW_ALL display mode.
	 * 
	 * @return The FilterPanel instance.
	 */
	abstract FilterPanel getFilterPanel();

}
