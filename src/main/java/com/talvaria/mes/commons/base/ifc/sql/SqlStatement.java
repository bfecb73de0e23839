package com.talvaria.mes.commons.base.ifc.sql;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class representing a SQL statement that can be either created individually by accruing JOINs, FROM
 * parts, single column selections etc. dynamically. This class is NOT thread safe or reentrant.
 */
public class SqlStatement implements ISqlStatement
{

    private static final Log             LOGGER                       = LogFactory.getLog(SqlStatement.class);

    private static final String          ASSIGNMENT_OPERATOR          = " = ";

    private final List<ITableDescriptor> dbTables                     = new ArrayList<ITableDescriptor>();
    /**
     * Keyed by the alias or name of a FROM table. Each key keeps its joins in insertion order.
     */
    private final MultiMap<String, JoinDescriptor> joinDescriptors           = new MultiMap<String, JoinDescriptor>();
    private final List<IColumnDescriptor> dbColumns                    = new ArrayList<IColumnDescriptor>();
    private final List<OrderColumnDescriptor> orderColumns                 = new ArrayList<OrderColumnDescriptor>();
    private final List<GroupColumnDescriptor> groupColumns                 = new ArrayList<GroupColumnDescriptor>();

    // The where fragment of the statement, not including its "where" keyword.
    private String                       whereClause                  = null;
    /**
     * A null value means no row limit.
     */
    private Integer                      maxRowNum                    = null;

    /**
     * Cached plain statement, before placeholder substitution. Null means it must be rebuilt.
     */
    private String                       baseSqlStatement             = null;
    private String                       name;

    private final Map<String, Integer>   columnNameToIndexMapping     = new HashMap<>();
    private final MultiMap<String, Integer>   simpleColumnNameToIndexMapping = new MultiMap<>();

    // true = use String.format, false = use MessageFormat
    private boolean                      resolvePlaceholdersUsingStringFormat = true;

    /**
     * Once set, this is never reset in this class.
     */
    private boolean                      disabled                     = false;

    public SqlStatement(final String table)
    {
        this(table, null);
    }

    public SqlStatement(final String table, final String testName)
    {
        this(table, null, testName);
    }

    public SqlStatement(final String table, final String tableAlias, final String testName)
    {
        dbTables.add(SqlStatementFactory.createTableDescriptor(table, tableAlias));
        this.name = testName;
    }

    public SqlStatement(final String[] tables)
    {
        this(tables, (String) null);
    }

    public SqlStatement(final String[] tables, final String testName)
    {
        // This fills in an all-null alias array, so every table is used without an alias.
        this(tables, new String[tables.length], testName);
    }

    public SqlStatement(final String[] tables, final String[] tableAliases)
    {
        this(tables, tableAliases, null);
    }

    /**
     * Create an instance of a SQL statement, using more than a single table from which our selection needs to be matched.
     *
     * @param tables String array of table names, first entry being the first table.
     * @param tableAliases String array of table aliases, use <code>null</code> for none
     * @param testName name of the statement used in log output
     */
    public SqlStatement(final String[] tables, final String[] tableAliases, final String testName)
    {
        // A null tableAliases array fails with NullPointerException at the length check. Pass an
        // array of nulls for no aliases.
        if (tables.length == 0)
        {
            throw new IllegalArgumentException("At least one table needs to be specified in statement");
        }

        if (tables.length != tableAliases.length)
        {
            throw new IllegalArgumentException("Number of table names and aliases have to match");
        }

        for (int i = 0; i < tables.length; i++)
        {
            final String actTable = tables[i];
            final String actAlias = tableAliases[i];

            dbTables.add(SqlStatementFactory.createTableDescriptor(actTable, actAlias));
        }
        this.name = testName;
    }

    public SqlStatement(ITableDescriptor[] tables)
    {
        this(tables, null);
    }

    public SqlStatement(ITableDescriptor[] tables, String testName)
    {
        // Descriptors are added as given. There is no alias check, and a null entry is stored as
        // is.
        if (tables.length == 0)
        {
            throw new IllegalArgumentException("At least one table needs to be specified in statement");
        }

        for (int i = 0; i < tables.length; i++)
        {
            dbTables.add(tables[i]);
        }

        this.name = testName;
    }

    @Override
    public void setName(String testName)
    {
        this.name = testName;
    }

    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Add a column to the statement, using no table name.
     *
     * @param column Column name
     */
    @Override
    public int addColumn(final String column)
    {
        return addColumn(SqlStatementFactory.createColumnDescriptor(column));
    }

    /**
     * Add a column to the statement, using no table name and using the given column alias.
     *
     * @param column Column name
     * @param alias Column alias
     */
    @Override
    public int addColumn(final String column, final String alias)
    {
        return addColumn(SqlStatementFactory.createColumnDescriptor(column, alias));
    }

    /**
     * Add a column using a function to the statement, using no table name and using the given column alias.
     *
     * @param column Column name
     * @param alias Column alias
     * @param function DB function to be applied on the column
     */
    @Override
    public int addColumn(final String column, final String alias, final String function)
    {
        return addColumn(SqlStatementFactory.createColumnDescriptor(column, alias, function));
    }

