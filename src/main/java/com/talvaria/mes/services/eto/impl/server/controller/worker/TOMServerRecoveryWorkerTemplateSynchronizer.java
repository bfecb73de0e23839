/*
 * Periodic recovery worker that reconciles the templates the controller currently holds with the
 * active templates reported by the event-triggered operation service. Templates active in the
 * service but absent from the controller are made available through the connector delegate.
 * Templates held by the controller but no longer active in the service are force-ended. Both
 * differences are plain set differences, so they depend on equals and hashCode of
 * IMESOperationRtTemplate, and each direction has a guard that skips cases likely to resolve on
 * their own.
 */
package com.talvaria.mes.services.eto.impl.server.controller.worker;

import com.talvaria.mes.commons.base.ifc.ServerRecoveryWorker;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eto.ifc.IEventTriggeredOperationService;
import com.talvaria.mes.services.eto.impl.server.connector.ITOMConnectorDelegate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TOMServerRecoveryWorkerTemplateSynchronizer extends ServerRecoveryWorker
{
   private static final Log LOGGER = LogFactory.getLog( TOMServerRecoveryWorkerTemplateSynchronizer.class );
   private final ITOMWorkerDataSource dataSource;
   private final ITOMConnectorDelegate delegate;

   public TOMServerRecoveryWorkerTemplateSynchronizer( final ITOMWorkerDataSource theDataSource, final ITOMConnectorDelegate theDelegate )
   {
      dataSource = theDataSource;
      delegate = theDelegate;
   }

   @Override
   protected long getInitialDelay()
   {
      return getConfiguredRecoveryInterval();
   }


   public void runRecoveryWorker()
   {
      Set< IMESOperationRtTemplate > templateActiveOnTomServer = getAllActiveTemplatesFromController();
      Set< IMESOperationRtTemplate > templateActiveOnEbrServer = getAllActiveTemplatesFromDB();

      // Both checks take the service set first and the controller set second; swapping them would
      // turn missing templates into dangling ones and the reverse.
      checkForAndResolveMissingTemplates( templateActiveOnEbrServer, templateActiveOnTomServer );
      checkForAndResolveDanglingTemplates( templateActiveOnEbrServer, templateActiveOnTomServer );
   }

   protected Set< IMESOperationRtTemplate > getAllActiveTemplatesFromController()
   {
      // Copied into a HashSet so the differences below work on a snapshot of the controller's
      // templates rather than on the data source's collection.
      return new HashSet<>( dataSource.getAvailableTemplates() );
   }


   protected Set< IMESOperationRtTemplate > getAllActiveTemplatesFromDB()
   {
      return ServiceFactory.getService( IEventTriggeredOperationService.class ).getAllActiveTemplates();
   }


   private void checkForAndResolveMissingTemplates( final Set< IMESOperationRtTemplate > templatesActiveFromDB,
                                                    final Set< IMESOperationRtTemplate > templatesActiveFromController )
   {
      // Copy before removeAll so the caller's set is not changed, because the dangling check still
      // needs it whole.
      Set< IMESOperationRtTemplate > missingTemplates = new HashSet<>( templatesActiveFromDB );
      missingTemplates.removeAll( templatesActiveFromController );

      for ( IMESOperationRtTemplate missingTemplateAvailable : missingTemplates )
      {
         requestTemplateAvailable( missingTemplateAvailable );
      }
   }


   protected void requestTemplateAvailable( final IMESOperationRtTemplate missingTemplateAvailable )
   {
      // Templates created less than a minute before the current server time are skipped and left
      // to a later run: one created 30 seconds ago is only logged at debug level, while one
      // created 90 seconds ago is made available.
      if ( MESDuration.delta( missingTemplateAvailable.getCreationTime(), PCContext.getCurrentServerTime() )
         .isShorterThan( MESDuration.create( 1, TimeUnit.MINUTES ) ) )
      {
         LOGGER.debug( "Do NOT trigger template available because the template was just created by the EBR server" +
            " and the corresponding message may already be on its way." +
            S88ContextLogger.getOperationRtTemplateInfos( missingTemplateAvailable ) );
      }
      else
      {
         LOGGER.warn(
            "Found template that was NOT running on the TOM server although it has already been made available by the EBR server." +
               " Trigger template available on the TOM server. " +
               S88ContextLogger.getOperationRtTemplateInfos( missingTemplateAvailable ) );
         delegate.eventTriggeredOperationTemplateAvailable( missingTemplateAvailable );
      }
   }


   private void checkForAndResolveDanglingTemplates( final Set< IMESOperationRtTemplate > templatesActiveFromDB,
                                                     final Set< IMESOperationRtTemplate > templatesActiveFromController )
   {
      Set< IMESOperationRtTemplate > danglingTemplates = new HashSet<>( templatesActiveFromController );
      // Same copy-then-remove pattern as for missing templates, with the two sets swapped.
      danglingTemplates.removeAll( templatesActiveFromDB );

      for ( IMESOperationRtTemplate danglingTemplate : danglingTemplates )
      {
         requestEndOfTemplate( danglingTemplate );
      }
   }


   protected void requestEndOfTemplate( final IMESOperationRtTemplate danglingTemplate )
   {
      // A template that is already completed is only logged at debug level; only templates not yet
      // completed reach the delegate.
      if ( danglingTemplate.isCompleted() )
      {
         LOGGER.debug( "Do NOT trigger template ended because the template was already ended in the meantime by a parallel end message." +
            S88ContextLogger.getOperationRtTemplateInfos( danglingTemplate ) );
      }
      else
      {
         LOGGER.warn( "Found template that was not ended on the TOM server although it has already been ended on the client." +
            " Request end of template on the TOM server. " +
            S88ContextLogger.getOperationRtTemplateInfos( danglingTemplate ) );
         try
         {
            delegate.forceEndOfETOTemplate( danglingTemplate );
         }
         catch ( MESException e )
         {
            // The failure is logged with its stack trace, and the loop over dangling templates
            // continues with the next one.
            LOGGER.warn( "requestEndOfETOTemplate failed: " + e.getLocalizedMessage(), e );
         }
      }
   }
}
