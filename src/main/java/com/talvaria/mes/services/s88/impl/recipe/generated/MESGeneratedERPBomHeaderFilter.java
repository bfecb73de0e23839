/*
 * Builds queries over rows of the AT definition "X_ERPBomHeader". Each for... method adds one
 * condition on one named column by calling an inherited column helper, then casts that helper's
 * returned filter to IMESERPBomHeaderFilter so that calls can be chained. getFilteredObjects hands
 * this same filter object to MESATObject.getFilteredMESATObjectList, so the result depends on
 * whatever conditions the filter holds at that moment. The constructors bind the filter to a
 * server and to the definition name. Public methods cover the alternative, base quantity, material
 * and released columns. Protected ones cover the access privilege column and the packaging level
 * and content columns, which only subclasses and this package can reach.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeaderFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomHeaderFilter;

import java.util.List;

/**
 * MESGeneratedERPBomHeaderFilter is a subclass of 
 * MESATObjectFilter that filters for 
 * {@link IMESERPBomHeader}.
 */
public abstract class MESGeneratedERPBomHeaderFilter extends MESATObjectFilter implements IMESGeneratedERPBomHeaderFilter {
  private static final long serialVersionUID = 1L;

  /**
   * Definition name passed to the superclass constructor; it must match the name the item side
   * uses for headers, and it is protected so that concrete subclasses can reuse the same name.
   */
  protected static final String ATDEFINITION_NAME = "X_ERPBomHeader";

  @Override
  public List<IMESERPBomHeader> getFilteredObjects() {
    // Passing IMESERPBomHeader.class lets the shared helper return a typed list, so callers need
    // no cast; the conditions applied are the ones already added to this filter.
    return MESATObject.getFilteredMESATObjectList(this, IMESERPBomHeader.class);
  }

  public MESGeneratedERPBomHeaderFilter(Server server) {
    // Every filter goes through this constructor, so each instance is tied to exactly one server
    // and to the X_ERPBomHeader definition.
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedERPBomHeaderFilter() {
    // Takes the server from PCContext, so this constructor only works where that context has
    // already been set up.
    this(PCContext.getServerImpl());
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forAlternativeEqualTo(Long value) throws DatasweepException {
    // The Long is handed to the helper unchanged, including null; what a null condition means is
    // left to the inherited helper.
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_alternative", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forAlternativeGreaterThanOrEqualTo(Long value) throws DatasweepException {
    // Lower bound is inclusive; together with forAlternativeLessThan's exclusive upper bound,
    // passing 2 here and 5 there keeps alternatives 2, 3 and 4 when both conditions apply.
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_alternative", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forAlternativeLessThan(Long value) throws DatasweepException {
    // Exclusive upper bound; for example, a value of 5 leaves out rows whose alternative is
    // exactly 5.
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_alternative", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forAlternativeNotEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_alternative", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forBaseQtyEqualTo(MeasuredValue value) throws DatasweepException {
    // The base quantity column offers only equality and inequality, with no range methods, and the
    // MeasuredValue is passed as an object rather than split into number and unit.
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_baseQty", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forBaseQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_baseQty", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forMaterialEqualTo(Part value) throws DatasweepException {
    // The Part object itself is handed to the helper, unlike the item filter's header reference,
    // which is turned into its key first.
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_material", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forMaterialNotEqualTo(Part value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_material", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forReleasedEqualTo(Boolean value) throws DatasweepException {
    // Released is a Boolean column, so only EqualTo and NotEqualTo exist; passing Boolean.TRUE
    // selects released headers.
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_released", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomHeaderFilter forReleasedNotEqualTo(Boolean value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_released", value);
  }

  /**
   * Protected, so the confidential access privilege condition is not part of the public filter
   * interface and only subclasses or package code can apply it.
   */
  protected IMESERPBomHeaderFilter forAccPrvConfidentialObjEqualTo(AccessPrivilege value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_accPrvConfidentialObj", value);
  }

  protected IMESERPBomHeaderFilter forAccPrvConfidentialObjNotEqualTo(AccessPrivilege value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_accPrvConfidentialObj", value);
  }

  /**
   * Packaging levels 1 to 4 each get the same four comparisons (equal, greater or equal, less
   * than, not equal) on their own column X_packagingLevelN.
   */
  protected IMESERPBomHeaderFilter forPackagingLevel1EqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_packagingLevel1", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel1GreaterThanOrEqualTo(Long value) throws DatasweepException {
    // Inclusive lower bound on packaging level 1, matching the alternative column's range
    // semantics.
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_packagingLevel1", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel1LessThan(Long value) throws DatasweepException {
    // Exclusive upper bound; combine with the method above for a half-open range on level 1.
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_packagingLevel1", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel1NotEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_packagingLevel1", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel2EqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_packagingLevel2", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel2GreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_packagingLevel2", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel2LessThan(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_packagingLevel2", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel2NotEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_packagingLevel2", value);
  }

  /**
   * Level 3 repeats the level 1 pattern; only the column name differs, so a change to one level's
   * semantics must be made to all four.
   */
  protected IMESERPBomHeaderFilter forPackagingLevel3EqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_packagingLevel3", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel3GreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_packagingLevel3", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel3LessThan(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_packagingLevel3", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel3NotEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_packagingLevel3", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel4EqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_packagingLevel4", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel4GreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_packagingLevel4", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel4LessThan(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_packagingLevel4", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevel4NotEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_packagingLevel4", value);
  }

  /**
   * The packaging content columns 1 to 4 follow the same four-comparison pattern as the packaging
   * levels, each on X_packagingLevelContentN.
   */
  protected IMESERPBomHeaderFilter forPackagingLevelContent1EqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_packagingLevelContent1", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent1GreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent1", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent1LessThan(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_packagingLevelContent1", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent1NotEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_packagingLevelContent1", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent2EqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_packagingLevelContent2", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent2GreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent2", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent2LessThan(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_packagingLevelContent2", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent2NotEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_packagingLevelContent2", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent3EqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_packagingLevelContent3", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent3GreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent3", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent3LessThan(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_packagingLevelContent3", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent3NotEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_packagingLevelContent3", value);
  }

  /**
   * Content level 4 is the last of the series; adding a fifth level would mean a new column name
   * and four new methods in the same shape.
   */
  protected IMESERPBomHeaderFilter forPackagingLevelContent4EqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameEqualTo("X_packagingLevelContent4", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent4GreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent4", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent4LessThan(Long value) throws DatasweepException {
    return (IMESERPBomHeaderFilter) forColumnNameLessThan("X_packagingLevelContent4", value);
  }

  protected IMESERPBomHeaderFilter forPackagingLevelContent4NotEqualTo(Long value) throws DatasweepException {
    // Like every method here, this one casts the helper's result, so a ClassCastException occurs
    // if the inherited helper returns an object that does not implement IMESERPBomHeaderFilter.
    return (IMESERPBomHeaderFilter) forColumnNameNotEqualTo("X_packagingLevelContent4", value);
  }
}
