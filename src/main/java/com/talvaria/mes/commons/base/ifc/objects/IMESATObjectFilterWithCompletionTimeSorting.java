/*
 * AT object filter that can also order results by completion, together with the column names it
 * uses.
 */
package com.talvaria.mes.commons.base.ifc.objects;

public interface IMESATObjectFilterWithCompletionTimeSorting extends IMESATObjectFilter
{
   //NOTE properties-, column- and alias columnnames used for filtering/ordering
   public static final String PROP_NAME_COMPLETIONSEQINDEX = "completionSeqIndex";
   public static final String COL_NAME_COMPLETIONSEQINDEX = "X_completionSeqIndex";
   public static final String COL_NAME_COMPLETED = "X_completed";
   /**
    * Appends _I to the column name, giving X_completionSeqIndex_I.
    */
   public static final String SQL_COL_NAME_COMPLETIONSEQINDEX = "X_completionSeqIndex" + "_I";

   public void addOrderByCompletionTime(final short direction);
}
