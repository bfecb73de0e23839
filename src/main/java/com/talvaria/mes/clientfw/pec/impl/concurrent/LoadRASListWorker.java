/*
 * Loads, on a worker thread, the runtime activity sets whose device identifier UDA matches this
 * client's device and whose state is one of three fixed values, and turns each row into an
 * RTActivitySetModel. construct joins RT_ACTIVITY_SET with its UDA table, adds the state IN clause
 * and an optional caller-supplied condition, orders by name and runs the query through
 * FastLaneReader.
 */
package com.talvaria.mes.clientfw.pec.impl.concurrent;

import com.datasweep.core.utility.SwingWorker;
import com.talvaria.mes.clientfw.pec.impl.model.RTActivitySetModel;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Worker fetches the RuntimeActivitySets attached to the current device within an own thread via the FastLaneReader.
 */
public class LoadRASListWorker extends SwingWorker {

   private static final Log LOGGER = LogFactory.getLog(LoadRASListWorker.class);
   /**
    * Shared by every instance and appended right after the state IN clause with no separator, so a
    * caller's condition must bring its own leading connector such as " and ..."; it stays in
    * effect for later workers until set back to null.
    */
   private static String additionalSearchCondition = null;

   /**
    * Holder class: the device identifier is fetched from the service on the first access of
    * CURRENT_DEVICE_ID, that is, the first query, not when this worker class is loaded.
    */
   private static final class FieldHolder {

      public static final String CURRENT_DEVICE_ID = ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
   }

   public static void setAdditionalSearchCondition(String additionalWhereCondition) {
      additionalSearchCondition = additionalWhereCondition;
   }

   @Override
   public Object construct() {
      List<RTActivitySetModel> retVal = new Vector<RTActivitySetModel>();
      FastLaneReader fastLaneReader = new FastLaneReader();
      StringBuilder query = new StringBuilder();
      try {
         query.append(" FROM RT_ACTIVITY_SET, UDA_RuntimeActivitySet where ");
         query.append(" RT_ACTIVITY_SET.rt_activity_set_key = UDA_RuntimeActivitySet.object_key ");
         // quotes in the device identifier are doubled to keep the SQL literal intact
         query.append(" and UDA_RuntimeActivitySet.X_deviceIdentifier_S ='" + String.valueOf(FieldHolder.CURRENT_DEVICE_ID).replace("'", "''") + "'");
         query.append(" and ");
         query.append(getInClauseStates());
         if (additionalSearchCondition != null) {
            query.append(additionalSearchCondition);
         }
         query.append(" ORDER BY name");

         // Each row comes back as strings in the order of the four descriptors (key, name, station
         // key, last modifier key); the three keys are parsed as longs below.
         List<String[]> results = (List<String[]>) (List) fastLaneReader.executeQuery(new ColumnDescriptor[] { new ColumnDescriptor("RT_ACTIVITY_SET.rt_activity_set_key", (short) 2, "", ""),
            new ColumnDescriptor("RT_ACTIVITY_SET.name", (short) 4, "",""),
            new ColumnDescriptor("RT_ACTIVITY_SET.station_key", (short) 2, "", ""),
            new ColumnDescriptor("RT_ACTIVITY_SET.last_modifier_key", (short) 2, "", "")

         }, false, query.toString());

         for (String[] result : results) {
            retVal.add(new RTActivitySetModel(Long.parseLong(result[0]), result[1], Long.parseLong(result[2]), Long.parseLong(result[3])));
         }
      } catch (Exception e) {
         // Any failure, including a key that cannot be parsed, is only logged at debug level, and
         // the list returned then holds the rows converted before the failure, possibly none.
         LOGGER.debug("FastLaneReader cant execute the querry '" + query + "'. Will try to use RuntimeActivitySetManager to get the RAS from Server", e);
      }
      return retVal;
   }

   /**
    * Builds the state filter from three fixed state values via array2InClause, prefixed with
    * "state IN ".
    */
   private static String getInClauseStates() {
      List<Integer> possibleStates = new ArrayList<Integer>();
      possibleStates.add(Integer.valueOf(3));
      possibleStates.add(Integer.valueOf(1));
      possibleStates.add(Integer.valueOf(4));

      return FastLaneReader.array2InClause("state IN ", possibleStates.toArray());
   }

}
