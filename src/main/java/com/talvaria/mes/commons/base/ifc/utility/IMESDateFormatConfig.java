package com.talvaria.mes.commons.base.ifc.utility;

/**
 * Central place that provides Dates
 * 
 *
 */
public interface IMESDateFormatConfig
{
	
	/**
	 * Data dictionary element names of the configured date formats.
	 */
	DataDictElementNameHolder 
		PROPERTY_PANE_VERSION_DATE = new DataDictElementNameHolder("propertyPaneVersionDate");
	
	/**
	 * Interface fields are implicitly public static final, so each holder is a shared constant
	 * carrying just an element name.
	 */
	DataDictElementNameHolder 
		STATE_CHANGE_EFFECTIVITY_DATE = new DataDictElementNameHolder("stateChangeEffectivityDate");
	
	DataDictElementNameHolder 
		VERSIONING_VALIDITY_DATE = new DataDictElementNameHolder("versioningValidityDate");
	
	/**
	 * Belongs to getVersionHistoryDate; getVersioningHistoryDate has no constant.
	 */
	DataDictElementNameHolder
		VERSION_HISTORY_DATE = new DataDictElementNameHolder("versionHistoryDate");
	
	DataDictElementNameHolder 
		REPORT_DATE_ALONE = new DataDictElementNameHolder("reportDateAlone");
	
	/**
	 * @deprecated use <code>REPORT_FULL_DATETIME_SECONDS</code> instead
	 * 
	 * <b>ATTENTION:</b> subsequent refactoring corrected a typo
	 */
	@Deprecated
	DataDictElementNameHolder
		RERORT_FULL_DATETIME_SECONDS = new DataDictElementNameHolder("reportFullDateTimeSeconds");
	
	/**
	 * Same element name as the deprecated RERORT_FULL_DATETIME_SECONDS, so both constants resolve
	 * to the same entry; change them together.
	 */
	DataDictElementNameHolder
        REPORT_FULL_DATETIME_SECONDS = new DataDictElementNameHolder("reportFullDateTimeSeconds");
	
	/**
	 * @deprecated use <code>REPORT_FULL_DATETIME_MINUTES</code> instead
	 * 
	 * <b>ATTENTION:</b> subsequent refactoring corrected a typo
	 */
	@Deprecated
	DataDictElementNameHolder
		RERORT_FULL_DATETIME_MINUTES = new DataDictElementNameHolder("reportFullDateTimeMinutes");
	
	/**
	 * Same element name as the deprecated RERORT_FULL_DATETIME_MINUTES; both resolve to the same
	 * entry.
	 */
	DataDictElementNameHolder
	    REPORT_FULL_DATETIME_MINUTES = new DataDictElementNameHolder("reportFullDateTimeMinutes");
	
	DataDictElementNameHolder
		LABEL_DATETIME = new DataDictElementNameHolder("labelDateTime");
	
	DataDictElementNameHolder 
		SIGNATURE_DATE = new DataDictElementNameHolder("signatureDate");
	
	DataDictElementNameHolder 
		PHASE_COMPLETION_DATE = new DataDictElementNameHolder("phaseCompletionDate");
	
	DataDictElementNameHolder 
		PHASE_DIALOG_DATE = new DataDictElementNameHolder("phaseDialogDate");
	
	/**
	 * Client and server time use separate element names, so each can carry its own format.
	 */
	DataDictElementNameHolder
		PMC_STATUS_BAR_CLIENT_TIME = new  DataDictElementNameHolder("pmcStatusBarClientTime");
    
    DataDictElementNameHolder
        PMC_STATUS_BAR_SERVER_TIME = new  DataDictElementNameHolder("pmcStatusBarServerTime");
    
    DataDictElementNameHolder
        PEC_CONTROL_BAR_DATETIME = new  DataDictElementNameHolder("pecControlBarDateTime");
    
    DataDictElementNameHolder
    	PEC_ETO_NOTIFICATION_TIME = new  DataDictElementNameHolder("pecETONotificationTime");
    
    DataDictElementNameHolder
    	PEC_STATUS_ACTIVITY_TIME = new  DataDictElementNameHolder("pecStatusActivityTime");
        
	DataDictElementNameHolder
		DOCKING_STATUS_BAR_TIME = new  DataDictElementNameHolder("dockingStatusBarTime");
	
	DataDictElementNameHolder
        LAST_CLEANING_TIME = new  DataDictElementNameHolder("lastCleaningTime");
	
