/*
 * Stores an object's class and key, and reads that object anew from the database through
 * MESATObjectManager only when getRefreshedInstance is called. toString renders the pair as
 * "className/key", or an empty string when no class is set.
 */
package com.talvaria.mes.commons.base.ifc.objects;

/**
 * Describes a MESATObject by its class and its key.
 */
public class MESATObjectDescriptor<T extends IMESATObject>
{
	private final Class<? extends T> mesATObjectClass;
	private final Long mesATObjectKey;
	
	protected MESATObjectDescriptor(final Class<? extends T> mesATObjectClass, final Long mesATObjectKey)
	{
		this.mesATObjectClass = mesATObjectClass;
		this.mesATObjectKey = mesATObjectKey;
	}

	protected Class<? extends T> getMESATObjectClass()
	{
		return mesATObjectClass;
	}

	protected long getMESATObjectKey()
	{
		return mesATObjectKey;
	}
	
	protected boolean isInstanceOf(final Class<?> clazz)
	{
		return ((clazz != null) && (clazz.isAssignableFrom(this.mesATObjectClass)));
		
	}

	public T getRefreshedInstance()
	{
		// Yields null if either the class or the key is null. The manager also returns null when
		// no row is found for the key.
		return ((this.mesATObjectClass != null) && (this.mesATObjectKey != null)) ?
				MESATObjectManager.getRefreshedInstance(this.mesATObjectClass, this.mesATObjectKey.longValue()) : null;
	}

	private static final String KEYED_DELIMITER = "/";
	
	@Override
	public String toString()
	{
		return (this.mesATObjectClass != null) ? this.mesATObjectClass.getName() + KEYED_DELIMITER + this.mesATObjectKey : "";
	}
}
