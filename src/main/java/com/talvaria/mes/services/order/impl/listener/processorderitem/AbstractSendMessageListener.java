/*
 * After a process order item status transition, builds a message from the item's S88 control
 * recipe and sends it over the messaging layer, without ever vetoing the transition. Subclasses
 * supply the message and the reply listener. Subclasses of
 * AbstractSendRequestAndReplyMessageListener also wait for a reply, while all others just send.
 * Timeouts and JMS failures are logged and are also reported through the exception handler when
 * the message pack holds a key named after the transition.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractSendMessageListener extends
		AbstractProcessOrderItemStatusTransitionEventListener {
	
	private static final Log LOGGER = LogFactory
			.getLog(AbstractSendMessageListener.class);

	/**
	 * Final and always empty, so message sending can never block the transition.
	 */
	@Override
	public final Response handlePreTransitionEvent(
			final IFSMContext fsmContext) {
		return new Response();
	}

	@Override
	public final void handlePostTransitionEvent(IFSMContext fsmContext) {
		ProcessOrderItem poi = (ProcessOrderItem) fsmContext
				.getStatefulObject();
		String eventName = fsmContext.getTransitionName();
		sendRequestMessage(poi, eventName);
	}
	
	private void sendRequestMessage(ProcessOrderItem poi, String eventName) {
	    ControlRecipe controlRecipe = OrderUtils.getControlRecipe(poi);
	    IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
	    // Items without a control recipe, or whose recipe is not an S88 recipe, send nothing.
	    if (controlRecipe == null || !recipeService.isS88Recipe(controlRecipe)) {
	      return;
	    }
	    
	    IMESControlRecipe mesControlRecipe = recipeService.createControlRecipe(controlRecipe);
	    IPharmaSuiteMessage message = createPharmaSuiteMessage(mesControlRecipe);
	    PharmaSuiteMessageListener replyListener = createReplyListener();
	    try {
	    	// The send mode is chosen by this listener's class, not by the reply listener. A
	    	// request-and-reply subclass therefore sends and listens in every case, but waits only
	    	// when its listener is a PharmaSuiteMessageAwaiter.
	    	if (this instanceof AbstractSendRequestAndReplyMessageListener) {
	    		MessagingActivity.getInstance().sendAndListen4Reply(message, replyListener);
	    		if (replyListener instanceof PharmaSuiteMessageAwaiter) {
	    			// Handle reply
	    			PharmaSuiteMessageAwaiter messageAwaiter = (PharmaSuiteMessageAwaiter) replyListener;
	    			// A timeout becomes an MESException so it reaches the same catch block as JMS
	    			// failures. An unsuccessful reply, by contrast, is only logged and passed to
	    			// handleUnexpectedIssue without throwing.
	    			if (!messageAwaiter.await()) {
	    				throw new MESException("No reply received within timeout");
	    			} else if (!messageAwaiter.getReceivedMessage().isReplySuccessful()) {
	    				LOGGER.warn("Reply message unsuccessful: " + messageAwaiter.getReceivedMessage().toString());
	    				ServiceFactory.getService(IExceptionHandler.class).
	    					handleUnexpectedIssue(messageAwaiter.getReceivedMessage().getReplyErrorMessage() + 
	    							StringConstants.LINE_BREAK + "message content: " + messageAwaiter.getReceivedMessage().toString());
	    			}
	    		}	    		
	    	} else {
	    		// Send only
				MessagingActivity.getInstance().send(message);
	    	}
		} catch (JMSException | MESException e) {
			LOGGER.error("Communication error", e);
			// The error text is looked up by transition name. For example, a transition named
			// release uses the key release_error_jms, and without such a key the failure is only
			// logged.
			String errorKey = eventName + "_error_jms"; 
			if (existsMessage(errorKey)) {
				String errorMsg = getErrorMessage(poi, errorKey);
				ServiceFactory.getService(IExceptionHandler.class).handleError(errorMsg, null, null, -1, e);
			}
		}
	  }

	protected abstract IPharmaSuiteMessage createPharmaSuiteMessage(
			final IMESControlRecipe controlRecipe);
	  
	  protected abstract PharmaSuiteMessageListener createReplyListener();
	  
	  private boolean existsMessage(String messageKey) {
	    return I18nMessageUtility.existsMessage(getMessagePack(), messageKey);
	  }

	  /**
	   * Formats the localized message with the display name of the keyed object, here the process
	   * order item, as its single argument.
	   */
	  private String getErrorMessage(Keyed keyed, String messageKey) {
	    String poiLabel = ExtendedBeanUtility.getDisplayName(keyed);
	    Object[] messageArgs = new Object[] { poiLabel };
	    return I18nMessageUtility.getLocalizedMessage(getMessagePack(), messageKey, messageArgs);
	  }
}
