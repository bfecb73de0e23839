package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.exceptiondashboard.ifc.ExceptionDashboardHelperConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.SingletonProviderProductionResponseClient;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.IPRCEditorDialogs;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.dialog.PRCUIHelper;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewNavigationModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.ExceptionReviewNavigationView;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.NavigationButton;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.UniqueConstraintViolationException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

import org.apache.commons.lang3.StringUtils;

/**
 * Action controller for navigation between filters.
 */
public class ExceptionReviewNavigationController extends AbstractAction {

	private static final long serialVersionUID = 4329174616594423797L;

	/**
	 * property for getValue/putValue for property {@value} implies a change listener
	 */
	public static final String CURRENTLY_SELECTED_FILTER = "CURRENTLY_SELECTED_FILTER";

	private DockableFrame frame = null;
	private ExceptionReviewNavigationModel model;
	private ExceptionReviewNavigationView view;
	private ExceptionDashboardHelperConfig config;

	public ExceptionReviewNavigationController(DockableFrame dockableFrame, ExceptionDashboardHelperConfig helperconfig) {
		super();
		this.frame = dockableFrame;
		this.config = helperconfig;
	}

	void init() {
		this.model = new ExceptionReviewNavigationModel(config);

		// The model is loaded before the view is built so the view starts with the stored filters.
		this.model.updateModel();

		// build initial view
		this.view = new ExceptionReviewNavigationView(this.frame, this.model, this);
		this.view.init();
	}

	void deinit() {

		// automatically remove of listeners
		for (PropertyChangeListener listener : getPropertyChangeListeners()) {
			removePropertyChangeListener(listener);
		}
		if (view != null) {
			this.view.deinit();
		}
	}

	public IMESPRCFilter getFilterByName(final String filterName) {
		return model.getFilterByName(filterName);
	}

	// =========================================================================================
	// Action-Listener for menu items, stand-alone actions
	// =========================================================================================

	@Override
	public void actionPerformed(ActionEvent e) {

		final Object source = e.getSource();
		if (source instanceof NavigationButton) {

			final NavigationButton button = (NavigationButton) source;
			final String filterName = button.getFilterName();
			// Forces the clicked button into the selected state however the click toggled it.
			if (!button.isSelected()) {
				button.setSelected(true);
			}

			final String oldFilterName = (String) getValue(CURRENTLY_SELECTED_FILTER);
			// Clicking the already selected filter, or a button without a name, switches nothing.
			if (filterName != null && !filterName.equals(oldFilterName)) {
				this.switchFilter(filterName);
			}
		}
	}

	/**
	 * putValue fires a property change only when the new name differs from the stored one. Passing
	 * null clears the selection.
	 */
	private void switchFilter(final String newFilterName) {

		// this call here implies that you have a listener for the propertychange of the action and that will set
		// currentFilter into the model
		this.putValue(CURRENTLY_SELECTED_FILTER, newFilterName);
		this.view.update();
	}

	/**
	 * save the given filter and make it the selected one.
	 * 
	 * @param currentFilter
	 * @param parent
	 */
	public void saveFilter(final IMESPRCFilter currentFilter, Component parent) {
		if (currentFilter == null) {
			throw new MESRuntimeException("currentFilter is null");
		}
		// Saved before switching so the selection names the stored filter.
		this.model.saveFilter(currentFilter);
		String newFilterName = currentFilter.getName();

		this.switchFilter(newFilterName);
		this.view.refresh();
	}

	/**
	 * save the current filter with the name stated in the filter.
	 * 
	 * @param currentFilter
	 */
	public void saveFilter(IMESPRCFilter currentFilter) {

		// save with current name
		this.model.saveFilter(currentFilter);

		boolean currentFilterChanged = false;

		// --> current filter
		IMESPRCFilter curFilter = ExceptionReviewFilterController.getInstance().getCurrentFilter();
		if (curFilter != null) {
			// The UI is rebuilt only when the saved filter equals the current one. Saving another
			// filter leaves the dashboard as is.
			if (curFilter.equals(currentFilter)) {
				currentFilterChanged = true;
			}
		}

		// fire change in dashboard to reload all UI after a save
		if (currentFilterChanged) {
			ExceptionDashboard.getInstance().getDashboardController().rebuildUI();
		}

	}

	/**
	 * @throws UniqueConstraintViolationException
	 * 
	 */
	public void newFilter(Component parent) throws UniqueConstraintViolationException {
		// A null or empty result means the user cancelled; nothing is created.
		String newFilterName = this.enterUniqueFilterName(parent, null, "NewFilterDialog_Title");
		if (StringUtils.isEmpty(newFilterName)) {
			return;
		}
		IMESPRCFilter newFilter = this.model.createNewFilter(newFilterName);

		// The selection moves only if the model actually created the filter.
		if (newFilter != null) {
			this.switchFilter(newFilterName);
			this.view.refresh();
		}
	}

	/**
	 * @param currentFilter
	 * @param parent
	 * @throws UniqueConstraintViolationException
	 */
	public void saveFilterAs(IMESPRCFilter currentFilter, Component parent) throws UniqueConstraintViolationException {
		// currentFilter must not be null; its name is the suggested default.
		String newFilterName = this.enterUniqueFilterName(parent, currentFilter.getName(), "SaveAsDialog_Title");
		if (StringUtils.isEmpty(newFilterName)) {
			return;
		}
		IMESPRCFilter newFilter = this.model.saveFilterAs(currentFilter.getActualFilter(), newFilterName);

		if (newFilter != null) {
			this.switchFilter(newFilterName);
			this.view.refresh();
		}
	}

