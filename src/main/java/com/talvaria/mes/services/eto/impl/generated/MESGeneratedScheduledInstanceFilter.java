/*
 * Builds query filters over rows of the X_ScheduledInstance AT definition and turns the matching
 * rows into IMESScheduledInstance objects. Each for... method adds one condition on one column by
 * delegating to an inherited forColumnName... method, then casts the result to
 * IMESScheduledInstanceFilter so the calls can be chained. Conditions are added first and
 * getFilteredObjects is called afterwards to run the query. Reference columns are compared by the
 * referenced object's key. The expiration, overdue and warning conditions are protected, matching
 * the protected accessors of those columns in MESGeneratedScheduledInstance.
 */
package com.talvaria.mes.services.eto.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstanceFilter;
import com.talvaria.mes.services.eto.ifc.generated.IMESGeneratedScheduledInstanceFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.List;

/**
 * Abstract, and it does not itself implement IMESScheduledInstanceFilter, yet every condition
 * method casts to that type; if the object returned by the inherited method does not implement it,
 * the cast throws ClassCastException.
 */
public abstract class MESGeneratedScheduledInstanceFilter extends MESATObjectFilter implements IMESGeneratedScheduledInstanceFilter {

  /**
   * Part of Java serialization; changing it makes filters serialized under the old value fail to
   * deserialize.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Must stay equal to the name returned by MESGeneratedScheduledInstance.getATDefinitionName, so
   * the filter queries the same rows that the object class reads and writes.
   */
  protected static final String ATDEFINITION_NAME = "X_ScheduledInstance";

