/*
 * AT object filter that can also order results by creation, together with the column names it
 * uses.
 */
package com.talvaria.mes.commons.base.ifc.objects;

public interface IMESATObjectFilterWithCreationTimeSorting extends IMESATObjectFilter
{
   //NOTE properties-, column- and alias columnnames used for filtering/ordering
   public static final String PROP_NAME_CREATIONSEQINDEX = "creationSeqIndex";
   public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
   /**
    * Appends _I to the column name, giving X_creationSeqIndex_I.
    */
   public static final String SQL_COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex" + "_I";

   public void addOrderByCreationTime(final short direction);

}
