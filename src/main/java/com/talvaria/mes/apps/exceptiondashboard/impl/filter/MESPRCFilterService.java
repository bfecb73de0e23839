/*
 * Static helpers that create, load, save and delete stored PRC filters for the current user.
 * Overview filters are saved as soon as they are created, while detailed view filters are only
 * built in memory and saved later through saveFilter. Loading combines the current user's rows
 * with rows that have no user, and treats rows with no type as overview filters. Database
 * exceptions are turned into MESRuntimeException, except a name-and-user uniqueness clash, which
 * is raised as UniqueConstraintViolationException.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.EnumPRCFilterType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.UniqueConstraintViolationException;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service for handling the PRC user filters.
 */
public class MESPRCFilterService {

  private static final Log LOGGER = LogFactory.getLog(MESPRCFilterService.class);

  // name of the detailed view filter, starting with a tab

  private static final String DETAILS_VIEW_FILTER_NAME = "\tdetailsViewFilter";

  /** private default constructor to avoid instantiation of this service. */
  private MESPRCFilterService() {
    // nothing to do
  }

  /**
   * Creates a new PRC filter that can be saved to the DB.
   */
  static IMESPRCFilter createPRCFilter(String name) {
    // The result is only built in memory and is marked new; nothing reaches the database until it
    // is saved.
    IMESPRCFilter newPRCFilter = new MESPRCFilter();
    newPRCFilter.setName(name);
    return newPRCFilter;
  }

  /**
   * Creates an over view filter from the specified filter criteria. Saves directly!
   * 
   * @throws UniqueConstraintViolationException 
   */
  public static IMESPRCFilter createOverViewFilter(IExceptionReviewFilter filterCriteria,
      String filterName) throws UniqueConstraintViolationException {

    IMESPRCFilter newFilter = createPRCFilter(filterName);

    newFilter.setActualFilter(filterCriteria);
    newFilter.setType(EnumPRCFilterType.OVER_VIEW.getChoiceElement());

    try {
      newFilter.save();
    } catch (DatasweepException e) {
      // Only a violation of the named constraint is reported as a duplicate name; every other save
      // failure is wrapped as an unexpected error.
      if (DataBaseUtility.isUniqueConstraintViolation(e, "NameUserUniqueConstraint")) {

        final String errorMessage = "The filter '" + filterName + "' exists already!";
        LOGGER.error(MESRuntimeException.buildMessage(errorMessage, e), e);
        throw new UniqueConstraintViolationException(e, newFilter, filterName);
      } else {
        throw new MESRuntimeException("Unexepected exception when saving PRC filter", e);
      }
    }
    return newFilter;
  }

  /** Creates a "detailed view filter" for the current user. */
  public static IMESPRCFilter createDetailedViewFilter() {
    IMESPRCFilter detailedViewFilter = createPRCFilter(DETAILS_VIEW_FILTER_NAME);
    User user = PCContext.getFunctions().getCurrentUser();
    detailedViewFilter.setType(EnumPRCFilterType.DETAILED_VIEW.getChoiceElement());
    // The filter is not saved here; it is persisted later with saveFilter, which writes it because
    // it is still new.
    detailedViewFilter.setUser(user);

    return detailedViewFilter;
  }

  /**
   * Loads all "overview filters" that are either available to all users (without a "user reference"
   * being set) or to the current user (with the user reference set to the current user).
   * @return the list of over view filters (possibly empty list).
   */
  public static List<IMESPRCFilter> loadOverViewFilters() {
    // overview filters may be available either only for the current user or for all users
    List<IMESPRCFilter> overViewFilters = new ArrayList<>();
    
    // Runs two queries: rows typed as overview, then rows with no type stored. Each query returns
    // both the current user's rows and the shared rows.
    overViewFilters.addAll(loadOverViewFilters(EnumPRCFilterType.OVER_VIEW));
    // filters without "type" set are treated as overview filters
    overViewFilters.addAll(loadOverViewFilters(null));

    return overViewFilters;
  }

  private static List<IMESPRCFilter> loadOverViewFilters(EnumPRCFilterType filterType) {
    IMESPRCFilterFilter onlyForCurrentUserFilter =
        createOverviewFilterForUser(PCContext.getFunctions().getCurrentUser(), filterType);

    // add filters defined for all users (i.e. user reference not set)
    IMESPRCFilterFilter globalFilter = createOverviewFilterForUser(null, filterType);
    // OR-combines the current user's condition with the no-user condition, so both personal and
    // shared filters are returned in one query.
    onlyForCurrentUserFilter.addOr(globalFilter.getAsFilter());

    List<IMESPRCFilter> filters = onlyForCurrentUserFilter.getFilteredObjects();
    // Untyped rows get the overview type written in memory, and markUnchanged then keeps this fix
    // from counting as an edit or causing a save.
    if (filterType == null) {
    for (IMESPRCFilter overViewFilter: filters) {
      overViewFilter.setType(EnumPRCFilterType.OVER_VIEW.getChoiceElement());
      MESObjectManagerSupport.markUnchanged(overViewFilter.getATRow());
    }
    }
    return filters;
  }

  /**
   * Loads the first detailed view filter of the current user.
   * @return the first detailed view filter of the current user, or <code>null</code> if this
   * filter does not exist
   */
  public static IMESPRCFilter loadDetailedViewFilter() {
    IMESPRCFilterFilter forCurrentUserFilter =
        createDetailedViewFilterForUser(PCContext.getFunctions().getCurrentUser());
    List<IMESPRCFilter> filters = forCurrentUserFilter.getFilteredObjects();
    // If the user has more than one detailed view row, only the first returned by the query is
    // used; with none, null is returned.
    return !filters.isEmpty() ? filters.get(0) : null;
  }

  private static IMESPRCFilterFilter createOverviewFilterForUser(User user, EnumPRCFilterType filterType) {
    IMESPRCFilterFilter filter = createPRCFilterFilter();
    try {
      filter.forUserEqualTo(user);
      // A null type becomes a condition on a null type value, which is how the untyped rows are
      // matched.
      filter.forTypeEqualTo(filterType==null ? null : filterType.longValue());
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when filtering PRC filters of (all) user(s) in overview ", e);
    }
    return filter;
  }

  private static IMESPRCFilterFilter createDetailedViewFilterForUser(User user) {
    IMESPRCFilterFilter filter = createPRCFilterFilter();
    try {
      filter.forUserEqualTo(user);
      filter.forTypeEqualTo(EnumPRCFilterType.DETAILED_VIEW.longValue());
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when filtering PRC filters of current user in details view", e);
    }
    return filter;
  }

  private static IMESPRCFilterFilter createPRCFilterFilter() {
    return new MESPRCFilterFilter();
  }

  public static void saveFilter(IMESPRCFilter filter) {
    // Skips the save for an existing filter that is unchanged, so no database call is made when
    // nothing was edited.
    if (!filter.isChanged() && !filter.isNew()) {
      return;
    }
    try {
      filter.save();
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when saving PRC user filter: " + filter.getName(), e);
    }
  }

  public static void deleteFilter(IMESPRCFilter filter) {
    try {
      filter.delete();
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when deleting PRC user filter: " + filter.getName(), e);
    }
  }

}
