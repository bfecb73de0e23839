/*
 * Clears cached AT rows for a recipe or runtime entity and, recursively, for all its descendants
 * along a fixed four-level chain. Each constant resolves its AT definition key when the enum
 * initializes. Constants with a child link also build the child table's SQL column names.
 * clearATRowCache(long) first queries the direct children by parent column and recurses through
 * the child constant, then clears the object's own rows; the phase constants end the recursion.
 */
package com.talvaria.mes.services.s88.impl;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.List;

/**
 * Constants are declared leaf-first because each constructor argument must name an already defined
 * constant, e.g. Operation passes Phase.
 */
public enum ClearATRowCache {
	Phase("X_Phase"), 
	Operation("X_Operation", "AT_X_Phase", "X_parent_64", Phase), 
	UnitProcedure("X_UnitProcedure", "AT_X_Operation", "X_parent_64", Operation), 
	Procedure("X_Procedure", "AT_X_UnitProcedure", "X_parent_64", UnitProcedure),
	RtPhase("X_RtPhase"), 
	RtOperation("X_RtOperation", "AT_X_RtPhase", "X_parent_64", RtPhase), 
	RtUnitProcedure("X_RtUnitProcedure", "AT_X_RtOperation", "X_parent_64", RtOperation),
	RtProcedure("X_RtProcedure", "AT_X_RtUnitProcedure", "X_parent_64", RtUnitProcedure);

	/**
	 * Resolved once per constant through PCContext when the enum class is initialized.
	 */
	private final long atDefinitionKey;
	private final String childTableName;
	private final String parentColumn; // including table name "AT_..."
	private final String childKeyColumn; // including table name "AT_..."
	/**
	 * Null marks a leaf level; clearATRowCache checks it to decide whether a child query is
	 * needed.
	 */
	private final ClearATRowCache childClearCache;

	ClearATRowCache(final String atDefinitionName) {
		atDefinitionKey = PCContext.getFunctions().getATDefinition(atDefinitionName).getKey();
		childClearCache = null;
		childTableName = null;
		parentColumn = null;
		childKeyColumn = null;
	}

	ClearATRowCache(final String atDefinitionName, final String sqlChildTableName, final String sqlColumnParent, final ClearATRowCache clearCache) {
		atDefinitionKey = PCContext.getFunctions().getATDefinition(atDefinitionName).getKey();
		childClearCache = clearCache;
		childTableName = sqlChildTableName;
		// For Operation this yields parentColumn "AT_X_Phase.X_parent_64" and childKeyColumn
		// "AT_X_Phase.atr_key".
		parentColumn = childTableName + '.' + sqlColumnParent;
		childKeyColumn = childTableName + ".atr_key";
	}

	public void clearATRowCache(final IRuntimeEntity rtEntity) {
		clearATRowCache(rtEntity.getKey());
	}

	public void clearATRowCache(final IRecipeEntity recipeEntity) {
		clearATRowCache(recipeEntity.getKey());
	}

	public void clearATRowCache(final long rootKey) {
		// Descendants are cleared before each parent. For a procedure key the order is each unit
		// procedure's operations' phases, then the operations, then the unit procedure, and the
		// procedure itself last.
		if (childClearCache != null) {
			clearATRowCacheChildren(rootKey);
		}
		PCContext.getFunctions().clearATRowCacheForObject(atDefinitionKey, rootKey);
	}

	private void clearATRowCacheChildren(final long parentKey) { // clear only
																	// direct
																	// children
		final FastLaneReader reader = new FastLaneReader();
		final ColumnDescriptor childKeyColDesc = new ColumnDescriptor(this.childKeyColumn);
		// For Operation and parent key 42 this becomes " FROM AT_X_Phase WHERE
		// AT_X_Phase.X_parent_64=42"; a parent with no children returns no rows and the loop does
		// nothing.
		final String where = " FROM " + this.childTableName + " WHERE " + this.parentColumn + "=" + parentKey;
		final List<String[]> childKeys = reader.executeQueryUnformatted(new ColumnDescriptor[] { childKeyColDesc }, true, where);
		for (final String[] childKeyStrings : childKeys) {
			// The single selected column is parsed as a long; a non-numeric value throws
			// NumberFormatException and stops the remaining children.
			final long childKey = Long.parseLong(childKeyStrings[0]);
			childClearCache.clearATRowCache(childKey);
		}
	}
}
