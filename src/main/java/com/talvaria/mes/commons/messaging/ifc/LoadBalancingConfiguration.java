package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.text.MessageFormat;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.activemq.command.ActiveMQMapMessage;
import org.apache.activemq.filter.BooleanExpression;
import org.apache.activemq.filter.MessageEvaluationContext;
import org.apache.activemq.selector.SelectorParser;

/**
 * class to hold the configuration for load balancing.
 */
public class LoadBalancingConfiguration {
  /**
   * These are boxed values. numberOfNodes can stay null, and serverNodeID is null if
   * createConfigurationForStatusRequests gets null.
   */
  private Long serverNodeID;
  private Long numberOfNodes;
  public static final long DEFAULT_SERVER_ID = 1;
  public static final long DEFAULT_NUMBER_OF_NODES = 1;
  public static final String MESSAGE_PROPERTY_SERVER_NODE_ID = "ServerNodeID";
  public static final String MESSAGE_PROPERTY_NUMBER_OF_NODES = "NumberOfNodes";

  /**
   * Create an instance of the class by reading the configuration from the property file.
   *
   * @return an instance of this class
   * @throws MESException if an incorrect configuration is given in the properties file
   */
  public static LoadBalancingConfiguration createConfiguration() throws MESException {
    LoadBalancingConfiguration loadBalancingConfiguration = new LoadBalancingConfiguration();

    // Read from JVM system properties, not MESConfiguration. Long.getLong returns the default when
    // a value is missing or not numeric.
    loadBalancingConfiguration.setServerNodeID(Long.getLong("LoadBalancingConfiguration.ServerNodeID", DEFAULT_SERVER_ID));
    loadBalancingConfiguration.setNumberOfNodes(Long.getLong("LoadBalancingConfiguration.NumberOfNodes", DEFAULT_NUMBER_OF_NODES));

    // The node count is checked first so the ID range check has a valid upper bound; for example,
    // 3 nodes allow IDs 1 to 3.
    if(loadBalancingConfiguration.getNumberOfNodes() < 1) {
      throw new MESException("The number of nodes should be 1 or greater.");
    }
    if(loadBalancingConfiguration.getServerNodeID() < 1 || loadBalancingConfiguration.getServerNodeID() > loadBalancingConfiguration.getNumberOfNodes()) {
      throw new MESException("The server ID should be a number between 1 and the number of nodes.");
    }

    return loadBalancingConfiguration;
  }

  /**
   * Create an instance of the class by setting the default load balancing configuration.
   *
   * @return an instance of this class
   */
  public static LoadBalancingConfiguration createDefaultConfiguration() {
    LoadBalancingConfiguration loadBalancingConfiguration = new LoadBalancingConfiguration();

    loadBalancingConfiguration.setServerNodeID(DEFAULT_SERVER_ID);
    loadBalancingConfiguration.setNumberOfNodes(DEFAULT_NUMBER_OF_NODES);

    return loadBalancingConfiguration;
  }

  /**
   * Create an instance of the class by getting the configuration from a message.
   *
   * @param message JMS message
   * @return an instance of this class
   * @throws JMSException
   */
  public static LoadBalancingConfiguration createConfigurationFromMessage(Message message) throws JMSException {
    LoadBalancingConfiguration loadBalancingConfiguration = new LoadBalancingConfiguration();

    // A message without a node ID falls back to node 1, but a missing node count leaves
    // numberOfNodes null.
    if(message.propertyExists(MESSAGE_PROPERTY_SERVER_NODE_ID)) {
      loadBalancingConfiguration.setServerNodeID(message.getLongProperty(MESSAGE_PROPERTY_SERVER_NODE_ID));
    }
    else {
      loadBalancingConfiguration.setServerNodeID(DEFAULT_SERVER_ID);
    }

    if(message.propertyExists(MESSAGE_PROPERTY_NUMBER_OF_NODES)) {
      loadBalancingConfiguration.setNumberOfNodes(message.getLongProperty(MESSAGE_PROPERTY_NUMBER_OF_NODES));
    }

    return loadBalancingConfiguration;
  }

