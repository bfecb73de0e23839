package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.list.QuickListFilterField;
import com.jidesoft.swing.SelectAllUtils;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute.TextBasedFilterAttributeConfiguration;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute.TextPositionMatchMode;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.FilterAttributeControlRegistry;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.IFilterAttributeControlFactory;
import com.talvaria.mes.clientfw.docking.ifc.ui.QuickListFilterFieldEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JPanel;

/**
 * Implementation of a filter attribute control allowing for the specification of a user-supplied text string for
 * filtering. Please remember to always invoke {@link #destruct()} for instances of this class.
 */
public class TextBasedFilterControl extends BaseFilterAttributeControl<AbstractTextBasedFilterAttribute>
{
   private static final long serialVersionUID = 1L;

   /**
    * The width of the text field inside popup (measured in pixels).
    */
   private static final int TEXT_FIELD_LENGTH = 400;

   /**
    * The text field containing the filter text.
    */
   private transient QuickListFilterField filterTextField;

   /**
    * Constructs a new instance of this class.
    * 
    * @param theFilterAttribute
    *           The filter attribute which will be managed by this UI control. May not be <code>null</code>.
    * @param theFilterAppliedListener
    *           Optional listener this UI can notify about a new filter having been applied. May be <code>null</code>.
    */
   public TextBasedFilterControl(final AbstractTextBasedFilterAttribute theFilterAttribute,
         final IFilterAppliedListener theFilterAppliedListener)
   {
      super(theFilterAttribute, theFilterAppliedListener);
      createUI();
   }

   @Override
   protected void createPopupPanelUI(final JPanel childPanel)
   {
      // The field's width is fixed to TEXT_FIELD_LENGTH (400 pixels) right after creation,
      // overriding the width taken from the preferred size.
      filterTextField = createTextField();
      // Center in popup
      SwingUtilitiesEx.setPreferredWidth(filterTextField, TEXT_FIELD_LENGTH);
      childPanel.add(filterTextField, BorderLayout.CENTER);

      final ButtonPanel panel = createButtonPanel();
      // Place buttons below the text field
      childPanel.add(panel, BorderLayout.PAGE_END);
      // add the buttons
      panel.add(createUpdateButton(), "ALTERNATIVE");
      // Besides these two buttons, Enter in the text field both applies the filter and hides the
      // popup.
      panel.add(createCancelButton(), ButtonPanel.CANCEL_BUTTON);
      // Enter in the TextField applies the filter
      filterTextField.getTextField().addActionListener(applyUpdateActionListener);
      // Enter shall also close the popup
      filterTextField.getTextField().addActionListener((ActionEvent event) ->
            {
               // hide the popup
               hidePopup();
            });
   }

   private QuickListFilterField createTextField()
   {
      final QuickListFilterField textField = new QuickListFilterFieldEx(true);
      textField.setName("TextBasedFilterControl_TextField");
      // The field starts from this control's own preferred size. Only the width is overridden
      // afterwards.
      textField.setPreferredSize(getPreferredSize());
      // we don't want the whole content of the text field to be selected automatically
      SelectAllUtils.uninstall(textField);

      // we don't want to see the standard JIDE text "Quick Search" in textField
      textField.getLabel().setVisible(false);
      return textField;
   }

   @Override
   protected Component getDefaultFocusComponentForPopup()
   {
      return filterTextField.getTextField();
   }

   /**
    * The flags are fully rewritten from the attribute each time, so leftovers from the previous
    * popup do not survive.
    */
   @Override
   protected void initUIFromFilterAttributeValues()
   {
      final String searchString = getFilterAttribute().getSearchString();
      final boolean caseSensitive = getFilterAttribute().isCaseSensitive();
      final TextPositionMatchMode matchPositionMode = getFilterAttribute().getMatchPositionMode();

      // update the content of the TextField
      filterTextField.setText(searchString);
      filterTextField.setCaseSensitive(caseSensitive);

      final boolean fromStart;
      final boolean fromEnd;

      // matchPositionMode must not be null, because switching on a null enum throws
      // NullPointerException. Any unlisted mode falls back to matching anywhere.
      switch(matchPositionMode)
      {
         case FROM_START:
            fromStart = true;
            fromEnd = false;
            break;
         case ANYWHERE:
            fromStart = false;
            fromEnd = false;
            break;
         // EXACTLY sets both flags. getTextPositionMatchMode maps both flags back to EXACTLY, so
         // the round trip is consistent.
         case EXACTLY:
            fromStart = true;
            fromEnd = true;
            break;
         default:
            fromStart = false;
            fromEnd = false;
            break;
      }

      filterTextField.setFromStart(fromStart);
      filterTextField.setFromEnd(fromEnd);
   }

