/*
 * Caches a set of names fetched by a subclass: it fills the set on first read, refetches it on
 * initialize and locks on the set itself.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class StringSetHolder 
{
   private final Set<String> stringSet = new HashSet<String>();
   
   /**
    * Returns a read-only view of the live set, so a later initialize changes what existing views
    * show; an empty fetch result is retried on every call.
    */
   public Set<String> getAllKnown()
   {
      synchronized(stringSet)
      {
         if(stringSet.isEmpty())
         {
            stringSet.addAll(fetchAllKnown());
         }
         return Collections.unmodifiableSet(stringSet);
      }
   }
   
   public void initialize()
   {
      synchronized(stringSet)
      {
         stringSet.clear();
         stringSet.addAll(fetchAllKnown());
      }
   }
   
   protected abstract Set<String> fetchAllKnown();
}
