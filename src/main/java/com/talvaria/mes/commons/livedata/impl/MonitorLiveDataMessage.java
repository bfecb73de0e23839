/*
 * Carries a request to monitor one tag of a live-data group: a comparison operator, up to two
 * compare values and a maximum wait in milliseconds. The constructor sets every field once and the
 * getters only read them; toString shows just the tag and the group.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.commons.livedata.ifc.Operators;

import java.io.Serializable;

public class MonitorLiveDataMessage extends LiveDataBaseMessage implements Serializable {
	private static final long serialVersionUID = 6408169280713627302L;
		
		public String getTagID() {
		return tagID;
	}

	/**
	 * Returns the serialization version constant; Java serialization reads the field itself, not
	 * this method.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Operators getCompareOperator() {
		return compareOperator;
	}

	public Object getCompareValue1() {
		return compareValue1;
	}

	public Object getCompareValue2() {
		return compareValue2;
	}

	public int getMaxWaitMs() {
		return maxWaitMs;
	}

		private final String tagID;
		private final Operators compareOperator;
		private final Object compareValue1;
		private final Object compareValue2;
		private final int maxWaitMs;

		@Override
		public String toString() {
			return "MonitorLiveDataMessage [tagID=" + tagID + ", group=" + group + "]";
		}
		
		public MonitorLiveDataMessage(LiveDataGroupDescriptor theGroup, String theTagID,
																 Operators theCompareOperator, Object theCompareValue1, Object theCompareValue2,
																 int theMaxWaitMs) {
			super(theGroup);
			this.tagID = theTagID;
			this.compareOperator = theCompareOperator;
			this.compareValue1 = theCompareValue1;
			this.compareValue2 = theCompareValue2;
			this.maxWaitMs = theMaxWaitMs;
		}
		
	}
