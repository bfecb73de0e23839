/*
 * Builds a DBSpec, the column and from-clause description of a model class, from the class's
 * @Table and the annotations on its getters. Each qualifying getter becomes one column descriptor,
 * or two for date/time types. Getters with @JoinTable add entries to alias-keyed join maps.
 * Getters with a qualifying @State or @SemanticProperty add outer-join SQL, and building it means
 * looking up FSM config keys through the injected reader. After the getter loop, the key column is
 * moved to the front and table joins are ordered so each follows its target. The from clause then
 * lists table joins first and state joins last.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.SemanticProperty;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AnnotationUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Each buildSpecification call starts from fresh local collections, so one builder can be asked
 * more than once for the same class.
 */
public class DBSpecBuilder {
    private final Class<?> fastBeanModelClass;
    /**
     * Queried for FSMConfigFastBeanModel rows whenever a getter needs a state or semantic-property
     * join.
     */
    private final IFastBeanReader fastBeanReaderForFSM;

    public DBSpecBuilder(Class<?> clz, IFastBeanReader fastBeanReader) {
        fastBeanModelClass = clz;
        fastBeanReaderForFSM = fastBeanReader;
    }

    public DBSpec buildSpecification() {
        return createDBSpecForClass();
    }

    private DBSpec createDBSpecForClass() {
        StringBuilder fromSQL = new StringBuilder();
        // The class-level table name is the base table and the default alias for every column
        // without @JoinTable.
        Table table = AnnotationUtility.getAnnotation(fastBeanModelClass, Table.class);
        Map<String,JoinTable> aliasForJoinTable = new HashMap();
        Map<String,JoinCondition> aliasForJoinCondition = new HashMap();
        List<DBColumnDescriptor> columnList = new ArrayList();
        String tableName = table.name();
        // Shared by state and semantic-property joins so each gets distinct aliases: a state
        // getter followed by a semantic getter yields state1, then state2 with semanticProperty2.
        int fsmcounter = 0;
        DBColumnDescriptor keyColumn = null;
        List<String> fsmJoins = new LinkedList();
        List<IMESPropertyDesciptor> propertyList = MESSimpleBeanIntrospectionSupport.INSTANCE.getBeanIntrospector(fastBeanModelClass).getCopyOfPropertyDescriptors();
        for (IMESPropertyDesciptor propertyDescriptor : propertyList) {
            PropertyDescriptor property = propertyDescriptor.getPropertyDescriptor().getBasicPropertyDescriptor();
            Method readMethod = property.getReadMethod();
            if (readMethod == null) {
                continue;
            }

            String fsmName = getFSMRelationshipName(readMethod);
            String semPropFromName = getFSMRelationshipNameForSemanticProperty(readMethod);
            Column column = readMethod.getAnnotation(Column.class);
            // A getter is read only if it has @Column or a qualifying state or semantic
            // annotation; a @State on state_name with a non-String return type does not qualify by
            // itself.
            if ((column == null) && (fsmName == null) && (semPropFromName == null)) {
                continue;
            }

            JoinTable joinTable = readMethod.getAnnotation(JoinTable.class);
            JoinCondition joinCondition = readMethod.getAnnotation(JoinCondition.class);
            String alias;
            if (joinTable == null) {
                alias = tableName;
            } else {
                // With no explicit alias the joined table's name is the alias, e.g. FSM_CONFIG; a
                // later getter with the same alias replaces the stored map entries.
                if (joinTable.alias().length() > 0) {
                    alias = joinTable.alias();
                } else {
                    alias = joinTable.name();
                }
                aliasForJoinTable.put(alias, joinTable);
                if (joinCondition != null) {
                    aliasForJoinCondition.put(alias, joinCondition);
                }
            }
            String columnName;
            String aliasOfState = "";
            if ((fsmName == null) && (semPropFromName == null)) {
                // Plain columns are qualified by their alias, e.g. FSM_CONFIG.object_type.
                columnName = alias + "." + column.name();
            } else {
                if (fsmName != null) {
                    fsmcounter++;
                    String fsmTableName = "state" + fsmcounter;
                    State stateAnnotation = readMethod.getAnnotation(State.class);
                    columnName = fsmTableName + "." + stateAnnotation.stateColumnName();
                    aliasOfState = stateAnnotation.alias();
                    // The state join hangs off the getter's own alias, so a state can belong to a
                    // joined table as well as the base table.
                    fsmJoins.add(createJoinSQLForFSM(fsmName, stateAnnotation.type(), stateAnnotation.keyName(), fsmTableName, alias));
                } else {
                    fsmcounter++;
                    String fsmTableName = "state" + fsmcounter;
                    String semPropTable = "semanticProperty" + fsmcounter;
                    // The selected value is the property name from the semanticPropertyN alias;
                    // the matching stateN alias names the underlying state joins.
                    columnName = semPropTable + ".sem_prop_name";
                    fsmJoins.add(createJoinSQLForSemanticProperty(semPropFromName, readMethod.getAnnotation(SemanticProperty.class), fsmTableName, semPropTable, alias));
                }

            }

            // Two getters may read the same qualified column only if both have @Column with
            // different aliases; a state or semantic column clashes on the name alone.
            for (DBColumnDescriptor existingColumn : columnList) {
                boolean same = existingColumn.getColumnName().equals(columnName);
                if (column != null) {
                    same = (same) && (column.alias().equals(existingColumn.getAlias()));
                }

                if (same) {
                    throw new IllegalArgumentException("Multiple usage of column " + columnName);
                }
            }

            short dataType = determineDataType(readMethod.getReturnType());
            boolean isTimeConverterProperty = dataType == 6;

            DBColumnDescriptor cdesc;
            // Date/time values map to two columns: the name with one _T, _z or _u suffix removed,
            // plus _u for the value and _z for the zone, e.g. ORDER.start_T gives ORDER.start_u
            // and ORDER.start_z.
            if (isTimeConverterProperty) {
                cdesc = new DBColumnDescriptor(toUTCTimeColumnName(columnName));
            } else {
                cdesc = new DBColumnDescriptor(columnName);
            }
            cdesc.setReadMethod(readMethod);
            cdesc.setWriteMethod(property.getWriteMethod());
            cdesc.setPropertyName(property.getName());
            cdesc.setPcType(dataType);
            // True for columns of joined tables and of state or semantic aliases, since their
            // names do not begin with the base table name and a dot.
            cdesc.setJoinColumn(!columnName.startsWith(tableName + "."));
            if (column != null) {
                cdesc.setPattern(column.pattern());
                cdesc.setAlias(column.alias());
            } else {
                cdesc.setPattern("%s");
                cdesc.setAlias(aliasOfState);
            }
            columnList.add(cdesc);
            if (isTimeConverterProperty) {
                // The zone descriptor is placed right after its value column and linked to it both
                // ways.
                DBTimeZoneColumnDescriptor cdescTimeZone = new DBTimeZoneColumnDescriptor(toTimeZoneColumnName(columnName), cdesc);
                cdesc.setTimeZoneDescriptor(cdescTimeZone);
                columnList.add(cdescTimeZone);
            }

            Id id = readMethod.getAnnotation(Id.class);
            if (id != null) {
                // If several getters carry @Id, the last one processed becomes the key.
                keyColumn = cdesc;
            }
        }

        if (keyColumn == null) {
            throw new IllegalArgumentException("No key column defined");
        }

        // The key descriptor is moved to index 0; a time-zone companion of the key stays where it
        // was added.
        columnList.remove(keyColumn);
        columnList.add(0, keyColumn);

        fromSQL.append(StringConstants.LINE_BREAK).append("  from ").append(tableName).append(StringConstants.LINE_BREAK).append("    ");
        List<String> orderedTableAliases = new LinkedList();
        List<String> aliases = new LinkedList();
        // Joins whose condition table is empty or the base table can be emitted first; they are
        // prepended, so they come out in reverse map iteration order.
        for (String alias : aliasForJoinTable.keySet()) {
            JoinCondition joinCondition = aliasForJoinCondition.get(alias);
            String joinTable = joinCondition.table();
            if ((joinTable.equals(tableName)) || (joinTable.length() == 0)) {
                orderedTableAliases.add(0, alias);
            } else {
                aliases.add(alias);
            }

        }

        // order the remaining joins so that each one comes after the table it joins to
        while (!aliases.isEmpty()) {
            // Each pass places every alias whose condition table is already placed, matched by
            // alias name. Example: A joins the base, B joins A, C joins B, with C listed before B;
            // pass one places only B and pass two places C. A pass that places nothing means
            // unknown or circular targets and raises an error.
            int aliasSize = aliases.size();
            Iterator<String> iterator = aliases.iterator();

            while (iterator.hasNext()) {
                String alias = iterator.next();
                JoinCondition joinCondition = aliasForJoinCondition.get(alias);
                String joinTable = joinCondition.table();
                if (orderedTableAliases.contains(joinTable)) {
                    orderedTableAliases.add(alias);
                    iterator.remove();
                }
            }
            if (aliasSize == aliases.size()) {
                throw new IllegalArgumentException("Circular or invalid joins for table aliases" + aliases.toString());
            }
        }

        // Table joins go before state joins because a state join may name a join alias as its
        // object table.
        appendJoinConditions(fromSQL, tableName, orderedTableAliases, aliasForJoinTable, aliasForJoinCondition);

        for (String fsmJoin : fsmJoins) {
            fromSQL.append(StringConstants.LINE_BREAK).append("    ");
            fromSQL.append(fsmJoin);
        }

        // The spec's column array starts with the key descriptor; the from clause starts with a
        // line break and "from".
        DBColumnDescriptor[] columns = columnList.toArray(new DBColumnDescriptor[columnList.size()]);
        DBSpec spec = new DBSpec(fastBeanModelClass);
        spec.setFromClause(fromSQL.toString());
        spec.setTableName(tableName);
        spec.setDescriptorOfKeyColumn(keyColumn);
        spec.setColumnDescriptors(columns);
        return spec;
    }

