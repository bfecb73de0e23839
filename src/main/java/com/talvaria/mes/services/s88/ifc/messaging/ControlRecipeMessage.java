/*
 * Builds, encodes and decodes JMS messages about control recipe lifecycle events, both requests
 * and broadcasts, each tied to one recipe by its key, its process order item key and its
 * processing type. The public factories create a message from a live recipe, whose keys are read
 * at construction, or a recipe-less template whose keys are -1 and type null, or a broadcast
 * copied from another message's keys alone. toJMSMessage writes the keys as long properties, and
 * fromJMSMessage reads them back into a new key-only instance. A key-only message holds no recipe
 * object until getControlRecipe loads it through IS88ExecutionService and caches it.
 */
package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IOrderRelatedMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Class modeling the control recipe related messages.
 *
 */
public class ControlRecipeMessage extends BasePharmaSuiteMessage implements IOrderRelatedMessage
{
   /**
    * JMS property names that toJMSMessage writes and fromJMSMessage reads; the order item key uses
    * an inline literal in both methods, so those two spellings must stay identical.
    */
   private static final String MESSAGE_PROPERTY_KEY_CONTROL_RECIPE_KEY = "ControlRecipeKey";
   private static final String MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE = "ProcessingType";
   
   /**
    * Not final, because getControlRecipe fills it lazily when the message was built from keys
    * alone and keeps it for later calls.
    */
   private IMESControlRecipe controlRecipe;
   /**
    * Set to -1 for a recipe-less message; getControlRecipe treats -1 as "no recipe" and returns
    * null without a lookup.
    */
   private final long controlRecipeKey;
   private final long processOrderItemKey;
   /**
    * Null for templates and for decoded messages whose JMS message lacks the processing type
    * property.
    */
   private final S88ProcessingType processingType;
   
