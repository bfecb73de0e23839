/*
 * Keeps a list of explorer object types and hands out one table model per type, built lazily by a
 * subclass and held in an ExplorerTableModelCache. The constructor adapts the subclass hooks
 * createTableModelForObjectType and destroyTableModelForObjectType into the cache's creator
 * interface, so the cache decides when they run. refresh drops the cached models of the current
 * types before asking refreshObjectTypes for a new list. destruct releases the cache and sets
 * wasDestructed to true, after which the cache-backed methods must not be called.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelListener;

public abstract class ExplorerModel<EXPLORER_OBJECT_TYPE extends IExplorerObjectType> implements IDestructible {

    /**
     * Notified each time the cache builds a new table model for a type, not when an already cached
     * one is returned.
     */
    public interface IExplorerTableModelCreationListener<EXPLORER_OBJECT_TYPE extends IExplorerObjectType> {

        void tableModelCreated(EXPLORER_OBJECT_TYPE explorerObjectType, IExplorerTableModel tableModel);
    }

    private List<? extends EXPLORER_OBJECT_TYPE> objectTypes;

    private ExplorerTableModelCache<EXPLORER_OBJECT_TYPE> explorerTableModelCache;

    public ExplorerModel(final List<? extends EXPLORER_OBJECT_TYPE> theObjectTypes, IExplorerTableModel theEmptyModel) {
        objectTypes = theObjectTypes;

        // The anonymous creator forwards to the overridable hooks, so subclasses control building
        // and teardown while the cache controls caching.
        final ExplorerTableModelCache.IExplorerTableModelCreator<EXPLORER_OBJECT_TYPE> explorerTableModelCreator = new ExplorerTableModelCache.IExplorerTableModelCreator<EXPLORER_OBJECT_TYPE>() {

            @Override
            public IExplorerTableModel createTableModel(final EXPLORER_OBJECT_TYPE explorerObjectType) {
                return createTableModelForObjectType(explorerObjectType);
            }
            
            @Override
            public void destroyTableModel(EXPLORER_OBJECT_TYPE explorerObjectType,
            		IExplorerTableModel tableModel) {
                destroyTableModelForObjectType(explorerObjectType, tableModel);
            }
        };
        explorerTableModelCache = new ExplorerTableModelCache<>(explorerTableModelCreator,  theEmptyModel);
    }

    protected abstract IExplorerTableModel createTableModelForObjectType(final EXPLORER_OBJECT_TYPE explorerObjectType);
    
    /**
     * Default teardown only detaches every listener registered on the model; it does not call
     * destruct on it.
     */
    protected void destroyTableModelForObjectType(final EXPLORER_OBJECT_TYPE explorerObjectType,
    		IExplorerTableModel tableModel) {
    	//just remove table model listeners
    	for (TableModelListener tml : tableModel.getTableModelListeners()) {
    		tableModel.removeTableModelListener(tml);
    	}
    }

    /**
     * @return an unmodifiable List of the actual object types. It is not allowed to modify
     *         the returned object. Use {@link ExplorerModel#refreshObjectTypes} to modify
     *         the underlying list.
     */
    public List<EXPLORER_OBJECT_TYPE> getObjectTypes() {
        // A view obtained before refresh keeps showing the old list whenever refresh assigns a
        // different one to the field.
        return Collections.unmodifiableList(objectTypes);
    }
    
    public final void refresh() {
        //clean ExplorerTableModels (themselves) for old object types
    	for (EXPLORER_OBJECT_TYPE explorerObjectType : objectTypes) {
            refresh(explorerObjectType);
        }
    	//reload object types
    	objectTypes = refreshObjectTypes();
    }

    public void refresh(final EXPLORER_OBJECT_TYPE objectType) {
        // A later getTableModel for this type builds a fresh model and notifies the creation
        // listeners again.
        explorerTableModelCache.removeCachedTableModel(objectType);
    }

    /*
     * @return the list of new Object Types. Not unmodifiable!
     */
    protected List<? extends EXPLORER_OBJECT_TYPE> refreshObjectTypes() {
        return objectTypes;
    }

    
    public IExplorerTableModel getTableModel(final EXPLORER_OBJECT_TYPE explorerObjectType) {
        // A null type yields the empty model passed to the constructor, never a built one.
        return explorerTableModelCache.getTableModel(explorerObjectType);
    }

    protected IExplorerTableModel getCachedTableModel(final EXPLORER_OBJECT_TYPE explorerObjectType) {
        // Lookup only; returns null when no model has been built for the type yet.
        return explorerTableModelCache.getCachedTableModel(explorerObjectType);
    }
    
    public IExplorerTableModel getEmptyTableModel() {
    	return explorerTableModelCache.getEmptyTableModel();
    }

    public void addListener(final IExplorerTableModelCreationListener<EXPLORER_OBJECT_TYPE> listener) {
        explorerTableModelCache.addListener(listener);
    }

    public void removeListener(final IExplorerTableModelCreationListener<EXPLORER_OBJECT_TYPE> listener) {
        explorerTableModelCache.removeListener(listener);
    }
    
    public static IExplorerTableModel prepareModel(IExplorerTableModel model) {
    	// Ensures at least 4 quick filter columns. A model already reporting 4 or more quick
    	// filter indices is returned unchanged; otherwise it is wrapped with 4 appended dummy
    	// columns.
    	return ExplorerTableModelWithDummyColumns.createTableModelWithDummyColumnsForQuickFilterIfNecessary(model, 4);
    }

	@Override
	public void destruct() {
		// The guard makes a second destruct a no-op, and the null field doubles as the destructed
		// marker.
		if (! wasDestructed()) {
			explorerTableModelCache.destruct();
			explorerTableModelCache = null;
		}
	}

	public boolean wasDestructed() {
		return (explorerTableModelCache == null);
	}

}
