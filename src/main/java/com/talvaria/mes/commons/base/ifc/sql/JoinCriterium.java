/*
 * An immutable record of one join: the left table's alias or name and its column, the joined
 * table's name, alias and column, and whether it is an inner join. It has only getters.
 */
package com.talvaria.mes.commons.base.ifc.sql;

public class JoinCriterium {
    private final String joinTableName;
    
    public String getJoinTableName() {
		return joinTableName;
	}

    
    public String getLeftTableAliasOrName() {
		return leftTableAliasOrName;
	}

	private final String leftTableAliasOrName;

	public String getJoinTableAlias() {
		return joinTableAlias;
	}

    private final String joinTableAlias;
    private final String leftTableColName;
    private final String joinedColName;
    private final boolean isInnerJoin;
    
    public String getLeftTableColName() {
		return leftTableColName;
	}

	public String getJoinedColName() {
		return joinedColName;
	}

	public boolean isInnerJoin() {
		return isInnerJoin;
	}

	/**
	 * The parameter order (left alias, join table name, join alias, left column, joined column,
	 * inner flag) differs from the field order, so callers must follow the parameters. No value is
	 * checked for null.
	 */
	public JoinCriterium(String argLeftTableAlias, String argJoinTableName, String argJoinTableAlias, String argLeftTableColName, String argJoinedColName, boolean argIsInnerJoin) {
        this.joinTableName = argJoinTableName;
        this.joinTableAlias = argJoinTableAlias;
        this.leftTableAliasOrName = argLeftTableAlias;
        this.leftTableColName = argLeftTableColName;
        this.joinedColName = argJoinedColName;
        this.isInnerJoin = argIsInnerJoin;
    }

    
}
