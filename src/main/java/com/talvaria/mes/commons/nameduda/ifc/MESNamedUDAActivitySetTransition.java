/*
 * Static accessors for nine named attributes on an ActivitySetTransition. Each getter reads
 * through getUDA and casts the result, and each setter writes through setUDA, passing the value
 * first and the name second. Six of the X_ed names match strings in MESNamedUDAActivitySetStep.
 * X_edCondition, X_edDescription and X_id appear only here. Any exception from the object or from
 * a failed cast is rethrown wrapped in a RuntimeException, with the original as its cause.
 */
package com.talvaria.mes.commons.nameduda.ifc;

public class MESNamedUDAActivitySetTransition {
	
	/**
	 * X_id is read and written as a String here, unlike the Long values under X_edBranchPntAboveId
	 * and X_edBranchPntBelowId.
	 */
	public static final String UDA_ID = "X_id";
	public static final String UDA_EDBRANCHPNTABOVECENTERY = "X_edBranchPntAboveCenterY";
	public static final String UDA_EDBRANCHPNTABOVEID = "X_edBranchPntAboveId";
	public static final String UDA_EDBRANCHPNTBELOWCENTERY = "X_edBranchPntBelowCenterY";
	public static final String UDA_EDBRANCHPNTBELOWID = "X_edBranchPntBelowId";
	public static final String UDA_EDCENTERX = "X_edCenterX";
	public static final String UDA_EDCENTERY = "X_edCenterY";
	public static final String UDA_EDCONDITION = "X_edCondition";
	public static final String UDA_EDDESCRIPTION = "X_edDescription";
	
	private MESNamedUDAActivitySetTransition(){
		super();
	}
	
	/**
	 * Cast to Float only. A number stored as any other type fails and reaches the caller as a
	 * wrapped RuntimeException.
	 */
	public static Float getEdBranchPntAboveCenterY(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (Float) obj.getUDA(UDA_EDBRANCHPNTABOVECENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdBranchPntAboveCenterY(final com.datasweep.compatibility.client.ActivitySetTransition obj, final Float val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTABOVECENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Long-typed, so a null result must be checked before unboxing to a long, or a
	 * NullPointerException follows at the call site.
	 */
	public static Long getEdBranchPntAboveId(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (Long) obj.getUDA(UDA_EDBRANCHPNTABOVEID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdBranchPntAboveId(final com.datasweep.compatibility.client.ActivitySetTransition obj, final Long val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTABOVEID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Below-branch counterpart of the above-branch CenterY getter, read under its own name with
	 * the same Float cast.
	 */
	public static Float getEdBranchPntBelowCenterY(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (Float) obj.getUDA(UDA_EDBRANCHPNTBELOWCENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdBranchPntBelowCenterY(final com.datasweep.compatibility.client.ActivitySetTransition obj, final Float val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTBELOWCENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Long getEdBranchPntBelowId(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (Long) obj.getUDA(UDA_EDBRANCHPNTBELOWID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdBranchPntBelowId(final com.datasweep.compatibility.client.ActivitySetTransition obj, final Long val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTBELOWID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * X and Y are separate attributes, so a caller moving a transition updates both through two
	 * setter calls.
	 */
	public static Float getEdCenterX(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (Float) obj.getUDA(UDA_EDCENTERX);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdCenterX(final com.datasweep.compatibility.client.ActivitySetTransition obj, final Float val) {
		try {
			obj.setUDA(val, UDA_EDCENTERX);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Float getEdCenterY(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (Float) obj.getUDA(UDA_EDCENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdCenterY(final com.datasweep.compatibility.client.ActivitySetTransition obj, final Float val) {
		try {
			obj.setUDA(val, UDA_EDCENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The condition is returned as plain text; this accessor neither parses nor evaluates it.
	 */
	public static String getEdCondition(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (String) obj.getUDA(UDA_EDCONDITION);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Stores the text as given; any syntax it must follow is not checked here.
	 */
	public static void setEdCondition(final com.datasweep.compatibility.client.ActivitySetTransition obj, final String val) {
		try {
			obj.setUDA(val, UDA_EDCONDITION);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The description is returned as a String with no processing.
	 */
	public static String getEdDescription(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (String) obj.getUDA(UDA_EDDESCRIPTION);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdDescription(final com.datasweep.compatibility.client.ActivitySetTransition obj, final String val) {
		try {
			obj.setUDA(val, UDA_EDDESCRIPTION);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The id is a String, so a numeric value stored under X_id fails the cast and surfaces as a
	 * wrapped RuntimeException.
	 */
	public static String getId(final com.datasweep.compatibility.client.ActivitySetTransition obj) {
		try {
			return (String) obj.getUDA(UDA_ID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Writes only the X_id attribute; no uniqueness across transitions is checked here.
	 */
	public static void setId(final com.datasweep.compatibility.client.ActivitySetTransition obj, final String val) {
		try {
			obj.setUDA(val, UDA_ID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
}
