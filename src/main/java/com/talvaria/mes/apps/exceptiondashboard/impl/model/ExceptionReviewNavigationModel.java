package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.EnumPRCFilterType;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.ExceptionReviewFilterModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IExceptionReviewFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.MESPRCFilterService;
import com.talvaria.mes.clientfw.prc.ifc.model.AbstractDockingClientModel;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.XmlEditorHelperConfig;
import com.talvaria.mes.commons.base.ifc.exceptions.UniqueConstraintViolationException;

import java.util.List;

/**
 * The business model for exception view navigation.
 *
 */
public class ExceptionReviewNavigationModel extends AbstractDockingClientModel {

    /** Business model holding the loaded overview filters */
    private ExceptionReviewFilterListModel filterModel = null;

    /**
     * constructor for class ExceptionReviewNavigationModel
     *
     * @param config      the {@link XmlEditorHelperConfig}
     */
    public ExceptionReviewNavigationModel(final XmlEditorHelperConfig config) {
        super(config);
    }

    /**
     * Updates the model at start up
     */
    @Override
    public void updateModel() {

        loadFilters();

    }

    /**
     * Loads the available filters
     */
    private void loadFilters() {

        // A fresh list model replaces the old one on every update, so earlier filter objects and
        // their unsaved changes are dropped from this model.
        filterModel = new ExceptionReviewFilterListModel();

        final List<IMESPRCFilter> loadOverViewFilters = MESPRCFilterService.loadOverViewFilters();

        filterModel.setFilters(loadOverViewFilters);

    }

    /**
     * @param filterName the name of the filter to look up among the loaded filters
     * @return the filter model that has the given name, null else
     */
    public IMESPRCFilter getFilterByName(final String filterName) {

        // Returns the first filter with exactly this name, compared case-sensitively. Every loaded
        // filter needs a non-null name, and updateModel must have run first.
        for (final IMESPRCFilter filter : filterModel.getFilters()) {
            if (filter.getName().equals(filterName)) {
                return filter;
            }
        }

        return null;
    }

    /**
     * Get the filters associated with this view
     *
     * @return the associated filters
     */
    public List<IMESPRCFilter> getFilters() {
        return filterModel.getFilters();
    }

    /**
     * @param newFilterName = the new filter name to store
     * @return {@code true}, if the given name can be stored, {@code false}
     *         else
     */
    public boolean canAddFilter(final String newFilterName) {
        // True only if no loaded filter has exactly this name; only filters already loaded into
        // this model are checked.
        return (getFilterByName(newFilterName) == null);
    }

    /**
     * Store the given filter into database for restoring.
     *
     * @param filter = to save
     */
    public void saveFilter(final IMESPRCFilter filter) {

        // A filter without a stored type is saved as an overview filter; an existing type is kept.
        final Object typeString = filter.getATRow().getValue("X_type");
        if (typeString == null) {
            filter.setType(EnumPRCFilterType.OVER_VIEW.getChoiceElement());
        }

        MESPRCFilterService.saveFilter(filter);
    }

    /**
     * Return {@code true} if any view associated filter is changed itself.
     *
     * @return {@code true} if any associated filter is changed by user, {@code
     *         false} else
     */
    public boolean hasUnsavedFilters() {
        for (final IMESPRCFilter filter : filterModel.getFilters()) {
            if (filter.isChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a new filter by name.
     *
     * @param filterName to create
     * @return the new filter
     * @throws UniqueConstraintViolationException exception
     */
    public IMESPRCFilter createNewFilter(final String filterName) throws UniqueConstraintViolationException {
        // Starts from an empty filter model; addFilter skips the result if an equal filter is
        // already listed.
        final IMESPRCFilter newFilter = MESPRCFilterService.createOverViewFilter(new ExceptionReviewFilterModel(), filterName);
        filterModel.addFilter(newFilter);

        return newFilter;
    }

    /**
     * Creates a new filter by name.
     *
     * @param sourceFilter the source which should be cloned
     * @param filterName to create
     * @return the new filter
     * @throws UniqueConstraintViolationException exception
     */
    public IMESPRCFilter saveFilterAs(final IExceptionReviewFilter sourceFilter, final String filterName) throws UniqueConstraintViolationException {
        // The service builds the new filter from sourceFilter under the new name; the source
        // itself is not added to the list.
        final IMESPRCFilter newFilter = MESPRCFilterService.createOverViewFilter(sourceFilter, filterName);
        filterModel.addFilter(newFilter);

        return newFilter;
    }

    /**
     * Rename the given filter
     * @param sourceFilter the name of the old filter
     * @param newFilterName the new filter name
     */
    public void renameFilter(final String sourceFilter, final String newFilterName) {
        // An unknown name is ignored; a filter that is found is renamed and persisted at once.
        IMESPRCFilter filterByName = getFilterByName(sourceFilter);
        if (filterByName != null) {
            filterByName.setName(newFilterName);
            saveFilter(filterByName);
        }
    }

    /**
     * Delete the given filter from the list and from the store
     *
     * @param filterToDelete the filter to delete
     */
    public void deleteFilter(final IMESPRCFilter filterToDelete) {

        // The filter leaves the list before the store, so a failing delete leaves it gone from the
        // list but still stored.
        filterModel.removeFilter(filterToDelete);
        MESPRCFilterService.deleteFilter(filterToDelete);
    }

    /**
     * Resets the current filter
     *
     * @param filter the filter to reset itself
     */
    public void resetFilter(final IMESPRCFilter filter) {

        // Only the filter object changes here; nothing is persisted.
        filter.resetActualFilter();
    }

}
