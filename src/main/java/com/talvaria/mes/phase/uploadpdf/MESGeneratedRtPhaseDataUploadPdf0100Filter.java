/*
 * Builds queries over rows of the phase data AT definition and turns the matches into
 * MESRtPhaseDataUploadPdf0100 objects. A filter is bound to a server and the definition name when
 * it is constructed. It is then narrowed by chaining for… methods, each of which adds one column
 * condition through ATRowFilter and returns the filter cast to its concrete subclass, and finally
 * run through getFilteredObjects. Parent, path and workcenter conditions take the phase key or
 * strings, while the timestamp and PDF byte columns offer only equal and not-equal tests.
 */
package com.talvaria.mes.phase.uploadpdf;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Each for… method casts the inherited return value to the concrete subclass, so the cast holds
 * only for filters built as MESRtPhaseDataUploadPdf0100Filter, which is what createFilter makes.
 */
@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST_OF_RETURN_VALUE", justification = "Generated class")
public class MESGeneratedRtPhaseDataUploadPdf0100Filter extends ATRowFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * Taken from the row class, so the filter and the row objects name the same AT definition.
	 */
	private static final String ATDEFINITION_NAME = MESRtPhaseDataUploadPdf0100.ATDEFINITION_NAME;

	public MESGeneratedRtPhaseDataUploadPdf0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseDataUploadPdf0100Filter() {
		// Without a server argument the filter binds to the server returned by
		// PCContext.getServerImpl().
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	public List<MESRtPhaseDataUploadPdf0100> getFilteredObjects() {
		// Runs the accumulated conditions and wraps each matching row as a
		// MESRtPhaseDataUploadPdf0100, so call it after all for… conditions have been added.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataUploadPdf0100.class);
	}

	/**
	 * Filter methods
	 */

	/**
	 * Select the items whose parent is the given phase.
	 * 
	 * @return the filter instance
	 * 
	 * @throws DatasweepException
	 *             In case of a filter error.
	 */
	public MESRtPhaseDataUploadPdf0100Filter forParentEqualTo(final IMESRtPhase parentPhase) throws DatasweepException {
		// Matches the parent phase's key in the X_parent column; a null parentPhase throws
		// NullPointerException before any condition is added.
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameEqualTo("X_parent", parentPhase.getKey());
	}

	public MESRtPhaseDataUploadPdf0100Filter forParentNotEqualTo(final IMESRtPhase parentPhase)
			throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameNotEqualTo("X_parent", parentPhase.getKey());
	}

	/**
	 * Filter methods for column "PDF full path"
	 */
	public MESRtPhaseDataUploadPdf0100Filter forPdfFullPathEqualTo(final String pdfFullPath)
			throws DatasweepException {
		// The path is compared as passed, without the encodeStringForDB step that setPdfFullPath
		// applies before storing a value.
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameEqualTo("RS_pdfFullPath", pdfFullPath);
	}

	public MESRtPhaseDataUploadPdf0100Filter forPdfFullPathNotEqualTo(final String pdfFullPath)
			throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameNotEqualTo("RS_pdfFullPath", pdfFullPath);
	}

	public MESRtPhaseDataUploadPdf0100Filter forPdfFullPathContaining(final String pdfFullPath)
			throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameContaining("RS_pdfFullPath", pdfFullPath);
	}

	public MESRtPhaseDataUploadPdf0100Filter forPdfFullPathStartingWith(final String pdfFullPath)
			throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameStartingWith("RS_pdfFullPath", pdfFullPath);
	}

	/**
	 * Filter methods for column "Workcenter ID"
	 */
	public MESRtPhaseDataUploadPdf0100Filter forWorkcenterIdEqualTo(final String workcenterId)
			throws DatasweepException {
		// Works like the path conditions but against RS_workcenterId, with the same unencoded
		// comparison value.
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameEqualTo("RS_workcenterId", workcenterId);
	}

	public MESRtPhaseDataUploadPdf0100Filter forWorkcenterIdNotEqualTo(final String workcenterId)
			throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameNotEqualTo("RS_workcenterId", workcenterId);
	}

	public MESRtPhaseDataUploadPdf0100Filter forWorkcenterIdContaining(final String workcenterId)
			throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameContaining("RS_workcenterId", workcenterId);
	}

	public MESRtPhaseDataUploadPdf0100Filter forWorkcenterIdStartingWith(final String workcenterId)
			throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameStartingWith("RS_workcenterId", workcenterId);
	}

	/**
	 * Filter methods for column "PDF timestamp"
	 */
	public MESRtPhaseDataUploadPdf0100Filter forPdfTimestampEqualTo(final Time pdfTimestamp) throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameEqualTo("RS_pdfTimestamp", pdfTimestamp);
	}

	public MESRtPhaseDataUploadPdf0100Filter forPdfTimestampNotEqualTo(final Time pdfTimestamp)
			throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameNotEqualTo("RS_pdfTimestamp", pdfTimestamp);
	}

	/**
	 * Filter methods for column "PDF object"
	 */
	public MESRtPhaseDataUploadPdf0100Filter forPdfObjectEqualTo(final byte[] pdfObject) throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameEqualTo("RS_pdfObject", pdfObject);
	}

	public MESRtPhaseDataUploadPdf0100Filter forPdfObjectNotEqualTo(final byte[] pdfObject) throws DatasweepException {
		return (MESRtPhaseDataUploadPdf0100Filter) forColumnNameNotEqualTo("RS_pdfObject", pdfObject);
	}
}
