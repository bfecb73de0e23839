package com.talvaria.mes.services.s88.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class used for sending/receiving ExceptionRecord messages.
 *
 * @param <T> The type of the ExceptionRecord being sent/received {@link IMESExceptionRecord} for Exception Records and {@link IMESExceptionComment} for Exception Comments.
 */
public class ExceptionRecordMessage<T extends IMESExceptionRecordItem> extends BasePharmaSuiteMessage {

	private static final Log LOGGER = LogFactory.getLog(ExceptionRecordMessage.class);

	private static final String MESSAGE_PROPERTY_KEY_EXCEPTION_RECORD_KEY = "ExceptionRecordKey";
	private static final String MESSAGE_PROPERTY_KEY_CONTEXT_NAME = "CtxName";
	private static final String MESSAGE_PROPERTY_KEY_CONTEXT_KEY = "CtxKey";

	private ExceptionRecordItemDescriptor exceptionRecordItemDescriptor;
	private S88ExceptionRecordContextDescriptor contextDescriptor;

	private T exceptionRecordItem;
	private IS88ExceptionRecordContext context;


	/**
	 * Constructor for sending
	 *
	 * @param messageType {@link IMessageType}
	 */
	private ExceptionRecordMessage(IMessageType messageType) {
		// Template constructor: all keys and the context type name are null, so both descriptors
		// are built without an object to load. It is used only to register listeners for a message
		// type.
		this(messageType, null, null, null, null);
	}

	/**
	 * Constructor used internally for initializing the descriptors for the Exception Record and the context
	 *
	 * @param messageType {@link IMessageType}
	 */
	private ExceptionRecordMessage(IMessageType messageType, String localizedReplyErrorMessage,
										 Long theExceptionRecordItemKey, String theContextTypeName, Long theContextKey) {
		super(messageType, localizedReplyErrorMessage);

		// The item class is taken from the message type: only the two record broadcast types
		// select IMESExceptionRecord, and every other type selects IMESExceptionComment.
		this.exceptionRecordItemDescriptor = new ExceptionRecordItemDescriptor(getExceptionRecordItemClass(messageType), theExceptionRecordItemKey);

		Class mesatObjectClass = IS88ExceptionRecordContext.FACTORY.INSTANCE
				.getMESATObjectClass(theContextTypeName);

		this.contextDescriptor = new S88ExceptionRecordContextDescriptor(mesatObjectClass, theContextKey);
	}

	@SuppressWarnings("unchecked")
	private Class<T> getExceptionRecordItemClass(IMessageType messageType) {
		return (Class<T>) (isExceptionRecordMessage(messageType) ? IMESExceptionRecord.class : IMESExceptionComment.class);
	}

	/**
	 * Constructor for sending exception records.
	 *
	 * @param messageType {@link IMessageType}
	 * @param theExceptionRecord {@link IMESExceptionRecord}
	 */
	private ExceptionRecordMessage(final IMessageType messageType, final String localizedReplyErrorMessage, final T theExceptionRecord,
                                   final IS88ExceptionRecordContext theContext) {
		// Keys and the context type name are read before the fields are assigned. A null record or
		// context gives null keys, because getKey accepts null.
		this(messageType, localizedReplyErrorMessage,
                getKey(theExceptionRecord),
			getContextTypeName(theContext), getKey(theContext));

		// Keeping the live objects means the getters return them without reloading, and
		// toJMSMessage writes key properties only when these fields are set.
		this.exceptionRecordItem = theExceptionRecord;
		this.context = theContext;
	}

	private static String getContextTypeName(final IS88ExceptionRecordContext theContext) {
		return IS88ExceptionRecordContext.FACTORY.INSTANCE.getContextTypeName(theContext);
	}

    private static Long getKey(IMESATObject object) {
        return object != null ? object.getKey() : null;
    }

    /**
	 * Creates a new ExceptionRecordMessage template for listening JMS queues when receiving records
	 *
	 * @param clazz {@link Class} Specifies whether it's an Exception Record or Exception Comment
	 * @param receiveAddedRecords {@link Boolean} Whether it should listen for added or modified records
	 *
	 * @return {@link ExceptionRecordMessage}
	 */
	public final static ExceptionRecordMessage createExceptionRecordTemplateMessage(final Class<? extends IMESExceptionRecordItem> clazz,
		final boolean receiveAddedRecords) {

		// Only the exact IMESExceptionRecord class selects the record template. Any other class,
		// including null or an implementing class, yields a comment template.
		if (IMESExceptionRecord.class.equals(clazz)) {
			return createExceptionRecordTemplate(receiveAddedRecords);
		}

		return createExceptionCommentTemplate(receiveAddedRecords);
	}

