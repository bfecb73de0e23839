package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.io.Serializable;

/**
 * This is the message class for the force read of the data (probably from external device).
 */
public class FlushLiveDataGroupMessage extends LiveDataBaseMessage implements Serializable {
	
	private static final long serialVersionUID = -4929270614346049046L;

	@Override
	public String toString() {
		// The group field comes from LiveDataBaseMessage.
		return "FlushLiveDataGroupMessage [group=" + group + "]";
	}

	/**
	 * 
	 * @return the serial version UID.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 
	 * @param theGroup the live data group
	 */
	public FlushLiveDataGroupMessage(LiveDataGroupDescriptor theGroup) {
		// A flush carries only the group, with no tag list.
		super(theGroup);
	}

	
}
