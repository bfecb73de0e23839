package com.talvaria.mes.parameter.product.batchcheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * This class represents generated business object class for AT definition
 * "RS_ParamBatchCheckDef0500".<br>
 * 
 */
public abstract class MESGeneratedParamBatchCheckDef0500 extends
		BulkSaveableMESATObject {

	/**
	 * AT definition this class binds to. A static field is not overridden, so a subclass with
	 * another definition must also override getATDefinitionName().
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamBatchCheckDef0500";

	/**
	 * @see com.talvaria.mes.commons.base.datalayer.impl.atdatamodel.BaseATObject#getATDefinitionName()
	 */
	@Override
	public String getATDefinitionName() {
		// Resolves to this class's constant, whatever subclass the instance is.
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamBatchCheckDef0500(long id) {
		super(id);
	}

	public MESGeneratedParamBatchCheckDef0500(
			MESGeneratedParamBatchCheckDef0500 source) {
		super(source);
	}

	/**
	 * Wraps an already loaded AT row instead of loading one by id.
	 */
	public MESGeneratedParamBatchCheckDef0500(ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESGeneratedParamBatchCheckDef0500() {
		// default constructor
	}

	/**
	 * Creates filter for AT.
	 *
	 * @param server - server object
	 * @return the newly created filter
	 */
	public static MESParamBatchCheckDef0500Filter createFilter(Server server) {
		return new MESParamBatchCheckDef0500Filter(server);
	}

	/**
	 * Creates filter for AT.
	 *
	 * @return the newly created filter
	 */
	public static MESParamBatchCheckDef0500Filter createFilter() {
		return new MESParamBatchCheckDef0500Filter();
	}

	/**
	 * A convenience method: Returns List of MESParamBatchCheckDef0500 objects as a
	 * result of application of given MESParamBatchCheckDef0500Filter.
	 * @param filter MESParamBatchCheckDef0500Filter
	 * @return List of found objects
	 */
	public static List<MESParamBatchCheckDef0500> getFilteredObjects(MESParamBatchCheckDef0500Filter filter) {
		// Results are always built as MESParamBatchCheckDef0500, even for a filter on another AT
		// definition.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamBatchCheckDef0500.class);
	}
	
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Return attribute: Min Batch Status (RS_MinBatchStatus).
	 *
	 * @return transient attribute with value of RS_MinBatchStatus as a String
	 */
	public String getMinBatchStatus() {
		// A value of another type in the column makes this cast fail.
		return (String) dgtATRow.getValue("RS_MinBatchStatus");
	}

	/**
	 * Set attribute: Min Batch Status (RS_MinBatchStatus).
	 *
	 * @param minBatchStatus
	 *            new value of RS_MinBatchStatus as a String
	 */
	public void setMinBatchStatus(String minBatchStatus) {
		// The old value is read before the row is written, so listeners receive both the previous
		// and the new value.
		String oldMinBatchStatus = getMinBatchStatus();
		dgtATRow.setValue("RS_MinBatchStatus", minBatchStatus);
		pcs.firePropertyChange("minBatchStatus", oldMinBatchStatus, minBatchStatus);
	}

	/**
	 * Return attribute: Time to expire (RS_TimeToExpire).
	 *
	 * @return transient attribute with value of RS_TimeToExpire as a Long (Number)
	 */
	public Long getTimeToExpire() {
		return (Long) dgtATRow.getValue("RS_TimeToExpire");
	}

	/**
	 * Set attribute: Time to expire (RS_TimeToExpire).
	 *
	 * @param timeToExpire
	 *            new value of RS_TimeToExpire as a Long (Number)
	 */
	public void setTimeToExpire(Long timeToExpire) {
		// Same order as for the status: read old value, write row, then notify.
		Long oldTimeToExpire = getTimeToExpire();
		dgtATRow.setValue("RS_TimeToExpire", timeToExpire);
		pcs.firePropertyChange("timeToExpire", oldTimeToExpire, timeToExpire);
	}

	
	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}
	
	/**
	 * Finalizes store operation. 
	 * 
	 * @param saveTime the save time
	 * @param comment the comment
	 * @param accessPrivilege the access privilege
	 * @throws DatasweepException
	 */
	@Override
	@SuppressFBWarnings(
			   value="NM_METHOD_NAMING_CONVENTION",
			   justification="super class"
			)
	public final void Save(Time saveTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
		// Final, so no subclass can change the save path. The upper-case name comes from the
		// overridden superclass method.
		super.Save(saveTime, comment, accessPrivilege);
	}
}
