package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated class for a filter for process data objects of type {@link MESRtPhaseDataMatAccount0710}. WARNING: This file might be changed by a code
 * generator. Do not make changes unless you know what you're doing.
 */
public abstract class MESGeneratedRtPhaseDataMatAccount0710Filter extends MESATObjectFilter {
  //~ Static fields/initializers -----------------------------------------------------------------

  private static final long serialVersionUID = 1L;

  /** The name of the attribute table used to store the members of the class corresponding to this filter in the database. */
  private static final String ATDEFINITION_NAME = "RS_PhDatMatAccount0710";

  //~ Constructors -------------------------------------------------------------------------------

  /**
   * Constructor.
   *
   * @param server The server to use for the queries.
   */
  public MESGeneratedRtPhaseDataMatAccount0710Filter(Server server) {
    // This must match the table name in MESGeneratedRtPhaseDataMatAccount0710. It is a separate
    // private constant here, so a rename has to be made in both classes.
    super(server, ATDEFINITION_NAME);
  }

  /** Constructor. Uses the server implementation provided by com.talvaria.mes.commons.base.ifc.services.PCContext. */
  public MESGeneratedRtPhaseDataMatAccount0710Filter() {
    // The server is taken from PCContext when the filter is built. Use the other constructor to
    // query a specific server.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  //~ Methods ------------------------------------------------------------------------------------

  /** @see com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter#getFilteredObjects() */
  public List<MESRtPhaseDataMatAccount0710> getFilteredObjects() {
    // Rows are wrapped as the concrete MESRtPhaseDataMatAccount0710, because the generated data
    // class is abstract and cannot be instantiated.
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataMatAccount0710.class);
  }

