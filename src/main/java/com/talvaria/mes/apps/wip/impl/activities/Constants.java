/*
 * Activity that exposes fixed values as output items so they can be mapped to variables: TRUE,
 * FALSE, a new empty Vector, null, and one string taken from its configuration. Every doWork run
 * sets all of these outputs and returns an empty Response. The configuration, input and lifecycle
 * hooks do nothing.
 */
package com.talvaria.mes.apps.wip.impl.activities;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.ActivitySupport;

import java.util.Vector;

public class Constants extends ActivitySupport {

	private final static String OUTPUT_TRUE = "TRUE";
	
	private final static String OUTPUT_FALSE = "FALSE";
	
	private final static String OUTPUT_EMPTY_VECTOR = "vectorEmpty";
	
	private final static String CONFIG_CONFIGURED_STRING = "stringConstant";

	private final static String OUTPUT_CONFIGURED_STRING = "configuredStringConstant";
	
	private final static String OUTPUT_NULL = "null";
	
	/**
	 * A new Vector is created on every run, so a consumer that adds to it cannot change the value
	 * seen by later runs.
	 */
	@Override
	public Response doWork() {
		final Response response = new Response();

		this.setOutputItem(OUTPUT_TRUE, Boolean.TRUE);
		this.setOutputItem(OUTPUT_FALSE, Boolean.FALSE);
		this.setOutputItem(OUTPUT_EMPTY_VECTOR, new Vector());
		this.setOutputItem(OUTPUT_NULL, null);
		
		// Because of the cast, a configured value that is not a String fails here with
		// ClassCastException.
		this.setOutputItem(
			OUTPUT_CONFIGURED_STRING, (String) getConfigurationItem(CONFIG_CONFIGURED_STRING));
		
		return response;
	}

	@Override
	protected void configurationItemSet(String itemName, Object value) {
		// nothing to do
	}

	@Override
	protected void configurationLoaded() {
		// nothing to do
	}

	@Override
	public String getActivityDescription(){
		return "Sets its outputs to constant values which can be mapped to AS variables";
	}
	
	@Override
	public String[] getActivityEvents() {
		return null;
	}

	@Override
	public String getBaseName() {
		return this.getClass().getName();
	}

	@Override
	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	@Override
	protected void inputItemSet(String itemName, Object value) {
		// nothing to do
	}

	/**
	 * The five output descriptors match the five items set in doWork. OUTPUT_NULL is typed as
	 * Object because its value is always null.
	 */
	@Override
	public ItemDescriptor[] outputDescriptors() {
		final ItemDescriptor result[] = new ItemDescriptor[5];

		result[0] = new ItemDescriptor(
				Constants.OUTPUT_TRUE, this.getClass(), Boolean.class);
		result[1] = new ItemDescriptor(
				Constants.OUTPUT_FALSE, this.getClass(), Boolean.class);
		result[2] = new ItemDescriptor(
				Constants.OUTPUT_EMPTY_VECTOR, this.getClass(), Vector.class);
		result[3] = new ItemDescriptor(
				Constants.OUTPUT_CONFIGURED_STRING, this.getClass(), String.class);
		result[4] = new ItemDescriptor(
				Constants.OUTPUT_NULL, this.getClass(), Object.class);
		
		return result;
	}

	/**
	 * Only stringConstant is configurable; its display name and description are given as
	 * alternating key-value pairs in the attribute array.
	 */
	@Override
	public ItemDescriptor[] configurationDescriptors() {
		
		// create return list
		final Vector configs = new Vector();
		
		// active configuration
		configs.add(
			ItemDescriptor.createItemDescriptor(
				this.getClass(), Constants.CONFIG_CONFIGURED_STRING, String.class, 
					new Object[] {
						"displayName", "String constant",
						"shortDescription", "The string that should be mapped to the " +
								"output 'configuredStringConstant'."}));
		
		// return configs
		return (ItemDescriptor[]) 
				configs.toArray(new ItemDescriptor[configs.size()]);
	}

    @Override
	public void shutdown() {
		// nothing to do
	}

	@Override
	public void startup() {
		// nothing to do
	}
}