   /**
    * Each request and recipe-based broadcast factory passes the recipe to the constructor, which
    * reads its keys and type at once; no reply error message is set.
    */
   public static ControlRecipeMessage createControlRecipeStartRequest(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_START_REQUEST, null, theControlRecipe);
   }
   
   public static ControlRecipeMessage createControlRecipeCancelRequest(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_CANCEL_REQUEST, null, theControlRecipe);
   }
   
   public static ControlRecipeMessage createControlRecipeFinishWithAbortedRequest(IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_FINISH_WITH_ABORTED_REQUEST, null, theControlRecipe);
   }

   public static ControlRecipeMessage createControlRecipeUnreleaseRequest(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_UNRELEASE_REQUEST, null, theControlRecipe);
   }
   
   public static ControlRecipeMessage createControlRecipeUnloadRequest(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_UNLOAD_REQUEST, null, theControlRecipe);
   }
   
   public static ControlRecipeMessage createControlRecipeLoadRequest(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_LOAD_REQUEST, null, theControlRecipe);
   }
   
   public static ControlRecipeMessage createControlRecipeAvailableRequest(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_AVAILABLE_REQUEST, null, theControlRecipe);
   }
   
   /**
    * Template factories carry no recipe. fromJMSMessage reads none of this class's own fields and
    * returns a new instance, so a template is enough to decode an incoming message of this class.
    */
   public static ControlRecipeMessage createControlRecipeExplodedBroadcastTemplate()
   {
      return createControlRecipeTemplate(MessageType.CONTROL_RECIPE_EXPLODED_BROADCAST);
   }   
   
   public static ControlRecipeMessage createControlRecipeExplodedBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_EXPLODED_BROADCAST, null, theControlRecipe);
   }   
   
   public static ControlRecipeMessage createControlRecipeResetBroadcastTemplate()
   {
      return createControlRecipeTemplate(MessageType.CONTROL_RECIPE_RESET_BROADCAST);
   }   
   
   public static ControlRecipeMessage createControlRecipeResetBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_RESET_BROADCAST, null, theControlRecipe);
   }   
   
   public static ControlRecipeMessage createControlRecipeStartedBroadcastTemplate()
   {
      return createControlRecipeTemplate(MessageType.CONTROL_RECIPE_STARTED_BROADCAST);
   }   
   
   public static ControlRecipeMessage createControlRecipeStartedBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_STARTED_BROADCAST, null, theControlRecipe);
   }   
   
   /**
    * Copies only the keys and processing type of the given message under the started type; the
    * recipe object is not copied, so the new message reloads it by key when asked.
    */
   public static IPharmaSuiteMessage createControlRecipeStartedBroadcast(ControlRecipeMessage message)
   {
      return createControlRecipeBroadcast(MessageType.CONTROL_RECIPE_STARTED_BROADCAST, message);
   }
   
   public static ControlRecipeMessage createControlRecipeCompletedBroadcastTemplate()
   {
      return createControlRecipeTemplate(MessageType.CONTROL_RECIPE_COMPLETED_BROADCAST);
   }
   
   public static ControlRecipeMessage createControlRecipeCompletedBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_COMPLETED_BROADCAST, null, theControlRecipe);
   }
   
   public static IPharmaSuiteMessage createControlRecipeCompletedBroadcast(ControlRecipeMessage message)
   {
      return createControlRecipeBroadcast(MessageType.CONTROL_RECIPE_COMPLETED_BROADCAST, message);
   }
   
   public static ControlRecipeMessage createControlRecipeCanceledBroadcastTemplate()
   {
      return createControlRecipeTemplate(MessageType.CONTROL_RECIPE_CANCELED_BROADCAST);
   }
   
   public static IPharmaSuiteMessage createControlRecipeCanceledBroadcast(ControlRecipeMessage message)
   {
      return createControlRecipeBroadcast(MessageType.CONTROL_RECIPE_CANCELED_BROADCAST, message);
   }   
   
   public static ControlRecipeMessage createControlRecipeUnreleasedBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_UNRELEASED_BROADCAST, null, theControlRecipe);
   }

   public static ControlRecipeMessage createControlRecipeProductionReviewedBroadcastTemplate()
   {
      return createControlRecipeTemplate(MessageType.CONTROL_RECIPE_PRODUCTIONREVIEWED_BROADCAST);
   }   

   public static ControlRecipeMessage createControlRecipeProductionReviewedBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_PRODUCTIONREVIEWED_BROADCAST, null, theControlRecipe);
   }   
   
   public static ControlRecipeMessage createControlRecipeReviewedBroadcastTemplate()
   {
      return createControlRecipeTemplate(MessageType.CONTROL_RECIPE_REVIEWED_BROADCAST);
   }   

   public static ControlRecipeMessage createControlRecipeReviewedBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_REVIEWED_BROADCAST, null, theControlRecipe);
   }
   
   public static ControlRecipeMessage createControlRecipeUnloadedBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_UNLOADED_BROADCAST, null, theControlRecipe);
   }    
   
   public static IPharmaSuiteMessage createControlRecipeUnloadedBroadcast(ControlRecipeMessage message)
   {
      return createControlRecipeBroadcast(MessageType.CONTROL_RECIPE_UNLOADED_BROADCAST, message);
   } 
   
   
   public static ControlRecipeMessage createControlRecipeLoadedBroadcast(final IMESControlRecipe theControlRecipe)
   {
      return new ControlRecipeMessage(MessageType.CONTROL_RECIPE_LOADED_BROADCAST, null, theControlRecipe);
   }    
   
   public static IPharmaSuiteMessage createControlRecipeLoadedBroadcast(ControlRecipeMessage message)
   {
      return createControlRecipeBroadcast(MessageType.CONTROL_RECIPE_LOADED_BROADCAST, message);
   } 
   
   public static ControlRecipeMessage createControlRecipeLoadedBroadcastTemplate()
   {
      return createControlRecipeTemplate(MessageType.CONTROL_RECIPE_LOADED_BROADCAST);
   }   
   
   /**
    * Reads the recipe's key, then its process order item's key, then the processing type stored on
    * that item and mapped through S88ProcessingType.valueOf; all three are fixed from then on.
    */
   private ControlRecipeMessage(final IMessageType messageType, final String localizedReplyErrorMessage, final IMESControlRecipe theControlRecipe)
   {
      super(messageType, localizedReplyErrorMessage);
      this.controlRecipe = theControlRecipe;
      if (this.controlRecipe != null)
      {
         this.controlRecipeKey = this.controlRecipe.getKey();
         ProcessOrderItem processOrderItem = this.controlRecipe.getControlRecipe().getProcessOrderItem();
         this.processOrderItemKey = processOrderItem.getOrderItemKey();
         this.processingType = S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem.getProcessingType(processOrderItem));
      }
      else
      {
         // With a null recipe, for example from createControlRecipeTemplate, both keys become -1
         // and the type null, and the same -1 values later go out in toJMSMessage.
         this.controlRecipeKey = -1;
         this.processOrderItemKey = -1;
         this.processingType = null;
      }
   }
   
   /**
    * Builds a key-only message for decoding and copying; the recipe object stays null until
    * getControlRecipe fetches it by crKey.
    */
   private ControlRecipeMessage(final IMessageType messageType, final String localizedReplyErrorMessage, final long crKey, final long poiKey, final S88ProcessingType type)
   {
      super(messageType, localizedReplyErrorMessage);
      this.controlRecipe = null;
      this.controlRecipeKey = crKey;
      this.processOrderItemKey = poiKey;
      this.processingType = type;
   }
   
   public long getControlRecipeKey()
   {
      return this.controlRecipeKey;
   } 
   
   /**
    * The primitive key is autoboxed, so the result is never null; recipe-less messages return -1.
    */
   @Override
   public Long getProcessOrderItemKey()
   {
      return this.processOrderItemKey;
   }
   
   public S88ProcessingType getProcessingType()
   {
      return this.processingType;
   }   
   
   /**
    * Returns the cached recipe if there is one; otherwise, unless the key is -1, looks it up
    * through IS88ExecutionService and stores the result. If that lookup returns null, the next
    * call looks it up again.
    */
   public IMESControlRecipe getControlRecipe()
   {
      if (this.controlRecipe != null)
      {
         return this.controlRecipe;
      }
      if (this.controlRecipeKey == -1) 
      {
         return null;
      }
      this.controlRecipe = ServiceFactory.getService(IS88ExecutionService.class).getControlRecipe(this.controlRecipeKey);
      return this.controlRecipe;
   }
   
   /**
    * Lets the base class decode the common fields first, then adds this class's properties and
    * returns a new key-only message; the recipe itself is not loaded here. A JMSException is
    * rethrown as MESRuntimeException.
    */
   @Override
   public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage)
   {
      try
      {
         IPharmaSuiteMessage message = super.fromJMSMessage(jmsMessage);
         
         // Both keys are read as primitives, which relies on toJMSMessage always writing them,
         // even as -1.
         final long longProperty = jmsMessage.getLongProperty(MESSAGE_PROPERTY_KEY_CONTROL_RECIPE_KEY);
         final long longProperty2 = jmsMessage.getLongProperty("ProcessOrderItemKey");
         // Read as a Long that may be null, because toJMSMessage leaves this property out when the
         // type is null; null maps back to a null type on the next line.
         final Long longProperty3 = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE);
         final S88ProcessingType type = longProperty3 != null ? S88ProcessingType.valueOf(longProperty3.longValue()) : null;
         
         return new ControlRecipeMessage(message.getMessageType(), message.getReplyErrorMessage(), longProperty, longProperty2, type);
      }
      catch (JMSException e)
      {
         throw new MESRuntimeException(e);
      }
   }
   @Override
   public Message toJMSMessage()
   {
      // The base class builds the message first, and the keys are then added to it as properties.
      Message message = super.toJMSMessage(); 
      
      try
      {
         // Written even when -1, so a decoded template again has both keys at -1 and
         // getControlRecipe on it returns null.
         message.setLongProperty(MESSAGE_PROPERTY_KEY_CONTROL_RECIPE_KEY, this.controlRecipeKey);
         message.setLongProperty("ProcessOrderItemKey", this.processOrderItemKey);
         // The property is left out rather than given a sentinel value, so the receiver reads it
         // back as a null type.
         if (this.processingType != null)
         {
            message.setLongProperty(MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE, this.processingType.longValue());
         }
         return message;
      }
      catch (JMSException e)
      {
         throw new MESRuntimeException(e);
      }
   }
   
   /**
    * Passes a null recipe, so the constructor sets both keys to -1 and the type to null.
    */
   private static ControlRecipeMessage createControlRecipeTemplate(MessageType messageType)
   {
      return new ControlRecipeMessage(messageType, null, (IMESControlRecipe) null);
   }   
   
   /**
    * Reads the keys and type through the source message's getters; the order item key comes back
    * as a boxed Long and is unboxed here.
    */
   private static IPharmaSuiteMessage createControlRecipeBroadcast(MessageType messageType, ControlRecipeMessage message)
   {
      return new ControlRecipeMessage(messageType, null, message.getControlRecipeKey(), message.getProcessOrderItemKey().longValue(), message.getProcessingType());
   }

}
