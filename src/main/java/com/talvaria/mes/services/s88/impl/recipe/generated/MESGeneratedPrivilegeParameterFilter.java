/*
 * Builds queries over rows of the X_PrivilegeParameter AT definition by adding column conditions
 * and a sort order to an inherited filter, then returns the matching rows as
 * IMESPrivilegeParameter objects. Each condition method passes a fixed X_ column name and the
 * caller's value to one of the inherited forColumnName* calls and casts what comes back, so
 * conditions can be chained. The column-name literals must match the columns of the AT definition,
 * since nothing here checks them. Callers add conditions and ordering first and call
 * getFilteredObjects last, because that call hands over the filter as it stands at that moment.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPrivilegeParameterFilter;

import java.util.List;

public abstract class MESGeneratedPrivilegeParameterFilter extends MESATObjectFilter implements IMESGeneratedPrivilegeParameterFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Names the AT definition every instance queries; both constructors pass it to the superclass,
   * so neither lets a caller point the filter at another definition.
   */
  protected static final String ATDEFINITION_NAME = "X_PrivilegeParameter";

  /**
   * Binds the filter to the given server and to X_PrivilegeParameter; only the server varies
   * between instances.
   */
  public MESGeneratedPrivilegeParameterFilter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Chains to the server constructor with the server that PCContext reports at construction time.
   */
  public MESGeneratedPrivilegeParameterFilter() {
    this(PCContext.getServerImpl());
  }

  @Override
  public List<IMESPrivilegeParameter> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, IMESPrivilegeParameter.class);
  }

  /**
   * Matches rows whose X_accessPrivilege equals the given AccessPrivilege. Like every condition
   * method below, it delegates to an inherited forColumnName* call and casts the result; the cast
   * succeeds only when that result implements IMESPrivilegeParameterFilter, otherwise a
   * ClassCastException is thrown, and any DatasweepException from the inherited call propagates
   * unchanged.
   */
  public IMESPrivilegeParameterFilter forAccessPrivilegeEqualTo(AccessPrivilege value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_accessPrivilege", value);
  }

  public IMESPrivilegeParameterFilter forAccessPrivilegeNotEqualTo(AccessPrivilege value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_accessPrivilege", value);
  }

  public IMESPrivilegeParameterFilter forBuildingBlockKeyEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_buildingBlockKey", value);
  }

  /**
   * The lower bound is inclusive: with value 100, a row whose X_buildingBlockKey is 100 still
   * matches.
   */
  public IMESPrivilegeParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameGreaterThanOrEqualTo("X_buildingBlockKey", value);
  }

  /**
   * The upper bound is exclusive: with value 200, a row keyed 200 is dropped and one keyed 199 is
   * kept. Together with the inclusive lower bound, this describes a half-open range such as 100 up
   * to 199.
   */
  public IMESPrivilegeParameterFilter forBuildingBlockKeyLessThan(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameLessThan("X_buildingBlockKey", value);
  }

  public IMESPrivilegeParameterFilter forBuildingBlockKeyNotEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_buildingBlockKey", value);
  }

  /**
   * Substring match on X_buildingBlockType, whereas the StartingWith variant anchors the value at
   * the start of the column; every other String column below offers the same four forms.
   */
  public IMESPrivilegeParameterFilter forBuildingBlockTypeContaining(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameContaining("X_buildingBlockType", value);
  }

  public IMESPrivilegeParameterFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_buildingBlockType", value);
  }

  public IMESPrivilegeParameterFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_buildingBlockType", value);
  }

  public IMESPrivilegeParameterFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameStartingWith("X_buildingBlockType", value);
  }

  /**
   * Adds two sort keys in this sequence, both in the direction given by order: first the inherited
   * order key selected by 5, then the X_creationSeqIndex AT column. Swapping the two calls changes
   * which key is applied first.
   */
  public void addOrderByCreationTime(short order) {
    addOrderBy((short) 5, order);
    addOrderATColumnBy("X_creationSeqIndex", order);
  }

  public IMESPrivilegeParameterFilter forLockFrozenEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_lockFrozen", value);
  }

  public IMESPrivilegeParameterFilter forLockFrozenGreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameGreaterThanOrEqualTo("X_lockFrozen", value);
  }

  public IMESPrivilegeParameterFilter forLockFrozenLessThan(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameLessThan("X_lockFrozen", value);
  }

  public IMESPrivilegeParameterFilter forLockFrozenNotEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_lockFrozen", value);
  }

  /**
   * X_locked is a Boolean column, so only equality and inequality are offered; the Long columns
   * also get the inclusive lower and exclusive upper bounds.
   */
  public IMESPrivilegeParameterFilter forLockedEqualTo(Boolean value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_locked", value);
  }

  public IMESPrivilegeParameterFilter forLockedNotEqualTo(Boolean value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_locked", value);
  }

  /**
   * The performer-reason conditions are protected, as are the verifier-reason ones, so only
   * subclasses and classes in this package can filter on these columns. A subclass must widen them
   * to expose them.
   */
  protected IMESPrivilegeParameterFilter forPerformerReasonContaining(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameContaining("X_performerReason", value);
  }

  protected IMESPrivilegeParameterFilter forPerformerReasonEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_performerReason", value);
  }

  protected IMESPrivilegeParameterFilter forPerformerReasonNotEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_performerReason", value);
  }

  protected IMESPrivilegeParameterFilter forPerformerReasonStartingWith(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameStartingWith("X_performerReason", value);
  }

  public IMESPrivilegeParameterFilter forSortIndexEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_sortIndex", value);
  }

  public IMESPrivilegeParameterFilter forSortIndexGreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameGreaterThanOrEqualTo("X_sortIndex", value);
  }

  public IMESPrivilegeParameterFilter forSortIndexLessThan(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameLessThan("X_sortIndex", value);
  }

  public IMESPrivilegeParameterFilter forSortIndexNotEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_sortIndex", value);
  }

  public IMESPrivilegeParameterFilter forUsageDescriptionContaining(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameContaining("X_usageDescription", value);
  }

  public IMESPrivilegeParameterFilter forUsageDescriptionEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_usageDescription", value);
  }

  public IMESPrivilegeParameterFilter forUsageDescriptionNotEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_usageDescription", value);
  }

  public IMESPrivilegeParameterFilter forUsageDescriptionStartingWith(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameStartingWith("X_usageDescription", value);
  }

  public IMESPrivilegeParameterFilter forUsageNameContaining(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameContaining("X_usageName", value);
  }

  public IMESPrivilegeParameterFilter forUsageNameEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_usageName", value);
  }

  public IMESPrivilegeParameterFilter forUsageNameNotEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_usageName", value);
  }

  public IMESPrivilegeParameterFilter forUsageNameStartingWith(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameStartingWith("X_usageName", value);
  }

  public IMESPrivilegeParameterFilter forUsageTypeEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_usageType", value);
  }

  public IMESPrivilegeParameterFilter forUsageTypeGreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameGreaterThanOrEqualTo("X_usageType", value);
  }

  public IMESPrivilegeParameterFilter forUsageTypeLessThan(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameLessThan("X_usageType", value);
  }

  public IMESPrivilegeParameterFilter forUsageTypeNotEqualTo(Long value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_usageType", value);
  }

  protected IMESPrivilegeParameterFilter forVerifierReasonContaining(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameContaining("X_verifierReason", value);
  }

  protected IMESPrivilegeParameterFilter forVerifierReasonEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameEqualTo("X_verifierReason", value);
  }

  protected IMESPrivilegeParameterFilter forVerifierReasonNotEqualTo(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameNotEqualTo("X_verifierReason", value);
  }

  protected IMESPrivilegeParameterFilter forVerifierReasonStartingWith(String value) throws DatasweepException {
    return (IMESPrivilegeParameterFilter) forColumnNameStartingWith("X_verifierReason", value);
  }

}
