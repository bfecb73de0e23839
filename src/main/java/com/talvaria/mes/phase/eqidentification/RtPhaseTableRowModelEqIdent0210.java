/*
 * Formats one row of the equipment identification grid as display strings. A row is either the
 * requirement (required class and required property values) or the identified equipment (the
 * equipment and the values read from it), and the constructor chosen decides which; the fields of
 * the other kind stay null for the row's lifetime. The getters return the column texts through
 * localized messages from MSGPACK. Those texts are computed afresh on every call from the fields
 * set at construction. The class also supports property change listeners.
 */
package com.talvaria.mes.phase.eqidentification;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Table row model for the grid where the operator identifies the equipment. Its bean properties are
 * the grid columns: equipment class, equipment identifier, required and identified property values.
 */
public class RtPhaseTableRowModelEqIdent0210 implements IMESBasePropertyChangeSupport
{
	/** Localized Message Bundle Name **/
	public static final String MSGPACK = "DataDictionary_Default_RtPhaseTableRowModelEqIdent0210"; // $NON-NLS-1$

	/**
	 * Listener registry behind addPropertyChangeListener and removePropertyChangeListener; it
	 * reports this row as the event source.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/** The required equipment class */
	private IMESS88EquipmentClass eqReqClass;
	/** The required property values and states, each {identifier, description, usage} */
	private List<String[]> eqReqProps;

	/** The identified equipment */
	private IMESS88Equipment eq;
	/** The identified property values and states, each {identifier, value, usage} */
	private List<String[]> eqProps;

	/**
	 * Row for the requirement: only the required equipment class and its property values are known.
	 */
	public RtPhaseTableRowModelEqIdent0210(IMESS88EquipmentClass eqReqClass, List<String[]> eqReqProperties)
	{
		super();
		// The list is kept as given, not copied, so later changes by the caller show up in
		// getRequiredPropertyValues.
		this.eqReqClass = eqReqClass;
		this.eqReqProps = eqReqProperties;
		pcs.firePropertyChange("eq", null, eqReqClass);
	}

	/**
	 * Row for the identified equipment and the property values read from it.
	 */
	public RtPhaseTableRowModelEqIdent0210(IMESS88Equipment eq, List<String[]> eqProperties)
	{
		super();
		this.eq = eq;
		this.eqProps = eqProperties;
		pcs.firePropertyChange("eq", null, eq);
	}

	/**
	 * @return the required equipment class with its short description, "" on an identified row
	 */
	public String getEquipmentClass()
	{
		// A row built by the identified-equipment constructor has no class, so its class column is
		// empty rather than null.
		if (eqReqClass == null)
		{
			return "";
		}
		return formatIdentifierAndShortDescription("equipmentClassNoShortDescription_Content",
				"equipmentClassWithShortDescription_Content", eqReqClass.getIdentifier(), eqReqClass.getShortDescription());
	}

	/**
	 * @return the identified equipment with its short description, <code>null</code> on the requirement row
	 *         (the model looks for the identified row by a non-null identifier)
	 */
	public String getEquipmentIdentifier()
	{
		if (eq == null)
		{
			return null;
		}
		// The getter returns null rather than "" on the requirement row, so a non-null result is
		// what marks the identified row.
		return formatIdentifierAndShortDescription("equipmentIdentifierNoShortDescription_Content",
				"equipmentIdentifierWithShortDescription_Content", eq.getIdentifier(), eq.getShortDescription());
	}

	public String getRequiredPropertyValues()
	{
		return getPropertyValuesString(eqReqProps, "requiredPropertyValues_Content");
	}

	public String getIdentifiedPropertyValues()
	{
		return getPropertyValuesString(eqProps, "identifiedPropertyValues_Content");
	}

	private static String formatIdentifierAndShortDescription(final String msgIdNoShortDescription,
			final String msgIdWithShortDescription, final String identifier, final String shortDescription)
	{
		// A null or empty identifier is passed to the message as "".
		final String id = StringUtils.isEmpty(identifier) ? "" : identifier;
		// Picks the message by whether the description is empty, so a missing description leaves
		// no empty placeholder; the description itself is passed on unchanged either way.
		final String msgId = StringUtils.isEmpty(shortDescription) ? msgIdNoShortDescription : msgIdWithShortDescription;
		return I18nMessageUtility.getLocalizedMessage(MSGPACK, msgId, id, shortDescription);
	}

	/**
	 * One line per entry; an entry with an empty identifier (the separator between plain and state
	 * values) gives an empty line.
	 */
	private static String getPropertyValuesString(final List<String[]> properties, final String msgId)
	{
		// Each entry adds exactly one line break, so the line count always matches the entry count
		// before the final chomp.
		final StringBuilder svBuilder = new StringBuilder();
		if (properties != null)
		{
			for (final String[] propertyValues : properties)
			{
				// Only element 0, the identifier, decides whether an entry is printed, even if the
				// other elements hold text.
				if (StringUtils.isNotEmpty(propertyValues[0]))
				{
					// The cast spreads the array so that each element becomes its own message
					// argument rather than the whole array being one argument.
					svBuilder.append(I18nMessageUtility.getLocalizedMessage(MSGPACK, msgId, (Object[]) propertyValues));
				}
				svBuilder.append(StringConstants.LINE_BREAK);
			}
		}
		// chomp drops one trailing line break. For example, entries {A,1,u}, {"",..}, {B,2,u} give
		// "lineA", an empty line, then "lineB"; a null or empty list gives "".
		return StringUtils.chomp(svBuilder.toString());
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Listeners are held only by this row; nothing else in this class fires after
		// construction.
		pcs.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}
}
