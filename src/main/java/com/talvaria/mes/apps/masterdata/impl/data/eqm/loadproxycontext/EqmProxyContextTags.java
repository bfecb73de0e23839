/*
 * Loads tag definitions and groups them by the key of the tag group that owns them, then serves
 * per-group lists of identifiers, data types and unit symbols. createSqlStatement records column
 * positions in instance fields. The statement passed to initializeContextData must therefore be
 * the one this same instance created. destruct empties the cache.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class EqmProxyContextTags implements INonPerspectiveSpecificEqmProxyContextMapping, IDestructible {

    private int tagIdentifierColumn;
    private int tagDataTypeColumn;
    private int tagUOMColumn;
    private int tagTagGroupColumn;

    /**
     * Tag group key, read from X_owner_64, maps to that group's tags in the order their rows were
     * read.
     */
    private final MultiMap<Long, TagDescription> tagsForTagGroups = new MultiMap<>();

    @Override
    public ISqlStatement createSqlStatement() {
        ISqlStatement statement = SqlStatementFactory.createSqlStatement("AT_X_LDTagDefinition", "Get Tags");
        tagIdentifierColumn = statement.addColumn("X_identifier_S");
        tagDataTypeColumn = statement.addColumn("X_dataType_I");
        tagUOMColumn = statement.addColumn("X_engineeringUnit_S");
        tagTagGroupColumn = statement.addColumn("X_owner_64");
        // Rows come back sorted by X_index_I, which fixes the order in which tags are added within
        // each group.
        statement.addOrderByColumn("X_index_I");
        return statement;
    }

    @Override
    public void initializeContextData(final ISqlStatement sqlStatement) {
        initializeTags(sqlStatement);
    }

    private void initializeTags(final ISqlStatement tagsStatement) {

        List<String[]> result = tagsStatement.execute();
        for (String[] values : result) {
            String identifier = values[tagIdentifierColumn];
            String uomSymbol = values[tagUOMColumn];
            // Short.parseShort throws NumberFormatException on a null, non-numeric or out-of-range
            // data type, ending the whole load.
            short dataType = Short.parseShort(values[tagDataTypeColumn]);
            long tagGroup = Long.parseLong(values[tagTagGroupColumn]);
            tagsForTagGroups.add(tagGroup, new TagDescription(identifier, uomSymbol, dataType));
        }
    }

    /**
     * The three getters each walk the same group's descriptions and copy one field into a new
     * list, so the returned lists line up tag by tag.
     */
    Collection<String> getTagIdentifiersForTagGroup(long tagGroupKey) {
        List<String> tagNames = new ArrayList<String>();
        for (TagDescription description : tagsForTagGroups.get(tagGroupKey)) {
            tagNames.add(description.identifier);
        }
        return tagNames;
    }

    Collection<Short> getTagDataTypesForTagGroup(long tagGroupKey) {
        List<Short> tagDataTypes = new ArrayList<Short>();
        for (TagDescription description : tagsForTagGroups.get(tagGroupKey)) {
            tagDataTypes.add(description.dataType);
        }
        return tagDataTypes;
    }

    /**
     * A tag with no unit yields null here, because TagDescription stores empty units as null.
     */
    Collection<String> getTagUomSymbolsForTagGroup(long tagGroupKey) {
        List<String> tagUomSymbols = new ArrayList<String>();
        for (TagDescription description : tagsForTagGroups.get(tagGroupKey)) {
            tagUomSymbols.add(description.uomSymbol);
        }
        return tagUomSymbols;
    }

    @Override
    public void destruct() {
        tagsForTagGroups.clear();
    }

    @Override
    public boolean wasDestructed() {
        return false;
    }

    private static class TagDescription {

        private final String identifier;
        private final String uomSymbol;
        private final short dataType;

        private TagDescription(final String identifier, final String uomSymbol, final short dataType) {
            this.identifier = identifier;
            // An empty or null unit both become null, so later code cannot tell them apart.
            this.uomSymbol = StringUtils.isEmpty(uomSymbol) ? null : uomSymbol;
            this.dataType = dataType;
        }
    }

}
