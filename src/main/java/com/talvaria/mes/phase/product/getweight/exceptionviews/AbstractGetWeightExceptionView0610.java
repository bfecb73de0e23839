package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This abstract exception view delivers the functionality for the exception
 * dialog of the "Get Weight" phase. The implementation for the specific
 * dialogs and controller logic is pushed to concrete derived classes.
 */
public abstract class AbstractGetWeightExceptionView0610 extends AbstractWeighExceptionView0610<IGetWeightModel0610> {

  /**
   * Holds the views from the latest createUI call. It stays empty until createUI runs, so
   * getUsertriggeredExceptionView throws before then.
   */
  private final List<AbstractSingleUsertriggeredExceptionView0610> usertriggeredExceptionViews = new ArrayList<>();

  private static final long serialVersionUID = 1L;

  /**
   * Constructs the Get Weight exception panel.
   * 
   * @param delegate
   *          Get Weight delegate.
   */
  public AbstractGetWeightExceptionView0610(final IDelegateGetWeight0610 delegate) {
    super(delegate);
  }

  /**
   * Inner views may call the parent method but get the specific delegate class
   * type, so no unchecked cast is needed by the callers.
   */
  @Override
  public IDelegateGetWeight0610 getDelegate() {
    // The cast relies on super returning the delegate passed to the constructor, which only
    // accepts IDelegateGetWeight0610.
    return (IDelegateGetWeight0610) super.getDelegate();
  }

  /**
   * Creates the user interface with the appropriate view classes.
   */
  protected final void createUI() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // Clearing first means the list holds only what the subclass returned on this call, with no
    // entries kept from an earlier createUI.
    usertriggeredExceptionViews.clear();
    usertriggeredExceptionViews.addAll(getUsertriggeredExceptionViews());
    // List order is the on-screen order and also decides which view gets default focus.
    populateUserTriggeredExceptionViewsIntoExceptionView();
  }

  /**
   * To be implemented by subclasses.
   * 
   * @return List of exception views that should be triggerable by user.
   */
  protected abstract List<? extends AbstractSingleUsertriggeredExceptionView0610> getUsertriggeredExceptionViews();

  /**
   * Populate user triggerable exception views, the order on the list decides
   * the order of the UI <br>
   * <ul>
   * <li>Add the usertriggeredExceptionPanel to the "Phase Exception Panel" UI
   * object list of exception panel</li>
   * <li>Add PhaseSeparator between UI objects</li>
   * </ul>
   */
  private void populateUserTriggeredExceptionViewsIntoExceptionView() {
    boolean focusSet = false;

    for (final AbstractSingleUsertriggeredExceptionView0610 view : usertriggeredExceptionViews) {
      final JPanel usertriggeredExceptionPanel = view.getUsertriggeredExceptionPanel();
      // Default focus goes to the first enabled view that offers a component. Disabled views are
      // never asked.
      if (!focusSet && view.isEnabled()) {

        focusSet = true;
        JComponent defaultFocusComponentView = view.getDefaultFocusComponentView();
        if (defaultFocusComponentView != null) {
          setDefaultFocusComponentView(defaultFocusComponentView);
        } else {
          // A view with no focus component gives up its claim, so the next enabled view may still
          // set the default focus.
          focusSet = false;
        }
      }

      add(usertriggeredExceptionPanel);
      // A separator follows every panel, including the last one.
      add(new PhaseSeparator());
    }
  }

  /**
   * Confirms if an exception should be filled for processing out of tolerance
   * ingredient.
   * 
   * @param executor
   *          the executor class for the dialog
   * @return true if confirmed
   */
  public static boolean showExceptionDialogOutOfTolerance(final RtPhaseExecutorGetWeight0610 executor) {
    // Arguments are the nominal-with-limits text and the transient weight text, in the order the
    // message placeholders expect.
    final String localizedMessage = I18nMessageUtility.getLocalizedMessage("GetWeight0610",
        "confirmOutOfToleranceExtensionExceptionText", new Object[] { executor.getModel().getNominalWithLimitsDisplayString(),
            WDHelper0610.toDisplayString(executor.getModel().getTransientWeight()) });

    // The parameter name and the check key both come from ToleranceCheckConfiguration, so the
    // dialog is bound to that one parameter.
    return AbstractWeighExceptionView0610.displayParametrizedExceptionDialog(ProcessParameterEnum0610.ToleranceCheckConfiguration.getParameterName(),
        ProcessParameterEnum0610.ToleranceCheckConfiguration.getCheckKey(), executor, localizedMessage);
  }

  /**
   * Returns the useTriggeredExceptionView of the given type.
   * 
   * @param <T>
   *          Specifies the type of AbstractSingleUsertriggeredExceptionView0610
   * @param clazz
   *          Specifies the actual instance of AbstractSingleUsertriggeredExceptionView0610
   * @return instance of AbstractSingleUsertriggeredExceptionView0610
   */
  public <T extends AbstractSingleUsertriggeredExceptionView0610> T getUsertriggeredExceptionView(Class<T> clazz) {
    // Matching is by exact class, so a subclass of clazz does not match. The first match wins, and
    // no match throws MESRuntimeException.
    return clazz.cast(usertriggeredExceptionViews.stream().filter(v -> Objects.equals(v.getClass(), clazz)).findFirst()
        .orElseThrow(() -> new MESRuntimeException("No user triggered exception view of type: " + clazz.getName())));
  }
}
