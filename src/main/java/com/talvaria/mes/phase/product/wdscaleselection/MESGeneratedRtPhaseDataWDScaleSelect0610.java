/*
 * Persists the run-time data of the scale selection phase as a row of the
 * RS_PhDatWDScaleSelect0610 definition: weighing method, scale equipment key, order step input
 * key, work center name and split position. Each setter reads the old value, writes the row column
 * and fires a property change event. The static filter factories hand back the concrete subclass
 * filter, so queries yield MESRtPhaseDataWDScaleSelect0610 objects.
 */
package com.talvaria.mes.phase.product.wdscaleselection;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Base class for creating application data A&T objects: RS_PhDatWDScaleSelect0610 that hold RT phase-level data.
 */

public class MESGeneratedRtPhaseDataWDScaleSelect0610 extends MESRtPhaseData {

	/**
	 * Must equal the definition name in the filter class, since both address the same rows.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatWDScaleSelect0610";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedRtPhaseDataWDScaleSelect0610(long key) {
		super(key);
	}

	public MESGeneratedRtPhaseDataWDScaleSelect0610(MESGeneratedRtPhaseDataWDScaleSelect0610 source) {
		super(source);
	}

	public MESGeneratedRtPhaseDataWDScaleSelect0610(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedRtPhaseDataWDScaleSelect0610() {
		super();
	}

	/**
	 * Returns the subclass filter so that its chained conditions and getFilteredObjects produce
	 * MESRtPhaseDataWDScaleSelect0610 instances.
	 */
	public static MESRtPhaseDataWDScaleSelect0610Filter createFilter(Server server) {
		return new MESRtPhaseDataWDScaleSelect0610Filter(server);
	}

	/**
	 * The filter's no-argument constructor takes its server from PCContext.
	 */
	public static MESRtPhaseDataWDScaleSelect0610Filter createFilter() {
		return new MESRtPhaseDataWDScaleSelect0610Filter();
	}

	public static List<MESRtPhaseDataWDScaleSelect0610> getFilteredObjects(MESRtPhaseDataWDScaleSelect0610Filter filter) {
		// The class token tells the helper which type to build for each matched row.
		return MESATObject.<MESRtPhaseDataWDScaleSelect0610>getFilteredMESATObjectList(filter, MESRtPhaseDataWDScaleSelect0610.class);
	}

	@Override
	public boolean refresh() {
		// Adds nothing of its own; the result is that of the superclass refresh.
		if (!super.refresh()) {
			return false;
		}
		return true;
	}

	public Long getWeighingMethod() {
		return (Long) dgtATRow.getValue("RS_weighingMethod");
	}

	public void setWeighingMethod(Long value) {
		// The old value is read before the write so the change event carries both the prior and
		// the new value.
		Long oldValue = getWeighingMethod();
		dgtATRow.setValue("RS_weighingMethod", value);
		pcs.firePropertyChange("weighingMethod", oldValue, value);
	}

	public Long getScalesEQMKey() {
		return (Long) dgtATRow.getValue("RS_scalesEQMKey");
	}

	public void setScalesEQMKey(Long value) {
		Long oldValue = getScalesEQMKey();
		dgtATRow.setValue("RS_scalesEQMKey", value);
		pcs.firePropertyChange("scalesEQMKey", oldValue, value);
	}

	public Long getOrderStepInputKey() {
		return (Long) dgtATRow.getValue("RS_orderStepInputKey");
	}

	public void setOrderStepInputKey(Long value) {
		Long oldValue = getOrderStepInputKey();
		dgtATRow.setValue("RS_orderStepInputKey", value);
		pcs.firePropertyChange("orderStepInputKey", oldValue, value);
	}

	public String getWorkCenterName() {
		// Values are stored encoded for the database and decoded here, so callers see the UI form.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_workCenterName"));
	}

	public void setWorkCenterName(String value) {
		// The event's old value is the decoded form, while its new value is the argument as
		// passed, before encoding.
		String oldValue = getWorkCenterName();
		dgtATRow.setValue("RS_workCenterName", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("workCenterName", oldValue, value);
	}

	public Long getSplitPosition() {
		return (Long) dgtATRow.getValue("RS_splitPosition");
	}

	public void setSplitPosition(Long value) {
		Long oldValue = getSplitPosition();
		dgtATRow.setValue("RS_splitPosition", value);
		pcs.firePropertyChange("splitPosition", oldValue, value);
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
		// The superclass save runs only after this response check; a DatasweepException from
		// either step reaches the caller.
		Response response = new Response();
		if (response.isError()) {
			throw new DatasweepException(response);
		}
		super.Save(time, comment, accessPrivilege);
	}
}
