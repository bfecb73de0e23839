/*
 * Exposes an ITileableModel for reading only. Queries and listener registration go straight to the
 * wrapped model, while each mutating call, destruct included, throws
 * UnsupportedOperationException. Because listeners are registered on the wrapped model itself,
 * they still receive its events when it is changed through other references. Destruction state is
 * reported from the wrapped model.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListDataListener;

/**
 * Read-only wrapper that prevents modifying the underlying model
 * @param <T> the type of the tileable elements
 */
public class UnmodifiableTileableModel<T extends ITileable> implements ITileableModel<T> {

	private final ITileableModel<T> wrappedModel;

    /**
     * Wraps the given model.
     */
    public UnmodifiableTileableModel(ITileableModel<T> model) {
		wrappedModel = model;
    }

    /**
     * iterates over the elements of the wrapped model
     */
	public Iterator<T> iterator() {
		// Iterates the list the wrapped model returns from getElements; this class adds no
		// protection of its own to that list.
		return getElements().iterator();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public List<T> getElements() {
		return wrappedModel.getElements();
	}

	@Override
    public Collection<String> getSearchTexts(ITileable row) {
    	return wrappedModel.getSearchTexts(row);
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public T getElementAt(int index) {
		return wrappedModel.getElementAt(index);
	}

    /**
     * {@inheritDoc}
     */
	@Override
    public int indexOf(T tileable) {
    	return wrappedModel.indexOf(tileable);
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public int getSize() {
		return wrappedModel.getSize();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void addListDataListener( final ListDataListener l) {
		wrappedModel.addListDataListener(l);
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void removeListDataListener(final ListDataListener l) {
		wrappedModel.removeListDataListener(l);
	}

    @Override
    public void setElements(final Collection< ? extends T> elements) {
        // Mutators throw rather than silently ignore the call, so a caller holding this wrapper
        // learns at once that the model cannot be changed through it.
        throw new UnsupportedOperationException("object not modifiable");
    }

	@Override
	public boolean replaceIfPresent(T tileable) {
		throw new UnsupportedOperationException("object not modifiable");
	}

	@Override
	public boolean addOrReplace(T tileable) {
		throw new UnsupportedOperationException("object not modifiable");
	}

	public void add(T element) {
		throw new UnsupportedOperationException("object not modifiable");
	}

	@Override
	public boolean remove(T tileable) {
		throw new UnsupportedOperationException("object not modifiable");
	}

    public void remove(int index) {
        throw new UnsupportedOperationException("object not modifiable");
    }

	@Override
	public void clear() {
		throw new UnsupportedOperationException("object not modifiable");
	}

	@Override
	public void beginChange() {
		// Change brackets count as modifications, so beginChange and endChange throw as well, and
		// isChanging reports false whatever state the wrapped model is in.
		throw new UnsupportedOperationException("object not modifiable");
	}

	@Override
	public void endChange() {
		throw new UnsupportedOperationException("object not modifiable");
	}

	@Override
	public boolean isChanging() {
		return false;
	}

	@Override
	public void destruct() {
		// Destruction through the wrapper is refused too, so the wrapped model can only be
		// destructed directly; wasDestructed then reflects that.
		throw new UnsupportedOperationException("object not modifiable");
	}

	@Override
	public boolean wasDestructed() {
		return wrappedModel.wasDestructed();
	}

}
