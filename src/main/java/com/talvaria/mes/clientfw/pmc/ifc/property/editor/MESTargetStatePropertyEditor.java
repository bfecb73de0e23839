package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.EnumPropertyEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESTargetStateConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESTargetStateConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.StatusItem;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;

import java.beans.PropertyDescriptor;
import java.text.Format;

/**
 * An enum property editor similar to {@link EnumPropertyEditor}, but showing
 * the localized names for selection. Furthermore, the value retrieved is
 * the numeric state value. By this the property editor can serve for setting
 * the MES target state. Text conversion (<code>setAsText()</code>,
 * <code>getAsText()</code>) is not supported.
 *
 */
public class MESTargetStatePropertyEditor extends EnumPropertyEditor implements
      IMESPropertyEditor
{
   /**
    * One converter is shared by all editor instances; only the per-editor context differs.
    */
   private static final MESTargetStateConverter CONVERTER =
         new MESTargetStateConverter();
   /**
    * Created on first use and never replaced, so the data dictionary element and type of the first
    * call stay fixed for this editor's lifetime.
    */
   private MESTargetStateConverterContext converterContext = null;


   /**
    * Gets possible {@link StatusItem} values mapped as a sequence of
    * triples:
    * <ul>
    * <li>1. The localized state name</li>
    * <li>2. The state's internal name</li>
    * <li>3. The state's index</li>
    * <li>...</li>
    * </ul>
    *
    * @param propDescr point to get the necessary descriptor information from
    *
    * @return array with {@link StatusItem} values as documented above
    */
   protected Object[] getStatusItems(PropertyDescriptor propDescr)
   {
      initializeConverterContext(DataDictionaryUtility
            .getDataDictionaryElement(propDescr), propDescr.getPropertyType());

      // A null item array yields an empty enumeration, not an error.
      final StatusItem[] statusItems = converterContext.getStatusItems();
      if (statusItems == null)
      {
         return new Object[0];
      }
      // Three entries per item, e.g. 3 items give 9 slots: item k sits at 3k (localized name),
      // 3k+1 (name) and 3k+2 (index).
      final Object[] os = new Object[statusItems.length * 3];
      int i = 0;
      int idx = 0;
      for (final StatusItem item : statusItems)
      {
         os[idx * 3] = item.getLocalizedName();
         os[idx * 3 + 1] = item.getName();
         // The stored value is the item's position as an Integer, e.g. the second item gets 1; i
         // and idx always advance together.
         os[idx * 3 + 2] = i++;
         idx++;
      }
      return os;
   }


   private void initializeConverterContext(
         DataDictionaryElement dataDictElem, Class<?> objectType)
   {
      // Later calls with another element or type reuse the existing context unchanged.
      if (converterContext == null)
      {
         converterContext = new MESTargetStateConverterContext(dataDictElem,
               objectType);
      }
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void init(PropertyDescriptor propDescr)
   {
      // Set before super.init so the enumeration values are already on the descriptor when the
      // base editor initialises.
      propDescr.setValue("enumerationValues", getStatusItems(propDescr));
      super.init(propDescr);
   }


   /**
    * Implementation not possible in general, since converting text to state
    * value, e.g. dynamic configuration must not be used when converting text <->
    * state value. Thus implementation left empty (but {@link #getFormat()} that
    * is used for conversion must be overwritten to return <code>NULL</code>).
    */
   public void setAsText(String text)
   {
      // do or can nothing
   }


   /**
    * Implementation not possible in general, since converting text to state
    * value, e.g. dynamic configuration must not be used when converting text <->
    * state value. Thus implementation set to return <code>NULL</code> (but
    * {@link #getFormat()} that is used for conversion must be overwritten to
    * return <code>NULL</code>).
    */
   public String getAsText()
   {
      return null;
   }


   /**
    * {@inheritDoc}
    */
   public String formatValue(
         Object stateValue,
         String dummyFormat,
         PropertyDescriptor propDescr)
   {
      // The format argument is passed through unused; the element is looked up from the
      // descriptor.
      return formatValue(stateValue, dummyFormat,
            DataDictionaryUtility.getDataDictionaryElement(propDescr));
   }


   /**
    * Converts the target state value to text and retrieves it as a string.
    *
    * @param targetState the target state value
    *
    * @return the localized state name
    *
    * @see com.talvaria.mes.commons.base.ifc.i18n.IPropertyEditor#formatValue(java.lang.Object,
    *      java.lang.String)
    */
   public String formatValue(
         Object targetState,
         String dummyFormat,
         DataDictionaryElement dataDictElem)
   {
      String result = null;

      // A null state returns null without creating the context.
      if (targetState != null)
      {
         // On the first call the context type is the value's runtime class, not the declared
         // property type.
         initializeConverterContext(dataDictElem, targetState.getClass());
         // Unsupported values give null rather than a fallback text.
         if (CONVERTER.supportToString(targetState, converterContext))
         {
            result = CONVERTER.toString(targetState, converterContext);
         }
      }
      return (result);
   }


   /**
    * Implementation not possible in general, since converting text to state
    * value, e.g. dynamic configuration must not be used when converting text <->
    * state value. Thus implementation set to return NULL.
    */
   public Format getFormat(
         PropertyDescriptor propDescr,
         String localFormat)
   {
      return null;
   }


   /**
    * Implementation not possible in general, since converting text to state
    * value, e.g. dynamic configuration must not be used when converting text <->
    * state value. Thus implementation set to return NULL.
    */
   public String getFormatString(
         PropertyDescriptor propDescr,
         String localFormat)
   {
      return null;
   }
}
