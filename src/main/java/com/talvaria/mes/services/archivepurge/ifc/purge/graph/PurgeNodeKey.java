/*
 * Identifies a purge graph node by a context name and a database key, with equality and hashing on
 * both, so the same row reached twice maps to one key. The constructors take the context from a
 * Keyed object's class type, from an application table object's definition through the exception
 * recording service, or directly from the caller.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PurgeNodeKey 
{
   private final String context;
   private final long dbKey;
   
   public PurgeNodeKey(final Keyed keyed)
   {
      this(keyed.getClassType(), keyed.getKey());
   }
   
   /**
    * Maps the AT definition name to a context name through the exception recording service, so
    * this constructor needs that service to be available.
    */
   public PurgeNodeKey(final IMESATObject mesATObject)
   {
      this(FieldHolder.SERVICE.getContextName(mesATObject.getATDefinition().getName()), mesATObject.getKey());
   }
   
   public PurgeNodeKey(final String contextString, final long key)
   {
      this.context = contextString;
      this.dbKey = key;
   }
   
   public long getDBKey()
   {
      return dbKey;
   }
   
   @Override
   public int hashCode()
   {
      return new HashCodeBuilder()
         .append(context)
         .append(dbKey)
         .toHashCode();
   }
   
   @Override
   public boolean equals(final Object obj)
   {
      if(!(obj instanceof PurgeNodeKey))
         return false;
      if(obj == this)
         return true;
      final PurgeNodeKey key = (PurgeNodeKey)obj;
      return new EqualsBuilder()
         .append(this.context, key.context)
         .append(this.dbKey, key.dbKey)
         .isEquals();
   }
   
   @Override
   public String toString()
   {
      return context + ":" + dbKey;
   }
   
   /**
    * Holder class: the service is looked up when this class is first initialized, which is the
    * first use of the IMESATObject constructor, not when PurgeNodeKey loads.
    */
   private static class FieldHolder
   {
      static final IExceptionRecordingService SERVICE = ServiceFactory.getService(IExceptionRecordingService.class);
   }
}
