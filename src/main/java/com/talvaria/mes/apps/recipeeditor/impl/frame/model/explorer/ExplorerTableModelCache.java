/*
 * Maps each explorer object type to a table model, building it on first request through the
 * creator and announcing each new model to the registered listeners. Removing an entry takes it
 * out of the map before the creator tears it down. destruct first removes every entry, so the
 * creator's teardown runs for each one. It then calls destruct on each removed model and nulls the
 * map, which marks the cache as destructed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// package-private!
class ExplorerTableModelCache<EXPLORER_OBJECT_TYPE extends IExplorerObjectType> implements IDestructible {

    public interface IExplorerTableModelCreator<ExplorerObjectType extends IExplorerObjectType> {

        public IExplorerTableModel createTableModel(final ExplorerObjectType explorerObjectType);
        
        public void destroyTableModel(final ExplorerObjectType explorerObjectType,
        		IExplorerTableModel tableModel);
    }

    /**
     * Keys rely on the object types' equals and hashCode; the field is null after destruct.
     */
    private Map<EXPLORER_OBJECT_TYPE, IExplorerTableModel> tableModelCache = new HashMap<>();

    private final IExplorerTableModelCreator<EXPLORER_OBJECT_TYPE> tableModelCreator;
    
    /**
     * The copy-on-write list lets a listener add or remove listeners while tableModelCreated is
     * being delivered, without disturbing the loop.
     */
    private final CopyOnWriteArrayList<ExplorerModel.IExplorerTableModelCreationListener> listeners = new CopyOnWriteArrayList<>();

    private final IExplorerTableModel emptyTableModel;
    
    public ExplorerTableModelCache(final IExplorerTableModelCreator<EXPLORER_OBJECT_TYPE> explorerTableModelCreator,
    		IExplorerTableModel theEmptyModel) {
    	tableModelCreator = explorerTableModelCreator;
    	emptyTableModel = theEmptyModel;
    }
    
    public IExplorerTableModel getEmptyTableModel() {
    	return emptyTableModel;
    }

    public void clear() {
        // Keys are copied first because removeCachedTableModel changes the map, and iterating the
        // live key set would then throw ConcurrentModificationException.
        final List<EXPLORER_OBJECT_TYPE> explorerObjectTypes = new ArrayList<>(tableModelCache.keySet());
        for (final EXPLORER_OBJECT_TYPE explorerObjectType : explorerObjectTypes) {
            removeCachedTableModel(explorerObjectType);
        }
    }

    public IExplorerTableModel getTableModel(final EXPLORER_OBJECT_TYPE explorerObjectType) {
        // A null type is answered with the empty model and is never put into the map.
        if (explorerObjectType == null) {
        	return emptyTableModel;
        }
        IExplorerTableModel tableModel = getCachedTableModel(explorerObjectType);
        if (tableModel == null) {
            tableModel = tableModelCreator.createTableModel(explorerObjectType);
            // Stored before listeners run, so a listener calling getTableModel for the same type
            // gets this instance rather than creating another.
            tableModelCache.put(explorerObjectType, tableModel);

            for (final ExplorerModel.IExplorerTableModelCreationListener listener : listeners) {
                listener.tableModelCreated(explorerObjectType, tableModel);
            }
        }

        return tableModel;
    }

    public IExplorerTableModel getCachedTableModel(final EXPLORER_OBJECT_TYPE explorerObjectType) {
        return tableModelCache.get(explorerObjectType);
    }

    public void removeCachedTableModel(final EXPLORER_OBJECT_TYPE explorerObjectType) {
        final IExplorerTableModel cachedTableModel = getCachedTableModel(explorerObjectType);
        
        if (cachedTableModel != null) {
            // Removed from the map before the creator's teardown, so the teardown cannot find it
            // still cached.
            tableModelCache.remove(explorerObjectType);
            tableModelCreator.destroyTableModel(explorerObjectType, cachedTableModel);
        }
    }

    public void addListener(final ExplorerModel.IExplorerTableModelCreationListener<EXPLORER_OBJECT_TYPE> listener) {
        // addIfAbsent keeps a listener that is added twice from being notified twice.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(final ExplorerModel.IExplorerTableModelCreationListener<EXPLORER_OBJECT_TYPE> listener) {
        listeners.remove(listener);
    }

	@Override
	public void destruct() {
		if (! wasDestructed()) {
			//destruct any internal table model
			List<IExplorerTableModel> removedModels = new ArrayList<>(tableModelCache.values());
			clear();
			for (IExplorerTableModel model : removedModels) {
				model.destruct();
			}
			tableModelCache = null;
		}
		
	}

	public boolean wasDestructed() {
		return (tableModelCache == null);
	}

}