    /**
     * Add a column using a function to the statement, using no table name and using the given column alias.
     *
     * @param column Column name
     * @param alias Column alias
     * @param function DB function to be applied on the column
     * @param functionArguments DB function argument(s) to be applied on the column (optional) {@link IColumnDescriptor#getFunctionNameForSelect(boolean, String...)}
     */
    @Override
    public int addColumn(String column, String alias, String function, String... functionArguments)
    {
        return addColumn(SqlStatementFactory.createColumnDescriptor(column, alias, function, functionArguments));
    }

    /**
     * Add a column to the table of select columns.
     *
     * @param column Columns to be added.
     */
    private int addColumn(final IColumnDescriptor column)
    {
        // Columns with a null or empty name are ignored and consume no index. Callers get -1, and
        // passing that to addOrderByColumn(int) or addGroupByColumn(int) throws
        // IndexOutOfBoundsException.
        if (StringUtils.isEmpty(column.getColumnName()))
        {
            return -1;
        }

        dbColumns.add(column);
        int idx = dbColumns.size() - 1;

        // Put the column to mapping to index, to get column's index by its name
        final String columnNameForSelect = column.getColumnNameForSelect();
        final String columnName = column.getColumnName();
        // If a later column has the same select name, it overwrites the earlier index in this map.
        // The simple-name map keeps every index, so ambiguity can be detected.
        columnNameToIndexMapping.put(columnNameForSelect, idx);
        // Add also proposal with simple column name without alias
        simpleColumnNameToIndexMapping.add(columnName, idx);

        // Re-set Sql base statement to prepare it for re-initialization
        baseSqlStatement = null;

        return idx;
    }

    /**
     * Helper method searching the FROM tables and the joined tables for the given table or alias name. For a joined
     * table, the FROM table it is (transitively) joined to is returned.
     *
     * @param tableOrAliasName either as a real table name or an alias for it
     * @return the matching FROM table descriptor, or <code>null</code> if none matches
     */
    private ITableDescriptor findTableForAliasOrTableName(final String tableOrAliasName)
    {
        // First we search the "left" tables
        for (ITableDescriptor act : dbTables)
        {
            // Alias and table name are matched in one test. The first FROM table that matches
            // either wins, which matters when the same table appears twice under different aliases
            // and is searched by its plain name.
            if (tableOrAliasName.equals(act.getAliasName()) || tableOrAliasName.equals(act.getTableName()))
            {
                return act;
            }
        }
        // Now we search for the "right" tables
        for (String lTable : joinDescriptors.keySet())
        {
            java.util.Collection<JoinDescriptor> joins = joinDescriptors.get(lTable);
            for (JoinDescriptor ac : joins)
            {
                ITableDescriptor joinTable = ac.getJoinTable();
                if (tableOrAliasName.equals(joinTable.getAliasName()) || tableOrAliasName.equals(joinTable.getTableName()))
                {
                    // We now know who is the right table - So we now request the associated left table from map
                    ITableDescriptor foundLeftTable = findTableForAliasOrTableName(lTable);
                    if (foundLeftTable != null)
                    {
                        return foundLeftTable;
                    }
                }
            }
        }

        LOGGER.error("No matching DB table found for table or alias name " + tableOrAliasName);
        return null;
    }


    private void addJoin(final String leftTableAliasOrName, JoinOperation joinOperation, final String joinTable, final String joinTableAlias, final String onClause)
    {
        JoinDescriptor joinDescriptor = new JoinDescriptor(joinOperation, joinTable, joinTableAlias, onClause);

        // Joins are stored under the FROM table they lead to. A join whose left side is itself a
        // joined table is therefore filed under that FROM table. An unknown left table makes the
        // lookup return null, so this line throws NullPointerException.
        final String key = findTableForAliasOrTableName(leftTableAliasOrName).getAliasOrTableName();
        this.joinDescriptors.add(key, joinDescriptor);

        // Re-set Sql base statement to prepare it for re-initialization
        baseSqlStatement = null;
    }

    private void addJoin(final ITableDescriptor leftTable, final JoinOperation joinOperation, final ITableDescriptor joinTable, final String onClause)
    {
        JoinDescriptor joinDescriptor = new JoinDescriptor(joinOperation, joinTable, onClause);

        final String key = findTableForAliasOrTableName(leftTable.getAliasOrTableName()).getAliasOrTableName();
        this.joinDescriptors.add(key, joinDescriptor);

        // Re-set Sql base statement to prepare it for re-initialization
        baseSqlStatement = null;
    }

    private void addJoin(String leftTableAliasOrName, JoinOperation joinOperation, final String joinTable, final String joinTableAlias, final String leftColumn,
            final String leftColumnTableAlias, final String rightColumn, final String rightColumnTableAlias)
    {
        final IColumnDescriptor lColumn = SqlStatementFactory.createColumnDescriptor(leftColumn, leftColumnTableAlias);
        final String leftHandSide = lColumn.getColumnNameForSelect();

        final IColumnDescriptor rColumn = SqlStatementFactory.createColumnDescriptor(rightColumn, rightColumnTableAlias);
        final String rightHandSide = rColumn.getColumnNameForSelect();

        // The ON clause is built as "<left select name> = <right select name>" from the two column
        // descriptors.
        this.addJoin(leftTableAliasOrName, joinOperation, joinTable, joinTableAlias, leftHandSide + ASSIGNMENT_OPERATOR + rightHandSide);
    }

