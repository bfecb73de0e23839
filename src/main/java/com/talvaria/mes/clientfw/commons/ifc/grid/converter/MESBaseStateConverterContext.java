package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract {@link MESConverterContext} to retrieve all states of a certain class.<br>
 *
 */
abstract class MESBaseStateConverterContext extends MESConverterContext
{
	/**
	 * The status items are transient and are not written with the rest of the context.
	 */
	private static final long serialVersionUID = 1L;

	/** statusItems */
	@SuppressWarnings("squid:S1948") // This array as to be unserialized
	private final transient StatusItem[]	statusItems;

	/**
	 * Default constructor.<br>
	 *
	 * @param name
	 *            name of the converter context
	 * @param objectType
	 *            the object type of the objects that are handed in when {@code toString} is executed (only
	 *            {@link String} is supported)
	 * @param states
	 *            the list of states the converter knows how to convert
	 */
	public MESBaseStateConverterContext(final String name, final Class<?> objectType, final StatusItem[] states)
	{
		// The user object is filled only after the status items are known.
		super(name, null);
		// Only String is accepted as object type, because the translate methods cast the object to
		// String.
		if (objectType != String.class)
		{
			throw new MESRuntimeException(
					"Object type not supported, target object type to convert to was '" + objectType.getSimpleName() + "'");
		}

		// Must be assigned before the call below, which reads the status items to build the user
		// object.
		statusItems = states;
		setUserObject(getLocalizedStatusNames());
	}

	/**
	 * Creates an array with the names of the status items.
	 *
	 * @return array with names of states
	 */
	private String[] getLocalizedStatusNames()
	{
		// One slot per status item in the same order; a null item leaves a null slot.
		final String[] localizedStatusNames = new String[statusItems.length];

		int i = 0;
		for (final StatusItem status : statusItems)
		{
			// Holds getName() of each item, the same value translateLocalizedStatusNameToObject
			// returns.
			localizedStatusNames[i++] = status == null ? null : status.getName();
		}
		return localizedStatusNames;
	}

	/**
	 * Getter method for objectType.
	 *
	 * @return the objectType
	 */
	Class<?> getObjectType()
	{
		// Always String, which matches the only object type the constructor accepts.
		return String.class;
	}

	/**
	 * Translates the localized status name to object.
	 *
	 * @param localizedName
	 *            the localized name of the status item
	 * @return the internal name of the status item or null
	 */
	Object translateLocalizedStatusNameToObject(final String localizedName)
	{
		// Linear scan; with duplicate localized names the first matching item wins. A null
		// argument matches an item whose localized name is null.
		for (final StatusItem statusItem : statusItems)
		{
			final String currentLocalizedName = statusItem.getLocalizedName();
			if (ObjectUtilsEx.areEqual(currentLocalizedName, localizedName))
			{
				return statusItem.getName();
			}
		}

		return null;
	}

	/**
	 * Translates the object to localized status name.
	 *
	 * @param object
	 *            the object to translate
	 * @return the localized name of the status item or null
	 */
	String translateObjectToLocalizedStatusName(final Object object)
	{
		// The cast fails for non-String objects; supportToString rejects them before this is
		// called.
		final String objectValue = (String) object;
		// With duplicate internal names the first matching item wins.
		for (final StatusItem statusItem : statusItems)
		{
			final String currentObjectName = statusItem.getName();
			if (ObjectUtilsEx.areEqual(currentObjectName, objectValue))
			{
				return statusItem.getLocalizedName();
			}
		}

		return null;
	}

	/**
	 * Returns an array of all the status items supported by this converter context.
	 *
	 * @return the supported status items
	 */
	public StatusItem[] getStatusItems()
	{
		// Returns a shallow copy, so callers cannot replace entries in the internal array, though
		// the items themselves are shared.
		return statusItems.clone();
	}

	/**
	 * Transform list of DSX states to MES status items.
	 *
	 * @param allStates
	 *            the list of DSX states
	 * @return a list containing the data of the provided DSX states as {@link StatusItem}s
	 */
	protected static List<StatusItem> toStatusItems(final List<State> allStates)
	{
		// Keeps the order of the input list; a null list is not accepted.
		final List<StatusItem> items = new ArrayList<>();
		for (final State state : allStates)
		{
			items.add(new StatusItem(state));
		}
		return items;
	}
}
