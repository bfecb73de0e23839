/*
 * Row bean for the details table under one affected entity: an action label, the changed object's
 * name, and the new and old values as text. All four are set once at construction and never
 * changed, and the constants name the bean properties that match its getters.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

/**
 * Represents a part of the results of a mass change executed on a single entity.
 * 
 */
public class EqmMassChangeDetails
{
	/** Binding properties */
	public static final String ACTION = "action";

	public static final String OBJECT = "object";

	public static final String NEW_VALUE = "newValue";
	
	public static final String OLD_VALUE = "oldValue";


	private String action;

	private String object;

	private String newValue;

	private String oldValue;


	/**
	 * Constructs a EqmMassChangeDetails instance.
	 */
	protected EqmMassChangeDetails(final String theAction, final String theObject, final String theNewValue, final String theOldValue)
	{
		this.action = theAction;
		this.object = theObject;
		this.newValue = theNewValue;
		this.oldValue = theOldValue;
	}

	public String getAction()
	{
		return action;
	}

	public String getObject()
	{
		return object;
	}

	public String getNewValue()
	{
		return newValue;
	}
	
	public String getOldValue()
	{
		return oldValue;
	}

	@Override
	public String toString()
	{
		// Joins the four fields with underscores; a null field appears as the text null.
		StringBuilder builder = new StringBuilder();
		builder.append(action);
		builder.append("_");
		builder.append(object);
		builder.append("_");
		builder.append(newValue);
		builder.append("_");
		builder.append(oldValue);
		return builder.toString();
	}
}