	/**
	 * The constant name differs from its element name "dmExpiryDateOnCards", which
	 * getDmExpiryDateOnCards documents.
	 */
	DataDictElementNameHolder 
		DM_STATUS_GRAPH_EXPIRY_DATE_ON_CARDS = new DataDictElementNameHolder("dmExpiryDateOnCards");
		
	/**
	 * Element "dmExpiryDate" is the short day-and-month form documented at getDmExpiryDate.
	 */
	DataDictElementNameHolder 
		DM_STATUS_GRAPH_EXPIRY_DATE_AS_PROPERTY = new DataDictElementNameHolder("dmExpiryDate");
    
	/**
	 * An entry separate from "reportFullDateTimeSeconds", although both are documented with
	 * seconds.
	 */
	DataDictElementNameHolder
		FULL_DATETIME_SECONDS = new  DataDictElementNameHolder("fullDateTimeSeconds");
	
	DataDictElementNameHolder
		DATE_ALONE = new  DataDictElementNameHolder("dateAlone");
	
	DataDictElementNameHolder
		TIME_ALONE = new  DataDictElementNameHolder("timeAlone");
    
    /**
     * A separate element from "timeAlone", even though both are documented as "HH:mm:ss".
     */
    DataDictElementNameHolder
        TIME_WITHOUTTIMEZONE = new DataDictElementNameHolder("timeWithoutTimezone");
    
    DataDictElementNameHolder
        USERNOTIFICATION_TIME_WITHOUTTIMEZONE = new DataDictElementNameHolder("userNotificationTimeWithoutTimezone");
    
    /**
     * The constant name and the element name list their parts in the same order.
     */
    DataDictElementNameHolder
        USERNOTIFICATION_DATELETTERS_WITHOUTYEAR_WITHHOURSMINUTES  = new DataDictElementNameHolder("userNotificationDateLettersWithoutYearWithHoursMinutes");

	/**
	 * @return The format for the property pane version date
	 *         <p>
	 *         Data dict key "propertyPaneVersionDate"
	 */
	String getPropertyPaneVersionDate();
	

	/**
	 * <p>
	 * Data dict key "stateChangeEffectivityDate"
	 * 
	 * @return The format for state change effectivity dates
	 */
	String getStateChangeEffectivityDate();
	

	/**
	 * @return The format for versioning validity dates
	 *         <p>
	 *         Data dict key "versioningValidityDate"
	 */
	String getVersioningValidityDate();
	

	/**
	 * <b>NOTE:</b> there is no data dict key constant for this format.
	 */
	String getVersioningHistoryDate();
	

	/**
	 * @return The format for version history dates
	 *         <p>
	 *         Data dict key "versionHistoryDate"
	 */
	String getVersionHistoryDate();
	

	/**
	 * @return The date-only format used in reports
	 *         <p>
	 *         Data dict key "reportDateAlone"
	 */
	String getReportDateAlone();
	

	/**
	 * @return A date and time format including seconds, e.g. "dd.MM.yyyy HH:mm:ss"
	 *         <p>
	 *         Data dict key "reportFullDateTimeSeconds"
	 */
	String getReportFullDateTimeSeconds();
	

	/**
	 * @return A date and time format without seconds, e.g. "dd.MM.yyyy HH:mm"
	 *         <p>
	 *         Data dict key "reportFullDateTimeMinutes"
	 */
	String getReportFullDateTimeMinutes();
	
	
	/**
	 * @return Date and time format for labels, including seconds, e.g. <br>
	 *  05.02.2016 06:53:48 <br>
	 *         <p>
	 *         Data dict key "labelDateTime" 
	 *         <p>
	 */
	String getLabelDateTime();
	
	
	/**
	 * Date format used in user signatures.<br>
	 * For example, if configured as "dd.MM.yy kk:mm", then date is "23.04.15 09:11"
	 * <p>
	 * Data dict key "signatureDate"
	 * <p>
	 * 
	 * @return Date pattern used in user signatures
	 */
	String getSignatureDate();

	
	/**
	 * @return format e.g. "dd.MM.yyyy HH:mm"
	 *         <p>
	 *         Data dict key "phaseCompletionDate"
	 *         <p>
	 *         Used for the completion date of a phase
	 */
	String getPhaseCompletionDate();
	
	
	/**
	 * @return format e.g. "dd/MM/yy, HH:mm"
	 *         <p>
	 *         Data dict key "phaseDialogDate"
	 *         <p>
	 *         This value is used for showing log dates in phase dialog
	 */
	String getPhaseDialogDate();