    private void addJoin(ITableDescriptor leftTable, JoinOperation joinOperation, final ITableDescriptor joinTable, final IColumnDescriptor leftColumn,
            final IColumnDescriptor rightColumn)
    {
        final String leftHandSide = leftColumn.getColumnNameForSelect();

        final String rightHandSide = rightColumn.getColumnNameForSelect();

        this.addJoin(leftTable, joinOperation, joinTable, leftHandSide + ASSIGNMENT_OPERATOR + rightHandSide);
    }

    @Override
    public void addInnerJoin(final String joinTable, final String leftColumn, final String rightColumn)
    {
        addInnerJoin(joinTable, null, leftColumn, null, rightColumn, null);
    }

    @Override
    public void addInnerJoin(final String joinTable, final String joinTableAlias, final String leftColumn, final String leftColumnTableAlias,
            final String rightColumn, final String rightColumnTableAlias)
    {
        String leftTableName = determineOneAndOnlyTableName();
        addInnerJoin(leftTableName, joinTable, joinTableAlias, leftColumn, leftColumnTableAlias, rightColumn, rightColumnTableAlias);
    }

    @Override
    public void addInnerJoin(String leftTableAliasOrName, final String joinTable, final String joinTableAlias, final String onClause)
    {
        this.addJoin(leftTableAliasOrName, JoinOperation.INNER_JOIN, joinTable, joinTableAlias, onClause);
    }

    @Override
    public void addInnerJoin(ITableDescriptor leftTable, final ITableDescriptor joinTable, final String onClause)
    {
        this.addJoin(leftTable, JoinOperation.INNER_JOIN, joinTable, onClause);
    }

    @Override
    public void addInnerJoin(String leftTableAliasOrName, final String joinTable, final String joinTableAlias, final String leftColumn, final String leftColumnTableAlias,
            final String rightColumn, final String rightColumnTableAlias)
    {
        this.addJoin(leftTableAliasOrName, JoinOperation.INNER_JOIN, joinTable, joinTableAlias, leftColumn, leftColumnTableAlias, rightColumn, rightColumnTableAlias);
    }

    @Override
    public void addInnerJoin(ITableDescriptor leftTable, final ITableDescriptor joinTable, final IColumnDescriptor leftColumn, final IColumnDescriptor rightColumn)
    {
        this.addJoin(leftTable, JoinOperation.INNER_JOIN, joinTable, leftColumn, rightColumn);
    }

    @Override
    public void addLeftOuterJoin(final String joinTable, final String leftColumn, final String rightColumn)
    {
        this.addLeftOuterJoin(joinTable, null, leftColumn, null, rightColumn, null);
    }

    @Override
    public void addLeftOuterJoin(final String joinTable, final String joinTableAlias, final String leftColumn, final String leftColumnTableAlias,
            final String rightColumn, final String rightColumnTableAlias)
    {
        String leftTableName = determineOneAndOnlyTableName();
        addLeftOuterJoin(leftTableName, joinTable, joinTableAlias, leftColumn, leftColumnTableAlias, rightColumn, rightColumnTableAlias);
    }

    /**
     * Implicit left tables are allowed only with exactly one FROM table. The plain table name is
     * returned, which findTableForAliasOrTableName also matches.
     */
    private String determineOneAndOnlyTableName()
    {
        if (dbTables.size() != 1)
        {
            LOGGER.error("Calling addLeftOuterJoin() without explicitly defining which table from the FROM clause this join refers to "
                    + " is not recommended if the call is ambigous, i.e. if there are multiple tables in the FROM clause!");
            throw new MESRuntimeException("Left table of left join must be defined unambigously");
        }
        String leftTableName = dbTables.get(0).getTableName();
        return leftTableName;
    }

    @Override
    public void addLeftOuterJoin(String leftTableAliasOrName, final String joinTable, final String joinTableAlias, final String onClause)
    {
        this.addJoin(leftTableAliasOrName, JoinOperation.LEFT_OUTER_JOIN, joinTable, joinTableAlias, onClause);
    }
    
    @Override
    public void addLeftOuterJoin(ITableDescriptor leftTable, final ITableDescriptor joinTable, final String onClause)
    {
        this.addJoin(leftTable, JoinOperation.LEFT_OUTER_JOIN, joinTable, onClause);
    }

    @Override
    public void addLeftOuterJoin(String leftTableAliasOrName, final String joinTable, final String joinTableAlias, final String leftColumn, final String leftColumnTableAlias,
            final String rightColumn, final String rightColumnTableAlias)
    {
        this.addJoin(leftTableAliasOrName, JoinOperation.LEFT_OUTER_JOIN, joinTable, joinTableAlias, leftColumn, leftColumnTableAlias, rightColumn, rightColumnTableAlias);
    }

