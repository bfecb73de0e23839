package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.io.Serializable;

/**
 * This is the message class for canceling a monitor operation - monitor means the subscription to changes of a tag name.
 */
public class CancelMonitorLiveDataMessage extends LiveDataBaseMessage implements Serializable {
	
	private static final long serialVersionUID = -1036776109503399817L;
	
	/**
	 * The unique tag name. 
	 */
	private final String tagID; 
	
	@Override
	public String toString() {
		// The group field comes from LiveDataBaseMessage.
		return "CancelMonitorLiveDataMessage [tagID=" + tagID + ", group=" + group + "]";
	}

	/**
	 * 
	 * @return the serial version UID.
	 */
	public static long getSerialversionuid() {
		// This is a static accessor that returns the class serial version.
		return serialVersionUID;
	}


	/**
	 * 
	 * @return the tag id.
	 */
	public String getTagID() {
		return tagID;
	}

	/**
	 * 
	 * @param theGroup the live data group
	 * @param theTagID the unique tag name
	 */
	public CancelMonitorLiveDataMessage(LiveDataGroupDescriptor theGroup, String theTagID) {
		super(theGroup);
		// The tag id picks the subscription to cancel within the given group.
		tagID = theTagID;
	}

	
	
}
