/*
 * Creates a batch report sub-report design for a phase library whose description names one.
 * loadSource reads the name from PhaseLibManager's description and requires the "PS-BatchReport-"
 * prefix; loadTarget skips generation when a design with that name at revision "1" already exists.
 * save creates the design, generates a JRXML file with FMPP, imports and compiles it and saves,
 * and export writes it as DSX. The generateReport flag set in loadSource and possibly cleared in
 * loadTarget gates save and export, and the reportDesign field is only set in save, so export
 * depends on save having run.
 */
package com.talvaria.mes.tools.phases.impl.phase;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ReportDataDefinition;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.batchreport.ifc.SingletonProviderBatchReporting;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfiguration;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfigurationHelper;
import com.talvaria.mes.tools.phases.impl.shared.ArtifactManager;
import com.talvaria.mes.tools.phases.impl.shared.IArtifactManager;

import fmpp.ProcessingException;
import fmpp.setting.SettingException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReportDesignManager extends ArtifactManager {

	/**
	 * Designs are looked up and created at this revision, and the JRXML file name carries it as
	 * ".1.jrxml".
	 */
	private static final String REPORT_DESIGN_REVISION = "1";
	/**
	 * Required start of every report design name; stripped off to build the sub-report variable
	 * name.
	 */
	private static final String BATCH_REPORT_NAME_PREFIX = "PS-BatchReport-";

	private static final String SUBREPORT_VARIABLE_PREFIX = "SUBREPORT_";

	/**
	 * False unless a name is given and no design exists yet; save and export do nothing while
	 * false.
	 */
	private boolean generateReport = false;

	private String subreportName;

	private ReportDesign reportDesign;

	@Override
	public List<Class<? extends IArtifactManager>> getDependencies() {

		List<Class<? extends IArtifactManager>> deps = new ArrayList<Class<? extends IArtifactManager>>();

		deps.add(PhaseLibManager.class);

		return deps;
	}

	@Override
	public boolean loadSource() {

		// Without the phase library description this step fails without logging.
		if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
			return false;
		}

		PhaseLibDescription description = (PhaseLibDescription) getContext()
				.get(PhaseLibManager.KEY_PHASELIB_DESC);

		// A null or empty name turns generation off without failing.
		generateReport = StringUtils.isNotEmpty(description
				.getReportDesignName());

		if (!generateReport) {
			getLogger().info(
					"Report design name not specified, skipping generation.");

			return true;
		}

		subreportName = description.getReportDesignName();

		if (!subreportName.startsWith(BATCH_REPORT_NAME_PREFIX)) {
			getLogger()
					.error("The report desing name is not valid, should start with "
							+ BATCH_REPORT_NAME_PREFIX);

			return false;
		}

		return true;
	}

	@Override
	public boolean loadTarget() {

		if (!generateReport) {
			return true;
		}

		ReportDesign reportDesign = PCContext.getFunctions().getReportDesign(
				subreportName, REPORT_DESIGN_REVISION);

		// An existing design is never overwritten: clearing the flag turns save and export into
		// no-ops.
		if (reportDesign != null) {

			getLogger().warn(
					"Report design " + subreportName
							+ " already exists, will not overwrite.");

			generateReport = false;

			return true;
		}

		return true;
	}

	@Override
	public boolean update() {

		// Nothing to change here; all design work happens in save.
		return true;
	}

	@Override
	public boolean save() {

		if (!generateReport) {
			return true;
		}

		// E.g. "PS-BatchReport-Mix" gives "Mix", which becomes the variable "SUBREPORT_Mix".
		String reportName = subreportName.replace(BATCH_REPORT_NAME_PREFIX, "");

		try {
			generateReportDesign(reportName);
		} catch (DatasweepException e) {

			getLogger().error("Report design generation failed.", e);

			return false;
		}

		// The JRXML template output must be produced before the file can be imported.
		if (!generateJRXMFile()) {
			return false;
		}

		// Expected path is the output directory plus name and revision, e.g.
		// "PS-BatchReport-Mix.1.jrxml".
		File jrxmlFile = new File(PhaseLibManager.getOutputDir(getContext())
				.getAbsolutePath()
				+ File.separator + subreportName + ".1.jrxml");

		if (!jrxmlFile.exists()) {
			getLogger().error(
					"JRXML file " + jrxmlFile.getAbsolutePath()
							+ " does not exist.");

			return false;
		}

		try {

			// The design is checked out, filled from the JRXML, compiled, saved and checked in;
			// any failed response or exception returns false.
			reportDesign.checkOut(false);

			Response resp = SingletonProviderBatchReporting.getReportManager()
					.importReportDesignPnuts(jrxmlFile, reportDesign);

			if (!resp.isOk()) {

				getLogger().error("Error on jrxml import " + resp.getFirstErrorMessage());

				return false;
			}

			resp = SingletonProviderBatchReporting.getReportManager()
					.compileAndSaveReportDesignPnuts(reportDesign);

			if (!resp.isOk()) {

				getLogger().error(
						"Error on report compile " + resp.getFirstErrorMessage());

				return false;
			}

			reportDesign.Save(null, null);
			reportDesign.checkIn(false);

		} catch (Exception e) {

			getLogger().error("Report design save failed.", e);

			return false;
		}

		return true;
	}

	private void generateReportDesign(String reportName)
			throws DatasweepException {

		// The design is created and saved before import so the later check-out has a stored design
		// to work on.
		reportDesign = PCContext
				.getServerImpl()
				.getReportDesignManager()
				.createReportDesign(subreportName, REPORT_DESIGN_REVISION);

		ReportDataDefinition dataDef = PCContext.getFunctions()
				.getReportDataDefinition(
						"PS-BatchReport-DoNoExportImportInProcessDesigner", "1");

		reportDesign.setReportDataDefinition(dataDef);

		String subReportVariableName = SUBREPORT_VARIABLE_PREFIX + reportName;

		// The UDA "X_subReportVariableName" holds the sub-report variable name built from the
		// report name.
		reportDesign.setUDA(subReportVariableName,
				"X_subReportVariableName");

		reportDesign.Save(null, null);

	}

	private boolean generateJRXMFile() {

		if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {

			getLogger()
					.error("Couldn't find phaselib description in context, breaking up execution");

			return false;
		}

		PhaseLibDescription phaseLib = (PhaseLibDescription) getContext()
				.get(PhaseLibManager.KEY_PHASELIB_DESC);

		// Before execution the shared configuration gets the resource prefix and the phase library
		// values; cleanup in finally runs on success and failure alike.
		FMPPConfiguration conf = FMPPConfiguration.PHASE_SUBREPORT;

		conf.setResourceClassPathPrefix("phaseLib");

		FMPPConfigurationHelper.copyConfiguration(phaseLib, conf);

		try {

			conf.getSettings().execute();

		} catch (SettingException e) {

			getLogger().error("Failed to setup FMPP", e);
			return false;

		} catch (ProcessingException e) {

			getLogger().error("Failed to execute FMPP", e);
			return false;

		} finally {

			conf.cleanup();
		}

		return true;
	}

	@Override
	public boolean export() {

		// Nothing to export when generation was skipped.
		if (!generateReport) {
			return true;
		}

		return DSXExportHelper.export(reportDesign,
				PhaseLibManager.getOutputDir(getContext()));
	}

	@Override
	public boolean generateSource() {

		getLogger().info("No source generation required, skipping...");

		return true;
	}

	@Override
	protected String getXSDFileName() {

		// No XSD is needed because this manager parses no XML source of its own.
		return null;
	}

}