    @Override
    public void addLeftOuterJoin(ITableDescriptor leftTable, final ITableDescriptor joinTable, final IColumnDescriptor leftColumn, final IColumnDescriptor rightColumn)
    {
        this.addJoin(leftTable, JoinOperation.LEFT_OUTER_JOIN, joinTable, leftColumn, rightColumn);
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. All order by clauses are
     * applied to the SQL statement. Default order is ascending.
     */
    @Override
    public void addOrderByColumn(final String columnName)
    {
        addOrderByColumn(columnName, true);
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. All order by clauses are
     * applied to the SQL statement. Default order is ascending.
     */
    @Override
    public void addOrderByColumn(final String columnName, final String tableAliasName)
    {
        addOrderByColumn(columnName, tableAliasName, true);
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. All order by clauses are
     * applied to the SQL statement. Default order is ascending.
     *
     * @param columnName associated column name
     * @param tableAliasName associated table alias name
     * @param function optional function around the order column
     */
    @Override
    public void addOrderByColumn(final String columnName, final String tableAliasName, final String function)
    {
        addOrderByColumn(columnName, tableAliasName, function, true);
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. All order by clauses are
     * applied to the SQL statement. Default order is ascending.
     *
     * @param columnName associated column name
     * @param tableAliasName associated table alias name
     * @param function optional function around the order column
     * @param functionArguments optional function arguments, see {@link IColumnDescriptor#getFunctionNameForSelect(boolean, String...)}
     */
    @Override
    public void addOrderByColumn(final String columnName, final String tableAliasName, final String function, final String... functionArguments)
    {
        addOrderByColumn(columnName, tableAliasName, function, true, functionArguments);
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. All order by clauses are
     * applied to the SQL statement.
     *
     * @param columnName associated column name
     * @param ascending either ascending or descending
     */
    @Override
    public void addOrderByColumn(final String columnName, boolean ascending)
    {
        addOrderByColumn(columnName, null, ascending);
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. All order by clauses are
     * applied to the SQL statement.
     *
     * @param columnName associated column name
     * @param tableAliasName associated table alias name
     * @param ascending either ascending or descending
     */
    @Override
    public void addOrderByColumn(final String columnName, final String tableAliasName, boolean ascending)
    {
        addOrderByColumn(columnName, tableAliasName, null, ascending);
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. All order by clauses are
     * applied to the SQL statement.
     *
     * @param columnName associated column name
     * @param tableAliasName associated table alias name
     * @param function optional function around the order column
     * @param ascending either ascending or descending
     */
    @Override
    public void addOrderByColumn(final String columnName, final String tableAliasName, final String function, boolean ascending)
    {
        this.orderColumns.add(new OrderColumnDescriptor(columnName, tableAliasName, function, ascending));

        // Re-set Sql base statement to prepare it for re-initialization
        baseSqlStatement = null;
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. All order by clauses are
     * applied to the SQL statement.
     *
     * @param columnName associated column name
     * @param tableAliasName associated table alias name
     * @param function optional function around the order column
     * @param ascending either ascending or descending
     * @param functionArguments optional function arguments, see {@link IColumnDescriptor#getFunctionNameForSelect(boolean, String...)}
     */
    @Override
    public void addOrderByColumn(final String columnName, final String tableAliasName, final String function, final boolean ascending, final String... functionArguments)
    {
        this.orderColumns.add(new OrderColumnDescriptor(columnName, tableAliasName, function, ascending, functionArguments));

        // Re-set Sql base statement to prepare it for re-initialization
        baseSqlStatement = null;
    }

    /**
     * Helper method to add a column after which the selected results shall be ordered. The method uses the previously added columns
     * and their index in ascending order.
     *
     * @param columnIndex index of a previously added column
     */
    @Override
    public void addOrderByColumn(final int columnIndex)
    {
        addOrderByColumn(columnIndex, true);
    }

    @Override
    public void addOrderByColumn(final int columnIndex, final boolean ascending)
    {
        // columnIndex must be an index returned by addColumn. Out of range throws
        // IndexOutOfBoundsException. The column's function is not carried over.
        final IColumnDescriptor column = this.dbColumns.get(columnIndex);
        addOrderByColumn(column.getColumnName(), column.getTableAliasName(), ascending);
    }

    /**
     * Helper method to add a column by which the results are grouped.
     *
     * @param columnName associated column name
     */
    @Override
    public void addGroupByColumn(final String columnName)
    {
        addGroupByColumn(columnName, null);
    }

    /**
     * Helper method to add a column by which the results are grouped.
     *
     * @param columnName associated column name
     * @param alias associated table alias name
     */
    @Override
    public void addGroupByColumn(final String columnName, final String alias)
    {
        this.groupColumns.add(new GroupColumnDescriptor(columnName, alias));

        // Re-set Sql base statement to prepare it for re-initialization
        baseSqlStatement = null;
    }

    /**
     * Helper method to group the results. The method uses the previously added columns and their index.
     *
     * @param columnIndex Column index
     */
    @Override
    public void addGroupByColumn(final int columnIndex)
    {
        // columnIndex must be an index returned by addColumn. Out of range throws
        // IndexOutOfBoundsException. Only name and table alias are carried over.
        final IColumnDescriptor column = this.dbColumns.get(columnIndex);
        addGroupByColumn(column.getColumnName(), column.getTableAliasName());
    }

    /**
     * Helper method to add a where clause. The given string is added literally, so any table alias or column name
     * needs to be known before, except for the supported keywords such as <code>and</code> or <code>like</code>.
     *
     * @param where SQL string
     */
    @Override
    public void addWhereClause(final String where)
    {
        whereClause = SqlStatement.addWhereClause(where, whereClause);

        // Re-set Sql base statement to prepare it for re-initialization
        baseSqlStatement = null;
    }

    @Override
    public void addWhereClause(String leftOperand, String operator, String rightOperand)
    {
        this.addWhereClause(leftOperand + " " + operator + " " + rightOperand);
    }

    @Override
    public void setMaxRowNumbers(final int rowNum)
    {
        // This only takes effect on Oracle, via rownum, and on MS SQL, via TOP.
        maxRowNum = rowNum;

        // Re-set Sql base statement to prepare it for re-initialization
        baseSqlStatement = null;
    }

    /**
     * Helper method adding an expression to a where string. Only non-empty expressions are added.
     *
     * @param where The expression added using <code>and</code>.
     * @param existingWhere String where the expression string is added.
     * @return The new where string.
     */
    private static String addWhereClause(final String where, final String existingWhere)
    {
        if (StringUtils.isEmpty(where))
        {
            return existingWhere;
        }

        if (StringUtils.isEmpty(existingWhere))
        {
            return where;
        }

        // Expressions are joined without parentheses. For example, "a = 1" and "b = 2" give "a = 1
        // and b = 2". A clause containing "or" needs its own parentheses to keep its meaning.
        return (existingWhere + " " + getKeyword("and") + " " + where);
    }

    /**
     * Helper method creating the SQL keyword. It returns the SQL keyword in lower case.
     *
     * @param keyword Keyword.
     * @return Keyword to be used in query.
     */
    static final String getKeyword(final String keyword)
    {
        // Locale.ENGLISH keeps case mapping independent of the default locale; under a Turkish
        // locale, for example, "I" would not lower to "i".
        return keyword.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Helper method returning a SQL statement including the given where.
     *
     * @param additionalWhereClause Additional where.
     * @param placeholderValues Placeholder values to be filled into the statement.
     * @return SQL query including additional where and the current statement's where instruction.
     */
    private String buildStatement(final String additionalWhereClause, final boolean onlyCountQuery, final boolean forCountQuery, final Object... placeholderValues)
    {
        String sqlStatement;

        // Only the plain statement, with no extra where and no count, is cached. Every other
        // variant is rebuilt on each call. Mutators reset the cache to null so the next plain call
        // rebuilds it.
        if (StringUtils.isEmpty(additionalWhereClause) && !onlyCountQuery && !forCountQuery)
        {
            // Prepare sql statement
            if (baseSqlStatement == null)
            {
                baseSqlStatement = createStatement(null, false, false);
            }
            sqlStatement = baseSqlStatement;
        }
        else
        {
            // Create new sql statement with the necessary arguments
            sqlStatement = createStatement(additionalWhereClause, onlyCountQuery, forCountQuery);
        }

        // Each value is converted to its database string form first, then substituted
        // positionally. String.format mode uses %s-style specifiers; MessageFormat mode uses {0},
        // {1}, and so on. In MessageFormat mode a single quote starts quoted text, so SQL string
        // literals need '' to keep one quote.
        if ((placeholderValues != null) && (placeholderValues.length > 0))
        {
            // Create new List from the placeholderValues converting the placeholderValues correctly
            List<String> converted = new ArrayList<String>(placeholderValues.length);

            for (Object act : placeholderValues)
            {
                converted.add(DataBaseUtility.convertToDbStringValue(act));
            }
            try
            {
                if (resolvePlaceholdersUsingStringFormat)
                {
                    sqlStatement = String.format(sqlStatement, converted.toArray());
                }
                else
                {
                    sqlStatement = MessageFormat.format(sqlStatement, converted.toArray());
                }
            }
            catch (IllegalFormatException e)
            {
                // Only String.format raises IllegalFormatException. Failures from MessageFormat
                // are not wrapped here.
                String message = String.format("Could not format SQL statement '%s' using placeholder:%s", sqlStatement, Arrays.toString(converted.toArray()));
                throw new MESRuntimeException(message, e);
            }
        }
        else
        {
            // Without placeholder values, still resolve escaped %% (String.format) or '' (MessageFormat)
            if (resolvePlaceholdersUsingStringFormat && sqlStatement.indexOf("%%") > -1)
            {
                sqlStatement = String.format(sqlStatement);
            }
            else if (!resolvePlaceholdersUsingStringFormat && sqlStatement.indexOf("''") > -1)
            {
                sqlStatement = MessageFormat.format(sqlStatement, new Object[0]);
            }
        }
        return sqlStatement;
    }

    /**
     * Helper method returning a SQL statement including the given where.
     *
     * @param additionalWhere Additional where.
     * @return SQL query including additional where and the current statement's where instruction.
     */
    private String createStatement(final String additionalWhere, final boolean skipOrderBy, final boolean forCountStatement)
    {

        StringBuilder sb = new StringBuilder();

        createStatementSelectPart(sb, forCountStatement);
        createStatementFromPart(sb);
        createStatementWherePart(sb, additionalWhere, skipOrderBy);
        // GROUP BY has to come after WHERE and before ORDER BY for the statement to be valid SQL.
        createStatementGroupByPart(sb);

        if (!skipOrderBy)
        {
            createStatementOrderByPart(sb);
        }

        // Oracle assigns rownum before GROUP BY and ORDER BY are applied, so a row limit combined
        // with grouping or ordering must wrap the grouped or ordered query. For example, "select *
        // from (select a from T order by a asc ) where rownum <= 5". This case and
        // specialHandlingForCount in createStatementWherePart exclude each other, so rownum is
        // never applied twice.
        final boolean specialHandlingForOrder = (maxRowNum != null) && DataBaseUtility.isOracleDatabase() && (((!skipOrderBy) && (!orderColumns.isEmpty())) || !groupColumns.isEmpty());

        if (specialHandlingForOrder)
        {
            String sqlCmd = sb.toString();
            // build a new statement
            sb = new StringBuilder();
            sb.append(getKeyword("select")).append(" * ").append(getKeyword("from")).append(" (");
            sb.append(sqlCmd).append(") ").append(getKeyword("where")).append(" rownum <= ");
            sb.append(maxRowNum.toString());
        }

        return sb.toString();
    }

    /**
     * Add select part to the statement.
     */
    private void createStatementSelectPart(final StringBuilder sb, final boolean forCountStatement)
    {
        sb.append(getKeyword("select"));
        sb.append(' ');
        // On MS SQL the row limit becomes "TOP n" right after the select keyword, e.g. "select TOP
        // 5 a, b from T". On databases other than Oracle and MS SQL, maxRowNum has no effect in
        // this class.
        if ((maxRowNum != null) && DataBaseUtility.isMsSqlDatabase())
        {
            sb.append("TOP ").append(maxRowNum.toString()).append(" ");
        }

        boolean first = true;

        for (IColumnDescriptor column : this.dbColumns)
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append(column.getColumnNameForSelect(forCountStatement));

            first = false;
        }
    }

    /**
     * Add from part to the given query.
     * 
     * @param sb Query to be adjusted.
     */
    private void createStatementFromPart(final StringBuilder sb)
    {
        sb.append(' ');
        sb.append(getKeyword("from"));
        sb.append(' ');
        boolean first = true;

        for (ITableDescriptor dbTableEntry : this.dbTables)
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append(dbTableEntry.getTableNameForSelect());
            // Joins are written directly after the FROM table they were filed under, in the order
            // they were added. Tables themselves are separated by commas. A join that refers to
            // another joined table must be added after that table's join.
            if (joinDescriptors.containsKey(dbTableEntry.getAliasOrTableName()))
            {
                for (JoinDescriptor joinDescriptor : joinDescriptors.get(dbTableEntry.getAliasOrTableName()))
                {
                    sb.append(joinDescriptor.getJoinOnFragment());
                }
            }
            first = false;
        }
    }

    /**
     * Add where part to the given query. Additionally creates a where clause relying on the max number of rows, if applicable.
     * 
     * @param sb Query to be adjusted.
     * @param additionalWhere Additional where.
     */
    private void createStatementWherePart(final StringBuilder sb, final String additionalWhere, final boolean skipOrderBy)
    {
        final boolean additionalWhereAvailable = !StringUtils.isEmpty(additionalWhere);

        // This is the case without grouping and without ordering, or with ORDER BY skipped for
        // counts. Here rownum can go straight into the WHERE clause. It is the exact complement of
        // specialHandlingForOrder in createStatement.
        final boolean specialHandlingForCount = (maxRowNum != null) && DataBaseUtility.isOracleDatabase() && (skipOrderBy || orderColumns.isEmpty()) && groupColumns.isEmpty();

        String whereToApply;

        // Prepare Sql statement where clause
        if (additionalWhereAvailable)
        {
            // Add new additional where clause to new created where string
            whereToApply = SqlStatement.addWhereClause(additionalWhere, this.whereClause);
        }
        else
        {
            // Use always the base Sql where string
            whereToApply = this.whereClause;
        }

        // For Oracle the max number of rows is applied via the where string
        if (specialHandlingForCount)
        {
            whereToApply = SqlStatement.addWhereClause("rownum <= " + maxRowNum.toString(), whereToApply);
        }

        if (!StringUtils.isEmpty(whereToApply))
        {
            sb.append(' ');
            sb.append(getKeyword("where"));
            sb.append(' ');
            sb.append(whereToApply);
        }
    }

    /**
     * Add order by part to the given query.
     * 
     * @param sb Query to be adjusted.
     */
    private void createStatementOrderByPart(final StringBuilder sb)
    {
        if (!this.orderColumns.isEmpty())
        {
            sb.append(' ');
            sb.append(getKeyword("order by"));
            sb.append(' ');
            boolean first = true;
            for (OrderColumnDescriptor orderColumn : this.orderColumns)
            {
                if (!first)
                {
                    sb.append(", ");
                }
                sb.append(orderColumn.getColumnNameForSelect());
                // Every order column is followed by a space, e.g. "order by a asc , b desc ". The
                // Oracle wrapper appends ") " right after this.
                sb.append(' ');

                sb.append((orderColumn.isAscending()) ? getKeyword("asc") : getKeyword("desc"));
                sb.append(' ');
                first = false;
            }
        }
    }

    /**
     * Add group by part to the given query.
     * 
     * @param sb Query to be adjusted.
     */
    private void createStatementGroupByPart(final StringBuilder sb)
    {
        if (!this.groupColumns.isEmpty())
        {
            sb.append(' ');
            sb.append(getKeyword("group by"));
            sb.append(' ');
            boolean first = true;
            for (IColumnDescriptor groupColumn : this.groupColumns)
            {
                if (!first)
                {
                    sb.append(", ");
                }
                sb.append(groupColumn.getColumnNameForSelect());
                first = false;
            }
        }
    }

    @Override
    public List<String[]> execute()
    {
        return doExecute((String) null, (Object[]) null);
    }

    @Override
    public List<String[]> execute(Object... placeholderValues)
    {
        return doExecute((String) null, placeholderValues);
    }

    @Override
    public List<String[]> executeWithWhere(final String additionalWhereClause)
    {
        return doExecute(additionalWhereClause, (Object[]) null);
    }

    @Override
    public List<String[]> executeWithWheres(final String... additionalWhereClauses)
    {
        // Collect clauses
        String where = null;
        // Null and empty clauses are skipped and the rest are joined with "and". If none remain,
        // where stays null and the plain cached statement is used.
        for (String add : additionalWhereClauses)
        {
            where = SqlStatement.addWhereClause(add, where);
        }

        // Execute
        return this.doExecute(where, (Object[]) null);
    }

    @Override
    public List<String[]> executeWithWhere(final String additionalWhereClause, Object... placeholderValues)
    {
        return doExecute(additionalWhereClause, placeholderValues);
    }

    private List<String[]> doExecute(final String additionalWhereClause, Object... placeholderValues)
    {
        // A disabled statement returns an empty list without building or formatting any SQL, so
        // placeholder errors do not surface.
        if (this.disabled)
        {
            return Collections.emptyList();
        }

        // Create statement
        final String qry = getStatementForExecution(additionalWhereClause, false, false, placeholderValues);

        // Execute statement
        return this.doExecute(qry);
    }

    @Override
    public long count()
    {
        return doCount((String) null, (Object[]) null);
    }

    @Override
    public long count(Object... placeholderValues)
    {
        return doCount((String) null, placeholderValues);
    }

    @Override
    public long countWithWhere(final String additionalWhereClause)
    {
        return doCount(additionalWhereClause, (Object[]) null);
    }

    @Override
    public long countWithWhere(final String additionalWhereClause, Object... placeholderValues)
    {
        return doCount(additionalWhereClause, placeholderValues);
    }

    private long doCount(final String additionalWhereClause, Object... placeholderValues)
    {
        // A disabled statement reports 0 without building or formatting any SQL.
        if (this.disabled)
        {
            return 0L;
        }

        // Create statement
        final boolean forCountStatement = true;
        // Count queries skip ORDER BY, bypass the cache, and ask the column descriptors for their
        // count form. The result is wrapped as "select count(*) from (<query>) x".
        final String qry = getStatementForExecution(additionalWhereClause, forCountStatement, forCountStatement, placeholderValues);

        // Create count result column descriptor
        final String qryTblName = "x";

        // The derived table is given the alias "x" because several databases reject an unaliased
        // subquery in FROM.
        final String strColumnDescriptor = getKeyword("count") + "(*) ";

        // Execute count query and return count
        List<String[]> lResult = doExecute(getKeyword("select") + " " + strColumnDescriptor +
                getKeyword("from") + " (" + qry + ") " + qryTblName);

        // This expects at least one row whose first cell is numeric. Otherwise it throws
        // IndexOutOfBoundsException or NumberFormatException.
        return Long.parseLong(lResult.get(0)[0]);
    }

    /**
     * Method allows to execute the <b>exact</b> Sql statement incl. values etc. passed via {@link #asPlainSQLString(Object...)}.
     * 
     * @param query <b>Plain Sql query exactly as returned by method <code>asPlainSQLString()</code></b>
     * @return the result rows of the query, or an empty list if the statement is disabled
     */
    public List<String[]> doExecute(final String query)
    {
        // The disabled check is repeated here because this method is public and can be called
        // directly with a plain query.
        if (this.disabled)
        {
            return Collections.emptyList();
        }

        TimeMeasurementUtility watchThisOperation = null;

        // The stopwatch is created only inside this branch. The stop call below depends on the
        // same info-level check being true again.
        if (LOGGER.isInfoEnabled())
        {
            // Log executing query if configured
            LOGGER.info("Executing SQL statement" + (!StringUtils.isEmpty(name) ? " \"" + name + "\"" : "") + "...");
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("   " + query);
            }
            watchThisOperation = new TimeMeasurementUtility();
            watchThisOperation.start();
        }

        // The rows are returned as the functions service delivers them. All cell values are
        // strings.
        final List<String[]> resultList = PCContext.getFunctions().getArrayDataFromActive(query);

        if (LOGGER.isInfoEnabled())
        {
            watchThisOperation.stop();
            LOGGER.info("Executing SQL statement" + (!StringUtils.isEmpty(name) ? " \"" + name + "\"" : "") +
                    " took " + watchThisOperation.deltaAsMilliSeconds() + " ms / " + watchThisOperation.deltaAsSeconds() + " s (" + resultList.size() + " result(s)).");

            // Log query execution result, either all or only some results if too many results available
            if (LOGGER.isTraceEnabled())
            {
                // Trace output is capped at 10 rows. For example, 25 results log 10 rows plus "(15
                // rows skipped)".
                final int logOnlySome = resultList.size() > 10 ? 10 : resultList.size();
                for (int i = 0; i < logOnlySome; i++)
                {
                    String[] resArr = resultList.get(i);
                    LOGGER.trace("   " + Arrays.toString(resArr));
                }
                if (resultList.size() > 10)
                {
                    LOGGER.trace("   ... (" + (resultList.size() - 10) + " rows skipped)");
                }
            }
        }

        // Return query result
        return resultList;
    }

    private String getStatementForExecution(final String additionalWhereClause, boolean onCount, final boolean forCountStatement, Object... placeholderValues)
    {
        // Create statement
        final String qry = buildStatement(additionalWhereClause, onCount, forCountStatement, placeholderValues);
        return qry;
    }

    /**
     * Returns a column name to column index map. Use the method just internally, clients have to use the getColumnIndex(String columnName) method for getting
     * the column index by its name.
     *
     * @return Map with column names as keys and column index as value.
     */
    Map<String, Integer> getColumnNameToIndexMap()
    {
        // This returns the live map, so changes made by callers affect getColumnIndex.
        return columnNameToIndexMapping;
    }

    @Override
    public String getColumnName(int idx)
    {
        return getColumnName(idx, false);
    }

    @Override
    public String getColumnName(int idx, boolean forSelect)
    {
        if (forSelect)
        {
            return getColumnDescriptor(idx).getColumnNameForSelect();
        }
        else
        {
            return getColumnDescriptor(idx).getColumnName();
        }
    }

    @Override
    public IColumnDescriptor getColumnDescriptor(int idx)
    {
        return this.dbColumns.get(idx);
    }


    @Override
    public int getColumnIndex(String columnNameOrAlias)
    {
        // Lookup order: first the exact select name (including any alias), then the plain column
        // name. The plain name is used only if exactly one column carries it. For example, T1.ID
        // and T2.ID both register "ID", so "ID" alone is ambiguous and throws.
        if (columnNameToIndexMapping.containsKey(columnNameOrAlias)) {
            return columnNameToIndexMapping.get(columnNameOrAlias);
        }
        // Last try: use the simple column name, if it is unambiguous
        if (simpleColumnNameToIndexMapping.containsKey(columnNameOrAlias) && 
            (simpleColumnNameToIndexMapping.getValueCount(columnNameOrAlias) == 1))
        {
           return simpleColumnNameToIndexMapping.getSomeValue(columnNameOrAlias);
        }
        
        throw new MESRuntimeException("Column name '" + columnNameOrAlias + "' not part of SQL statement!");
    }



    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // This always builds the statement fresh, with no placeholder substitution, and leaves the
        // cache untouched.
        return "SQL: '" + createStatement(null, false, false) + "'";
    }

    /**
     * Method returns the current SQL statement as plain SQL statement comparable to the SQL statement returned from {@link #execute()} or
     * {@link #executeWithWhere(String)} etc. methods in case of missing placeholders and parameter values, in all other cases the SQL statement is not executable
     * anymore, e.g. in case of placeholders exist in the SQL statement but no values are provided.
     *
     * @param placeholderValues The values to be used in case the initially created Sql statement contains placeholders
     * @return Selected SQL statement as simple SQL statement
     */
    public String asPlainSQLString(Object... placeholderValues)
    {
        String str;

        if (this.baseSqlStatement == null)
        {
            // Create and format plain Sql statement without keeping it cached
            str = buildStatement(null, false, false, placeholderValues);
            // buildStatement stores the unformatted statement in baseSqlStatement whenever it
            // builds a plain select. Clearing it here keeps this method from leaving a cache
            // behind when none existed before.
            baseSqlStatement = null;
        }
        else
        {
            // Keep the cached statement untouched while formatting a freshly created one
            final String baseSqlStatementHold = baseSqlStatement;
            // Clearing the cache forces buildStatement to regenerate the statement from the
            // current state rather than reuse the stored text. The previous cache is put back
            // right after, so later executions see it unchanged.
            baseSqlStatement = null;
            // Now format Base Sql statement
            str = buildStatement(null, false, false, placeholderValues);
            // Finally restore previously cached Sql statement
            baseSqlStatement = baseSqlStatementHold;
        }

        // Return plain SQL string
        return str;
    }

    /**
     * This method turns a blob value received as SQL response string into bytes. In the string the bytes are
     * represented by 2-digit hexadecimal numbers.
     *
     * @param blobString Hexadecimal representation of a blob
     */
    public static final byte[] blobStringToByteArray(String blobString)
    {
        // Each pair of hex digits becomes one byte, and a trailing odd character is ignored. For
        // example, "7F80" gives {127, -128}. An empty string gives an empty array.
        byte[] bytes = new byte[blobString.length() / 2];
        for (int i = 0; i < blobString.length() / 2; i++)
        {
            bytes[i] = blobByteToByte(blobString.substring(i * 2, i * 2 + 2));
        }
        return bytes;
    }

    private static byte blobByteToByte(String byteString)
    {
        int intValue = Integer.parseInt(byteString, 16);
        // Values 128 to 255 map to the signed byte range. For example, "FF" is 255, and 255 - 256
        // = -1.
        if (intValue > 127)
        {
            intValue -= 256;
        }
        byte byteValue = (byte) intValue;
        return byteValue;
    }

    @Override
    public void addJoinCriterium(JoinCriterium join)
    {
        if (join.isInnerJoin())
        {
            // The left table alias or name is also passed as the qualifier of the left column. The
            // join table alias qualifies the joined column.
            this.addInnerJoin(join.getLeftTableAliasOrName(),
                    join.getJoinTableName(), join.getJoinTableAlias(),
                    join.getLeftTableColName(), join.getLeftTableAliasOrName(),
                    join.getJoinedColName(), join.getJoinTableAlias());
        }
        else
        {
            this.addLeftOuterJoin(join.getLeftTableAliasOrName(),
                    join.getJoinTableName(), join.getJoinTableAlias(),
                    join.getLeftTableColName(), join.getLeftTableAliasOrName(),
                    join.getJoinedColName(), join.getJoinTableAlias());
        }
    }

    /**
     * This method disables the execution of this SQL statement, so that counts return 0 and executions return a list with 0 elements.
     */
    @Override
    public void disable()
    {
        this.disabled = true;
    }

}
