/*
 * Builds a B2MML product name from the short description held in the part's named UDA, rather than
 * from the part's own name.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductNameConverter;

import org.mesa.xml.b2MMLV0600.ProductNameType;

public class ProductNameConverter
  implements IProductNameConverter
{
  public ProductNameType convert(Part product)
  {
    ProductNameType productnameType = ProductNameType.Factory.newInstance();
    productnameType.setStringValue(MESNamedUDAPart.getShortDescription(product));
    return productnameType;
  }
}
