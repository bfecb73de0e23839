/*
 * Gives JasperReports scriptlets helpers that read values from XML elements passed in as Object.
 * Each element is cast to a Xerces DeferredElementImpl and the lookup is delegated to
 * ReportScriptletHelper0500. The boolean variants read the same strings and compare them with
 * "true". Subclasses supply localized message texts.
 */
package com.talvaria.mes.shared.product.wd;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.xerces.dom.DeferredElementImpl;

public abstract class AbstractPhaseScriptlet0500 extends JRDefaultScriptlet
{

	protected abstract String getLocalizedMessage(String p_key);
	
	protected String getProcValueString(Object p_xmlElement, String p_procValueName)
	{
		// The cast throws ClassCastException if the report passes any other element type.
		return ReportScriptletHelper0500.getProcessValueString((DeferredElementImpl)p_xmlElement, p_procValueName);
	}
	
	protected String getProcMeasuredValueString(Object p_xmlElement, String p_procValueName)
	{
		// Measured values use the same lookup as plain process values; no unit or number handling
		// is added here.
		return getProcValueString(p_xmlElement, p_procValueName);
	}
	
	protected boolean getProcBoolValueString(Object p_xmlElement, String p_procValueName)
	{
		String procValue = getProcValueString(p_xmlElement, p_procValueName); 
		// The comparison is exact and case-sensitive, so only "true" gives true; null, "TRUE" or
		// "yes" give false.
		return Boolean.TRUE.toString().equals(procValue);
	}
	
	public String getValue(Object p_element, String p_path)
	{
		return ReportScriptletHelper0500.getValue((DeferredElementImpl)p_element, p_path);
	}
	
	protected boolean getBoolValue(Object p_xmlElement, String p_pathToName)
	{
		String value = getValue(p_xmlElement, p_pathToName); 
		// The same strict "true" match applies as for process values.
		return Boolean.TRUE.toString().equals(value);
	}
	
	public String getDisplayText(String p_str, String p_defDisplay)
	{
		return ReportScriptletHelper0500.getDisplayText(p_str, p_defDisplay);
	}
	
	public String getBOMPosition(String p_str, String p_displayName, String p_defDisplayName)
	{
		return ReportScriptletHelper0500.getBOMPosition(p_str, p_displayName, p_defDisplayName);
	}
}
