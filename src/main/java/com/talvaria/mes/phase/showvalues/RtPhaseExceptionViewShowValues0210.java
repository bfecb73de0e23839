package com.talvaria.mes.phase.showvalues;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

/**
 * The generic parameter ties this exception view to the show-values model.
 */
public class RtPhaseExceptionViewShowValues0210 extends AbstractPhaseExceptionView0200<RtPhaseModelShowValues0210> {

  /** The serial version UID. */
  private static final long serialVersionUID = 1L;
// ======================================================================================================================
  // === initialization of view
  // ======================================================================================================================

  /**
   * Creates a new exception view.
   * 
   * @param theModel
   *          The model that is associated with this view.
   */
  public RtPhaseExceptionViewShowValues0210(final RtPhaseModelShowValues0210 theModel) {
    // createUI is overridden empty, so whatever the base constructor sets up, this view shows no
    // controls of its own.
    super(theModel);
  }

	/**
	 * This view has no UI controls.
	 */
	protected void createUI() {
	}
}
