package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

import java.util.List;

/**
 * Static accessors that read and write the named user-defined attributes of a Part. Each attribute
 * has a fixed Java type that the casts below assume. Choice-list attributes are stored as Long
 * values and exposed as an element, a meaning or a raw value. No accessor checks obj for null; a
 * null Part fails inside the try and surfaces as a RuntimeException.
 */
public class MESNamedUDAPart {

	// MD: BEGIN NON-TRANSLATABLE
	public static final String UDA_CATEGORY1 = "X_Category_1";
	/**
	 * These strings are the attribute names passed to getUDA and setUDA. They must match the names
	 * defined on Part exactly, including case. Renaming a constant's value would make every
	 * accessor for it address a different attribute.
	 */
	public static final String UDA_CATEGORY2 = "X_Category_2";
	public static final String UDA_CATEGORY3 = "X_Category_3";
	public static final String UDA_CONVFACTOR = "X_ConvFactor";
	public static final String UDA_CONVOFFSET = "X_ConvOffset";
	public static final String UDA_CONVSOURCEUOM = "X_ConvSourceUoM";
	public static final String UDA_CONVTARGETUOM = "X_ConvTargetUoM";
	public static final String UDA_UNITOFMEASURE = "X_UnitOfMeasure";
	public static final String UDA_ACCOUNTINGLEVEL = "X_accountingLevel";
	public static final String UDA_ACTIVESUBSTANCE = "X_activeSubstance";
	public static final String UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods";
	public static final String UDA_CHEMICALDESCRIPTION = "X_chemicalDescription";
	public static final String UDA_COMMENT = "X_comment";
	public static final String UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod";
	public static final String UDA_ERP01 = "X_erp01";
	public static final String UDA_ERP02 = "X_erp02";
	public static final String UDA_ERP03 = "X_erp03";
	public static final String UDA_ERP04 = "X_erp04";
	public static final String UDA_ERP05 = "X_erp05";
	public static final String UDA_ERP06 = "X_erp06";
	public static final String UDA_ERP07 = "X_erp07";
	public static final String UDA_ERP08 = "X_erp08";
	public static final String UDA_ERP09 = "X_erp09";
	public static final String UDA_ERP10 = "X_erp10";
	public static final String UDA_HAZARDCLASS1 = "X_hazardClass1";
	public static final String UDA_HAZARDCLASS2 = "X_hazardClass2";
	public static final String UDA_HAZARDCLASS3 = "X_hazardClass3";
	public static final String UDA_HAZARDCLASS4 = "X_hazardClass4";
	public static final String UDA_INTERNAL = "X_internal";
	public static final String UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute";
	public static final String UDA_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative";
	public static final String UDA_MATERIALTYPE = "X_materialType";
	public static final String UDA_NFPAFIRE = "X_nfpaFire";
	public static final String UDA_NFPAHEALTH = "X_nfpaHealth";
	public static final String UDA_NFPAREACTIVITY = "X_nfpaReactivity";
	public static final String UDA_NFPASPECIAL = "X_nfpaSpecial";
	public static final String UDA_PHARMACENTRALNUMBER = "X_pharmaCentralNumber";
	public static final String UDA_PLANNEDPOTENCY = "X_plannedPotency";
	public static final String UDA_SAMPLINGREQUIRED = "X_samplingRequired";
	public static final String UDA_SHORTDESCRIPTION = "X_shortDescription";
	public static final String UDA_TEMPRSHINTS = "X_tempRSHints";
	public static final String UDA_TEMPRSHINTSSET = "X_tempRSHintsSet";
	public static final String UDA_TYPE = "X_type";
	public static final String UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute";
	public static final String UDA_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative";
	public static final String UDA_WEIGHINGTYPE = "X_weighingType";
	// MD: END NON-TRANSLATABLE

	private MESNamedUDAPart() { }

