/*
 * Builds the list of user triggered exception views for the Get Weight phase when its
 * configuration is consistent. Each view is created by its own static factory with this view as
 * host, and the list order is the order in which they are offered. Views are created anew on every
 * call.
 */
package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception view of the "Get Weight" phase with a consistent configuration. It offers the user
 * triggered exceptions in this order: confirm manual zeroing, confirm scale load manually, use
 * offline tare, override default tare (net weighing only), enter weight manually and skip weighing.
 */
public class GetWeightExceptionView0610 extends AbstractGetWeightExceptionView0610 {

  private static final long serialVersionUID = 1L;

  /**
   * Constructs the Get Weight exception panel.
   *
   * @param delegate
   *          Get Weight delegate.
   */
  public GetWeightExceptionView0610(final IDelegateGetWeight0610 delegate) {
    super(delegate);
  }

  @Override
  protected List<? extends AbstractSingleUsertriggeredExceptionView0610> getUsertriggeredExceptionViews() {
    // A new list with new views is built each time, so no view state is shared between calls.
    final List<AbstractSingleUsertriggeredExceptionView0610> views = new ArrayList<>();
    views.add(ConfirmManualZeroingExceptionView0610.createUserTriggeredExceptionView(this));
    views.add(GetWeightConfirmScaleLoadExceptionView0610.createUserTriggeredExceptionView(this));
    // Tares only exist when the net weight is determined.
    if (getDelegate().isOperationModeNetWeighing()) {
      views.add(EnterOfflineTareExceptionView0610.createUserTriggeredExceptionView(this));
      views.add(OverrideDefaultTareExceptionView0610.createUserTriggeredExceptionView(this));
    }
    // Manual weight entry and skip weighing come after the tare views whether or not those were
    // added.
    views.add(EnterWeightManuallyExceptionView0610.createUserTriggeredExceptionView(this));
    views.add(SkipWeighingExceptionView0610.createUserTriggeredExceptionView(this));
    return views;
  }
}
