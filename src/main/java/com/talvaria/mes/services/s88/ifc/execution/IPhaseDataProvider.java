package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.util.List;

/**
 * Supplies rows of phase data whose columns are described by attribute descriptors.
 */
public interface IPhaseDataProvider
{

  /**
   * Name of the choice list whose elements are passed as the scope to getData.
   */
  public static final String SCOPE_CHOICE_LIST_NAME = "PhaseDataProviderScope";

  /**
   * Obtain the list of column header attribute descriptors describing the returned data set
   *
   * @return the list of column header attribute descriptors describing the returned data set
   *
   * @see #getAttributeDescriptors(long)
   */
  public List<IPhaseDataAttributeDescriptor> getAttributeDescriptors();

  /**
   * Version of {@link #getAttributeDescriptors()} with context to allow choice of descriptor set depending on the actual phase
   *
   * @param rtPhaseKey
   *          the key of the phase to check for
   *
   * @return the list of column header attribute descriptors describing the returned data set for the given RtPhase
   *
   * @see #getAttributeDescriptors()
   */
  default public List<IPhaseDataAttributeDescriptor> getAttributeDescriptors( final long rtPhaseKey )
  {
    // The default ignores the phase key and returns the context-free descriptor set; override it
    // to vary the columns per phase.
    return getAttributeDescriptors();
  }

  /**
   * Obtain the data for this phase data provider in the context of the given scope.
   * Scopes are defined via choice list PhaseDataProviderScope.
   *
   * @param scope
   *          the selected scope
   * @param theRtPhase
   *          the currently selected runtime phase
   * @return a list of rows containing a value for each returned attribute
   *
   * @see #getAttributeDescriptors()
   */
  public List<PhaseDataRow> getData( IMESChoiceElement scope, IMESRtPhase theRtPhase );

  }
