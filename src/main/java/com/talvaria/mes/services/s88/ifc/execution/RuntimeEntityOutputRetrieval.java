package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Convenience class for retrieval of output values of runtime entities.
 */
public final class RuntimeEntityOutputRetrieval
{
  private static final Log LOGGER = LogFactory.getLog(RuntimeEntityOutputRetrieval.class);

  /**
   * Input/output name to retrieve the instance count (number of reuses) of a runtime entity.
   */
  public static final String INPUT_OUTPUT_NAME_INSTANCE_COUNT = "instanceCount";

  public static final String OUTPUT_DISPLAY_NAME_INSTANCE_COUNT = "Instance count";
  
  /**
   * Output name to retrieve the start time of a runtime phase.
   */
  public static final String OUTPUT_NAME_START_TIME = "startTime";
  
  /**
   * Output name to retrieve the completion time of a runtime phase.
   */
  public static final String OUTPUT_NAME_COMPLETION_TIME = "endTime";
  
  /**
   * Output name to retrieve the phase identifier of a runtime phase.
   */
  public static final String OUTPUT_NAME_PHASE_IDENTIFIER = "phaseIdentifier";
  

  /**
   * Checks whether the value of a given output name during retrieval may result in {@code null}.
   * 
   * @param outputName
   *          the output name
   * @return {@code true} if the field of referenced entity may be {@code null}
   */
  public static boolean isNullable(String outputName)
  {
    // Only the instance count is never null, because a null entity yields 0 for it.
    return !INPUT_OUTPUT_NAME_INSTANCE_COUNT.equals(outputName);
  }

  /**
   * Retrieves the output value for a given runtime entity by specifying the output name. Currently, only
   * {@code INPUT_OUTPUT_NAME_INSTANCE_COUNT} is supported.
   * 
   * @param runtimeEntity
   *          the runtime entity to retrieve outputs of
   * @param outputName
   *          the name of the output value which is to be retrieved
   * @return the value of output value
   */
  public static Object retrieveOutputValue(IRuntimeEntity runtimeEntity, String outputName)
  {
    // Any other name throws here, even the phase outputs handled by retrieveOutputValueOfPhase.
    if (INPUT_OUTPUT_NAME_INSTANCE_COUNT.equals(outputName))
    {
      return retrieveInstanceCount(runtimeEntity);
    }
    else
    {
      throw new MESRuntimeException("Unsupported output for runtime entity " +  outputName);
    }
  }

  private static Object retrieveInstanceCount(IRuntimeEntity runtimeEntity)
  {
    // A null entity counts as zero instances instead of failing.
    return (null == runtimeEntity) ? Long.valueOf(0) : runtimeEntity.getInstanceCount();
  }

  /**
   * Retrieves an output value of a runtime phase: the instance count, start time, completion time, phase identifier
   * or, for any other name, the phase output with that name.
   * 
   * @param rtPhase
   *          the runtime phase (may be {@code null})
   * @param outputName
   *          the name of the output value which is to be retrieved
   * @return the output value, or {@code null} if the phase is {@code null} (except for the instance count)
   */
  public static Object retrieveOutputValueOfPhase(IMESRtPhase rtPhase, String outputName)
  {
    // Checked before the null test, so a null phase still gives 0 for the instance count and null
    // for every other name.
    if (INPUT_OUTPUT_NAME_INSTANCE_COUNT.equals(outputName))
    {
      return retrieveInstanceCount(rtPhase);
    }
    
    if (rtPhase == null)
    {
      return null;
    }
    
    if (OUTPUT_NAME_START_TIME.equals(outputName))
    {
      return rtPhase.getStarted();
    }
    
    if (OUTPUT_NAME_COMPLETION_TIME.equals(outputName))
    {
      return rtPhase.getCompleted();
    }

    // The fixed names are tested first, so a phase output with one of these names can never be
    // reached through this method.
    if (OUTPUT_NAME_PHASE_IDENTIFIER.equals(outputName))
    {
      return rtPhase.getPhase().getPhaseName();
    }
  
    Object outputValue = rtPhase.getRtPhaseOutput().getOutputValue(outputName);
    // The debug check keeps the message from being built when debug logging is off.
    if (LOGGER.isDebugEnabled() && (null == outputValue))
    {
      LOGGER.debug("Output value of referenced entity is null (entity=" + rtPhase.toString() + ", output name=" + outputName);
    }
    return outputValue;
  }

  /**
   * Utility classes should not have a public or default constructor.
   * 
   * @throws InstantiationException
   *           will be thrown when executing
   */
  private RuntimeEntityOutputRetrieval()
    throws InstantiationException
  {
    // Throwing here also stops creation through reflection, not only through normal calls.
    throw new InstantiationException("Utility classes cannot be instantiated");
  }

}
