package com.talvaria.mes.services.batchreport.impl;

import com.datasweep.compatibility.client.DBInfo;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReportDesign;
import com.talvaria.mes.commons.base.ifc.printing.MESBaseReportDesign;
import com.talvaria.mes.commons.base.ifc.printing.ReportDBImageRenderer;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.batchreport.ifc.IMESReportDesign;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wraps a ReportDesign and orders designs by design name, then by revision. The FindBugs
 * suppression acknowledges that this ordering is not tied to equals.
 */
public class MESReportDesign extends MESBaseReportDesign implements IMESReportDesign, Comparable<MESReportDesign> {
	private static final long serialVersionUID = -4902875037262854796L;
	private static final Log LOGGER = LogFactory.getLog(MESReportDesign.class);

	/**
	 * Shared by every instance and built once at class load. It looks up the database image by
	 * this fixed name.
	 */
	private static final ReportDBImageRenderer RW_LOGO_RENDERER = new ReportDBImageRenderer("ra_RockwellAutomationLogo");

	/**
	 * Creates a new <code>MESReportDesign</code> wrapping the given report design
	 * 
	 * @param reportDesign
	 */
	public MESReportDesign(final ReportDesign reportDesign) {
		super(reportDesign);
	}

	/** {@inheritDoc} */
	@Override
	public List<ReportDesign> getSubReports() {
		return MESNamedUDAReportDesign.getSubReports(this);
	}

	public void setSubReports(final List<ReportDesign> subReportList) {
		MESNamedUDAReportDesign.setSubReports(this, subReportList);
	}

	/** {@inheritDoc} */
	@Override
	public String getSubReportVariableName() {
		return MESNamedUDAReportDesign.getSubReportVariableName(this);
	}

	public void setSubReportVariableName(final String variableName) {
		MESNamedUDAReportDesign.setSubReportVariableName(this, variableName);
	}

	public String getHyperLinkTarget() {
		return MESNamedUDAReportDesign.getHyperLinkTarget(this);
	}

	public void setHyperLinkTarget(final String hyperLinkTarget) {
		MESNamedUDAReportDesign.setHyperLinkTarget(this, hyperLinkTarget);
	}

	/** {@inheritDoc} */
	@Override
	public DsMessages getMessagePack() {
		return MESNamedUDAReportDesign.getMessagePack(this);
	}

	/**
	 * Fills the parameters that report templates read by these exact keys. Existing entries under
	 * the same keys are overwritten, so the map must be mutable and not null.
	 */
	protected void addDefaultParameters(final Map<String, Object> jasperParams) {
		jasperParams.put("DESIGN", this);

		final DBInfo database = getDatabase();
		final String activeDataBaseName = DataBaseUtility.getActiveDataBaseName(database);

		jasperParams.put("DATABASE", database);
		jasperParams.put("DATABASE_NAME", activeDataBaseName);

		final Station currentStation = getCurrentStation();
		jasperParams.put("STATION", currentStation);

		final WorkCenter currentWorkcenter = getCurrentWorkcenter(currentStation);
		jasperParams.put("WORKCENTER", currentWorkcenter);

		// ROOM falls back to the workcenter object, which may itself be null. The ROOM key is
		// therefore always present, and templates must accept either type.
		final IMESRoomEquipment currentRoom = getCurrentRoom(currentWorkcenter);
		if (currentRoom != null) {
			jasperParams.put("ROOM", currentRoom);
		} else {
			jasperParams.put("ROOM", currentWorkcenter);
		}
		jasperParams.put("USER", getCurrentUser());
		jasperParams.put("RW_LOGO", RW_LOGO_RENDERER);

		// Date time parameters
		jasperParams.put("DATE", new Date());

		final IMESDateFormatConfig.DataDictElementNameHolder dateAloneConfig = IMESDateFormatConfig.REPORT_DATE_ALONE;
		final IMESDateFormatConfig.DataDictElementNameHolder fullDateTimeSecondsConfig = IMESDateFormatConfig.REPORT_FULL_DATETIME_SECONDS;
		final IMESDateFormatConfig.DataDictElementNameHolder fullDateTimeMinutesConfig = IMESDateFormatConfig.REPORT_FULL_DATETIME_MINUTES;

		// Server time and client time are both supplied, each as a raw Time plus a date-only and a
		// full-with-seconds localized string.
		final Time currentServerTimeWithServerTimezone = MESDateUtility.getCurrentServerTimeWithServerTimezone();
		jasperParams.put("DATETIME_SERVER", currentServerTimeWithServerTimezone);
		putDateValue(jasperParams, currentServerTimeWithServerTimezone, "DATETIME_SERVER_SHORT", dateAloneConfig);
		putDateValue(jasperParams, currentServerTimeWithServerTimezone, "DATETIME_SERVER_FULL",
				fullDateTimeSecondsConfig);

		final Time currentClientTime = PCContext.getCurrentClientTime();
		jasperParams.put("DATETIME_CLIENT", currentClientTime);
		putDateValue(jasperParams, currentClientTime, "DATETIME_CLIENT_SHORT", dateAloneConfig);
		putDateValue(jasperParams, currentClientTime, "DATETIME_CLIENT_FULL", fullDateTimeSecondsConfig);

		// Templates also get the configured pattern strings so they can format their own date
		// fields consistently.
		putDateFormat(jasperParams, "DATE_FORMAT_ALONE", dateAloneConfig);
		putDateFormat(jasperParams, "DATE_FORMAT_OF_SIGNATURE", IMESDateFormatConfig.SIGNATURE_DATE);
		putDateFormat(jasperParams, "DATE_FORMAT_FULL", fullDateTimeSecondsConfig);
		putDateFormat(jasperParams, "DATE_FORMAT_FULL_WITHOUT_SECS", fullDateTimeMinutesConfig);
	}

