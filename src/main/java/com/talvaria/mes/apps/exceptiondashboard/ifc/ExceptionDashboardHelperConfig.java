/*
 * Configures the XML editor helper for the exception dashboard by handing a fixed editor prefix
 * and configuration name to the base class.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc;

import com.talvaria.mes.clientfw.prc.ifc.xmlui.XmlEditorHelperConfig;

/**
 * Sets up the configuration for filter
 *         helper.
 */
public class ExceptionDashboardHelperConfig extends XmlEditorHelperConfig
{
    private static final String EDITOR_PREFIX = "edb_";
    private static final String MES_CONFIG_NAME = "ExceptionDashboard";

    /**
     * Constructor.
     */
    public ExceptionDashboardHelperConfig()
    {
        super(EDITOR_PREFIX, MES_CONFIG_NAME);
    }
}