    /**
     * Writes one join per ordered alias. Left outer takes priority over right outer, and inner is
     * used otherwise. The left side of the on clause is the condition's table, or the base table,
     * and its column, or joinColumn. For FSMConfigFastBeanModel this gives FSM_CONFIG FSM_CONFIG
     * on (FSM_CONFIG_ITEM.fsm_config_key = FSM_CONFIG.fsm_config_key).
     */
    private void appendJoinConditions(StringBuilder fromSQL, String tableName, List<String> orderedTableAliases, Map<String, JoinTable> aliasForJoinTable, Map<String, JoinCondition> aliasForJoinCondition) {
        for (String alias : orderedTableAliases) {
            JoinTable joinTable = aliasForJoinTable.get(alias);
            JoinCondition joinCondition = aliasForJoinCondition.get(alias);
            if (joinCondition == null) {
                throw new IllegalArgumentException("No join condition defined for " + alias);
            }

            if (joinCondition.leftOuterJoin()) {
                fromSQL.append(" left outer join ");
            } else if (joinCondition.rightOuterJoin()) {
                fromSQL.append(" right outer join ");
            } else {
                fromSQL.append(" inner join ");
            }

            fromSQL.append(joinTable.name()).append(" ").append(alias);
            fromSQL.append(" on (");
            String joinLeftTableName = StringUtils.isNotEmpty(joinCondition.table()) ? joinCondition.table() : tableName;
            String joinLeftColumn = StringUtils.isNotEmpty(joinCondition.column()) ? joinCondition.column() : joinCondition.joinColumn();
            fromSQL.append(joinLeftTableName).append('.').append(joinLeftColumn);
            fromSQL.append(" = ");
            fromSQL.append(alias).append('.').append(joinCondition.joinColumn());
            // Appended right after the equality with no separator, so a non-empty extended
            // condition must bring its own leading operator.
            fromSQL.append(joinCondition.extendedCondition());
            fromSQL.append(")");
            fromSQL.append(StringConstants.LINE_BREAK).append("    ");
        }
    }

