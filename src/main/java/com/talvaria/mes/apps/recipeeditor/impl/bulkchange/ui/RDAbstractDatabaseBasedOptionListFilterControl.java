package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.ui.AbstractOptionListFilterControl;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides a base implementation of an {@link IFilterControl} operating with distinct values for filtered attribute (similar to option list), the values of which
 * are preloaded from database.
 */
abstract class RDAbstractDatabaseBasedOptionListFilterControl extends AbstractOptionListFilterControl {

	/** the serial version UID */
	private static final long serialVersionUID = 1L;

	/** the key prefix for the context-sensitive help back-tag definition for the filter control (instance) */
	protected static final String CONTEXT_SENSITIVE_HELP_KEY_PREFIX = "FilterAttribute_";

	/**
	 * Default constructor
	 */
	public RDAbstractDatabaseBasedOptionListFilterControl() {
		// Option values are handled as String, matching the String lists that
		// fetchOptionValuesFromDB returns.
		super(String.class);
	}

	/**
	 * Constructs and returns a (user-oriented) localized text from the message ID specified, using optional arguments passed as well.<br>
	 * This is a convenience method that simply delegates to {@link SFCEditorMessages#getMessage(String, Object...)}.
	 *
	 * @param msgID
	 *            the message ID to use, see the texts*.XML files for available text messages and the descriptions therein
	 * @param args
	 *            optional arguments for the text message
	 * @return the localized message matching the message ID and message arguments specified
	 */
	protected String getLocalizedMessage(String msgID, Object... args) {
		return SFCEditorMessages.getMessage(msgID, args);
	}

	/**
	 * Helper method for filter controls to easily fetch all distinct possible values of a column in a table for the filter.<br>
	 * The table is not defined here but is the result of the methods {@link SqlStatement#execute()} of the parameter {@code statement}, using the data read and the column index
	 * of the components of the rows of the result of the prepared SQL statement to read the necessary data.
	 *
	 * @param statement
	 *            the prepared SQL statement returning the table whose contents of the column indexed by {@code columnIndex} is to be used as the actual value
	 * @param columnIndex
	 *            the column index (use constant values of the according "SQL_FIELD_IDX*" constants from {@link RecipeDesignerDatabaseUtil} for this)
	 * @return all distinct values of a column in a table
	 */
	protected static List<String> fetchOptionValuesFromDB(SqlStatement statement, int columnIndex) {
		// An empty result yields an empty list.
		List<String[]> result = statement.execute();
		List<String> possibleValues = new ArrayList<>();
		// Adds one entry per returned row, in row order. Nothing here removes repeats, so any
		// distinctness has to come from the statement itself.
		for (String[] record : result) {
			// A row shorter than columnIndex + 1 throws ArrayIndexOutOfBoundsException. A null
			// cell is added as null.
			possibleValues.add(record[columnIndex]);
		}
		return possibleValues;
	}

}
