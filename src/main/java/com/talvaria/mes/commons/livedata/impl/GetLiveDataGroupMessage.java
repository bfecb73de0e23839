package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.io.Serializable;

/**
 * This is the message class for get the data (probably current values from database). The data will be not read from external device.
 */
public class GetLiveDataGroupMessage extends LiveDataBaseMessage implements Serializable {
	
	private static final long serialVersionUID = 5684811402862066999L;

	@Override
	public String toString() {
		// The group field comes from LiveDataBaseMessage.
		return "GetLiveDataGroupMessage [group=" + group + "]";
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
	public GetLiveDataGroupMessage(LiveDataGroupDescriptor theGroup) {
		// A get carries only the group, with no tag list.
		super(theGroup);
	}

	
}
