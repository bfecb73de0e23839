package com.talvaria.mes.phase.uploadpdf;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Phase output row stored under RS_PhOutUploadPdf0100. It carries only the PDF path and timestamp;
 * the PDF bytes and workcenter ID live on MESRtPhaseDataUploadPdf0100.
 */
public class MESGeneratedRtPhaseOutputUploadPdf0100 extends MESRtPhaseOutput {

	/**
	 * Read by the output filter through MESRtPhaseOutputUploadPdf0100, so both sides always use
	 * the same definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhOutUploadPdf0100";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedRtPhaseOutputUploadPdf0100(final long key) {
		super(key);
	}

	public MESGeneratedRtPhaseOutputUploadPdf0100(final MESGeneratedRtPhaseOutputUploadPdf0100 src) {
		super(src);
	}

	public MESGeneratedRtPhaseOutputUploadPdf0100(final ATRow row) {
		super(row);
	}

	public MESGeneratedRtPhaseOutputUploadPdf0100() {
		super();
	}

	// Static filter creation methods
	public static MESRtPhaseOutputUploadPdf0100Filter createFilter(final Server server) {
		return new MESRtPhaseOutputUploadPdf0100Filter(server);
	}

	public static MESRtPhaseOutputUploadPdf0100Filter createFilter() {
		// Without a server argument the filter uses the server from PCContext.
		return new MESRtPhaseOutputUploadPdf0100Filter();
	}

	public static List<MESRtPhaseOutputUploadPdf0100> getFilteredObjects(
			final MESRtPhaseOutputUploadPdf0100Filter filter) {
		return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseOutputUploadPdf0100.class);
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
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_pdfFullPath"));
	}

	/**
	 * Setter for the column "PDF full path"
	 */
	public void setPdfFullPath(final String newValue) {
		// Read through the getter before writing, so the change event carries two decoded strings.
		final String oldValue = getPdfFullPath();
		dgtATRow.setValue("RS_pdfFullPath", StringUtilsEx.encodeStringForDB(newValue));

		/**
		 * Issue PropertyChange event to the registered ProperyChangeListeners.
		 */
		pcs.firePropertyChange("pdfFullPath", oldValue, newValue);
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
		 * Construct an empty {@link Response} object and check if it is an error,
		 * throwing a {@link DatasweepException} when appropriate.
		 */
		Response response = new Response();
		if (response.isError()) {
			throw new DatasweepException(response);
		}

		super.Save(time, comment, access);
	}

	// ########## BEGIN OUTPUT DESCRIPTORS ##########
	/**
	 * Standard output descriptors (ie. the output descriptors that are part of the
	 * generated class), that are shared by all instances of this class.
	 */
	@SuppressFBWarnings(value = "MS_MUTABLE_COLLECTION_PKGPROTECT", justification = "Generated class")
	protected static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();

	static {
		// Built once when the class loads, in the order pdfFullPath then pdfTimestamp. Each name
		// and type match a setter's event name and a getter's return type; keep them in step when
		// adding a column. ObjectFactory must map IBuildingBlockOutputDescriptor to a class with a
		// (String, String, Class) constructor.
		IBuildingBlockOutputDescriptor obd = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
				IBuildingBlockOutputDescriptor.class, new Class[] { String.class, String.class, Class.class },
				new Object[] { "pdfFullPath", "PDF full path", String.class });
		OUTPUT_DESCRIPTORS.add(obd);
		obd = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
				new Class[] { String.class, String.class, Class.class },
				new Object[] { "pdfTimestamp", "PDF timestamp", Time.class });
		OUTPUT_DESCRIPTORS.add(obd);
	}

	/**
	 * Static access to the output descriptors; the instance method
	 * {@link #getOutputDescriptors()} delegates to it.
	 */
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
		// Callers get a read-only view: add or remove on it throws UnsupportedOperationException.
		// The view wraps the shared list rather than copying it, so later changes to
		// OUTPUT_DESCRIPTORS show through.
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}

	/**
	 * Every instance returns the same shared list as the static method.
	 */
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
		return getOutputDescriptorsOfClass();
	}
}