    private static String toTimeZoneColumnName(String utcName) {
        String baseName = getBaseTimeColumnName(utcName);
        return baseName + "_z";
    }

    private static String toUTCTimeColumnName(String baseName) {
        String columnName = getBaseTimeColumnName(baseName);
        return columnName + "_u";
    }

    /**
     * Strips at most one two-character suffix: "T.start_T" becomes "T.start", and "T.start" is
     * returned unchanged.
     */
    private static String getBaseTimeColumnName(String timeColName) {
        String columnName = timeColName;

        if ((columnName.endsWith("_T")) || (columnName.endsWith("_z")) || (columnName.endsWith("_u"))) {
            columnName = columnName.substring(0, columnName.length() - 2);
        }
        return columnName;
    }

    private String createJoinSQLForFSM(String fsmName, short objectType, String objKeyName, String prefixJoinTable, String joinTable) {
        // Fetches config items matching both objectType and relationShipName, each criterion given
        // as property name, a short 1 and the value.
        List<FSMConfigFastBeanModel> configs = this.fastBeanReaderForFSM.fetchData(FSMConfigFastBeanModel.class, new Object[]{"objectType", Short.valueOf((short) 1), Short.valueOf(objectType), "relationShipName", Short.valueOf((short) 1), fsmName});
        StringBuilder sbFSMConfigList = new StringBuilder("");

        if (configs.size() > 0) {
            for (FSMConfigFastBeanModel config : configs) {
                // A comma goes before every key except the first, so keys 11 and 12 give "11, 12".
                if (!StringUtils.isEmpty(sbFSMConfigList)) {
                    sbFSMConfigList.append(", ");
                }
                sbFSMConfigList.append(String.valueOf(config.getKey()));
            }
        } else {
            throw new RuntimeException("FSM Relation ship " + fsmName + " for type " + objectType + " not configured in ProcessDesigner");
        }
        // OBJECT_STATE is joined as {stateTab}_OBJ on object key, config keys and object type,
        // then STATE as {stateTab}. For example, stateTab state1 and objectTab ORDER give
        // state1_OBJ and state1 aliases.
        String queryFormat = StringConstants.LINE_BREAK + " left outer join OBJECT_STATE {stateTab}_OBJ on ({objectTab}.{objectKey} = {stateTab}_OBJ.object_key and {stateTab}_OBJ.fsm_config_item_key in ({configKeys}) and {stateTab}_OBJ.object_type = {objectType}) " + "left outer join STATE {stateTab} on ({stateTab}.state_key = {stateTab}_OBJ.state_key) ";

        Map<String, String> paramValueMap = new HashMap();
        paramValueMap.put("stateTab", prefixJoinTable);
        paramValueMap.put("objectTab", joinTable);
        paramValueMap.put("fsmName", fsmName);
        paramValueMap.put("objectKey", objKeyName);
        paramValueMap.put("objectType", String.valueOf(objectType));
        paramValueMap.put("configKeys", sbFSMConfigList.toString());

        return DataBaseUtility.resolvePlaceHolders(queryFormat, paramValueMap);
    }

