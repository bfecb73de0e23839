package com.talvaria.mes.services.externaleqm.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;

/**
 * Interface to create external eqm messages.
 * <p>
 */
public interface IExternalEqmMessageFactory extends IMessageType {

  /**
   * Creates an {@link ExternalEqmMessage}
   * 
   * @return an {@link ExternalEqmMessage}
   */
  public ExternalEqmMessage createTemplateMessage();

  /**
   * Creates an ExternalEqmMessage
   * 
   * @param bean
   *          the bean to parse
   * @return an ExternalEqmMessage
   */
  public ExternalEqmMessage createMessage(IExternalEqmBean bean);

  /**
   * Creates an {@link ExternalEqmMessage}
   * 
   * @return an {@link ExternalEqmMessage}
   */
  public ExternalEqmMessage createTemplateReplyMessage();

  /**
   * Creates an ExternalEqmMessage
   * 
   * @param bean
   *          the bean to parse
   * @return an ExternalEqmMessage
   */
  public ExternalEqmMessage createReplyMessage(IExternalEqmResponse bean);

  /**
   * Gets the external eqm message channel.
   * 
   * @return the external eqm message channel.
   */
  public ExternalEqmMessageChannel getExternalEqmMessageChannel();
} // END INTERFACE IExternalEqmMessageFactory
