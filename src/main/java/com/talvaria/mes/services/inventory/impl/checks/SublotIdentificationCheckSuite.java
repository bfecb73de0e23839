package com.talvaria.mes.services.inventory.impl.checks;

import com.talvaria.mes.services.inventory.ifc.checks.DefaultIdentificationCheckSuite;

/** <p>
 * Sublot ID check suite.
 * </p>
 */
public class SublotIdentificationCheckSuite extends DefaultIdentificationCheckSuite {
} // end class
