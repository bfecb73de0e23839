package com.talvaria.mes.clientfw.commons.ifc.check;

import com.talvaria.mes.commons.base.ifc.utility.CheckSuiteUtility;

import java.util.Collections;
import java.util.List;

/**
 * This class provides check suites which are defined on resources {@code Form/<applicationName>/StartupChecks}.
 */
public class StartupChecksConfiguration {
    /**
     * Static methods only; the resource path comes from the application name alone.
     */
    private StartupChecksConfiguration() {
        // Ensures that no objects of this class are created
    }

    /**
     * Get checks for a given application.
     * @param applicationName Name of application.
     * @return Configured checks
     */
    public static List<IStartupCheck> getStartupChecks(final String applicationName) {
        // No fallback check beans for this overload.
        final List<String> defaultCheckSuite = Collections.emptyList();
        return getStartupChecks(applicationName, defaultCheckSuite);
    }

    /**
     * Get checks for a given application.
     * @param applicationName Name of application.
     * @param defaultCheckSuiteBeanName Default checks.
     * @return Configured checks
     */
    public static List<IStartupCheck> getStartupChecks(final String applicationName, final List<String> defaultCheckSuiteBeanName) {
        // Built from the "Form/" prefix plus the application name, giving the resource path named
        // in the class comment.
        final String resourceName = String.format("%s%s/StartupChecks ", "Form/", applicationName);
        return CheckSuiteUtility.getCheckSuite(resourceName, defaultCheckSuiteBeanName, "Check suite that is applied when PharmaSuite application is starting.", IStartupCheck.class);
    }
}