  /**
   * Sets up the filter to return phase data objects with the concrete parent.
   *
   * @param parent The parent of the process data.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException {
    // The match uses the parent's key in column "X_parent", which has no "RS_" prefix like the
    // attribute columns. A null parent throws NullPointerException before any condition is added.
    // The cast succeeds only when this instance is a MESRtPhaseDataMatAccount0710Filter; a call on
    // any other subclass throws ClassCastException.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("X_parent", parent.getKey());
  }

  /**
   * Sets up the filter to not return phase data objects with the concrete parent.
   *
   * @param parent The parent of the process data.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException {
    // This drops only the rows of that one parent key, so rows of every other phase remain unless
    // further conditions narrow the result.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("X_parent", parent.getKey());
  }

  /**
   * Filter for attribute "<b>materialID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMaterialIDEqualTo(String value) throws DatasweepException {
    // The value goes into the query as given, while setMaterialID stores strings through
    // encodeStringForDB, so a match needs the value in its stored form. Every String filter below,
    // whether EqualTo, NotEqualTo, Containing or StartingWith, works the same way.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_materialID", value);
  }

  /**
   * Filter for attribute "<b>materialID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMaterialIDNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_materialID", value);
  }

  /**
   * Filter for attribute "<b>materialID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMaterialIDContaining(String value) throws DatasweepException {
    // This matches the text anywhere in the column, unlike forMaterialIDStartingWith, which only
    // matches at the start.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameContaining("RS_materialID", value);
  }

  /**
   * Filter for attribute "<b>materialID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMaterialIDStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameStartingWith("RS_materialID", value);
  }

  /**
   * Filter for attribute "<b>mfcPos</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMfcPosEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_mfcPos", value);
  }

  /**
   * Filter for attribute "<b>mfcPos</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMfcPosNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_mfcPos", value);
  }

  /**
   * Filter for attribute "<b>mfcPos</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMfcPosContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameContaining("RS_mfcPos", value);
  }

  /**
   * Filter for attribute "<b>mfcPos</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMfcPosStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameStartingWith("RS_mfcPos", value);
  }

  /**
   * Filter for attribute "<b>isHeader</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forIsHeaderEqualTo(Boolean value) throws DatasweepException {
    // Boolean columns offer only equal and not-equal filters; there is no Containing or
    // StartingWith variant.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_isHeader", value);
  }

  /**
   * Filter for attribute "<b>isHeader</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forIsHeaderNotEqualTo(Boolean value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_isHeader", value);
  }

  /**
   * Filter for attribute "<b>materialDescription</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMaterialDescriptionEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_materialDescription", value);
  }

  /**
   * Filter for attribute "<b>materialDescription</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMaterialDescriptionNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_materialDescription", value);
  }

  /**
   * Filter for attribute "<b>materialDescription</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMaterialDescriptionContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameContaining("RS_materialDescription", value);
  }

  /**
   * Filter for attribute "<b>materialDescription</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forMaterialDescriptionStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameStartingWith("RS_materialDescription", value);
  }

  /**
   * Filter for attribute "<b>batchID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forBatchIDEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_batchID", value);
  }

  /**
   * Filter for attribute "<b>batchID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forBatchIDNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_batchID", value);
  }

  /**
   * Filter for attribute "<b>batchID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forBatchIDContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameContaining("RS_batchID", value);
  }

  /**
   * Filter for attribute "<b>batchID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forBatchIDStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameStartingWith("RS_batchID", value);
  }

  /**
   * Filter for attribute "<b>sublotID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forSublotIDEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_sublotID", value);
  }

  /**
   * Filter for attribute "<b>sublotID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forSublotIDNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_sublotID", value);
  }

  /**
   * Filter for attribute "<b>sublotID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forSublotIDContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameContaining("RS_sublotID", value);
  }

  /**
   * Filter for attribute "<b>sublotID</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forSublotIDStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameStartingWith("RS_sublotID", value);
  }

  /**
   * Filter for attribute "<b>identifiedQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forIdentifiedQtyEqualTo(MeasuredValue value) throws DatasweepException {
    // MeasuredValue columns likewise offer only equal and not-equal filters, so these generated
    // methods give no range comparison on quantities.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_identifiedQty", value);
  }

  /**
   * Filter for attribute "<b>identifiedQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forIdentifiedQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_identifiedQty", value);
  }

  /**
   * Filter for attribute "<b>consumedQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forConsumedQtyEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_consumedQty", value);
  }

  /**
   * Filter for attribute "<b>consumedQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forConsumedQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_consumedQty", value);
  }

  /**
   * Filter for attribute "<b>wastedQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forWastedQtyEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_wastedQty", value);
  }

  /**
   * Filter for attribute "<b>wastedQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forWastedQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_wastedQty", value);
  }

  /**
   * Filter for attribute "<b>sampledQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forSampledQtyEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_sampledQty", value);
  }

  /**
   * Filter for attribute "<b>sampledQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forSampledQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_sampledQty", value);
  }

  /**
   * Filter for attribute "<b>returnedQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forReturnedQtyEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_returnedQty", value);
  }

  /**
   * Filter for attribute "<b>returnedQty</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forReturnedQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_returnedQty", value);
  }

  /**
   * Filter for attribute "<b>plannedQtyWithLimits</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forPlannedQtyWithLimitsEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_plannedQtyWithLimits", value);
  }

  /**
   * Filter for attribute "<b>plannedQtyWithLimits</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forPlannedQtyWithLimitsNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_plannedQtyWithLimits", value);
  }

  /**
   * Filter for attribute "<b>plannedQtyWithLimits</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forPlannedQtyWithLimitsContaining(String value) throws DatasweepException {
    // The column holds several values joined with ";", so a Containing search can hit any one
    // part. For example, "ACCMTRL_MISSING" finds rows whose joined string lists that status at any
    // position.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameContaining("RS_plannedQtyWithLimits", value);
  }

  /**
   * Filter for attribute "<b>plannedQtyWithLimits</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forPlannedQtyWithLimitsStartingWith(String value) throws DatasweepException {
    // A prefix search only tests the start of the joined string, which is its first ";"-separated
    // part.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameStartingWith("RS_plannedQtyWithLimits", value);
  }

  /**
   * Filter for attribute "<b>accountingStatus</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forAccountingStatusEqualTo(String value) throws DatasweepException {
    // This compares the full status string, such as "ACCMTRL_COMPLETED". A shorter value such as
    // "COMPLETED" does not match that row; use the Containing or StartingWith variant for partial
    // values.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_accountingStatus", value);
  }

  /**
   * Filter for attribute "<b>accountingStatus</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forAccountingStatusNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_accountingStatus", value);
  }

  /**
   * Filter for attribute "<b>accountingStatus</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forAccountingStatusContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameContaining("RS_accountingStatus", value);
  }

  /**
   * Filter for attribute "<b>accountingStatus</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forAccountingStatusStartingWith(String value) throws DatasweepException {
    // All listed status values share the prefix "ACCMTRL_". StartingWith "ACCMTRL_" matches
    // ACCMTRL_MISSING, ACCMTRL_WASTED and ACCMTRL_COMPLETED alike, while "ACCMTRL_M" narrows the
    // result to ACCMTRL_MISSING.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameStartingWith("RS_accountingStatus", value);
  }

  /**
   * Filter for attribute "<b>result</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forResultEqualTo(String value) throws DatasweepException {
    // This filters column "RS_result" of the phase data table, not "RS_Result" of the output
    // table.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_result", value);
  }

  /**
   * Filter for attribute "<b>result</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forResultNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_result", value);
  }

  /**
   * Filter for attribute "<b>result</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forResultContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameContaining("RS_result", value);
  }

  /**
   * Filter for attribute "<b>result</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forResultStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameStartingWith("RS_result", value);
  }

  /**
   * Filter for attribute "<b>isModified</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forIsModifiedEqualTo(Boolean value) throws DatasweepException {
    // The column holds a Boolean, so pass Boolean.TRUE or Boolean.FALSE.
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameEqualTo("RS_isModified", value);
  }

  /**
   * Filter for attribute "<b>isModified</b>".
   *
   * @param value The value to filter for.
   *
   * @return This filter.
   *
   * @throws DatasweepException If something goes wrong.
   */
  public MESRtPhaseDataMatAccount0710Filter forIsModifiedNotEqualTo(Boolean value) throws DatasweepException {
    return (MESRtPhaseDataMatAccount0710Filter)this.forColumnNameNotEqualTo("RS_isModified", value);
  }
}
