/*
 * Holds a filter condition on a raw column named by the caller instead of a mapped bean property.
 * The name and type are wrapped in a private descriptor that returns the same raw name for select,
 * where and order-by use. getColumnDescriptor ignores the DBSpec it receives.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBSpec;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderCondition;

public class FastBeanReaderConditionForExternalColumn implements IFastBeanReaderCondition {

	private final IDBColumnDescriptor columnDescriptor;
	private final short operator;
	private final Object value;

	public FastBeanReaderConditionForExternalColumn(final short columnType, final String columnName,
			final short operator, final Object value) {
		this.columnDescriptor = new DBColumnDescritporForExternalColumn(columnName, columnType);
		this.operator = operator;
		this.value = value;
	}

	/**
	 * The name is used verbatim in every clause and no alias is given, so the caller must supply
	 * it in the form the SQL needs.
	 */
	private static class DBColumnDescritporForExternalColumn implements IDBColumnDescriptor {

		private final String columnName;
		private final short dataType;

		public DBColumnDescritporForExternalColumn(final String columnName, final short dataType) {
			this.columnName = columnName;
			this.dataType = dataType;
		}

		@Override
		public short getPcType() {
			return dataType;
		}

		@Override
		public String getNameForSelect(boolean usePattern) {
			return getColumnName();
		}

		@Override
		public String getNameForWhere() {
			return getColumnName();
		}

		@Override
		public String getNameForOrdedBy() {
			return getColumnName();
		}

		public String getColumnName() {
			return this.columnName;
		}

		@Override
		public String getAlias() {
			return null;
		}

	}

	@Override
	public IDBColumnDescriptor getColumnDescriptor(IDBSpec dbSpecification) {
		return this.columnDescriptor;
	}

	@Override
	public short getOperator() {
		return this.operator;
	}

	@Override
	public Object getValue() {
		return this.value;
	}

}
