/*
 * Publishes bean property descriptors for the column descriptor. It takes the base class's list
 * and appends the cell and header alignment properties, both limited to the allowed horizontal
 * alignments.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyDescriptor;
import java.util.List;

public class FastLaneReaderJideColumnDescriptorBeanInfo extends BaseFLRColumnDescriptorBeanInfo
{
	public FastLaneReaderJideColumnDescriptorBeanInfo()
	{
		super(FastLaneReaderJideColumnDescriptor.class);
	}


	@SuppressFBWarnings(value="DLS_DEAD_LOCAL_STORE", justification="consistent way to increment 'myChar'")
	@Override protected void appendPropertyDescriptors(final List<PropertyDescriptor> propDescrList)
	{
		super.appendPropertyDescriptors(propDescrList);
		// Display-name letters continue from the number of properties already present. If the base
		// adds 8, this gives "i) alignment" and "j) header alignment", so the editor lists them
		// after the base properties.
		char myChar = (char)('a' + propDescrList.size());
		
		propDescrList.add(createPropertyDescriptor(beanClass, "horizontalAlignment", new Object[] {
				"displayName", "" + (myChar++) + ") alignment",  
				"shortDescription", "Horizontal alignment", 
				"enumerationValues", JideGridColumnDescriptorBeanInfo.ALLOWED_HORIZONTAL_ALIGNMENTS}));

		propDescrList.add(createPropertyDescriptor(beanClass, "horizontalHeaderAlignment", new Object[] {
				"displayName", "" + (myChar++) + ") header alignment",  
				"shortDescription", "Horizontal header alignment", 
				"enumerationValues", JideGridColumnDescriptorBeanInfo.ALLOWED_HORIZONTAL_ALIGNMENTS}));
	}

}
