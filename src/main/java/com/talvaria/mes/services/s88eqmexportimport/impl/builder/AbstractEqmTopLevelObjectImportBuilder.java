package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.talvaria.mes.commons.base.ifc.utility.XMLBeansHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmTopLevelObjectBuilder;

import java.util.HashSet;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * Abstract class for all top level objects of the Equipment Import/Export
 */
public abstract class AbstractEqmTopLevelObjectImportBuilder<PS_TYPE, XML_TYPE extends XmlObject> extends
		AbstractEqmImportBuilder implements IEqmTopLevelObjectBuilder<PS_TYPE, XML_TYPE>
{
	/**
	 * Default constructor
	 * 
	 * @param configurationBuilder
	 *            of the importer
	 */
	protected AbstractEqmTopLevelObjectImportBuilder(final IEquipmentImportConfigurationBuilder configurationBuilder)
	{
		super(configurationBuilder);
	}

	@Override
	public boolean isExistingObjectEqual(final XML_TYPE xmlObject)
	{
		final String identifier = getIdentifier(xmlObject);
		// Both sides are compared as XML: the stored object is exported again under the same
		// identifier.
		final XML_TYPE existing = createXML(identifier);

		final Set<String> ignoreSet = getIgnoreSet();

		return XMLBeansHelper.deepEquals(existing, xmlObject, ignoreSet);
	}

	/**
	 * Set describing which elements should be ignored for compare existing objects with the
	 * ones from the file. (see {@link XMLBeansHelper#deepEquals}
	 * 
	 * @return the set of abject paths should be ignored for compare. Never null.
	 */
	protected Set<String> getIgnoreSet()
	{
		// A new set is built on every call, so subclasses can add to the result without affecting
		// other callers.
		Set<String> ignoreSet = new HashSet<String>();
		// Localized texts and the scheme version never count as a difference.
		ignoreSet.add("/ID:schemeVersionID");
		ignoreSet.add("/Purpose/Localized");
		ignoreSet.add("/Capability/Localized");
		ignoreSet.add("/EquipmentProperty/PharmaSuiteEquipmentProperty/CleaningRules/CleaningRule/Demand/Localized");

		// An override that the configuration does not import must not count as a difference,
		// because the import would never apply it. Each switch here matches one checked by the
		// setters of the entity builder.
		if (!getConfiguration().isImportOverrideAIServerName())
		{
			ignoreSet.add("/OverrideAIServerName");
		}
		if (!getConfiguration().isImportOverrideLDAreaPath())
		{
			ignoreSet.add("/OverrideLDAreaPath");
		}
		if (!getConfiguration().isImportPropertyTagPath())
		{
			ignoreSet.add("/EquipmentProperty/PharmaSuiteEquipmentProperty/TagNames/Name");
		}
		if (!getConfiguration().isImportOverrideHistorianAccessServerName())
		{
			ignoreSet.add("/OverrideHistorianAccessServerName");
		}
		if (!getConfiguration().isImportOverrideHistorianServerName())
		{
			ignoreSet.add("/OverrideHistorianServerName");
		}
		if (!getConfiguration().isImportOverrideHistorianPropertyTagPath())
		{
			ignoreSet.add("/EquipmentProperty/PharmaSuiteEquipmentProperty/TagName");
		}
		if (!getConfiguration().isImportOverrideHistorianAIServerName())
		{
			ignoreSet.add("/OverrideHistorianAIServerName");
		}
		return ignoreSet;
	}

	/**
	 * Creates an XML object from an business object.
	 * 
	 * @param psObject
	 *            The business object in persistance layer
	 * @return A new xml object with the data from ps object. Never null.
	 */
	protected abstract XML_TYPE createXML(final PS_TYPE psObject);

	/**
	 * Creates an XML object from an the unique identifier from an object.
	 * 
	 * @param uniqueID
	 *            unique identifier of an object which exists anymore.
	 * @return A new xml object with the data from the object corresponding the uniqueID.
	 */
	protected abstract XML_TYPE createXML(final String uniqueID);
}
