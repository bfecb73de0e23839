package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated filter class, based on RS_PhDatMatIdent0710 aT.
 * Not intended to be changed by the developer.
 */
public abstract class MESGeneratedRtPhaseDataMatIdent0710Filter extends MESATObjectFilter {
	private static final long serialVersionUID = 1L;

	/**
	 * Definition name handed to the superclass; it selects the table queried and must match the
	 * definition the row class MESRtPhaseDataMatIdent0710 reads.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhDatMatIdent0710";

	/** Create a filter for the RS_PhDatMatIdent0710 aT. */
	public MESGeneratedRtPhaseDataMatIdent0710Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/** Create a filter for the RS_PhDatMatIdent0710 aT. */
	public MESGeneratedRtPhaseDataMatIdent0710Filter() {
		// Takes the server from PCContext, so this form is only usable where PCContext already has
		// a server.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/** Get filtered objects. */
	public List<MESRtPhaseDataMatIdent0710> getFilteredObjects() {
		// Each matching row is returned wrapped as MESRtPhaseDataMatIdent0710; the list is built
		// from the conditions added so far.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataMatIdent0710.class);
	}

	/**
	 * Filter on the parent of the row.
	 *  'Parent' stores a reference to phase
	 * @param parent the phase the parent must equal; must not be null.
	 */
	public MESRtPhaseDataMatIdent0710Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException {
		// Compares the X_parent column with the phase key, not the phase object; a null parent
		// throws NullPointerException before any condition is added. The cast assumes the filter
		// returned is a MESRtPhaseDataMatIdent0710Filter, which is the concrete subclass of this
		// abstract class; any other subclass would fail with ClassCastException.
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("X_parent", parent.getKey());
	}

	/**
	 * Filter on the parent of the row.
	 *  'Parent' stores a reference to phase
	 * @param parent the phase the parent must not equal; must not be null.
	 */
	public MESRtPhaseDataMatIdent0710Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException {
		// Same key comparison as forParentEqualTo, negated; a null parent also throws here.
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("X_parent", parent.getKey());
	}

	/**
	 * Filter for 'Material' to equal the specified value (Expecting 'String').
	 *  Generated based on user attribute RS_materialID
	 */
	public MESRtPhaseDataMatIdent0710Filter forMaterialIDEqualTo(String aValue) throws DatasweepException {
		// Every method below adds one condition and returns the filter, so calls can be chained to
		// combine conditions.
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_materialID", aValue);
	}

	/**
	 * Filter for 'Material' not to equal the specified value (Expecting 'String').
	 *  Generated based on user attribute RS_materialID
	 */
	public MESRtPhaseDataMatIdent0710Filter forMaterialIDNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_materialID", aValue);
	}

