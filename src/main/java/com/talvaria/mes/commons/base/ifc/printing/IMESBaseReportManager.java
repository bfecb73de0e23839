package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;

/**
 * <P>
 * <B>Description: </B> <BR>
 * This interface defines the functionality of a report-design manager.
 * </p>
 */
public interface IMESBaseReportManager
{
	/** Default revision for loading of report designs. */
	static final String DEFAULT_REVISION = "1"; //$NON-NLS-1$

	/**
	 * Load report design with given name and revision from database or from cache.
	 * 
	 * @param reportDesignName
	 *            Name of report design.
	 * @param revision
	 *            Revision of report design.
	 * @return {@link ReportDesign} object with given name and revision, <code>null</code> if there is no such report design.
	 */
	ReportDesign getReportDesign(String reportDesignName, String revision);

	/**
	 * Load report design with given name from database or cache.
	 * 
	 * @param reportDesignName
	 *            Name of report design.
	 * @return {@link ReportDesign} object with given name.
	 */
	ReportDesign getReportDesign(String reportDesignName);

	/**
	 * Load the report design with the given name and compile it.
	 * 
	 * @param reportDesignName
	 *            Name of report design.
	 */
	void loadAndCompileReport(String reportDesignName);

	/**
	 * Generate a report for the report design with given name.
	 * 
	 * @param reportDesignName
	 *            Name of report design.
	 * @return Generated report
	 */
	Report generateReport(String reportDesignName);
}
