package com.talvaria.mes.services.eto.ifc.templateobserver;

/**
 * Template event listener, should be implemented to receive events from ITemplateObservers
 *
 **/
public interface ITemplateEventListener
{
   /**
    * Invoked when a template becomes active, that is, it goes from not having any active templates to having at least one.
    **/
   void onTemplateActive();

   /**
    * Invoked when the templateObserver has no active templates anymore
    **/
   void onNoTemplateActive();

   /**
    * Invoked when the templateObserver wants to request the next trigger event
    **/
   default void onNextTriggerEventRequest()
   {
      // Not required to implement
   }

   /**
    * Invoked when the templateObserver has just started
    **/
   default void onTemplateObserverStarted()
   {
      // Not required to implement
   }
}
