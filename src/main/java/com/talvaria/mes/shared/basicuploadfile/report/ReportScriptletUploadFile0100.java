package com.talvaria.mes.shared.basicuploadfile.report;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.util.Date;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xerces.dom.DeferredElementImpl;

/**
 * The ReportScriptletUploadFile0100 class defines all related functions
 * used for generating the resulting PDF document
 */
public abstract class ReportScriptletUploadFile0100 extends JRDefaultScriptlet{
	
	private static final Log LOGGER = LogFactory.getLog(ReportScriptletUploadFile0100.class);
	
    /**
     * Return the localized instruction label
     *  @return String - Instruction text
     */
	public String getInstructionLabel() {
		// Label keys are resolved by the subclass, which owns the message lookup.
		return this.getLocalizedMessage("ReportLabel_Instruction");
	}

    /**
     * Return the localized file path label
     *  @return String - File path label text
     */
	public String getFilepathLabel() {
		return this.getLocalizedMessage("ReportLabel_Filepath");
	}

    /**
     * Return the localized file modification time label
     *  @return String - File modification time label text
     */
	public String getFileModificationTimeLabel(){
		return this.getLocalizedMessage("ReportLabel_FileModificationTimestamp");
	}
	
    /**
     * Return the localized workcenter label
     *  @return String - Workcenter label text
     */
	public String getWorkcenterLabel(){
		return this.getLocalizedMessage("ReportLabel_Workcenter");
	}

	/**
	 * Return the localized text related to the given key
	 * @return String - Text
	 */
	protected abstract String getLocalizedMessage(String key);

	/**
	 * Get related display value from the process data
	 * @param element - XML element
	 * @param id - XML elementId
	 * @return String - Display string
	 */
	protected String getProcValueString(Object element, String id){
		// The report passes elements as Object; they must be DeferredElementImpl instances or the
		// cast throws ClassCastException.
		return ReportScriptletHelper0100.getProcessValueString((DeferredElementImpl) element, id);
	}

	/**
	 * Get value related to the elementId
	 * @param element - XML element
	 * @param elementId - Element to be collected
	 * @return String - XML value
	 */
	public  String getValue(Object element, String elementId){
		// Returns the text of the first descendant with that tag, at any depth, not only a direct
		// child.
		return ReportScriptletHelper0100.getValue((DeferredElementImpl) element,elementId);
	}

	/**
	 * Return the source text or the given default text if the source text is empty
	 *  @param sourceText - Source text
	 *  @param defaultText - Default text (can be null)
	 *  @return String - Source or default text
	 */
	public String getDisplayText(String sourceText, String defaultText){
		return ReportScriptletHelper0100.getDisplayText(sourceText, defaultText);
	}
	
	/**
	 * Return Time object created from the source String,
	 * or null
	 * @param sourceTimestampStr
	 */
	public Time getFileModificationTime(String sourceTimestampStr){
		// Logged before any parsing, so the raw input appears even if the Time constructor throws.
		LOGGER.debug("source timestampStr: " + sourceTimestampStr);
		Time timestamp = null;
		// Null and "" yield null instead of a Time; a whitespace-only string still goes to the
		// Time constructor.
		if(!StringUtils.isEmpty(sourceTimestampStr)){
			timestamp = new Time(sourceTimestampStr);
		}
		return timestamp;
	}

	/**
	 * Return Date object created from the source String,
	 * or null
	 * @param sourceTimestampStr
	 */
	public Date getFileModificationDate(String sourceTimestampStr){
		// A null or empty string reaches timeToDate as a null Time.
		return MESDateUtility.timeToDate(getFileModificationTime(sourceTimestampStr));
	}
}
