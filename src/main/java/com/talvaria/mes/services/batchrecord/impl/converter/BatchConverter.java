/*
 * Converts inventory batches into B2MML batch elements that carry only an identifier, fetched per
 * batch from the batch service. The list overload keeps input order and size.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.Batch;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchConverter;
import com.talvaria.mes.services.inventory.ifc.IBatchService;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.BatchType;

public class BatchConverter implements IBatchConverter
{
	public BatchType convert(Batch batch)
	{
		// batchType
		BatchType batchType = BatchType.Factory.newInstance();
		
		// retrieve the ID and set as identifier
		IBatchService s = ServiceFactory.getService(IBatchService.class);
		String batchId = s.retrieveBatchIdentifier(batch);
		// The identifier element is always added and holds whatever value the service returns.
		batchType.addNewIdentifier().setStringValue(batchId);
				
		return batchType;
	}
	
	@Override
	public List<BatchType> convert(List<Batch> batches)
	{
		List<BatchType> batchList = new ArrayList<>();
		for(Batch batch : batches)
		{
			BatchType batchType = this.convert(batch);
			batchList.add(batchType);
		}
		
		return batchList;
	}
}
