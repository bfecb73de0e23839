/*
 * Declares a collector of equipment logbook entries that listens for property change events. It
 * has calls to start and finish monitoring, a signature setter, mass-change brackets, bulk-save
 * and save operations, and a call that clears the collected entries. DetailOfChange carries one
 * changed item with its old and new values, a detail type and an identifier.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.commons.base.ifc.utility.Triple;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Objects;

/**
 * Extending PropertyChangeListener lets an implementation be registered directly as a listener for
 * change events.
 */
public interface IEqmLogbookEntriesCreator extends PropertyChangeListener
{
	void startMonitorChangeEvents();
	void finishMonitorChangeEvents();
	void setSignature(final IMESSignature mesSignature);
	List<IMESS88EquipmentLogbook> getLogBookEntriesForBulkSave();
	void addLogbookEntry(Object changedObject, String bundleKey, IMESS88EquipmentLogbook logbook);
	boolean isEmpty();
	void saveLogbook();
	void clearMonitoredLogbookEntries();
	List<DetailOfChange> getDetailsOfAllChanges();

	/**
	 * Takes the class or entity that a mass change applies to; endMassChange is its counterpart.
	 */
	void beginMassChange(IEquipmentClassEntityCommons changedObject);

	void endMassChange();
	void addAdditionalLogbookData(final String key, final String value);

	/**
	 * Stores the changed item, the old value and the new value in the first, second and third
	 * slots of Triple. The getters below only rename those slots.
	 */
	class DetailOfChange extends Triple<String, String, String>
	{
		private final String identifier;
		private final DetailsType type;

		public DetailOfChange(String changedItem, String oldValue, String newValue, DetailsType detailsType, String identifier)
		{
			super(changedItem, oldValue, newValue);
			this.type = detailsType;
			this.identifier = identifier;
		}

		public String getChangedItem()
		{
			return getFirst();
		}

		public String getOldValue()
		{
			return getSecond();
		}

		public String getNewValue()
		{
			return getThird();
		}

		public DetailsType getType()
		{
			return type;
		}

		public String getIdentifier()
		{
			return identifier;
		}

		@Override
		public int hashCode()
		{
			// Hashes all five values, which matches the fields that equals compares.
			return Objects.hash(getFirst(), getSecond(), getThird(), type, identifier);
		}

		@Override
		public boolean equals(final Object other)
		{
			if (this == other)
			{
				return true;
			}
			// Comparing exact runtime classes means an instance of a subclass is never equal to a
			// plain DetailOfChange.
			if (other == null || getClass() != other.getClass())
			{
				return false;
			}
			// Delegates comparison of the three triple values to Triple before the two extra
			// fields are checked.
			if (!super.equals(other))
			{
				return false;
			}
			final DetailOfChange that = (DetailOfChange) other;
			// Enum values are single instances, so comparing them with == is enough.
			return type == that.type && Objects.equals(identifier, that.identifier);
		}


		public enum DetailsType
		{
			RuntimePropertyChange, StatusGraphAttributeChange, GroupingChange
		}
	}

}
