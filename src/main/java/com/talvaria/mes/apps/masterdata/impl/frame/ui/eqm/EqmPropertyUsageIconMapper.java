package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Maps the usage of an equipment property type to its marker icon.
 */
public class EqmPropertyUsageIconMapper {	
	
	/**
	 * All icons are loaded eagerly when this class is initialized, before the map in IconHolder is
	 * built.
	 */
	private static final ImageIcon AUTOMATION_SHOW = 
		PCContext.getFunctions().getImage("mdt_automationMarkerOnCard"); //$NON-NLS-1$
	private static final ImageIcon AUTOMATION_HIDE = 
		PCContext.getFunctions().getImage("mdt_automationMarker"); //$NON-NLS-1$
	private static final ImageIcon SPECIFICATION_SHOW = 
		PCContext.getFunctions().getImage("mdt_specificationMarkerOnCard");	 //$NON-NLS-1$
	private static final ImageIcon SPECIFICATION_HIDE = 
		PCContext.getFunctions().getImage("mdt_specificationMarker"); //$NON-NLS-1$
	private static final ImageIcon RUNTIME_SHOW = 
		PCContext.getFunctions().getImage("mdt_runtimeMarkerOnCard");	 //$NON-NLS-1$
	private static final ImageIcon RUNTIME_HIDE = 
		PCContext.getFunctions().getImage("mdt_runtimeMarker"); //$NON-NLS-1$
	private static final ImageIcon HISTORIAN_SHOW = 
		PCContext.getFunctions().getImage("mdt_historianMarkerOnCard");	 //$NON-NLS-1$
	private static final ImageIcon HISTORIAN_HIDE = 
		PCContext.getFunctions().getImage("mdt_historianMarker"); //$NON-NLS-1$
	
	/**
	 * Initialize the icon map. 
	 * 
	 * @return the map containing the icon mapping 
	 */
	private static Map<Long, Map<Boolean, ImageIcon>> initializeIconMap() {
		
		// The outer key is the Long value of the usage enum. The inner key tells whether the
		// property is shown on the card (TRUE) or not (FALSE).
		Map<Long, Map<Boolean, ImageIcon>> result = new HashMap<Long, Map<Boolean, ImageIcon>>();
		
		Map<Boolean, ImageIcon> automation = new HashMap<Boolean, ImageIcon>();
		automation.put(Boolean.FALSE, AUTOMATION_HIDE);
		automation.put(Boolean.TRUE, AUTOMATION_SHOW);
		result.put(EnumEqmPropertyTypeUsage.AUTOMATION.getValue(), automation);
		
		Map<Boolean, ImageIcon> specification = new HashMap<Boolean, ImageIcon>();
		specification.put(Boolean.FALSE, SPECIFICATION_HIDE);
		specification.put(Boolean.TRUE, SPECIFICATION_SHOW);
		result.put(EnumEqmPropertyTypeUsage.SPECIFICATION.getValue(), specification);
		
		Map<Boolean, ImageIcon> runtime = new HashMap<Boolean, ImageIcon>();
		runtime.put(Boolean.FALSE, RUNTIME_HIDE);
		runtime.put(Boolean.TRUE, RUNTIME_SHOW);
		result.put(EnumEqmPropertyTypeUsage.RUNTIME.getValue(), runtime);					
		
		Map<Boolean, ImageIcon> historian = new HashMap<Boolean, ImageIcon>();
		historian.put(Boolean.FALSE, HISTORIAN_HIDE);
		historian.put(Boolean.TRUE, HISTORIAN_SHOW);
		result.put(EnumEqmPropertyTypeUsage.HISTORIAN.getValue(), historian);
		
		return result;
	}	
	
	/* **************************************************************************************************************
	 * VARIABLES
	 ****************************************************************************************************************/
	private static Map<Long, Map<Boolean, ImageIcon>> getICONS() {
		return IconHolder.ICONS;
	}
	
	/* **************************************************************************************************************
	 * PUBLIC INTERFACE
	 ****************************************************************************************************************/
	
	/**
	 * Get the icon for the property type, specified by the usage type and whether it is shown on the card.
	 * 
	 * @param usageType the usage of the property
	 * @param showOnCard if the property is shown on the card
	 * @return the icon for the property type
	 */
	public static ImageIcon getIcon(Long usageType, Boolean showOnCard) {
		// A usage without an entry yields a null inner map and a NullPointerException. A null
		// showOnCard returns a null icon. The key must be a Long: an Integer of the same value is
		// not found.
		return	getICONS().get(usageType).get(showOnCard);
	}

	
	/* **************************************************************************************************************
	 * INNER CLASSES
	 ****************************************************************************************************************/
	/**
	 * Thread safe, lazily initialized holder for the icon map. 
	 */
	private static final class IconHolder {
		/**
		 * The JVM initializes IconHolder only on first access, under its class-init lock, so the
		 * map is built once and never concurrently. Only the map is lazy; the icons above are
		 * already loaded.
		 */
		private static final Map<Long, Map<Boolean, ImageIcon>> ICONS = initializeIconMap();
	}	
}
