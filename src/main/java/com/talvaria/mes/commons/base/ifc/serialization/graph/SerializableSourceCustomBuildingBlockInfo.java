/*
 * Holds a building block's name, revision, short description, status value and derived-from time.
 * It is one of the value types that the graph model's attribute type check accepts, so it can be
 * stored on vertices and groups.
 */
package com.talvaria.mes.commons.base.ifc.serialization.graph;

import com.datasweep.compatibility.ui.Time;

import java.io.Serializable;
import java.util.Calendar;

public final class SerializableSourceCustomBuildingBlockInfo implements Serializable {

	private static final long serialVersionUID = -7265052061795603202L;

	private final String name;
	private final String revision;
	private final String shortDescription;
	private final Long bbStatusValue;
	private final Calendar derivedFromTimeStamp;

	public SerializableSourceCustomBuildingBlockInfo(String theName,
			String theRevision,
			String shortDescr,
			Long status,
			Time derivedFromTS) {
		this.name = theName;
		this.revision = theRevision;
		this.shortDescription = shortDescr;
		this.bbStatusValue = status;
		// The time is kept as the Calendar taken from the given Time. A null time throws
		// NullPointerException.
		this.derivedFromTimeStamp = derivedFromTS.getCalendar();
	}

	public String getName() {
		return this.name;
	}

	public String getRevision() {
		return this.revision;
	}

	public String getShortDescription() {
		return this.shortDescription;
	}

	public Long getBBStatusChoiceValue() {
		return this.bbStatusValue;
	}

	/**
	 * A new Time is built from the stored Calendar on each call.
	 */
	public Time getDerivedFromTimeStamp() {
		return new Time(this.derivedFromTimeStamp);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Prints as name[revision].
		sb.append(name).append("[").append(revision).append("]");
		return sb.toString();
	}

}
