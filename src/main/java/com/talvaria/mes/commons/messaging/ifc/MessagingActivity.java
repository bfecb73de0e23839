/*
 * Keeps one process-wide ActiveMQ client with two connections. The sending connection has one
 * session and one producer with no fixed destination, so each send names its target. The receiving
 * connection has a reply session whose temporary queue collects replies, and it also hosts a
 * separate session per listener started with startReceiving. Outgoing requests that expect an
 * answer get a correlation id and the reply queue as reply-to, and their handler is parked in a
 * concurrent map. onMessage later removes that handler and calls it once. startup must run before
 * getInstance, which reconnects lazily if the broker was unreachable at startup, and shutdown
 * tears everything down in reverse.
 */
package com.talvaria.mes.commons.messaging.ifc;

import com.datasweep.compatibility.pnuts.Environment;
import com.talvaria.eventmanager.EventManager;
import com.talvaria.mes.commons.base.ifc.RegisterJideTools;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.jmx.BasicJMXAgent;
import com.talvaria.mes.commons.base.ifc.jmx.ServerInfoMXBean;
import com.talvaria.mes.commons.base.ifc.objectlock.MESSessionContextProvider;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;
import com.talvaria.mes.commons.messaging.ifc.jmx.AMQRequestStatMXAgent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TemporaryQueue;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.transport.TransportListener;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessagingActivity extends AbstractBaseActivity implements MessageListener {
  private static final Log LOGGER = LogFactory.getLog(MessagingActivity.class);

  /** The connection used to send messages. */
  private ActiveMQConnection sendingConnection;

  /** The session used for sending messages. <b>Not</b> synchronized on! */
  private Session sendingSession;

  /** Used to send messages. <b>Not</b> synchronized on! */
  private volatile MessageProducer sendingProducer;

  // The connection used to receive messages and replies
  private ActiveMQConnection receivingConnection;

  /** This session is not synchronized on! Use only for reply queue */
  private Session replySession;

  /** Destination for replies. Threadsafe! */
  private volatile TemporaryQueue replyQueue;

  /** Used to receive replies. Not Threadsafe! */
  private volatile MessageConsumer replyConsumer;

  /** Correlation id => handler. Threadsafe! */
  private final Map<String, MessageListener> outstandingReplies =
    new ConcurrentHashMap<String, MessageListener>();

  /**
   * Set by startup even when connecting failed and cleared by shutdown; getInstance throws while
   * it is null.
   */
  private static MessagingActivity instance = null;


  /**
   * Created only by registerMXBeans when an event manager exists, so it stays null otherwise and
   * unregisterMXBeans checks for that.
   */
  private BasicJMXAgent jmxAgent = null;

  /**
   * Static synchronization guards the instance check, while startConnections separately locks the
   * instance itself.
   */
  public static synchronized MessagingActivity getInstance() throws JMSException {
    if (instance == null) {
      throw new JMSException("MessagingActivity not started");
    }
    // Connect now if the connections could not be established at startup
    if (instance.sendingSession == null || instance.replyConsumer == null) {
      instance.startConnections();
    }
    return instance;
  }

  @Override
  public synchronized void startup() {
    // Only checked with assertions enabled; a second startup otherwise silently replaces the
    // previous instance.
    assert instance == null;
    try {
      // The environment is set first so that the connection and MXBean steps below can rely on
      // PCContext.
      checkAndSetEnvironment();
      startConnections();
      registerMXBeans();
      RegisterJideTools.registerJideTools();
      LOGGER.info("Messaging successfully started. The URL is: "
        + MessageInfrastructureDefinition.getMessageClientFailoverURL());
    } catch (JMSException e) {
      LOGGER.error("Could not connect to the message broker. The URL is: "
        + MessageInfrastructureDefinition.getMessageClientFailoverURL()); // Without stack-trace
    } finally {
      // Publishing the instance in finally makes it reachable even after a failed connection,
      // which is what allows the lazy reconnect in getInstance.
      instance = this;
    }
  }

  private void checkAndSetEnvironment() {
    // Only fills in an environment when none is set yet and a parent activity exists; a failure to
    // read it is logged and startup continues.
    if (PCContext.getEnvironment() == null && getParent() != null) {
      try {
        Environment environmentGeneral = getParent().getEnvironmentGeneral();
        if (environmentGeneral != null) {
          PCContext.setEnvironment(environmentGeneral);
        }
      } catch (Exception ex) {
        LOGGER.warn("Failed to get environment", ex);
      }
    }
  }

  private synchronized void startConnections()
      throws JMSException {
    // The default ActiveMQ user and password are used; the broker URL is the configured failover
    // URL.
    final ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(
        ActiveMQConnection.DEFAULT_USER, ActiveMQConnection.DEFAULT_PASSWORD,
        MessageInfrastructureDefinition.getMessageClientFailoverURL());
    // The configured timeout is narrowed to int because the factory's send timeout takes an int.
    factory.setSendTimeout(MessageInfrastructureDefinition.getMessagingTimeout().intValue());

    // The configured list is split on commas, so "a.b,c.d" yields the two package names "a.b" and
    // "c.d" that object messages may deserialize.
    factory.setTrustedPackages(
        new ArrayList<>(Arrays.asList(MessageInfrastructureDefinition.getTrustedPackages().split("\\,"))));

    // Sending and receiving use separate connections, so a listener callback running on the
    // receiving side can still send without sharing that connection's session.
    sendingConnection = this.createConnectionPCWorkaround(factory);
    sendingConnection.start();
    sendingSession = sendingConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);

    // Producer without a default destination; the destination is given on each send
    sendingProducer = sendingSession.createProducer(null);

    // Create reply queue and its consumer
    receivingConnection = this.createConnectionPCWorkaround(factory);
    receivingConnection.start();
    replySession = receivingConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);

    // A temporary queue exists only as long as its connection, so replies addressed to it can only
    // reach this client while receivingConnection is open.
    replyQueue = replySession.createTemporaryQueue();
    replyConsumer = replySession.createConsumer(replyQueue);
    // Registering this object makes onMessage handle every reply, which dispatches them by
    // correlation id.
    replyConsumer.setMessageListener(this);
  }

  /**
   * Saves the boolean and long property editors, creates the connection, and re-registers the
   * saved editor classes in finally, so they are restored whether creation succeeds or throws.
   */
  private ActiveMQConnection createConnectionPCWorkaround(
      final ActiveMQConnectionFactory connectionFactory) throws JMSException {
    /*
     * Creating a connection may change the default property editors for boolean and long, so the
     * previous ones are registered again afterwards.
     */
    final PropertyEditor editor = PropertyEditorManager.findEditor(boolean.class);
    final PropertyEditor longEditor = PropertyEditorManager.findEditor(long.class);
    try {
      return (ActiveMQConnection) connectionFactory.createConnection();
    } catch (JMSException e) {
      throw e;
    } finally {
      PropertyEditorManager.registerEditor(boolean.class, editor.getClass());
      PropertyEditorManager.registerEditor(long.class, longEditor.getClass());
    }
  }

  @Override
  public synchronized void shutdown() {
    // MXBeans are unregistered before the JMS objects are closed.
    try {
      unregisterMXBeans();
      // Each object is closed and nulled in order: reply consumer, temporary queue, reply session
      // and receiving connection, then producer, sending session and sending connection. A
      // JMSException at any step skips the remaining steps.
      if (replyConsumer != null) {
        replyConsumer.close();
        replyConsumer = null;
      }
      if (replyQueue != null) {
        replyQueue.delete();
        replyQueue = null;
      }
      if (replySession != null) {
        replySession.close();
        replySession = null;
      }
      if (receivingConnection != null) {
        receivingConnection.cleanup();
        receivingConnection.close();
        receivingConnection = null;
      }
      if (sendingProducer != null) {
        sendingProducer.close();
        sendingProducer = null;
      }
      if (sendingSession != null) {
        sendingSession.close();
        sendingSession = null;
      }
      if (sendingConnection != null) {
        sendingConnection.close();
        sendingConnection = null;
      }
      // Handlers still waiting for replies are dropped and never called; this is also skipped if a
      // close above threw.
      outstandingReplies.clear();
      LOGGER.info("Messaging successfully stopped");
    } catch (JMSException e) {
      LOGGER.warn("Problem stopping the ActivMQ connection. This should "
        + "only occur if the broker was stopped before.", e);
    } finally {
      // The instance is cleared even when closing failed, so getInstance throws until startup runs
      // again.
      instance = null;
    }
  }

  /**
   * Fire-and-forget send to the destination derived from the message type, with no reply handler
   * and the configured time to live.
   */
  public void send(final IPharmaSuiteMessage message) throws JMSException {
    sendAndListen4Reply(message, (PharmaSuiteMessageListener) null);
  }

  public void sendAndListen4Reply(final IPharmaSuiteMessage message,
      final PharmaSuiteMessageListener replyListener) throws JMSException {
    // The destination is built on the sending session from the message type's channel and channel
    // kind, using createDestination.
    sendAndListen4Reply(message, createDestination(message.getMessageType(), sendingSession),
      replyListener);
  }

  public void sendAndListen4Reply(final IPharmaSuiteMessage message, final Destination destination,
      final PharmaSuiteMessageListener replyListener) throws JMSException {
    sendAndListen4Reply(message, destination, replyListener,
      MessageInfrastructureDefinition.getMessageTimeToLive());
  }

  public void sendAsReply(final IPharmaSuiteMessage replyMessage,
      final Message receivedJmsMessage) throws JMSException {
    // Replies go to the requester's reply-to destination; without one the reply is dropped with
    // only a warning.
    final Destination jmsReplyTo = receivedJmsMessage.getJMSReplyTo();
    if (jmsReplyTo == null) {
      LOGGER.warn("Cannot send the reply because the received message does not contain a "
        + "destination for the reply. Received message was: " + receivedJmsMessage
        + " ; The reply would have been: " + replyMessage);
      return;
    }
    // The incoming correlation id is reused so the requester's onMessage can find its waiting
    // handler.
    sendAsReply(replyMessage, jmsReplyTo, receivedJmsMessage.getJMSCorrelationID(), null);
  }

  public void sendAsReply(final IPharmaSuiteMessage replyMessage, final Destination destination,
      final String jmsCorrelationID, final MessageListener replyListener) throws JMSException {
    sendAsReply(replyMessage, destination, jmsCorrelationID, replyListener,
      MessageInfrastructureDefinition.getMessageTimeToLive());
  }

  public void send(final IPharmaSuiteMessage message, final long messageTimeToLive)
      throws JMSException {
    sendAndListen4Reply(message, (PharmaSuiteMessageListener) null, messageTimeToLive);
  }

  public void sendAndListen4Reply(final IPharmaSuiteMessage message,
      final PharmaSuiteMessageListener replyListener, final long messageTimeToLive)
        throws JMSException {
    sendAndListen4Reply(message, createDestination(message.getMessageType(), sendingSession),
      replyListener, messageTimeToLive);
  }

  public void sendAndListen4Reply(final IPharmaSuiteMessage message, final Destination destination,
      final PharmaSuiteMessageListener replyListener, final long messageTimeToLive)
        throws JMSException {
    // The JMS message is built first, and the message object is then given its JMS info, both
    // before any logging or sending.
    final Message jmsMessage = message.toJMSMessage();
    message.setJMSMessageInfo(jmsMessage);
    if (LOGGER.isInfoEnabled()) {
      logInfosAboutMessage(
        "Sending " + message + StringConstants.LINE_BREAK + "\tJMS message is: " + jmsMessage,
        jmsMessage);
    }
    // The correlation id is passed as null, so register4reply generates a random one when a reply
    // listener is given.
    send(jmsMessage, destination, null, replyListener, messageTimeToLive);
    if (LOGGER.isInfoEnabled()) {
      logInfosAboutMessage("Sent " + message + StringConstants.LINE_BREAK + "\tJMS message is: "
        + jmsMessage, jmsMessage);
    }
  }

  private void logInfosAboutMessage(final String logText, final Message jmsMessage)
      throws JMSException {
    // Heartbeat broadcasts and ping requests are logged at debug level because they are frequent;
    // every other message type is logged at info.
    final String stringProperty = jmsMessage.getStringProperty("MessageTypePropertyKey");
    if (MessageType.SERVER_HEARTBEAT_BROADCAST.getMessageType().equals(stringProperty)
      || MessageType.SERVER_PING_REQUEST.getMessageType().equals(stringProperty)) {
      LOGGER.debug(logText);
    } else {
      LOGGER.info(logText);
    }

  }

  /**
   * This method is similar to the other send-as-reply methods, but it allows to send a message
   * with a custom time to live
   */
  public void sendAsReply(final IPharmaSuiteMessage replyMessage, final Message receivedJmsMessage,
      final long messageTimeToLive)
        throws JMSException {
    // Same as the four-argument variant, except that the caller supplies the time to live.
    final Destination jmsReplyTo = receivedJmsMessage.getJMSReplyTo();
    if (jmsReplyTo == null) {
      LOGGER.warn("Cannot send the reply because the received message does not contain a "
        + "destination for the reply. Received message was: " + receivedJmsMessage
        + " ; The reply would have been: " + replyMessage);
      return;
    }
    sendAsReply(replyMessage, jmsReplyTo, receivedJmsMessage.getJMSCorrelationID(), null,
      messageTimeToLive);
  }

  public void sendAsReply(final IPharmaSuiteMessage replyMessage, final Destination destination,
      final String jmsCorrelationID, final MessageListener replyListener,
      final long messageTimeToLive) throws JMSException {
    final Message jmsMessage = replyMessage.toJMSMessage();
    // The correlation id is set here because send only overwrites it when a reply listener is
    // passed; without a listener, this value is what the receiver sees.
    jmsMessage.setJMSCorrelationID(jmsCorrelationID);
    replyMessage.setJMSMessageInfo(jmsMessage);
    if (LOGGER.isInfoEnabled()) {
      logInfosAboutMessage(
        "Sending reply " + replyMessage + StringConstants.LINE_BREAK + "\tJMS message is: "
          + jmsMessage + StringConstants.LINE_BREAK + "\tCorrelation id is:" + jmsCorrelationID,
        jmsMessage);
    }
    send(jmsMessage, destination, jmsCorrelationID, replyListener, messageTimeToLive);
    if (LOGGER.isInfoEnabled()) {
      logInfosAboutMessage(
        "Sent reply " + replyMessage + StringConstants.LINE_BREAK + "\tJMS message is: "
          + jmsMessage + StringConstants.LINE_BREAK + "\tCorrelation id is:" + jmsCorrelationID,
        jmsMessage);
    }
  }

  /**
   * Common send path for requests and replies. It optionally stamps sender details, registers a
   * reply handler, and sends persistently with default priority and the given time to live.
   */
  private void send(final Message jmsMessage, final Destination destination,
      final String jmsCorrelationID, final MessageListener replyListener,
      final long messageTimeToLive) throws JMSException {
    // Add information about the sender of the message
    if (LOGGER.isDebugEnabled() || AppConfigurationUtility.isDevelopmentMode()) {
      jmsMessage.setStringProperty("PSUser", PCContext.getFunctions().getCurrentUser().getName());
      jmsMessage.setStringProperty("PSOSUser", SystemInfoHelper.getUserName());
      jmsMessage.setStringProperty("PSComputer", getComputerName());
      final IMESChoiceElement clientType =
        MESSessionContextProvider.getSessionContext().getClientType();
      jmsMessage.setStringProperty("PSClient", clientType != null ? clientType.getMeaning() : "n/a");
      jmsMessage.setStringProperty("PSProcess", ManagementFactory.getRuntimeMXBean().getName());
      jmsMessage.setStringProperty("PSProduct",
        SystemInfoHelper.getProductName() + " " + SystemInfoHelper.getProductVersion() + " "
          + SystemInfoHelper.getFullVersion());
      jmsMessage.setStringProperty("PSDB", DataBaseUtility.getActiveDataBaseName());
      jmsMessage.setStringProperty("PSAppServer",
        PCContext.getServerImpl().getServerInfo().getIiopURL());
    }

    // With a listener, the correlation id becomes the one returned by register4reply (the given
    // id, or a new UUID), and the temporary reply queue becomes the reply-to, so the answer comes
    // back to onMessage.
    if (replyListener != null) {
      jmsMessage.setJMSCorrelationID(this.register4reply(replyListener, jmsCorrelationID));
      jmsMessage.setJMSReplyTo(replyQueue);
    }
    // The interrupted-thread check only logs an error with the stack trace; the send below still
    // runs.
    if (Thread.currentThread().isInterrupted()) {
      LOGGER.error("Must NOT send a message from an interrupted thread because this would disturb the JMS"
        + " connection. If you want to send a message upon interrupt of a thread, then you need to "
        + "spawn a new one for this purpoose. Message was: " + jmsMessage + " ; Thread was: "
        + Thread.currentThread() + " ; StackTrace: "
        + Arrays.toString(Thread.currentThread().getStackTrace()));
    }

    // The shared producer is used without a lock; the field comments state that these sending
    // objects are not synchronized on.
    sendingProducer.send(destination, jmsMessage, DeliveryMode.PERSISTENT, Message.DEFAULT_PRIORITY,
      messageTimeToLive);
  }

  /**
   * A non-blank system property overrides the detected name. For example, detected "HOST1" and
   * forced "TEST" gives "TEST (HOST1)". A blank detected name gives "TEST", and equal names leave
   * the name as "HOST1".
   */
  private static String getComputerName() {
    String computerName = SystemInfoHelper.getComputerName();
    final String forcedComputerName = System.getProperty("com.talvaria.test.forceComputerName");
    if (!StringUtils.isBlank(forcedComputerName)) {
      if (StringUtils.isBlank(computerName)) {
        LOGGER.warn("Forcing to use computer name '" + forcedComputerName + "'!");
        computerName = forcedComputerName;
      } else if (!forcedComputerName.equals(computerName)) {
        LOGGER.warn("Forcing to use computer name '" + forcedComputerName + "' instead of '"
          + computerName + "'!");
        computerName = forcedComputerName + " (" + computerName + ")";
      }
    }
    return computerName;
  }

  /**
   * A null listener registers nothing and returns the given id unchanged, which may be null.
   * Otherwise the id, or a new random UUID, maps to the listener, and a duplicate id replaces and
   * warns about the earlier handler.
   */
  public String register4reply(final MessageListener replyListener, final String jmsCorrelationID) {
    String correlationId = jmsCorrelationID;
    if (replyListener != null) {
      if (correlationId == null) {
        correlationId = UUID.randomUUID().toString();
      }
      final MessageListener previousListener = outstandingReplies.put(correlationId, replyListener);
      if (previousListener != null) {
        LOGGER.warn("The correlation id: " + correlationId
          + " was already registered for outstanding reply handler " + previousListener);
      }
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("The reply will have the correlation id: " + correlationId);
      }
    }
    return correlationId;
  }

  /**
   * Returns the removed handler, or null if none was registered for the id.
   */
  public MessageListener unregisterListener(final String jmsCorrelationID) {
    return outstandingReplies.remove(jmsCorrelationID);
  }

  /**
   * Retrieves reply handler from correlation id, unregisters it and calls it. Notice: Must not be
   * synchronized() on the sessions because the message listener could call send().
   */
  @Override
  public void onMessage(final Message jmsMessage) {
    // The handler is removed before it is called, so each registration serves at most one reply. A
    // second reply with the same id only produces the warning below.
    try {
      final String jmsCorrelationID = jmsMessage.getJMSCorrelationID();
      final MessageListener messageListener = unregisterListener(jmsCorrelationID);
      if (messageListener != null) {
        if (LOGGER.isInfoEnabled()) {
          logInfosAboutMessage("Received reply message: " + jmsMessage + StringConstants.LINE_BREAK
            + "\tThe class of the message listener is: " + messageListener.getClass()
            + StringConstants.LINE_BREAK + "\tThe correlation id is: " + jmsCorrelationID,
            jmsMessage);
        }
        messageListener.onMessage(jmsMessage);
      } else {
        LOGGER.warn("Received reply message: " + jmsMessage + " w/o listener ; The correlation id is: "
          + jmsCorrelationID);
      }
    } catch (JMSException e) {
      // Reading the correlation id or message property can throw a checked JMSException, which is
      // rethrown unchecked because onMessage cannot declare it.
      throw new MESRuntimeException(e);
    }
  }

  @SuppressFBWarnings(value = "IS2_INCONSISTENT_SYNC",
                      justification = "We only need to sync startup and shutdown")
  public void startReceiving(final PharmaSuiteMessageListener messageListener) throws JMSException {
    // The check goes by a non-null consumer on the listener, so a listener must be stopped before
    // it can be started again.
    if (isReceivingStarted(messageListener)) {
      throw new IllegalStateException(
        "Listener has already started receiving " + messageListener);
    }
    // Each listener gets its own session on the receiving connection, which stopReceiving closes
    // together with the consumer.
    final Session session = receivingConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    final IPharmaSuiteMessage pharmaSuiteMessage = messageListener.getPharmaSuiteMessage();
    // The selector filters on the message type property and appends the listener's own selector
    // with AND. For example, type X and selector "a > 1" give "MessageTypePropertyKey = 'X' AND a
    // > 1".
    String messageSelector =
      "MessageTypePropertyKey = '" + pharmaSuiteMessage.getMessageType().getMessageType()
        + "'";
    if (StringUtils.isNotEmpty(messageListener.getMessageSelector())) {
      messageSelector += " AND " + messageListener.getMessageSelector();
    }
    final MessageConsumer messageConsumer =
      session.createConsumer(createDestination(pharmaSuiteMessage.getMessageType(), session),
        messageSelector);
    messageConsumer.setMessageListener(messageListener);

    // The consumer and session are stored on the listener itself; stopReceiving and
    // isReceivingStarted read them back from there.
    messageListener.setMessageConsumer(messageConsumer);
    messageListener.setMessageSession(session);
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Started listener (" + messageListener + ") for " + pharmaSuiteMessage
        + " ; The consumer is: " + messageConsumer);
    }
  }

  /**
   * Closes the consumer, clears it, then closes the session if one was stored and clears that too.
   * A listener that was never started makes it throw.
   */
  public static void stopReceiving(final PharmaSuiteMessageListener messageListener)
      throws JMSException {
    if (messageListener.getMessageConsumer() == null) {
      throw new JMSException("Could not stop receiving because the message listener '"
        + messageListener + "' was not started.");
    }
    messageListener.getMessageConsumer().close();
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(
        "Stopped listener (" + messageListener + ") for " + messageListener.getPharmaSuiteMessage()
          + " ; The consumer was: " + messageListener.getMessageConsumer());
    }
    messageListener.setMessageConsumer(null);
    final Session messageSession = messageListener.getMessageSession();
    if (messageSession != null) {
      messageSession.close();
    }
    messageListener.setMessageSession(null);
  }

  public static boolean isReceivingStarted(final PharmaSuiteMessageListener messageListener) {
    return messageListener.getMessageConsumer() != null;
  }

  private Destination createDestination(final IMessageType messageType, final Session session)
      throws JMSException {
    // Point-to-point types get a queue, and every other channel type gets a topic, both named by
    // the type's message channel.
    if (messageType.getMessageChannelType().equals(MessageChannelType.QUEUE4POINT2POINT)) {
      return session.createQueue(messageType.getMessageChannel());
    } else {
      return session.createTopic(messageType.getMessageChannel());
    }
  }

  /**
   * The listener is added to both connections, so it hears transport events from both; this
   * requires startConnections to have succeeded, since the connections are otherwise null.
   */
  public void addTransportListener(final TransportListener transportListener) {
    sendingConnection.addTransportListener(transportListener);
    receivingConnection.addTransportListener(transportListener);
  }

  @SuppressFBWarnings(value = "IS2_INCONSISTENT_SYNC",
                      justification = "We only need to sync startup and shutdown")
  public void removeTransportListener(final TransportListener transportListener) {
    sendingConnection.removeTransportListener(transportListener);
    receivingConnection.removeTransportListener(transportListener);
  }

  /**
   * MXBeans are only registered when an event manager exists. Any failure is logged and not
   * rethrown, so startup continues without them.
   */
  private void registerMXBeans() {
    try {
      // check if event manager exists/is active
      if (EventManager.getEventManager() != null) {
        final String eventSheetName = ServerInfoMXBean.INSTANCE.getEventSheetName();
        this.jmxAgent = new BasicJMXAgent(eventSheetName);
        this.jmxAgent.registerBean(ServerInfoMXBean.INSTANCE,
          Collections.singletonList("ServerInformation"), "General");

        // The request-statistics agent is initialized with the same event sheet name as the server
        // info bean.
        AMQRequestStatMXAgent.INSTANCE.initialize(eventSheetName);
      }

    } catch (Exception e) {
      LOGGER.error("An error occured while registering the MBeans: " + e, e);
    }
  }

  /**
   * Mirrors registerMXBeans: nothing is done without an event manager, and the agent is shut down
   * only if it was created.
   */
  private void unregisterMXBeans() {
    if (EventManager.getEventManager() != null) {
      if (jmxAgent != null) {
        this.jmxAgent.shutdown();
      }
      AMQRequestStatMXAgent.INSTANCE.shutdown();
    }
  }
}
