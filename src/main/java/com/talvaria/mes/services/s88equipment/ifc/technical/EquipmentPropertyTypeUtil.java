/*
 * Decides whether an equipment property has a tag path, and whether its display string should
 * carry a tag-path marker, then appends that localized marker. doTagPathsExist reads the usage
 * from the property's type. For automation usage it scans the tag-path map of a property that has
 * a parent equipment; for historian usage it checks the single tag path.
 * needToAppendTagPathMarkerToDisplayString gates on the same two usages plus a parent equipment,
 * and appendTagPathMarker writes the defined or undefined label.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class EquipmentPropertyTypeUtil {

	public static final String DELIMITER_DESCRIPTION_TAGPATHEXISTS = "DESCRIPTION_#TAGPATHEXISTS#=";
	/**
	 * Both labels are looked up once, when the class is initialized, and keep that text from then
	 * on.
	 */
	public static final String MSG_TAG_PATH_DEFINED = I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CardLayout_TagPathDefined_DisplayString_Label");
	public static final String MSG_TAG_PATH_UNDEFINED = I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CardLayout_TagPathUndefined_DisplayString_Label");
	
	private EquipmentPropertyTypeUtil() {
		
	}

	/**
	 * Returns false for any usage other than automation or historian. For automation it also
	 * returns false unless peqp is an IMESEquipmentProperty with a parent equipment. The historian
	 * branch casts to IMESEquipmentProperty without a check, so a non-property argument throws
	 * ClassCastException there.
	 */
	public static boolean doTagPathsExist(IEquipmentPropertyCommons peqp) {
		boolean tagPathExists = false;
	    
	    IMESEquipmentPropertyType equipmentPropertyType = peqp.getEquipmentPropertyType();
	    final boolean isAutomation = EnumEqmPropertyTypeUsage.AUTOMATION.equals(equipmentPropertyType.getUsage());
	    final boolean isHistorian = EnumEqmPropertyTypeUsage.HISTORIAN.equals(equipmentPropertyType.getUsage());
	    
		if(isAutomation) {
	    	if(peqp instanceof IMESEquipmentProperty && ((IMESEquipmentProperty)peqp).getParentEquipment() != null) {
		    	// Stops at the first non-blank value, and whitespace-only values count as blank:
		    	// for a map {a:"", b:" ", c:"x"} the result is true at c.
		    	for (Object stringStringEntry : ((IMESEquipmentProperty) peqp).getTagPaths().entrySet()) {
		    		if (!StringUtils.isBlank((String) ((Map.Entry) stringStringEntry).getValue())) {
		    			tagPathExists = true;
		    			break;
		    		}
		    	}
	    	}	
	    } else if (isHistorian) {
	    	String tagPath = ((IMESEquipmentProperty)peqp).getTagPath();
	    	if (StringUtils.isBlank(tagPath) == false) {
	    		tagPathExists = true;
	    	}
	    }
	    
		return tagPathExists;
	}

	/**
	 * The usage is passed in rather than read from the property's type. The method does not check
	 * whether a path is set, only that a marker is meaningful; pair it with doTagPathsExist to
	 * choose which label to append.
	 */
	public static boolean needToAppendTagPathMarkerToDisplayString(IEquipmentPropertyCommons equipmentProperty, IMESChoiceElement usage) {
		final boolean isAutomation = EnumEqmPropertyTypeUsage.AUTOMATION.equals(usage);
	    final boolean isHistorian = EnumEqmPropertyTypeUsage.HISTORIAN.equals(usage);
	    if(isAutomation == false && isHistorian == false) {
	    	return false;
	    }
		if ((equipmentProperty instanceof IMESEquipmentProperty) == false || ((IMESEquipmentProperty)equipmentProperty).getParentEquipment() == null) {
			return false;
		}
	    return true;
	}

	/**
	 * A space separator is added only when the builder already holds text, so an empty builder
	 * receives just the label.
	 */
	static void appendTagPathMarker(final StringBuilder displayString, boolean tagPathExists) {
		if(displayString.length() > 0) {
			displayString.append( " " );
		}
		if(tagPathExists) {
			displayString.append( MSG_TAG_PATH_DEFINED );
		} else {
			displayString.append( MSG_TAG_PATH_UNDEFINED );
		}
	}

}
