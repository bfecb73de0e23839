package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.ISetGxPContextListener;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException0;

import java.beans.PropertyChangeEvent;
import java.util.Set;

/**
 * The VCL listening to "bind" and "unbind" events of the GxP context of an equipment.
 */
public class GxPContextConstraintVCL implements ISetGxPContextListener {

    /**
     * Message pack for all veto texts of this listener.
     */
    private final static String MSG_PACK_NAME = "srv_eqm.MESEquipmentBindingConstraintVCLImpl";

    /**
     * {@inheritDoc}.
     * <p>
     * A "bind" event is validated against the old GxP context (or, on a first bind, an
     * {@link GxPContextItemClass#OrderStepInput} requires an {@link GxPContextItemClass#OrderStep}); an "unbind" event
     * is validated against the old GxP context.
     */
    @Override
    public void vetoableChange(final PropertyChangeEvent evt) throws GxpContextSetVetoException {
        final String propertyName = evt.getPropertyName();
        // Property names other than "bind" and "unbind" pass without any check or veto.
        if ("bind".equals(propertyName)) {
            vetoOnSetGxPContext(evt);
        } else if ("unbind".equals(propertyName)) {
            vetoOnResetGxPContext(evt);
        }
    }


    private void vetoOnSetGxPContext(final PropertyChangeEvent evt) throws GxpContextSetVetoException {
        // Old and new values must be GxPContextMap or null; any other type fails with a
        // ClassCastException.
        final GxPContextMap oldGxPContextMap = (GxPContextMap) evt.getOldValue();
        final GxPContextMap newGxPContextMap = (GxPContextMap) evt.getNewValue();

        // A null or empty old context counts as a first bind, and only the input-requires-step
        // rule applies. With an existing context, a null or empty new map is accepted without
        // checks.
        if (null == oldGxPContextMap || oldGxPContextMap.isEmpty()) { // 1st bind
            validateNewGxPContext(newGxPContextMap, evt);
        } else {
            if (null != newGxPContextMap && newGxPContextMap.isNotEmpty()) { // validate changed GxPContext
                validateOldGxPContext(newGxPContextMap, oldGxPContextMap, evt);
            }
        }
    }


