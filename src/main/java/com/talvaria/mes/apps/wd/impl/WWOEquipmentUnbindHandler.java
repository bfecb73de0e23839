/*
 * Provides one shared resource object that, once added to the resource manager under the root
 * container of a runtime activity set step, clears the GxP context of the current room when the
 * manager deinitializes it. The register method hands the step's root container and this singleton
 * to IResourceManager, and the manager then drives initialize and deinitialize. The resource
 * reports itself as exclusive and accepts initialization only for a count of at most one.
 */
package com.talvaria.mes.apps.wd.impl;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.mes.clientfw.pec.ifc.controller.IResourceManager;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;

public class WWOEquipmentUnbindHandler extends AbstractResource {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * registers the same object.
     */
    private static WWOEquipmentUnbindHandler instance = new WWOEquipmentUnbindHandler();

    private WWOEquipmentUnbindHandler() {
        super();
        setReference(null);
        // No reference is set and the class name serves as the resource name, so every
        // registration carries the same name.
        setName(WWOEquipmentUnbindHandler.class.getName());
    }

    public static WWOEquipmentUnbindHandler getInstance() {
        return instance;
    }

    @Override
    public boolean isExclusiveResource() {
        return true;
    }

    @Override
    public boolean deinitialize(final int count) {
        try {
            final IMESRoomEquipmentService roomEquipment = ServiceFactory.getService(IMESRoomEquipmentService.class);
            // clear the GxP context of the current room
            roomEquipment.resetGxPContext(roomEquipment.getCurrentRoom(), null, null);
            return true;
        } catch (MESException mesException) {
            // The checked service exception is rethrown unchecked because the overridden method
            // declares none; only its localized message is kept, not the cause.
            throw new MESRuntimeException(mesException.getLocalizedMessage());
        }
    }

    @Override
    public boolean initialize(final int count) {
        // A count of 2 or more returns false; 0 and 1 return true.
        if (count > 1) {
            return false;
        }
        return true;
    }

    private void registerResource(final RuntimeActivitySetStep rtActivitySetStep) {
        final IResourceManager resourceManager = ServiceFactory.getService(IResourceManager.class);
        resourceManager.addResource(ActivitySetHelper.getRootContainer(rtActivitySetStep), this);
    }

    /**
     * Synchronized so concurrent registrations of the singleton reach the resource manager one at
     * a time; a null step is ignored silently.
     */
    synchronized public void register(final RuntimeActivitySetStep rtActivitySetStep) {
        if (rtActivitySetStep != null) {
            this.registerResource(rtActivitySetStep);
        }
    }

}
