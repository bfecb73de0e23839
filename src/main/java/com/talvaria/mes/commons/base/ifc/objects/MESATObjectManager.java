package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides "intelligent factory" functionality for MESATObjects.
 * It provides a cache for MESATObjects for each sub-class of IMESATObject,
 * and provides a multitude of methods to create and access the instances.
 */
public class MESATObjectManager
{
	private static final Log LOGGER = LogFactory.getLog(MESATObjectManager.class);
	/**
	 * One cache per implementation class. Caches are created lazily from any thread.
	 */
	private static final ConcurrentHashMap<Class< ? extends IMESATObject>, MESATObjectCache<? extends IMESATObject>> MAP =
			new ConcurrentHashMap<Class< ? extends IMESATObject>, MESATObjectCache<? extends IMESATObject>>();
	
	/**
	 * Interfaces are resolved through ObjectFactory. A class is used directly and logged at info
	 * on every call.
	 */
	@SuppressWarnings("unchecked")
	static <T extends IMESATObject> MESATObjectCache<T> getObjectCache(final Class<T> facadeInterface)
	{
		final Class<T> implementationClass;
		if (facadeInterface.isInterface() == false)
		{
			if (LOGGER.isInfoEnabled())
				LOGGER.info("Facade interface " + facadeInterface + " is a class, using it directly.");
			implementationClass = facadeInterface;
		}
		else
		{
			implementationClass = (Class<T>) ObjectFactory.getInstance().getImplementationClass(facadeInterface);
		}
		MESATObjectCache<T> cache = (MESATObjectCache<T>) MAP.get(implementationClass);
		if (cache == null)
		{
			cache = new MESATObjectCache<T>(implementationClass);
			// Two threads may both build a cache, and putIfAbsent keeps the first one registered
			// so all callers share it. The constructor, including its throwaway instance, can
			// therefore run more than once per class.
			final MESATObjectCache<T> resultFromAtomicOperation = (MESATObjectCache<T>)MAP.putIfAbsent(implementationClass, cache);
			if (resultFromAtomicOperation != null)
				return resultFromAtomicOperation;
		}
		return cache;
	}
	
	/**
	 * Creates a new instance of the the sub-class of IMESATObject specified by
	 * the given interface parameter.
	 * @param className name of a subclass of IMESATObject (usually an interface)
	 * @return an (initially empty) instance of type T, with a default key for the object of 0 but 
	 * which will be automatically updated upon insertion into the database. 
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IMESATObject> T createInstance(final String className)
	{
		return createInstance((Class<T>)getClassByClassName(className)); 
	}

	/**
	 * Creates a new instance of the the sub-class of IMESATObject specified by
	 * the given interface parameter.
	 * @param clazz name of a subclass of IMESATObject (usually an interface)
	 * @return an (initially empty) instance of type T, with a default key for the object of 0 but 
	 * which will be automatically updated upon insertion into the database.  
	 */
	public static <T extends IMESATObject> T createInstance(final Class<T> clazz)
	{
		return getObjectCache(clazz).createInstance();
	}
	
