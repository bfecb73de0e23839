/*
 * Supplies the UDA relation names known to the database by querying the distinct object types in
 * the UDA table.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class UDARelationHolder extends StringSetHolder implements IUDARelationHolder
{
   @Override
   public Set<String> getAllKnownUDARelations()
   {
      return getAllKnown();
   }

   @Override
   public void initialize()
   {
      super.initialize();
   }

   @Override
   protected Set<String> fetchAllKnown()
   {
      final Set<String> udaRelations = new HashSet<String>();
      @SuppressWarnings({"unchecked", "rawtypes"})
      final Vector<String[]> udaTypes = (Vector<String[]>) PCContext.getFunctions().getArrayDataFromActive("select distinct(object_type) from UDA order by object_type");
      for(final String[] ss : udaTypes)
      {
         // Only the first column of each row is read, and each object type becomes a relation name
         // with the UDA_ prefix: ProcessOrder gives UDA_ProcessOrder, the form the factory passes
         // to addUDARelation.
         udaRelations.add("UDA_" + ss[0]);
      }
      return udaRelations;
   }
}
