package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread-safe registry of distributed AS infos, holding at most one item per runtime entity key.
 */
class DistributedASInfoBundle<RtRecipeEntityType extends IRuntimeEntity, ItemType extends IDistributedASInformation<RtRecipeEntityType>> implements Iterable<ItemType>
{
	private static final Log LOGGER = LogFactory.getLog(DistributedASInfoBundle.class);

	/** map with the key of the runtime entity as key and the item as value */
	private final ConcurrentHashMap<Long, ItemType> items = new ConcurrentHashMap<Long, ItemType>();

	public DistributedASInfoBundle()
	{}

	/**
	 * adds an item to the bundle. The runtime entity of the item must not be new.
	 * 
	 * @param item to add. should be persistent. Must not be <code>null</code>
	 * @return <code>true</code> if the item was not yet part of the bundle and therefore was added.
	 */
	public boolean addItem(final ItemType item)
	{
		RtRecipeEntityType rtEntity = item.getRtEntity();
		// New entities are rejected with IllegalArgumentException before their key is used.
		if (rtEntity.isNew())
		{
			throw new IllegalArgumentException("Adding new items to info bundle not allowed: " + rtEntity);
		}
		// putIfAbsent keeps the first item for a key. A later item with the same key is not added,
		// and false is returned.
		return (items.putIfAbsent(rtEntity.getKey(), item) == null);
	}

	/**
	 * removes and shuts down the given Item.
	 * 
	 * @param item to remove. Must not be <code>null</code>
	 * @return true if item has been removed.
	 */
	public boolean removeAndShutdownItem(final ItemType item)
	{
		RtRecipeEntityType rtEntity = item.getRtEntity();
		if (rtEntity != null)
		{
			boolean removed = removeItem(rtEntity);
			if (removed)
			{
				// The item is shut down only when this call removed it, so concurrent calls shut
				// it down at most once.
				item.shutdown();
			}
			return removed;
		}
		else
		{
			// without runtime entity the item is removed by value and not shut down
			items.values().remove(item);
			return false;
		}
	}

	/**
	 * removes the item of the given runtime entity.
	 * 
	 * @param rtEntity of the item to remove
	 * @return true if item has been removed.
	 */
	private boolean removeItem(final RtRecipeEntityType rtEntity)
	{
		boolean removed = false;
		if (rtEntity != null)
		{
			removed = items.remove(rtEntity.getKey()) != null;
		}
		else
		{
			LOGGER.error("removeItem called without rtEntity");
		}
		return removed;
	}

	public ItemType getItem(final RtRecipeEntityType rtEntity)
	{
		ItemType item;
		if (rtEntity == null)
		{
			LOGGER.error("getItem called without rtEntity");
			item = null;
		}
		else
		{
			item = getItem(Long.valueOf(rtEntity.getKey()));
		}
		return item;
	}

	public ItemType getItem(final Long rtEntityKey)
	{
		ItemType item;
		// Null, zero and negative keys are logged and yield null without touching the map.
		if ((rtEntityKey == null) || (rtEntityKey <= 0))
		{
			LOGGER.error("getItem called with an invalid rtEntity key");
			item = null;
		}
		else
		{
			item = items.get(rtEntityKey);
		}
		return item;
	}

	public Collection<ItemType> getItems()
	{
		// This is a read-only live view, so later additions and removals show through it.
		return Collections.unmodifiableCollection(items.values());
	}

	@Override
	public Iterator<ItemType> iterator()
	{
		return getItems().iterator();
	}

	public Collection<Long> getRtEntities()
	{
		return Collections.unmodifiableSet(items.keySet());
	}

	public void stopWorkflows()
	{
		// The values view is weakly consistent, so items added during the loop may or may not be
		// stopped.
		for (IDistributedASInformation<? extends IRuntimeEntity> item : items.values())
		{
			item.stopWorkflow();
		}
	}

	public void associateRuntimeActivitySetsWithRtEntities()
	{
		for (IDistributedASInformation<? extends IRuntimeEntity> item : items.values())
		{
			item.associateRuntimeActivitySetWithRtEntity();
		}
	}

	public void dissociateRuntimeActivitySetsFromRtEntities()
	{
		for (IDistributedASInformation<? extends IRuntimeEntity> item : items.values())
		{
			item.dissociateRuntimeActivitySetFromRtEntity(null);
		}
	}

	public void dissociateRuntimeActivitySetFromRtEntity(final RtRecipeEntityType rtEntity)
	{
		// Unlike getItem, there is no null check here. A null rtEntity throws.
		IDistributedASInformation<? extends IRuntimeEntity> item = items.get(rtEntity.getKey());
		if (item != null)
		{
			item.dissociateRuntimeActivitySetFromRtEntity(null);
		}
	}

	public Collection<IMESRtUnitProcedure> getRunningRtUnitProcedures()
	{
		Collection<IMESRtUnitProcedure> rtUPs = new ArrayList<IMESRtUnitProcedure>();
		for (IDistributedASInformation<? extends IRuntimeEntity> item : items.values())
		{
			rtUPs.addAll(item.getRunningRtUnitProcedures());
		}
		return rtUPs;
	}

	public IMESRtUnitProcedure getRtUnitProcedureOfOperationRtASStep(final RuntimeActivitySetStep operationRASS)
	{
		// The first matching item wins. Map iteration order is unspecified, so if several items
		// match, which one is returned is not fixed.
		for (IDistributedASInformation<?> item : items.values())
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(this + "getRtUnitProcedureOfOperationRtASStep: " + S88ContextLogger.getOperationRuntimeActivitySetStepInfos(operationRASS));
			}
			IMESRtUnitProcedure rtUnitProcedure = item.getRtUnitProcedureOfOperationRtASStep(operationRASS);
			if (rtUnitProcedure != null)
			{
				return rtUnitProcedure;
			}
		}
		return null;
	}

	/**
	 * removes and shuts down all items of the bundle.
	 * 
	 * @see IDistributedASInformation#shutdown()
	 */
	public void shutdown()
	{
		// The values are copied first so that items can be removed inside the loop.
		Collection<ItemType> allItems = new ArrayList<ItemType>(items.values());
		for (ItemType info : allItems)
		{
			removeAndShutdownItem(info);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(items);
		return sb.toString();
	}
}