	/**
	 * Generate a localized date value for the given date-time in the given
	 * format and put it with the given key into the parameters map.
	 * 
	 * @param jasperParams     a map to enhance by the date values, must not be
	 *                         {@code null}.
	 * @param dateTime         the date-time to localize.
	 * @param paramName        the name of the parameter to put given date value
	 *                         with, must not be {@code null}.
	 * @param dateFormatConfig the dictionary holder to find the configured date
	 *                         format.
	 */
	private void putDateValue(final Map<String, Object> jasperParams, final Time dateTime, final String paramName,
			final IMESDateFormatConfig.DataDictElementNameHolder dateFormatConfig) {
		jasperParams.put(paramName, MESDateUtility.getLocalizedDateTime(dateTime, dateFormatConfig));
	}

	/**
	 * Store the date-time format pattern as configured for the given dictionary
	 * holder under the given param name.
	 * 
	 * @param jasperParams a map to enhance by the date patterns, must not be
	 *                     {@code null}.
	 * @param paramName    the name of the parameter to put given date pattern with,
	 *                     must not be {@code null}.
	 * @param dateConfig   the dictionary holder to find configured text for given
	 *                     pattern.
	 */
	private void putDateFormat(final Map<String, Object> jasperParams, final String paramName,
			final IMESDateFormatConfig.DataDictElementNameHolder dateConfig) {
		jasperParams.put(paramName, MESDateUtility.getDateTimePattern(dateConfig).getPattern());
	}

	/**
	 * @return the current station - or <code>null</code> if the station couldn't
	 *         be found.
	 */
	private Station getCurrentStation() {
		// In development mode only, a missing station falls back to the fixed station
		// "STA_devuser". Otherwise null is returned.
		Station station = PCContext.getFunctions().getStation();
		if (station == null && AppConfigurationUtility.isDevelopmentMode()) {
			station = PCContext.getFunctions().getStation("STA_devuser");
		}
		return station;
	}

	/**
	 * @param currentStation
	 * @return the current workcenter - or <code>null</code> if the workcenter
	 *         couldn't be found.
	 */
	private WorkCenter getCurrentWorkcenter(final Station currentStation) {
		// A workcenter derived from the station is stored back into PCContext, so later calls skip
		// the station lookup. The development-mode fallback is not stored.
		WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
		if (currentWorkCenter == null) {
			if (currentStation != null) {
				currentWorkCenter = currentStation.getWorkCenter();
				PCContext.getFunctions().setCurrentWorkCenter(currentWorkCenter);
			}
			if (currentWorkCenter == null && AppConfigurationUtility.isDevelopmentMode()) {
				currentWorkCenter = PCContext.getFunctions().getWorkCenterByName("WKC_devuser");
			}
		}
		return currentWorkCenter;
	}

	/**
	 * @param currentWorkCenter
	 * @return the current room - or <code>null</code> if no workcenter is given or
	 *         the room couldn't be found.
	 */
	private IMESRoomEquipment getCurrentRoom(final WorkCenter currentWorkCenter) {
		IMESRoomEquipment currentRoom = null;
		if (currentWorkCenter == null) {
			currentRoom = null;
		} else {
			final IMESRoomEquipmentService roomService = ServiceFactory
					.getService(IMESRoomEquipmentService.class);
			final IMESWorkCenterService wcServ = ServiceFactory
					.getService(IMESWorkCenterService.class);
			final IMESWorkCenter mesWorkCenter = wcServ.createWorkCenter(currentWorkCenter);
			// A MESRuntimeException from the lookup is only logged. The room becomes null, and the
			// caller then uses the workcenter as ROOM.
			try {
				currentRoom = roomService.findMESRoomForMESWorkCenter(mesWorkCenter);
			} catch (final MESRuntimeException e) {
				LOGGER.warn("No current room found with a valid configuration. Set null instead.");
				currentRoom = null;
			}
		}
		return currentRoom;
	}

	@Override
	@SuppressFBWarnings(value = { "EQ_COMPARETO_USE_OBJECT_EQUALS" })
	public int compareTo(final MESReportDesign otherRptDesign) {
		// Revision only breaks ties between equal names. A null name or revision on either side
		// throws NullPointerException.
		int compareTo = getReportDesignName().compareTo(otherRptDesign.getReportDesignName());
		if (compareTo == 0) {
			compareTo = getReportDesignRevision().compareTo(otherRptDesign.getReportDesignRevision());
		}

		return compareTo;
	}

}
