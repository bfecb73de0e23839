/*
 * Keeps an in-memory map from template key to IMESOperationRtTemplate. It is filled on startup
 * from the event-triggered operation service and then changed by storeTemplate() and
 * removeTemplate(). The map is a ConcurrentHashMap, so each single read or write is atomic, but a
 * check followed by a write in a caller is not atomic as a whole. Nulls are rejected on store and
 * remove, and looking up an unknown key yields null.
 */
package com.talvaria.mes.services.eto.impl.server.controller;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eto.ifc.IEventTriggeredOperationService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateRepository implements ITemplateRepository
{
   private static final Log LOGGER = LogFactory.getLog( TemplateRepository.class );

   /**
    * Contains the registered IMESOperationRtTemplates.
    */
   protected final ConcurrentMap< Long, IMESOperationRtTemplate > repository = new ConcurrentHashMap<>();


   @Override
   public void startup()
   {
      // Clearing first matters because storeTemplate() never overwrites: without it, templates
      // left from an earlier run would stay and keep any freshly loaded template with the same key
      // out.
      clear();

      final Set< IMESOperationRtTemplate > allActiveTemplates = getAllActiveTemplates();
      // The same set is stored and then handed to ExceptionRecorder, so both work on exactly the
      // templates that were active when loaded.
      storeTemplates( allActiveTemplates );
      ExceptionRecorder.recordResumeExceptions( allActiveTemplates );
   }


   protected Set< IMESOperationRtTemplate > getAllActiveTemplates()
   {
      return getEventTriggeredOperationService().getAllActiveTemplates();
   }


   private void storeTemplates( final Collection< IMESOperationRtTemplate > templates )
   {
      for ( IMESOperationRtTemplate template : templates )
      {
         storeTemplate( template );
      }
   }


   @Override
   public void shutdown()
   {
      GuardedMethodInvoker.INSTANCE.shutdown();
   }


   @Override
   public boolean storeTemplate( final IMESOperationRtTemplate template )
   {
      if ( template == null )
      {
         throw new IllegalArgumentException( "Template must not be null." );
      }

      if ( LOGGER.isDebugEnabled() )
      {
         LOGGER.debug( "Store ETO template for " + S88ContextLogger.getOperationRtTemplateInfos( template ) );
      }

      // Returns true only when no template was registered under this key; for a duplicate key the
      // existing entry is kept and false is returned.
      return repository.putIfAbsent( template.getKey(), template ) == null;
   }


   @Override
   public IMESOperationRtTemplate retrieveTemplate( final long key )
   {
      // Yields null for an unknown key; ConcurrentHashMap.get also returns null if the entry
      // disappears between the two calls.
      if ( repository.containsKey( key ) )
      {
         return repository.get( key );
      }

      return null;
   }


   @Override
   public boolean isTemplateInRepository( final long key )
   {
      return repository.containsKey( key );
   }


   @Override
   public Collection< IMESOperationRtTemplate > retrieveAllTemplates()
   {
      // The wrapper is a read-only view of the live map values, so later stores and removals show
      // through it, and iterating it never throws ConcurrentModificationException.
      return Collections.unmodifiableCollection( repository.values() );
   }


   @Override
   public void clear()
   {
      repository.clear();
   }


   @Override
   public boolean removeTemplate( final IMESOperationRtTemplate template )
   {
      if ( template == null )
      {
         throw new IllegalArgumentException( "Template must not be null." );
      }

      if ( LOGGER.isDebugEnabled() )
      {
         LOGGER.debug( "Remove ETO template for " + S88ContextLogger.getOperationRtTemplateInfos( template ) );
      }

      // True only if a template with this key was present; removal goes by key, so whatever
      // template is stored under that key is removed, not only the object passed in.
      return repository.remove( template.getKey() ) != null;
   }


   protected IEventTriggeredOperationService getEventTriggeredOperationService()
   {
      return ServiceFactory.getService( IEventTriggeredOperationService.class );
   }
}
