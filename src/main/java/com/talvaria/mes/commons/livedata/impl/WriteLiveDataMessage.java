/*
 * Carries a write request to RemotingServer in one of two shapes, chosen by the property-group
 * flag: parallel arrays of tag IDs and values, or a map of items to values. The array shape clones
 * its arrays on the way in and on the way out, so neither side can alter the other's arrays.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class WriteLiveDataMessage extends LiveDataBaseMessage implements Serializable {

	private static final long serialVersionUID = 3170192870579480517L;
	private final String[] tagIDs;
	private final Object[] writeData;
	private final boolean propertyGroupWriteFlag;
	private final Map<LDItem, Object> liveDataItems;

	@Override
	public String toString() {
		return "WriteLiveDataMessage [tagIDs=" + Arrays.toString(tagIDs) + ", writeData=" + Arrays.toString(writeData)
				+ ", group=" + group + "]";
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public WriteLiveDataMessage(final LiveDataGroupDescriptor group, final String[] tagIDs, final Object[] writeData) {
		super(group);
		this.tagIDs = ArrayUtils.clone(tagIDs);
		this.writeData = ArrayUtils.clone(writeData);
		this.propertyGroupWriteFlag = false;
		this.liveDataItems = null;
	}

	/**
	 * Stores the map as given, without copying it. RemotingServer uses the map only when
	 * ldItemWriteFlag is true; otherwise it calls the array write with the null arrays set here.
	 */
	public WriteLiveDataMessage(final LiveDataGroupDescriptor group, final boolean ldItemWriteFlag,
			final Map<LDItem, Object> liveDataItems) {
		super(group);
		this.tagIDs = null;
		this.writeData = null;
		this.propertyGroupWriteFlag = ldItemWriteFlag;
		this.liveDataItems = liveDataItems;
	}

	public String[] getTagIDs() {
		return ArrayUtils.clone(this.tagIDs);
	}

	public Object[] getWriteData() {
		return ArrayUtils.clone(this.writeData);
	}

	public boolean isPropertyGroupWriteFlag() {
		return propertyGroupWriteFlag;
	}

	public Map<LDItem, Object> getLiveDataItems() {
		return liveDataItems;
	}

}
