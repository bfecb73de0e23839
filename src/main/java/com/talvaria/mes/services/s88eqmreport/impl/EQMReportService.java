/*
 * Builds the logbook report for one S88 equipment. An aggregator turns the equipment into a B2MML
 * EquipmentDocument, and the logbook converter appends the given entries, receiving the date range
 * along with them. The document is then validated, and a wrapper around it becomes the
 * JasperReports data source for the chosen report design. The first call in the JVM also starts a
 * background thread that preloads report designs. Export failures, validation failures, a missing
 * design and report-manager errors all surface as MESRuntimeException.
 */
package com.talvaria.mes.services.s88eqmreport.impl;

import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.printing.IPreloadReportingThread;
import com.talvaria.mes.commons.base.ifc.printing.ReportDBImageRenderer;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.batchreport.ifc.SingletonProviderBatchReporting;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentEntityDataAggregator;
import com.talvaria.mes.services.s88eqmreport.ifc.IEQMReportService;
import com.talvaria.mes.services.s88eqmreport.ifc.IS88EquipmentRecordDocumentWrapper;
import com.talvaria.mes.services.s88eqmreport.ifc.converter.IEquipmentLogbookConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.EquipmentDocument;
import org.mesa.xml.b2MMLV0600.EquipmentType;

/**
 * Service to create reports for equipment entities.
 *
 */
public class EQMReportService implements IEQMReportService {

    private static final Log LOGGER = LogFactory.getLog(EQMReportService.class);

    /**
     * Shared by all instances and threads; getAndSet lets exactly one caller start the preload
     * thread.
     */
    private static final AtomicBoolean PRELOADING_EXECUTED = new AtomicBoolean(false);

    /**
     * Prefix of every configuration key this service reads, both the logo name and the design
     * overrides.
     */
    public static final String	EQM_REPORT_CONFIG_PATH = "LibraryHolder/services-s88eqmreport-impl.jar/";

    /**
     * Read once when the class loads, falling back to the default given here; a later
     * configuration change is not seen by this static field or by LOGO.
     */
    private static final String LOGO_IMAGE_NAME =
						MESConfiguration.getMESConfiguration().getString(
																	EQM_REPORT_CONFIG_PATH + "ImageNameOfEQMReportLogo",
																	"FTPS_Logo",
																	"The name of the FTPC image used as logo within the equipment entity and logbook report");

	private static final ReportDBImageRenderer LOGO = new ReportDBImageRenderer(LOGO_IMAGE_NAME);


	@Override
	public IMESReport createEQMLogbookReport(	final IMESS88Equipment s88Equipment,
												final List<IEqmLogbookEntry> equipmentLogbookEntries,
												final Date dateFrom,
												final Date dateUntil,
												final String reportDesignSuffix,
												final boolean withPagination) {
		// Only the first call starts preloading; later calls return at once.
		startPreloadThread();

		// Created with the equipment as its single constructor argument, and used again for
		// validation below.
		IEquipmentEntityDataAggregator aggregator = ObjectFactory.getInstance().createObject(IEquipmentEntityDataAggregator.class,
																							new Class<?>[] {IMESS88Equipment.class},
																							new Object[] {s88Equipment});

		EquipmentDocument equipmentEntity;
		try {
			equipmentEntity = aggregator.getEquipmentEntity(true);
		} catch (EquipmentExportException e) {
			final String message = String.format("Failed to create XML representation for existing equipment entity: '%s'",
																						s88Equipment.getIdentifier());
			LOGGER.error(message, e);
			throw new MESRuntimeException(message, e);
		}

		EquipmentType equipment = equipmentEntity.getEquipment();
		ServiceFactory.getService(IEquipmentLogbookConverter.class).appendLogbookToEquipmentType(equipment,
																						equipmentLogbookEntries,
																						dateFrom,
																						dateUntil);

		// The collection from XMLErrorUtil.getErrors() is passed to validate and checked right
		// after; any entry in it aborts with the equipment identifier in the message.
		aggregator.validate(equipmentEntity, XMLErrorUtil.getErrors());

		if (!XMLErrorUtil.getErrors().isEmpty()) {
			LOGGER.error(XMLErrorUtil.getErrors());
			throw new MESRuntimeException("Validation errors on equipment entity: " + s88Equipment.getIdentifier());
		}

		// A fresh parameter map is passed, so the parameters supplied are just the wrapper and
		// logo that generateEQMLogbookReport adds.
		return generateEQMLogbookReport(equipmentEntity, getReportDesignForEquipmentLogbookReport(reportDesignSuffix), withPagination, new HashMap<String, Object>());
	}

