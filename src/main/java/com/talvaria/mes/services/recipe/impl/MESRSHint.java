/*
 * Row object for an RS hint that adds display strings, key-based equality and a guarded delete to
 * its generated base. Delete first asks RSHintFunctions how many parts reference this hint and
 * refuses while any do. The refusal is wrapped in a DatasweepException, so callers see the same
 * exception type as the base delete declares. Static helpers create filters, with or without a
 * server, and count the rows a filter matches.
 */
package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.impl.generated.MESGeneratedRSHint;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class MESRSHint extends MESGeneratedRSHint implements IMESRSHint
{
  public MESRSHint(long key)
  {
    super(key);
  }

  public MESRSHint(MESRSHint obj)
  {
    super(obj);
  }

  public MESRSHint(ATRow baseATRow)
  {
    super(baseATRow);
  }

  public MESRSHint()
  {
  }

  /**
   * {@inheritDoc}
   
   */
  public String getConcatenateString()
  {
    // Three spaces separate identifier and text, so identifier H1 with text Keep dry gives "H1
    // Keep dry".
    return getIdentifier() + "   " + getText();
  }

  /**
   * Override MESGeneratedRSHint.Delete() to throw its own exception if
   * it is used by a part
   * 
   * @param trxTime
   * @param trxComment
   * @param Privilege
   * @throws DatasweepException if it is still used by a part
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Delete(Time trxTime, String trxComment, AccessPrivilege Privilege) throws DatasweepException
  {
    // first check if this RSHint isn't used by another part
    int numReferences = RSHintFunctions.getPartsForRSHintCount(this);

    // Any count above zero blocks the delete, and super.Delete is never reached. For example, 2
    // references produce a message ending "referenced by 2 Part(s).".
    if (numReferences > 0)
    {
      MESException myException = new MESException("Can't delete RSHint. It's referenced by " + numReferences + " Part(s).");
      Response myResponse = new Response();
      // The MESException goes into an Error on a Response because the thrown DatasweepException is
      // built from that Response.
      com.datasweep.compatibility.client.Error myError =
          new com.datasweep.compatibility.client.Error(myException, PCContext.getServerImpl());
      myResponse.addError(myError);
      throw new DatasweepException(myResponse);
    }
    super.Delete(trxTime, trxComment, Privilege);
  }

  /**
   * @return RSHint's identifier
   */
  public String toString()
  {
    return getIdentifier();
  }

  public static MESRSHintFilter createFilter(Server pcServer)
  {
    return new MESRSHintFilter(pcServer);
  }

  public static MESRSHintFilter createFilter()
  {
    return new MESRSHintFilter();
  }

  /**
   * Counting goes through the shared MESATObject helper rather than through the filter's own
   * count.
   */
  public static long getFilteredObjectCount(MESRSHintFilter filter)
  {
    return MESATObject.getFilteredMESATObjectCount(filter);
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    if (getClass() != obj.getClass())
    {
      return false;
    }
    // Two hints are equal when they are of the same concrete class and share a key, so separate
    // objects built for one row compare equal.
    return ((MESRSHint)obj).getKey() == this.getKey();
  }

  @Override
  public int hashCode()
  {
    return super.hashCode();
  }
}
