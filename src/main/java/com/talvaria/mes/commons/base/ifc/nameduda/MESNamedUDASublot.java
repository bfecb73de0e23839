/*
 * Reads and writes named user-defined attributes (UDAs) on a Sublot through static getter and
 * setter pairs, one pair per attribute name constant. Each getter calls getUDA with the name and
 * casts the result to the expected type. Each setter passes the value and the name to setUDA. A
 * checked DatasweepException from either call is rethrown as an unchecked RuntimeException, so
 * callers need no try block. The quality status attribute also maps between its stored Long and an
 * element of the "SublotStatus" choice list, by element, by meaning or by raw value. No state is
 * kept: every call goes straight to the Sublot passed in.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Holds only static constants and static methods, so it is used without an instance, and the
 * attribute blocks can be called in any order.
 */
public class MESNamedUDASublot {

	/**
	 * Protected rather than private, so subclasses and classes in this package can still construct
	 * it, though no member needs an instance.
	 */
	protected MESNamedUDASublot()
	{
		// empty
	}
	
	//UDA : X_accountStatus
	public static final String
		UDA_ACCOUNTSTATUS = "X_accountStatus";
	/**
	 * A second name for the same attribute that no method here uses. Its suffix follows the
	 * accessor type throughout this file: _I goes with Long, _V with MeasuredValue, _S with String
	 * and _u with Time.
	 */
	public static final String
		SQL_UDA_ACCOUNTSTATUS = "X_accountStatus_I";

	/**
	 * A null from getUDA passes through the cast as null. A stored value of another type raises
	 * ClassCastException here rather than in the caller. A null obj fails with
	 * NullPointerException before the try block can wrap anything. new RuntimeException(e) takes
	 * e.toString() as its message and keeps e as the cause.
	 */
	public static Long getAccountStatus(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_ACCOUNTSTATUS);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	/**
	 * The value comes first and the name second in setUDA. A null val is handed on unchanged.
	 */
	public static void setAccountStatus(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_ACCOUNTSTATUS);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_allocatedForOSI
	public static final String
		UDA_ALLOCATEDFOROSI = "X_allocatedForOSI";
	public static final String
		SQL_UDA_ALLOCATEDFOROSI = "X_allocatedForOSI_I";

	public static Long getAllocatedForOSI(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_ALLOCATEDFOROSI);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setAllocatedForOSI(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_ALLOCATEDFOROSI);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_creatorRActivitySetKey
	public static final String
		UDA_CREATORRACTIVITYSETKEY = "X_creatorRActivitySetKey";
	public static final String
		SQL_UDA_CREATORRACTIVITYSETKEY = "X_creatorRActivitySetKey_I";

	public static Long getCreatorRActivitySetKey(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_CREATORRACTIVITYSETKEY);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setCreatorRActivitySetKey(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_CREATORRACTIVITYSETKEY);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_identificationMode
	public static final String
		UDA_IDENTIFICATIONMODE = "X_identificationMode";
	public static final String
		SQL_UDA_IDENTIFICATIONMODE = "X_identificationMode_I";

