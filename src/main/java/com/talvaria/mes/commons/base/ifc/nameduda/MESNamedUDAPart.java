/*
 * Reads and writes named user-defined attributes (UDAs) on a Part through typed static methods, so
 * callers never handle the raw Object that Part.getUDA returns or the checked DatasweepException.
 * Each attribute has a UDA_ constant, which is the name passed to Part.getUDA and Part.setUDA, and
 * a paired SQL_ constant. Plain attributes are cast straight to Long, String, MeasuredValue,
 * UnitOfMeasure, AccessPrivilege or List. Choice-list attributes store a Long and offer three
 * views, backed by MESChoiceListHelper: the choice element, its meaning string, and the raw Long.
 * Setters turn each view back into that Long. No state is kept here; every read and write goes
 * directly to the Part passed in.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.List;

/**
 * Named UDA class for UDA Type:Part
 */
public class MESNamedUDAPart {
	
	/**
	 * protected constructor
	 */
	protected MESNamedUDAPart() {
		// Nothing needs setting up, because the class has no instance fields and every accessor is
		// static. Being protected, the constructor can only be called from this package or from a
		// subclass, so callers use the static methods instead of creating instances.
		super();
	}

	/**
	 * Each attribute is declared as a pair. The UDA_ name is the key every accessor below passes
	 * to getUDA and setUDA. Renaming the string changes which attribute on the Part is read or
	 * written, so it must match the attribute's definition exactly, including upper and lower
	 * case.
	 */
	public static final String UDA_WHAPPLYFORPICKING = "whApplyForPicking";
	
	/**
	 * SQL-side name paired with whApplyForPicking. The accessors in this class use only the UDA_
	 * name. The suffix after the underscore differs from pair to pair across this list, so each
	 * SQL_ value must be copied exactly rather than built from the UDA_ name.
	 */
	public static final String SQL_UDA_WHAPPLYFORPICKING = "whApplyForPicking_I";
	
	/**
	 * Stored and returned as a plain String, with no choice-list lookup, so any text the caller
	 * passes is written unchanged.
	 */
	public static final String UDA_WHDEFAULTBATCHSTATUS = "whDefaultBatchStatus";
	
	public static final String SQL_UDA_WHDEFAULTBATCHSTATUS = "whDefaultBatchStatus_S";
	
	/**
	 * A choice-list attribute backed by the "WH_SamplingType" list. The Part holds only the Long
	 * value, and the element and its meaning are looked up on demand each time they are read.
	 */
	public static final String UDA_WHSAMPLINGTYPE = "whSamplingType";
	
	public static final String SQL_UDA_WHSAMPLINGTYPE = "whSamplingType_I";
	
	/**
	 * Read and written as a raw Long, with no choice-list translation. Whatever number a caller
	 * stores is what later reads return.
	 */
	public static final String UDA_ACCOUNTINGLEVEL = "X_accountingLevel";
	
	public static final String SQL_UDA_ACCOUNTINGLEVEL = "X_accountingLevel_I";
	
	/**
	 * The only attribute here typed as AccessPrivilege. Its getter casts the stored object to that
	 * class, so it can never yield a Long or String.
	 */
	public static final String UDA_ACCPRIVCONFIDENTIALOBJECT = "X_accPrivConfidentialObject";
	
	public static final String SQL_UDA_ACCPRIVCONFIDENTIALOBJECT = "X_accPrivConfidentialObject_98";
	
	/**
	 * Also a raw Long. Unlike the choice-list attributes, it has no AsMeaning or AsValue variants,
	 * because its getter already returns the stored number.
	 */
	public static final String UDA_ACTIVESUBSTANCE = "X_activeSubstance";
	
	public static final String SQL_UDA_ACTIVESUBSTANCE = "X_activeSubstance_I";
	
	/**
	 * A raw Long. It is separate from X_defaultWeighingMethod below, which is a choice-list
	 * attribute tied to the "WeighingMethod" list; this one has no list lookup at all.
	 */
	public static final String UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods";
	
	public static final String SQL_UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods_I";
	
	/**
	 * The three category attributes are independent String slots. Setting one never touches the
	 * other two, and each getter returns null when its own slot holds null.
	 */
	public static final String UDA_CATEGORY1 = "X_Category_1";
	
	public static final String SQL_UDA_CATEGORY1 = "X_Category_1_S";
	
	public static final String UDA_CATEGORY2 = "X_Category_2";
	
	public static final String SQL_UDA_CATEGORY2 = "X_Category_2_S";
	
	public static final String UDA_CATEGORY3 = "X_Category_3";
	
	public static final String SQL_UDA_CATEGORY3 = "X_Category_3_S";
	
	/**
	 * Free-text String attribute. No length or format rule is enforced in this class, so any limit
	 * must come from the attribute's definition behind Part.setUDA.
	 */
	public static final String UDA_CHEMICALDESCRIPTION = "X_chemicalDescription";
	
	public static final String SQL_UDA_CHEMICALDESCRIPTION = "X_chemicalDescription_S";
	
	/**
	 * Also a plain String, even though the name sounds like metadata; it is stored on the Part
	 * like any other UDA here.
	 */
	public static final String UDA_COMMENT = "X_comment";
	
	public static final String SQL_UDA_COMMENT = "X_comment_S";
	
	/**
	 * A choice-list attribute resolved against the "SublotStatus" list, not a list named after the
	 * attribute. Code that adds values must add them to "SublotStatus" for the meaning-based
	 * accessors to find them.
	 */
	public static final String UDA_DEFAULTSUBLOTQUALITYSTATUS = "X_defaultSublotQualityStatus";
	
	public static final String SQL_UDA_DEFAULTSUBLOTQUALITYSTATUS = "X_defaultSublotQualityStatus_I";
	
