package com.talvaria.mes.commons.base.ifc.objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Disables, for the current thread, the single refresh of MESATObjects which implement
 * one of the given interfaces, e.g. while a bulk load is running.
 * Must not be used in a nested way.
 * <p/>
 * Use 
 * <pre>
 * try (MESATObjectCacheDisableSingleRefreshDuringBulkLoad disableSingleRefresh = 
 *        new MESATObjectCacheDisableSingleRefreshDuringBulkLoad(theInterfaceToSkipInBulkLoad))
 * {
 *        if (isEnabledSingleRefresh(myObject)) ...
 * }
 * </pre>
 */
public class MESATObjectCacheDisableSingleRefreshDuringBulkLoad implements AutoCloseable 
{
	/**
	 * Per-thread list; a non-null value means a scope is open. Nesting is refused because close
	 * sets null, which would also end the outer scope.
	 */
	private static final ThreadLocal<List<Class<? extends IMESATObject>>> DISABLED_INTERFACES_SINGLE_REFRESH_DURING_BULK_LOAD = new ThreadLocal<List<Class<? extends IMESATObject>>>();
	
	@SuppressWarnings("unchecked")
	public MESATObjectCacheDisableSingleRefreshDuringBulkLoad (final Class<? extends IMESATObject>... disabledMESATObjectInterfaces)
	{
		this (Arrays.asList(disabledMESATObjectInterfaces));
	}
	
	public MESATObjectCacheDisableSingleRefreshDuringBulkLoad (final List<Class<? extends IMESATObject>> disabledMESATObjectInterfaces)
	{
		// An empty list would disable nothing, yet it would still block other scopes on this
		// thread.
		if (disabledMESATObjectInterfaces.isEmpty())
			throw new IllegalArgumentException("The list of disabled Interfaces must not be empty.");
		if (DISABLED_INTERFACES_SINGLE_REFRESH_DURING_BULK_LOAD.get() != null)
			throw new IllegalStateException("Must not use this in a nested way.");

		DISABLED_INTERFACES_SINGLE_REFRESH_DURING_BULK_LOAD.set(disabledMESATObjectInterfaces);
	}

	@Override
	public void close()
	{
		// Use try-with-resources so that an exception cannot leave this thread with single refresh
		// disabled.
		DISABLED_INTERFACES_SINGLE_REFRESH_DURING_BULK_LOAD.set(null);
	}
	
	/**
	 * Only interfaces declared directly by the object's class are compared. Interfaces inherited
	 * through superclasses or superinterfaces do not match.
	 */
	public static boolean isEnabledSingleRefresh(final IMESATObject mesATObject)
	{
		return DISABLED_INTERFACES_SINGLE_REFRESH_DURING_BULK_LOAD.get() == null ||
				Collections.disjoint(DISABLED_INTERFACES_SINGLE_REFRESH_DURING_BULK_LOAD.get(), Arrays.asList(mesATObject.getClass().getInterfaces()));
	}
}
