package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.manager.ATManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.referencemap.IReferenceValueMap;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One cache per implementation class, keyed by object key. Every access to the map holds the lock
 * on the map itself, and isEnabled is checked again inside that lock, so a put cannot slip in
 * after disableAndFlush has cleared the map.
 */
public class MESATObjectCache <T extends IMESATObject>
{
	private final Class<T> clazz;
	private final IReferenceValueMap<Long, T> cache;
	private volatile boolean enabled = true;
	private final boolean useCache;

	/**
	 * Builds a throwaway instance to read the AT definition's "useCache" parameter. When caching
	 * is on, the class must derive from MESATObject because synchronizeDATRow casts cached objects
	 * to it.
	 */
	MESATObjectCache(final Class<T> theClass)
	{
		this.clazz = theClass;
		final ATDefinition atDefinition = this.getATDefinitionOfCachedObjects();
		this.useCache = this.getUseCacheFromATDefinition(atDefinition);
		if (useCache && !(MESATObject.class.isAssignableFrom(clazz)))
			throw new IllegalArgumentException(clazz.getName() + "is not derived from MESATObject, cannot use cache");
		// The map is created even when useCache is false, so every synchronized (cache) block has
		// an object to lock on.
		this.cache = IReferenceValueMap.FACTORY.create(clazz.getSimpleName());
	}

	private ATDefinition getATDefinitionOfCachedObjects()
	{
		final IMESATObject dummyInstance = ReflectionUtility.createObject(clazz);
		return dummyInstance.getATDefinition();
	}
	
	/**
	 * Only a Boolean value on the first "useCache" parameter turns caching on. A null or empty
	 * parameter array, or a value of any other type, leaves it off.
	 */
	private boolean getUseCacheFromATDefinition(final ATDefinition atDefinition)
	{
		final Parameter[] objectCacheParam = this.getParameters(atDefinition, "useCache");
		boolean useCache = false;
		
		if ((objectCacheParam != null) && (objectCacheParam.length > 0))
		{
			final Object value = objectCacheParam[0].getValue();
			if (value instanceof Boolean)
				useCache = (Boolean)value;
		}
		return useCache;
	}
	
