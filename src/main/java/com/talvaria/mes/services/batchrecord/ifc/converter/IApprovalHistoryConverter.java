package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;

import java.util.List;

import org.mesa.xml.b2MMLV0600.ApprovalHistoryType;

/**
 * Converts the approval history of a Keyed object. retrieveVersionHistory lists the newest entry
 * first, so index 0 is the latest version.
 */
public interface IApprovalHistoryConverter extends
    IDataConverter
{

  /**
   * For the given object, the versionParent history is retrieved.<br>
   * The latest versionParent is retrieved as the first element.<br>
   *
   * @param paramKeyed the object to retrieve the versionParent history from.
   * @return the historyList.
   */
  public List<ITransitionHistoryEntry> retrieveVersionHistory(Keyed paramKeyed);

  /**
   * Converts the MES object to a {@code ApprovalHistoryType}
   *
   * @param paramKeyed the MES object to convert.
   * @return the converted type.
   */
  public ApprovalHistoryType convert(Keyed paramKeyed);

}
