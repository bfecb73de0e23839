/*
 * Keeps a registry of named resources, where each name maps to the resources that currently hold
 * it. An exclusive resource may only be the sole entry for its name. A resource is initialized
 * when it enters and deinitialized when it leaves, each time with the current holder count. The
 * container-based adders also register a deinitialization listener on an activity-set container.
 * All public methods synchronize on this manager.
 */
package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.controller.IDeinitializationRegistry;
import com.talvaria.mes.clientfw.pec.ifc.controller.IResourceManager;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource;
import com.talvaria.mes.clientfw.pec.impl.listeners.DeinitializationResourceCallbackListener;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implementation of {@link IResourceManager}.
 *  
 */
public class ResourceManager implements IResourceManager {

    /**
     * Hashtable rejects null keys, so a resource whose getName returns null fails with a
     * NullPointerException.
     */
    private final Map<String, List<AbstractResource>> resources = new Hashtable<String, List<AbstractResource>>();

    public synchronized boolean addResource(ActivitySetContainer container, AbstractResource resource) {
        if (container == null) {
            throw new IllegalArgumentException("null ActivitySetContainer");
        }
        // The listener is registered only after the resource has actually been added, so a
        // rejected or failed resource leaves no listener behind.
        if (!addResource(resource)) {
            return false;
        }
        final IDeinitializationRegistry deinitializationRegistry = ServiceFactory
            .getService(IDeinitializationRegistry.class);
        deinitializationRegistry.registerDeinitializationListener(container, new DeinitializationResourceCallbackListener(resource));
        return true;
    }

    public synchronized boolean addResource(RuntimeActivitySetStep rStep, boolean registerOnRootContainer, AbstractResource resource) {
        if (rStep == null) {
            throw new IllegalArgumentException("null RuntimeActivitySetStep");
        }

        // If the chosen container comes back null, the delegate below throws
        // IllegalArgumentException.
        ActivitySetContainer container = null;
        if(registerOnRootContainer) {
            container = ActivitySetHelper.getRootContainer(rStep);
        } else {
            container = ActivitySetHelper.getParentContainer(rStep);
        }
        
        return addResource(container, resource);
    }

    public synchronized boolean addResource(AbstractResource resource) {
        if (!resources.containsKey(resource.getName())) {
            resources.put(resource.getName(), new Vector<AbstractResource>());
        } else {
            List<AbstractResource> tmpConsumableResources = resources.get(resource.getName());
            // Two cases are refused: the name's first holder is exclusive, or the new resource is
            // exclusive while the name already has an entry. For example, a second non-exclusive
            // "printer" is accepted, but an exclusive one is refused as soon as any "printer"
            // exists.
            if ((tmpConsumableResources.size() > 0 && tmpConsumableResources.get(0).isExclusiveResource()) || resource.isExclusiveResource()) {
                // Resource can not be added - EXCLUSIVE RESOURCE
                return false;
            }
        }
        List<AbstractResource> tmpConsumableResources = resources.get(resource.getName());
        // initialize receives the number of existing holders. The first resource under a name gets
        // 0, the next gets 1.
        if (resource.initialize(tmpConsumableResources.size())) {
            tmpConsumableResources.add(resource);
            return true;
        }
        // This drops the empty list created above when the first resource under a name fails to
        // initialize, so no name is left mapped to an empty list.
        if (resources.get(resource.getName()).size() == 0) {
            resources.remove(resource.getName());
        }
        // Resource can not be added - INITIALIZATION FAIL
        return false;
    }

    @Override
    public synchronized boolean removeResource(AbstractResource resource) {
        if (resources.containsKey(resource.getName())) {
            List<AbstractResource> tmpConsumableResources = resources.get(resource.getName());
            if (tmpConsumableResources.contains(resource)) {
                // deinitialize receives the count that still includes this resource, so a sole
                // holder gets 1. If it returns false, the resource stays registered.
                if (resource.deinitialize(tmpConsumableResources.size())) {
                    tmpConsumableResources.remove(resource);
                    if (tmpConsumableResources.size() == 0) {
                        resources.remove(resource.getName());
                    }
                    return true;
                }
            }
        }
        // Resource can not be removed
        return false;
    }

    @Override
    public synchronized List<AbstractResource> findResourceByName(String resourceName) {
        if (resources.containsKey(resourceName)) {
            // The stored list itself is returned; a name with no entry yields null rather than an
            // empty list.
            return resources.get(resourceName);
        }
        return null;
    }

}
