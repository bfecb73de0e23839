package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.datasweep.compatibility.client.State;

/**
 * Constants used to configure the FSM for archivepurge objects.
 *
 */
public class ArchivePurgeFSMConstants
{
   /**
    * The name of the SEM PoI for allowing export (i.e. the value of the PoI must be a Boolean)
    */
   public static final String FSM_SEM_POI_ARCHIVEPURGE_ALLOW_EXPORT = "archivePurge.allow.Export";

   /**
    * The name of the SEM PoI for allowing purge without export (i.e. the value of the PoI must be a Boolean)
    */
   public static final String FSM_SEM_POI_ARCHIVEPURGE_ALLOW_PURGEWITHOUTEXPORT = "archivePurge.allow.PurgeWithoutExport";

   /**
    * The name of the SEM PoI status to indicate, that an object is logically terminal and therefore
    * can be purged (i.e. the value of the PoI must be a Boolean)
    */
   public static final String FSM_SEM_POI_ARCHIVEPURGE_STATUS_LOGICALLYTERMINAL = "archivePurge.status.logicallyTerminal";

   // This class is not meant to be instantiated
   private ArchivePurgeFSMConstants()
   {
      // intentionally empty
   }

   /**
    * Checks whether a status is logically terminal, which means that no further status transitions are possible on the represented object.
    *
    * @param theStatus the status object
    *
    * @return true if the status is logically terminal
    */
   public static boolean isStatusTerminal(final State theStatus)
   {
      // Check whether there is a SEM PoI status
      // OR if there is no valid transition
      boolean flag = theStatus.getSemanticPropertyByName(FSM_SEM_POI_ARCHIVEPURGE_STATUS_LOGICALLYTERMINAL) != null;

      // Only the presence of the semantic property is checked, not its Boolean value. A null
      // status throws before this point.
      if (!flag)
      {
         // Without the property, a state with no valid transitions counts as terminal.
         flag = theStatus.getValidTransitions().isEmpty();
      }

      return flag;
   }
}