	/**
	 * Filter for 'Material' to contain the specified value. Expecting 'String'.
	 *  Generated based on user attribute RS_materialID
	 */
	public MESRtPhaseDataMatIdent0710Filter forMaterialIDContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameContaining("RS_materialID", aValue);
	}

	/**
	 * Starts the condition for filtering 'Material' objects that start with the given value. 
	 *  Generated based on user attribute RS_materialID
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseDataMatIdent0710Filter forMaterialIDStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameStartingWith("RS_materialID", aValue);
	}

	/**
	 * Filter for 'RS_mfcPos' to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forMfcPosEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_mfcPos", aValue);
	}

	/**
	 * Filter for 'RS_mfcPos' not to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forMfcPosNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_mfcPos", aValue);
	}

	/**
	 * Filter for 'RS_mfcPos' to contain the specified value. Expecting 'String'.
	 */
	public MESRtPhaseDataMatIdent0710Filter forMfcPosContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameContaining("RS_mfcPos", aValue);
	}

	/**
	 * Starts the condition for filtering 'RS_mfcPos' objects that start with the given value. 
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseDataMatIdent0710Filter forMfcPosStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameStartingWith("RS_mfcPos", aValue);
	}

	/**
	 * Filter for 'RS_isHeader' to equal the specified value (Expecting 'Boolean'); a header row is
	 * excluded by MESRtPhaseDataMatIdent0710.isLocalIdentified.
	 */
	public MESRtPhaseDataMatIdent0710Filter forIsHeaderEqualTo(Boolean aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_isHeader", aValue);
	}

	/**
	 * Filter for 'RS_isHeader' not to equal the specified value (Expecting 'Boolean').
	 */
	public MESRtPhaseDataMatIdent0710Filter forIsHeaderNotEqualTo(Boolean aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_isHeader", aValue);
	}

	public MESRtPhaseDataMatIdent0710Filter forMaterialDescriptionEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_materialDescription", aValue);
	}

	/**
	 * Filter for 'RS_materialDescription' not to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forMaterialDescriptionNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_materialDescription", aValue);
	}

	/**
	 * Filter for 'RS_materialDescription' to contain the specified value. Expecting 'String'.
	 */
	public MESRtPhaseDataMatIdent0710Filter forMaterialDescriptionContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameContaining("RS_materialDescription", aValue);
	}

	/**
	 * Starts the condition for filtering 'RS_materialDescription' objects that start with the given value. 
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseDataMatIdent0710Filter forMaterialDescriptionStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameStartingWith("RS_materialDescription", aValue);
	}

	/**
	 * The byte[] columns here and below offer only equal and not-equal. MESRtPhaseDataMatIdent0710
	 * writes its text with Charset.defaultCharset(), so a string value must be encoded the same
	 * way to match a stored row.
	 */
	public MESRtPhaseDataMatIdent0710Filter forCommentToExecutionEqualTo(byte[] aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_commentToExecution", aValue);
	}

	/**
	 * Filter for 'RS_commentToExecution' not to equal the specified value (Expecting 'byte[]').
	 */
	public MESRtPhaseDataMatIdent0710Filter forCommentToExecutionNotEqualTo(byte[] aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_commentToExecution", aValue);
	}

	/**
	 * Filter for 'RS_batchID' to equal the given bytes; setBatchIDStr("B1") stores
	 * "B1".getBytes(Charset.defaultCharset()), which is the array to pass here.
	 */
	public MESRtPhaseDataMatIdent0710Filter forBatchIDEqualTo(byte[] aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_batchID", aValue);
	}

	/**
	 * Filter for 'RS_batchID' not to equal the specified value (Expecting 'byte[]').
	 */
	public MESRtPhaseDataMatIdent0710Filter forBatchIDNotEqualTo(byte[] aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_batchID", aValue);
	}

	/**
	 * Filter for 'RS_sublotID' to equal the given bytes, encoded the same way as setSublotIDStr
	 * does.
	 */
	public MESRtPhaseDataMatIdent0710Filter forSublotIDEqualTo(byte[] aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_sublotID", aValue);
	}

	/**
	 * Filter for 'RS_sublotID' not to equal the specified value (Expecting 'byte[]').
	 */
	public MESRtPhaseDataMatIdent0710Filter forSublotIDNotEqualTo(byte[] aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_sublotID", aValue);
	}

	public MESRtPhaseDataMatIdent0710Filter forLogisticUnitIDEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_logisticUnitID", aValue);
	}

	/**
	 * Filter for 'RS_logisticUnitID' not to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forLogisticUnitIDNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_logisticUnitID", aValue);
	}

	/**
	 * Filter for 'RS_logisticUnitID' to contain the specified value. Expecting 'String'.
	 */
	public MESRtPhaseDataMatIdent0710Filter forLogisticUnitIDContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameContaining("RS_logisticUnitID", aValue);
	}

	/**
	 * Starts the condition for filtering 'RS_logisticUnitID' objects that start with the given value. 
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseDataMatIdent0710Filter forLogisticUnitIDStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameStartingWith("RS_logisticUnitID", aValue);
	}

	/**
	 * Filter for 'RS_batchSublotDisplStr' to equal the given bytes. A stored single space reads
	 * back as "" through getBatchSublotDisplString, so to match such rows pass the bytes of " ",
	 * not an empty array.
	 */
	public MESRtPhaseDataMatIdent0710Filter forBatchSublotDisplStrEqualTo(byte[] aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_batchSublotDisplStr", aValue);
	}

	/**
	 * Filter for 'RS_batchSublotDisplStr' not to equal the specified value (Expecting 'byte[]').
	 */
	public MESRtPhaseDataMatIdent0710Filter forBatchSublotDisplStrNotEqualTo(byte[] aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_batchSublotDisplStr", aValue);
	}

	/**
	 * Quantities are compared as MeasuredValue and offer only equal and not-equal, with no range
	 * conditions.
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_plannedQty", aValue);
	}

	/**
	 * Filter for 'Quantity' not to equal the specified value (Expecting 'MeasuredValue').
	 *  Generated based on user attribute RS_plannedQty
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyNotEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_plannedQty", aValue);
	}

	/**
	 * Filter for 'RS_identifiedQty' to equal the specified MeasuredValue.
	 */
	public MESRtPhaseDataMatIdent0710Filter forIdentifiedQtyEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_identifiedQty", aValue);
	}

	/**
	 * Filter for 'Quantity' not to equal the specified value (Expecting 'MeasuredValue').
	 *  Generated based on user attribute RS_identifiedQty
	 */
	public MESRtPhaseDataMatIdent0710Filter forIdentifiedQtyNotEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_identifiedQty", aValue);
	}

	/**
	 * Filter for 'RS_isUnidentified' to equal the specified value (Expecting 'Boolean').
	 */
	public MESRtPhaseDataMatIdent0710Filter forIsUnidentifiedEqualTo(Boolean aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_isUnidentified", aValue);
	}

	/**
	 * Filter for 'RS_isUnidentified' not to equal the specified value (Expecting 'Boolean').
	 */
	public MESRtPhaseDataMatIdent0710Filter forIsUnidentifiedNotEqualTo(Boolean aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_isUnidentified", aValue);
	}

	/**
	 * Filter for 'RS_accountedQty' to equal the specified MeasuredValue.
	 */
	public MESRtPhaseDataMatIdent0710Filter forAccountedQtyEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_accountedQty", aValue);
	}

	/**
	 * Filter for 'Quantity' not to equal the specified value (Expecting 'MeasuredValue').
	 *  Generated based on user attribute RS_accountedQty
	 */
	public MESRtPhaseDataMatIdent0710Filter forAccountedQtyNotEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_accountedQty", aValue);
	}

	/**
	 * RS_plannedQtyWithLimits is stored as String, so contain and starting-with are plain text
	 * matches on the stored form.
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyWithLimitsEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_plannedQtyWithLimits", aValue);
	}

	/**
	 * Filter for 'RS_plannedQtyWithLimits' not to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyWithLimitsNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_plannedQtyWithLimits", aValue);
	}

	/**
	 * Filter for 'RS_plannedQtyWithLimits' to contain the specified value. Expecting 'String'.
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyWithLimitsContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameContaining("RS_plannedQtyWithLimits", aValue);
	}

	/**
	 * Starts the condition for filtering 'RS_plannedQtyWithLimits' objects that start with the given value. 
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyWithLimitsStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameStartingWith("RS_plannedQtyWithLimits", aValue);
	}

	/**
	 * Filter for 'RS_plannedQtyDisplString' to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyDisplStringEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_plannedQtyDisplString", aValue);
	}

	/**
	 * Filter for 'RS_plannedQtyDisplString' not to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyDisplStringNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_plannedQtyDisplString", aValue);
	}

	/**
	 * Filter for 'RS_plannedQtyDisplString' to contain the specified value. Expecting 'String'.
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyDisplStringContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameContaining("RS_plannedQtyDisplString", aValue);
	}

	/**
	 * Starts the condition for filtering 'RS_plannedQtyDisplString' objects that start with the given value. 
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseDataMatIdent0710Filter forPlannedQtyDisplStringStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameStartingWith("RS_plannedQtyDisplString", aValue);
	}

	/**
	 * Filter for 'RS_accountingStatus' to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forAccountingStatusEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_accountingStatus", aValue);
	}

	/**
	 * Filter for 'RS_accountingStatus' not to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forAccountingStatusNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_accountingStatus", aValue);
	}

	/**
	 * Filter for 'RS_accountingStatus' to contain the specified value. Expecting 'String'.
	 */
	public MESRtPhaseDataMatIdent0710Filter forAccountingStatusContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameContaining("RS_accountingStatus", aValue);
	}

	/**
	 * Starts the condition for filtering 'RS_accountingStatus' objects that start with the given value. 
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseDataMatIdent0710Filter forAccountingStatusStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameStartingWith("RS_accountingStatus", aValue);
	}

	/**
	 * Matches the RS_localIdentified column alone. MESRtPhaseDataMatIdent0710.isLocalIdentified
	 * also requires RS_isHeader to be false, so add forIsHeaderEqualTo(Boolean.FALSE) to select
	 * the same rows.
	 */
	public MESRtPhaseDataMatIdent0710Filter forLocalIdentifiedEqualTo(Boolean aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_localIdentified", aValue);
	}

	/**
	 * Filter for 'RS_localIdentified' not to equal the specified value (Expecting 'Boolean').
	 */
	public MESRtPhaseDataMatIdent0710Filter forLocalIdentifiedNotEqualTo(Boolean aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_localIdentified", aValue);
	}

	/**
	 * Passing PhaseResult0710.DONE.getKey() selects the rows for which
	 * MESRtPhaseDataMatIdent0710.isDoneInstance returns true.
	 */
	public MESRtPhaseDataMatIdent0710Filter forResultEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameEqualTo("RS_Result", aValue);
	}

	/**
	 * Filter for 'RS_Result' not to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseDataMatIdent0710Filter forResultNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameNotEqualTo("RS_Result", aValue);
	}

	/**
	 * Filter for 'RS_Result' to contain the specified value. Expecting 'String'.
	 */
	public MESRtPhaseDataMatIdent0710Filter forResultContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameContaining("RS_Result", aValue);
	}

	/**
	 * Starts the condition for filtering 'RS_Result' objects that start with the given value. 
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseDataMatIdent0710Filter forResultStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseDataMatIdent0710Filter)forColumnNameStartingWith("RS_Result", aValue);
	}

}
