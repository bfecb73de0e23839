/*
 * Forces a versioned object into a named versioning state through the server's flexible state
 * model proxy. The object must be Categorical. If a time range is given, the effectivity period is
 * first widened to whole days and saved with check-out and check-in. If the current state name
 * differs from the target, the state change runs next with a copy of the current transaction info
 * and the object is refreshed. Finally, if a signature executor is supplied, the object is added
 * to its context and saved.
 */
package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.dataobjects.DCrewTicket;
import com.datasweep.plantops.common.dataobjects.DStateReturnData;
import com.datasweep.plantops.common.dataobjects.DTimestamp;
import com.datasweep.plantops.common.dataobjects.DTrxInfo;
import com.datasweep.plantops.common.dataobjects.DUserTicket;
import com.datasweep.plantops.common.exceptions.DatasweepProxyException;
import com.datasweep.plantops.common.exceptions.DatasweepServerException;
import com.datasweep.plantops.common.services.FlexibleStateModel;
import com.datasweep.plantops.common.utility.DataObjectCopier;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.VersioningDateTimeUtility;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ForcedStatusChangeHelper
  {
  private static final Log LOGGER = LogFactory.getLog(ForcedStatusChangeHelper.class);
  
  private ForcedStatusChangeHelper()
    {
    }

  public static void forceVersionStatusChange(IVPVersionObject aVersionedObject, String aTargetStateName, 
                                              MESTimeRange aTimeRangeForEffectivity, String aComment, 
                                              IESignatureExecutor aSignatureExecutorToSaveObject) throws DatasweepException 
    {
    if (!(aVersionedObject instanceof Categorical)) 
      {
      throw new MESRuntimeException("Cannot change version status for object of class '" + aVersionedObject.getClass().getSimpleName() + "'.");
      }

    Categorical versionedKeyedObj = (Categorical) aVersionedObject;
    // A null range leaves the stored effectivity period unchanged.
    if (aTimeRangeForEffectivity != null) 
      {
      forceEffectivityPeriod(aVersionedObject, aTimeRangeForEffectivity);
      }
    // The state name is read before the change so the debug log can show both names; if the names
    // are equal, no server call is made.
    String originalState = aVersionedObject.getCurrentVersioningState().getName();
    if (!StringUtils.equals(aTargetStateName, originalState)) 
      { // trigger state change
      forceVersionStatusChange(versionedKeyedObj, aTargetStateName, aComment);
      if (LOGGER.isDebugEnabled()) 
        {
        // This reads the refreshed state, because the private overload refreshes the object after
        // a successful change.
        ObjectState currentVersioningState = aVersionedObject.getCurrentVersioningState();
        LOGGER.debug("Change status of '" + aVersionedObject.toString() + "' from: '" + originalState + "' to: '" + currentVersioningState + "'.");
        }
      }

    // The executor save runs whether or not a state change took place.
    if (aSignatureExecutorToSaveObject != null)
      { // save the object via the signature executor
      aSignatureExecutorToSaveObject.addContext(versionedKeyedObj);
      aSignatureExecutorToSaveObject.save();
      }
    }

  /**
   * Server and proxy exceptions are both converted into a checked DatasweepException that carries
   * an MESError built from the server context.
   */
  private static void forceVersionStatusChange(Categorical aVersionedObject, String aTargetStateName, String aComment)
    throws DatasweepException
    {
    try 
      {
      FlexibleStateModel flexModel = PCContext.getServerImpl().getProxyFactory().getFlexibleStateModelProxy();
      // The object type code passed to the server is derived from the object's data transfer
      // object.
      short objectType = DataTypeMapper.getObjectTypeByDObject(aVersionedObject.getDataTransferObject());
      DTimestamp timestamp = null;
      // The transaction info is a copy, so the signature, approving and crew tickets moved into it
      // are removed from the session's current transaction info.
      DTrxInfo trxInfo = getCurrentTrxInfo(PCContext.getDefaultAccessPrivilege());
      trxInfo.setAccessPrivilegeKey((PCContext.getDefaultAccessPrivilege()).getKey());

      DStateReturnData retData = flexModel.changeVersioningState(aVersionedObject.getKey(), objectType, aTargetStateName,
                                                                 timestamp, aComment, (short) 1, trxInfo);
      // The server's return data is only logged; the object's state is taken from the refresh
      // below.
      LOGGER.info("Ignoring return data: " + retData);
      } 
    catch (DatasweepServerException e)
      {
      MESError error = new MESError(e, PCContext.getServerImpl());
      throw new DatasweepException(new Response(error));
      } 
    catch (DatasweepProxyException e)
      {
      MESError error = new MESError(e, PCContext.getServerImpl());
      throw new DatasweepException(new Response(error));
      }
    // Reached only on success, since both catch blocks throw; the refresh brings the in-memory
    // object in line with the state set on the server.
    aVersionedObject.refresh();
    }

  /**
   * The start is moved to the start of the range minimum's day and the end to the end of the range
   * maximum's day, so a range running from midday on one day to midday on a later day covers both
   * days in full.
   */
  private static void forceEffectivityPeriod(IVPVersionObject aVersionedObject, MESTimeRange aTimeRangeForEffectivity)
    {
    if (aTimeRangeForEffectivity == null) return;
    aVersionedObject.setEffectivityStart(VersioningDateTimeUtility.getStartTimeOfDay(aTimeRangeForEffectivity.getMin()));
    aVersionedObject.setEffectivityEnd(VersioningDateTimeUtility.getEndTimeOfDay(aTimeRangeForEffectivity.getMax()));
    
    // The cast relies on the caller having already checked that the object is Categorical.
    Categorical versionedKeyedObj = (Categorical) aVersionedObject;
    PCContext.getFunctions().saveWithCheckOutCheckIn(versionedKeyedObj, null, null, PCContext.getDefaultAccessPrivilege());
    }

  
  /**
   * Creates a copy of the current transaction info. Signature, approving and crew tickets are
   * moved from the current transaction info to the copy, and the access privilege key is set
   * from the given access privilege (-1 if none).
   */
  private static DTrxInfo getCurrentTrxInfo(AccessPrivilege anAccessPrivilege)
    {
    DTrxInfo currentTrxInfo = PCContext.getServerImpl().getTrxInfo().getCurrentTrxInfo();
    DTrxInfo clonedTrxInfo = new DTrxInfo();
    try
      {
      // After the flat copy, each ticket present is copied into a new ticket object set on the
      // clone, and then cleared on the current transaction info.
      DataObjectCopier.copy(currentTrxInfo, clonedTrxInfo);
      if (currentTrxInfo.getSignatureUserTicket() != null)
        {
        DUserTicket clonedUserTicket = new DUserTicket();
        DataObjectCopier.copy(currentTrxInfo.getSignatureUserTicket(), clonedUserTicket);
        clonedTrxInfo.setSignatureUserTicket(clonedUserTicket);
        currentTrxInfo.setSignatureUserTicket(null);
        }
      if (currentTrxInfo.getApprovingUserTicket() != null)
        {
        DUserTicket clonedUserTicket = new DUserTicket();
        DataObjectCopier.copy(currentTrxInfo.getApprovingUserTicket(), clonedUserTicket);
        clonedTrxInfo.setApprovingUserTicket(clonedUserTicket);
        currentTrxInfo.setApprovingUserTicket(null);
        }
      if (currentTrxInfo.getCrewTicket() != null)
        {
        DCrewTicket clonedCrewTicket = new DCrewTicket();
        DataObjectCopier.copy(currentTrxInfo.getCrewTicket(), clonedCrewTicket);
        clonedTrxInfo.setCrewTicket(clonedCrewTicket);
        currentTrxInfo.setCrewTicket(null);
        }
      }
    catch (Exception aClonerException)
      {
      throw new MESRuntimeException(aClonerException);
      }
    
    clonedTrxInfo.setAccessPrivilegeKey(anAccessPrivilege == null ? -1L : anAccessPrivilege.getKey());
    return clonedTrxInfo;
    }
  }
