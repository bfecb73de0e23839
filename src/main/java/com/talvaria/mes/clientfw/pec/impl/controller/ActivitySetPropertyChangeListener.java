/*
 * Turns changes of the active activity set container into deinitialization notices by comparing
 * the namespace path of the old container with that of the new one. Containers only on the old
 * path are reported with code 100, containers only on the new path with code 101, and shared
 * ancestors get no notice. For example, switching from sibling A to sibling B under one root R
 * notifies A with 100 and then B with 101, while R gets nothing.
 */
package com.talvaria.mes.clientfw.pec.impl.controller;

import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.controller.IDeinitializationRegistry;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

public class ActivitySetPropertyChangeListener implements PropertyChangeListener
{
    private IDeinitializationRegistry deinitializationRegistry;

    public ActivitySetPropertyChangeListener()
    {
        initRegistry();
    }

    private void initRegistry()
    {
        // The registry is looked up once at construction and reused for every event.
        deinitializationRegistry = ServiceFactory.getService(IDeinitializationRegistry.class);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt)
    {
        final String name = evt.getPropertyName();
        // Other property names, such as task step or namespace events, are ignored.
        if (ActivitySetController.PROPCHANGE_ACTIV_ACTIVITY_SET_CONTAINER.equals(name))
        {
            final ActivitySetContainer oldSetContainer = (ActivitySetContainer) evt.getOldValue();
            final ActivitySetContainer newSetContainer = (ActivitySetContainer) evt.getNewValue();

            final List<ActivitySetContainer> oldSetContainers = ActivitySetHelper.getNamespacePath(oldSetContainer);
            final List<ActivitySetContainer> newSetContainers = ActivitySetHelper.getNamespacePath(newSetContainer);

            // Leaving containers are notified before entering ones.
            for (final ActivitySetContainer container : oldSetContainers)
            {
                if (!newSetContainers.contains(container))
                {
                    // container is no longer part of the active namespace path
                    deinitializationRegistry.notifyListeners(container, 100);
                }
            }
            for (final ActivitySetContainer container : newSetContainers)
            {
                if (!oldSetContainers.contains(container))
                {
                    // container has become part of the active namespace path
                    deinitializationRegistry.notifyListeners(container, 101);
                }
            }
        }
    }
}
