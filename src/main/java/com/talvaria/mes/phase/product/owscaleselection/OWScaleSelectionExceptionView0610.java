/*
 * Builds the scale-selection phase's exception view as a vertical stack. The stack holds a
 * fall-through panel, an offline-scale panel and a manual scale-load confirmation panel, with
 * separators between them. The offline-scale panel shows the name of the selected scale beside a
 * confirm button that is bound to the SELECT_OFFLINE_SCALE property. The load-confirmation panel
 * is built by a ConfirmScaleLoadExceptionView0610 that this view keeps. Each of the two action
 * panels is disabled according to model state read once, at build time. The static fill method
 * writes the matching parameterized exception for an executor, putting the selected scale's name
 * into the text.
 */
package com.talvaria.mes.phase.product.owscaleselection;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.ConfirmScaleLoadExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * OWScaleSelection exception view.
 */
public class OWScaleSelectionExceptionView0610 extends OWAbstractWeighExceptionView0610<IOWScaleSelectionModel0610>
{
  private static final long serialVersionUID = 1L;

  /**
   * Parameter name passed to fillParameterizedException; it is kept apart from the
   * SELECT_OFFLINE_SCALE key that names the UI parts and the exception.
   */
  private static final String PARAMETER_SELECT_OFFLINE_SCALE = "Select offline scale";

  /**
   * One key serves as the label's name, as the confirm button's view property and as the exception
   * key in the fill method, which links the button press to the recorded exception.
   */
  public static final String SELECT_OFFLINE_SCALE = "SelectOfflineScale";

  public static final String EXCEPTION_CHECK_KEY_CONFIRM_SCALE_LOAD_MANUALLY = "CONFIRM_SCALE_LOAD_MANUALLY";
  /**
   * Assigned only in createUI, so getConfirmScaleLoadView returns null until the UI has been
   * built.
   */
  private ConfirmScaleLoadExceptionView0610 confirmScaleLoadView;

  public OWScaleSelectionExceptionView0610(final IDelegate0610<IOWScaleSelectionModel0610> delegate)
  {
    super(delegate);
  }

  @Override
  protected void createUI()
  {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    add(createFallThroughPanel());
    add(new PhaseSeparator());
    JPanel selectOfflineScalePanel = createSelectOfflineScalePanel();
    add(selectOfflineScalePanel);

    // Any one condition is enough to disable the offline-scale panel: a manual scale, a
    // quantity-entry weighing method, or input that is blocked.
    if (getModel().isManualScale() || EnumWeighingMethods.isQuantityEntry(
        getModel().getSelectedWeighingMethod()) ||
        getModel().isInputBlocked())
    {
      WDHelper0610.disableComponentTree(new Component[]{selectOfflineScalePanel});
    }

    add(new PhaseSeparator());

    // Passing this view lets the helper build its panel against this view's model; the field keeps
    // the helper reachable afterwards.
    confirmScaleLoadView = new ConfirmScaleLoadExceptionView0610(this);
    JPanel confirmScaleLoadManuallyPanel = confirmScaleLoadView.createConfirmScaleLoadManuallyPanel();
    add(confirmScaleLoadManuallyPanel);

    // This panel has its own rule. It stays disabled until the scales are loaded, and it is also
    // disabled on quantity entry or blocked input, whatever the scale type is.
    if (!getModel().isScalesLoaded() ||
        EnumWeighingMethods.isQuantityEntry(getModel().getSelectedWeighingMethod()) ||
        getModel().isInputBlocked())
    {
      WDHelper0610.disableComponentTree(new Component[]{confirmScaleLoadManuallyPanel});
    }

    add(new PhaseSeparator());
  }

  public ConfirmScaleLoadExceptionView0610 getConfirmScaleLoadView()
  {
    return confirmScaleLoadView;
  }

  private JPanel createSelectOfflineScalePanel()
  {
    JPanel selectOfflineScalePanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    selectOfflineScalePanel.setUI(new PhaseExceptionPanelUI(selectOfflineScalePanel));

    JLabel label = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility
        .getLocalizedMessage("wd_SelectScale0610", "SelectOfflineScaleExceptionLabel"),
        SELECT_OFFLINE_SCALE);
    selectOfflineScalePanel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);

    JPanel panel = PhaseSwingHelper.createPanel();

    panel.setLayout(new BorderLayout());
    // The empty default makes the label show blank when no scale is selected or the scale has no
    // name.
    String selectedScaleID = "";
    IMESScaleEquipment scale = getModel().getSelectedScalesEquipment();
    if(scale != null && scale.getName() != null)
    {
    	selectedScaleID = scale.getName();
    }
    panel.add(PhaseSwingHelper.createJLabelSmall(selectedScaleID, "ScaleID"));

    selectOfflineScalePanel.add(panel, PhaseColumnLayout.Column.SECOND_COLUMN);
    ((PhaseColumnLayout)selectOfflineScalePanel.getLayout()).getConfirmButton().setName("ConfirmButtonSelectOfflineScale");

    // Binds the panel's confirm button to SELECT_OFFLINE_SCALE, the same key the fill method uses
    // for the exception.
    configureViewPropertyButton(((PhaseColumnLayout)selectOfflineScalePanel.getLayout()).getConfirmButton(),
        SELECT_OFFLINE_SCALE);

    return selectOfflineScalePanel;
  }

  /**
   * Requires a selected scale on the executor's model, because its name is read without a null
   * check to build the localized exception text.
   */
  static void fillSelectOfflineScaleException(final RtPhaseExecutorOWScaleSelect0610 executor)
  {
    AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_SELECT_OFFLINE_SCALE, SELECT_OFFLINE_SCALE, executor,
        I18nMessageUtility.getLocalizedMessage("wd_SelectScale0610", "SelectOfflineScaleIDPrefixExceptionText",
            new Object[]{executor.getModel().getSelectedScalesEquipment().getName()}));
  }

}
