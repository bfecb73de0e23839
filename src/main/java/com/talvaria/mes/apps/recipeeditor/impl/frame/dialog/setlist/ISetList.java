/*
 * Set list seen from outside: it adds the AWT component, refreshes of category visibility and
 * button state, bulk adding and universe listener registration to the operations of
 * ISetListInternal.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForUniverseExplorer;

import java.awt.Component;
import java.util.List;

public interface ISetList extends ISetListInternal
{
	public Component getComponent();

	public void updateVisibleCategories();

	public void updateEnabledStateOfButtons();

	public void addObjects(List<?> objects);

	public void registerUniverseListener(UniverseModelForUniverseExplorer model);
}
