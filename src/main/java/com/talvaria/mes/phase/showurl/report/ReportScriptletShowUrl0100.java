/*
 * Supplies localized label text to a JasperReports report as a scriptlet, looking each label key
 * up under the fixed PhaseBasicShowUrl0100 name.
 */
package com.talvaria.mes.phase.showurl.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

public class ReportScriptletShowUrl0100 extends JRDefaultScriptlet {

	//~ Methods ########################################################################################################

	private String getLocalizedMessage(String key) {
		// Both public getters route through here, so labels differ only by key.
		return I18nMessageUtility.getLocalizedMessage("PhaseBasicShowUrl0100", key);
	}

	public String getInstructionLabel() {
		return getLocalizedMessage("instructionLabel");
	}

	public String getURLLabel() {
		return getLocalizedMessage("urlLabel");
	}
}
