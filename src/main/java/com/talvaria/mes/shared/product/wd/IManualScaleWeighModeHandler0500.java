/*
 * Contract for a manual scale: it builds the input panel and copies data between UI and model in
 * both directions. It can also block input, and it reports the entered value, whether that value
 * is gross, and the gross-operation defaults.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;

import javax.swing.JComponent;

@SuppressWarnings( "nls" )
public interface IManualScaleWeighModeHandler0500
{
  JComponent createInputPanel();
  
  void syncUIDataToModel();
  void syncModelDataToUI();

  void blockInput();

  String getManualScaleInfoText ();
  MeasuredValue getScaleWeight();
  
  MeasuredValue getScaleValueEntered();
  Boolean isEnteredValueGross();

  boolean isDefaultOperationGross();
  boolean isOperationGrossApplicable();
  
  JComponent getDefaultFocusComponent ();
}
