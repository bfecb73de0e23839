/*
 * Collects one production performance record per item of a process order into a single B2MML
 * ProductionPerformances element. Each record is built by the record converter, and every item
 * gets the same control recipe.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductionPerformanceRecordConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductionPerformancesConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.mesa.xml.b2MMLV0600.ProductionPerformanceRecordType;
import org.mesa.xml.b2MMLV0600.ProductionPerformancesType;

public class ProductionPerformancesConverter
  implements IProductionPerformancesConverter
{
  public ProductionPerformancesType convert(ProcessOrder processOrder, IMESControlRecipe mesCR)
  {
    IProductionPerformanceRecordConverter productionPerformanceRecordConverter = ServiceFactory.getService(IProductionPerformanceRecordConverter.class);

    Collection productionPerformanceRecordTypeList = new ArrayList();
    // Items are handled in the iteration order of the order's item collection; an order with no
    // items gives an element with an empty record list.
    Iterator poItemIter = processOrder.getProcessOrderItems().iterator();
    while (poItemIter.hasNext()) {
      ProcessOrderItem processOrderItem = (ProcessOrderItem)poItemIter.next();
      ProductionPerformanceRecordType productionPerformanceRecordType = productionPerformanceRecordConverter.convert(processOrderItem, mesCR);
      productionPerformanceRecordTypeList.add(productionPerformanceRecordType);
    }
    ProductionPerformancesType productionPerformancesType = ProductionPerformancesType.Factory.newInstance();
    // Records are gathered into a temporary list and then appended in one step, keeping the item
    // order.
    productionPerformancesType.getProductionPerformanceRecordList().addAll(productionPerformanceRecordTypeList);
    return productionPerformancesType;
  }
}
