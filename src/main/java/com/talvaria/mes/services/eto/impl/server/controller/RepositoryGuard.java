package com.talvaria.mes.services.eto.impl.server.controller;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Guards the template repository with a global repository lock and fair per-template locks.
 */
class RepositoryGuard
{
   /**
    * Fair, so lockRepository() callers and the template acquirers queued behind them are served in
    * arrival order.
    */
   private final ReentrantLock globalRepositoryLock = new ReentrantLock( true );
   private final AtomicReference< CountDownLatch > waitForTemplateLocksToEmpty = new AtomicReference<>();
   private final ConcurrentMap< Long, ReentrantLock > templateLocks = new ConcurrentHashMap<>();
   /**
    * A list, not a set: concurrent acquirers of the same key each add one entry and each remove
    * one.
    */
   private final List< Long > pendingAcquireTemplateLocks = new ArrayList<>();


   /**
    * Blocks new template locks (see acquireGuard()), then waits until all existing template locks
    * are released. On interrupt it returns still holding the global lock, so unlockRepository() is
    * still required.
    */
   public void lockRepository()
   {
      globalRepositoryLock.lock();
      CountDownLatch localWaitForTemplateLocksToEmpty = waitForTemplateLocksToEmpty.get();
      if ( localWaitForTemplateLocksToEmpty != null )
      {
         try
         {
            localWaitForTemplateLocksToEmpty.await();
         }
         catch ( InterruptedException e )
         {
            Thread.currentThread().interrupt();
         }
      }
   }


   public void unlockRepository()
   {
      globalRepositoryLock.unlock();
   }


   @SuppressFBWarnings( value = "UL_UNRELEASED_LOCK", justification = "try-finally to be implemented by API user" )
   void acquireGuard( final IMESOperationRtTemplate template )
   {
      // Takes the global lock again instead of a template lock. releaseGuard() must then also run
      // while this thread holds the global lock, so that it unlocks the same lock.
      if ( globalRepositoryLock.isHeldByCurrentThread() )
      {
         // Any thread holding the global lock may do its thing.
         globalRepositoryLock.lock();
      }
      else
      {
         long key = template.getKey();

         // A nested guard on a template this thread already holds only raises the hold count.
         if ( !acquireReentrantTemplateLock( key ) )
         {
            // Queue behind an active or pending lockRepository() so it is not starved by a steady
            // stream of new template locks.
            // A thread already holding a template lock skips the queue: lockRepository() waits for
            // that lock anyway.
            if ( !holdsAnyTemplateLock() )
            {
               globalRepositoryLock.lock();
               try
               {
                  acquireTemplateLock( key );
               }
               finally
               {
                  globalRepositoryLock.unlock();
               }
            }
            else
            {
               acquireTemplateLock( key );
            }
         }
      }
   }


   private boolean holdsAnyTemplateLock()
   {
      for ( ReentrantLock templateLock : templateLocks.values() )
      {
         if ( templateLock.isHeldByCurrentThread() )
         {
            return true;
         }
      }
      return false;
   }


   private boolean acquireReentrantTemplateLock( final long key )
   {
      ReentrantLock templateLock = templateLocks.get( key );
      if ( templateLock != null && templateLock.isHeldByCurrentThread() )
      {
         templateLock.lock(); // lock reentrant template lock
         return true;
      }
      return false;
   }


   @SuppressFBWarnings( value = "JLM_JSR166_UTILCONCURRENT_MONITORENTER",
      justification = "We are synchronizing a sequence of operations, not just the map access" )
   private void acquireTemplateLock( final long key )
   {
      ReentrantLock templateLock = new ReentrantLock( true );
      ReentrantLock putTemplateLock;
      // The map insert, pending mark and latch happen atomically against releaseGuard(). This
      // stops it from dropping a lock that another thread is about to take.
      synchronized ( templateLocks )
      {
         if ( ( putTemplateLock = templateLocks.putIfAbsent( key, templateLock ) ) == null )
         {
            putTemplateLock = templateLock;
         }

         // Do the handshake before acquiring a new template lock:
         // a) Keep track that a new template lock is currently being acquired (see isNoAcquireTemplateLockPending())
         //    so releaseGuard() will not remove the template lock in the meantime.
         pendingAcquireTemplateLocks.add( key );
         // b) Install a latch (if none is set yet) that lockRepository() waits on until all template locks are released.
         CountDownLatch localWaitForTemplateLocksToEmpty = new CountDownLatch( 1 );
         waitForTemplateLocksToEmpty.compareAndSet( null, localWaitForTemplateLocksToEmpty );
      }

      // Blocks outside the monitor, because waiting inside it would stop releaseGuard() from ever
      // unlocking.
      putTemplateLock.lock(); // acquire new template lock


      // After acquiring the new template lock
      synchronized ( templateLocks )
      {
         // The template lock is held now, so its acquisition is no longer pending.
         pendingAcquireTemplateLocks.remove( key );
      }
   }


   @SuppressFBWarnings( value = "JLM_JSR166_UTILCONCURRENT_MONITORENTER",
      justification = "We are synchronizing a sequence of operations, not just the map access" )
   void releaseGuard( final IMESOperationRtTemplate template )
   {
      if ( globalRepositoryLock.isHeldByCurrentThread() )
      {
         // Any thread holding the global lock may do its thing.
         globalRepositoryLock.unlock();
      }
      else
      {
         // Precondition: this thread took this template's guard through acquireGuard(), otherwise
         // the unlock fails.
         synchronized ( templateLocks )
         {
            ReentrantLock templateLock = templateLocks.get( template.getKey() );
            templateLock.unlock();
            // The lock is still held after unlock when the hold count was above one. The pending
            // check covers a thread between putIfAbsent and lock() that is not queued yet.
            if ( !templateLock.isLocked() && !templateLock.hasQueuedThreads() && isNoAcquireTemplateLockPending( template ) )
            {
               // Destroy unused template lock.
               templateLocks.remove( template.getKey() );
               if ( templateLocks.isEmpty() )
               {
                  // getAndSet ensures the latch is counted down once. The next
                  // acquireTemplateLock() installs a fresh one.
                  CountDownLatch atomicWaitForTemplateLocksToEmpty = waitForTemplateLocksToEmpty.getAndSet( null );
                  if ( atomicWaitForTemplateLocksToEmpty != null )
                  {
                     atomicWaitForTemplateLocksToEmpty.countDown();
                  }
               }
            }
         }
      }
   }


   private boolean isNoAcquireTemplateLockPending( final IMESOperationRtTemplate template )
   {
      return !pendingAcquireTemplateLocks.contains( template.getKey() );
   }


   void startup()
   {
      // Starts from the same empty state that shutdown() leaves.
      shutdown();
   }


   @SuppressFBWarnings( value = "JLM_JSR166_UTILCONCURRENT_MONITORENTER",
      justification = "We are synchronizing a sequence of operations, not just the map access" )
   void shutdown()
   {
      // Reset state.
      waitForTemplateLocksToEmpty.set( null );
      synchronized ( templateLocks )
      {
         templateLocks.clear();

         pendingAcquireTemplateLocks.clear();
      }
   }
}
