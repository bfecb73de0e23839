package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.core.utility.Utility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility for working with DS-Lists.
 */
public final class DsListUtility {

   private static final Log LOGGER = LogFactory.getLog(DsListUtility.class);
   public static final String EOL = StringConstants.LINE_BREAK;

   private DsListUtility() {
   }

   /**
    * Converts the given DsList to a String-Presentation of the list-contents, optionally separated by
    * new-line-characters.
    *
    * @param dsList DsList to convert.
    * @param withNewlines Adds a newline to every string if true.
    * @return DS-List converted to a human-readable string. Null if the list is not of String-type.
    */
   public static String listToString(final DsList dsList, final boolean withNewlines) {
      // 4: list of strings
      if (dsList.getType() != 4) {
         // A list that does not hold strings gives null, and getList passes this null on. Only a
         // missing list or a failed refresh gives "".
         return null;
      }
      StringBuilder sb = new StringBuilder();
      for (String item : (List<String>) (List) dsList.getItems()) {
         sb.append(item);
         if(withNewlines){
            // The line break follows every item, including the last. Items "a" and "b" give "a" +
            // EOL + "b" + EOL.
            sb.append(EOL);
         }
      }
      return sb.toString();
   }

   /**
    * Gets list with the given name without refreshing it, one entry per line.
    *
    * @param dsListName Name of the list to get.
    * @return Contents of the DsList. An empty string when the name is wrong.
    */
   public static String getList(final String dsListName) {
      return getList(dsListName, false, true);
   }

   /**
    * Gets list for the given parameters.
    *
    * @param dsListName Name of the list to get.
    * @param refresh    Refresh the DsList.
    * @param withNewlines Adds a newline to every list entry.
    * @return Contents of the DsList. An empty string when the name is wrong.
    */
   public static String getList(final String dsListName, final boolean refresh, final boolean withNewlines) {
      DsList dsList = PCContext.getFunctions().getList(dsListName);
      if (dsList == null) {
         // A missing list gives an empty string rather than null.
         return "";
      }
      if (refresh) {
         try {
            dsList.refresh();
         }
         catch (DatasweepException e) {
            String message = String.format("Refreshing DS-list '%s' failed", dsListName);
            LOGGER.error(MESRuntimeException.buildMessage(message, e));
            // A failed refresh is logged, and the stale contents are not used; the result is "".
            return "";
         }
      }
      return listToString(dsList, withNewlines);
   }

   /**
    * Gets the values of the list with the given name.
    *
    * @param dsListName Name of the list to get.
    * @return Contents of the DsList. Empty when not found.
    */
   public static String[] getListArray(final String dsListName) {
      DsList dsList = PCContext.getFunctions().getList(dsListName);
      if (dsList == null) {
         LOGGER.error("DSList '" + dsListName + "' not found!");
         // A missing list gives an empty array, so callers can iterate without a null check.
         return new String[0];
      }
      // Built from getValues(), while listToString and isEmpty use getItems().
      return (String[]) Utility.toArray(String.class, dsList.getValues());
   }

   /**
    * Checks whether the given list is null or has no items.
    *
    * @param dsList List to check.
    * @return True if the list is null or empty.
    */
   public static boolean isEmpty(DsList dsList) {
      // A null list counts as empty.
      return dsList == null || dsList.getItems().size() == 0;
   }
}