	public void renameFilter(final String filterNameToRename, Component parent) {

		final String newFilterName = this.enterUniqueFilterName(parent, filterNameToRename, "RenameFilterDialog_Title");

		if (StringUtils.isEmpty(newFilterName)) {
			return;
		}
		// Rename first, then select the new name, so the selection never points at the old name.
		this.model.renameFilter(filterNameToRename, newFilterName);
		// renamed; now make renamed filter the current filter
		this.switchFilter(newFilterName);

		this.view.refresh();
	}

	/**
	 * Use resources to read text.
	 * 
	 * @param parent
	 * @param oldFilterName -
	 *            set to the name to suggest as a initial filtername
	 * @param titleMsgID
	 *            - resource ID for dialogtitle
	 * @return the entered unique name, or null if the user cancelled
	 */
	private String enterUniqueFilterName(Component parent, String oldFilterName, final String titleMsgID) {
		String newFilterName = null;
		String newFilterDlgTitle = PRCFilterMessages.getMessage(titleMsgID);
		// ask new Filtername
		IPRCEditorDialogs prodResponseDialogs = SingletonProviderProductionResponseClient.getDialogSupport();

		final String dlgTitle = newFilterDlgTitle;
		final Frame enclosingFrame = PRCUIHelper.getEnclosingFrame(parent);
		// Re-prompts on empty input and on a name the model cannot add, with a message for the
		// latter. Cancel (null) ends the loop and is returned. Each prompt suggests oldFilterName
		// again.
		do {
			// if old name passed then take this as a suggestion (e.g. with copy and paste names)
			newFilterName = prodResponseDialogs.stringDialogWithLocalizedMessages(enclosingFrame, dlgTitle,
				PRCFilterMessages.getMessage("NewFilterName_Label"), (oldFilterName == null) ? "" : oldFilterName,
				false, 200);

			if (newFilterName != null) {
				if (StringUtilsEx.isEmpty(newFilterName)) {
					continue;
				}
				if (this.model.canAddFilter(newFilterName) == false) {
					prodResponseDialogs.informationDialogWithLocalizedMessage(enclosingFrame,
						PRCFilterMessages.getMessage("FilterNameAlreadyExistent_Msg"));
					continue;
				}
				break;
			} else {
				break;
			}
		} while (true); // break ends only at success or abort of user via cancel

		return newFilterName;
	}

	/**
	 * Delete the given filter and make clear that this was done.
	 * 
	 * @param filterToDelete
	 */
	public void deleteFilter(final IMESPRCFilter filterToDelete) {
		// The filter is removed only after the user confirms.
		if (confirmDelete(filterToDelete.getName())) {
			this.model.deleteFilter(filterToDelete);
			final IMESPRCFilter oldCurrentFilter = ExceptionReviewFilterController.getInstance().getCurrentFilter();
			// Compared after the model deletion. Only a deleted current filter clears the
			// selection and the dashboard's filter tree.
			if (filterToDelete.equals(oldCurrentFilter)) {
				this.switchFilter(null);
				// the current filter existed and was deleted so clean-up the filter tree in the dashboard
				ExceptionDashboard.getInstance().getDashboardController().currentFilterDeleted();
			}
			this.view.refresh();
		}
	}

	/**
	 * Ask the user to confirm deleting the named filter.
	 * 
	 * @param filterName
	 */
	private boolean confirmDelete(final String filterName) {
		return SingletonProviderProductionResponseClient.getDialogSupportForFilters().confirmDialog(
			PRCUIHelper.getEnclosingFrame(frame), "ConfirmDeleteFilter_Msg", new String[] { filterName });
	}

	/**
	 * Reset the current filter with the pristine copy. If this is the current filter of the model controller then reset
	 * this one, too.
	 */
	public void resetCurrentFilter() {
		resetFilter(ExceptionReviewFilterController.getInstance().getCurrentFilter());
	}

	/**
	 * @param resetFilter
	 */
	public void resetFilter(final IMESPRCFilter resetFilter) {
		this.model.resetFilter(resetFilter);

		// --> current filter
		final IMESPRCFilter curFilter = ExceptionReviewFilterController.getInstance().getCurrentFilter();
		if (curFilter != null) {
			// switchFilter with the unchanged name fires no property change because the values are
			// equal. So the model controller is handed the reset filter explicitly.
			if (resetFilter.equals(curFilter)) {
				switchFilter(curFilter.getName());
				ExceptionReviewModelController.getInstance().setCurrentFilter(curFilter);
			}
		}
		this.view.refresh();
	}

	/**
	 * Look for changed filters, ask user whether to save them, and act accordingly.
	 * 
	 * @return true if Cancel not chosen
	 */
	public boolean handleUnsavedFilters() {
		// loop over all filters of the dashboard controller
		for (IMESPRCFilter filter : this.model.getFilters()) {
			// for each filter ask to save (if changed)
			if (filter.isChanged()) {
				NEXT_FILTER: {

					IMESEditorDialogs.ConfirmDialogResult confirmedResult = SingletonProviderProductionResponseClient
						.getDialogSupport().confirmDialogWithCancel(PRCUIHelper.getEnclosingFrame(frame),
							"SaveChanges_Msg", new String[] { filter.getName() });

					// Yes saves and moves on; No skips. Cancelled returns false at once, leaving
					// later filters unasked and keeping saves already made.
					switch (confirmedResult) {
						case Yes:
							saveFilter(filter);
							break;
						case No:
							break; // do nothing
						case Cancelled:
							// stop asking and report the cancel via the return value
							return false;
						default:
							// Any answer other than the three handled ones is treated as an error.
							throw new MESRuntimeException("Unsupported answer " + confirmedResult);
					}
				}
			}
		}
		return true; // user did not cancel the do-again-dialog
	}

}
