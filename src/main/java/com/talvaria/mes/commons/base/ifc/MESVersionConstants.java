package com.talvaria.mes.commons.base.ifc;

public class MESVersionConstants {

	/** Product name displayed in clients. */
	public static final String	VERSION_UI_NAME		= "PharmaSuite";
	/**
	 * MES release version which should be parsed if comparisons have to be
	 * made..
	 */
	public static final String	VERSION_NUMBER		= "10.2.0.9";

	/**
	 * The label and UI string both derive from VERSION_NUMBER, so the UI string is the name, a
	 * space, then the number.
	 */
	public static final String	VERSION_LABEL		= VERSION_NUMBER;
	public static final String	VERSION_UI_STRING	= VERSION_UI_NAME + " " + VERSION_LABEL;

}
