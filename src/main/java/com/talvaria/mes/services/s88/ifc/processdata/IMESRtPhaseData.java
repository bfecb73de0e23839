package com.talvaria.mes.services.s88.ifc.processdata;

/**
 * Represents the base type of process data stored for an {@link IMESRtPhase}.
 * <p>
 * Additional to that it contains a property for sorting: the explicit sequence index.
 * <p>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseData extends IMESRtPhaseDependent {

  /**
   * Return whether instances can set sequence index for sorting of the creation time
   *
   * @return true, if objects support the sorting by a sequence index
   * @see IMESRtPhaseDataFilter#addOrderBy(short,short)
   */
  boolean supportsSortingByCreationTimeWithSeqIndex();


}