	/**
	 * Get the attribute UDA_CATEGORY1
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getCategory1(Part obj) {
		try {
			// The cast only holds if the attribute stores a String. Any other stored type fails
			// here, and the failure is wrapped like any other.
			return (String) obj.getUDA(UDA_CATEGORY1); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			// Everything thrown by getUDA or by the cast is caught, including unchecked
			// exceptions, and rethrown as a new RuntimeException. Callers never see a checked
			// exception, but they must inspect getCause() to tell failures apart. This pattern
			// repeats in every accessor below.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_CATEGORY1
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setCategory1(Part obj, String val) {
		try {
			// setUDA takes the value first and the attribute name second. Swapping them compiles,
			// because both are objects, but addresses the wrong attribute.
			obj.setUDA(val, UDA_CATEGORY1); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_CATEGORY2
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getCategory2(Part obj) {
		try {
			return (String) obj.getUDA(UDA_CATEGORY2); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_CATEGORY2
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setCategory2(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_CATEGORY2); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_CATEGORY3
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getCategory3(Part obj) {
		try {
			return (String) obj.getUDA(UDA_CATEGORY3); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_CATEGORY3
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setCategory3(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_CATEGORY3); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_CONVFACTOR
	 * 
	 * @param obj
	 * @return (MeasuredValue) value of attribute 
	 */
	public static MeasuredValue getConvFactor(Part obj) {
		try {
			// The conversion factor is a MeasuredValue, so the cast fails if a plain number was
			// stored.
			return (MeasuredValue) obj.getUDA(UDA_CONVFACTOR); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_CONVFACTOR
	 * 
	 * @param obj
	 * @param val (MeasuredValue)
	 */
	public static void setConvFactor(Part obj, MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_CONVFACTOR); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_CONVOFFSET
	 * 
	 * @param obj
	 * @return (MeasuredValue) value of attribute 
	 */
	public static MeasuredValue getConvOffset(Part obj) {
		try {
			// Stored as a MeasuredValue like the factor. Reading the factor and the offset takes
			// two separate getUDA calls.
			return (MeasuredValue) obj.getUDA(UDA_CONVOFFSET); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_CONVOFFSET
	 * 
	 * @param obj
	 * @param val (MeasuredValue)
	 */
	public static void setConvOffset(Part obj, MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_CONVOFFSET); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_CONVSOURCEUOM
	 * 
	 * @param obj
	 * @return (UnitOfMeasure) value of attribute 
	 */
	public static UnitOfMeasure getConvSourceUoM(Part obj) {
		try {
			// Expects a UnitOfMeasure object, not a unit name, and the target unit below follows
			// the same rule.
			return (UnitOfMeasure) obj.getUDA(UDA_CONVSOURCEUOM); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_CONVSOURCEUOM
	 * 
	 * @param obj
	 * @param val (UnitOfMeasure)
	 */
	public static void setConvSourceUoM(Part obj, UnitOfMeasure val) {
		try {
			obj.setUDA(val, UDA_CONVSOURCEUOM); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_CONVTARGETUOM
	 * 
	 * @param obj
	 * @return (UnitOfMeasure) value of attribute 
	 */
	public static UnitOfMeasure getConvTargetUoM(Part obj) {
		try {
			return (UnitOfMeasure) obj.getUDA(UDA_CONVTARGETUOM); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_CONVTARGETUOM
	 * 
	 * @param obj
	 * @param val (UnitOfMeasure)
	 */
	public static void setConvTargetUoM(Part obj, UnitOfMeasure val) {
		try {
			obj.setUDA(val, UDA_CONVTARGETUOM); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_UNITOFMEASURE
	 * 
	 * @param obj
	 * @return (UnitOfMeasure) value of attribute 
	 */
	public static UnitOfMeasure getUnitOfMeasure(Part obj) {
		try {
			// Unit of measure stored as a UnitOfMeasure object, so a unit name String here would
			// fail the cast.
			return (UnitOfMeasure) obj.getUDA(UDA_UNITOFMEASURE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_UNITOFMEASURE
	 * 
	 * @param obj
	 * @param val (UnitOfMeasure)
	 */
	public static void setUnitOfMeasure(Part obj, UnitOfMeasure val) {
		try {
			obj.setUDA(val, UDA_UNITOFMEASURE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ACCOUNTINGLEVEL
	 * 
	 * @param obj
	 * @return (Long) value of attribute 
	 */
	public static Long getAccountingLevel(Part obj) {
		try {
			// Stored and returned as a Long. A null attribute returns null, so callers must not
			// unbox without checking.
			return (Long) obj.getUDA(UDA_ACCOUNTINGLEVEL); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ACCOUNTINGLEVEL
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setAccountingLevel(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_ACCOUNTINGLEVEL); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ACTIVESUBSTANCE
	 * 
	 * @param obj
	 * @return (Long) value of attribute 
	 */
	public static Long getActiveSubstance(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_ACTIVESUBSTANCE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ACTIVESUBSTANCE
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setActiveSubstance(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_ACTIVESUBSTANCE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ALLOWEDWEIGHINGMETHODS
	 * 
	 * @param obj
	 * @return (Long) value of attribute 
	 */
	public static Long getAllowedWeighingMethods(Part obj) {
		try {
			// Stored as a plain Long with no choice-list lookup, unlike the default weighing
			// method.
			return (Long) obj.getUDA(UDA_ALLOWEDWEIGHINGMETHODS); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ALLOWEDWEIGHINGMETHODS
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setAllowedWeighingMethods(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_ALLOWEDWEIGHINGMETHODS); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_CHEMICALDESCRIPTION
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getChemicalDescription(Part obj) {
		try {
			return (String) obj.getUDA(UDA_CHEMICALDESCRIPTION); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_CHEMICALDESCRIPTION
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setChemicalDescription(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_CHEMICALDESCRIPTION); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_COMMENT
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getComment(Part obj) {
		try {
			return (String) obj.getUDA(UDA_COMMENT); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_COMMENT
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setComment(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_COMMENT); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_DEFAULTWEIGHINGMETHOD
	 * @see choicelist 'WeighingMethod' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getDefaultWeighingMethod(Part obj) {
		try {
			// The stored form is the choice element's Long value, not the element itself. The cast
			// happens before the lookup, so a stored value of any other type fails with a
			// ClassCastException wrapped in RuntimeException. The list name "WeighingMethod" must
			// match the one used by the meaning setter, or get and set would disagree.
			return MESChoiceListHelper.getChoiceElement("WeighingMethod", (Long) obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_DEFAULTWEIGHINGMETHOD as meaning
	 * @see choicelist 'WeighingMethod' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getDefaultWeighingMethodAsMeaning(Part obj) {
		try {
			// Calls getDefaultWeighingMethod twice, so the attribute is read and looked up in the
			// choice list twice per call. The null check only guards the element returned by the
			// first call.
			return null == getDefaultWeighingMethod(obj) ? null : getDefaultWeighingMethod(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_DEFAULTWEIGHINGMETHOD as value
	 * @see choicelist 'WeighingMethod' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getDefaultWeighingMethodAsValue(Part obj) {
		try {
			// Returns the raw stored Long without a choice-list lookup, so it still works when the
			// number has no matching element.
			return (Long) obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_DEFAULTWEIGHINGMETHOD
	 * @see choicelist 'WeighingMethod' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist WeighingMethod.
	 */
	public static void setDefaultWeighingMethod(Part obj, IMESChoiceElement val) {
		try {
			// A null element is written as null and clears the attribute. Otherwise only
			// getValue() is stored, so the element's membership in WeighingMethod is not checked
			// here. An element from another list would be stored as its raw number.
			obj.setUDA(null == val ? null : val.getValue(), UDA_DEFAULTWEIGHINGMETHOD); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_DEFAULTWEIGHINGMETHOD
	 * @see choicelist 'WeighingMethod' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setDefaultWeighingMethodAsMeaning(Part obj, String val) {
		try {
			// The meaning is turned into its stored Long before setUDA runs. If the lookup or
			// getValue throws, setUDA is never called, so the attribute keeps its old value. A
			// null meaning skips the lookup and clears the attribute.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("WeighingMethod", val).getValue(), UDA_DEFAULTWEIGHINGMETHOD); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_DEFAULTWEIGHINGMETHOD
	 * @see choicelist 'WeighingMethod' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setDefaultWeighingMethodAsValue(Part obj, Long val) {
		try {
			// Writes the Long as given, with no check against the WeighingMethod list. A number
			// with no matching element is stored as is, and only the element getters would later
			// have to deal with it.
			obj.setUDA(val, UDA_DEFAULTWEIGHINGMETHOD); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP01
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp01(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP01); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP01
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp01(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP01); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP02
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp02(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP02); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP02
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp02(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP02); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP03
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp03(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP03); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP03
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp03(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP03); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP04
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp04(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP04); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP04
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp04(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP04); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP05
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp05(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP05); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP05
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp05(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP05); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP06
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp06(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP06); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP06
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp06(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP06); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP07
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp07(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP07); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP07
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp07(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP07); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP08
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp08(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP08); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP08
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp08(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP08); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP09
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp09(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP09); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP09
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp09(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP09); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_ERP10
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getErp10(Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP10); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_ERP10
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setErp10(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_ERP10); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS1
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getHazardClass1(Part obj) {
		try {
			// The stored Long is resolved against "ECBHazards". All four hazard-class attributes
			// share this list, so one element can be valid in any of them.
			return MESChoiceListHelper.getChoiceElement("ECBHazards", (Long) obj.getUDA(UDA_HAZARDCLASS1)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS1 as meaning
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getHazardClass1AsMeaning(Part obj) {
		try {
			// Two calls to getHazardClass1 mean two reads and two ECBHazards lookups. A null
			// element yields a null meaning instead of an exception.
			return null == getHazardClass1(obj) ? null : getHazardClass1(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS1 as value
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getHazardClass1AsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_HAZARDCLASS1); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_HAZARDCLASS1
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist ECBHazards.
	 */
	public static void setHazardClass1(Part obj, IMESChoiceElement val) {
		try {
			// A null element clears the attribute. Otherwise only its Long value is stored, and
			// the element is not checked against ECBHazards.
			obj.setUDA(null == val ? null : val.getValue(), UDA_HAZARDCLASS1); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_HAZARDCLASS1
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setHazardClass1AsMeaning(Part obj, String val) {
		try {
			// A null meaning clears the attribute. Any lookup failure is thrown before setUDA, so
			// the stored value is left unchanged.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("ECBHazards", val).getValue(), UDA_HAZARDCLASS1); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_HAZARDCLASS1
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setHazardClass1AsValue(Part obj, Long val) {
		try {
			// Stores the Long unchecked against ECBHazards.
			obj.setUDA(val, UDA_HAZARDCLASS1); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS2
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getHazardClass2(Part obj) {
		try {
			// Same list as HazardClass1. Only the attribute name differs, so copying this block
			// requires changing both the constant and the list name together.
			return MESChoiceListHelper.getChoiceElement("ECBHazards", (Long) obj.getUDA(UDA_HAZARDCLASS2)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS2 as meaning
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getHazardClass2AsMeaning(Part obj) {
		try {
			return null == getHazardClass2(obj) ? null : getHazardClass2(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS2 as value
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getHazardClass2AsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_HAZARDCLASS2); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_HAZARDCLASS2
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist ECBHazards.
	 */
	public static void setHazardClass2(Part obj, IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(), UDA_HAZARDCLASS2); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_HAZARDCLASS2
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setHazardClass2AsMeaning(Part obj, String val) {
		try {
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("ECBHazards", val).getValue(), UDA_HAZARDCLASS2); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_HAZARDCLASS2
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setHazardClass2AsValue(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_HAZARDCLASS2); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS3
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getHazardClass3(Part obj) {
		try {
			// Same ECBHazards lookup as the other hazard classes, applied to the third attribute.
			return MESChoiceListHelper.getChoiceElement("ECBHazards", (Long) obj.getUDA(UDA_HAZARDCLASS3)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS3 as meaning
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getHazardClass3AsMeaning(Part obj) {
		try {
			return null == getHazardClass3(obj) ? null : getHazardClass3(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS3 as value
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getHazardClass3AsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_HAZARDCLASS3); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_HAZARDCLASS3
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist ECBHazards.
	 */
	public static void setHazardClass3(Part obj, IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(), UDA_HAZARDCLASS3); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_HAZARDCLASS3
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setHazardClass3AsMeaning(Part obj, String val) {
		try {
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("ECBHazards", val).getValue(), UDA_HAZARDCLASS3); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_HAZARDCLASS3
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setHazardClass3AsValue(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_HAZARDCLASS3); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS4
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getHazardClass4(Part obj) {
		try {
			// Same ECBHazards lookup as the other hazard classes, applied to the fourth attribute.
			return MESChoiceListHelper.getChoiceElement("ECBHazards", (Long) obj.getUDA(UDA_HAZARDCLASS4)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS4 as meaning
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getHazardClass4AsMeaning(Part obj) {
		try {
			return null == getHazardClass4(obj) ? null : getHazardClass4(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_HAZARDCLASS4 as value
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getHazardClass4AsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_HAZARDCLASS4); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_HAZARDCLASS4
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist ECBHazards.
	 */
	public static void setHazardClass4(Part obj, IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(), UDA_HAZARDCLASS4); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_HAZARDCLASS4
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setHazardClass4AsMeaning(Part obj, String val) {
		try {
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("ECBHazards", val).getValue(), UDA_HAZARDCLASS4); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_HAZARDCLASS4
	 * @see choicelist 'ECBHazards' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setHazardClass4AsValue(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_HAZARDCLASS4); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_INTERNAL
	 * 
	 * @param obj
	 * @return (Long) value of attribute 
	 */
	public static Long getInternal(Part obj) {
		try {
			// Returned as a Long, so null is possible and unboxing it throws.
			return (Long) obj.getUDA(UDA_INTERNAL); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_INTERNAL
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setInternal(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_INTERNAL); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_LOWERTOLERANCEABSOLUTE
	 * 
	 * @param obj
	 * @return (MeasuredValue) value of attribute 
	 */
	public static MeasuredValue getLowerToleranceAbsolute(Part obj) {
		try {
			// Absolute tolerances are MeasuredValue objects, so the cast fails on a bare number.
			return (MeasuredValue) obj.getUDA(UDA_LOWERTOLERANCEABSOLUTE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_LOWERTOLERANCEABSOLUTE
	 * 
	 * @param obj
	 * @param val (MeasuredValue)
	 */
	public static void setLowerToleranceAbsolute(Part obj, MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_LOWERTOLERANCEABSOLUTE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_LOWERTOLERANCERELATIVE
	 * 
	 * @param obj
	 * @return (MeasuredValue) value of attribute 
	 */
	public static MeasuredValue getLowerToleranceRelative(Part obj) {
		try {
			// Relative tolerances are also MeasuredValue objects, read separately from the
			// absolute ones.
			return (MeasuredValue) obj.getUDA(UDA_LOWERTOLERANCERELATIVE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_LOWERTOLERANCERELATIVE
	 * 
	 * @param obj
	 * @param val (MeasuredValue)
	 */
	public static void setLowerToleranceRelative(Part obj, MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_LOWERTOLERANCERELATIVE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_MATERIALTYPE
	 * @see choicelist 'MaterialType' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getMaterialType(Part obj) {
		try {
			// Resolves the stored Long against "MaterialType". That name must match the one used
			// in setMaterialTypeAsMeaning.
			return MESChoiceListHelper.getChoiceElement("MaterialType", (Long) obj.getUDA(UDA_MATERIALTYPE)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_MATERIALTYPE as meaning
	 * @see choicelist 'MaterialType' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getMaterialTypeAsMeaning(Part obj) {
		try {
			// Two calls to getMaterialType mean two reads and two lookups. A null element gives a
			// null meaning.
			return null == getMaterialType(obj) ? null : getMaterialType(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_MATERIALTYPE as value
	 * @see choicelist 'MaterialType' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getMaterialTypeAsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_MATERIALTYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_MATERIALTYPE
	 * @see choicelist 'MaterialType' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist MaterialType.
	 */
	public static void setMaterialType(Part obj, IMESChoiceElement val) {
		try {
			// A null element clears the attribute. Otherwise only its value is stored, without a
			// list check.
			obj.setUDA(null == val ? null : val.getValue(), UDA_MATERIALTYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_MATERIALTYPE
	 * @see choicelist 'MaterialType' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setMaterialTypeAsMeaning(Part obj, String val) {
		try {
			// A null meaning clears the attribute. The lookup runs before setUDA, so a failing
			// lookup writes nothing.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("MaterialType", val).getValue(), UDA_MATERIALTYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_MATERIALTYPE
	 * @see choicelist 'MaterialType' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setMaterialTypeAsValue(Part obj, Long val) {
		try {
			// Stores the raw Long with no MaterialType check.
			obj.setUDA(val, UDA_MATERIALTYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAFIRE
	 * @see choicelist 'NFPAFire' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getNfpaFire(Part obj) {
		try {
			// Each NFPA attribute uses its own list: NFPAFire, NFPAHealth, NFPAReactivity and
			// NFPASpecial. A value valid in one list is not necessarily valid in another.
			return MESChoiceListHelper.getChoiceElement("NFPAFire", (Long) obj.getUDA(UDA_NFPAFIRE)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAFIRE as meaning
	 * @see choicelist 'NFPAFire' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getNfpaFireAsMeaning(Part obj) {
		try {
			// Two calls to getNfpaFire mean two reads and two lookups. A null element gives null.
			return null == getNfpaFire(obj) ? null : getNfpaFire(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAFIRE as value
	 * @see choicelist 'NFPAFire' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getNfpaFireAsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_NFPAFIRE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_NFPAFIRE
	 * @see choicelist 'NFPAFire' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist NFPAFire.
	 */
	public static void setNfpaFire(Part obj, IMESChoiceElement val) {
		try {
			// A null element clears the attribute. The element is not checked against NFPAFire.
			obj.setUDA(null == val ? null : val.getValue(), UDA_NFPAFIRE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_NFPAFIRE
	 * @see choicelist 'NFPAFire' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setNfpaFireAsMeaning(Part obj, String val) {
		try {
			// A null meaning clears the attribute. A failing lookup leaves the attribute
			// untouched.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("NFPAFire", val).getValue(), UDA_NFPAFIRE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_NFPAFIRE
	 * @see choicelist 'NFPAFire' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setNfpaFireAsValue(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_NFPAFIRE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAHEALTH
	 * @see choicelist 'NFPAHealth' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getNfpaHealth(Part obj) {
		try {
			// Resolved against "NFPAHealth", not the fire list.
			return MESChoiceListHelper.getChoiceElement("NFPAHealth", (Long) obj.getUDA(UDA_NFPAHEALTH)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAHEALTH as meaning
	 * @see choicelist 'NFPAHealth' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getNfpaHealthAsMeaning(Part obj) {
		try {
			return null == getNfpaHealth(obj) ? null : getNfpaHealth(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAHEALTH as value
	 * @see choicelist 'NFPAHealth' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getNfpaHealthAsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_NFPAHEALTH); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_NFPAHEALTH
	 * @see choicelist 'NFPAHealth' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist NFPAHealth.
	 */
	public static void setNfpaHealth(Part obj, IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(), UDA_NFPAHEALTH); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_NFPAHEALTH
	 * @see choicelist 'NFPAHealth' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setNfpaHealthAsMeaning(Part obj, String val) {
		try {
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("NFPAHealth", val).getValue(), UDA_NFPAHEALTH); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_NFPAHEALTH
	 * @see choicelist 'NFPAHealth' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setNfpaHealthAsValue(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_NFPAHEALTH); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAREACTIVITY
	 * @see choicelist 'NFPAReactivity' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getNfpaReactivity(Part obj) {
		try {
			// Resolved against "NFPAReactivity".
			return MESChoiceListHelper.getChoiceElement("NFPAReactivity", (Long) obj.getUDA(UDA_NFPAREACTIVITY)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAREACTIVITY as meaning
	 * @see choicelist 'NFPAReactivity' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getNfpaReactivityAsMeaning(Part obj) {
		try {
			return null == getNfpaReactivity(obj) ? null : getNfpaReactivity(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPAREACTIVITY as value
	 * @see choicelist 'NFPAReactivity' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getNfpaReactivityAsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_NFPAREACTIVITY); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_NFPAREACTIVITY
	 * @see choicelist 'NFPAReactivity' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist NFPAReactivity.
	 */
	public static void setNfpaReactivity(Part obj, IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(), UDA_NFPAREACTIVITY); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_NFPAREACTIVITY
	 * @see choicelist 'NFPAReactivity' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setNfpaReactivityAsMeaning(Part obj, String val) {
		try {
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("NFPAReactivity", val).getValue(), UDA_NFPAREACTIVITY); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_NFPAREACTIVITY
	 * @see choicelist 'NFPAReactivity' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setNfpaReactivityAsValue(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_NFPAREACTIVITY); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPASPECIAL
	 * @see choicelist 'NFPASpecial' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getNfpaSpecial(Part obj) {
		try {
			// Resolved against "NFPASpecial".
			return MESChoiceListHelper.getChoiceElement("NFPASpecial", (Long) obj.getUDA(UDA_NFPASPECIAL)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPASPECIAL as meaning
	 * @see choicelist 'NFPASpecial' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getNfpaSpecialAsMeaning(Part obj) {
		try {
			return null == getNfpaSpecial(obj) ? null : getNfpaSpecial(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_NFPASPECIAL as value
	 * @see choicelist 'NFPASpecial' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getNfpaSpecialAsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_NFPASPECIAL); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_NFPASPECIAL
	 * @see choicelist 'NFPASpecial' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist NFPASpecial.
	 */
	public static void setNfpaSpecial(Part obj, IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(), UDA_NFPASPECIAL); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_NFPASPECIAL
	 * @see choicelist 'NFPASpecial' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setNfpaSpecialAsMeaning(Part obj, String val) {
		try {
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("NFPASpecial", val).getValue(), UDA_NFPASPECIAL); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_NFPASPECIAL
	 * @see choicelist 'NFPASpecial' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setNfpaSpecialAsValue(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_NFPASPECIAL); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_PHARMACENTRALNUMBER
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getPharmaCentralNumber(Part obj) {
		try {
			return (String) obj.getUDA(UDA_PHARMACENTRALNUMBER); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_PHARMACENTRALNUMBER
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setPharmaCentralNumber(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_PHARMACENTRALNUMBER); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_PLANNEDPOTENCY
	 * 
	 * @param obj
	 * @return (MeasuredValue) value of attribute 
	 */
	public static MeasuredValue getPlannedPotency(Part obj) {
		try {
			// Stored as a MeasuredValue, so the cast fails on a plain number.
			return (MeasuredValue) obj.getUDA(UDA_PLANNEDPOTENCY); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_PLANNEDPOTENCY
	 * 
	 * @param obj
	 * @param val (MeasuredValue)
	 */
	public static void setPlannedPotency(Part obj, MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_PLANNEDPOTENCY); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_SAMPLINGREQUIRED
	 * 
	 * @param obj
	 * @return (Long) value of attribute 
	 */
	public static Long getSamplingRequired(Part obj) {
		try {
			// A Long, not a Boolean. A null stored value comes back as null.
			return (Long) obj.getUDA(UDA_SAMPLINGREQUIRED); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_SAMPLINGREQUIRED
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setSamplingRequired(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_SAMPLINGREQUIRED); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_SHORTDESCRIPTION
	 * 
	 * @param obj
	 * @return (String) value of attribute 
	 */
	public static String getShortDescription(Part obj) {
		try {
			return (String) obj.getUDA(UDA_SHORTDESCRIPTION); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_SHORTDESCRIPTION
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setShortDescription(Part obj, String val) {
		try {
			obj.setUDA(val, UDA_SHORTDESCRIPTION); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_TEMPRSHINTS
	 * 
	 * @param obj
	 * @return (List) value of attribute 
	 */
	public static List getTempRSHints(Part obj) {
		try {
			// The list comes back as a raw type. Element types are not checked here, so a wrong
			// element type only fails where the caller casts an element.
			return (List) obj.getUDA(UDA_TEMPRSHINTS); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_TEMPRSHINTS
	 * 
	 * @param obj
	 * @param val (List)
	 */
	public static void setTempRSHints(Part obj, List val) {
		try {
			// The list is passed to setUDA as given. Whether the attribute keeps this instance or
			// a copy depends on Part, so later changes to the caller's list may or may not show
			// up.
			obj.setUDA(val, UDA_TEMPRSHINTS); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_TEMPRSHINTSSET
	 * 
	 * @param obj
	 * @return (Long) value of attribute 
	 */
	public static Long getTempRSHintsSet(Part obj) {
		try {
			// Stored as a Long, not a Boolean, so callers compare numbers rather than test a flag.
			return (Long) obj.getUDA(UDA_TEMPRSHINTSSET); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_TEMPRSHINTSSET
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setTempRSHintsSet(Part obj, Long val) {
		try {
			obj.setUDA(val, UDA_TEMPRSHINTSSET); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_TYPE
	 * 
	 * @param obj
	 * @return (Long) value of attribute 
	 */
	public static Long getType(Part obj) {
		try {
			// Plain Long with no choice-list mapping, unlike the material type attribute.
			return (Long) obj.getUDA(UDA_TYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_TYPE
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setType(Part obj, Long val) {
		try {
			// Writes the Long as given. Null clears the attribute, as with the other setters.
			obj.setUDA(val, UDA_TYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_UPPERTOLERANCEABSOLUTE
	 * 
	 * @param obj
	 * @return (MeasuredValue) value of attribute 
	 */
	public static MeasuredValue getUpperToleranceAbsolute(Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_UPPERTOLERANCEABSOLUTE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_UPPERTOLERANCEABSOLUTE
	 * 
	 * @param obj
	 * @param val (MeasuredValue)
	 */
	public static void setUpperToleranceAbsolute(Part obj, MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_UPPERTOLERANCEABSOLUTE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_UPPERTOLERANCERELATIVE
	 * 
	 * @param obj
	 * @return (MeasuredValue) value of attribute 
	 */
	public static MeasuredValue getUpperToleranceRelative(Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_UPPERTOLERANCERELATIVE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_UPPERTOLERANCERELATIVE
	 * 
	 * @param obj
	 * @param val (MeasuredValue)
	 */
	public static void setUpperToleranceRelative(Part obj, MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_UPPERTOLERANCERELATIVE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_WEIGHINGTYPE
	 * @see choicelist 'WeighingType' for possible values
	 * 
	 * @param obj
	 * @return (IMESChoiceElement) value of attribute 
	 */
	public static IMESChoiceElement getWeighingType(Part obj) {
		try {
			// Resolves the stored Long against "WeighingType", which is a different list from the
			// "WeighingMethod" list used by the default-weighing-method attribute.
			return MESChoiceListHelper.getChoiceElement("WeighingType", (Long) obj.getUDA(UDA_WEIGHINGTYPE)); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_WEIGHINGTYPE as meaning
	 * @see choicelist 'WeighingType' for possible values
	 * 
	 * @param obj
	 * @return (String) choice list meaning as attribute value
	 */
	public static String getWeighingTypeAsMeaning(Part obj) {
		try {
			// Two calls to getWeighingType mean two reads and two lookups. A null element gives
			// null.
			return null == getWeighingType(obj) ? null : getWeighingType(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Get the attribute UDA_WEIGHINGTYPE as value
	 * @see choicelist 'WeighingType' for possible values
	 * 
	 * @param obj
	 * @return (Long) choice list value as attribute value
	 */
	public static Long getWeighingTypeAsValue(Part obj) {
		try {
			return (Long) obj.getUDA(UDA_WEIGHINGTYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_WEIGHINGTYPE
	 * @see choicelist 'WeighingType' for possible values
	 * 
	 * @param obj
	 * @param val IMESChoiceElement. Must be from choicelist WeighingType.
	 */
	public static void setWeighingType(Part obj, IMESChoiceElement val) {
		try {
			// A null element clears the attribute. The element is not checked against
			// WeighingType.
			obj.setUDA(null == val ? null : val.getValue(), UDA_WEIGHINGTYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Set the attribute UDA_WEIGHINGTYPE
	 * @see choicelist 'WeighingType' for possible values
	 * 
	 * @param obj
	 * @param val (String)
	 */
	public static void setWeighingTypeAsMeaning(Part obj, String val) {
		try {
			// A null meaning clears the attribute. The lookup runs before setUDA, so a failure
			// writes nothing.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("WeighingType", val).getValue(), UDA_WEIGHINGTYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the attribute UDA_WEIGHINGTYPE
	 * @see choicelist 'WeighingType' for possible values
	 * 
	 * @param obj
	 * @param val (Long)
	 */
	public static void setWeighingTypeAsValue(Part obj, Long val) {
		try {
			// Stores the raw Long with no WeighingType check.
			obj.setUDA(val, UDA_WEIGHINGTYPE); // MD: NON-TRANSLATABLE
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
