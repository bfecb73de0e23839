package com.talvaria.mes.phase.showhistoricaldatachart;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Specific view for {@link RtPhaseExecutorShwHstDatChrt0100} implementation.
 */
public class RtPhaseViewShwHstDatChrt0100 extends AbstractPhaseMainView0200<RtPhaseModelShwHstDatChrt0100> {

  private static final long serialVersionUID = 1L;

  public static final String COMPONENT_NAME_DATA_CHART_PANEL = "historicalDataChartPanel";
  public static final String COMPONENT_NAME_DATA_CHART_LABEL = "historicalDataChartLabel";

  //the PhaseButton to reload the phase data
  protected PhaseButton reloadButton;

  /**
   * The action listener of the reload button; starts the generation of the chart image.
   */
  private transient ActionListener reloadButtonListener = new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
      getModel().getExecutor().generateChartImage();
    }
  };


  private JPanel instructionPanel;
  private JPanel eqInfoPanel;
  private JPanel dataChartPanel;
  private JPanel confirmPanel;

  /**
   * Default constructor.
   *
   * @param model the parent model
   */
  protected RtPhaseViewShwHstDatChrt0100(RtPhaseModelShwHstDatChrt0100 model) {
    super(model);
  }

  @Override
  protected String getNavigatorInfoColumn() {
    // Returns an empty navigator text when no equipment is identified.
    IMESS88Equipment equi = getModel().getPhaseInputEquipment();
    String eqIdent = "";
    if (equi != null) {
      eqIdent = equi.getIdentifier();
    }
    return eqIdent;
  }

  @Override
  protected void createUI() {
    // set the layout of this BasePanel to BoxLayout
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setOpaque(false);

    //creates the instruction panel
    instructionPanel = (JPanel) createInstructionPanel(getModel().getInstructionTextColumn1(), UIConstants.DEFAULT_PANEL_WIDTH); 
    add(instructionPanel);
    add(createEqInfoPanel(getModel().getPhaseInputEquipmentIdentifier(), getModel().getPhaseInputEquipmentShortDescription()));
    // The chart panel exists only in ACTIVE or COMPLETED state. In any other state dataChartPanel
    // stays null and setDataChartPanel does nothing.
    if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()) || IPhaseExecutor.Status.COMPLETED.equals(getModel().getStatus())) {
      add(createDataChartPanel());
    }
    add(createConfirmPanel());
  }

  protected Component createEqInfoPanel(String phaseInputEquipmentIdentifier, String phaseInputEquipmentShortDescription) {
    eqInfoPanel = PhasePanelHelper0100.createInfoPanel("PhaseShwHstDatChrt0100", "equipmentEntity_Label", "equipmentEntityUnknown_Content", "equipmentEntityNoShortDescription_Content", "equipmentEntityWithShortDescription_Content", phaseInputEquipmentIdentifier, phaseInputEquipmentShortDescription, getModel(), "eqInfoPanel");
    
    return eqInfoPanel;
  }

  /**
   * Creates the phase data chart panel.
   * @return the data chart panel
   */
  protected Component createDataChartPanel() {
    dataChartPanel = PhaseSwingHelper.createPanel();
    dataChartPanel.setLayout(new GridBagLayout());
    dataChartPanel.setOpaque(true);
    dataChartPanel.setName(COMPONENT_NAME_DATA_CHART_PANEL);
    dataChartPanel.setPreferredSize(getChartPanelSize());

    return dataChartPanel;
  }

  /**
   * Sets the content into the data chart panel
   * @param label the label before the chart image (for internationalization)
   * @param imageScreen the chart image
   */
  public void setDataChartPanel(String label, ImageIcon imageScreen) {
		if (dataChartPanel != null) {
			// The panel holds one centered label carrying both the message text and the image,
			// with the text placed below the icon. Clearing first keeps that single label.
			dataChartPanel.removeAll();

			GridBagConstraints constraints = new GridBagConstraints();
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.anchor = GridBagConstraints.CENTER;

			JLabel plotLabel = new JLabel();
			plotLabel.setText(label);
			plotLabel.setIcon(imageScreen);
			plotLabel.setName(COMPONENT_NAME_DATA_CHART_LABEL);
			plotLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			plotLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
			dataChartPanel.add(plotLabel, constraints);
			
			refreshDataChart();
		}
	}

  /**
   * Get the size of the data chart to be used in the {@link #createDataChartPanel()} call.
   * @return the dimension of the data chart panel
   */
  public Dimension getChartPanelSize() {
    return new Dimension(UIConstants.DEFAULT_PANEL_WIDTH, 420);
  }

  @Override
  protected JPanel createConfirmPanel() {
    confirmPanel = PhaseSwingHelper.createPanel(); 

    confirmPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
    ConfirmButton tmpConfirmButton = createConfirmButton();
    setConfirmButton(tmpConfirmButton);

    configureConfirmButton();

    // create the execute button to reload the phase data
    reloadButton = createReloadButton();
    // Focus starts on the reload button when it is enabled, otherwise on the confirm button.
    JComponent component = tmpConfirmButton;
    if (reloadButton != null) {
      configureExecuteButton();
      confirmPanel.add(reloadButton, PhaseColumnLayout.Column.FIRST_COLUMN);
      if (reloadButton.isEnabled()) {
        component = reloadButton;
      }
    }

    confirmPanel.add(tmpConfirmButton);
    
    this.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(component));
    this.setFocusTraversalPolicyProvider(true);
    
    return confirmPanel;
  }

  /**
   * Creates an action panel showing a small instruction message.
   *
   * @param width the width value to be inserted into the text field (as "preferred size")
   * @return the action panel
   */
  protected Component createActionPanel(int width) {
    JPanel actionPanel = PhaseSwingHelper.createPanel();

    ((FlowLayout) actionPanel.getLayout()).setHgap(9);
    ((FlowLayout) actionPanel.getLayout()).setVgap(9);

    //DEMO: just add a simple text

    actionPanel.add(PhaseSwingHelper.createMultiLineLabel("Hello World. Consider I18N.", width - 18), PhaseColumnLayout.Column.FIRST_COLUMN);
    return actionPanel;
  }

  /**
   * Create the reload button used to execute the current phase data.
   *
   * @return the reload button
   */
  protected PhaseButton createReloadButton() {
    return PhaseSwingHelper.createPhaseButton(I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", "ReloadButton_Caption"), getModel().getStatus());
  }

  /**
   * Assign the listener to the reload button.
   */
  protected void configureExecuteButton() {
    // The listener is attached only in ACTIVE state. In any other state the reload button triggers
    // nothing.
    if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus())) {
      if (reloadButtonListener != null) {
        reloadButton.addActionListener(reloadButtonListener);
      }
    }
  }

  /**
   * Refresh the reload button.
   */
  public void setButtonMode() {
    if (getModel().getStatus() == IPhaseExecutor.Status.PREVIEW) {
      reloadButton.setEnabled(false);
    } else {
      if (getModel().getStatus() == IPhaseExecutor.Status.COMPLETED) {
        reloadButton.setEnabled(false);
      } else {
        if (getModel().getStatus() == IPhaseExecutor.Status.ACTIVE) {
          // The reload button is enabled only when the phase is ACTIVE, no chart-unavailable
          // exception is signed, and no chart generation is running. For a status other than
          // PREVIEW, COMPLETED or ACTIVE, its state is left unchanged.
          if (!((this.getModel().getExecutor()).isExceptionSigned(RtPhaseModelShwHstDatChrt0100.CHECK_KEY_CHART_UNAVAILABLE))) {
            if (getModel().getExecutor().isChartGenerationRunning()) {
              reloadButton.setEnabled(false);
            } else {
              reloadButton.setEnabled(true);
            }
          } else {
            reloadButton.setEnabled(false);
          }
        }
      }
    }
  }

  /**
   * Refresh the data chart panel.
   */
  public void refreshDataChart() {
    // Refreshing the chart also re-evaluates the reload button, since chart generation and
    // exception state may have changed.
    setButtonMode();

    // The replaced label is styled, laid out and repainted here. The root pane is null while the
    // view is not yet attached to a window.
    StyleSheetUtility.style(dataChartPanel);
    dataChartPanel.revalidate();
    if (getRootPane() != null) {
      getRootPane().repaint();
    }
  }
}