	/**
	 * Factor and offset are MeasuredValue attributes, and the two units below are UnitOfMeasure
	 * attributes. The accessors store and return these four separately and never compute anything
	 * from them, so any conversion arithmetic happens in the calling code.
	 */
	public static final String UDA_CONVFACTOR = "X_ConvFactor";
	
	public static final String SQL_UDA_CONVFACTOR = "X_ConvFactor_V";
	
	public static final String UDA_CONVOFFSET = "X_ConvOffset";
	
	public static final String SQL_UDA_CONVOFFSET = "X_ConvOffset_V";
	
	/**
	 * Source and target units are held as UnitOfMeasure objects rather than names, so the getter
	 * casts the stored object to UnitOfMeasure, and a stored String would fail that cast.
	 */
	public static final String UDA_CONVSOURCEUOM = "X_ConvSourceUoM";
	
	public static final String SQL_UDA_CONVSOURCEUOM = "X_ConvSourceUoM_91";
	
	public static final String UDA_CONVTARGETUOM = "X_ConvTargetUoM";
	
	public static final String SQL_UDA_CONVTARGETUOM = "X_ConvTargetUoM_91";
	
	/**
	 * A choice-list attribute on the "WeighingMethod" list. The element getter, the AsMeaning
	 * getter and the AsMeaning setter all name that list, so renaming the list means changing all
	 * three strings.
	 */
	public static final String UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod";
	
	public static final String SQL_UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod_I";
	
	/**
	 * Ten String slots, erp01 to erp10, with identical handling. Each reads and writes only its
	 * own UDA name, so adding an eleventh needs a new constant pair and a new accessor pair.
	 */
	public static final String UDA_ERP01 = "X_erp01";
	
	public static final String SQL_UDA_ERP01 = "X_erp01_S";
	
	public static final String UDA_ERP02 = "X_erp02";
	
	public static final String SQL_UDA_ERP02 = "X_erp02_S";
	
	public static final String UDA_ERP03 = "X_erp03";
	
	public static final String SQL_UDA_ERP03 = "X_erp03_S";
	
	public static final String UDA_ERP04 = "X_erp04";
	
	public static final String SQL_UDA_ERP04 = "X_erp04_S";
	
	public static final String UDA_ERP05 = "X_erp05";
	
	public static final String SQL_UDA_ERP05 = "X_erp05_S";
	
	public static final String UDA_ERP06 = "X_erp06";
	
	public static final String SQL_UDA_ERP06 = "X_erp06_S";
	
	public static final String UDA_ERP07 = "X_erp07";
	
	public static final String SQL_UDA_ERP07 = "X_erp07_S";
	
	public static final String UDA_ERP08 = "X_erp08";
	
	public static final String SQL_UDA_ERP08 = "X_erp08_S";
	
	public static final String UDA_ERP09 = "X_erp09";
	
	public static final String SQL_UDA_ERP09 = "X_erp09_S";
	
	public static final String UDA_ERP10 = "X_erp10";
	
	public static final String SQL_UDA_ERP10 = "X_erp10_S";
	
	/**
	 * Stored as one String. This class neither splits nor joins it into separate image names; any
	 * such format is left to the callers.
	 */
	public static final String UDA_GHSIMAGENAMES = "X_GHSImageNames";
	
	public static final String SQL_UDA_GHSIMAGENAMES = "X_GHSImageNames_S";
	
	/**
	 * A choice-list attribute on the "GHSSignalWordType" list, with the same element, meaning and
	 * value views as the other list-backed attributes.
	 */
	public static final String UDA_GHSSIGNALWORDTYPE = "X_GHSSignalWordType";
	
	public static final String SQL_UDA_GHSSIGNALWORDTYPE = "X_GHSSignalWordType_I";
	
	/**
	 * Four hazard-class attributes share one choice list, "ECBHazards". They can therefore hold
	 * the same element at the same time, and nothing here stops two of them from repeating a
	 * value.
	 */
	public static final String UDA_HAZARDCLASS1 = "X_hazardClass1";
	
	public static final String SQL_UDA_HAZARDCLASS1 = "X_hazardClass1_I";
	
	public static final String UDA_HAZARDCLASS2 = "X_hazardClass2";
	
	public static final String SQL_UDA_HAZARDCLASS2 = "X_hazardClass2_I";
	
	public static final String UDA_HAZARDCLASS3 = "X_hazardClass3";
	
	public static final String SQL_UDA_HAZARDCLASS3 = "X_hazardClass3_I";
	
	public static final String UDA_HAZARDCLASS4 = "X_hazardClass4";
	
	public static final String SQL_UDA_HAZARDCLASS4 = "X_hazardClass4_I";
	
	/**
	 * A raw Long with no choice-list lookup, read and written unchanged.
	 */
	public static final String UDA_INTERNAL = "X_internal";
	
	public static final String SQL_UDA_INTERNAL = "X_internal_I";
	
	/**
	 * The lower and upper tolerances, both absolute and relative, are four separate MeasuredValue
	 * attributes. The accessors do not check that lower is below upper, or that relative and
	 * absolute values agree.
	 */
	public static final String UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute";
	
	public static final String SQL_UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute_V";
	
	public static final String UDA_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative";
	
	public static final String SQL_UDA_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative_V";
	
	/**
	 * A choice-list attribute on the "MaterialType" list.
	 */
	public static final String UDA_MATERIALTYPE = "X_materialType";
	
	public static final String SQL_UDA_MATERIALTYPE = "X_materialType_I";
	
	/**
	 * The four NFPA attributes each use their own list: "NFPAFire", "NFPAHealth", "NFPAReactivity"
	 * and "NFPASpecial". This differs from the hazard classes, which all share one list.
	 */
	public static final String UDA_NFPAFIRE = "X_nfpaFire";
	
