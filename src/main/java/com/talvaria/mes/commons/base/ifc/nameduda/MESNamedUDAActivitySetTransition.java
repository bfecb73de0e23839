/*
 * Gives static typed access to the named user-defined attributes of an ActivitySetTransition, with
 * each getter and setter pair bound to one UDA_ key. Reads call getUDA and cast the result to the
 * declared type. Writes call setUDA with the value before the key. Any exception, including a
 * failed cast, is rethrown inside a RuntimeException. No state is held between calls, so the
 * methods need no particular order.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.ActivitySetTransition;

//
// Named UDAs for ActivitySetTransition
//
public class MESNamedUDAActivitySetTransition {
	/**
	 * These six editor keys use the same strings as the ActivitySetStep accessors, so renaming one
	 * in only one class makes the two classes read different attributes.
	 */
	public static final String UDA_EDBRANCHPNTABOVECENTERY = "X_edBranchPntAboveCenterY";
	public static final String UDA_EDBRANCHPNTABOVEID = "X_edBranchPntAboveId";
	public static final String UDA_EDBRANCHPNTBELOWCENTERY = "X_edBranchPntBelowCenterY";
	public static final String UDA_EDBRANCHPNTBELOWID = "X_edBranchPntBelowId";
	public static final String UDA_EDCENTERX = "X_edCenterX";
	public static final String UDA_EDCENTERY = "X_edCenterY";
	public static final String UDA_EDCONDITION = "X_edCondition";
	public static final String UDA_EDDESCRIPTION = "X_edDescription";
	/**
	 * This key is read and written as a String, not as a Long like the branch point ids above.
	 */
	public static final String UDA_ID = "X_id";

	/**
	 * Protected, so only this package or a subclass can create an instance.
	 */
	protected MESNamedUDAActivitySetTransition() {
	}

	public static Float getEdBranchPntAboveCenterY(ActivitySetTransition obj) {
		try {
			return (Float) obj.getUDA(UDA_EDBRANCHPNTABOVECENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdBranchPntAboveCenterY(ActivitySetTransition obj, Float val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTABOVECENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returned as Long; a stored value of another numeric type fails the cast and is rethrown
	 * wrapped.
	 */
	public static Long getEdBranchPntAboveId(ActivitySetTransition obj) {
		try {
			return (Long) obj.getUDA(UDA_EDBRANCHPNTABOVEID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdBranchPntAboveId(ActivitySetTransition obj, Long val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTABOVEID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Float getEdBranchPntBelowCenterY(ActivitySetTransition obj) {
		try {
			return (Float) obj.getUDA(UDA_EDBRANCHPNTBELOWCENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdBranchPntBelowCenterY(ActivitySetTransition obj, Float val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTBELOWCENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getEdBranchPntBelowId(ActivitySetTransition obj) {
		try {
			return (Long) obj.getUDA(UDA_EDBRANCHPNTBELOWID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdBranchPntBelowId(ActivitySetTransition obj, Long val) {
		try {
			obj.setUDA(val, UDA_EDBRANCHPNTBELOWID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Float getEdCenterX(ActivitySetTransition obj) {
		try {
			return (Float) obj.getUDA(UDA_EDCENTERX);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdCenterX(ActivitySetTransition obj, Float val) {
		try {
			obj.setUDA(val, UDA_EDCENTERX);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Float getEdCenterY(ActivitySetTransition obj) {
		try {
			return (Float) obj.getUDA(UDA_EDCENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdCenterY(ActivitySetTransition obj, Float val) {
		try {
			obj.setUDA(val, UDA_EDCENTERY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The condition is stored and returned as a plain String; nothing here parses or checks it.
	 */
	public static String getEdCondition(ActivitySetTransition obj) {
		try {
			return (String) obj.getUDA(UDA_EDCONDITION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdCondition(ActivitySetTransition obj, String val) {
		try {
			obj.setUDA(val, UDA_EDCONDITION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getEdDescription(ActivitySetTransition obj) {
		try {
			return (String) obj.getUDA(UDA_EDDESCRIPTION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setEdDescription(ActivitySetTransition obj, String val) {
		try {
			obj.setUDA(val, UDA_EDDESCRIPTION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * As in the other getters, a null obj raises NullPointerException, which the Exception handler
	 * catches and rethrows as a RuntimeException.
	 */
	public static String getId(ActivitySetTransition obj) {
		try {
			return (String) obj.getUDA(UDA_ID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setId(ActivitySetTransition obj, String val) {
		try {
			obj.setUDA(val, UDA_ID);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
