/*
 * Builds queries over rows of the phase output AT definition and returns the matches as
 * MESRtPhaseOutputUploadPdf0100 objects. The filter is bound to a server and the definition name
 * when it is constructed. It is then narrowed by chaining for… methods that each add one column
 * condition and return the filter cast to its concrete subclass, and finally run through
 * getFilteredObjects. Only the parent key, the PDF path and the PDF timestamp can be tested, since
 * this definition has no workcenter or PDF byte column.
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
 * The casts in the for… methods hold only for filters created as
 * MESRtPhaseOutputUploadPdf0100Filter.
 */
@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST_OF_RETURN_VALUE", justification = "Generated class")
public class MESGeneratedRtPhaseOutputUploadPdf0100Filter extends ATRowFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared with the output row class, so both refer to the same AT definition.
	 */
	private static final String ATDEFINITION_NAME = MESRtPhaseOutputUploadPdf0100.ATDEFINITION_NAME;

	public MESGeneratedRtPhaseOutputUploadPdf0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseOutputUploadPdf0100Filter() {
		// The no-argument form uses the server from PCContext.getServerImpl().
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	public List<MESRtPhaseOutputUploadPdf0100> getFilteredObjects() {
		// Applies the collected conditions and wraps each matching row as a
		// MESRtPhaseOutputUploadPdf0100.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputUploadPdf0100.class);
	}

	/**
	 * Filter methods
	 */

	/**
	 * Select the items whose parent is the given phase.
	 * 
	 * @return the filter instance
	 * 
	 * @throws DatasweepException In case of a filter error.
	 */
	public MESRtPhaseOutputUploadPdf0100Filter forParentEqualTo(final IMESRtPhase parentPhase) throws DatasweepException {
		// Uses the parent phase's key against X_parent; a null phase throws NullPointerException.
		return (MESRtPhaseOutputUploadPdf0100Filter) forColumnNameEqualTo("X_parent", parentPhase.getKey());
	}

	public MESRtPhaseOutputUploadPdf0100Filter forParentNotEqualTo(final IMESRtPhase parentPhase) throws DatasweepException {
		return (MESRtPhaseOutputUploadPdf0100Filter) forColumnNameNotEqualTo("X_parent", parentPhase.getKey());
	}

	/**
	 * Filter methods for column "PDF full path"
	 */
	public MESRtPhaseOutputUploadPdf0100Filter forPdfFullPathEqualTo(final String pdfFullPath) throws DatasweepException {
		// The path is matched as given and is not passed through encodeStringForDB the way the row
		// setter does.
		return (MESRtPhaseOutputUploadPdf0100Filter) forColumnNameEqualTo("RS_pdfFullPath", pdfFullPath);
	}

	public MESRtPhaseOutputUploadPdf0100Filter forPdfFullPathNotEqualTo(final String pdfFullPath) throws DatasweepException {
		return (MESRtPhaseOutputUploadPdf0100Filter) forColumnNameNotEqualTo("RS_pdfFullPath", pdfFullPath);
	}

	public MESRtPhaseOutputUploadPdf0100Filter forPdfFullPathContaining(final String pdfFullPath) throws DatasweepException {
		return (MESRtPhaseOutputUploadPdf0100Filter) forColumnNameContaining("RS_pdfFullPath", pdfFullPath);
	}

	public MESRtPhaseOutputUploadPdf0100Filter forPdfFullPathStartingWith(final String pdfFullPath) throws DatasweepException {
		return (MESRtPhaseOutputUploadPdf0100Filter) forColumnNameStartingWith("RS_pdfFullPath", pdfFullPath);
	}

	/**
	 * Filter methods for column "PDF timestamp"
	 */
	public MESRtPhaseOutputUploadPdf0100Filter forPdfTimestampEqualTo(final Time pdfTimestamp) throws DatasweepException {
		return (MESRtPhaseOutputUploadPdf0100Filter) forColumnNameEqualTo("RS_pdfTimestamp", pdfTimestamp);
	}

	public MESRtPhaseOutputUploadPdf0100Filter forPdfTimestampNotEqualTo(final Time pdfTimestamp) throws DatasweepException {
		return (MESRtPhaseOutputUploadPdf0100Filter) forColumnNameNotEqualTo("RS_pdfTimestamp", pdfTimestamp);
	}
}
