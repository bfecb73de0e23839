/*
 * Accessors for three named attributes on an ActivitySetLink: the raw List values under
 * X_XCoordsOfBendPoints and X_YCoordsOfBendPoints, and a Long under X_isLoop. Each static method
 * hands its name constant to getUDA or setUDA and rethrows any exception as a RuntimeException.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import java.util.List;

public class MESNamedUDAActivitySetLink {
	
	public static final String UDA_ISLOOP = "X_isLoop";
	public static final String UDA_XCOORDSOFBENDPOINTS = "X_XCoordsOfBendPoints";
	public static final String UDA_YCOORDSOFBENDPOINTS = "X_YCoordsOfBendPoints";
	
	private MESNamedUDAActivitySetLink(){
		super();
	}
	
	/**
	 * The cast checks only that the value is a List. Element types are not checked, so a wrong
	 * element type shows up later, where callers read the elements.
	 */
	public static List getXCoordsOfBendPoints(final com.datasweep.compatibility.client.ActivitySetLink obj) {
		try {
			return (List) obj.getUDA(UDA_XCOORDSOFBENDPOINTS);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The X and Y lists are written by separate calls, so updating both takes two calls. Nothing
	 * here keeps their lengths matched.
	 */
	public static void setXCoordsOfBendPoints(final com.datasweep.compatibility.client.ActivitySetLink obj, final List val) {
		try {
			obj.setUDA(val, UDA_XCOORDSOFBENDPOINTS);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static List getYCoordsOfBendPoints(final com.datasweep.compatibility.client.ActivitySetLink obj) {
		try {
			return (List) obj.getUDA(UDA_YCOORDSOFBENDPOINTS);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setYCoordsOfBendPoints(final com.datasweep.compatibility.client.ActivitySetLink obj, final List val) {
		try {
			obj.setUDA(val, UDA_YCOORDSOFBENDPOINTS);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Long getIsLoop(final com.datasweep.compatibility.client.ActivitySetLink obj) {
		try {
			return (Long) obj.getUDA(UDA_ISLOOP);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setIsLoop(final com.datasweep.compatibility.client.ActivitySetLink obj, final Long val) {
		try {
			obj.setUDA(val, UDA_ISLOOP);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
}
