package com.talvaria.mes.clientfw.pec.ifc.view;

import com.talvaria.activity.ItemDescriptor;

/**
 * Touch screen optimized alphanumeric data field.
 * 
 */
public class AlphaNumericTouchField extends TouchField {

   @Override
   public String getActivityDescription() {
      return DESCRIPTION;
   }

   /** The form name of the keyboard form. */
   public static final String POPUP_ALPHA_NUMERIC_KEYBOARD_FORM_NAME = "pec-AlphaNumKeyboard";

   /**
    * Returns the name of the keyboard form to be used.
    * 
    * @return the name of the keyboard form to be used.
    */
   @Override
   public String getKeyBoardFormName() {
      return POPUP_ALPHA_NUMERIC_KEYBOARD_FORM_NAME;
   }

   private static final String DESCRIPTION = "Touch screen optimized alphanumeric field.";

   /**
    * {@inheritDoc}
    */
   @Override
   public ItemDescriptor[] inputDescriptors() {
      // Null, not an empty array, means no input items are declared.
      return null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public ItemDescriptor[] outputDescriptors() {
      // Null, not an empty array, means no output items are declared.
      return null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void configurationItemSet(String key, Object value) {
      // nothing to do at the moment
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void inputItemSet(String key, Object value) {
      // nothing to do at the moment
   }

   @Override
   public String getBaseName() {
      // Uses the fixed class literal, so subclasses report the same base name unless they override
      // this.
      return getBaseName(AlphaNumericTouchField.class.getName());
   }

}
