/*
 * Describes the grid column descriptor bean to a design-time property sheet. The bean descriptor
 * carries a short description. appendPropertyDescriptors adds five property descriptors (column
 * index, data dictionary element, access code, cell alignment and header alignment). Each display
 * name gets a letter prefix that continues from the size of the list it is appended to.
 * getPropertyDescriptors starts each call with an empty list, so its labels always run from a) to
 * e).
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.plantops.beaninfo.DBaseBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.Vector;

public class JideGridColumnDescriptorBeanInfo extends DBaseBeanInfo {

   /**
    * Set once in the constructor; every descriptor this class creates is bound to this class.
    */
   private final Class beanClass;

   /**
    * Triples of display name, value and initialization string for the alignment properties.
    */
   static final Object[] ALLOWED_HORIZONTAL_ALIGNMENTS;
   static {
      // Each row is one triple, so the array length must stay a multiple of three; the first
      // triple offers an empty entry.
      Object[] horizontalAlignments =
      { "",         0,  "",
        "Left",     3,  "Left",
        "Center",   1,  "Center",
        "Right",    5,  "Right",
        "Leading",  11, "Leading",
        "Trailing", 12, "Trailing" };
      ALLOWED_HORIZONTAL_ALIGNMENTS = horizontalAlignments;
   };

   public JideGridColumnDescriptorBeanInfo() {
      super();
      this.beanClass = JideGridColumnDescriptor.class;
   }

   @Override
   public BeanDescriptor getBeanDescriptor() {
      Object[] params =
      { "shortDescription", "Column descriptor for column of JIDE grid activity." };
      return createBeanDescriptor(this.beanClass, params);
   }

   /**
    * Appends PropertyDescriptors to given List.
    *
    * @param propDescrList the list to append to
    */
   public void appendPropertyDescriptors(final List<PropertyDescriptor> propDescrList) {
      // The label letter depends on how many descriptors the caller already holds: an empty list
      // gives 'a' through 'e', while a list holding three entries gives 'd' through 'h'.
      char firstCharacter = (char) ('a' + propDescrList.size());
      Object[] params;

      // Each params array alternates attribute key and value; the postfix increment uses the
      // current letter and then advances it for the next property.
      params =
      new Object[]
      { "displayName",      firstCharacter++ + ") column index",
        "shortDescription", "The index, change it to rearrange the order of the columns. In order to sort you have to close the customizer and reopen it."};
      propDescrList.add(createPropertyDescriptor(this.beanClass, "columnIndex", params));

      params =
      new Object[]
      { "displayName",      firstCharacter++ + ") data dictionary element",
        "shortDescription", "The data dictionary element.",
        "propertyEditorClass", DataDictionaryElementHolderPropertyEditor.class};
      propDescrList.add(createPropertyDescriptor(this.beanClass, "dataDictionaryElementHolder", params));

      params =
      new Object[]
      { "displayName",      firstCharacter++ + ") code",
        "shortDescription", "The code to get the column value."};
      propDescrList.add(createPropertyDescriptor(this.beanClass, "accessCode", params));

      // Cell and header alignment share one enumeration table, so both editors offer the same
      // choices.
      params =
    		  new Object[]
    		 { "displayName",      firstCharacter++ + ") alignment",
    		   "shortDescription", "Horizontal alignment",
    		   "enumerationValues", ALLOWED_HORIZONTAL_ALIGNMENTS};
      propDescrList.add(createPropertyDescriptor(this.beanClass, "horizontalAlignment", params));

      params =
    		  new Object[]
    		 { "displayName",      firstCharacter++ + ") header alignment",
    		   "shortDescription", "Horizontal header alignment",
    		   "enumerationValues", ALLOWED_HORIZONTAL_ALIGNMENTS};
      propDescrList.add(createPropertyDescriptor(this.beanClass, "horizontalHeaderAlignment", params));
   }

   @Override
   public PropertyDescriptor[] getPropertyDescriptors() {
      // A fresh list on every call keeps the letter prefixes starting at 'a'.
      List<PropertyDescriptor> propDescrList = new Vector<PropertyDescriptor>();
      this.appendPropertyDescriptors(propDescrList);
      return propDescrList.toArray(new PropertyDescriptor[propDescrList.size()]);
   }
}
