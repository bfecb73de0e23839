/*
 * Gets and sets three String-typed named attributes on an ActivitySet through one static getter
 * and one setter per name constant. Each delegates to getUDA or setUDA on the given object and
 * wraps any exception in a RuntimeException.
 */
package com.talvaria.mes.commons.nameduda.ifc;

public class MESNamedUDAActivitySet {
	
	public static final String UDA_STATUSPANELACTIVITY = "X_statusPanelActivity";
	public static final String UDA_ACCESSPRIVILEGE = "X_accessPrivilege";
	public static final String UDA_HIERARCHYLEVEL = "X_hierarchyLevel";
	
	private MESNamedUDAActivitySet(){
		super();
	}
	
	/**
	 * A value stored under this name that is not a String fails the cast. That failure is reported
	 * wrapped in a RuntimeException, like any error from getUDA.
	 */
	public static String getAccessPrivilege(final com.datasweep.compatibility.client.ActivitySet obj) {
		try {
			return (String) obj.getUDA(UDA_ACCESSPRIVILEGE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * A null val is forwarded to setUDA as is; what happens to it is decided by that call.
	 */
	public static void setAccessPrivilege(final com.datasweep.compatibility.client.ActivitySet obj, final String val) {
		try {
			obj.setUDA(val, UDA_ACCESSPRIVILEGE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String getHierarchyLevel(final com.datasweep.compatibility.client.ActivitySet obj) {
		try {
			return (String) obj.getUDA(UDA_HIERARCHYLEVEL);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setHierarchyLevel(final com.datasweep.compatibility.client.ActivitySet obj, final String val) {
		try {
			obj.setUDA(val, UDA_HIERARCHYLEVEL);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String getStatusPanelActivity(final com.datasweep.compatibility.client.ActivitySet obj) {
		try {
			return (String) obj.getUDA(UDA_STATUSPANELACTIVITY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setStatusPanelActivity(final com.datasweep.compatibility.client.ActivitySet obj, final String val) {
		try {
			obj.setUDA(val, UDA_STATUSPANELACTIVITY);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
}
