/*
 * Each instance is one session context: the constructor builds a new session id from a freshly
 * created GUID and logs it at info level. The client type starts unset and can be set only once;
 * after that only the same value is accepted, so the value stays fixed for the session.
 */
package com.talvaria.mes.commons.base.impl.objectlock;

import com.datasweep.plantops.common.utility.GUID;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESSessionContext;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESSessionContext implements IMESSessionContext {

  private static final Log LOGGER = LogFactory.getLog(MESSessionContext.class);

  private final String sessionId;
  /**
   * Null until the first successful set. The compare-and-set below allows only one caller to move
   * it away from null.
   */
  private final AtomicReference<IMESChoiceElement> clientType;

  public MESSessionContext() {
    this.clientType = new AtomicReference<>();
    this.sessionId = createUniqueSessionId();
    LOGGER.info("session id = " + this.sessionId);
  }

  /**
   * Creates a unique session id.
   *
   * @return the new session id
   */
  private static String createUniqueSessionId() {
    // Any failure while creating the GUID is rethrown unchecked, so the constructor fails instead
    // of leaving the id null.
    try {
      return new GUID().toString();
    }
    catch (Exception e) {
      throw new MESRuntimeException(e);
    }
  }


  @Override
  public String getSessionId() {
    return sessionId;
  }


  @Override
  public void setClientType(IMESChoiceElement newClientType) {

    final IMESChoiceElement clientType = getClientType();

    if (Objects.equals(clientType, newClientType)) {
    	return;	// do nothing if already set
    }

    // Example: when X is stored, passing X returns at the equality check. Passing Y, or null,
    // fails this compare-and-set because the stored value is not null, and the method throws.
    if (this.clientType.compareAndSet(null, newClientType)) {
      return;
    }

    throw new IllegalStateException(
    	"client type must not change during session" +
		" (old: " + clientType +
		" new: " + newClientType + ")");
  }


  @Override
  public IMESChoiceElement getClientType() {
	return clientType.get();
  }
}
