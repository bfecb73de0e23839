/*
 * Static helpers let report expressions read text from XML process records and pick display
 * strings, using a key when the text is empty. getProcessValueString looks only under the first
 * ProcessData and reads the matching ValueString through getValue.
 */
package com.talvaria.mes.phase.eqchangestatus.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.xerces.dom.DeferredElementImpl;
import org.w3c.dom.NodeList;

public class ReportScriptletEqChangeStatus0100 extends JRDefaultScriptlet {

	/**
	 * Returns the ValueString of the first ProcessValue whose ID matches the given identifier,
	 * or null if there is no ProcessData or no matching ProcessValue.
	 */
	public static String getProcessValueString(DeferredElementImpl element, String identifier) {
		String res = null;
		NodeList processDataList = element.getElementsByTagName("ProcessData");
		if (processDataList.getLength() == 0) {
			return res;
		}
		DeferredElementImpl processData = (DeferredElementImpl) processDataList.item(0);
		NodeList processValueList = processData.getElementsByTagName("ProcessValue");
		for (int i = 0; i < processValueList.getLength(); i++) {
			DeferredElementImpl processValue = (DeferredElementImpl) processValueList.item(i);
			// Expects every ProcessValue to hold an ID child; the search covers all its
			// descendants.
			String id = processValue.getElementsByTagName("ID").item(0).getTextContent();
			if (identifier.equals(id)) {
				res = getValue(processValue, "ValueString");
				// The first matching ID wins, so later ProcessValues with the same ID are ignored.
				break;
			}
		}
		return res;
	}

	public static String getValue(DeferredElementImpl element, String value) {
		// Returns the text of the first descendant with that tag, at any depth.
		return element.getElementsByTagName(value).item(0).getTextContent();
	}

	public static String getDisplayText(String text, String key) {
		// isEmpty treats null and "" alike, so both yield the key.
		if (StringUtils.isEmpty(text)) {
			return key;
		} else {
			return text;
		}
	}

	public String getLocalizedMessage(String message) {
		return I18nMessageUtility.getLocalizedMessage("PhaseEqmEqChangeStatus0100", message);
	}

	public static String getDisplayTextCombined(String firstText, String secondText, String separator, String key) {
		if (StringUtils.isEmpty(firstText) && StringUtils.isEmpty(secondText)) {
			return key;
		} else if (StringUtils.isEmpty(secondText)) {
			return firstText;
		} else {
			return firstText + separator + secondText;
		}
	}

}
