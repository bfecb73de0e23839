/*
 * Finds which S88 equipment entities currently sit in any of a given set of status graph states,
 * using one SQL statement built once when the class loads. The statement joins equipment to its
 * status graph assignment and that assignment's current state, filtered by a list of state keys.
 * getEntitiesReferencingStates fills the key list in and splits each result row into two parallel
 * identifier lists.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper methods for status graphs
 *
 */
public class S88StatusGraphHelper
{
	private static final String ENTITY_ALIAS = "entity";
	private static final String GRAPH_ASSIGNMENT_ALIAS = "graph_assignment";
	private static final String STATE_ALIAS = "state";
	private static final ISqlStatement SQL_STATEMENT_ENTITIES_REFERENCING_STATES;
	// Initialize the SQL statement to get the equipment entities that reference any of the states
	static
	{
		// Column order matters: the caller reads the entity identifier from index 0 and the state
		// identifier from index 1 of each row.
		ISqlStatement statement = SqlStatementFactory.createSqlStatement("AT_X_S88Equipment", ENTITY_ALIAS,
				"Get entities referencing given states");
		statement.addColumn(ENTITY_ALIAS + "." + "X_identifier_S");
		statement.addColumn(STATE_ALIAS + "." + "X_identifier_S");
		StringBuilder joinSB = new StringBuilder();
		joinSB.append(GRAPH_ASSIGNMENT_ALIAS).append(".").append("X_equipmentEntity_64")
				.append(" = ").append(ENTITY_ALIAS).append(".")
				.append("atr_key");
		// The first join links each equipment row to its status graph assignment rows.
		statement.addInnerJoin("AT_X_S88Equipment", "AT_X_S88StatusGraphAssignment",
				GRAPH_ASSIGNMENT_ALIAS, joinSB.toString());
		joinSB.setLength(0);
		joinSB.append(GRAPH_ASSIGNMENT_ALIAS).append(".").append("X_currentState_64")
				.append(" = ").append(STATE_ALIAS).append(".")
				.append("atr_key");
		// The second join follows each assignment to its current state, so only the current state
		// counts, not every state in the graph.
		statement.addInnerJoin("AT_X_S88StatusGraphAssignment", "AT_X_S88StatusGraphState",
				STATE_ALIAS, joinSB.toString());
		// The %s placeholder is filled in at execute time with the element list built from the
		// state keys.
		statement.addWhereClause(STATE_ALIAS + "." + "atr_key" + " in %s");
		SQL_STATEMENT_ENTITIES_REFERENCING_STATES = statement;
	}

	/**
	 * Returns a pair of equal-length lists where index i of the first and index i of the second
	 * come from the same row, e.g. entities A and B in state S give ([A, B], [S, S]).
	 */
	public static Pair<List<String>, List<String>> getEntitiesReferencingStates(List<IMESS88StatusGraphState> states)
	{
		// A set, so states with the same key are only listed once in the IN clause.
		Set<Long> stateKeys = new HashSet<Long>();
		for (IMESS88StatusGraphState state : states)
		{
			stateKeys.add(state.getKey());
		}
		String elementList = DataBaseUtility.getElementListForInClause(stateKeys);
		List<String[]> queryResult = SQL_STATEMENT_ENTITIES_REFERENCING_STATES
				.execute(new Object[] { elementList });
		List<String> entityIdens = new ArrayList<String>();
		List<String> stateIdens = new ArrayList<String>();
		for (String[] line : queryResult)
		{
			entityIdens.add(line[0]);
			stateIdens.add(line[1]);
		}
		return new Pair<List<String>, List<String>>(entityIdens, stateIdens);
	}

	/**
	 * Throws even when reached by reflection, so the class can only be used through its static
	 * members.
	 */
	private S88StatusGraphHelper()
	{
		super();
		throw new UnsupportedOperationException();
	}
}
