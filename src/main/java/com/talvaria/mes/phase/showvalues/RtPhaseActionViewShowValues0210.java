package com.talvaria.mes.phase.showvalues;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * This view adds nothing. All behavior comes from AbstractPhaseActionView0200, typed to this
 * phase's model.
 */
public class RtPhaseActionViewShowValues0210 extends AbstractPhaseActionView0200<RtPhaseModelShowValues0210> {

  /** The serial version UID. */
  private static final long serialVersionUID = 1L;
  
  /**
   * Creates a new action view.
   * 
   * @param theModel
   *          The model that is associated with this view.
   */
  public RtPhaseActionViewShowValues0210(final RtPhaseModelShowValues0210 theModel) {
    super(theModel);
  }
}
