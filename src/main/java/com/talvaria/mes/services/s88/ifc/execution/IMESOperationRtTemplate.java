package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOperationRtTemplate;

import java.util.List;

/**
 * IMESOperationRtTemplate interface.
 * Provides templating information for the IMESRtOperation
 */
public interface IMESOperationRtTemplate extends IMESGeneratedOperationRtTemplate, IMESObject, IRuntimeEntity, IS88ExceptionRecordContext
{

   /**
    * Returns the prperty
    *
    * @return the property
    */
   public Station getStation();

   /**
    * Returns the prperty
    *
    * @return the property
    */
   public WorkCenter getWorkCenter();

   // ////////////////////////////////////////////////
   // Store the raw durations

   public MESDuration getStartWarningDuration();
   /**
    * Start timing has three stages: warning, overdue and expiry.
    */
   public MESDuration getStartOverdueDuration();
   public MESDuration getStartExpiryDuration();

   /**
    * Finish timing has only warning and overdue; there is no finish expiry duration.
    */
   public MESDuration getFinishWarningDuration();
   public MESDuration getFinishOverdueDuration();

   /**
    * Returns a list of all the associated runtime objects.
    *
    * @return list of loaded rt operations, can be an empty list if no associated runtime objects exists.
    * @throws DatasweepException in case of technical problems to fetch the data from datasweep objects
    */
   public List<IMESRtOperation> getAllRtOperations() throws DatasweepException;

   /**
    * Returns true in case the TRT has already been completed.
    *
    * @return completed
    */
   @Override
   public boolean isCompleted();
   
   /**
    * @return the parent procedure
    */
   public IMESRtProcedure getRtProcedure();
   
   /**
    * @return the operation name
    */
   public String getOperationName();
}
