package com.talvaria.mes.shared.basicuploadfile.report;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.xerces.dom.DeferredElementImpl;
import org.w3c.dom.NodeList;

/**
 * The ReportScriptletHelper0100 class defines all related functions
 * used for generating the resulting PDF document
 */

public abstract class ReportScriptletHelper0100 extends JRDefaultScriptlet {
	/**
	 * Get related display value from the process data
	 * @param rootElement - Root XML element
	 * @param elementId - XML elementId
	 * @return String - Display string
	 */
	public static String getProcessValueString(DeferredElementImpl rootElement, String elementId){
		
		// getElementsByTagName matches descendants at any depth, so a nested ProcessData counts
		// too. Without any, the result is null, and only the first one is searched.
		NodeList processDataList =  rootElement.getElementsByTagName("ProcessData");
		if(processDataList.getLength() == 0){
			return null;
		}
		
		NodeList processValueList = ((DeferredElementImpl)processDataList.item(0)).getElementsByTagName("ProcessValue");
		for(int ii = 0; ii < processValueList.getLength(); ii++){
			DeferredElementImpl processValueElement = (DeferredElementImpl) processValueList.item(ii);	
			// The first ProcessValue whose first ID text equals elementId wins. elementId must not
			// be null, and each ProcessValue is expected to carry an ID.
			if(elementId.equals(processValueElement.getElementsByTagName("ID").item(0).getTextContent())){
				return getValue(processValueElement, "ValueString");
			}
		}
		
		return null;
	}

	public static  String getValue(DeferredElementImpl element, String elementId){
		return element.getElementsByTagName(elementId).item(0).getTextContent();
	}
	
    /**
     *  Return the source text or the given default text if the source text is empty
     *  @param sourceText - Source text
     *  @param defaultText - Default text (can be null)
     *  @return String - Source or default text
     */
	public static String getDisplayText(String sourceText, String defaultText){
		// Both null and "" fall back to defaultText; whitespace-only text is returned as is.
		if(StringUtils.isEmpty(sourceText)) return defaultText;
		return sourceText;
	}
}
