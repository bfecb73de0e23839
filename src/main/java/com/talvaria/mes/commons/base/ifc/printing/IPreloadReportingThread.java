package com.talvaria.mes.commons.base.ifc.printing;

/**
 * This interface defines the functionality of threads that pre-load and compile report designs in background.
 * 
 */
public interface IPreloadReportingThread
{
    /**
     * Set the report designs the thread shall pre-load and compile. All report-designs with a name that starts with the given
     * prefix shall be loaded.
     * 
     * @param reportDesignPrefix
     *            Prefix of report design names to load.
     */
    void setReportDesignPrefix(String reportDesignPrefix);

    /**
     * Set the report manager that shall be used to load and compile the report designs.
     * 
     * @param reportManager
     *            The report manager to use.
     */
    void setReportManager(IMESBaseReportManager reportManager);

    /**
     * Start the thread.
     */
    void start();
}