   @Override
   protected AbstractTextBasedFilterAttribute createFilterAttributeFromUIValues()
   {
      final String searchString;
      final String text = filterTextField.getText();
      // An empty field and a missing text both produce a null search string, meaning no text
      // filter.
      if(StringUtilsEx.isEmpty(text))
      {
         searchString = null;
      }
      else
      {
         searchString = text;
      }
      final boolean caseSensitive = filterTextField.isCaseSensitive();
      final TextPositionMatchMode textPositionMatchMode = getTextPositionMatchMode();
      final TextBasedFilterAttributeConfiguration configuration =
            new TextBasedFilterAttributeConfiguration(searchString, caseSensitive, textPositionMatchMode);
      return getFilterAttribute().createFilterAttribute(configuration);
   }
   
   /**
    * Checks for both flags come first. fromEnd alone has no mode of its own and maps to ANYWHERE.
    */
   private TextPositionMatchMode getTextPositionMatchMode()
   {
      final TextPositionMatchMode mode;
      if(filterTextField.isFromStart() && filterTextField.isFromEnd())
      {
         mode = TextPositionMatchMode.EXACTLY;
      }
      else if(filterTextField.isFromStart())
      {
         mode = TextPositionMatchMode.FROM_START;
      }
      else
      {
         mode = TextPositionMatchMode.ANYWHERE;
      }
      return mode;
   }

   @Override
   protected String getCurrentFilterContentDisplayString()
   {
      return getDisplayString(filterTextField.getText());
   }

   private String getDisplayString(final String searchText)
   {
      // Empty text shows no display string (null), the same as having no filter.
      if(StringUtilsEx.isEmpty(searchText))
      {
         return null;
      }
      else
      {
         final TextPositionMatchMode textPositionMatchMode = getTextPositionMatchMode();
         final boolean caseSensitive = filterTextField.isCaseSensitive();
         // The key combines the camel-cased mode name with the case flag. Every mode and case
         // combination therefore needs its own message entry, and a new TextPositionMatchMode
         // constant needs two new keys. The search text is passed as the message argument.
         final String messageKey =
               "TextBasedFilterAttrDisplayStr_"
                     + StringUtilsEx.toCamelCase(textPositionMatchMode.toString())
                     + "_" + ((caseSensitive) ? "CaseSens" : "CaseInsens") + "_Label";
         return PRCFilterMessages.getMessage(messageKey, new Object[] { searchText });
      }
   }

   @Override
   public void destruct()
   {
      if(!wasDestructed())
      {
         // The listener is removed while filterTextField is still set. Nulling the field first
         // would make removal impossible.
         filterTextField.getTextField().removeActionListener(applyUpdateActionListener);

         applyUpdateActionListener = null;
         filterTextField = null;

         super.destruct();
      }
   }

   static void registerFactory()
   {
      FilterAttributeControlRegistry.registerFactory(new TextBasedFilterControlFactory());
   }

   /**
    * Implementation of a filter attribute control factory supporting the {@link TextBasedFilterControl}.
    */
   private static class TextBasedFilterControlFactory implements IFilterAttributeControlFactory
   {
      @Override
      public Collection<Class<? extends IFilterAttribute>> getSupportedFilterAttributeClasses()
      {
         return Collections.<Class<? extends IFilterAttribute>> singleton(AbstractTextBasedFilterAttribute.class);
      }

      @Override
      public AbstractFilterAttributeControl createUIControl(final IFilterAttribute filterAttribute,
            final IFilterAppliedListener listener)
      {
         return
               new TextBasedFilterControl((AbstractTextBasedFilterAttribute) filterAttribute, listener);

      }
   }
}