	private static ExceptionRecordMessage createExceptionRecordTemplate(final boolean addedRecord) {
		MessageType type = addedRecord ? MessageType.EXCEPTION_RECORD_ADDED_BROADCAST :
				MessageType.EXCEPTION_RECORD_MODIFIED_BROADCAST;
		return new ExceptionRecordMessage<IMESExceptionRecord>(type);
	}

	private static ExceptionRecordMessage createExceptionCommentTemplate(final boolean addedRecord) {
		MessageType type = addedRecord ? MessageType.EXCEPTION_COMMENT_ADDED_BROADCAST :
				MessageType.EXCEPTION_COMMENT_MODIFIED_BROADCAST;
		return new ExceptionRecordMessage<IMESExceptionComment>(type);
	}

	/**
	 * Creates a new message containing a new exception record
	 *
	 * @param theExceptionRecordItem {@link IMESExceptionRecordItem} The exception record (or comment)
	 * @param theContext {@link IS88ExceptionRecordContext}: The context in which the exception record (or comment)
	 *
	 * @return {@link ExceptionRecordMessage}
	 */
	public static <P extends IMESExceptionRecordItem> ExceptionRecordMessage<P> createExceptionRecordAddedBroadcast(
		final P theExceptionRecordItem, final IS88ExceptionRecordContext theContext) {

		// A null item fails the instanceof test, so it is broadcast as a comment.
		MessageType type = theExceptionRecordItem instanceof IMESExceptionRecord ? MessageType.EXCEPTION_RECORD_ADDED_BROADCAST :
				MessageType.EXCEPTION_COMMENT_ADDED_BROADCAST;
		return new ExceptionRecordMessage<P>(type, null, theExceptionRecordItem, theContext);
	}

	/**
	 * Creates a new message containing a modified exception record
	 *
	 * @param theExceptionRecordItem {@link IMESExceptionRecordItem} The exception record (or comment)
	 * @param theContext {@link IS88ExceptionRecordContext} The context which contains the modified exception
	 *
	 * @return {@link ExceptionRecordMessage}
	 */
	public static <P extends IMESExceptionRecordItem> ExceptionRecordMessage<P> createExceptionRecordModifiedBroadcast(
		final P theExceptionRecordItem, final IS88ExceptionRecordContext theContext) {

		MessageType type = theExceptionRecordItem instanceof IMESExceptionRecord ? MessageType.EXCEPTION_RECORD_MODIFIED_BROADCAST :
				MessageType.EXCEPTION_COMMENT_MODIFIED_BROADCAST;
		return new ExceptionRecordMessage<P>(type, null, theExceptionRecordItem, theContext);
	}

	/**
	 * @return {@link IMESExceptionRecordItem} for lazy loading
	 */
	@SuppressWarnings("unchecked")
	public T getExceptionRecordItem() {
		// Loaded from the descriptor on first call and cached afterwards. Received messages arrive
		// with only keys, so this is where the record is actually fetched.
		if (this.exceptionRecordItem == null) {
			this.exceptionRecordItem = (T) exceptionRecordItemDescriptor.getRefreshedInstance();
		}

		return this.exceptionRecordItem;
	}


	/**
	 * @return {@link IS88ExceptionRecordContext} for lazy loading
	 */
	@SuppressWarnings("unchecked")
	public <CONTEXT_TYPE extends IS88ExceptionRecordContext> CONTEXT_TYPE getContext() {
		if (this.context == null) {
			this.context = this.contextDescriptor.getRefreshedInstance();
		}

		// Unchecked cast to the caller's expected type; a mismatch surfaces as a
		// ClassCastException at the call site.
		return (CONTEXT_TYPE)this.context;
	}

