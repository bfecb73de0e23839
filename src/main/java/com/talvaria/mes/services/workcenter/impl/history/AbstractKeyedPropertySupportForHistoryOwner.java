package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.commons.ifc.changehistory.AbstractPropertySupportForHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;

public abstract class AbstractKeyedPropertySupportForHistoryOwner extends AbstractPropertySupportForHistoryOwner
{

	public AbstractKeyedPropertySupportForHistoryOwner(final Class clazz)
	{
		super(getImplementationClass(clazz));
	}

	/**
	 * An interface is resolved to its registered implementation class through ObjectFactory. A
	 * concrete class is passed through unchanged.
	 */
	public static Class getImplementationClass(final Class infclass)
	{
		return infclass.isInterface() ? ObjectFactory.getInstance().getImplementationClass(infclass) : infclass;
	}

	public IMESChangeHistoryChangeType getChangeTypeForUpdateAttribute(final String attributeName, final boolean newObject)
	{
		// Attributes set while the owner is new are logged as INITIALIZE_ATTRIBUTE. Later changes
		// are logged as UPDATE_ATTRIBUTE.
		return newObject ? EnumWkcChangeType.INITIALIZE_ATTRIBUTE : EnumWkcChangeType.UPDATE_ATTRIBUTE;
	}

	@Override
	public boolean shallEventsForAttributeBeTracked(final String attributeName)
	{
		// shallEventsForAttributeBeTracked is called from within AT layer
		// but for update attributes do not take the naming of the AT layer but Java naming
		// this means that for attribute dateClosed only dateclosed is given
		// The same is true for NAMEDUDA_x Attributes
		if (attributeName.startsWith("nameduda_"))
		{
			// Named UDA attributes are never tracked. All other names follow the base rules.
			return false;
		}
		else
		{
			return super.shallEventsForAttributeBeTracked(attributeName);
		}
	}
}
