/*
 * Static accessors for two named UDAs on a WorkCenter. X_forStepType is stored as a Long but is
 * also offered as an element of the "StepType" choice list, by element, by meaning or by raw
 * value. X_type is read and written as a plain Long. Each DatasweepException is rethrown as a
 * RuntimeException that keeps both the original message and the cause.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class MESNamedUDAWorkCenter {

	protected MESNamedUDAWorkCenter()
	{
		// empty
	}
	
	//UDA : X_forStepType
	public static final String
		UDA_FORSTEPTYPE = "X_forStepType";
	public static final String
		SQL_UDA_FORSTEPTYPE = "X_forStepType_I";

	public static IMESChoiceElement getForStepType(final WorkCenter obj)
	{
		try {		
			return MESChoiceListHelper.getChoiceElement("StepType", (Long) obj.getUDA(UDA_FORSTEPTYPE));
		} catch (DatasweepException e) {			
			// Passing e.getMessage() gives the wrapper the original message rather than
			// e.toString().
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static String getForStepTypeAsMeaning(final WorkCenter obj)
	{
		// Calls getForStepType twice when it is non-null. A null element returns null rather than
		// calling getMeaning on it.
		return (null == getForStepType(obj)) ? null : getForStepType(obj).getMeaning();
	}
	
	public static Long getForStepTypeAsValue(final WorkCenter obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_FORSTEPTYPE);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e.getMessage(), e);
		}
	}	

	public static void setForStepType(final WorkCenter obj, final IMESChoiceElement val)
	{
		try {
			obj.setUDA((null == val) ? null : val.getValue() , UDA_FORSTEPTYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}	
	
	public static void setForStepTypeAsMeaning(final WorkCenter obj, final String val)
	{
		try {
			// A null meaning skips the "StepType" lookup and passes null to setUDA. Otherwise the
			// matching element's number is stored.
			obj.setUDA((null == val) ? null : MESChoiceListHelper.getChoiceElement("StepType", val).getValue() , UDA_FORSTEPTYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}	

	public static void setForStepTypeAsValue(final WorkCenter obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_FORSTEPTYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}	
	
	
	//UDA : X_type
	public static final String
		UDA_TYPE = "X_type";
	public static final String
		SQL_UDA_TYPE = "X_type_I";

	/**
	 * A raw Long with no choice list lookup, unlike X_forStepType.
	 */
	public static Long getType(final WorkCenter obj)
	{
		try {		
			return (Long) obj.getUDA(UDA_TYPE);
		} catch (DatasweepException e) {			
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static void setType(final WorkCenter obj, final Long val)
	{
		try {
			obj.setUDA(val, UDA_TYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	
}
