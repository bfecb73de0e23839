/*
 * An IMESDateFormatConfig in which every getter returns null, so no date or time format pattern is
 * defined for any of the cases the interface names.
 */
package com.talvaria.mes.commons.base.ifc.utility;

/**
 * The class is not final, so a subclass can override a single getter to supply a pattern for that
 * case while the others keep returning null.
 */
public class MESDateFormatConfig implements IMESDateFormatConfig
{

	@Override
	public String getPropertyPaneVersionDate()
	{
		return null;
	}
	@Override
	public String getStateChangeEffectivityDate()
	{
		return null;
	}
	@Override
	public String getVersioningValidityDate()
	{
		return null;
	}
	@Override
	public String getVersioningHistoryDate()
	{
		return null;
	}
	@Override
	public String getReportDateAlone()
	{
		return null;
	}
	@Override
	public String getReportFullDateTimeSeconds()
	{
		return null;
	}
	@Override
	public String getReportFullDateTimeMinutes()
	{
		return null;
	}
	@Override
	public String getLabelDateTime()
	{
		return null;
	}
	@Override
	public String getSignatureDate()
	{
		return null;
	}
	@Override
	public String getPhaseCompletionDate()
	{
		return null;
	}
	@Override
	public String getPhaseDialogDate()
	{
		return null;
	}
	@Override
	public String getPmcStatusBarClientTime()
	{
		return null;
	}
	@Override
	public String getPmcStatusBarServerTime()
	{
		return null;
	}
	@Override
	public String getPecControlBarDateTime()
	{
		return null;
	}
	@Override
	public String getPecStatusActivityTime()
	{
		return null;
	}
	@Override
	public String getDockingStatusBarTime()
	{
		return null;
	}
	@Override
	public String getLastCleaningTime()
	{
		return null;
	}
	@Override
	public String getDmExpiryDate()
	{
		return null;
	}
	@Override
	public String getDmExpiryDateOnCards()
	{
		return null;
	}
	@Override
	public String getFullDateTimeSeconds()
	{
		return null;
	}
	@Override
	public String getDateAlone()
	{
		return null;

	}
	@Override
	public String getTimeAlone()
	{
		return null;
	}

	@Override
	public String getPecETONotificationTime()
	{
		return null;
	}

	@Override
	public String getVersionHistoryDate()
	{
		return null;
	}

	@Override
	public String getUserNotificationDateLettersWithoutYearWithHoursMinutes()
	{
		return null;
	}

	@Override
	public String getUserNotificationTimeWithoutTimezone()
	{
		return null;
	}

	@Override
	public String getTimeWithoutTimezone()
	{
		return null;
	}

}
