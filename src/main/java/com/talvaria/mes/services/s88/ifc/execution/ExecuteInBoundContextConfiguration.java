package com.talvaria.mes.services.s88.ifc.execution;

/**
 * Configuration class for executing code in a bound data context
 *
 */
public class ExecuteInBoundContextConfiguration implements IExecuteInBoundContextConfiguration
{
   /**
    * The flags are set only in the constructor, so an instance never changes and can be reused for
    * several executions.
    */
   private final boolean bindBefore;
   private final boolean releaseAfter;
   private final boolean expectsBindingContextsBefore;
   
   /**
    * New instance with the given configuration
    * 
    * @param doBindBefore <code>true</code> execute logic will take care of binding the current thread, <code>false</code> will not bind any context
    * @param doReleaseAfter <code>true</code> execute logic will take care of releasing the bound context after execution, false will ignore
    * @param doExpectsBindingContextsBefore <code>true</code> the bound threaded data context will be returned to the contextData in the executed code. <code>false</code> a new context data instance with be created and bound to the current thread.
    */
   public ExecuteInBoundContextConfiguration( final boolean doBindBefore, final boolean doReleaseAfter, final boolean doExpectsBindingContextsBefore )
   {
      // Argument order matches the getters: bind before, release after, expect bound context.
      this.bindBefore = doBindBefore;
      this.releaseAfter = doReleaseAfter;
      this.expectsBindingContextsBefore = doExpectsBindingContextsBefore;
   }
   
   /** 
    * {@inheritDoc}
    */
   @Override
   public boolean bindBefore()
   {
      return bindBefore;
   }
   
   /** 
    * {@inheritDoc}
    */
   @Override
   public boolean releaseAfter()
   {
      return releaseAfter;
   }

   /** 
    * {@inheritDoc}
    */
   @Override
   public boolean expectsBindingContextsBefore()
   {
      return expectsBindingContextsBefore;
   }
}
