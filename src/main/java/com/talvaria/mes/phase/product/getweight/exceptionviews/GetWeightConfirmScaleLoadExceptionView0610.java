/*
 * Adds the "confirm scale load manually" exception to the Get Weight exception view by wrapping
 * the shared confirm scale load view. The factory builds the panel from the shared view's content
 * and sets whether it is enabled from the hosting model. Filling the exception is also passed to
 * the shared view. Unlike the static fill methods of its sibling views, fill here is an instance
 * method, because it needs the shared view that holds the operator's entry.
 */
package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.shared.product.wd.ConfirmScaleLoadExceptionView0610;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * View class representing UI panel and Logic for Usertriggered Exception feature
 * "Confirm scale load manually", built on the shared confirm scale load view: the operator enters
 * the item on the scale, and the exception is filled only if it matches the scale's load.
 *
 * This class and its functionality should be prohibited for all other kind of subclassing,
 * be aware that other derivations may lead to erroneous processing.
 */
public class GetWeightConfirmScaleLoadExceptionView0610 extends AbstractSingleUsertriggeredExceptionView0610 {

  /**
   * Shared view that owns the entry field, the focus component and the matching check; this class
   * only wires it into the Get Weight exception view.
   */
  private final ConfirmScaleLoadExceptionView0610 confirmScaleLoadView;

  /**
   * CONSTRUCTOR
   *
   * @param view Hosting view to attach the additional configurate exception view.
   */
  private GetWeightConfirmScaleLoadExceptionView0610( final AbstractGetWeightExceptionView0610 view ) {
    super( view, ProcessParameterEnum0610.ExceptionConfirmScaleLoadManually );
    // Hands the shared view the hosting view's configureViewPropertyButton as a callback, so this
    // class does not wire the button itself.
    confirmScaleLoadView = new ConfirmScaleLoadExceptionView0610( view::configureViewPropertyButton );
  }

  /**
   * Creates the user triggered exception view for confirming the scale load manually.
   *
   * @param exceptionView hosting view to which this user triggered view is added
   * @return the created user triggered exception view
   */
  public static AbstractSingleUsertriggeredExceptionView0610 createUserTriggeredExceptionView( final AbstractGetWeightExceptionView0610 exceptionView ) {

    GetWeightConfirmScaleLoadExceptionView0610 view = new GetWeightConfirmScaleLoadExceptionView0610( exceptionView );
    // The shared view builds the content first, and it is then placed inside this view's exception
    // panel.
    JPanel usertriggeredExceptionPanel = view.createUsertriggeredExceptionPanel( view.confirmScaleLoadView.createConfirmScaleLoadManuallyPanel() );

    // Only a loaded scale that is not manual can be confirmed, and only once.
    view.setEnabled( !exceptionView.getModel().isBlocked()
                  && !exceptionView.getModel().isManualScale()
                  && exceptionView.getModel().isScalesLoaded()
                  && !view.isExceptionSigned() );

    // The name is set after the panel is built; it identifies the panel among the other exception
    // panels, for example when the UI is looked up by component name.
    usertriggeredExceptionPanel.setName("ConfirmScaleLoadManuallyPanel");
    return view;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  JComponent getDefaultFocusComponentView() {
    // Focus goes to whatever the shared view names as its default component, normally the entry
    // field.
    return confirmScaleLoadView.getDefaultFocusComponentView();
  }

  /**
   * Fills the exception if the entered item matches the load of the selected scale; otherwise an
   * error is shown.
   *
   * @param delegate
   *          delegate of get weight phase which shall fill the exception
   */
  public void fillUsertriggeredException( final IDelegateGetWeight0610 delegate ) {
    // The shared view checks the entry against the scale's load itself, so only the executor is
    // passed on.
    confirmScaleLoadView.fillConfirmScaleLoadException( delegate.getExecutor() );
  }
}
