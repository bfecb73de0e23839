/*
 * Builds queries over rows of X_RefPropTypeOfStatusGraph and returns the matching rows as
 * IMESRefPropTypeOfStatusGraph objects. Each criteria method passes one column name and one value
 * to an inherited forColumnName method and returns the result cast to the filter interface, so
 * calls can be chained before getFilteredObjects runs the query. Object references are compared by
 * their keys, and a null object becomes a null key. The UI column criteria are protected, leaving
 * it to subclasses to expose them.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraphFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedRefPropTypeOfStatusGraphFilter;

import java.util.List;

/**
 * Generated base filter for the AT definition <code>X_RefPropTypeOfStatusGraph</code>.
 */

public abstract class MESGeneratedRefPropTypeOfStatusGraphFilter extends MESATObjectFilter implements
    IMESGeneratedRefPropTypeOfStatusGraphFilter {

  /**
   * Fixed so that serialized filters stay readable as long as the class shape is compatible;
   * changing it breaks deserialization of filters serialized earlier.
   */
  private static final long serialVersionUID = 1L;

  /** The AT definition name in <b>AT</b>. */
  protected static final String ATDEFINITION_NAME = "X_RefPropTypeOfStatusGraph";

  /** Constructor. */
  public MESGeneratedRefPropTypeOfStatusGraphFilter(Server server) {
    // Binds the filter to the given server and to the definition name, which must equal
    // getATDefinitionName of the mapped objects.
    super(server, ATDEFINITION_NAME);
  }

  /** Default constructor. */
  public MESGeneratedRefPropTypeOfStatusGraphFilter() {
    // Takes the server from PCContext, so a server must be available there when this constructor
    // runs.
    this(PCContext.getServerImpl());
  }

  /** Get the list of objects which satisfy this filter. */
  public List<IMESRefPropTypeOfStatusGraph> getFilteredObjects() {
    // Runs the query and returns each matching row as the IMESRefPropTypeOfStatusGraph interface
    // type.
    return MESATObject.getFilteredMESATObjectList(this, IMESRefPropTypeOfStatusGraph.class);
  }

  /** <b>Filter criteria for Field</b> <code>equipmentPropertyType</code> */
  public IMESRefPropTypeOfStatusGraphFilter forEquipmentPropertyTypeEqualTo(
      IMESEquipmentPropertyType value) throws DatasweepException {
    // Compares by key. For example, a property type with key 42 becomes the value 42 for column
    // X_equipmentPropertyType, and a null property type passes null.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameEqualTo("X_equipmentPropertyType", value == null ? null : value.getKey());
  }

  /** <b>Filter criteria for Field</b> <code>equipmentPropertyType</code> */
  public IMESRefPropTypeOfStatusGraphFilter forEquipmentPropertyTypeNotEqualTo(
      IMESEquipmentPropertyType value) throws DatasweepException {
    // Same key mapping as the equal-to form, including null for a null property type.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameNotEqualTo("X_equipmentPropertyType", value == null ? null : value.getKey());
  }

  /** <b>Filter criteria for Field</b> <code>s88StatusGraph</code> */
  public IMESRefPropTypeOfStatusGraphFilter forS88StatusGraphEqualTo(IMESS88StatusGraph value)
      throws DatasweepException {
    // Compares the status graph's key. A null graph passes a null key.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameEqualTo("X_s88StatusGraph", value == null ? null : value.getKey());
  }

  /** <b>Filter criteria for Field</b> <code>s88StatusGraph</code> */
  public IMESRefPropTypeOfStatusGraphFilter forS88StatusGraphNotEqualTo(IMESS88StatusGraph value)
      throws DatasweepException {
    // Same key mapping as forS88StatusGraphEqualTo.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameNotEqualTo("X_s88StatusGraph", value == null ? null : value.getKey());
  }

  /** <b>Filter criteria for Field</b> <code>uiCategory</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiCategoryContaining(String value)
      throws DatasweepException {
    // Passes the text unchanged, including null, to the inherited substring criterion.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameContaining("X_uiCategory", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiCategory</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiCategoryEqualTo(String value)
      throws DatasweepException {
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameEqualTo("X_uiCategory", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiCategory</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiCategoryNotEqualTo(String value)
      throws DatasweepException {
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameNotEqualTo("X_uiCategory", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiCategory</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiCategoryStartingWith(String value)
      throws DatasweepException {
    // Prefix criterion on the same column. The value is passed unchanged.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameStartingWith("X_uiCategory", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiDisplayOnTile</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiDisplayOnTileEqualTo(Boolean value)
      throws DatasweepException {
    // The Boolean is passed as is, so null is handed through to the base filter.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameEqualTo("X_uiDisplayOnTile", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiDisplayOnTile</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiDisplayOnTileNotEqualTo(Boolean value)
      throws DatasweepException {
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameNotEqualTo("X_uiDisplayOnTile", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiPosition</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiPositionEqualTo(Long value)
      throws DatasweepException {
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameEqualTo("X_uiPosition", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiPosition</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiPositionGreaterThanOrEqualTo(Long value)
      throws DatasweepException {
    // Inclusive lower bound: a value of 10 is meant to match positions 10 and above.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameGreaterThanOrEqualTo("X_uiPosition", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiPosition</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiPositionLessThan(Long value)
      throws DatasweepException {
    // Exclusive upper bound: a value of 20 is meant to match 19 but not 20.
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameLessThan("X_uiPosition", value);
  }

  /** <b>Filter criteria for Field</b> <code>uiPosition</code> */
  protected IMESRefPropTypeOfStatusGraphFilter forUiPositionNotEqualTo(Long value)
      throws DatasweepException {
    return (IMESRefPropTypeOfStatusGraphFilter)forColumnNameNotEqualTo("X_uiPosition", value);
  }
}
