/*
 * Supplies the equality, hashing, message lookup, property-descriptor lookup and view type shared
 * by filter attributes. Equality and hash rest on the implementing class name plus the
 * configuration each subclass returns from getConfiguration, so two instances of one class with
 * equal configurations are interchangeable. The view type starts as overview, changes only through
 * setType, and is not part of equality.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.EnumPRCFilterType;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * Base implementation of all filter attributes, providing base functionality for the common additional methods and
 * introspection.
 */
public abstract class AbstractFilterAttribute implements IFilterAttribute
{
	/**
	 * Transient, so it is not written when serialized; readObject puts back the overview default.
	 */
	private transient EnumPRCFilterType prcFilterType = EnumPRCFilterType.OVER_VIEW;

	/**
	 * Returns the fully qualified name of the current implementing class.
	 */
	@Override
	public final String getName()
	{
		return getClass().getName();
	}

	/**
	 * Returns the current configuration of this filter attribute.
	 */
	protected abstract IFilterAttributeConfiguration getConfiguration();

	public String getLocalizedMessage(final String id)
	{
		return PRCFilterMessages.getMessage(id);
	}

	public static String getLocalizedMsg(final String id)
	{
		return PRCFilterMessages.getMessage(id);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		final AbstractFilterAttribute other = (AbstractFilterAttribute) obj;

		// The class check above already makes the names equal, so the configuration's own equals
		// is what decides.
		return getName().equals(other.getName()) && getConfiguration().equals(other.getConfiguration());
	}

	@Override
	public int hashCode()
	{
		// Hashes the same two values that equals compares, so equal attributes hash alike; the
		// view type is left out of both.
		return Objects.hash(getName(), getConfiguration());
	}

	protected static IMESExtendedPropertyDescriptor getPropertyDescriptor(final Class extendingInterface,
			final String propertyName)
	{
		// Looks up the implementation class registered for the interface, introspects it, and
		// returns the descriptor of the named property.
		return MESExtendedBeanIntrospectionSupport
				.initIntrospection(ObjectFactory.getInstance().getImplementationClass(extendingInterface))
				.getPropertyDescriptor(propertyName);
	}

	@Override
	public void setType(final EnumPRCFilterType type)
	{
		this.prcFilterType = type;
	}

	protected EnumPRCFilterType getType()
	{
		return this.prcFilterType;
	}

	protected boolean isDetailsView()
	{
		return EnumPRCFilterType.DETAILED_VIEW.equals(this.prcFilterType);
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Set before the default read so the transient view type has the overview value again
		// instead of null.
		this.prcFilterType = EnumPRCFilterType.OVER_VIEW;
		in.defaultReadObject();
	}

	/**
	 * Interface for filter attribute configurations. Implementing classes should offer an immutable data structure.
	 */
	public interface IFilterAttributeConfiguration extends Serializable
	{
		/**
		 * Redeclared so that configurations compare by value; the attribute's equals and hashCode
		 * delegate to these.
		 */
		@Override
		boolean equals(Object obj);

		@Override
		int hashCode();
	}
}
