/*
 * Activity whose single output is a random UUID string, generated anew on each doWork call, for
 * mapping to context variables.
 */
package com.talvaria.mes.apps.wip.impl.activities;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.ActivitySupport;

import java.util.UUID;

public class Generator extends ActivitySupport {

    public static final String OUTPUT_RANDOM_UUID_STRING = "randomUuidString";
    
	@Override
	public Response doWork() {
		// UUID.randomUUID yields a version 4 UUID, written as 36 characters in 8-4-4-4-12
		// hexadecimal groups.
		setOutputItem(OUTPUT_RANDOM_UUID_STRING, UUID.randomUUID().toString());
		return new Response();
	}

	@Override
	public String getActivityDescription(){
		return "Provides various output variables which can be mapped to context variables";
	}
	
	@Override
	public ItemDescriptor[] outputDescriptors() {
		final ItemDescriptor result[] = new ItemDescriptor[1];

		result[0] = ItemDescriptor.createItemDescriptor(
				getClass(), Generator.OUTPUT_RANDOM_UUID_STRING, String.class, 
				new Object[] {
					"displayName", "Random UUID string",
					"shortDescription","A newly generated random UUID string." });
		
		return result;
	}
}
