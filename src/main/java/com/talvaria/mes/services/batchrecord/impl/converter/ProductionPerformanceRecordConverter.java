/*
 * Wraps the production response of one process order item in a B2MML production performance
 * record. It gets the response from the production response converter and puts it in a
 * ProductionPerformance element. It then sets the record's object type and an entry ID derived
 * from the item's identifier.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductionPerformanceRecordConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductionResponseConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.ProductionPerformanceRecordType;
import org.mesa.xml.b2MMLV0600.ProductionPerformanceType;
import org.mesa.xml.b2MMLV0600.ProductionResponseType;

public class ProductionPerformanceRecordConverter
  implements IProductionPerformanceRecordConverter
{
  /**
   * The item and control recipe pass straight to the response converter; the record holds exactly
   * that one response.
   */
  public ProductionPerformanceRecordType convert(ProcessOrderItem processOrderItem, IMESControlRecipe mesCR)
  {
    ProductionPerformanceType productionPerformanceType = ProductionPerformanceType.Factory.newInstance();
    IProductionResponseConverter productionResponseConverter = ServiceFactory.getService(IProductionResponseConverter.class);
    ProductionResponseType productionResponseType = productionResponseConverter.convert(processOrderItem, mesCR);
    productionPerformanceType.getProductionResponseList().add(productionResponseType);
    return convert(productionPerformanceType, processOrderItem);
  }

  private ProductionPerformanceRecordType convert(ProductionPerformanceType productionPerformanceType, ProcessOrderItem processOrderItem)
  {
    ProductionPerformanceRecordType productionPerformanceRecordType = ProductionPerformanceRecordType.Factory.newInstance();
    setEntryID(processOrderItem, productionPerformanceRecordType);
    IRecordObjectTypeConverter.Enum recordObjectType = IRecordObjectTypeConverter.Enum.ProductionPerformance;
    // The object type is always the ProductionPerformance record object type, converted to its
    // B2MML enum value.
    productionPerformanceRecordType.setObjectType(recordObjectType.asRecordObjectTypeType());
    productionPerformanceRecordType.setProductionPerformaance(productionPerformanceType);
    return productionPerformanceRecordType;
  }

  private void setEntryID(ProcessOrderItem processOrderItem, ProductionPerformanceRecordType productionPerformanceRecordType)
  {
    IIdentifierConverter identifierConverter = ServiceFactory.getService(IIdentifierConverter.class);
    IdentifierType identifierType = ServiceFactory.getService(IIdentifierConverter.class).convert(processOrderItem);

    // The entry ID is the item identifier with a fixed suffix; for an identifier "PO1.10" it
    // becomes "PO1.10.ProductionPerformanceRecord". This keeps it distinct from the item's own ID.
    String value = identifierType.getStringValue() + ".ProductionPerformanceRecord";
    productionPerformanceRecordType.setEntryID(identifierConverter.convert(value));
  }
}