	@Override
	public ExceptionRecordMessage fromJMSMessage(final Message jmsMessage) {
		try {
			// The record key is read unconditionally, so an incoming message must carry it.
			long key = jmsMessage.getLongProperty(MESSAGE_PROPERTY_KEY_EXCEPTION_RECORD_KEY);
			final String contextName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_CONTEXT_NAME);

			Long contextKey = null;

			// The context key is read only when a context name is present, because toJMSMessage
			// writes the name and key together.
			if (StringUtils.isNotEmpty(contextName)) {
				contextKey = jmsMessage.getLongProperty(MESSAGE_PROPERTY_KEY_CONTEXT_KEY);
			}

			// The base class supplies the message type and the reply error. The returned message
			// holds only descriptors, and its objects load lazily.
			IPharmaSuiteMessage theMessage = super.fromJMSMessage(jmsMessage);
			final IMessageType messageType = theMessage.getMessageType();

			return new ExceptionRecordMessage<T>(messageType, theMessage.getReplyErrorMessage(), key, contextName, contextKey);
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

	private boolean isExceptionRecordMessage(final IMessageType messageType) {
		// Types are compared by name, so any IMessageType with a matching name counts as a record
		// message.
		String messageTypeName = messageType.getMessageType();
		return messageTypeName.equals(MessageType.EXCEPTION_RECORD_ADDED_BROADCAST.getMessageType())
			|| messageTypeName.equals(MessageType.EXCEPTION_RECORD_MODIFIED_BROADCAST.getMessageType());
	}

	@Override
	public Message toJMSMessage() {
		// Base properties are written first, and the keys are added on top.
		final Message message = super.toJMSMessage();

		try {

			if (this.exceptionRecordItem != null) {
				// The key is validated before it is written, so an unsaved item fails here instead
				// of broadcasting a key that receivers cannot load.
				validateKey(this.exceptionRecordItem.getKey(), "Invalid key for exception record item: ");
				message.setLongProperty(MESSAGE_PROPERTY_KEY_EXCEPTION_RECORD_KEY, this.exceptionRecordItem.getKey());
			}

			if (this.context != null) {
				// The receiver passes this name to getMESATObjectClass to rebuild the context
				// descriptor.
				message.setStringProperty(MESSAGE_PROPERTY_KEY_CONTEXT_NAME, this.context.getATDefinition().getName());
				validateKey(this.context.getKey(), "Invalid key for exception context: ");
				message.setLongProperty(MESSAGE_PROPERTY_KEY_CONTEXT_KEY, this.context.getKey());
			}

			return message;
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

	private static void validateKey(final long key, final String msg) {
		// Zero counts as unsaved. For example, key 0 raises "Invalid key for exception record
		// item: 0. Object must be saved."
		if (key <= 0) {
			throw new MESRuntimeException(msg + key + ". Object must be saved.");
		}
	}


	/**
	 * Sends a message over the JMS queue stating that an exception record (or comment) has been
	 * added. All listeners will be notified of this action.
	 *
	 * @param exceptionRecordItem {@link IMESExceptionRecordItem} The exception record (or comment) which is being broadcast
	 * @param context {@link IS88ExceptionRecordContext} The context which the exception record (or comment) is part of
	 */
	public static <P extends IMESExceptionRecordItem> void broadcastExceptionRecordItemAdded(
		final P exceptionRecordItem, final IS88ExceptionRecordContext context) {

		final ExceptionRecordMessage<P> message = ExceptionRecordMessage.createExceptionRecordAddedBroadcast(exceptionRecordItem, context);

		try {
			// Broadcasting is best effort: a JMSException is only logged and never reaches the
			// caller.
			MessagingActivity.getInstance().send(message);
		} catch (JMSException e) {
			LOGGER.warn("Could not broadcast the added exception: " + exceptionRecordItem, e);
		}
	}

	/**
	 * Sends a message over the JMS queue stating that an exception record (or comment) has been
	 * modified. All listeners will be notified of this action.
	 *
	 * @param exceptionRecordItem {@link IMESExceptionRecordItem} The exception record (or comment) which is being broadcast
	 * @param context {@link IS88ExceptionRecordContext} The context which the exception record (or comment) is part of
	 */
	public static <P extends IMESExceptionRecordItem> void broadcastExceptionRecordItemModified(final P exceptionRecordItem,
		final IS88ExceptionRecordContext context) {
		final ExceptionRecordMessage<P> message = ExceptionRecordMessage.createExceptionRecordModifiedBroadcast(exceptionRecordItem, context);

		try {
			// Same best-effort handling as the added broadcast.
			MessagingActivity.getInstance().send(message);
		} catch (JMSException e) {
			LOGGER.warn("Could not broadcast the modified exception: " + exceptionRecordItem, e);
		}
	}

	/**
	 * @return {@link ExceptionRecordItemDescriptor} the exception record descriptor.
	 */
	public ExceptionRecordItemDescriptor getExceptionRecordItemDescriptor() {
		// Always set, even on templates, where the key is null.
		return this.exceptionRecordItemDescriptor;
	}

	/**
	 * @return {@link S88ExceptionRecordContextDescriptor} the bound context descriptor.
	 */
	public S88ExceptionRecordContextDescriptor getExceptionRecordContextDescriptor() {
		return this.contextDescriptor;
	}
}
