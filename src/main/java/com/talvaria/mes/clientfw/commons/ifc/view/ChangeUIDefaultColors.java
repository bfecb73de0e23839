package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;

import javax.swing.UIManager;

/** Utility class that is used to support the color definitions in configuration XMLs like it is done for most 
 *  other style resources. This class was designed to support disabled color definition for multiple components 
 *  which are colored with these direct definitions by UI-manager instead of using component configuration 
 *  mechanism. At the moment there are three components types supported: combo box, text field and text 
 *  area. The disabled color which is used in special style component overwrites defaults defined in colors file 
 *  but it can be shared for all three component types. It is also possible to restore default values for these 
 *  components to save further consistency.  */
public class ChangeUIDefaultColors {   
   
   /**
    * Fallback gray (100, 100, 100), used when the style sheet defines no "disabled-color".
    */
   public static final Color DEFAULT_DISABLED_COLOR = new Color(100, 100, 100);
   @SuppressWarnings("javaarchitecture:S6540") /* S6540: Managed beans should not reference disallowed classes 
                                                  (BasePackageChecker) - no good way to avoid without a major refactoring */

   /** disabled color combo box style support  */
   private static final String COMBO_BOX_DISABLED_FOREGROUND = "ComboBox.disabledForeground";
   /** disabled color text area style support  */
   private static final String TEXT_AREA_INACTIVE_FOREGROUND = "TextArea.inactiveForeground";
   /** disabled color text field style support  */
   private static final String TEXT_FIELD_INACTIVE_FOREGROUND = "TextField.inactiveForeground";
   
   /**
    * These values are captured when the instance is created, not when changeDefaults runs.
    * restoreDefaults therefore brings back whatever was in effect at construction time.
    */
   private Color textFieldInactiveForeground = UIManager.getColor(TEXT_FIELD_INACTIVE_FOREGROUND);
   private Color textAreaInactiveForeground = UIManager.getColor(TEXT_AREA_INACTIVE_FOREGROUND);
   private Color comboBoxDisabledForeground = UIManager.getColor(COMBO_BOX_DISABLED_FOREGROUND);   
   
   /** Global parallel replacement of disabled foreground colors of combo boxes 
    * text areas and text fields with values taken from style xmls */
   public void changeDefaults() {
      // One color is shared by all three component types.
      Color newDisabledColor = StyleSheetUtility.getConfiguredColor("", "disabled-color", DEFAULT_DISABLED_COLOR);
      // UIManager defaults are global to the application. Components pick these colors up when
      // their UI delegate is installed.
      UIManager.put(TEXT_FIELD_INACTIVE_FOREGROUND, newDisabledColor);
      UIManager.put(TEXT_AREA_INACTIVE_FOREGROUND, newDisabledColor);
      UIManager.put(COMBO_BOX_DISABLED_FOREGROUND, newDisabledColor);
   }
   
   /** clean-up restore of the previous disabled foreground colors 
    *  of combo boxes 
    * text areas and text fields */
   public void restoreDefaults() {      
      // Call this on the same instance that called changeDefaults, so the colors it captured are
      // the ones put back.
      UIManager.put(TEXT_FIELD_INACTIVE_FOREGROUND, textFieldInactiveForeground);
      UIManager.put(TEXT_AREA_INACTIVE_FOREGROUND, textAreaInactiveForeground);
      UIManager.put(COMBO_BOX_DISABLED_FOREGROUND, comboBoxDisabledForeground);
   }
}
