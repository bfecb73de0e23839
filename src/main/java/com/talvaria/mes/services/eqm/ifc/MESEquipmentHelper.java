/*
 * Static helpers for the equipment lifecycle and flexible state models. Activation and
 * deactivation apply named status transitions to the underlying S88 equipment and turn checked
 * transition failures into MESRuntimeException. State-model lookups scan the items of one FSM
 * configuration, matching on relationship name and model name. isShelfLifeExpired adds the
 * configured shelf life to the last time a status was entered and asks the time service whether
 * that moment has passed.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.FSMConfiguration;
import com.datasweep.compatibility.client.FSMConfigurationItem;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Collection;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESEquipmentHelper
{
    private static final Log LOGGER = LogFactory.getLog(MESEquipmentHelper.class);

    /**
     * These IMESEquipment overloads only delegate, through getS88Equipment, to the S88 equipment
     * overloads below.
     */
    public static void activateEquipment(IMESEquipment equipment)
    {
        activateEquipment(equipment.getS88Equipment());
    }

    public static void deactivateEquipment(IMESEquipment equipment)
    {
        deactivateEquipment(equipment.getS88Equipment());
    }

    public static void activateEquipment(IMESS88Equipment s88Equipment)
    {
        try
        {
            // Order matters: verify is applied before approve, and if verify throws, approve is
            // never attempted.
            s88Equipment.applyStatusTransition("verify", null);
            s88Equipment.applyStatusTransition("approve", null);
        }
        catch (MESTransitionFailedException e)
        {
            // Wraps the checked failure so callers need no throws clause; if approve fails after
            // verify succeeded, the equipment stays in whatever state verify left it.
            throw new MESRuntimeException(e);
        }
    }

    public static void deactivateEquipment(IMESS88Equipment s88Equipment)
    {
        try
        {
            s88Equipment.applyStatusTransition("returnToDraft", null);
        }
        catch (MESTransitionFailedException e)
        {
            throw new MESRuntimeException(e);
        }
    }


    /**
     * Asks the equipment for its model name under this relationship, then looks that name up in
     * the configuration.
     */
    public static FlexibleStateModel getFlexibleStateModel(final String fsmRelationshipName, IMESEquipment equipment)
    {
        return getFlexibleStateModel(fsmRelationshipName, equipment.getFlexibleStateModelName(fsmRelationshipName));
    }


    /**
     * Returns the first item whose relationship name and model name both match, or null if none
     * does; a null argument never matches, because the item's value is the receiver of equals.
     */
    public static FlexibleStateModel getFlexibleStateModel(final String fsmRelationshipName, final String fsmName)
    {
        for (final FSMConfigurationItem item : getFSMConfigurationItems())
        {
            if (item.getFSMRelationshipName().equals(fsmRelationshipName) &&
                    item.getFlexibleStateModel().getName().equals(fsmName))
            {
                return item.getFlexibleStateModel();
            }
        }
        return null;
    }

    private static FSMConfiguration getFSMConfiguration()
    {
        // FSM configuration registered for the equipment object class
        return PCContext.getFunctions().getFSMConfigurationByName(ClassUtility.getDisplayName(ClassUtility.toClass((short) 12)));
    }

    /**
     * Calls getFSMConfiguration each time, with no caching in this class; both the lookup and
     * getFSMRelationshipNames go through here.
     */
    private static Collection<FSMConfigurationItem> getFSMConfigurationItems()
    {
        FSMConfiguration fsmConfiguration = getFSMConfiguration();
        return fsmConfiguration.getConfigurationItems();
    }

    /**
     * Adds one entry per configuration item in iteration order, so a relationship name shared by
     * several items appears more than once.
     */
    public static Collection<String> getFSMRelationshipNames()
    {
        final Collection<String> result = new Vector<String>();
        for (final FSMConfigurationItem item : getFSMConfigurationItems())
        {
            result.add(item.getFSMRelationshipName());
        }
        return result;
    }


    /**
     * A shelf life of zero or less disables expiry and returns false before the equipment is
     * checked. A positive shelf life on equipment not usable for production is treated as a
     * configuration error: it is logged and thrown.
     */
    public static boolean isShelfLifeExpired(IMESEquipment equipment, String entereStatus, String fsmName)
    {
        final IMESEquipmentService service = ServiceFactory.getService(IMESEquipmentService.class);
        final long shelfLife = equipment.getShelfLifeTimeInMillis(fsmName);
        if (shelfLife <= 0L)
        {
            return false;
        }
        else
        {

            if (!equipment.isUsableForProduction())
            {
                final String msg = "Inconsistent equipment configuration: shelf life expiration is enabled, "
                        + "but FSM is not activated (" + equipment + ")";
                LOGGER.error(msg);
                throw new MESRuntimeException(msg);
            }
        }
        // With no recorded entry into the status, the equipment counts as expired. Otherwise the
        // deadline is the entry time plus the shelf life; for example, entering at 08:00 with a
        // shelf life of 3,600,000 ms gives a 09:00 deadline, which the time service then checks.
        final Time lastTimeEnteredStatus = service.getLastTimeEnteredStatus(equipment, fsmName, entereStatus);
        if (lastTimeEnteredStatus == null)
        {
            return true;
        }
        final Time shelfLifeTime = lastTimeEnteredStatus.addMillis(shelfLife);

        final ITimeService timeService = ServiceFactory.getService(ITimeService.class);

        return timeService.isExpired(shelfLifeTime, 2, true);
    }


}
