package com.talvaria.mes.apps.commons.ifc.activities.helper;

/**
 * Container for a list of ConfigurationItemReportDesign objects.
 */
public class ReportDesignSubroutines extends ConfigurationItems<ConfigurationItemReportDesign>
{
	/**
	 * serial version uid.
	 */
    private static final long serialVersionUID = 1L;

}
