package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the usage of an equipment property type to its marker tooltip text.
 */
public class EqmPropertyUsageToolTipMapper {	
	
	/** The name of the message category for the badges */
	public static final String MESSAGE_CAT = "ui_MasterDataEditor";  //$NON-NLS-1$
	
	/** Tooltip text for an automation marker shown on the card */
	private static final	String	AUTOMATION_SHOW= 
			I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "automationMarkerOnCard"); //$NON-NLS-1$
	
	/** Tooltip text for an automation marker not shown on the card */
	private static final	String	AUTOMATION_HIDE = 
			I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "automationMarker"); //$NON-NLS-1$
	
	/** Tooltip text for a specification marker shown on the card */
	private static final	String	SPECIFICATION_SHOW  = 
			I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "specificationMarkerOnCard");  //$NON-NLS-1$
	
	/** Tooltip text for a specification marker not shown on the card */
	private static final	String	SPECIFICATION_HIDE  	= 
			I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "specificationMarker"); //$NON-NLS-1$
	
	/** Tooltip text for a runtime marker shown on the card */
	private static final	String	RUNTIME_SHOW        				  = 
			I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "runtimeMarkerOnCard"); //$NON-NLS-1$
	
	/** Tooltip text for a runtime marker not shown on the card */
	private static final	String	RUNTIME_HIDE                          = 
			I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "runtimeMarker");  //$NON-NLS-1$
	
	/** Tooltip text for a historian marker shown on the card */
	private static final	String	HISTORIAN_SHOW        				  = 
			I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "historianMarkerOnCard"); //$NON-NLS-1$
	
	/** Tooltip text for a historian marker not shown on the card */
	private static final	String	HISTORIAN_HIDE                        = 
			I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "historianMarker"); //$NON-NLS-1$
	
	/**
	 * Initialize the tooltip map.
	 * 
	 * @return the map containing the tooltip mapping
	 */
	private static Map<Long, Map<Boolean, String>> initializeToolTipTextMap() {
		
		// Same layout as the icon map: usage value first, then whether the property is shown on
		// the card.
		Map<Long, Map<Boolean, String>> result = new HashMap<Long, Map<Boolean, String>>();
		
		Map<Boolean, String> automation = new HashMap<Boolean, String>();
		automation.put(Boolean.FALSE, AUTOMATION_HIDE);
		automation.put(Boolean.TRUE, AUTOMATION_SHOW);
		result.put(EnumEqmPropertyTypeUsage.AUTOMATION.getValue(), automation);
		
		Map<Boolean, String> specification = new HashMap<Boolean, String>();
		specification.put(Boolean.FALSE, SPECIFICATION_HIDE);
		specification.put(Boolean.TRUE, SPECIFICATION_SHOW);
		result.put(EnumEqmPropertyTypeUsage.SPECIFICATION.getValue(), specification);
		
		Map<Boolean, String> runtime = new HashMap<Boolean, String>();
		runtime.put(Boolean.FALSE, RUNTIME_HIDE);
		runtime.put(Boolean.TRUE, RUNTIME_SHOW);
		result.put(EnumEqmPropertyTypeUsage.RUNTIME.getValue(), runtime);					
		
		Map<Boolean, String> historian = new HashMap<Boolean, String>();
		historian.put(Boolean.FALSE, HISTORIAN_HIDE);
		historian.put(Boolean.TRUE, HISTORIAN_SHOW);
		result.put(EnumEqmPropertyTypeUsage.HISTORIAN.getValue(), historian);
		
		return result;
	}	
	
	/* **************************************************************************************************************
	 * VARIABLES
	 ****************************************************************************************************************/
	private static Map<Long, Map<Boolean, String>> getTOOLTIPTEXTS() {
		return TextHolder.TOOLTIPTEXTS;
	}
	
	/* **************************************************************************************************************
	 * PUBLIC INTERFACE
	 ****************************************************************************************************************/
	
	/**
	 * Get the tooltip for the property usage, specified by the usage type and whether it is shown on the card.
	 * 
	 * @param usageType the usage of the property
	 * @param showOnCard if the property is shown on the card
	 * @return the tooltip for the property usage
	 */
	public static String getToolTipText(Long usageType, Boolean showOnCard) {
		// A usage without an entry yields a null inner map and a NullPointerException. A null
		// showOnCard returns a null text. Keys must be Long values.
		return	getTOOLTIPTEXTS().get(usageType).get(showOnCard);
	}

	
	/* **************************************************************************************************************
	 * INNER CLASSES
	 ****************************************************************************************************************/
	/**
	 * Thread safe, lazily initialized holder for the tooltip map. 
	 */
	private static final class TextHolder {
		/**
		 * The JVM builds this map once, on first access to TextHolder, under its class-init lock.
		 * The texts themselves are looked up once, when the outer class is initialized, and kept
		 * in final fields, so they are never looked up again.
		 */
		private static final Map<Long, Map<Boolean, String>> TOOLTIPTEXTS = initializeToolTipTextMap();
	}	
}
