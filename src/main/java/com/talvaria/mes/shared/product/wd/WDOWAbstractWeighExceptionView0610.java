/*
 * Builds the fall-through exception panel for weighing phases and provides static helpers the
 * executor uses to read exception texts from phase parameters and to fill the fall-through
 * exception. The panel uses a single-column layout whose confirm button is bound to
 * KEY_FALL_THROUGH and becomes the default focus. The executor's propertyChange calls
 * fillFallThroughException when an event carries that same key.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

public abstract class WDOWAbstractWeighExceptionView0610<ModelType extends IWDOWWeighBaseModel0610>
    extends AbstractWeighExceptionView0610<ModelType>
{
    private static final long serialVersionUID = 1L;

    /**
     * One key serves four roles: the label name, the confirm button's view property, the property
     * name the executor listens for, and the check key that triggers the fall-through in the
     * executor's save-transaction callback.
     */
    public static final String KEY_FALL_THROUGH = "FallThrough";

// ---------------------------------------------------------------------------
//                                  Constructors
// ---------------------------------------------------------------------------
    public WDOWAbstractWeighExceptionView0610(final IDelegate0610<ModelType> delegate)
    {
        super(delegate);
    }

// ---------------------------------------------------------------------------
//                                Panel Creation
// ---------------------------------------------------------------------------
    protected JPanel createFallThroughPanel()
    {
        // The outer panel takes the model's current status, and its column layout owns the confirm
        // button that is fetched further down.
        final JPanel myPanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, getModel().getStatus());
        myPanel.setUI(new PhaseExceptionPanelUI(myPanel));

        // The label sits in a BorderLayout sub-panel that is placed in the first column of the
        // outer panel.
        final JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new BorderLayout());
        panel.add(PhaseSwingHelper.createJLabelSmall(getLocalizedFallThroughLabelText(), KEY_FALL_THROUGH));
        myPanel.add(panel, PhaseColumnLayout.Column.FIRST_COLUMN);

        // This cast works only because the outer panel was created with a PhaseColumnLayout. The
        // button that layout owns is renamed and bound to KEY_FALL_THROUGH.
        final ConfirmButton confirmButton = ((PhaseColumnLayout) myPanel.getLayout()).getConfirmButton();
        confirmButton.setName("ConfirmButtonFallThrough");
        configureViewPropertyButton(confirmButton, KEY_FALL_THROUGH);
        setDefaultFocusComponentView(confirmButton);

        return myPanel;
    }

   /**
    * Subclasses may override this to show another text. The default reads the fall-through message
    * from the wd_UIMessage0610 bundle.
    */
   protected String getLocalizedFallThroughLabelText()
  {
      return I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "exceptionDisplayText_FallThrough");
  }

// ---------------------------------------------------------------------------
//                               Static Methods
// ---------------------------------------------------------------------------
    static String getFallThroughExceptionText(final WDOWAbstractWeighPhaseBaseExecutor0610 executor)
    {
        final String fallThroughText = executor.getExceptionTextFromParameter(executor.getReturnToPhaseExceptionParameterName());
        // A missing parameter text comes back as an empty string, so callers never receive null.
        return fallThroughText != null ? fallThroughText : StringUtils.EMPTY;
    }

    static String getUnforeseenResumeExceptionText(final WDOWAbstractWeighPhaseBaseExecutor0610 executor)
    {
        // The same null-to-empty rule applies, but here the parameter name is fixed instead of
        // being supplied by the executor.
        String unforeseenResume = executor.getExceptionTextFromParameter("Unforeseen resume");
        return unforeseenResume != null ? unforeseenResume : StringUtils.EMPTY;
    }

    static void fillFallThroughException(final WDOWAbstractWeighPhaseBaseExecutor0610 executor)
    {
        // Fills the exception stored under the executor's return-to-phase parameter, using the
        // fall-through key.
        fillParameterizedException(executor.getReturnToPhaseExceptionParameterName(), KEY_FALL_THROUGH, executor);
    }
}
