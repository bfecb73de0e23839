package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract view class containing common methods for the specific user triggered views. 
 * 
 * This class must not be derived be custom implementations, it is intended to be only derived
 * by other built-in implementation classes.
 * 
 */
abstract class AbstractSingleUsertriggeredExceptionView0610 {

  /**
   * Postfix for naming: may be used by implementation for additional instruction text.
   *    
   * The accessiblity of the UI text elements is based on this naming convention.     
   */
  protected static final String NAME_POSTFIX_INSTRUCTION_TEXT1 ="InstructionText1";
  /**
   * Never null, because the constructor rejects null. Subclasses use it for the model, the
   * delegate and view property events.
   */
  protected final AbstractGetWeightExceptionView0610 hostingView;
  private final ProcessParameterEnum0610 processParameterEnum;
  
  /**
   * CONSTRUCTOR
   * 
   * @param view Hosting view to attach the additional configurate exception view
   * @param parameterDescriptor related parameter of this exception view 
   */
  protected AbstractSingleUsertriggeredExceptionView0610( final AbstractGetWeightExceptionView0610 view, final ProcessParameterEnum0610 parameterDescriptor ) {
    // Both arguments are checked here, so the other methods never test hostingView or
    // processParameterEnum for null.
    if( view != null ) {
      this.hostingView = view;
    } else {
      throw new IllegalArgumentException("View must not be null");
    }
    
    // Parameter descriptor is an immutable enum constant, so safe sharing is possible.
    if( parameterDescriptor != null ) {
      this.processParameterEnum = parameterDescriptor;
    } else {
      throw new IllegalArgumentException("Parameter descriptor must not be null");
    }
  }
  
  /**
   * @return model of the get weight phase
   */
  protected IGetWeightModel0610 getModel() {
    return hostingView.getModel();
  }
  
  /**
   * Create panel for user triggered exception and assign it to the global attribute
   * 
   * @return reference to the new panel. 
   */
  protected JPanel createUsertriggeredExceptionPanel() {
    // Subclasses put the label in FIRST_COLUMN and the input in SECOND_COLUMN. They also cast the
    // layout to PhaseColumnLayout to reach the confirm button, so this layout type must stay.
    final JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    panel.setUI(new PhaseExceptionPanelUI(panel));
    // Only one of the two create methods may run per instance. A second call of either throws
    // IllegalStateException.
    setUsertriggeredExceptionPanel(panel);
    return panel;
  }

  /**
   * Create panel for user triggered exception and assign it to the global attribute
   * 
   * @param usertriggeredExceptionPanel Panel to use as exception panel
   * @return reference to the new panel. 
   */
  protected JPanel createUsertriggeredExceptionPanel(final JPanel usertriggeredExceptionPanel) {
    usertriggeredExceptionPanel.setUI(new PhaseExceptionPanelUI(usertriggeredExceptionPanel));
    setUsertriggeredExceptionPanel(usertriggeredExceptionPanel);
    return usertriggeredExceptionPanel;
  }

  /**
   * Sets usertriggeredExceptionPanel attribute to the given value.
   * Internal emulation of a final modifier for an attribute.
   * 
   * If this attribute has already been assigned a value, then it will
   * throw an IllegalStateException.
   */
  private void setUsertriggeredExceptionPanel(JPanel value) {
    // Write-once: the first assignment sticks, and every later call throws.
    if (usertriggeredExceptionPanel != null)
      throw new IllegalStateException("userTriggeredExceptionPanel is immuatable");

    usertriggeredExceptionPanel = value;
  }

  private JPanel usertriggeredExceptionPanel;

  /**
   * Null safe getter for usertriggeredExceptionPanel attribute.
   * In runtime it should never fails because execution of
   *  createUsertriggeredExceptionPanel() means an assignment to the attribute of
   *  this method.
   * 
   * @return Reference of type JPanel
   */
  public JPanel getUsertriggeredExceptionPanel() {
    // Throws until a create method has run. setEnabled and the host's panel population therefore
    // need the panel built first.
    if (this.usertriggeredExceptionPanel == null) 
      throw new IllegalStateException("userTriggeredExceptionPanel not created yet.");
    
    return usertriggeredExceptionPanel;
  }
  
  /**
   * Returns the user input text of the usertriggeredException if available.
   * If the user input text field is not set or empty, an empty string is returned.
   * @return text in user input text field without handing over the reference to the caller
   */
  public String getUsertriggeredExceptionInputText() {
    // Returns "" when no field is set or its text is empty. Whitespace-only text such as "  " is
    // returned unchanged, because isNotEmpty does not trim.
    return existsUsertriggeredInput() ?  userInputTextField.getText() : "";
  }
  
  /**
   * userInputTextField shall contain the contextual relevant input of the usertriggeredExceptionPanel.
   * It is null when not set.
   */
  private JTextField userInputTextField = null;
  
  /**
   * @return true if userInputTextField has been modified in a way to contain user input data. 
   */
  private boolean existsUsertriggeredInput() {
    // Null field or "" gives false. " " counts as input.
    return userInputTextField != null && StringUtils.isNotEmpty(userInputTextField.getText());
  }
  
  /**
   * @return reference to the user input text field, or null if not set
   */
  public JTextField getUserInputTextField() {
    return userInputTextField;
  }
  
  /** 
   * Setter method for the user input text fields of a specific usertriggeredExceptionPanel.
   * 
   * @param field reference to {@link JTextField} 
   */
  public void setUserInputTextField( JTextField field ) {
    // Unlike the panel, this may be replaced or set to null at any time.
    this.userInputTextField = field;
  }
  
  /**
   * Returns the component which shall get the default focus, to be provided by the implementation.
   * @return JComponent the default focus to set, or null if none.
   */
  abstract JComponent getDefaultFocusComponentView();
  
  /**
   * Switch to define is used exception view is enabled by default. 
   */
  private boolean enabled = true;
  
  /**
   * @return flag indicating whether this view is enabled as default.  
   */
  protected final boolean isEnabled() {
    // Defaults to true, so a view that never calls setEnabled counts as enabled when the host
    // picks default focus.
    return enabled;
  }
  
  /**
   * Set attribute {@code enabled}.
   * @param value <code>true</code> for activation of this view.
   */
  protected void setEnabled( final boolean value ) {
    enabled = value;
    // Throws IllegalStateException if the panel is not created yet. The flag is already updated
    // when that happens.
    JPanel panel = getUsertriggeredExceptionPanel();
    if( panel != null ) {        
      WDHelper0610.setEnabledComponentTree( enabled, new Component[] { panel } );
    }
  }
  
  /**
   * Check is exception is already signed in executor.
   * @return <code>true</code> if the bound exception is already signed.
   */
  protected boolean isExceptionSigned() {  
    // Looked up by the check key of this view's own parameter.
    return hostingView.getDelegate().getExecutor().isExceptionSigned( processParameterEnum.getCheckKey() );
  }
  
  /**
   * @param parameterDescriptor parameter enum of exception
   * @param delegate delegate of get weight phase which shall fill the exception
   * @param additionalInfo additional information text for the exception
   */
  public static void fillParameterizedException( ProcessParameterEnum0610 parameterDescriptor, final IDelegateGetWeight0610 delegate, final String additionalInfo ) {    
    // Name and check key come from the same enum constant, so they always belong together.
    WDOWAbstractWeighExceptionView0610.fillParameterizedException( parameterDescriptor.getParameterName(), parameterDescriptor.getCheckKey(), delegate.getExecutor(), additionalInfo );
  }  
  
}
