/*
 * Blocks access rights during a freeze period whose state is kept in the configuration list
 * FreezePeriodAccessRights: a Boolean status parameter, start and stop time parameters, and list
 * items naming the rights that stay usable. The status and that whitelist are cached in two static
 * fields when the class loads, and isEnabledAccessRight and isFreezePeriodActive read only these
 * caches. startFreezePeriod and stopFreezePeriod write the status and times to the list under
 * checkout, then update the caches, so a change stored by another process is not seen here until
 * the class loads again.
 */
package com.talvaria.mes.commons.security.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FreezePeriodSupport
{
   private static final Log LOGGER = LogFactory.getLog(FreezePeriodSupport.class);

   private static final String FREEZE_PERIOD_ACCESS_RIGHTS = "FreezePeriodAccessRights";
   private static final String FREEZE_PERIOD_STOP = "freeze_period_stop";
   private static final String FREEZE_PERIOD_START = "freeze_period_start";
   private static final String FREEZE_PERIOD_STATUS = "freeze_period_status";

   /**
    * Both fields are computed when the class is loaded and updated by startFreezePeriod and
    * stopFreezePeriod. The whitelist runs its own status query, so the status is read twice at
    * load time.
    */
   private static Set<String> whitelist = initializeFreezePeriodAccessRights();
   private static boolean isFreezePeriod = isFreezePeriodCurrentlyActive();

   /**
    * Evaluates whether an access right is enabled in the system or not by taking freeze period into account.
    *
    * @return true if access right is enabled in system.
    */

   public static boolean isEnabledAccessRight(final AccessPrivilege accessRight) {
      // Outside a freeze period every right passes without the whitelist being read, so
      // accessRight is only dereferenced while frozen; during one, with whitelist {"A"}, right "A"
      // returns true and "B" is logged and returns false.
      if (isFreezePeriod && !whitelist.contains(accessRight.getName())) {
         LOGGER.debug(String.format("<access> blocked %s", accessRight.getName()));
         return false;
      }else{
         return true;
      }
   }

   /**
    * Returns the status read at class loading, as updated by startFreezePeriod and
    * stopFreezePeriod in this process.
    */
   public static boolean isFreezePeriodActive() {
      return isFreezePeriod;
   }

   /**
    * Creates the parameter with the given type when it is absent, so the first start or stop works
    * on a list that lacks these parameters; every exception leaves wrapped in MESRuntimeException.
    */
   private Parameter getParameter(DsList parent, String name, short type) {
      try {
         Parameter parameter = parent.getParameter(name);
         if (parameter == null) {
            parameter = parent.addParameter(name);
            parameter.setType(type);
         }
         return parameter;
      } catch (Exception e) {
         throw new MESRuntimeException(e);
      }
   }

   private static boolean isFreezePeriodCurrentlyActive() {

      DsList list = PCContext.getFunctions().getList(FREEZE_PERIOD_ACCESS_RIGHTS);
      // A missing list counts as no freeze period, so class loading does not fail where the list
      // is not configured.
      if (list == null) {
         return false;
      }
      try {
         Parameter parameter = list.getParameter(FREEZE_PERIOD_STATUS);
         // A missing parameter or a null value both mean inactive; a non-Boolean value makes the
         // cast throw, which the catch rethrows as MESRuntimeException.
         boolean active = parameter != null && parameter.getValue() != null && (Boolean)parameter.getValue();
         LOGGER.info(String.format("<access> freeze period is %s.", (active ? "active" : "not active")));
         return active;
      } catch (Exception e) {
         throw new MESRuntimeException("Unexpected error: querying status of freeze period failed.", e);
      }
   }

   private static Set<String> initializeFreezePeriodAccessRights() {
      if (isFreezePeriodCurrentlyActive()) {
         DsList list = PCContext.getFunctions().getList(FREEZE_PERIOD_ACCESS_RIGHTS);

         // The list items are copied into a new set and matched against AccessPrivilege.getName,
         // so they must be access right names.
         @SuppressWarnings("unchecked")
         Set<String> set = new HashSet<>(list.getItems());

         LOGGER.info(String.format("<access> Freeze period filter was initialized with %d access rights.", set.size()));

         return set;
      } else {
         return Collections.emptySet();
      }
   }

   /**
    * Returns the server time stored as the start, or empty if the freeze period is already active.
    */
   Optional<Time> startFreezePeriod() {
      if (isFreezePeriodActive()) {
         LOGGER.warn("Call to startFreezePeriod() while freeze period was already active.");
         return Optional.empty();
      } else {
         DsList list = PCContext.getFunctions().getList(FREEZE_PERIOD_ACCESS_RIGHTS);
         if (list == null) {
            throw new MESRuntimeException("Access right configuration for freeze period is missing!");
         }
         try {
            // Parameters are fetched or created before checkout; getParameter failures arrive
            // already wrapped and are wrapped again by the catch below.
            Parameter parameter = getParameter(list, FREEZE_PERIOD_STATUS, (short) 9);
            Parameter startParameter = getParameter(list, FREEZE_PERIOD_START, (short) 6);
            Parameter stopParameter = getParameter(list, FREEZE_PERIOD_STOP, (short) 6);
            Time currentServerTime = PCContext.getCurrentServerTime();
            list.checkOut(false);
            parameter.setValue(true);
            startParameter.setValue(currentServerTime);
            // Clearing the stop time keeps an earlier period's stop from standing beside the new
            // start.
            stopParameter.setValue(null);
            list.Save(null, null, PCContext.getDefaultAccessPrivilege());
            list.checkIn(false);
            // Must follow Save, because it rereads the stored status and would yield an empty set
            // while that was still false; the flag is set afterwards, so blocking begins with the
            // whitelist loaded.
            whitelist = initializeFreezePeriodAccessRights();
            isFreezePeriod = true;
            return Optional.of(currentServerTime);
         } catch (Exception e) {
            throw new MESRuntimeException("Unexpected error: starting freeze period failed.", e);
         }
      }
   }

   /**
    * Returns the server time stored as the stop, or empty if no freeze period is active.
    */
   Optional<Time> stopFreezePeriod() {
      if (!isFreezePeriodActive()) {
         LOGGER.warn("Call to stopFreezePeriod() while no freeze period was active.");
         return Optional.empty();
      } else {
         DsList list = PCContext.getFunctions().getList(FREEZE_PERIOD_ACCESS_RIGHTS);
         try {
            // Only status and stop time are written; the stored start time of the period is kept.
            Parameter parameter = getParameter(list, FREEZE_PERIOD_STATUS, (short) 9);
            Parameter stopParameter = getParameter(list, FREEZE_PERIOD_STOP, (short) 6);
            Time currentServerTime = PCContext.getCurrentServerTime();
            list.checkOut(false);
            parameter.setValue(false);
            stopParameter.setValue(currentServerTime);
            list.Save(null, null, PCContext.getDefaultAccessPrivilege());
            list.checkIn(false);
            // The whitelist is kept, but with the flag false isEnabledAccessRight skips it, and
            // the next start reloads it.
            isFreezePeriod = false;
            return Optional.of(currentServerTime);
         } catch (Exception e) {
            throw new MESRuntimeException("Unexpected error: stopping freeze period failed.", e);
         }
      }
   }
}
