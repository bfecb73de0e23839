package com.talvaria.mes.apps.wd.impl;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IResourceManager;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;

/**
 * Resource for scale unbind GxP events.
 */
public class ScaleUnbindResource extends AbstractResource {

    /** The singleton instance. */
    private static ScaleUnbindResource instance = new ScaleUnbindResource();
    
    /** The scale. */
    private IMESScaleEquipment theScale;

    /** The root container. */
    private ActivitySetContainer rootContainer;

    /**
     * Instantiates a new scale unbind resource.
     */
    private ScaleUnbindResource() {
        setReference(null);
        setName(ScaleUnbindResource.class.getName());
    }

    /**
     * Gets the single instance of ScaleUnbindResource.
     *
     * @return single instance of ScaleUnbindResource
     */
    public static ScaleUnbindResource getInstance() {
        // One shared instance, so at most one scale is registered at any time across all steps.
        return instance;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource#isExclusiveResource()
     */
    @Override
    public boolean isExclusiveResource() {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource#deinitialize(int)
     */
    @Override
    public synchronized boolean deinitialize(int reason) {
        // Returns true also when no scale is registered. If the unbind is vetoed, reset is skipped
        // and the scale stays registered.
        try {
            if (theScale != null) {
                ServiceFactory.getService(IWDEquipmentService.class).unbindScaleFromDevice(theScale);
                reset();
            }
            return true;
        } catch (GxpContextSetVetoException e) {
            // Only the localized message is kept; the veto exception itself is not chained.
            throw new MESRuntimeException(e.getLocalizedMessage());
        }
    }

    /**
     * Reset.
     */
    private void reset() {
        theScale = null;
        rootContainer = null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource#initialize(int)
     */
    @Override
    public boolean initialize(int urgency) {
        // Only urgency 1 or lower is accepted; a higher urgency refuses initialization.
        if (urgency > 1) {
            return false;
        }
        return true;
    }

    /**
     * Register may only be called once each time the resource is required.
     * An IllegalAccessError is thrown if an attempt is made to register the
     * resource more than once. To use this resource again later it has to be
     * unregistered first. This is possible via the unregister method.
     *
     * @param runtimeActivitySetStep the runtime activity set step
     * @param aScale the scale
     */
    public synchronized void register(final RuntimeActivitySetStep runtimeActivitySetStep, IMESScaleEquipment aScale) {
        if (runtimeActivitySetStep == null) {
            throw new IllegalArgumentException("ScaleUnbindResource needs a RuntimeActivitySetStep to work " + "correctly.");
        }
        if (aScale == null) {
            throw new IllegalArgumentException("ScaleUnbindResource needs a scale to work correctly.");
        }
        // A second register before unregister throws IllegalAccessError, an Error, so catch blocks
        // for Exception do not see it.
        if (theScale != null) {
            throw new IllegalAccessError("ScaleUnbindResource is already in use.");
        }
        // theScale is set last, so the resource only counts as in use once addResource has
        // returned.
        rootContainer = ActivitySetHelper.getRootContainer(runtimeActivitySetStep);
        ServiceFactory.getService(IResourceManager.class).addResource(rootContainer, this);
        theScale = aScale;
    }

    /**
     * Unregister the given scale from the resource.
     *
     * @param runtimeActivitySetStep the runtime activity set step
     * @param aScale the a scale
     * @return true, if successful
     */
    public synchronized boolean unregister(RuntimeActivitySetStep runtimeActivitySetStep, IMESScaleEquipment aScale) {
        // do some null checks on input
        if (runtimeActivitySetStep == null) {
            throw new IllegalArgumentException("RuntimeActivitySetStep is null.");
        }
        if (aScale == null) {
            throw new IllegalArgumentException("Scale is null.");
        }
        // Do not throw up when scale and root container are unregistered already.
        if (theScale == null && rootContainer == null) {
            // Unregistering twice is harmless; the second call finds nothing and reports success.
            return true;
        }
        // Only unregister scale and root container if registered scale and container are given.
        // Otherwise scale and container might be unregistered by an adjacent activity startet dynamically.
        if (aScale.equals(theScale) && ActivitySetHelper.getRootContainer(runtimeActivitySetStep).equals(rootContainer)) {
            // Only the fields are cleared; no unbind happens. A later deinitialize then sees no
            // scale and skips unbindScaleFromDevice.
            reset();
            return true;
        }
        return false;
    }
}
