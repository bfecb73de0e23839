/*
 * Reads and writes five named user-defined attributes on an AccessPrivilege through static getter
 * and setter pairs. Each pair passes one of the name constants to the object's getUDA or setUDA.
 * Every getter casts the result to Long, and every setter passes the value first and the attribute
 * name second. Any exception, checked or unchecked, is rethrown wrapped in a RuntimeException, so
 * callers need no throws clauses.
 */
package com.talvaria.mes.commons.nameduda.ifc;

public class MESNamedUDAAccessPrivilege {
	
	public static final String UDA_ISEBRRELEVANT = "X_isEBRRelevant";
	public static final String UDA_ACCESSRIGHTTYPE = "X_accessRightType";
	public static final String UDA_NUMBEROFSIGNATURES = "X_numberOfSignatures";
	public static final String UDA_SIGNATURETYPE = "X_signatureType";
	public static final String UDA_TYPE = "X_type";
	
	/**
	 * Private so the class cannot be instantiated; every member is static and acts only on the
	 * object passed in.
	 */
	private MESNamedUDAAccessPrivilege(){
		super();
	}
	
	/**
	 * The cast to Long runs inside the try, so a stored value of another type raises a
	 * ClassCastException that the catch wraps in a new RuntimeException. A null result passes the
	 * cast unchanged.
	 */
	public static Long getAccessRightType(final com.datasweep.compatibility.client.AccessPrivilege obj) {
		try {
			return (Long) obj.getUDA(UDA_ACCESSRIGHTTYPE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * setUDA takes the value first and the name second. A failed write surfaces as an unchecked
	 * exception with the original exception as its cause.
	 */
	public static void setAccessRightType(final com.datasweep.compatibility.client.AccessPrivilege obj, final Long val) {
		try {
			obj.setUDA(val, UDA_ACCESSRIGHTTYPE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
		
	public static Long getIsEBRRelevant(final com.datasweep.compatibility.client.AccessPrivilege obj) {
		try {
			return (Long) obj.getUDA(UDA_ISEBRRELEVANT);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setIsEBRRelevant(final com.datasweep.compatibility.client.AccessPrivilege obj, final Long val) {
		try {
			obj.setUDA(val, UDA_ISEBRRELEVANT);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Long getNumberOfSignatures(final com.datasweep.compatibility.client.AccessPrivilege obj) {
		try {
			return (Long) obj.getUDA(UDA_NUMBEROFSIGNATURES);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setNumberOfSignatures(final com.datasweep.compatibility.client.AccessPrivilege obj, final Long val) {
		try {
			obj.setUDA(val, UDA_NUMBEROFSIGNATURES);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Long getSignatureType(final com.datasweep.compatibility.client.AccessPrivilege obj) {
		try {
			return (Long) obj.getUDA(UDA_SIGNATURETYPE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setSignatureType(final com.datasweep.compatibility.client.AccessPrivilege obj, final Long val) {
		try {
			obj.setUDA(val, UDA_SIGNATURETYPE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	public static Long getType(final com.datasweep.compatibility.client.AccessPrivilege obj) {
		try {
			return (Long) obj.getUDA(UDA_TYPE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setType(final com.datasweep.compatibility.client.AccessPrivilege obj, final Long val) {
		try {
			obj.setUDA(val, UDA_TYPE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
}
