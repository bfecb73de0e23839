package com.talvaria.mes.phase.product.owidentifycontainer;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Table row model for grid where the operator identifies the container.
 * 
 * 
 */
public class RtPhaseTableRowModelIdentCont0610 implements IMESBasePropertyChangeSupport
{
	/** Localized Message Bundle Name **/
	public static final String MSGPACK = "DataDictionary_Default_RtPhaseTableRowModelIdentCont0610"; // $NON-NLS-1$

	/**
	 * The PropertyChangeSupport object handling PropertyChangeEvents accounting for all PropertyChangeListeners
	 * listening to this instance.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/** The corresponding equipment requirement class */
	private IMESS88EquipmentClass eqReqClass;
	/** The corresponding equipment required property values and states */
	private List<String[]> eqReqProps;

	/** The corresponding equipment identifier */
	private IMESS88Equipment eq;
	/** The corresponding physical equipment property values and states that were identified */
	private List<String[]> eqProps;

	/**
	 * Constructor Used when a row hasn't been asigned yet. i.e. when only the equipment requirement class is known
	 * 
	 * @param eqReqClass
	 *            equipment class
	 * @param eqReqProperties
	 *            a list of the property values and states
	 */
	public RtPhaseTableRowModelIdentCont0610(IMESS88EquipmentClass eqReqClass, List<String[]> eqReqProperties)
	{
		// A row built here has only the requirement side. eq and eqProps stay null, so the
		// identifier column is empty and the identified values are an empty string.
		super();
		this.eqReqClass = eqReqClass;
		this.eqReqProps = eqReqProperties;
		pcs.firePropertyChange("eq", null, eqReqClass);
	}

	/**
	 * Constructor Called once a row is assigned, i.e. when the equipment identifier is known
	 * 
	 * @param eq
	 *            equipment
	 * @param eqProperties
	 *            a list of property values and states the operator has identified
	 */
	public RtPhaseTableRowModelIdentCont0610(IMESS88Equipment eq, List<String[]> eqProperties)
	{
		// A row built here has only the identified side. eqReqClass and eqReqProps stay null, so
		// the class column and the required values are empty strings.
		super();
		this.eq = eq;
		this.eqProps = eqProperties;
		pcs.firePropertyChange("eq", null, eq);
	}

	/**
	 * Returns the equipment class.
	 * 
	 * @return Equipment class
	 */
	public String getEquipmentClass()
	{
		// Without a requirement class the column shows an empty string. Otherwise identifier and
		// short description are formatted through the two message keys of MSGPACK.
		String eqClassID = "";

		if (eqReqClass != null)
		{
			eqClassID = WDHelper0610
					.formatIdentifierAndShortDescription(MSGPACK, "equipmentClassNoShortDescription_Content",
							"equipmentClassWithShortDescription_Content", eqReqClass.getIdentifier(),
							eqReqClass.getShortDescription());
		}

		return eqClassID;
	}

	/**
	 * Returns the equipment identifier.
	 * 
	 * @return Equipment ID
	 */
	public String getEquipmentIdentifier()
	{
		String eqIdent = "";

		if (eq != null)
		{
			eqIdent = WDHelper0610.formatIdentifierAndShortDescription(MSGPACK,
					"equipmentIdentifierNoShortDescription_Content", "equipmentIdentifierWithShortDescription_Content",
					eq.getIdentifier(), eq.getShortDescription());
		}

		return eqIdent;
	}

	/**
	 * Returns the equipment requirement class property values.
	 * 
	 * @return Property values
	 */
	public String getRequiredPropertyValues()
	{
		return getPropertyValuesString(eqReqProps, true);
	}

	/**
	 * Returns the equipment identified property values.
	 * 
	 * @return Property values
	 */
	public String getIdentifiedPropertyValues()
	{
		return getPropertyValuesString(eqProps, false);
	}

	/**
	 * @param properties
	 *            the properties to convert to a string
	 * @param required
	 *            <code>true</code> the value returned is the requested values, <code>false</code> - the identified
	 *            values
	 * @return a string representation
	 */
	private String getPropertyValuesString(List<String[]> properties, boolean required)
	{
		final StringBuilder svBuilder = new StringBuilder();

		if (properties != null)
		{
			// Each array needs at least two elements, or indexing throws
			// ArrayIndexOutOfBoundsException. A null entry in the list throws
			// NullPointerException.
			for (String[] propertyValues : properties)
			{
				final String propIdentifier = propertyValues[0];
				final String propUnit = propertyValues[1];

				// An entry with a null or empty first element still adds a line break. The text
				// therefore keeps one line per entry, with blank lines for empty ones.
				if (StringUtils.isNotEmpty(propIdentifier))
				{
					if (required)
					{
						svBuilder.append(I18nMessageUtility.getLocalizedMessage(MSGPACK,
								"requiredPropertyValues_Content", new String[]
								{ propIdentifier, propUnit }));
					}
					else
					{
						svBuilder.append(I18nMessageUtility.getLocalizedMessage(MSGPACK,
								"identifiedPropertyValues_Content", new String[]
								{ propIdentifier, propUnit }));
					}
					svBuilder.append(StringConstants.LINE_BREAK);
				}
				else
				{
					// empty entries
					svBuilder.append(StringConstants.LINE_BREAK);
				}
			}
		}
		// chomp drops only one trailing newline, for example "a\nb\n" becomes "a\nb". If the last
		// entry is empty, "a\n\n" becomes "a\n", so its blank line survives. A null list gives "".
		return StringUtils.chomp(svBuilder.toString());
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}
}
