/*
 * Carries a live-data read request in one of two forms. With tag IDs it keeps a copy of the array,
 * leaves the item list null and reports a plain read. With LDItem objects it keeps the list,
 * leaves the tag IDs null and reports a property-group read.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class ReadLiveDataMessage extends LiveDataBaseMessage implements Serializable{
		private static final long serialVersionUID = -4282680861088355330L;

		private final int source;
		private final String[] tagIDs;
		private final boolean propertyGroupRead;
		private final List<LDItem> liveDataItems;

		public ReadLiveDataMessage(LiveDataGroupDescriptor group, int theSource, String[] theTagIDs) {
			super(group);
			this.source = theSource;
			// Copied so later changes to the caller's array do not alter the message; a null array
			// stays null.
			this.tagIDs = ArrayUtils.clone(theTagIDs);
			this.propertyGroupRead = false;
			this.liveDataItems = null; 
		}
		
		public ReadLiveDataMessage(LiveDataGroupDescriptor group, int theSource,List<LDItem> theLiveDataItems) {
			super(group);
			this.source = theSource;
			this.tagIDs = null;
			this.propertyGroupRead = true;
			// The list is stored as given, so the caller and this message share it.
			this.liveDataItems = theLiveDataItems;		
		}

		public static long getSerialversionuid() {
			return serialVersionUID;
		}

		public int getSource() {
			return source;
		}

		/**
		 * Returns a fresh copy each call, or null for a property-group read.
		 */
		public String[] getTagIDs() {
			return ArrayUtils.clone(tagIDs);
		}

		public boolean isPropertyGroupRead() {
			return propertyGroupRead;
		}

		public List<LDItem> getLiveDataItems() {
			return liveDataItems;
		}

		@Override
		public String toString() {
			return "ReadLiveDataMessage [tagIDs=" + Arrays.toString(tagIDs) + ", group=" + group + "]";
		}
		
	}
