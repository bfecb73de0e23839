/*
 * Waits on the Future supplied under the "future" input and publishes its value under the "object"
 * output, and also writes null under "future" so later activities no longer see the consumed
 * Future. A null input gives a null result. An interrupted wait is logged, restores the thread's
 * interrupt flag and also returns normally with a null result. A failed computation is rethrown as
 * MESRuntimeException. Both outputs are written in a finally block, so they are set on every path,
 * including the throwing one.
 */
package com.talvaria.mes.apps.commons.ifc.activities;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An Activity which waits for the result of a provided {@link Future}.
 */
public class FutureGetActivity extends AbstractBaseActivity {

  private static final Log LOGGER = LogFactory.getLog(FutureGetActivity.class);
  
  private static final String CONFIG_INPUT_OUTPUT_FUTURE = "future";
  private static final String CONFIG_OUTPUT_OBJECT = "object";

  /**
   * {@inheritDoc}
   */
  @Override
  public String getActivityDescription() {
    return "Wait for the result of a given java.util.concurrent. Future and maps the result into the activity set context";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ItemDescriptor[] inputDescriptors() {
    return new ItemDescriptor[] {
        ItemDescriptor.createItemDescriptor(FutureGetActivity.class, CONFIG_INPUT_OUTPUT_FUTURE, Future.class, //
            new Object[] { "shortDescription", "The Future object this activity waits for" }) //
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ItemDescriptor[] outputDescriptors() {
    return new ItemDescriptor[] {
        ItemDescriptor.createItemDescriptor(FutureGetActivity.class, CONFIG_OUTPUT_OBJECT, Object.class, //
            new Object[] { "shortDescription", "The result of future.get()" }), //
        ItemDescriptor.createItemDescriptor(FutureGetActivity.class, CONFIG_INPUT_OUTPUT_FUTURE, Future.class, //
                new Object[] { "shortDescription", "A null Future, can be used to consume the input Future." }) //
    };
  }
  
  @Override
  public Response activityExecute() {
    // The cast is unchecked because generics are erased; that is harmless here because the result
    // is only handled as Object.
    Future<Object> future = (Future<Object>) getInputItem(CONFIG_INPUT_OUTPUT_FUTURE);
    
    Object result = null;
    try {
      if (future != null) {
        try {
          LOGGER.debug("wait for future.get(): " + future);
          // Blocks the calling thread with no timeout until the computation finishes.
          result = future.get();
        } catch (InterruptedException e) {
          LOGGER.error("FutureGetActivity.activityExecute interrupted", e);
          // Restore the interrupted status
          Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
          // ExecutionException wraps the computation's own failure; passing it as the cause keeps
          // the original stack trace.
          throw new MESRuntimeException("Failed to retrieve result from Future object", e);
        }
      }
    } finally {
      LOGGER.debug("result: " + result);
      setOutputItem(CONFIG_OUTPUT_OBJECT, result);
      // The same key is declared as both input and output, so writing null here replaces the
      // Future in the context for later activities.
      setOutputItem(CONFIG_INPUT_OUTPUT_FUTURE, null);
    }

    return new Response();
  }
}