	/**
	 * @return format e.g. "dd.MM.yyyy HH:mm"
	 *         <p>
	 *         Data dict key "pmcStatusBarClientTime"
	 *         <p>
	 *         Used for showing client time in PMC
	 */
	String getPmcStatusBarClientTime();


    /**
     * @return format e.g. "dd.MM.yyyy HH:mm"
     *         <p>
     *         Data dict key "pmcStatusBarServerTime"
     *         <p>
     *         Used for showing server time in PMC
     */
    String getPmcStatusBarServerTime();

    /**
     * @return format e.g. "dd.MM.yyyy HH:mm"
     *         <p>
     *         Data dict key "pecControlBarDateTime"
     *         <p>
     *         e.g. touch date on work center control bar of PEC
     */
    String getPecControlBarDateTime();
    
    /**
     * @return format e.g. "dd.MM.yyyy HH:mm"
     *         <p>
     *         Data dict key "pecStatusActivityTime"
     *         <p>
     *         Used for showing the status activity time in PEC
     */
    String getPecStatusActivityTime();
    
    /**
     * @return the format for the expected time of operation
     *         <p>
     *         Data dict key: "pecETONotificationTime"
     *         <p>
     *         Used for definition of the expected time of operation within the notification details dialog
     */
    String getPecETONotificationTime();

	/**
	 * @return format e.g. "dd.MM.yyyy HH:mm"
	 *         <p>
	 *         Data dict key "dockingStatusBarTime"
	 *         <p>
	 *         Used for showing the time in the status bar in docking mode
	 */
	String getDockingStatusBarTime();
	
	/**
	 * @return format e.g. "dd.MM.yyyy HH:mm"
	 *         <p>
	 *         Data dict key "lastCleaningTime"
	 *         <p>
	 *         Used for showing the latest cleaning date
	 */
	String getLastCleaningTime();
	
	/**
	 * Short form of the expiry date, e.g. only day and month: "dd.MM"
	 * <p>
	 * Data dict key "dmExpiryDate"
	 */
	String getDmExpiryDate();
	
	/**
     * Short form of the expiry date on cards, e.g. day, month and year: "dd.MM.yy"
     * <p>
     * Data dict key "dmExpiryDateOnCards"
     */
	String getDmExpiryDateOnCards();
	
	
	/**
	 * Date and time including seconds, e.g. "dd.MM.yyyy HH:mm:ss" <br>
	 * 05.02.2016 06:53:48 <br>
	 *         <p>
	 *         Data dict key "fullDateTimeSeconds" <br>
	 *         <p>
	 *         
	 * @return format e.g. "dd.MM.yyyy HH:mm:ss"
	 */
	String getFullDateTimeSeconds();

	
	/**
	 * Date only
	 * "dd.MM.yyyy"
	 * <p>
	 * Data dict key
	 * "dateAlone"
	 */
	String getDateAlone();
	
	
    /**
     * Time only
     * "HH:mm:ss"
     * <p>
     * Data dict key
     * "timeAlone"
     */
    String getTimeAlone();
    
    
    /**
     * Time only
     * "HH:mm:ss"
     * <p>
     * Data dict key
     * "timeWithoutTimezone"
     */
    String getTimeWithoutTimezone();
    
    
    /**
     * Date and time
     * "dd MM HH:mm"
     * <p>
     * Data dict key
     * "userNotificationDateLettersWithoutYearWithHoursMinutes"
     */
    String getUserNotificationDateLettersWithoutYearWithHoursMinutes();

    /**
     * Date and time
     * "dd-MMMM-yyyy HH:mm"
     * <p>
     * Data dict key
     * "userNotificationTimeWithoutTimezone"
     */
    String getUserNotificationTimeWithoutTimezone();
    
	

	/**
	 * A member class of an interface is implicitly public and static. Without equals or hashCode,
	 * holders compare by identity, so compare them via getName().
	 */
	class DataDictElementNameHolder
	{
		private final String name;

		public DataDictElementNameHolder(String theDataDictElementName)
		{
			// The name is stored as given, with no null or empty check.
			this.name = theDataDictElementName;
		}


		public String getName()
		{
			return this.name;
		}
	}
}
