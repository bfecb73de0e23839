/*
 * Static get and set pairs for fifteen named attributes on an ActivitySetStep, grouped by the Java
 * type each cast expects: String, Long or Float. Every getter passes its constant to getUDA and
 * casts the result. Every setter passes the value and then the constant to setUDA. Errors of any
 * kind, including a failed cast, reach the caller wrapped in a RuntimeException. The six X_ed
 * names for center and branch points are the same strings used in
 * MESNamedUDAActivitySetTransition, but each class applies them only to its own object type.
 */
package com.talvaria.mes.commons.nameduda.ifc;

public class MESNamedUDAActivitySetStep {
	
	/**
	 * Each string is the attribute name passed to getUDA and setUDA. Renaming a Java constant does
	 * not change the attribute accessed, but editing a string does. Spellings such as
	 * X_isInteruptable are used exactly as given.
	 */
	public static final String UDA_SEQUENCENUMBER = "X_sequenceNumber";
	public static final String UDA_HELPURL = "X_helpURL";
	public static final String UDA_ISINTERUPTABLE = "X_isInteruptable";
	public static final String UDA_DEVIATIONACTIVITYSET = "X_deviationActivitySet";
	public static final String UDA_EDCENTERX = "X_edCenterX";
	public static final String UDA_EDCENTERY = "X_edCenterY";
	public static final String UDA_EDBRANCHPNTBELOWCENTERY = "X_edBranchPntBelowCenterY";
	public static final String UDA_EDBRANCHPNTABOVECENTERY = "X_edBranchPntAboveCenterY";
	public static final String UDA_EDBRANCHPNTABOVEID = "X_edBranchPntAboveId";
	public static final String UDA_EDBRANCHPNTBELOWID = "X_edBranchPntBelowId";
	public static final String UDA_USECASECONFIGURATION = "X_useCaseConfiguration";
	public static final String UDA_RECIPEENTITYNAME = "X_recipeEntityName";
	public static final String UDA_NAVIVISIBLE = "X_naviVisible";
	public static final String UDA_NAVIDETAILINFOTEXTTEMPL = "X_naviDetailInfoTextTempl";
	public static final String UDA_ISCANCELPOSSIBLE = "X_isCancelPossible";
	
	private MESNamedUDAActivitySetStep(){
		super();
	}
	
