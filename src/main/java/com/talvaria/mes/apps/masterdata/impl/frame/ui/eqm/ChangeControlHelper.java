package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Helper-class used to encapsulate widget creation and layout in the new
 * Change Confirmation dialogs.
 */
public class ChangeControlHelper 
{
   /**
    * Message Pack für Standardtexte bzgl. EQM
    *
    */
   private static final String MSGPACK_DATA_DICTIONARY_DEFAULT_MES_S88_EQUIPMENT =
         "DataDictionary_Default_MESS88Equipment";

   /**
    * Message ID of the identifier label.
    */
   public static final String MSG_ID_IDENTIFIER_LABEL = "identifier_Label";

   /**
    * Message ID of the short description label.
    */
   public static final String MSG_ID_SHORT_DESCRIPTION_LABEL = "shortDescription_Label";

   /**
    * The width of the labels.
    */
   private final static int LABEL_WIDTH = 105;

   /**
    * The height of a field.
    */
   private final static int FIELD_HEIGHT = 21;

   /**
    * The width of a field.
    */
   private final static int FIELD_WIDTH = 285;

   /**
    * Default gab between the elements of the change table.
    */
   public static final int DEFAULT_SMALL_GAP = 6;

   /**
    * Default extra gab at the border.
    */
   public static final int DEFAULT_BIG_GAP = 12;

   /**
    * Default gab between the elements of the control elements.
    */
   public static final int DEFAULT_MINI_GAP = 2;

   /**
    * Field width for a shared field.
    */
   public static final int FIELD_WIDTH_SHARED_BIG = 205;

   /**
    * Field width for a shared field.
    */
   public static final int FIELD_WIDTH_SHARED_SMALL = 74;

   /**
    * Constants for label sizes.
    */
   private static final Dimension LABEL_SIZE = new Dimension(LABEL_WIDTH, FIELD_HEIGHT);
   /**
    * Labels may shrink to half width: 105 / 2 = 52 by integer division, with the height staying at
    * 21.
    */
   private static final Dimension LABEL_MIN_SIZE = new Dimension(LABEL_WIDTH / 2, FIELD_HEIGHT);
   /**
    * The maximum equals the preferred size, so a BoxLayout never stretches a label beyond 105 x
    * 21.
    */
   private static final Dimension LABEL_MAX_SIZE = LABEL_SIZE;

   /**
    * Divisor applied to the field width to get the minimum field width.
    */
   private static final int SHRINK_FACTOR_MIN_FIELD_SIZE = 4;

   /**
    * Constants for field sizes.
    */
   private static final Dimension FIELD_MIN_SIZE = new Dimension(FIELD_WIDTH / SHRINK_FACTOR_MIN_FIELD_SIZE, FIELD_HEIGHT);

   /**
    * Default background of the text fields.
    */
   private static Color textFieldBGColor = new JPanel().getBackground();

   /**
    * Create a standard label.
    * 
    * @param labelTitle
    *           the label's title.
    * @return a non-editable label with appropriate size.
    */
   static public JLabel createLabel(String labelTitle)
   {
      JLabel l = new JLabel(labelTitle);
      l.setPreferredSize(LABEL_SIZE);
      l.setMinimumSize(LABEL_MIN_SIZE);
      l.setMaximumSize(LABEL_MAX_SIZE);
      
      return l;
   }

   /**
    * Create a standard EPD text field.
    * 
    * @param text
    *           the text to set.
    * @param epd
    *           the EPD: could be {@code null} (like for Workbench EPDs).
    */
   public static JTextField createTextField(String text, ExtendedPropertyDescriptor epd)
   {
      return createTextField(text, epd, FIELD_WIDTH);
   }

   /**
    * Create a EPD text field
    * 
    * @param text
    *           the text to set.
    * @param epd
    *           the EPD: could be {@code null} (like for Workbench EPDs).
    * @param width
    *           The with of the field
    */
   public static JTextField createTextField(String text, ExtendedPropertyDescriptor epd, int width)
   {
      // A null EPD gives the component an empty name instead of failing.
      String epdName = (epd == null) ? "" : epd.getName();

      return createTextField(text, epdName, width);
   }

   /**
    * Create a text field.
    * 
    * @param text
    *           the text to set.
    * @param epdName
    *           the EPD name.
    */
   static public JTextField createTextField(String text, String epdName)
   {
      return createTextField(text, epdName, FIELD_WIDTH);
   }
   
