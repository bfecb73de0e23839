/*
 * Describes one join as an operation, a table descriptor and a raw ON condition, and renders them
 * as a SQL fragment. Keywords go through SqlStatement.getKeyword. equals and hashCode use all
 * three fields. For TableDescriptor tables only the table name is compared, so two joins that
 * differ only in table alias count as equal.
 */
package com.talvaria.mes.commons.base.ifc.sql;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

class JoinDescriptor
{

	private JoinOperation joinOperation;
	private ITableDescriptor joinTable;
	private String onClause;

	JoinDescriptor(JoinOperation theJoinOperation, String theJoinTable, String theJoinTableAlias, String theOnClause)
	{
		joinOperation = theJoinOperation;
		joinTable = SqlStatementFactory.createTableDescriptor(theJoinTable, theJoinTableAlias);
		onClause = theOnClause;
	}


	JoinDescriptor(JoinOperation theJoinOperation, ITableDescriptor theJoinTableDescriptor, String theOnClause)
	{
		joinOperation = theJoinOperation;
		joinTable = theJoinTableDescriptor;
		onClause = theOnClause;
	}

	/**
	 * The fragment starts with a space so it can be appended straight after earlier clauses. For
	 * INNER_JOIN, table T with alias t and condition "t.A = u.A", it is " ", getKeyword("inner
	 * join"), " T t ", getKeyword("on"), " t.A = u.A".
	 */
	String getJoinOnFragment()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(' ');
		sb.append(SqlStatement.getKeyword(getJoinOperationKeyWord()));
		sb.append(' ');
		sb.append(joinTable.getTableNameForSelect());
		sb.append(' ');
		sb.append(SqlStatement.getKeyword("on"));
		sb.append(' ');
		sb.append(onClause);
		return sb.toString();
	}


	/**
	 * Only INNER_JOIN and LEFT_OUTER_JOIN are mapped; any other constant throws
	 * MESRuntimeException.
	 */
	private String getJoinOperationKeyWord()
	{
		final String keyWord;
		switch (joinOperation)
		{
			case INNER_JOIN:
				keyWord = "inner join";
				break;
			case LEFT_OUTER_JOIN:
				keyWord = "left outer join";
				break;
			default:
				throw new MESRuntimeException("Unknown join operation " + joinOperation);
		}
		return keyWord;
	}


	public ITableDescriptor getJoinTable()
	{
		return joinTable;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((joinOperation == null) ? 0 : joinOperation.hashCode());
		result = prime * result + ((joinTable == null) ? 0 : joinTable.hashCode());
		result = prime * result + ((onClause == null) ? 0 : onClause.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JoinDescriptor other = (JoinDescriptor)obj;
		if (joinOperation != other.joinOperation)
			return false;
		if (joinTable == null)
		{
			if (other.joinTable != null)
				return false;
		}
		else
		{
			if (!joinTable.equals(other.joinTable))
				return false;
		}
		if (onClause == null)
		{
			if (other.onClause != null)
				return false;
		}
		else if (!onClause.equals(other.onClause))
			return false;
		return true;
	}
}
