/*
 * Finds the next bulk change request due for unattended execution. A direct database query selects
 * requests whose state carries the AutoRunnable semantic property and whose planned execution time
 * is not later than the database's current UTC time. Keys come back ordered by planned execution
 * time, so nextBCR loads only the first, earliest one through the bulk change service, and the
 * rest wait for later polls.
 */
package com.talvaria.mes.apps.bulkchanges.ifc;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BulkChangeRequestor {

  private static final Log LOGGER = LogFactory.getLog(BulkChangeRequestor.class);

  /**
   * The %s placeholder takes the semantic property name; the joins go from the request's state
   * proxy through its object state and state to that state's semantic properties. The current time
   * function is put into the text once, when the class loads.
   */
  private static final String BCR_SELECTOR = //
      "select bcr.atr_key"
          + " from AT_X_BulkChangeRequest bcr"
          + "   inner join STATE_PROXY sp on bcr.X_stateProxy_231=sp.state_proxy_key"
          + "   inner join OBJECT_STATE os on sp.state_proxy_key=os.object_key"
          + "   inner join STATE on os.state_key=STATE.state_key"
          + "   inner join SEM_PROP_LIST sepl on STATE.sem_prop_list_key=sepl.sem_prop_list_key"
          + "   inner join SEMANTIC_PROPERTY sep on sepl.sem_prop_key=sep.sem_prop_key where sep.sem_prop_name='%s'"
          + "   and bcr.X_plannedExecutionTime_u <= " + TimeUtility.getDBCurrentUTCTimeFunction() +
          " order by bcr.X_plannedExecutionTime_u";

  /**
   * Returns the next executable change request.
   *
   * @return the change request with the earliest planned execution time, or empty if there is none
   */
  public Optional<IMESBulkChangeRequest> nextBCR() {
    List<Long> keysOfExecutableChangeRequests = getKeysOfExecutableChangeRequests();
    if (keysOfExecutableChangeRequests.isEmpty()) {
      LOGGER.debug("No executable BCR found.");
      return Optional.empty();
    } else {
      // Only the head of the list is loaded: keys [42, 17], ordered by time, load only request 42.
      IMESBulkChangeRequest request = changeRequestFromId(keysOfExecutableChangeRequests.get(0));
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format("Executable BCR %s retrieved.", request.getIdentifier()));
      }
      // ofNullable turns a null result from the service into an empty Optional.
      return Optional.ofNullable(request);
    }
  }

  private IMESBulkChangeRequest changeRequestFromId(final long id) {
    return ServiceFactory.getService(IS88BulkChangeService.class).loadChangeRequest(id);
  }

  @SuppressWarnings("unchecked")
  private List<Long> getKeysOfExecutableChangeRequests() {
    String query = String.format(BCR_SELECTOR, "mes.statusControlled.AutoRunnable");
    List<Long> result = new ArrayList<>();
    // Each row is a string array whose first column is the key; Long.valueOf throws
    // NumberFormatException on a non-numeric value.
    List<String[]> data = (List<String[]>) PCContext.getFunctions().getArrayDataFromActive(query);
    for (String[] row : data) {
      result.add(Long.valueOf(row[0]));
    }
    // A single due request logs nothing here; more than one is logged with its count at info
    // level.
    if (result.size() > 1) {
      LOGGER.info(String.format("Found %d executable change requests.", result.size()));
    }
    return result;
  }
}