   /**
    * Create a text field.
    * 
    * @param text
    *           the text to set.
    * @param epdName
    *           the EPD name.
    */
   static public JTextField createTextField(String text, String epdName, int width)
   {
      JTextField textField = new JTextField();
      textField.setName(epdName);
      final Dimension fieldSize = new Dimension(width, FIELD_HEIGHT);
      textField.setPreferredSize(fieldSize);
      // The minimum size is always 285 / 4 = 71 x 21, whatever width is passed in.
      textField.setMinimumSize(FIELD_MIN_SIZE);
      // Maximum equals preferred, so a BoxLayout keeps the field at the requested width instead of
      // stretching it.
      textField.setMaximumSize(fieldSize);
      textField.setText(text);
      // These fields are display-only: they are not editable and use the plain panel background.
      textField.setEditable(false);
      // Placing the caret at 0 makes text longer than the field show its beginning.
      textField.setCaretPosition(0);
      // The colour is taken once, when the class loads, from a fresh JPanel, so read-only fields
      // blend into the surrounding panel.
      textField.setBackground(textFieldBGColor);
      
      return textField;
   }

   /**
    * Create a standard EPD combobox.
    * 
    * @param comboboxValues
    *           the combobox initial content.
    * @param epdName
    *           the EPD name.
    */
   public static JComboBox createComboBox(Object[] comboboxValues, String epdName)
   {
      return createComboBox(comboboxValues, epdName, FIELD_WIDTH);
   }

   /**
    * Create a combobox.
    * 
    * @param comboboxValues
    *           the combobox initial content.
    * @param epdName
    *           the EPD name.
    */
   public static JComboBox createComboBox(Object[] comboboxValues, String epdName, int width)
   {
      JComboBox comboBox = new JComboBox(comboboxValues);
      comboBox.setName(epdName);
      final Dimension fieldSize = new Dimension(width, FIELD_HEIGHT);
      comboBox.setPreferredSize(fieldSize);
      comboBox.setMinimumSize(FIELD_MIN_SIZE);
      comboBox.setMaximumSize(fieldSize);
      // The first value is preselected. JComboBox throws IllegalArgumentException here if
      // comboboxValues is empty.
      comboBox.setSelectedIndex(0);

      return comboBox;
   }

   /**
    * Create a panel with BoxLayout
    * 
    * @param type
    *        One of the following constants defined in BoxLayout:
    *        X_AXIS, Y_AXIS, LINE_AXIS or PAGE_AXIS
    * @see BoxLayout
    */
   public static JPanel createBoxLayoutPanel(int type)
   {
      final JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, type));
      // Every box panel gets a 6-pixel empty border on all four sides.
      panel.setBorder(BorderFactory.createEmptyBorder(DEFAULT_SMALL_GAP, DEFAULT_SMALL_GAP,
            DEFAULT_SMALL_GAP, DEFAULT_SMALL_GAP));
      
      return panel;
   }

   /**
    * convenience method to get the message from the specified message package. Also event works with parameters
    * 
    * @param msgPackName
    *           the name of the message pack
    * @param msgId
    *           the id of the message
    * @param msgParam
    *           the replace parameter
    * @param mustFoundInBundle
    *           {@code true} if the property must be found in the resource bundle, {@code false} otherwise.
    * @return the internationalized message out of the requested - metadata defined - message pack
    */
   private static String getMessage(String msgPackName, String msgId, Object[] msgParam,
                                    boolean mustFoundInBundle)
   {
      return I18nMessageUtility.getLocalizedMessage(msgPackName, msgId, msgParam, mustFoundInBundle, mustFoundInBundle);
   }

   /**
    * Get a message for the specific message id out of the
    * "DataDictionary_Default_MESS88Equipment" message pack.
    * 
    * For default texts(shared text fields) that have keys defined in the message pack.
    * 
    * @param mesID The message pack id.
    * @return The localized text, or {@code null} if the id is {@code null}.
    */
   public static String getMESS88EquipmentMessage(final String mesID)
   {
      // A null id returns null without any lookup. Any other id must exist in the message pack,
      // because mustFoundInBundle is passed as true.
      return mesID != null ? getMessage(MSGPACK_DATA_DICTIONARY_DEFAULT_MES_S88_EQUIPMENT, mesID, null, true) : null;
   }
   
   /**
    * Creates an empty border with the default gaps for graphical representation:
    * top 12, left 6, bottom 12, right 12.   
    * @return an empty border
    */
   public static Border createEmptyBorderWithDefaultGap()
   {
      return BorderUtility.createEmptyBorder(DEFAULT_BIG_GAP, DEFAULT_SMALL_GAP,
            DEFAULT_BIG_GAP, DEFAULT_BIG_GAP);
   }
}
