/*
 * Keeps one query's columns, DISTINCT flag and FROM text, and runs them through its own
 * FastLaneReader on every executeQuery call. The descriptor array is cloned, so later changes to
 * the caller's array do not change the query, although the descriptors themselves are shared.
 */
package com.talvaria.mes.commons.base.ifc.sql;

import java.util.List;

public class FastLaneReaderExecutor
{

	private FastLaneReader fastLaneReader = new FastLaneReader();
	private ColumnDescriptor[] columnDescriptors;
	private boolean useDistinct;
	private String fromStatement;

	public FastLaneReaderExecutor(final ColumnDescriptor[] columns,
			final boolean distinct, final String fromClause)
	{
		super();
		this.columnDescriptors = columns.clone();

		this.useDistinct = distinct;
		this.fromStatement = fromClause;
	}

	public List<String[]> executeQuery()
	{
		return fastLaneReader.executeQuery(columnDescriptors, useDistinct, fromStatement);
	}
}
