/*
 * Reads and writes named user-defined attributes of an ActivitySetStep through static typed
 * accessors, one getter and setter pair per attribute key. Each accessor passes one of the UDA_
 * constants to the step's getUDA or setUDA and casts what getUDA returns to the declared type. Any
 * exception is rethrown inside an unchecked RuntimeException that wraps the original. The class
 * keeps no state of its own, so the accessors can be called in any order.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.ActivitySetStep;

//
// Named UDAs for ActivitySetStep
//
public class MESNamedUDAActivitySetStep {
	/**
	 * Each constant is the attribute key handed to getUDA or setUDA, so changing a string here
	 * changes which stored attribute the matching accessors read or write. The editor keys use the
	 * same strings as in MESNamedUDAActivitySetTransition.
	 */
	public static final String UDA_DEVIATIONACTIVITYSET = "X_deviationActivitySet";
	public static final String UDA_EDBRANCHPNTABOVECENTERY = "X_edBranchPntAboveCenterY";
	public static final String UDA_EDBRANCHPNTABOVEID = "X_edBranchPntAboveId";
	public static final String UDA_EDBRANCHPNTBELOWCENTERY = "X_edBranchPntBelowCenterY";
	public static final String UDA_EDBRANCHPNTBELOWID = "X_edBranchPntBelowId";
	public static final String UDA_EDCENTERX = "X_edCenterX";
	public static final String UDA_EDCENTERY = "X_edCenterY";
	public static final String UDA_HELPURL = "X_helpURL";
	public static final String UDA_ISCANCELPOSSIBLE = "X_isCancelPossible";
	public static final String UDA_ISINTERUPTABLE = "X_isInteruptable";
	public static final String UDA_NAVIDETAILINFOTEXTTEMPL = "X_naviDetailInfoTextTempl";
	public static final String UDA_NAVIVISIBLE = "X_naviVisible";
	public static final String UDA_RECIPEENTITYNAME = "X_recipeEntityName";
	public static final String UDA_SEQUENCENUMBER = "X_sequenceNumber";
	public static final String UDA_USECASECONFIGURATION = "X_useCaseConfiguration";

	/**
	 * Protected, so only this package or a subclass can create an instance.
	 */
	protected MESNamedUDAActivitySetStep() {
	}

	/**
	 * If getUDA returns null, the cast passes and null comes back. A value of another type raises
	 * ClassCastException inside the try, so it reaches the caller wrapped in a RuntimeException,
	 * just like a failure of getUDA itself.
	 */
	public static String getDeviationActivitySet(ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_DEVIATIONACTIVITYSET);
		} catch (Exception e) {
			// Catching Exception also catches runtime exceptions, such as a NullPointerException
			// from a null obj. Callers therefore see every failure as a RuntimeException whose
			// cause is the original.
			throw new RuntimeException(e);
		}
	}

	public static void setDeviationActivitySet(ActivitySetStep obj, String val) {
		try {
			// Argument order is value first, attribute key second.
			obj.setUDA(val, UDA_DEVIATIONACTIVITYSET);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A number stored under this key as another type, such as Double, fails the cast instead of
	 * being converted to Float.
	 */
	public static Float getEdBranchPntAboveCenterY(ActivitySetStep obj) {
		try {
			return (Float) obj.getUDA(UDA_EDBRANCHPNTABOVECENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdBranchPntAboveCenterY(ActivitySetStep obj, Float val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTABOVECENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * No widening happens here: a stored Integer throws ClassCastException, which is rethrown
	 * wrapped.
	 */
	public static Long getEdBranchPntAboveId(ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_EDBRANCHPNTABOVEID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdBranchPntAboveId(ActivitySetStep obj, Long val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTABOVEID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Float getEdBranchPntBelowCenterY(ActivitySetStep obj) {
		try {
			return (Float) obj.getUDA(UDA_EDBRANCHPNTBELOWCENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdBranchPntBelowCenterY(ActivitySetStep obj, Float val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTBELOWCENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getEdBranchPntBelowId(ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_EDBRANCHPNTBELOWID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdBranchPntBelowId(ActivitySetStep obj, Long val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTBELOWID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Float getEdCenterX(ActivitySetStep obj) {
		try {
			return (Float) obj.getUDA(UDA_EDCENTERX);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdCenterX(ActivitySetStep obj, Float val) {
		try {
			obj.setUDA(val, UDA_EDCENTERX);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Float getEdCenterY(ActivitySetStep obj) {
		try {
			return (Float) obj.getUDA(UDA_EDCENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdCenterY(ActivitySetStep obj, Float val) {
		try {
			obj.setUDA(val, UDA_EDCENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getHelpURL(ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_HELPURL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setHelpURL(ActivitySetStep obj, String val) {
		try {
			obj.setUDA(val, UDA_HELPURL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This is-prefixed attribute is typed Long, not Boolean, so callers store and compare numbers.
	 * A null result means getUDA returned null.
	 */
	public static Long getIsCancelPossible(ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_ISCANCELPOSSIBLE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setIsCancelPossible(ActivitySetStep obj, Long val) {
		try {
			obj.setUDA(val, UDA_ISCANCELPOSSIBLE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getIsInteruptable(ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_ISINTERUPTABLE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setIsInteruptable(ActivitySetStep obj, Long val) {
		try {
			obj.setUDA(val, UDA_ISINTERUPTABLE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getNaviDetailInfoTextTempl(ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_NAVIDETAILINFOTEXTTEMPL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setNaviDetailInfoTextTempl(ActivitySetStep obj, String val) {
		try {
			obj.setUDA(val, UDA_NAVIDETAILINFOTEXTTEMPL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Like the is-prefixed attributes, this is read and written as a Long.
	 */
	public static Long getNaviVisible(ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_NAVIVISIBLE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setNaviVisible(ActivitySetStep obj, Long val) {
		try {
			obj.setUDA(val, UDA_NAVIVISIBLE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getRecipeEntityName(ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_RECIPEENTITYNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setRecipeEntityName(ActivitySetStep obj, String val) {
		try {
			obj.setUDA(val, UDA_RECIPEENTITYNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Read as a Long with no check of order or uniqueness across steps; any such rule is up to the
	 * caller.
	 */
	public static Long getSequenceNumber(ActivitySetStep obj) {
		try {
			return (Long) obj.getUDA(UDA_SEQUENCENUMBER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setSequenceNumber(ActivitySetStep obj, Long val) {
		try {
			obj.setUDA(val, UDA_SEQUENCENUMBER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getUseCaseConfiguration(ActivitySetStep obj) {
		try {
			return (String) obj.getUDA(UDA_USECASECONFIGURATION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A null val is passed to setUDA unchanged, and setUDA decides what happens to it.
	 */
	public static void setUseCaseConfiguration(ActivitySetStep obj, String val) {
		try {
			obj.setUDA(val, UDA_USECASECONFIGURATION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