	/**
	 * Like every getter in this class, a null result passes through the cast and is returned to
	 * the caller unchecked.
	 */
	public static String getDeviationActivitySet(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_DEVIATIONACTIVITYSET);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setDeviationActivitySet(final com.datasweep.compatibility.client.ActivitySetStep obj, final String val) {
		try {
			obj.setUDA(val, UDA_DEVIATIONACTIVITYSET);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * Float-typed, so a value held as Double or another Number subtype is not converted. It fails
	 * the cast and reaches the caller as a RuntimeException wrapping the ClassCastException.
	 */
	public static Float getEdBranchPntAboveCenterY(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Float) obj.getUDA(UDA_EDBRANCHPNTABOVECENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdBranchPntAboveCenterY(final com.datasweep.compatibility.client.ActivitySetStep obj, final Float val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTABOVECENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * The branch point id is read as Long while its CenterY partner is Float, so the two values
	 * for one branch point come through differently typed getters.
	 */
	public static Long getEdBranchPntAboveId(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_EDBRANCHPNTABOVEID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Writes only the id; the matching CenterY value is left as stored and must be set by its own
	 * call.
	 */
	public static void setEdBranchPntAboveId(final com.datasweep.compatibility.client.ActivitySetStep obj, final Long val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTABOVEID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Float getEdBranchPntBelowCenterY(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Float) obj.getUDA(UDA_EDBRANCHPNTBELOWCENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdBranchPntBelowCenterY(final com.datasweep.compatibility.client.ActivitySetStep obj, final Float val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTBELOWCENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Same Long handling as the above-branch id, under the separate X_edBranchPntBelowId name.
	 */
	public static Long getEdBranchPntBelowId(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_EDBRANCHPNTBELOWID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdBranchPntBelowId(final com.datasweep.compatibility.client.ActivitySetStep obj, final Long val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTBELOWID);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * EdCenterX and EdCenterY are separate attributes with separate setters, so setting one leaves
	 * the other as stored.
	 */
	public static Float getEdCenterX(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Float) obj.getUDA(UDA_EDCENTERX);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdCenterX(final com.datasweep.compatibility.client.ActivitySetStep obj, final Float val) {
		try {
			obj.setUDA(val, UDA_EDCENTERX);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Float getEdCenterY(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Float) obj.getUDA(UDA_EDCENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setEdCenterY(final com.datasweep.compatibility.client.ActivitySetStep obj, final Float val) {
		try {
			obj.setUDA(val, UDA_EDCENTERY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Returned as a plain String; no check or parsing is applied here.
	 */
	public static String getHelpURL(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_HELPURL);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setHelpURL(final com.datasweep.compatibility.client.ActivitySetStep obj, final String val) {
		try {
			obj.setUDA(val, UDA_HELPURL);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Read as Long rather than Boolean, so callers compare the number themselves; this getter does
	 * not map it to true or false.
	 */
	public static Long getIsCancelPossible(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_ISCANCELPOSSIBLE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Takes a Long, so a caller holding a boolean must convert it before the write.
	 */
	public static void setIsCancelPossible(final com.datasweep.compatibility.client.ActivitySetStep obj, final Long val) {
		try {
			obj.setUDA(val, UDA_ISCANCELPOSSIBLE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Long getIsInteruptable(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_ISINTERUPTABLE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setIsInteruptable(final com.datasweep.compatibility.client.ActivitySetStep obj, final Long val) {
		try {
			obj.setUDA(val, UDA_ISINTERUPTABLE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The text is returned as stored; nothing here fills in or expands it.
	 */
	public static String getNaviDetailInfoTextTempl(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_NAVIDETAILINFOTEXTTEMPL);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setNaviDetailInfoTextTempl(final com.datasweep.compatibility.client.ActivitySetStep obj, final String val) {
		try {
			obj.setUDA(val, UDA_NAVIDETAILINFOTEXTTEMPL);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Same Long-instead-of-Boolean handling as the other flag getters, so unboxing a null result
	 * at the call site throws a NullPointerException.
	 */
	public static Long getNaviVisible(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_NAVIVISIBLE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setNaviVisible(final com.datasweep.compatibility.client.ActivitySetStep obj, final Long val) {
		try {
			obj.setUDA(val, UDA_NAVIVISIBLE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String getRecipeEntityName(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_RECIPEENTITYNAME);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setRecipeEntityName(final com.datasweep.compatibility.client.ActivitySetStep obj, final String val) {
		try {
			obj.setUDA(val, UDA_RECIPEENTITYNAME);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Returned as a boxed Long. Unboxing a null result into a long at the call site throws a
	 * NullPointerException.
	 */
	public static Long getSequenceNumber(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_SEQUENCENUMBER);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Writes only this step's value. No ordering or uniqueness among steps is checked or adjusted
	 * here.
	 */
	public static void setSequenceNumber(final com.datasweep.compatibility.client.ActivitySetStep obj, final Long val) {
		try {
			obj.setUDA(val, UDA_SEQUENCENUMBER);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * A stored value of any non-String type fails the cast and surfaces as a wrapped
	 * RuntimeException.
	 */
	public static String getUseCaseConfiguration(final com.datasweep.compatibility.client.ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_USECASECONFIGURATION);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setUseCaseConfiguration(final com.datasweep.compatibility.client.ActivitySetStep obj, final String val) {
		try {
			obj.setUDA(val, UDA_USECASECONFIGURATION);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
}
