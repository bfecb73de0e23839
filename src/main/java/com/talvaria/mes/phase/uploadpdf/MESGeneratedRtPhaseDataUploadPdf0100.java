package com.talvaria.mes.phase.uploadpdf;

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
 * Phase data row stored under the RS_PhDatUploadPdf0100 definition. Each property maps to an RS_
 * column of dgtATRow, and every setter fires a change event named after the property without the
 * RS_ prefix.
 */
public class MESGeneratedRtPhaseDataUploadPdf0100 extends MESRtPhaseData {

	/**
	 * The filter classes read this name through MESRtPhaseDataUploadPdf0100, so changing it moves
	 * both the objects and their queries to another definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatUploadPdf0100";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedRtPhaseDataUploadPdf0100(final long key) {
		super(key);
	}

	public MESGeneratedRtPhaseDataUploadPdf0100(final MESGeneratedRtPhaseDataUploadPdf0100 src) {
		super(src);
	}

	public MESGeneratedRtPhaseDataUploadPdf0100(final ATRow row) {
		super(row);
	}

	public MESGeneratedRtPhaseDataUploadPdf0100() {
		super();
	}

	// Static filter creation methods
	public static MESRtPhaseDataUploadPdf0100Filter createFilter(final Server server) {
		return new MESRtPhaseDataUploadPdf0100Filter(server);
	}

	/**
	 * Without a server argument the filter uses the server from PCContext.
	 */
	public static MESRtPhaseDataUploadPdf0100Filter createFilter() {
		return new MESRtPhaseDataUploadPdf0100Filter();
	}

	public static List<MESRtPhaseDataUploadPdf0100> getFilteredObjects(final MESRtPhaseDataUploadPdf0100Filter filter) {
		// Rows come back as the MESRtPhaseDataUploadPdf0100 subclass, so getTemporaryPdfData is
		// available on the results.
		return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataUploadPdf0100.class);
	}

	/**
	 * Refresh the contents of an MESATObject.
	 * 
	 * @return true if successfully refreshed
	 */
	@Override
	public boolean refresh() {
		if (!super.refresh()) {
			return false;
		}
		return true;
	}

	/**
	 * Getter for the column "PDF full path"
	 */
	public String getPdfFullPath() {
		// Stored strings are decoded here and encoded in the setter, so callers only deal with the
		// UI form. The filter methods pass their argument without this encoding.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_pdfFullPath"));
	}

	/**
	 * Setter for the column "PDF full path"
	 */
	public void setPdfFullPath(final String newValue) {
		// The old value is read through the getter, so the event compares two decoded strings
		// rather than a stored form and a UI form.
		final String oldValue = getPdfFullPath();
		dgtATRow.setValue("RS_pdfFullPath", StringUtilsEx.encodeStringForDB(newValue));

		/**
		 * Issue PropertyChange event to the registered ProperyChangeListeners.
		 */
		pcs.firePropertyChange("pdfFullPath", oldValue, newValue);
	}

	/**
	 * Getter for the column "Workcenter ID"
	 */
	public String getWorkcenterId() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_workcenterId"));
	}

	/**
	 * Setter for the column "Workcenter ID"
	 */
	public void setWorkcenterId(final String newValue) {
		final String oldValue = getWorkcenterId();
		dgtATRow.setValue("RS_workcenterId", StringUtilsEx.encodeStringForDB(newValue));

		/**
		 * Issue PropertyChange event to the registered ProperyChangeListeners.
		 */
		pcs.firePropertyChange("workcenterId", oldValue, newValue);
	}

	/**
	 * Getter for the column "PDF timestamp"
	 */
	public Time getPdfTimestamp() {
		return (Time) dgtATRow.getValue("RS_pdfTimestamp");
	}

	/**
	 * Setter for the column "PDF timestamp"
	 */
	public void setPdfTimestamp(final Time newValue) {
		final Time oldValue = getPdfTimestamp();
		dgtATRow.setValue("RS_pdfTimestamp", newValue);

		/**
		 * Issue PropertyChange event to the registered ProperyChangeListeners.
		 */
		pcs.firePropertyChange("pdfTimestamp", oldValue, newValue);
	}

	/**
	 * Getter for the column "PDF object"
	 */
	public byte[] getPdfObject() {
		return (byte[]) ((byte[]) dgtATRow.getValue("RS_pdfObject"));
	}

	/**
	 * Setter for the column "PDF object"
	 */
	public void setPdfObject(final byte[] newValue) {
		final byte[] oldValue = getPdfObject();
		dgtATRow.setValue("RS_pdfObject", newValue);

		/**
		 * Issue PropertyChange event to the registered ProperyChangeListeners.
		 */
		pcs.firePropertyChange("pdfObject", oldValue, newValue);
	}

	/**
	 * Save changes with the given time and comment.
	 * 
	 * <br>
	 * <b>Do not change the method name. It contains uppercase "S" to match the
	 * method in {@link ATRow}.</b>
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public void Save(final Time time, final String comment, final AccessPrivilege access)
			throws DatasweepException {

		/**
		 * Construct an empty {@link Response} object and check if it is an
		 * error, throwing a {@link DatasweepException} when appropriate.
		 */
		Response response = new Response();
		if (response.isError()) {
			throw new DatasweepException(response);
		}

		super.Save(time, comment, access);
	}
}
