/*
 * Core set list operations: querying and changing added objects per SetListCategory, reading the
 * current selection as a MultiMap keyed by class, and registering or unregistering an observer of
 * the focused recipe structure.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.List;

public interface ISetListInternal
{
	public boolean containsObject(ObjectDescriptor objectDescriptor);

	public MultiMap<Class, Object> getSelectedObjects();

	public boolean canAddObjectsOfCategory(SetListCategory category);

	public <T> List<T> getAddedObjectsOfCategory(SetListCategory category);

	public void addObject(Object object);

	public void removeAddedObjectsOfCategory(SetListCategory category);

	public void registerFocusedRecipeStructureObserver();

	public void unregisterFocusedRecipeStructureObserver();
}