	public static Long getIdentificationMode(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_IDENTIFICATIONMODE);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setIdentificationMode(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_IDENTIFICATIONMODE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_identifiedForOSI
	public static final String
		UDA_IDENTIFIEDFOROSI = "X_identifiedForOSI";
	public static final String
		SQL_UDA_IDENTIFIEDFOROSI = "X_identifiedForOSI_I";

	public static Long getIdentifiedForOSI(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_IDENTIFIEDFOROSI);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setIdentifiedForOSI(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_IDENTIFIEDFOROSI);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_initialWeight
	public static final String
		UDA_INITIALWEIGHT = "X_initialWeight";
	public static final String
		SQL_UDA_INITIALWEIGHT = "X_initialWeight_V";

	/**
	 * Same shape as the Long getters but cast to MeasuredValue, which matches the _V suffix of its
	 * SQL name.
	 */
	public static MeasuredValue getInitialWeight(final Sublot obj)
	{
		try {		
			return (MeasuredValue) obj.getUDA(UDA_INITIALWEIGHT);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setInitialWeight(final Sublot obj, final MeasuredValue val)
	{
		try {
			obj.setUDA(val, UDA_INITIALWEIGHT);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_isTransfer
	public static final String
		UDA_ISTRANSFER = "X_isTransfer";
	public static final String
		SQL_UDA_ISTRANSFER = "X_isTransfer_I";

	public static Long getIsTransfer(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_ISTRANSFER);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setIsTransfer(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_ISTRANSFER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_labelID
	public static final String
		UDA_LABELID = "X_labelID";
	public static final String
		SQL_UDA_LABELID = "X_labelID_S";

	/**
	 * A String-typed accessor, matching the _S suffix of its SQL name.
	 */
	public static String getLabelID(final Sublot obj)
	{
		try {		
			return (String) obj.getUDA(UDA_LABELID);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setLabelID(final Sublot obj, final String val)
	{
		try {
			obj.setUDA(val, UDA_LABELID);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_loadCarrierKey
	public static final String
		UDA_LOADCARRIERKEY = "X_loadCarrierKey";
	public static final String
		SQL_UDA_LOADCARRIERKEY = "X_loadCarrierKey_I";

	public static Long getLoadCarrierKey(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_LOADCARRIERKEY);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setLoadCarrierKey(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_LOADCARRIERKEY);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_logicallyDeleted
	public static final String
		UDA_LOGICALLYDELETED = "X_logicallyDeleted";
	public static final String
		SQL_UDA_LOGICALLYDELETED = "X_logicallyDeleted_I";

	public static Long getLogicallyDeleted(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_LOGICALLYDELETED);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setLogicallyDeleted(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_LOGICALLYDELETED);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_orgScaleAndUoM
	public static final String
		UDA_ORGSCALEANDUOM = "X_orgScaleAndUoM";
	public static final String
		SQL_UDA_ORGSCALEANDUOM = "X_orgScaleAndUoM_V";

	public static MeasuredValue getOrgScaleAndUoM(final Sublot obj)
	{
		try {		
			return (MeasuredValue) obj.getUDA(UDA_ORGSCALEANDUOM);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setOrgScaleAndUoM(final Sublot obj, final MeasuredValue val)
	{
		try {
			obj.setUDA(val, UDA_ORGSCALEANDUOM);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_outputStatus
	public static final String
		UDA_OUTPUTSTATUS = "X_outputStatus";
	public static final String
		SQL_UDA_OUTPUTSTATUS = "X_outputStatus_I";

	public static Long getOutputStatus(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_OUTPUTSTATUS);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setOutputStatus(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_OUTPUTSTATUS);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_producedInOrderStep
	public static final String
		UDA_PRODUCEDINORDERSTEP = "X_producedInOrderStep";
	public static final String
		SQL_UDA_PRODUCEDINORDERSTEP = "X_producedInOrderStep_S";

	public static String getProducedInOrderStep(final Sublot obj)
	{
		try {		
			return (String) obj.getUDA(UDA_PRODUCEDINORDERSTEP);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setProducedInOrderStep(final Sublot obj, final String val)
	{
		try {
			obj.setUDA(val, UDA_PRODUCEDINORDERSTEP);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_productionDate
	public static final String
		UDA_PRODUCTIONDATE = "X_productionDate";
	/**
	 * Unlike the other blocks, this SQL constant carries _UTC in its Java name and ends in _u, and
	 * the accessors below use Time.
	 */
	public static final String
		SQL_UDA_PRODUCTIONDATE_UTC = "X_productionDate_u";

	/**
	 * Cast to Time, so a stored value of any other type raises ClassCastException here.
	 */
	public static Time getProductionDate(final Sublot obj)
	{
		try {		
			return (Time) obj.getUDA(UDA_PRODUCTIONDATE);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setProductionDate(final Sublot obj, final Time val)
	{
		try {
			obj.setUDA(val, UDA_PRODUCTIONDATE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_qualityStatus
	public static final String
		UDA_QUALITYSTATUS = "X_qualityStatus";
	public static final String
		SQL_UDA_QUALITYSTATUS = "X_qualityStatus_I";

	/**
	 * Reads the raw Long and resolves it against the "SublotStatus" choice list.
	 * MESChoiceListHelper.getChoiceElement decides what comes back for a null or unlisted number.
	 */
	public static IMESChoiceElement getQualityStatus(final Sublot obj)
	{
		try {		
			return MESChoiceListHelper.getChoiceElement("SublotStatus", (Long)obj.getUDA(UDA_QUALITYSTATUS));
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	/**
	 * Calls getQualityStatus twice when the first result is non-null, so the UDA is read and
	 * resolved twice. A null element yields null instead of a NullPointerException from
	 * getMeaning.
	 */
	public static String getQualityStatusAsMeaning(final Sublot obj)
	{
		return (null == getQualityStatus(obj)) ? null : getQualityStatus(obj).getMeaning();
	}
	
	/**
	 * The same read as getQualityStatus without the choice list lookup, for callers that need the
	 * stored number itself.
	 */
	public static Long getQualityStatusAsValue(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_QUALITYSTATUS);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}	

	/**
	 * Stores only the element's getValue(), which getQualityStatus later turns back into an
	 * element. A null element passes null to setUDA.
	 */
	public static void setQualityStatus(final Sublot obj, final IMESChoiceElement val)
	{
		try {
			obj.setUDA((null == val) ? null : val.getValue() , UDA_QUALITYSTATUS);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}	
	
	/**
	 * Looks the meaning up in the "SublotStatus" list and stores that element's number. A null
	 * meaning skips the lookup and passes null to setUDA.
	 */
	public static void setQualityStatusAsMeaning(final Sublot obj, final String val)
	{
		try {
			obj.setUDA((null == val) ? null : MESChoiceListHelper.getChoiceElement("SublotStatus", val).getValue() , UDA_QUALITYSTATUS);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}	

	/**
	 * Writes the Long without consulting the choice list, so the number is stored as given even if
	 * no "SublotStatus" element has it.
	 */
	public static void setQualityStatusAsValue(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_QUALITYSTATUS);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}	
	
	
	//UDA : X_tare
	public static final String
		UDA_TARE = "X_tare";
	public static final String
		SQL_UDA_TARE = "X_tare_V";

	/**
	 * A MeasuredValue getter like getInitialWeight, paired with the _V-suffixed SQL name above.
	 */
	public static MeasuredValue getTare(final Sublot obj)
	{
		try {		
			return (MeasuredValue) obj.getUDA(UDA_TARE);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setTare(final Sublot obj, final MeasuredValue val)
	{
		try {
			obj.setUDA(val, UDA_TARE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_temporary
	public static final String
		UDA_TEMPORARY = "X_temporary";
	public static final String
		SQL_UDA_TEMPORARY = "X_temporary_I";

	public static Long getTemporary(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_TEMPORARY);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setTemporary(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_TEMPORARY);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_useByDate
	public static final String
		UDA_USEBYDATE = "X_useByDate";
	public static final String
		SQL_UDA_USEBYDATE_UTC = "X_useByDate_u";

	/**
	 * Returns Time, the type paired with SQL_UDA_USEBYDATE_UTC, in the same way as
	 * getProductionDate.
	 */
	public static Time getUseByDate(final Sublot obj)
	{
		try {		
			return (Time) obj.getUDA(UDA_USEBYDATE);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	public static void setUseByDate(final Sublot obj, final Time val)
	{
		try {
			obj.setUDA(val, UDA_USEBYDATE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
	//UDA : X_wasReplaced
	public static final String
		UDA_WASREPLACED = "X_wasReplaced";
	public static final String
		SQL_UDA_WASREPLACED = "X_wasReplaced_I";

	public static Long getWasReplaced(final Sublot obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_WASREPLACED);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e);
		}
	}

	/**
	 * Closes the last attribute block. Each block uses its UDA_ constant for both getUDA and
	 * setUDA, so a getter and setter of one attribute always address the same UDA.
	 */
	public static void setWasReplaced(final Sublot obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_WASREPLACED);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}

	
}