	/**
	 * 
	 * Creates a new instance of the the sub-class of IMESATObject specified by
	 * the given original, with the data copied from the original.
	 * @param original MESAT object from which data shall be copied over
	 * @return a new instance of type T with the data of the given original
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IMESATObject> T copyInstance(final T original)
	{		
	    // The runtime class of original is used, so the lookup skips ObjectFactory and goes
	    // straight to the implementation's cache.
	    return getObjectCache((Class<T>) original.getClass()).copyInstance(original);
	}

	/**
	 * With <b>className</b> and <b>key</b> returns the {@link IMESATObject} within the 
	 * System.
	 * 
	 * @return the instance which is related to the <b>key</b>, class of the 
	 * instance is given by <b>className</b>. 
	 */
	public static <T extends IMESATObject> T getInstance(final String className, final long key)
	{
		return getInstance((Class<T>)getClassByClassName(className), key);
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends IMESATObject> Class<T> getClassByClassName(final String className)
	{
		return (Class<T>)ReflectionUtility.getClass(className, true);
	}
	
	/**
	 * Returns the instance for the given key from the cache; if it is not cached,
	 * an instance for the key is created.
	 * 
	 * @return an T instance for the given key
	 * @throws IllegalArgumentException if the key is 0
	 */
	public static <T extends IMESATObject> T getInstance(final Class<T> clazz, final long key)
	{
		// Throws for key 0. The database is not read here, so an instance is returned even for a
		// key without a row.
		return getObjectCache(clazz).getInstance(key);
	}

	/**
	 * Same as {@link #getInstance(Class, long)}, but more efficient for multiple keys.
	 */
	public static <T extends IMESATObject> List<T> getInstances(final Class<T> clazz, final List<Long> keys)
	{
		// Keys missing from both the cache and the database are left out of the result.
		return getObjectCache(clazz).getInstances(keys);
	}

	/**
	 * With <b>className</b> and <b>key</b> returns the {@link IMESATObject} within the 
	 * System, read anew from the database.
	 * 
	 * @return the instance which is related to the <b>key</b>, class of the 
	 * instance is given by <b>className</b>, or null if it is not found. 
	 */
	public static <T extends IMESATObject> T getRefreshedInstance(final String className, final long key)
	{
		return getRefreshedInstance((Class<T>)getClassByClassName(className), key);
	}
	
	/**
	 * Reads the instance with the given key anew from the database.
	 *         
	 * @return Refreshed instance of T, or null if it is not found
	 */
	public static <T extends IMESATObject> T getRefreshedInstance(final Class<T> clazz, final long key)
	{
		// A single key wrapped in a list, so it goes through the same database read and cache
		// synchronisation as the list variant.
		final List<T> temp = getRefreshedInstances(clazz, Collections.singletonList(Long.valueOf(key)));
		if (temp.isEmpty())
			return null;
		else
			return temp.get(0);
	}
	
	/**
	 * Reads the instances with the given keys anew from the database.
	 *         
	 * @return list of refreshed instances of T
	 */ 
	public static <T extends IMESATObject> List<T> getRefreshedInstances(final String className, final List<Long> keys)
	{
		return getRefreshedInstances((Class<T>)getClassByClassName(className), keys);
	}
	
	/**
	 * Reads the instances with the given keys anew from the database.
	 *         
	 * @return list of refreshed instances of T
	 */ 
	public static <T extends IMESATObject> List<T> getRefreshedInstances(final Class<T> clazz,
			final List<Long> keys)
	{
		return getObjectCache(clazz).getRefreshedInstances(keys);
	}
	
	/**
	 * This method converts an ATRow which was recently loaded from the database
	 * into an object of type T. It brings the object in synch 
	 * with the given baseATRow if there is already an instance with the
	 * given baseATRow's key in the cache.
	 * It provides an efficient and thread safe way to avoid unnecessary creation of objects.
	 * <br>
	 * <b>Attention!</b> In case the cache already contains an entry for the given
	 * baseATRow's key, the data of the given baseATRow is copied into the ATRow of the
	 * cached object, which may overwrite <b>newer</b> values of that object.
	 * 
	 * @param className the name of the class of T
	 * @param baseATRow the newer ATRow which shall overwrite the old ATRow
	 * @return an unique instance of type T which uses the given baseATRow in its ATRow
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IMESATObject> T getSynchronizedInstance(final String className, final ATRow baseATRow)
	{
		return getSynchronizedInstance ((Class<T>)getClassByClassName(className), baseATRow);
	}

	/**
	 * This method converts an ATRow which was recently loaded from the database
	 * into an object of type T (see clazz). It brings the object in synch 
	 * with the given baseATRow if there is already an instance with the
	 * given baseATRow's key in the cache.
	 * It provides an efficient and thread safe way to avoid unnecessary creation of objects.
	 * <br>
	 * 
	 * @param baseATRow the newer ATRow which shall overwrite the old ATRow
	 * @return an unique instance of type T which uses the given baseATRow in its ATRow
	 */
	public static <T extends IMESATObject> T getSynchronizedInstance(final Class<T> clazz, final ATRow baseATRow)
	{
		return getObjectCache(clazz).getSynchronizedInstance(baseATRow);
	}

	@SuppressWarnings("unchecked")
	public static <T extends IMESATObject> List<T> getSynchronizedInstances(final String className,
	final List<ATRow> atRows)
	{
		return getSynchronizedInstances((Class<T>)getClassByClassName(className), atRows);
	}
	
	public static <T extends IMESATObject> List<T> getSynchronizedInstances(final Class<T> theClazz,
			final List<ATRow> atRows)
	{
		return getObjectCache(theClazz).getSynchronizedInstances(atRows);
	}

	/**
	 * Iteration over the concurrent map is weakly consistent, so a cache registered while this
	 * loop runs may be missed.
	 */
	public static void clearAllObjectCaches()
	{
		for (final MESATObjectCache<? extends IMESATObject> cache : MAP.values())
		{
			cache.clear();
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends IMESATObject> void removeFromCache(final T obj)
	{
		// Uses the runtime class, like copyInstance.
		getObjectCache((Class<T>) obj.getClass()).removeFromCache(obj);
	}
	
	/**
	 * Looks in the database for the {@link ATRow} of the given <code>atRow</code>,
	 * using an {@link ATRowFilter} on its key.
	 * If it is not found, the given <code>atRow</code> is marked as deleted and a
	 * {@link MESObjectDeletedException} is thrown.
	 * 
     * @param atRow which has to be refreshed
	 * @return Refreshed {@link ATRow}
	 */
	public static ATRow refreshATRow(final ATRow atRow)
	{
		// Reads only the row; the object caches are not touched.
		final ATDefinition atDefinition = atRow.getATDefinition();
		
		final ATRowFilter filter = new ATRowFilter(PCContext.getServerImpl(), atDefinition.getName());
		filter.forATRowKeyEqualTo(atRow.getKey());
		
		final List<ATRow> rowsFromDb;
		try
		{
			rowsFromDb = PCContext.getServerImpl().getATManager(atDefinition).getATRows(filter, false);
		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException("Error when refreshing ATRow", e);
		}
		
		// Any count other than one marks the given row deleted before throwing, so other holders
		// of that ATRow see it as deleted.
		if (rowsFromDb.size() != 1)
		{
			//the ATRow cannot be found in the DB any more
			atRow.markAsDeleted();
			
			throw new MESObjectDeletedException(atRow, "ATRow with key '" + atRow.getKey() 
			+ "' in ATDefinition '" + atDefinition.getName() + "' was deleted.");
		}
		
		return rowsFromDb.get(0);
	}
}