	public static final String SQL_UDA_NFPAFIRE = "X_nfpaFire_I";
	
	public static final String UDA_NFPAHEALTH = "X_nfpaHealth";
	
	public static final String SQL_UDA_NFPAHEALTH = "X_nfpaHealth_I";
	
	public static final String UDA_NFPAREACTIVITY = "X_nfpaReactivity";
	
	public static final String SQL_UDA_NFPAREACTIVITY = "X_nfpaReactivity_I";
	
	public static final String UDA_NFPASPECIAL = "X_nfpaSpecial";
	
	public static final String SQL_UDA_NFPASPECIAL = "X_nfpaSpecial_I";
	
	/**
	 * The five content attributes are raw Longs, while the packaging-level attributes 0 to 5 below
	 * are choice elements. Content levels run 1 to 5, but packaging levels start at 0.
	 */
	public static final String UDA_PACKAGINGLEVELCONTENT1 = "X_packagingLevelContent1";
	
	public static final String SQL_UDA_PACKAGINGLEVELCONTENT1 = "X_packagingLevelContent1_I";
	
	public static final String UDA_PACKAGINGLEVELCONTENT2 = "X_packagingLevelContent2";
	
	public static final String SQL_UDA_PACKAGINGLEVELCONTENT2 = "X_packagingLevelContent2_I";
	
	public static final String UDA_PACKAGINGLEVELCONTENT3 = "X_packagingLevelContent3";
	
	public static final String SQL_UDA_PACKAGINGLEVELCONTENT3 = "X_packagingLevelContent3_I";
	
	public static final String UDA_PACKAGINGLEVELCONTENT4 = "X_packagingLevelContent4";
	
	public static final String SQL_UDA_PACKAGINGLEVELCONTENT4 = "X_packagingLevelContent4_I";
	
	public static final String UDA_PACKAGINGLEVELCONTENT5 = "X_packagingLevelContent5";
	
	public static final String SQL_UDA_PACKAGINGLEVELCONTENT5 = "X_packagingLevelContent5_I";
	
	/**
	 * Packaging levels 0 to 5 all resolve against the single "PackagingLevel" list, so each of the
	 * six slots can hold any element from that list.
	 */
	public static final String UDA_PACKAGINGLEVEL0 = "X_packagingLevel0";
	
	public static final String SQL_UDA_PACKAGINGLEVEL0 = "X_packagingLevel0_I";
	
	public static final String UDA_PACKAGINGLEVEL1 = "X_packagingLevel1";
	
	public static final String SQL_UDA_PACKAGINGLEVEL1 = "X_packagingLevel1_I";
	
	public static final String UDA_PACKAGINGLEVEL2 = "X_packagingLevel2";
	
	public static final String SQL_UDA_PACKAGINGLEVEL2 = "X_packagingLevel2_I";
	
	public static final String UDA_PACKAGINGLEVEL3 = "X_packagingLevel3";
	
	public static final String SQL_UDA_PACKAGINGLEVEL3 = "X_packagingLevel3_I";
	
	public static final String UDA_PACKAGINGLEVEL4 = "X_packagingLevel4";
	
	public static final String SQL_UDA_PACKAGINGLEVEL4 = "X_packagingLevel4_I";
	
	public static final String UDA_PACKAGINGLEVEL5 = "X_packagingLevel5";
	
	public static final String SQL_UDA_PACKAGINGLEVEL5 = "X_packagingLevel5_I";
	
	/**
	 * Kept as a String rather than a number, so any leading zeros in what the caller stores are
	 * kept exactly.
	 */
	public static final String UDA_PHARMACENTRALNUMBER = "X_pharmaCentralNumber";
	
	public static final String SQL_UDA_PHARMACENTRALNUMBER = "X_pharmaCentralNumber_S";
	
	/**
	 * A MeasuredValue attribute, read and written as the whole object rather than as a bare
	 * number.
	 */
	public static final String UDA_PLANNEDPOTENCY = "X_plannedPotency";
	
	public static final String SQL_UDA_PLANNEDPOTENCY = "X_plannedPotency_V";
	
	/**
	 * A raw Long. The accessors do not limit it to particular values.
	 */
	public static final String UDA_SAMPLINGREQUIRED = "X_samplingRequired";
	
	public static final String SQL_UDA_SAMPLINGREQUIRED = "X_samplingRequired_I";
	
	public static final String UDA_SHORTDESCRIPTION = "X_shortDescription";
	
	public static final String SQL_UDA_SHORTDESCRIPTION = "X_shortDescription_S";
	
	/**
	 * One of two attributes typed as a raw java.util.List. The getter casts to the raw type, so
	 * the element type is not checked when the list is read.
	 */
	public static final String UDA_TEMPGHSSTATEMENTS = "X_tempGHSStatements";
	
	public static final String SQL_UDA_TEMPGHSSTATEMENTS = "X_tempGHSStatements_64";
	
	/**
	 * A Long stored next to X_tempGHSStatements. The two are read and written independently, and
	 * nothing here keeps them in step.
	 */
	public static final String UDA_TEMPGHSSTATEMENTSSET = "X_tempGHSStatementsSet";
	
	public static final String SQL_UDA_TEMPGHSSTATEMENTSSET = "X_tempGHSStatementsSet_I";
	
	public static final String UDA_TEMPRSHINTS = "X_tempRSHints";
	
	public static final String SQL_UDA_TEMPRSHINTS = "X_tempRSHints_64";
	
	/**
	 * The Long paired with the X_tempRSHints list, handled separately just like the GHS statements
	 * pair.
	 */
	public static final String UDA_TEMPRSHINTSSET = "X_tempRSHintsSet";
	
	public static final String SQL_UDA_TEMPRSHINTSSET = "X_tempRSHintsSet_I";
	