    /**
     * Validates "bind" for 1st bind on new objects.
     * 
     * @param gxPContextMap the new GxP context
     * @param evt the property change event
     * @throws GxpContextSetVetoException if validation fails
     */
    private void validateNewGxPContext(final GxPContextMap gxPContextMap, final PropertyChangeEvent evt) throws GxpContextSetVetoException {
        final GxPContextObjects newGxPContextObjs = new GxPContextObjects(gxPContextMap);
        // An OrderStepInput bound without an OrderStep in the same new map is vetoed. The message
        // names the simple class name of OrderStep.
        if (newGxPContextObjs.hasOrderStepInput() && !newGxPContextObjs.hasOrderStep()) {
            final String msg = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "bindRequired",
                    new Object[] { OrderStep.class.getSimpleName() });
            throw new GxpContextSetVetoException(msg, evt);
        }
    }


    private void vetoOnResetGxPContext(final PropertyChangeEvent evt) throws GxpContextSetVetoException {
        final GxPContextMap oldGxPContextMap = (GxPContextMap) evt.getOldValue();
        final GxPContextMap newGxPContextMap = (GxPContextMap) evt.getNewValue();

        // On unbind, a null or empty new map passes unchecked. Only a non-empty map is compared
        // against the old context.
        if (null != newGxPContextMap && newGxPContextMap.isNotEmpty()) { // NPE check!
            validateGxPContextReset(newGxPContextMap, oldGxPContextMap, evt);
        }
    }


    /**
     * @param evt the property change event
     * @param gxPContextItemClass the GxP context item class
     * @param oldGxPContextObject the old GxP context
     * @throws GxpContextSetVetoException if the old GxP context holds the opposite order step material item
     */
    private void checkMaterialInputOutputSeparation(final PropertyChangeEvent evt
                                                  , final GxPContextItemClass gxPContextItemClass
                                                  , final GxPContextObjects oldGxPContextObject
                                                    ) throws GxpContextSetVetoException {
        final GxPContextItemClass conflictItem;
        // Only OrderStepInput and OrderStepOutput have a conflicting counterpart. Every other item
        // class skips this check.
        switch (gxPContextItemClass) {
        case OrderStepInput:
            conflictItem = GxPContextItemClass.OrderStepOutput;
            break;
        case OrderStepOutput:
            conflictItem = GxPContextItemClass.OrderStepInput;
            break;
        default:
            return;
        }

        // The conflict is looked up in the old context only. For example, with OrderStepOutput
        // already bound, any map carrying OrderStepInput is vetoed, whatever its value.
        if (oldGxPContextObject.hasObject(conflictItem)) {
            final String msg = getStandardErrorMessage(evt, conflictItem, oldGxPContextObject);
            throw new GxpContextSetVetoException(msg, evt);
        }
    }


    /**
     * Validates consistency of a changed GxP context.
     * 
     * @param newGxPContext new GxPContext
     * @param oldGxPContext old GxPContext
     * @param evt the property change event
     * @throws GxpContextSetVetoException if validation fails
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void validateOldGxPContext(final GxPContextMap newGxPContext
                                     , final GxPContextMap oldGxPContext
                                     , final PropertyChangeEvent evt
                                       ) throws GxpContextSetVetoException {

        GxPContextObjects oldBO = new GxPContextObjects(oldGxPContext);

        // Each key of the new map is checked against the old context. Keys present only in the old
        // context are not checked here.
        for (GxPContextItemClass gxPContextItemClass : (Set<GxPContextItemClass>) (Set) newGxPContext.keySet()) {
            validateKeyedGxPContextSet(evt, gxPContextItemClass, newGxPContext.getLong(gxPContextItemClass), oldBO);
        }
    }


    /**
     * Validates changing consistency for keyed values against the old GxPContext.
     * 
     * @param evt the property change event
     * @param gxPContextItemClass The {@link GxPContextItemClass}
     * @param newObject the new BO value
     * @param oldBO the former value of the GxPContextObjects
     * @throws GxpContextSetVetoException if the validation fails
     */
    private void validateKeyedGxPContextSet(final PropertyChangeEvent evt
                                          , final GxPContextItemClass gxPContextItemClass
                                          , final Long newObject
                                          , final GxPContextObjects oldBO
                                            ) throws GxpContextSetVetoException {
        validateSetResetGxPContextFails(evt, gxPContextItemClass, newObject, oldBO);
    }


    /**
     * Validate resetting of GxpContext.
     * 
     * @param newGxPContext new GxP context
     * @param oldGxPContext old GxP context
     * @param evt the property change event
     * @throws GxpContextSetVetoException if validation fails
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void validateGxPContextReset(final GxPContextMap newGxPContext
                                       , final GxPContextMap oldGxPContext
                                       , final PropertyChangeEvent evt
                                         ) throws GxpContextSetVetoException {
        final GxPContextObjects oldBO = new GxPContextObjects(oldGxPContext);
        for (GxPContextItemClass gxPContextItemClass : (Set<GxPContextItemClass>) (Set) newGxPContext.keySet()) {
            validateKeyedGxPContextReSet(evt, gxPContextItemClass, newGxPContext.getLong(gxPContextItemClass), oldBO);
        }
    }


    /**
     * Validate resetting of keyed values.
     * 
     * @param evt the property change event
     * @param gxPContextItemClass The {@link GxPContextItemClass}
     * @param newObject the new BO value
     * @param oldBO the former value of the GxPContextObjects
     * @throws GxpContextSetVetoException if the validation fails
     */
    private void validateKeyedGxPContextReSet(final PropertyChangeEvent evt
                                            , final GxPContextItemClass gxPContextItemClass
                                            , final Long newObject
                                            , final GxPContextObjects oldBO
                                              ) throws GxpContextSetVetoException {
        // Set and reset share the same rule through validateSetResetGxPContextFails.
        validateSetResetGxPContextFails(evt, gxPContextItemClass, newObject, oldBO);
    }


    /**
     * @param evt the property change event
     * @param gxPContextItemClass the GxP context item class
     * @param aNewObject the new BO value
     * @param oldBO the former value of the GxPContextObjects
     * @throws GxpContextSetVetoException if the BO value must not be (re)set
     */
    private void validateSetResetGxPContextFails(final PropertyChangeEvent evt
                                               , final GxPContextItemClass gxPContextItemClass
                                               , final Long aNewObject
                                               , final GxPContextObjects oldBO
                                                 ) throws GxpContextSetVetoException {
        // The separation check runs first, so its veto message wins over the changed-value message
        // when both apply.
        checkMaterialInputOutputSeparation(evt, gxPContextItemClass, oldBO);

        // An item class not bound in the old context may be set to any value once separation has
        // passed.
        if (!oldBO.hasObject(gxPContextItemClass)) {
            return;
        }

        // Both sides are reduced to a DB key where one exists. The Long from the new map stays
        // unchanged. For example, an old object with key 42 becomes Long 42 and equals a new value
        // of 42. An old object with key 0 stays an object and never equals a Long, so it is
        // vetoed.
        final Object oldTranslated = translateObject(oldBO.getObject(gxPContextItemClass));
        final Object newTranslated = translateObject(aNewObject);

        // Both null counts as unchanged. A null new value against a non-null old one counts as a
        // change.
        final boolean bothNull = newTranslated == null && oldTranslated == null;
        final boolean isUnchanged = bothNull || (newTranslated != null && newTranslated.equals(oldTranslated));

        if (!isUnchanged) {
            final String msg;
            // Station and Device share one message that names both old objects, whichever of the
            // two changed.
            if (GxPContextItemClass.Station.equals(gxPContextItemClass)
                || GxPContextItemClass.Device.equals(gxPContextItemClass)) {
                msg = getStationDeviceErrorMessage(evt, oldBO);
            } else {
                msg = getStandardErrorMessage(evt, gxPContextItemClass, oldBO);
            }
            // Changing an already bound item is vetoed with GxpContextSetVetoException0, unlike
            // the other vetoes here.
            throw new GxpContextSetVetoException0(msg, evt);
        }
    }


    /**
     * Get translated object.
     * 
     * @param aObject the object, maybe null, IMESATObject or Keyed (FwO)
     * @return for IMESATObject or Keyed: the key if it is positive, otherwise the object itself; any other object
     *         unchanged
     */
    private Object translateObject(final Object aObject) {
        Object ret = aObject;
        // Keyed is tested before IMESATObject, so an object implementing both is translated
        // through the Keyed overload.
        if (aObject instanceof Keyed) {
            ret = getDBKeyOrObject((Keyed) aObject);
        } else if (aObject instanceof IMESATObject) {
            ret = getDBKeyOrObject((IMESATObject) aObject);
        }
        return ret;
    }


    private Object getDBKeyOrObject(final Keyed obj) {
        final long key = obj.getKey();
        // A non-positive key is not used; the object itself is returned, so the comparison falls
        // back to equals().
        return key <= 0l ? obj : Long.valueOf(key);
    }


    private Object getDBKeyOrObject(final IMESATObject obj) {
        final long key = obj.getKey();
        return key <= 0l ? obj : Long.valueOf(key);
    }


    private String getStandardErrorMessage(final PropertyChangeEvent evt
                                         , final GxPContextItemClass gxPContextItemClass
                                         , final GxPContextObjects oldGxPContextItemObject
                                           ) {
        // The event source must be a GxPContextManager. Otherwise building the message throws a
        // ClassCastException.
        final String equipName = ExtendedBeanUtility.getDisplayName(((GxPContextManager) evt.getSource())
                .getS88Equipment());
        final String classUILabel = GxPContextObjects.getClassUILabel(gxPContextItemClass);
        final String oldObjectDisplayName = ExtendedBeanUtility.getDisplayName(oldGxPContextItemObject
                .getObjectToDisplay(gxPContextItemClass));
        // Message arguments are, in order: equipment display name, class UI label, display name of
        // the old object.
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "unbindRequired", new Object[] { equipName,
                classUILabel, oldObjectDisplayName });
    }


    private String getStationDeviceErrorMessage(final PropertyChangeEvent evt
                                              , final GxPContextObjects oldGxPContextItemObject
                                                ) {
        final String equipName = ExtendedBeanUtility.getDisplayName(((GxPContextManager) evt.getSource())
                .getS88Equipment());
        final String stationDisplayName = ExtendedBeanUtility.getDisplayName(oldGxPContextItemObject
                .getObjectToDisplay(GxPContextItemClass.Station));
        final String deviceDisplayName = ExtendedBeanUtility.getDisplayName(oldGxPContextItemObject
                .getObjectToDisplay(GxPContextItemClass.Device));
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "unbindRequiredStationDevice", new Object[] {
                equipName, stationDisplayName, deviceDisplayName });
    }


    /**
     * This listener must not be used as PropertyChangeListener.
     *
     * @param evt the property change event
     * @throws MESRuntimeException always thrown
     */
    public void propertyChange(final PropertyChangeEvent evt) {
        // Registered as a vetoable listener only. As a plain PropertyChangeListener, every event
        // throws.
        throw new MESRuntimeException("GxPContextConstraintVCL must not be used as PropertyChangeListener");
    }

}