	private IMESReport generateEQMLogbookReport(final EquipmentDocument equipmentEntityDocument,
												final ReportDesign mainReportDesign,
												final boolean withPagination,
												final Map<String, Object> reportParameters) {

		// Created without arguments, so the document must be set before getEQMDataSource is
		// called.
		IS88EquipmentRecordDocumentWrapper wrapper =
								ObjectFactory.getInstance().createObject(IS88EquipmentRecordDocumentWrapper.class);

		wrapper.setS88Equipment(equipmentEntityDocument);

		reportParameters.put("S88EQUIPMENT_DOCUMENT_WRAPPER", wrapper);
		reportParameters.put("FTPS_LOGO", LOGO.getImageForReport());
		IMESReport report;

		try {
			// The flag passed is !withPagination, so withPagination=true passes false. The data
			// source has one row, the wrapper, whose fields then reach the equipment and its
			// logbook.
			report = SingletonProviderBatchReporting.getReportManager().createReportFromDataSource(
								wrapper.getEQMDataSource(), mainReportDesign, !withPagination, reportParameters);
			return report;

		} catch (MESException e) {
			throw new MESRuntimeException("Failed to generate equipment logbook report", e);
		}
	}

	private void startPreloadThread () {
		if (!PRELOADING_EXECUTED.getAndSet(true)) {
			// start report design pre-loading asynchronously
			IPreloadReportingThread thread = ObjectFactory.getInstance().createObject(IPreloadReportingThread.class);
			// Same prefix that getReportDesignForEquipmentLogbookReport puts before the suffix, so
			// the preloaded designs are the logbook designs looked up later; keep both in step.
			thread.setReportDesignPrefix("PS-EQMReport-Logbook-");
			thread.setReportManager(SingletonProviderBatchReporting.getReportManager());
			thread.start();
		}
	}

    /**
     * Builds the design name from the suffix, e.g. suffix "Std" gives "PS-EQMReport-Logbook-Std";
     * a null suffix becomes the text "null".
     */
    private static ReportDesign getReportDesignForEquipmentLogbookReport(String eqmReportDesignSuffix) {
		return getReportDesignForEQMReport("PS-EQMReport-Logbook-" + eqmReportDesignSuffix, eqmReportDesignSuffix);
    }

    private static ReportDesign getReportDesignForEQMReport(final String defaultDesignName,
															final String eqmReportDesignSuffix) {

		// For "PS-EQMReport-Logbook-Std" the key is
		// "LibraryHolder/services-s88eqmreport-impl.jar/PS-EQMReport-Logbook-Std".
		String designKey = EQM_REPORT_CONFIG_PATH + defaultDesignName;

		ReportDesign reportDesign = SingletonProviderBatchReporting.getReportManager().getReportDesign(defaultDesignName);
		// A design stored under the configuration key wins; the report manager's design of the
		// default name is only the fallback passed to getKeyed.
		reportDesign = (ReportDesign) MESConfiguration.getMESConfiguration().getKeyed(
															designKey,
															reportDesign,
															"Report design for the equipment-report with suffix '" + eqmReportDesignSuffix + "'.");

		// Null when neither the configuration nor the report manager provides a design for this
		// name.
		if (reportDesign == null) {
			throw new MESRuntimeException("No report-design configured with suffix " + eqmReportDesignSuffix + " for equipment.");
		}

		return reportDesign;
	}
}
