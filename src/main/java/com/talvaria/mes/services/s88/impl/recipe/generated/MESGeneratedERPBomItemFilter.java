/*
 * Builds queries over rows of the "X_ERPBomItem" definition, the same name the item object
 * reports. Each for... method adds one column condition through an inherited helper and casts the
 * result to IMESERPBomItemFilter so that calls can be chained. getFilteredObjects passes this
 * filter to MESATObject.getFilteredMESATObjectList to get a typed list of items. The header
 * reference is compared by its key, while Part and MeasuredValue columns are passed as objects.
 * Only the position column offers substring and prefix matching.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItemFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomItemFilter;

import java.util.List;

/**
 * MESGeneratedERPBomItemFilter is a subclass of 
 * MESATObjectFilter that filters for 
 * {@link IMESERPBomItem}.
 */
public abstract class MESGeneratedERPBomItemFilter extends MESATObjectFilter implements IMESGeneratedERPBomItemFilter {
  private static final long serialVersionUID = 1L;

  protected static final String ATDEFINITION_NAME = "X_ERPBomItem";

  @Override
  public List<IMESERPBomItem> getFilteredObjects() {
    // Typing the result with IMESERPBomItem.class lets callers use the list without casts.
    return MESATObject.getFilteredMESATObjectList(this, IMESERPBomItem.class);
  }

  public MESGeneratedERPBomItemFilter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedERPBomItemFilter() {
    // Relies on PCContext already holding a server; the other constructor lets callers supply one
    // explicitly.
    this(PCContext.getServerImpl());
  }

  // ERPBomItem's
  /** {@inheritDoc} */
  public IMESERPBomItemFilter forCoproductEqualTo(Boolean value) throws DatasweepException {
    // Boolean columns such as coproduct and fixedQty support only equality and inequality.
    return (IMESERPBomItemFilter) forColumnNameEqualTo("X_coproduct", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forCoproductNotEqualTo(Boolean value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameNotEqualTo("X_coproduct", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forErpBomHeaderEqualTo(IMESERPBomHeader value) throws DatasweepException {
    // The header is turned into its Long key before comparison; for example, a header whose
    // getKey() returns 42 gives the condition X_erpBomHeader = 42, and a null header passes null
    // without calling getKey.
    return (IMESERPBomItemFilter) forColumnNameEqualTo("X_erpBomHeader",  (value == null  ? null : Long.valueOf(value.getKey())));
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forErpBomHeaderNotEqualTo(IMESERPBomHeader value) throws DatasweepException {
    // The same key conversion and null handling as forErpBomHeaderEqualTo, applied to an
    // inequality.
    return (IMESERPBomItemFilter) forColumnNameNotEqualTo("X_erpBomHeader",  (value == null  ? null : Long.valueOf(value.getKey())));
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forFixedQtyEqualTo(Boolean value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameEqualTo("X_fixedQty", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forFixedQtyNotEqualTo(Boolean value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameNotEqualTo("X_fixedQty", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forMaterialEqualTo(Part value) throws DatasweepException {
    // Unlike the header, the Part is handed to the helper as an object, so any conversion to a
    // stored value happens in the inherited code.
    return (IMESERPBomItemFilter) forColumnNameEqualTo("X_material", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forMaterialNotEqualTo(Part value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameNotEqualTo("X_material", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forPlannedQtyEqualTo(MeasuredValue value) throws DatasweepException {
    // Quantity columns (planned, scrap component, scrap operation) support only EqualTo and
    // NotEqualTo, with no range comparisons.
    return (IMESERPBomItemFilter) forColumnNameEqualTo("X_plannedQty", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forPlannedQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameNotEqualTo("X_plannedQty", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forPositionContaining(String value) throws DatasweepException {
    // Position is the only column with substring matching; for example, "10" would match positions
    // such as "0100" or "1010".
    return (IMESERPBomItemFilter) forColumnNameContaining("X_position", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forPositionEqualTo(String value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameEqualTo("X_position", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forPositionNotEqualTo(String value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameNotEqualTo("X_position", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forPositionStartingWith(String value) throws DatasweepException {
    // Prefix match on position; for example, "10" matches "1000" but not "0100".
    return (IMESERPBomItemFilter) forColumnNameStartingWith("X_position", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forScrapComponentEqualTo(MeasuredValue value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameEqualTo("X_scrapComponent", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forScrapComponentNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameNotEqualTo("X_scrapComponent", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forScrapOperationEqualTo(MeasuredValue value) throws DatasweepException {
    return (IMESERPBomItemFilter) forColumnNameEqualTo("X_scrapOperation", value);
  }

  /** {@inheritDoc} */
  public IMESERPBomItemFilter forScrapOperationNotEqualTo(MeasuredValue value) throws DatasweepException {
    // As elsewhere, the cast throws a ClassCastException if the helper's result does not implement
    // IMESERPBomItemFilter.
    return (IMESERPBomItemFilter) forColumnNameNotEqualTo("X_scrapOperation", value);
  }
}