    private String createJoinSQLForSemanticProperty(String fsmName, SemanticProperty semanticProperty, String prefixJoinTable, String semPropTable, String joinTable) {
        // The semantic join reuses the full state join, then adds SEM_PROP_LIST as {stateTab}_SPL
        // and SEMANTIC_PROPERTY under the semPropTable alias.
        String fsmJoinPart = createJoinSQLForFSM(fsmName, semanticProperty.objectType(), semanticProperty.objectKeyColumn(), prefixJoinTable, joinTable);
        String semPropJoinPart = StringConstants.LINE_BREAK + " left outer join SEM_PROP_LIST {stateTab}_SPL on ({stateTab}.sem_prop_list_key = {stateTab}_SPL.sem_prop_list_key) " + "left outer join SEMANTIC_PROPERTY {semProbTab} on ({stateTab}_SPL.sem_prop_key = {semProbTab}.sem_prop_key) ";

        Map<String, String> paramValueMap = new HashMap();
        paramValueMap.put("stateTab", prefixJoinTable);
        paramValueMap.put("semProbTab", semPropTable);
        semPropJoinPart = DataBaseUtility.resolvePlaceHolders(semPropJoinPart, paramValueMap);

        return fsmJoinPart + semPropJoinPart;
    }

    private String getFSMRelationshipName(Method m) {
        State stateAnnotation = m != null ? m.getAnnotation(State.class) : null;
        if (stateAnnotation == null) {
            return null;
        }
        if ("state_name".equals(stateAnnotation.stateColumnName())) {
            if (!String.class.equals(m.getReturnType())) {
                return null;
            }
        }
        return stateAnnotation.fsmName();
    }

    /**
     * Only String getters qualify for a semantic-property join.
     */
    private String getFSMRelationshipNameForSemanticProperty(Method m) {
        SemanticProperty semanticProperty = m.getAnnotation(SemanticProperty.class);
        if (semanticProperty == null) {
            return null;
        }

        if (!String.class.equals(m.getReturnType())) {
            return null;
        }

        return semanticProperty.fsmName();
    }

    /**
     * Checks run in order and the first match wins; primitives are matched through their TYPE
     * classes. Date and Time both give 6, which triggers the two-column time mapping. Types that
     * match nothing fall back to 4, the same code as String.
     */
    private static short determineDataType(Class<?> clz) {
        if (String.class.isAssignableFrom(clz)) {
            return 4;
        }

        if (IMeasuredValue.class.isAssignableFrom(clz)) {
            return 10;
        }

        if (BigDecimal.class.isAssignableFrom(clz)) {
            return 5;
        }

        if (Integer.class.isAssignableFrom(clz)) {
            return 1;
        }
        if (Integer.TYPE.isAssignableFrom(clz)) {
            return 1;
        }

        if (Long.class.isAssignableFrom(clz)) {
            return 2;
        }
        if (Long.TYPE.isAssignableFrom(clz)) {
            return 2;
        }

        if (Float.class.isAssignableFrom(clz)) {
            return 3;
        }
        if (Float.TYPE.isAssignableFrom(clz)) {
            return 3;
        }

        if (Boolean.class.isAssignableFrom(clz)) {
            return 9;
        }
        if (Boolean.TYPE.isAssignableFrom(clz)) {
            return 9;
        }

        if (Date.class.isAssignableFrom(clz)) {
            return 6;
        }
        if (Time.class.isAssignableFrom(clz)) {
            return 6;
        }
        if (clz.equals(byte[].class)) {
            return 7;
        }

        return 4;
    }
}
