package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import com.jidesoft.list.QuickListFilterField;
import com.jidesoft.swing.CheckBoxList;
import com.jidesoft.swing.SearchableUtils;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.FilterAttributeControlRegistry;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.IFilterAttributeControlFactory;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.talvaria.mes.clientfw.docking.ifc.ui.FilterableCheckBoxListEx;
import com.talvaria.mes.clientfw.docking.ifc.ui.QuickListFilterFieldEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of a filter control for choice-list based property controls, based on the JIDE CheckBoxList.
 *
 * @param <F>
 *            The type of the filter attribute that this control handles.
 * @param <O>
 *            The type of the option values stored in the filter attribute.
 */
public class ChoiceListFilterControl<F extends AbstractOptionListFilterAttribute<O>, O extends Serializable & Comparable<? super O>>
      extends BaseFilterAttributeControl<F> implements ListSelectionListener
{
   /** Serial version UID */
   private static final long serialVersionUID = 1L;

   /** logger instance */
   private static final Log LOGGER = LogFactory.getLog(ChoiceListFilterControl.class);
   
   /**
    * Localized string representations of all possible values that can be selected from the check box list.
    */
   private final List<String> localizedOptionValues;
   
   /** the field contained in the Panel that is shown to select a value from the box list */
   private CheckBoxList checkBoxList = null;

   /** the QuickSearchField showing the localized types */
   private QuickListFilterField quickSearchField;

   /** Shall the control offer quick filter functionality */
   private final boolean withQuickFilter;
   
   /**
    * Constructs a new FilterAttributeControl based on a check box list.
    * Note: No quick filter functionality will be offered for this component.
    * 
    * @param theFilterAttribute
    *           The filter attribute which will be managed by this UI control. May not be <code>null</code>.
    * @param theFilterAppliedListener
    *           Optional listener this UI can notify about a new filter having been applied. May be <code>null</code>.
    */
   public ChoiceListFilterControl(final F theFilterAttribute,
         final IFilterAppliedListener theFilterAppliedListener)
   {
      // Callers of this public constructor always get a plain check box list with no quick search
      // field.
      this(theFilterAttribute, theFilterAppliedListener, false);
   }
   
   /**
    * Constructs a new FilterAttributeControl based on a check box list.
    * Allows to optionally configure the usage of a QuickSearchField 
    * to speed up the selection of a value.
    * 
    * @param theFilterAttribute
    *           The filter attribute which will be managed by this UI control. May not be <code>null</code>.
    * @param theFilterAppliedListener
    *           Optional listener this UI can notify about a new filter having been applied. May be <code>null</code>.
    * @param withQuickSearch
    *           denotes if a QuickSearchField shall be used; <code>false</code> if the check box list shall be
    *           used without a search field.
    */
   ChoiceListFilterControl(final F theFilterAttribute, final IFilterAppliedListener theFilterAppliedListener, 
         final boolean withQuickSearch)
   {
      super(theFilterAttribute, theFilterAppliedListener);
      // Both fields are assigned before createUI(), so any popup construction it triggers already
      // sees the option list and the quick-filter flag.
      localizedOptionValues = theFilterAttribute.getAllLocalizedOptions();
      withQuickFilter = withQuickSearch;
      createUI();
      // allow the popup to be resizable
      setPopupResizable();
   }

   @Override
   protected void createPopupPanelUI(final JPanel childPanel)
   {
      // The ALL entry at index 0 makes the model one longer than the option list. The visible row
      // count later uses this size: 5 options give 6 rows, while 20 options give 21 entries capped
      // at 12 rows.
      DefaultListModel model = new DefaultListModel();
      model.addElement(CheckBoxList.ALL_ENTRY);
      for(final String localizedValue : localizedOptionValues)
      {
         model.addElement(localizedValue);
      }
      
      // Stays null without quick filter; it is only added to the child panel when withQuickFilter
      // is set.
      final JPanel panel;
      // if a quick search field shall be used
      if(withQuickFilter)
      {
         // create a Panel
         panel = LayoutHelper.createHorizontalBoxPanel();
         panel.setName("ChoiceListFilterControl_QuickSearchPanel");
         // the panel shall be transparent
         panel.setOpaque(false);
         
         // create a field in the Panel
         quickSearchField = new QuickListFilterFieldEx(model, true);
         quickSearchField.setName("ChoiceListFilterControl_QuickSearchField");
         // set a Hint in the field
         quickSearchField.setHintText(PRCFilterMessages.getMessage("ChoiceListFilter_QuickSearchField_Hint"));
         
         // add the field to the Panel
         panel.add(quickSearchField);
      }
      else
      {
         panel = null;
         // Getting the default focus relies on this field being non-null exactly when
         // withQuickFilter is true.
         quickSearchField = null;
      }
      
      // create the check box list
      if(withQuickFilter)
      {
         // The list shows the search field's display model, which holds only the entries matching
         // the typed text. The indices passed to isCheckBoxEnabled therefore refer to that model,
         // not to the full model.
         checkBoxList = new MyFilterableCheckBoxList(quickSearchField.getDisplayListModel(), this);
      }
      else
      {
         checkBoxList = new MyCheckBoxList(model, this);
      }
      checkBoxList.setName("ChoiceListFilterControl_CheckBoxList");
      checkBoxList.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      // With this set to false, a click anywhere on a row toggles its check box.
      checkBoxList.setClickInCheckBoxOnly(false);
      
      // enable type-ahead search in the list
      SearchableUtils.installSearchable(checkBoxList);
      
      // This listener calls doUpdate for every finalized change of the checked entries. destruct()
      // removes it again.
      checkBoxList.getCheckBoxListSelectionModel().addListSelectionListener(this);
      
      // create a ScrollPane around the checkBoxList
      JScrollPane scrollPane = new JScrollPane(checkBoxList);
      scrollPane.setName("ChoiceListFilterControl_CheckBoxListScrollPane");
      
      // the CheckBoxList will be put in the "center" of the panel
      childPanel.add(scrollPane, BorderLayout.CENTER);
      
      // The quick search field shall be located at the top of the containing panel
      if(withQuickFilter)
      {
         childPanel.add(panel, BorderLayout.NORTH);
      }
      
      // Without a quick filter, the scroll pane is the only content, so both borders are dropped.
      if(!withQuickFilter)
      {
         // without a quick filter, neither the scroll-pane nor the panel get a border
         scrollPane.setBorder(BorderFactory.createEmptyBorder());
         childPanel.setBorder(BorderFactory.createEmptyBorder());
      }
      
      // show at most 12 rows
      checkBoxList.setVisibleRowCount(Math.min(model.size(), 12));
      
      // limit the width of the list to at most 250 pixels
      SwingUtilitiesEx.setPreferredWidth(scrollPane, Math.min(scrollPane.getPreferredSize().width + 15, 250));
   }

   @Override
   protected Component getDefaultFocusComponentForPopup()
   {
      // only if a QuickSearchField shall be used ...
      if(withQuickFilter)
      {
         // ... the QuickSearchField will contain the default focus
         return quickSearchField.getTextField();
      }
      else
      {
         // the CheckBox List will contain the default focus
         return checkBoxList;
      }
   }
   
   /**
    * Selected internal options are mapped to their localized strings. Only strings present in the
    * list model end up checked.
    */
   @Override
   protected void initUIFromFilterAttributeValues()
   {
      // get the Options currently selected in the filter
      @SuppressWarnings("unchecked")
      List<O> selectedOptions = getFilterAttribute().getSelectedOptions();

      // get the localized values
      List<String> localizedStringsForInternalValues = getFilterAttribute()
            .getLocalizedStringsForInternalValues(selectedOptions);

      // update the selected items of the CheckBoxList
      setSelectedObjects(localizedStringsForInternalValues.toArray(new String[localizedStringsForInternalValues.size()]));
   }

   /**
    * Sets the objects that have to be marked as selected. Objects are marked as selected only if they are contained in
    * the model of the CheckBoxList.
    * 
    * @param localizedFilterValues
    *           an array of objects that should be selected.
    */
   private void setSelectedObjects(String[] localizedFilterValues)
   {
      // Sets the check box state. The following clearSelection only clears the row highlight, not
      // the checked entries.
      checkBoxList.setSelectedObjects(localizedFilterValues);
      // just to "clean up" the selected elements
      checkBoxList.clearSelection();
   }

   /**
    * Adjusting events are ignored, so dragging across rows triggers one update instead of one per
    * row.
    */
   @Override
   public void valueChanged(ListSelectionEvent e)
   {
      // only react once the selection change is finalized
      if(!e.getValueIsAdjusting())
      {
         // Logs at info level on every finalized change.
         LOGGER.info("valueChanged() called");
         doUpdate();
      }
   }

   /**
    * Only the row highlight is cleared here. The checked entries stay as they were applied.
    */
   @Override
   protected void applyFilter()
   {
      // first invoke (the Base-Class) "applyFilter()"
      super.applyFilter();

      // before the next update on the next popup all selections will be cleared
      checkBoxList.clearSelection();
   }
   
   /**
    * The cast to F is unchecked because createFilterAttribute is declared on the base attribute
    * type.
    */
   @SuppressWarnings("unchecked")
   @Override
   protected F createFilterAttributeFromUIValues()
   {
      // An empty list results when nothing is checked.
      final List<O> values = getCurrentlySelectedInternalValues();
      final AbstractOptionListFilterAttribute.OptionListFilterAttributeConfiguration configuration =
            new AbstractOptionListFilterAttribute.OptionListFilterAttributeConfiguration(values);
      return (F) getFilterAttribute().createFilterAttribute(configuration);
   }
   
   /**
    * Returns the currently selected internal values from the filter view.
    * 
    * @return A list of internal values currently selected in the filter view.
    */
   private List<O> getCurrentlySelectedInternalValues()
   {
      final List<String> localizedFilterValues = getCurrentlySelectedLocalizedValues();
      final List<O> currentlySelectedInternalValues =
            getFilterAttribute().getInternalValuesForLocalizedStrings(localizedFilterValues);
      return currentlySelectedInternalValues;
   }
   
   /**
    * Returns the currently selected localized values of this filter control.
    * 
    * @return the currently selected localized values in this filter control. Never <code>null</code>.
    */
   private List<String> getCurrentlySelectedLocalizedValues()
   {
      final List<String> localizedFilterValues;
      // Only String entries are kept, so any non-String value in the checked set is skipped. The
      // result is never null and is empty when nothing is checked.
      final Object[] checkBoxListSelectedValues = checkBoxList.getCheckBoxListSelectedValues();
      localizedFilterValues = new ArrayList<String>();
      for(final Object value : checkBoxListSelectedValues)
      {
         if(value instanceof String)
         {
            localizedFilterValues.add((String) value);
         }
      }
      return localizedFilterValues;
   }

   @Override
   protected String getCurrentFilterContentDisplayString()
   {
      return getFilterControlText(getCurrentlySelectedLocalizedValues());
   }

   /**
    * An empty selection yields null rather than an empty string. For example, ["A", "B"] becomes
    * one comma-separated text.
    */
   private String getFilterControlText(final List<String> localizedFilterValues)
   {
      return localizedFilterValues.isEmpty() ? null : createDisplayStringForSelectedOptions(localizedFilterValues);
   }

   /**
    * Creates a string to be displayed in the text field of this filter control for the given list of options.
    * 
    * @param localizedFilterValues
    *           The list of options which are currently selected in the filter control. Must not be <code>null</code>.
    * 
    * @return A comma separated list of the given options as a single string.
    */
   private String createDisplayStringForSelectedOptions(
         final List<String> localizedFilterValues)
   {
      String filterControlText = StringUtilsEx.buildCommaSeparatedListForUI(localizedFilterValues);
      return filterControlText;
   }

   @Override
   protected void resetFilter()
   {
   }
   
   /**
    * Whether a row can be toggled is decided by the filter attribute, using the internal value
    * behind the localized string.
    */
   private boolean isChoiceListElementEnabled(final String localizedValue)
   {
      final O internalValue = getFilterAttribute().getInternalValueForLocalizedString(localizedValue);
      return getFilterAttribute().isOptionEnabled(internalValue);
   }

   /**
    * The wasDestructed() guard makes repeated calls no-ops. The listener is removed while
    * checkBoxList is still set, because nulling it first would make removal impossible.
    */
   @Override
   public void destruct()
   {
      if(!wasDestructed())
      {
         // remove the attached listeners .

         checkBoxList.getCheckBoxListSelectionModel().removeListSelectionListener(this);
         checkBoxList = null;
         
         quickSearchField = null;

         super.destruct();
      }
   }

   /**
    * Registers the factory for this filter control.
    */
   static void registerFactory()
   {
      FilterAttributeControlRegistry.registerFactory(new ChoiceListFilterControlFactory());
   }

   /**
    * Implementation of a filter attribute control factory supporting the {@link ChoiceListFilterControl}.
    */
   private static class ChoiceListFilterControlFactory implements IFilterAttributeControlFactory
   {
      @Override
      public Collection<Class<? extends IFilterAttribute>> getSupportedFilterAttributeClasses()
      {
         // This factory is offered for every AbstractOptionListFilterAttribute.
         return Collections.<Class<? extends IFilterAttribute>>singleton(AbstractOptionListFilterAttribute.class);
      }

      @SuppressWarnings({ "unchecked", "rawtypes" })
      @Override
      public AbstractFilterAttributeControl createUIControl(final IFilterAttribute filterAttribute,
            final IFilterAppliedListener listener)
      {
         // The raw cast is needed because the factory receives only the interface type. Controls
         // created here never have a quick filter.
         return new ChoiceListFilterControl((AbstractOptionListFilterAttribute) filterAttribute, listener);
      }
   }
   
   private static class MyFilterableCheckBoxList extends FilterableCheckBoxListEx
   {
      private static final long serialVersionUID = 1L;
      
      private final ChoiceListFilterControl choiceListFilterControl;

      public MyFilterableCheckBoxList(final ListModel dataModel,
            final ChoiceListFilterControl filterControl)
      {
         super(dataModel);
         choiceListFilterControl = filterControl;
      }

      /**
       * The ALL entry is always enabled. Every other element is cast to String, so a non-String
       * model element would throw ClassCastException.
       */
      @Override
      public boolean isCheckBoxEnabled(int index)
      {
         final Object elementAt = getModel().getElementAt(index);
         if(CheckBoxList.ALL_ENTRY.equals(elementAt))
         {
            return true;
         }
         final String localizedValue = (String) elementAt;
         return choiceListFilterControl.isChoiceListElementEnabled(localizedValue);
      }
   }
   
   private static class MyCheckBoxList extends CheckBoxList
   {
      private static final long serialVersionUID = 1L;

      private final ChoiceListFilterControl choiceListFilterControl;

      public MyCheckBoxList(final ListModel dataModel, final ChoiceListFilterControl filterControl)
      {
         super(dataModel);
         choiceListFilterControl = filterControl;
      }

      /**
       * Same rule as the filterable variant: ALL is always enabled, and every other element must
       * be a String.
       */
      @Override
      public boolean isCheckBoxEnabled(int index)
      {
         final Object elementAt = getModel().getElementAt(index);
         if(CheckBoxList.ALL_ENTRY.equals(elementAt))
         {
            return true;
         }
         final String localizedValue = (String) elementAt;
         return choiceListFilterControl.isChoiceListElementEnabled(localizedValue);
      }
   }
}