	//this method only exists to hide the checked exception
	private Parameter[] getParameters(final ATDefinition atDefinition, String name)
	{
		try
		{
			return atDefinition.getParameters(name);
		}
		catch (final Exception e)
		{
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * The object is cached under the key it has right after construction. modifyAfterSave moves it
	 * if saving changes that key.
	 */
	T createInstance()
	{
		final T newObject = ReflectionUtility.createObject(clazz);
		synchronized (cache)
		{
			if (this.isEnabled())
			{
				cache.put(newObject.getKey(), newObject);
			}
		}
		return newObject;
	}
	
	/**
	 * 
	 * @param original  instance which shall be copied
	 * @return	pre-loaded instance
	 */
	T copyInstance(T original)
	{
		final T newObject = ReflectionUtility.createObject(clazz, new Class<?>[]{clazz}, new Object[]{original});
		synchronized (cache)
		{
			if (this.isEnabled())
			{
				cache.put(newObject.getKey(), newObject);
			}
		}
		return newObject;
	}
	
	/**
	 * Lookup, creation and put happen under one lock, so two threads asking for the same uncached
	 * key get the same instance. A missing entry is built from the key alone; no row is read here.
	 */
	T getInstance(final long key)
	{
		if (key == 0)
			throw new IllegalArgumentException("0 is not a legal key");

		final T result;
		synchronized (cache)
		{
			if (this.isEnabled())
			{
				final T cachedObject = cache.get(key);
				if (cachedObject != null)
					return cachedObject;
			}
			//null is not a OK since we can always create a dummy object as "new clazz(key)"
			result = ReflectionUtility.createObject(clazz, new Class<?>[]{long.class}, new Object[]{key});
			if (this.isEnabled())
				cache.put(key, result);
		}
		return result;
	}

	/**
	 * Cached objects are returned as they are, and only the missing keys are read from the
	 * database. Unlike getInstance, keys without a database row are absent from the result.
	 */
	List<T> getInstances(final List<Long> keys)
	{
		List<T> result = new ArrayList<T>();
		
		final List<Long> possiblyUncachedKeys = this.addObjectsInCacheToResultAndDetermineKeysOfObjectsNotInCache(result, keys);
		
		final List<T> freshInstancesThatNotYetInCache = this.getRefreshedInstances(possiblyUncachedKeys);
	
		result.addAll(freshInstancesThatNotYetInCache);

		//return the instances in the order of the given keys
		sortInstancesByKeys(result, keys);
		return result;
	}

	
	/**
	 * Helper method for {@link #getInstances(List)}: Reorders the given result in the order
	 * of the given keys. Instances whose key is not contained in keys are dropped.
	 */
	private static <T extends IMESATObject> void sortInstancesByKeys(final List<T> result, final List<Long> keys)
	{
		// With one element or none, the list is returned unchanged and is not checked against
		// keys.
		if (result.size() <= 1)
			return;
		// Duplicates in result collapse to one map entry, but a key listed twice in keys yields
		// the same instance twice. For example, keys [5, 3, 5] give [obj5, obj3, obj5].
		final Map<Long,IMESATObject> keyToInstance = new HashMap<Long,IMESATObject>();
		for (final IMESATObject object : result)
		{
			keyToInstance.put(object.getKey(), object);
		}
		result.clear();
		for (final Long key : keys)
		{
			final IMESATObject object = keyToInstance.get(key);
			if (object != null)
				result.add((T)object);
		}
	}

	/**
	 * Helper method for {@link #getInstances(List)}: Looks for each key in the {@link #cache},
	 * if it can be resolved it is added to result. If it cannot be resolved, its key is added 
	 * to the routine's result for later return.
	 */
	private List<Long> addObjectsInCacheToResultAndDetermineKeysOfObjectsNotInCache(final List<T> result, final List<Long> keys)
	{
		List<Long> possiblyUncachedKeys;
		synchronized (cache)
		{
			if (this.isEnabled())
			{
				possiblyUncachedKeys = new ArrayList<Long>();
				for (final Long key : keys)
				{
					final T cachedObject = cache.get(key);
					if (cachedObject != null)
					{
						result.add(cachedObject);				
					}
					else
					{
						possiblyUncachedKeys.add(key);
					}
				}
			}
			else
			{
				// When caching is off, every key goes to the database, and the caller's own list
				// is returned.
				possiblyUncachedKeys = keys;
			}
		}
		return possiblyUncachedKeys;
	}

	/**
	 * Always reads from the database, even for cached keys. Rows found update the cached objects
	 * through getSynchronizedInstances, and keys without a row are dropped.
	 */
	List<T> getRefreshedInstances(final List<Long> keys)
	{
		final List<T> result = this.getRefreshedInstancesInArbitraryOrder(keys);
		sortInstancesByKeys(result, keys);
		return result;
	}

	private List<T> getRefreshedInstancesInArbitraryOrder(final List<Long> keys)
	{
		final ATDefinition atDefOfT = this.getATDefinitionOfCachedObjects();
		final ATManager atm = PCContext.getServerImpl().getATManager(atDefOfT);
		List<ATRow> atRows;
		try
		{
			// Above 999 keys, the keys are read in the sub-lists from splitUpElementList and the
			// rows are concatenated. The caller sorts them afterwards.
			if (keys.size() > 999)
			{
				atRows = new ArrayList<ATRow>();
				for (Iterator<?> iterator = DataBaseUtility.splitUpElementList(keys).iterator(); iterator.hasNext();)
				{
					final List<Long> keysSubList = (List<Long>) iterator.next();
					atRows.addAll(atm.getATRows(keysSubList, false));
				}
			}
			else
			{
				atRows = atm.getATRows(keys, false);
			}
		} 
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Could not fetch the ATRows for class " + clazz, e);
		}

		return getSynchronizedInstances(atRows);
	}

	/**
	 * This method converts an ATRow which was recently loaded from the database
	 * into an object of type T (see {@link #clazz}). It brings the object in synch 
	 * with the given baseATRow if there is already an instance with the
	 * given baseATRow's key in the {@link #cache}.
	 * It provides an efficient and thread safe way to avoid unnecessary creation of objects.
	 * <br>
	 * <b>Attention!</b> In case the {@link #cache} already contains an entry for the given
	 * baseATRow's key, the data of the given baseATRow is copied into the ATRow of the
	 * cached object, which may overwrite <b>newer</b> values of that object.
	 * 
	 * @param baseATRow the newer ATRow which shall overwrite the old ATRow
	 * @return an unique instance of type T which uses the given baseATRow in its ATRow
	 */
	T getSynchronizedInstance(final ATRow baseATRow)
	{
		// With caching off, every call wraps the row in a new object and nothing is cached.
		if (!this.isEnabled())
			return ReflectionUtility.createObject(clazz, new Class<?>[]{ATRow.class}, new Object[]{baseATRow});
		final long key = baseATRow.getKey();

		final T result;
		// Only the lookup and the insert of a new entry are under the lock. Copying data into an
		// existing entry runs after the lock is released.
		synchronized (cache)
		{
			//look for the key of the given baseATRow in the cache
			result = cache.get(key);
			
			if (result == null)
			{ //no entry yet.
				 final T newResult = ReflectionUtility.createObject(clazz, 
						 new Class<?>[] { ATRow.class }, new Object[] { baseATRow });
				 if (this.isEnabled())
					 cache.put(newResult.getKey(), newResult);
				 return newResult;
			}
		}
		synchronizeDATRow(result, baseATRow);
		return result;
	}

	/**
	 * Row data is copied only when the cached object holds a different ATRow object. The refresh
	 * hook runs in both cases.
	 */
	private void synchronizeDATRow(final T obj, final ATRow baseATRow)
	{
		if (obj.getATRow() != baseATRow)
		{
			ManagerSupport.setData(obj.getATRow(), ManagerSupport.getData(baseATRow));
		}
		MESATObject mesatObject = (MESATObject)obj;
		mesatObject.synchronizeAfterATRowRefresh();
	}
	
	List<T> getSynchronizedInstances(final List<ATRow> atRows)
	{
		final List<T> result = new ArrayList<T>(atRows.size());
		for (final ATRow atRow : atRows)
		{
			result.add(this.getSynchronizedInstance(atRow));
		}
		return result;
	}

	/**
	 * When saving changed the key, the object is moved to its new key. For example, an object
	 * cached under 0 and saved as 42 is moved from 0 to 42.
	 */
	void modifyAfterSave(final long oldKey, final T obj)
	{
		synchronized (cache)
		{
			if (this.isEnabled())
			{
				//re-register the object under its new key if saving changed it
				final long key = obj.getKey();
				if (oldKey != key)
				{
					cache.remove(oldKey);
					cache.put(key, obj);
				}
			}
		}
	}
	
	void modifyAfterDelete(final long oldKey, final T obj) 
	{
		synchronized (cache)
		{
			if (this.isEnabled())
				cache.remove(oldKey);
		}
	}
	
	/**
	 * This is the cache field itself, so callers changing it change the cache and should lock on
	 * it as this class does.
	 */
	Map<Long, T> getCache()
	{
		return cache;
	}
	
	/**
	 * The flag and the flush share one lock, so no put can land between them. The nested lock in
	 * clear re-enters the same monitor.
	 */
	public void enableAndFlush()
	{
		synchronized (cache)
		{
			enabled = true;
			clear();
		}
	}

	public void disableAndFlush()
	{
		synchronized (cache)
		{
			enabled = false;
			clear();
		}
	}

	public int size()
	{
		synchronized (cache)
		{
			final int size = cache.size();
			return size;
		}
	}

	/**
	 * The FTPC ATRow cache is cleared outside the lock, and a throwaway instance is built on every
	 * call to find the definition name.
	 */
	void clear()
	{
		synchronized (cache)
		{
			cache.clear();
		}

		// also clear the ATRow cache of the cached objects' ATDefinition
		AtDefinitionUtility.clearFTPCATRowCache(getATDefinitionOfCachedObjects().getName());
	}

	/**
	 * Both the definition's "useCache" parameter and the runtime flag must be true. enableAndFlush
	 * cannot turn caching on for a class whose definition has it off.
	 */
	public boolean isEnabled()
	{
		return (useCache && this.enabled);
	}

	/**
	 * Removes the object even when caching is disabled, and always drops its row from the FTPC
	 * cache.
	 */
	public void removeFromCache(final T obj)
	{
		final long key = obj.getKey();
		synchronized (cache)
		{
			cache.remove(key);
		}

		// also remove the corresponding ATRow from the FTPCATRowCache
		AtDefinitionUtility.removeATRowFromFTPCCache(obj.getATRow());
	}
}
