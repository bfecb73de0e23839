/*
 * Orders batches by name, comparing the names as case-sensitive strings, without any numeric
 * handling.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.Batch;

import java.util.Comparator;

class ComparatorBatchIDs implements Comparator<Batch>
{

	public static final ComparatorBatchIDs INSTANCE = new ComparatorBatchIDs();

	public ComparatorBatchIDs()
	{
	}

	@Override
	public int compare(final Batch b1, final Batch b2)
	{
		return b1.getName().compareTo(b2.getName());
	}

}