	/**
	 * A raw Long with no list lookup. It is not the same attribute as X_materialType or
	 * X_weighingType, which are list-backed.
	 */
	public static final String UDA_TYPE = "X_type";
	
	public static final String SQL_UDA_TYPE = "X_type_I";
	
	/**
	 * The Part's unit, stored as a UnitOfMeasure object, apart from the conversion source and
	 * target units above.
	 */
	public static final String UDA_UNITOFMEASURE = "X_UnitOfMeasure";
	
	public static final String SQL_UDA_UNITOFMEASURE = "X_UnitOfMeasure_91";
	
	public static final String UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute";
	
	public static final String SQL_UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute_V";
	
	public static final String UDA_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative";
	
	public static final String SQL_UDA_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative_V";
	
	/**
	 * A choice-list attribute on the "WeighingType" list, which is a different list from the
	 * "WeighingMethod" list used by the default weighing method.
	 */
	public static final String UDA_WEIGHINGTYPE = "X_weighingType";
	
	public static final String SQL_UDA_WEIGHINGTYPE = "X_weighingType_I";
	
	/**
	 * Typed getters follow one pattern. They read the attribute by its UDA_ name and cast the
	 * result. An attribute holding null comes back as null, because casting null succeeds in Java.
	 * A stored object of another class throws ClassCastException, which is not caught or wrapped.
	 */
	public static Long getWhApplyForPicking(final Part obj) {
		try {
			// The cast is the only type check. For example, if the attribute holds a Long, the
			// caller receives it as is; if it holds a String, the cast fails here rather than
			// later in the caller.
			return (Long) obj.getUDA(UDA_WHAPPLYFORPICKING);
		} catch(DatasweepException e) {
			// The methods declare no throws clause, so MESRuntimeException must be unchecked.
			// Wrapping keeps the original DatasweepException as the cause, so callers can still
			// inspect the underlying failure.
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Typed setters pass the value first and the attribute name second, the opposite of the
	 * getters, which take only the name. A null val is passed through unchanged, and the shown
	 * code does not check it.
	 */
	public static void setWhApplyForPicking(final Part obj, final Long val) {
		try {
			// Only DatasweepException is converted below. Any other runtime exception from setUDA
			// reaches the caller unchanged.
			obj.setUDA(val,UDA_WHAPPLYFORPICKING);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * The same pattern as the Long getter, but casting to String, so the attribute must hold text
	 * or null.
	 */
	public static String getWhDefaultBatchStatus(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_WHDEFAULTBATCHSTATUS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setWhDefaultBatchStatus(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_WHDEFAULTBATCHSTATUS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * The choice-element getter reads the stored Long and asks MESChoiceListHelper for the element
	 * with that value in the "WH_SamplingType" list. What comes back for a null or unknown value
	 * is decided by the helper, not by this method.
	 */
	public static IMESChoiceElement getWhSamplingType(final Part obj) {
		try {
			// The stored object is cast to Long before the helper is called. A non-Long value
			// therefore fails here with ClassCastException, and the helper is never reached.
			return MESChoiceListHelper.getChoiceElement("WH_SamplingType",(Long) obj.getUDA(UDA_WHSAMPLINGTYPE));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Calls the element getter twice, once for the null check and once to read the meaning. Each
	 * call reads the UDA and does the list lookup again. A null element gives a null meaning, not
	 * an exception.
	 */
	public static String getWhSamplingTypeAsMeaning(final Part obj) {
		return null == getWhSamplingType(obj) ? null : getWhSamplingType(obj).getMeaning();
	}

	/**
	 * Returns the stored number without any list lookup, so it works even when no list entry
	 * matches the value.
	 */
	public static Long getWhSamplingTypeAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_WHSAMPLINGTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Stores the element's value, not the element itself. A null element clears the attribute by
	 * storing null. Afterwards, the AsValue getter returns the same number that val.getValue()
	 * gave here.
	 */
	public static void setWhSamplingType(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_WHSAMPLINGTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Translates a meaning string into its list value, then stores that value. A null meaning
	 * clears the attribute. If the lookup by meaning returns null, calling getValue() on it throws
	 * NullPointerException, and the catch below does not turn that into MESRuntimeException.
	 */
	public static void setWhSamplingTypeAsMeaning(final Part obj, final String val) {
		try {
			// The null test comes first, so a null meaning never reaches the helper. Only a
			// non-null string is looked up in "WH_SamplingType".
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("WH_SamplingType",val).getValue(),UDA_WHSAMPLINGTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * The raw counterpart of the element setter. It writes the Long without checking that the list
	 * contains it, so a later element or meaning read may not find a matching entry.
	 */
	public static void setWhSamplingTypeAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_WHSAMPLINGTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static Long getAccountingLevel(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_ACCOUNTINGLEVEL);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setAccountingLevel(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_ACCOUNTINGLEVEL);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Casts to AccessPrivilege. Because of the unwrapped cast, a value written through the generic
	 * setUDA as another type would fail here.
	 */
	public static AccessPrivilege getAccPrivConfidentialObject(final Part obj) {
		try {
			return (AccessPrivilege) obj.getUDA(UDA_ACCPRIVCONFIDENTIALOBJECT);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Writes the AccessPrivilege object itself. A null clears the attribute, in the same way as
	 * the other typed setters.
	 */
	public static void setAccPrivConfidentialObject(final Part obj, final AccessPrivilege val) {
		try {
			obj.setUDA(val,UDA_ACCPRIVCONFIDENTIALOBJECT);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static Long getActiveSubstance(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_ACTIVESUBSTANCE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setActiveSubstance(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_ACTIVESUBSTANCE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns a raw Long. Because the class offers no element view for this attribute, comparing
	 * it to a choice element is up to the caller.
	 */
	public static Long getAllowedWeighingMethods(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_ALLOWEDWEIGHINGMETHODS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setAllowedWeighingMethods(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_ALLOWEDWEIGHINGMETHODS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Reads only the first category slot. getCategory2 and getCategory3 read their own names, so
	 * copying code between them must also change the constant.
	 */
	public static String getCategory1(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_CATEGORY1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setCategory1(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_CATEGORY1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getCategory2(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_CATEGORY2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setCategory2(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_CATEGORY2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getCategory3(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_CATEGORY3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setCategory3(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_CATEGORY3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getChemicalDescription(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_CHEMICALDESCRIPTION);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Any String, including an empty one, is passed to setUDA unchanged. Only DatasweepException
	 * is caught.
	 */
	public static void setChemicalDescription(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_CHEMICALDESCRIPTION);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getComment(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_COMMENT);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setComment(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_COMMENT);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Resolves against "SublotStatus". For example, if the Part stores 4, this returns the element
	 * whose value is 4 in that list, and the AsMeaning getter returns that element's meaning.
	 */
	public static IMESChoiceElement getDefaultSublotQualityStatus(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("SublotStatus",(Long) obj.getUDA(UDA_DEFAULTSUBLOTQUALITYSTATUS));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getDefaultSublotQualityStatusAsMeaning(final Part obj) {
		// The same double lookup as the other meaning getters, here against "SublotStatus". Both
		// calls read the Part again, so a change between them would be reflected in the second
		// call.
		return null == getDefaultSublotQualityStatus(obj) ? null : getDefaultSublotQualityStatus(obj).getMeaning();
	}

	public static Long getDefaultSublotQualityStatusAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_DEFAULTSUBLOTQUALITYSTATUS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setDefaultSublotQualityStatus(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_DEFAULTSUBLOTQUALITYSTATUS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setDefaultSublotQualityStatusAsMeaning(final Part obj, final String val) {
		try {
			// The meaning is translated through "SublotStatus" before it is stored. Passing a
			// meaning from another list relies on the helper finding it there, otherwise the
			// getValue() call fails.
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("SublotStatus",val).getValue(),UDA_DEFAULTSUBLOTQUALITYSTATUS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setDefaultSublotQualityStatusAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_DEFAULTSUBLOTQUALITYSTATUS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the stored MeasuredValue object. This class does no unit handling or scaling on it.
	 */
	public static MeasuredValue getConvFactor(final Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_CONVFACTOR);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Stores the factor object as given. Replacing the factor leaves the offset and both units
	 * untouched.
	 */
	public static void setConvFactor(final Part obj, final MeasuredValue val) {
		try {
			obj.setUDA(val,UDA_CONVFACTOR);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static MeasuredValue getConvOffset(final Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_CONVOFFSET);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setConvOffset(final Part obj, final MeasuredValue val) {
		try {
			obj.setUDA(val,UDA_CONVOFFSET);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * The cast requires a UnitOfMeasure object. A unit name stored as a String would throw
	 * ClassCastException here.
	 */
	public static UnitOfMeasure getConvSourceUoM(final Part obj) {
		try {
			return (UnitOfMeasure) obj.getUDA(UDA_CONVSOURCEUOM);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setConvSourceUoM(final Part obj, final UnitOfMeasure val) {
		try {
			obj.setUDA(val,UDA_CONVSOURCEUOM);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static UnitOfMeasure getConvTargetUoM(final Part obj) {
		try {
			return (UnitOfMeasure) obj.getUDA(UDA_CONVTARGETUOM);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setConvTargetUoM(final Part obj, final UnitOfMeasure val) {
		try {
			obj.setUDA(val,UDA_CONVTARGETUOM);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Looks up the stored Long in "WeighingMethod". This is not the allowed-weighing-methods Long,
	 * which has no list lookup.
	 */
	public static IMESChoiceElement getDefaultWeighingMethod(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("WeighingMethod",(Long) obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getDefaultWeighingMethodAsMeaning(final Part obj) {
		// A null element, whatever the helper's reason for returning it, makes this return null
		// rather than throw.
		return null == getDefaultWeighingMethod(obj) ? null : getDefaultWeighingMethod(obj).getMeaning();
	}

	public static Long getDefaultWeighingMethodAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setDefaultWeighingMethod(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_DEFAULTWEIGHINGMETHOD);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setDefaultWeighingMethodAsMeaning(final Part obj, final String val) {
		try {
			// Translates a meaning through "WeighingMethod" before storing it. Both the element
			// setter and this one end by storing a Long under the same attribute name.
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("WeighingMethod",val).getValue(),UDA_DEFAULTWEIGHINGMETHOD);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setDefaultWeighingMethodAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_DEFAULTWEIGHINGMETHOD);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * The erp getters differ only in the constant they pass. For example, getErp01 reads X_erp01
	 * and never falls back to another slot when it is null.
	 */
	public static String getErp01(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP01);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp01(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP01);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp02(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP02);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp02(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP02);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp03(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP03);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp03(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP03);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp04(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP04);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp04(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP04);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp05(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP05);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp05(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP05);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp06(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP06);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp06(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP06);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp07(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP07);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp07(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP07);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp08(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP08);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp08(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP08);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp09(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP09);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp09(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP09);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getErp10(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_ERP10);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setErp10(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_ERP10);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the whole stored String, without splitting it.
	 */
	public static String getGHSImageNames(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_GHSIMAGENAMES);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setGHSImageNames(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_GHSIMAGENAMES);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Looks up the stored Long in "GHSSignalWordType". A stored Long with no matching entry in
	 * that list is handled by the helper, not by this class.
	 */
	public static IMESChoiceElement getGHSSignalWordType(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("GHSSignalWordType",(Long) obj.getUDA(UDA_GHSSIGNALWORDTYPE));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getGHSSignalWordTypeAsMeaning(final Part obj) {
		return null == getGHSSignalWordType(obj) ? null : getGHSSignalWordType(obj).getMeaning();
	}

	public static Long getGHSSignalWordTypeAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_GHSSIGNALWORDTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setGHSSignalWordType(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_GHSSIGNALWORDTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setGHSSignalWordTypeAsMeaning(final Part obj, final String val) {
		try {
			// A null meaning stores null without any lookup. Any other meaning must resolve in
			// "GHSSignalWordType" before getValue() is called on the result.
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("GHSSignalWordType",val).getValue(),UDA_GHSSIGNALWORDTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setGHSSignalWordTypeAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_GHSSIGNALWORDTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * The first of four hazard slots. The list name "ECBHazards" is repeated in each slot's
	 * element getter and meaning setter, eight places in all, and they must stay the same.
	 */
	public static IMESChoiceElement getHazardClass1(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("ECBHazards",(Long) obj.getUDA(UDA_HAZARDCLASS1));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getHazardClass1AsMeaning(final Part obj) {
		return null == getHazardClass1(obj) ? null : getHazardClass1(obj).getMeaning();
	}

	public static Long getHazardClass1AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_HAZARDCLASS1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass1(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_HAZARDCLASS1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass1AsMeaning(final Part obj, final String val) {
		try {
			// The meaning is resolved in the shared "ECBHazards" list, so the same meaning stored
			// in class 1 and class 2 gives the same Long in both slots.
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("ECBHazards",val).getValue(),UDA_HAZARDCLASS1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass1AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_HAZARDCLASS1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Same lookup as class 1, but reading X_hazardClass2, so the four slots can hold different
	 * elements of one list.
	 */
	public static IMESChoiceElement getHazardClass2(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("ECBHazards",(Long) obj.getUDA(UDA_HAZARDCLASS2));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getHazardClass2AsMeaning(final Part obj) {
		return null == getHazardClass2(obj) ? null : getHazardClass2(obj).getMeaning();
	}

	public static Long getHazardClass2AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_HAZARDCLASS2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass2(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_HAZARDCLASS2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass2AsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("ECBHazards",val).getValue(),UDA_HAZARDCLASS2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass2AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_HAZARDCLASS2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Reads X_hazardClass3 and resolves it against the same "ECBHazards" list.
	 */
	public static IMESChoiceElement getHazardClass3(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("ECBHazards",(Long) obj.getUDA(UDA_HAZARDCLASS3));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getHazardClass3AsMeaning(final Part obj) {
		return null == getHazardClass3(obj) ? null : getHazardClass3(obj).getMeaning();
	}

	public static Long getHazardClass3AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_HAZARDCLASS3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass3(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_HAZARDCLASS3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass3AsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("ECBHazards",val).getValue(),UDA_HAZARDCLASS3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass3AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_HAZARDCLASS3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * The last hazard slot, X_hazardClass4. It has the same three read views and three write paths
	 * as the other three.
	 */
	public static IMESChoiceElement getHazardClass4(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("ECBHazards",(Long) obj.getUDA(UDA_HAZARDCLASS4));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getHazardClass4AsMeaning(final Part obj) {
		return null == getHazardClass4(obj) ? null : getHazardClass4(obj).getMeaning();
	}

	public static Long getHazardClass4AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_HAZARDCLASS4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass4(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_HAZARDCLASS4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass4AsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("ECBHazards",val).getValue(),UDA_HAZARDCLASS4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setHazardClass4AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_HAZARDCLASS4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * A raw Long getter with no list behind it, so a null return only means the attribute holds
	 * null.
	 */
	public static Long getInternal(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_INTERNAL);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setInternal(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_INTERNAL);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the absolute lower tolerance as stored. Checking it against the relative tolerance
	 * or the upper bounds is left to callers.
	 */
	public static MeasuredValue getLowerToleranceAbsolute(final Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_LOWERTOLERANCEABSOLUTE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setLowerToleranceAbsolute(final Part obj, final MeasuredValue val) {
		try {
			obj.setUDA(val,UDA_LOWERTOLERANCEABSOLUTE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static MeasuredValue getLowerToleranceRelative(final Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_LOWERTOLERANCERELATIVE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setLowerToleranceRelative(final Part obj, final MeasuredValue val) {
		try {
			obj.setUDA(val,UDA_LOWERTOLERANCERELATIVE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Looks up the stored Long in "MaterialType".
	 */
	public static IMESChoiceElement getMaterialType(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("MaterialType",(Long) obj.getUDA(UDA_MATERIALTYPE));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getMaterialTypeAsMeaning(final Part obj) {
		return null == getMaterialType(obj) ? null : getMaterialType(obj).getMeaning();
	}

	public static Long getMaterialTypeAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_MATERIALTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setMaterialType(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_MATERIALTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setMaterialTypeAsMeaning(final Part obj, final String val) {
		try {
			// Stores the value of the "MaterialType" entry whose meaning matches val. A null val
			// clears the attribute without a lookup.
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("MaterialType",val).getValue(),UDA_MATERIALTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setMaterialTypeAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_MATERIALTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Each NFPA getter names its own list. For example, this one searches "NFPAFire", so a value
	 * valid only in "NFPAHealth" may not resolve here.
	 */
	public static IMESChoiceElement getNfpaFire(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("NFPAFire",(Long) obj.getUDA(UDA_NFPAFIRE));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getNfpaFireAsMeaning(final Part obj) {
		return null == getNfpaFire(obj) ? null : getNfpaFire(obj).getMeaning();
	}

	public static Long getNfpaFireAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_NFPAFIRE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaFire(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_NFPAFIRE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaFireAsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("NFPAFire",val).getValue(),UDA_NFPAFIRE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaFireAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_NFPAFIRE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Reads X_nfpaHealth and resolves it in "NFPAHealth".
	 */
	public static IMESChoiceElement getNfpaHealth(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("NFPAHealth",(Long) obj.getUDA(UDA_NFPAHEALTH));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getNfpaHealthAsMeaning(final Part obj) {
		return null == getNfpaHealth(obj) ? null : getNfpaHealth(obj).getMeaning();
	}

	public static Long getNfpaHealthAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_NFPAHEALTH);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaHealth(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_NFPAHEALTH);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaHealthAsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("NFPAHealth",val).getValue(),UDA_NFPAHEALTH);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaHealthAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_NFPAHEALTH);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Reads X_nfpaReactivity and resolves it in "NFPAReactivity".
	 */
	public static IMESChoiceElement getNfpaReactivity(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("NFPAReactivity",(Long) obj.getUDA(UDA_NFPAREACTIVITY));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getNfpaReactivityAsMeaning(final Part obj) {
		return null == getNfpaReactivity(obj) ? null : getNfpaReactivity(obj).getMeaning();
	}

	public static Long getNfpaReactivityAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_NFPAREACTIVITY);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaReactivity(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_NFPAREACTIVITY);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaReactivityAsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("NFPAReactivity",val).getValue(),UDA_NFPAREACTIVITY);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaReactivityAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_NFPAREACTIVITY);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Reads X_nfpaSpecial and resolves it in "NFPASpecial", the last of the four NFPA lists.
	 */
	public static IMESChoiceElement getNfpaSpecial(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("NFPASpecial",(Long) obj.getUDA(UDA_NFPASPECIAL));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getNfpaSpecialAsMeaning(final Part obj) {
		return null == getNfpaSpecial(obj) ? null : getNfpaSpecial(obj).getMeaning();
	}

	public static Long getNfpaSpecialAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_NFPASPECIAL);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaSpecial(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_NFPASPECIAL);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaSpecialAsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("NFPASpecial",val).getValue(),UDA_NFPASPECIAL);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setNfpaSpecialAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_NFPASPECIAL);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the content count for level 1 as a raw Long. No choice element is involved, unlike
	 * getPackagingLevel1.
	 */
	public static Long getPackagingLevelContent1(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevelContent1(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVELCONTENT1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static Long getPackagingLevelContent2(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevelContent2(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVELCONTENT2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static Long getPackagingLevelContent3(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevelContent3(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVELCONTENT3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static Long getPackagingLevelContent4(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevelContent4(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVELCONTENT4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static Long getPackagingLevelContent5(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT5);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevelContent5(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVELCONTENT5);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Level 0 resolves against "PackagingLevel", like levels 1 to 5. The slot number selects only
	 * the attribute name, not the list.
	 */
	public static IMESChoiceElement getPackagingLevel0(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("PackagingLevel",(Long) obj.getUDA(UDA_PACKAGINGLEVEL0));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getPackagingLevel0AsMeaning(final Part obj) {
		return null == getPackagingLevel0(obj) ? null : getPackagingLevel0(obj).getMeaning();
	}

	public static Long getPackagingLevel0AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVEL0);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel0(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_PACKAGINGLEVEL0);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel0AsMeaning(final Part obj, final String val) {
		try {
			// Translates a meaning through "PackagingLevel" before storing it in the level 0 slot.
			// The same meaning stored in any level slot produces the same Long.
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("PackagingLevel",val).getValue(),UDA_PACKAGINGLEVEL0);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel0AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVEL0);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static IMESChoiceElement getPackagingLevel1(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("PackagingLevel",(Long) obj.getUDA(UDA_PACKAGINGLEVEL1));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getPackagingLevel1AsMeaning(final Part obj) {
		return null == getPackagingLevel1(obj) ? null : getPackagingLevel1(obj).getMeaning();
	}

	public static Long getPackagingLevel1AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVEL1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel1(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_PACKAGINGLEVEL1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel1AsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("PackagingLevel",val).getValue(),UDA_PACKAGINGLEVEL1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel1AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVEL1);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static IMESChoiceElement getPackagingLevel2(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("PackagingLevel",(Long) obj.getUDA(UDA_PACKAGINGLEVEL2));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getPackagingLevel2AsMeaning(final Part obj) {
		return null == getPackagingLevel2(obj) ? null : getPackagingLevel2(obj).getMeaning();
	}

	public static Long getPackagingLevel2AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVEL2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel2(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_PACKAGINGLEVEL2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel2AsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("PackagingLevel",val).getValue(),UDA_PACKAGINGLEVEL2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel2AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVEL2);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static IMESChoiceElement getPackagingLevel3(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("PackagingLevel",(Long) obj.getUDA(UDA_PACKAGINGLEVEL3));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getPackagingLevel3AsMeaning(final Part obj) {
		return null == getPackagingLevel3(obj) ? null : getPackagingLevel3(obj).getMeaning();
	}

	public static Long getPackagingLevel3AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVEL3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel3(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_PACKAGINGLEVEL3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel3AsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("PackagingLevel",val).getValue(),UDA_PACKAGINGLEVEL3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel3AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVEL3);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static IMESChoiceElement getPackagingLevel4(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("PackagingLevel",(Long) obj.getUDA(UDA_PACKAGINGLEVEL4));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getPackagingLevel4AsMeaning(final Part obj) {
		return null == getPackagingLevel4(obj) ? null : getPackagingLevel4(obj).getMeaning();
	}

	public static Long getPackagingLevel4AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVEL4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel4(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_PACKAGINGLEVEL4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel4AsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("PackagingLevel",val).getValue(),UDA_PACKAGINGLEVEL4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel4AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVEL4);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * The last packaging-level slot, X_packagingLevel5, resolved against the same shared list.
	 */
	public static IMESChoiceElement getPackagingLevel5(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("PackagingLevel",(Long) obj.getUDA(UDA_PACKAGINGLEVEL5));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getPackagingLevel5AsMeaning(final Part obj) {
		return null == getPackagingLevel5(obj) ? null : getPackagingLevel5(obj).getMeaning();
	}

	public static Long getPackagingLevel5AsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_PACKAGINGLEVEL5);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel5(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_PACKAGINGLEVEL5);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel5AsMeaning(final Part obj, final String val) {
		try {
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("PackagingLevel",val).getValue(),UDA_PACKAGINGLEVEL5);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPackagingLevel5AsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_PACKAGINGLEVEL5);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the stored String unchanged, so a numeric-looking code keeps its exact characters,
	 * including leading zeros.
	 */
	public static String getPharmaCentralNumber(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_PHARMACENTRALNUMBER);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPharmaCentralNumber(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_PHARMACENTRALNUMBER);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the MeasuredValue object as stored, with no conversion.
	 */
	public static MeasuredValue getPlannedPotency(final Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_PLANNEDPOTENCY);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setPlannedPotency(final Part obj, final MeasuredValue val) {
		try {
			obj.setUDA(val,UDA_PLANNEDPOTENCY);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * A raw Long getter. The shown code does not restrict the value to particular numbers.
	 */
	public static Long getSamplingRequired(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_SAMPLINGREQUIRED);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setSamplingRequired(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_SAMPLINGREQUIRED);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getShortDescription(final Part obj) {
		try {
			return (String) obj.getUDA(UDA_SHORTDESCRIPTION);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setShortDescription(final Part obj, final String val) {
		try {
			obj.setUDA(val,UDA_SHORTDESCRIPTION);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the stored list through a raw List cast. The elements are not checked, so a wrong
	 * element type only shows up when a caller uses an element.
	 */
	public static List getTempGHSStatements(final Part obj) {
		try {
			return (List) obj.getUDA(UDA_TEMPGHSSTATEMENTS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Stores the list reference that the caller passes. Whether the Part keeps that same object or
	 * a copy depends on setUDA, not on this method.
	 */
	public static void setTempGHSStatements(final Part obj, final List val) {
		try {
			obj.setUDA(val,UDA_TEMPGHSSTATEMENTS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Reads the Long that goes with the GHS statements list. It is read separately from the list
	 * itself.
	 */
	public static Long getTempGHSStatementsSet(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_TEMPGHSSTATEMENTSSET);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setTempGHSStatementsSet(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_TEMPGHSSTATEMENTSSET);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Same raw List cast as the GHS statements getter, applied to X_tempRSHints.
	 */
	public static List getTempRSHints(final Part obj) {
		try {
			return (List) obj.getUDA(UDA_TEMPRSHINTS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setTempRSHints(final Part obj, final List val) {
		try {
			obj.setUDA(val,UDA_TEMPRSHINTS);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static Long getTempRSHintsSet(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_TEMPRSHINTSSET);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setTempRSHintsSet(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_TEMPRSHINTSSET);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * A raw Long getter. Its name is the generic "type", but it reads only X_type and performs no
	 * list lookup.
	 */
	public static Long getType(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_TYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setType(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_TYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the Part's own unit attribute, which is separate from the conversion source and
	 * target units.
	 */
	public static UnitOfMeasure getUnitOfMeasure(final Part obj) {
		try {
			return (UnitOfMeasure) obj.getUDA(UDA_UNITOFMEASURE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setUnitOfMeasure(final Part obj, final UnitOfMeasure val) {
		try {
			obj.setUDA(val,UDA_UNITOFMEASURE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Returns the absolute upper tolerance. No comparison with the lower bound is made here.
	 */
	public static MeasuredValue getUpperToleranceAbsolute(final Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_UPPERTOLERANCEABSOLUTE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setUpperToleranceAbsolute(final Part obj, final MeasuredValue val) {
		try {
			obj.setUDA(val,UDA_UPPERTOLERANCEABSOLUTE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static MeasuredValue getUpperToleranceRelative(final Part obj) {
		try {
			return (MeasuredValue) obj.getUDA(UDA_UPPERTOLERANCERELATIVE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setUpperToleranceRelative(final Part obj, final MeasuredValue val) {
		try {
			obj.setUDA(val,UDA_UPPERTOLERANCERELATIVE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Looks up the stored Long in "WeighingType". This is a separate list from "WeighingMethod",
	 * so a value from one list cannot be assumed to match the other.
	 */
	public static IMESChoiceElement getWeighingType(final Part obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("WeighingType",(Long) obj.getUDA(UDA_WEIGHINGTYPE));
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static String getWeighingTypeAsMeaning(final Part obj) {
		return null == getWeighingType(obj) ? null : getWeighingType(obj).getMeaning();
	}

	public static Long getWeighingTypeAsValue(final Part obj) {
		try {
			return (Long) obj.getUDA(UDA_WEIGHINGTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setWeighingType(final Part obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(),UDA_WEIGHINGTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	public static void setWeighingTypeAsMeaning(final Part obj, final String val) {
		try {
			// A null meaning clears the attribute. Otherwise the meaning must resolve in
			// "WeighingType", and its value is what gets stored.
			obj.setUDA(null == val ? null :MESChoiceListHelper.getChoiceElement("WeighingType",val).getValue(),UDA_WEIGHINGTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Writes the raw Long directly, bypassing the list lookup that the element and meaning setters
	 * go through.
	 */
	public static void setWeighingTypeAsValue(final Part obj, final Long val) {
		try {
			obj.setUDA(val,UDA_WEIGHINGTYPE);
		} catch(DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
	}
}