  /**
   * Create an instance of the class by specifying the server node ID.
   * This should only be used when sending status requests off which you are only interested in the state of a particular server.
   *
   * @param serverNodeID the server node ID to use for the requested status responses
   * @return an instance of this class
   */
  public static LoadBalancingConfiguration createConfigurationForStatusRequests(Long serverNodeID) {
    LoadBalancingConfiguration loadBalancingConfiguration = new LoadBalancingConfiguration();

    // numberOfNodes stays null here, so only getMessageSelectorByNodeID is meaningful for this
    // instance.
    loadBalancingConfiguration.setServerNodeID(serverNodeID);

    return loadBalancingConfiguration;
  }

  /**
   * Add the configuration of the class to a passed message
   *
   * @param message the message to add the configuration to
   * @throws JMSException
   */
  public void addLoadBalancingConfigInfoToMessage(Message message) throws JMSException {
    // setLongProperty takes a primitive, so serverNodeID must be non-null here or unboxing throws
    // NullPointerException.
    message.setLongProperty(MESSAGE_PROPERTY_SERVER_NODE_ID, serverNodeID);
    if (numberOfNodes != null) {
      message.setLongProperty(MESSAGE_PROPERTY_NUMBER_OF_NODES, numberOfNodes);
    }
  }

  /**
   * Test using the information from the current instance of this class if a particular order
   * is relevant for the server using this class
   *
   * @param processOrderItemKey
   * @return a boolean to indicate if the order is relevant to the current server
   */
  public boolean isOrderRelevantForServer(Long processOrderItemKey) {
    // Evaluates the same selector the broker applies, against a synthetic message, so this
    // in-process check matches the broker-side distribution.
    String orderRelatedMessagesSelector = getSelectorForOrderRelatedMessages();
    try {
      BooleanExpression expression = SelectorParser.parse(orderRelatedMessagesSelector);
      MessageEvaluationContext context = new MessageEvaluationContext();

      // Create a message and only set the process order item key value
      Message message = new ActiveMQMapMessage();
      // processOrderItemKey must be non-null, because it is unboxed for setLongProperty.
      message.setLongProperty(IOrderRelatedMessage.MESSAGE_PROPERTY_KEY_PROCESS_ORDER_ITEM_KEY, processOrderItemKey);
      context.setMessageReference((org.apache.activemq.command.Message)message);

      if(expression.matches(context)) {
        // The message selected by this server node so it is relavant for this server node
        return true;
      }
    } catch (JMSException jmsException) {
      throw new MESRuntimeException(jmsException);
    }

    return false;
  }

  /**
   * Get the server specific selector which can be used to select a message to be relevant for the current server or not
   *
   * @return the message selector for order related messages
   */
  public String getSelectorForOrderRelatedMessages() {
    // Node IDs are 1-based while remainders are 0-based. With 3 nodes, node 2 selects keys where
    // key % 3 = 1, such as 4, 7 and 10.
    final long orderIdentFilter = getServerNodeID() - 1;
    return MessageFormat.format("({0} % {1} = {2})", IOrderRelatedMessage.MESSAGE_PROPERTY_KEY_PROCESS_ORDER_ITEM_KEY, getNumberOfNodes(), orderIdentFilter);
  }

  /**
   * Get the message selector for this node ID which can be used to select messages for the current server node ID
   *
   * @return selector string
   */
  public String getMessageSelectorByNodeID() {
    // For node 2 this yields "ServerNodeID = 2"; a null serverNodeID throws NullPointerException.
    return LoadBalancingConfiguration.MESSAGE_PROPERTY_SERVER_NODE_ID + " = " + getServerNodeID().toString();
  }

  /**
   * @return the serverNodeID
   */
  public Long getServerNodeID() {
    return serverNodeID;
  }

  /**
   * @param serverID the serverNodeID to set
   */
  protected void setServerNodeID(Long serverID) {
    this.serverNodeID = serverID;
  }

  /**
   * @return the number of nodes
   */
  public Long getNumberOfNodes() {
    return numberOfNodes;
  }

  /**
   * @param nrOfNodes
   */
  protected void setNumberOfNodes(Long nrOfNodes) {
    this.numberOfNodes = nrOfNodes;
  }
}
