// Stand-in for com.jidesoft.utils.Lm (commercial UI library, not in jide-oss): plain, records and grants no licence.
package com.jidesoft.utils;

public class Lm {
	/**
	 * Empty here; JIDE's version checks the key.
	 */
	public static void verifyLicense(String companyName, String projectName, String licenseKey) {
	}
}
