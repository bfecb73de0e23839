/*
 * Exception view of the Get Weight phase for an inconsistent configuration; it takes the host's
 * behaviour unchanged and offers an empty list of user triggered exceptions.
 */
package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;

import java.util.Collections;
import java.util.List;

/**
 * Exception view of the "Get Weight" phase with an inconsistent configuration. No weighing is
 * possible then, and the phase raises its own exception to skip the weighing, so no user
 * triggered exception is offered.
 */
public class GetWeightInconsistentExceptionView0610 extends AbstractGetWeightExceptionView0610 {

  private static final long serialVersionUID = 1L;

  /**
   * Constructs the Get Weight exception panel for an inconsistent configuration.
   *
   * @param delegate
   *          Get Weight delegate.
   */
  public GetWeightInconsistentExceptionView0610(final IDelegateGetWeight0610 delegate) {
    super(delegate);
  }

  @Override
  protected List<? extends AbstractSingleUsertriggeredExceptionView0610> getUsertriggeredExceptionViews() {
    // The shared immutable empty list is returned, so a caller that tries to add a view to it gets
    // an UnsupportedOperationException.
    return Collections.emptyList();
  }
}
