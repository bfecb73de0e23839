/*
 * Query over the objects of one AT definition. Callers add OR filters and sort orders and may cap
 * the row count. They then read a count or the matching objects; duplicate returns a Filter.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.manager.ServerImpl;

import java.util.List;
import java.util.Vector;

public interface IMESATObjectFilter extends IMESObject
{

   public String getATDefinitionName();

   public ServerImpl getServer();

   public long getCount() throws DatasweepException;

   public int getMaxRows();

   public void setMaxRows(int maxRows);

   @Deprecated
   public Vector exec() throws DatasweepException;

   @Deprecated
   public Vector exec(boolean excludeTrackin) throws DatasweepException;

   public Vector getOrFilters();

   public void addOr(Filter filter);

   public void removeOr(Filter filter);

   public void addOrderBy(short colID, short direction);

   /**
    * Sorts by an AT column given by name, whereas addOrderBy takes a numeric column ID; both take
    * a short direction.
    */
   public void addOrderATColumnBy(String colName, short direction);

   public void removeOrderBy(short colID);

   public Filter duplicate() throws DatasweepException;

   public void reset();

   public List<? extends IMESATObject> getFilteredObjects();

}