  /**
   * constructor for limit/filter on a specified server
   *
   * @param server -- Server object available under as {@link PCContext#getServerImpl()} or any other Server instance
   */
  public MESGeneratedScheduledInstanceFilter(Server server) {

    // The filter is tied to the given server for its lifetime.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * constructor for limit/filter on default server
   */
  public MESGeneratedScheduledInstanceFilter() {

    // The server is resolved once, at construction, through PCContext.getServerImpl.
    this(PCContext.getServerImpl());
  }

  @Override
  public List<IMESScheduledInstance> getFilteredObjects() {

    // Every matching row is returned typed as IMESScheduledInstance; only conditions added before
    // this call affect the result.
    return MESATObject.getFilteredMESATObjectList(this, IMESScheduledInstance.class);
  }

  /**
   * forExpirationEqualTo for time column X_expiration
   */
  protected IMESScheduledInstanceFilter forExpirationEqualTo(Time value) throws DatasweepException {

    // The Time value is passed to the base filter as it is, so an exact match needs the stored
    // time to equal it exactly.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_expiration", value);
  }

  /**
   * forExpirationGreaterThanOrEqualTo for time column X_expiration
   */
  protected IMESScheduledInstanceFilter forExpirationGreaterThanOrEqualTo(Time value) throws DatasweepException {

    // No greater-than or less-than-or-equal variant exists; a range such as t1 <= X_expiration <
    // t2 is written as this call with t1 plus forExpirationLessThan with t2.
    return (IMESScheduledInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_expiration", value);
  }

  /**
   * forExpirationLessThan for time column X_expiration
   */
  protected IMESScheduledInstanceFilter forExpirationLessThan(Time value) throws DatasweepException {

    // Excludes value itself, the counterpart of the inclusive lower bound above.
    return (IMESScheduledInstanceFilter) forColumnNameLessThan("X_expiration", value);
  }

  /**
   * forExpirationNotEqualTo for time column X_expiration
   */
  protected IMESScheduledInstanceFilter forExpirationNotEqualTo(Time value) throws DatasweepException {

    // Together with the equality variant this gives both sides of the test.
    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_expiration", value);
  }

  /**
   * forFinishOverdueEqualTo for time column X_finishOverdue
   */
  @Override
  public IMESScheduledInstanceFilter forFinishOverdueEqualTo(Time value) throws DatasweepException {

    // Public, unlike the expiration conditions, because the finish-overdue accessors are part of
    // the public interface.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_finishOverdue", value);
  }

  /**
   * forFinishOverdueGreaterThanOrEqualTo for time column X_finishOverdue
   */
  @Override
  public IMESScheduledInstanceFilter forFinishOverdueGreaterThanOrEqualTo(Time value) throws DatasweepException {

    // Inclusive lower bound; combine with forFinishOverdueLessThan for a range.
    return (IMESScheduledInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_finishOverdue", value);
  }

  /**
   * forFinishOverdueLessThan for time column X_finishOverdue
   */
  @Override
  public IMESScheduledInstanceFilter forFinishOverdueLessThan(Time value) throws DatasweepException {

    // Exclusive upper bound on X_finishOverdue.
    return (IMESScheduledInstanceFilter) forColumnNameLessThan("X_finishOverdue", value);
  }

  /**
   * forFinishOverdueNotEqualTo for time column X_finishOverdue
   */
  @Override
  public IMESScheduledInstanceFilter forFinishOverdueNotEqualTo(Time value) throws DatasweepException {

    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_finishOverdue", value);
  }

  /**
   * forFinishWarningEqualTo for time column X_finishWarning
   */
  @Override
  public IMESScheduledInstanceFilter forFinishWarningEqualTo(Time value) throws DatasweepException {

    // Same pattern as the finish-overdue conditions, applied to X_finishWarning.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_finishWarning", value);
  }

  /**
   * forFinishWarningGreaterThanOrEqualTo for time column X_finishWarning
   */
  @Override
  public IMESScheduledInstanceFilter forFinishWarningGreaterThanOrEqualTo(Time value) throws DatasweepException {

    // Inclusive lower bound; combine with forFinishWarningLessThan for a range.
    return (IMESScheduledInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_finishWarning", value);
  }

  /**
   * forFinishWarningLessThan for time column X_finishWarning
   */
  @Override
  public IMESScheduledInstanceFilter forFinishWarningLessThan(Time value) throws DatasweepException {

    // Exclusive upper bound on X_finishWarning.
    return (IMESScheduledInstanceFilter) forColumnNameLessThan("X_finishWarning", value);
  }

  /**
   * forFinishWarningNotEqualTo for time column X_finishWarning
   */
  @Override
  public IMESScheduledInstanceFilter forFinishWarningNotEqualTo(Time value) throws DatasweepException {

    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_finishWarning", value);
  }

  /**
   * forOperationRtTemplateEqualTo for multiple type column X_operationRtTemplate
   */
  @Override
  public IMESScheduledInstanceFilter forOperationRtTemplateEqualTo(IMESOperationRtTemplate value) throws DatasweepException {

    // The column stores a key, so the template is reduced to value.getKey(); a null template is
    // passed as a null key instead of calling getKey on null.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_operationRtTemplate", value == null ? null : value.getKey());
  }

  /**
   * forOperationRtTemplateNotEqualTo for multiple type column X_operationRtTemplate
   */
  @Override
  public IMESScheduledInstanceFilter forOperationRtTemplateNotEqualTo(IMESOperationRtTemplate value) throws DatasweepException {

    // Same key reduction and null handling as the equality condition.
    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_operationRtTemplate", value == null ? null : value.getKey());
  }

  /**
   * forOverdueEqualTo for time column X_overdue
   */
  protected IMESScheduledInstanceFilter forOverdueEqualTo(Time value) throws DatasweepException {

    // Protected, like getOverdue and setOverdue in the object class.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_overdue", value);
  }

  /**
   * forOverdueGreaterThanOrEqualTo for time column X_overdue
   */
  protected IMESScheduledInstanceFilter forOverdueGreaterThanOrEqualTo(Time value) throws DatasweepException {

    // Inclusive lower bound; combine with forOverdueLessThan for a range.
    return (IMESScheduledInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_overdue", value);
  }

  /**
   * forOverdueLessThan for time column X_overdue
   */
  protected IMESScheduledInstanceFilter forOverdueLessThan(Time value) throws DatasweepException {

    return (IMESScheduledInstanceFilter) forColumnNameLessThan("X_overdue", value);
  }

  /**
   * forOverdueNotEqualTo for time column X_overdue
   */
  protected IMESScheduledInstanceFilter forOverdueNotEqualTo(Time value) throws DatasweepException {

    // Value passed to the base filter as it is.
    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_overdue", value);
  }

  /**
   * forRtOperationEqualTo for multiple type column X_rtOperation
   */
  @Override
  public IMESScheduledInstanceFilter forRtOperationEqualTo(IMESRtOperation value) throws DatasweepException {

    // The runtime operation is reduced to its key, with null passed through as a null key.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_rtOperation", value == null ? null : value.getKey());
  }

  /**
   * forRtOperationNotEqualTo for multiple type column X_rtOperation
   */
  @Override
  public IMESScheduledInstanceFilter forRtOperationNotEqualTo(IMESRtOperation value) throws DatasweepException {

    // Same key reduction and null handling as forRtOperationEqualTo.
    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_rtOperation", value == null ? null : value.getKey());
  }

  /**
   * forStatusEqualTo for long column X_status
   */
  @Override
  public IMESScheduledInstanceFilter forStatusEqualTo(Long value) throws DatasweepException {

    // X_status holds the numeric value of an ETONotificationStatus choice element, so callers pass
    // the element's getValue (as getStatusAsValue returns it), not its meaning.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_status", value);
  }

  /**
   * forStatusGreaterThanOrEqualTo for long column X_status
   */
  @Override
  public IMESScheduledInstanceFilter forStatusGreaterThanOrEqualTo(Long value) throws DatasweepException {

    // Compares numeric choice codes, so the order follows the stored values, not the meanings.
    return (IMESScheduledInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_status", value);
  }

  /**
   * forStatusLessThan for long column X_status
   */
  @Override
  public IMESScheduledInstanceFilter forStatusLessThan(Long value) throws DatasweepException {

    // Exclusive upper bound on the status code.
    return (IMESScheduledInstanceFilter) forColumnNameLessThan("X_status", value);
  }

  /**
   * forStatusNotEqualTo for long column X_status
   */
  @Override
  public IMESScheduledInstanceFilter forStatusNotEqualTo(Long value) throws DatasweepException {

    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_status", value);
  }

  /**
   * forUserNotificationIdContaining for string column X_userNotificationId
   */
  @Override
  public IMESScheduledInstanceFilter forUserNotificationIdContaining(String value) throws DatasweepException {

    // Matches the value anywhere inside X_userNotificationId, while
    // forUserNotificationIdStartingWith matches only a prefix; only this string column has these
    // two conditions.
    return (IMESScheduledInstanceFilter) forColumnNameContaining("X_userNotificationId", value);
  }

  /**
   * forUserNotificationIdEqualTo for string column X_userNotificationId
   */
  @Override
  public IMESScheduledInstanceFilter forUserNotificationIdEqualTo(String value) throws DatasweepException {

    // Whole-value match on X_userNotificationId.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_userNotificationId", value);
  }

  /**
   * forUserNotificationIdNotEqualTo for string column X_userNotificationId
   */
  @Override
  public IMESScheduledInstanceFilter forUserNotificationIdNotEqualTo(String value) throws DatasweepException {

    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_userNotificationId", value);
  }

  /**
   * forUserNotificationIdStartingWith for string column X_userNotificationId
   */
  @Override
  public IMESScheduledInstanceFilter forUserNotificationIdStartingWith(String value) throws DatasweepException {

    // Prefix match; a value of "ab" selects "abc" but not "cab".
    return (IMESScheduledInstanceFilter) forColumnNameStartingWith("X_userNotificationId", value);
  }

  /**
   * forWarningEqualTo for time column X_warning
   */
  protected IMESScheduledInstanceFilter forWarningEqualTo(Time value) throws DatasweepException {

    // Protected, like the warning accessors in the object class.
    return (IMESScheduledInstanceFilter) forColumnNameEqualTo("X_warning", value);
  }

  /**
   * forWarningGreaterThanOrEqualTo for time column X_warning
   */
  protected IMESScheduledInstanceFilter forWarningGreaterThanOrEqualTo(Time value) throws DatasweepException {

    // Inclusive lower bound; combine with forWarningLessThan for a range.
    return (IMESScheduledInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_warning", value);
  }

  /**
   * forWarningLessThan for time column X_warning
   */
  protected IMESScheduledInstanceFilter forWarningLessThan(Time value) throws DatasweepException {

    // Exclusive upper bound on X_warning.
    return (IMESScheduledInstanceFilter) forColumnNameLessThan("X_warning", value);
  }

  /**
   * forWarningNotEqualTo for time column X_warning
   */
  protected IMESScheduledInstanceFilter forWarningNotEqualTo(Time value) throws DatasweepException {

    // Last of the four X_warning conditions, mirroring the other time columns.
    return (IMESScheduledInstanceFilter) forColumnNameNotEqualTo("X_warning", value);
  }
}
