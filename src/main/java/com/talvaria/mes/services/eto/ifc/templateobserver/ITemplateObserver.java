package com.talvaria.mes.services.eto.ifc.templateobserver;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.Collection;

/**
 * Interface for Objects that represent a collection of observed templates
 *
 **/
public interface ITemplateObserver
{
   /**
    * Factory creating the runtime implementation of ITemplateObserver via reflection
    **/
   enum FACTORY
   {
      /**
       * The enum has no constants, so it cannot be instantiated and serves only as a holder for
       * the static factory method.
       */
      ;

      public static ITemplateObserver createTemplateObserver()
      {
         // The implementation is loaded by its fully qualified class name at runtime. Renaming or
         // moving that class is not caught at compile time and fails only when this method is
         // called.
         return ReflectionUtility.createObject("com.talvaria.mes.services.eto.impl.templateobserver.TemplateObserver");
      }
   }

   /**
    * Starts observing until shutdown is called
    *
    * Note: A ITemplateObserver must be able to be started up again after true is returned from isCompleted
    *
    * @param theParentRtPhase The parent of the observer
    */
   void startup(final IMESRtPhase theParentRtPhase);

   /**
    * Stops observing
    **/
   void shutdown();

   /**
    * Registers an event listener to notify on triggered events
    *
    * @param theEventListener
    **/
   void setEventListener(ITemplateEventListener theEventListener);

   /**
    * Called when an operation template has been made available
    *
    * @param theOperationRtTemplate
    **/
   void templateAvailable(IMESOperationRtTemplate theOperationRtTemplate);

   /**
    * Called when an operation template has been completed / ended
    *
    * @param theOperationRtTemplate
    */
   void templateEnded(IMESOperationRtTemplate theOperationRtTemplate);

   /**
    * Informs the TemplateObserver that the next trigger event return be requested from a normal template
    *
    * @param theOperationRtTemplate The Template requesting the next trigger event be returned
    */
   void templateRequestNextTriggerEvent(IMESOperationRtTemplate theOperationRtTemplate);

   /**
    * Returns all available templates
    *
    * @return A set of the available templates
    */
   Collection<IMESOperationRtTemplate> getTemplatesAvailable();

   /**
    * @return true if any templates are active
    */
   boolean hasActiveTemplates();

   /**
    * Should be called by the observable and returns whether the observable has finished requesting all external triggers
    **/
   boolean isCompleted();
}
