/*
 * Supports the master-data editor for equipment entities. It builds the SQL statement that lists
 * entities for the SmartSearch perspective and turns each result row, or each loaded equipment
 * object, into an initialized proxy. It also creates, copies and wraps equipment objects as data
 * holders. The statement is fixed at construction: the default constructor drops template entities
 * and, depending on two configuration switches, some or all generated entities. The row path reads
 * parents, children, indirect parents and templates from a preloaded load context, while the
 * object path walks the equipment object itself. Creation and existence checks go through the S88
 * equipment service from the service factory.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmLoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.impl.frame.print.IPrintBarcodeExecutor;
import com.talvaria.mes.apps.masterdata.impl.frame.print.MDTPrintBarcodeExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Handler for the equipment-entity object type; its proxies carry the hierarchy, barcode,
 * expiry-change error behavior and template links.
 */
public class EquipmentEntityDataHandler extends	AbstractEquipmentEntityDataHandler<EquipmentEntityDataHolder, IMESS88Equipment, EquipmentEntityProxy> {


    /**
     * Keeps rows whose template flag is null or zero. It has no alias placeholder, so the column
     * is always referenced unqualified.
     */
    public static final String WHERE_CLAUSE_NO_TEMPLATE_ENTITIES
        = "(X_isTemplate_Y IS NULL OR X_isTemplate_Y= 0)";
    private static final String STATE_ARCHIVED = "Archived";
    /**
     * The $entityTableAlias$ placeholder is replaced either by the table alias plus a dot or by an
     * empty string, so the column can be qualified or bare.
     */
    public static final String WHERE_CLAUSE_NO_GENERATED_ENTITIES = "$entityTableAlias$X_templateEntity_64 IS NULL";
    /**
     * The $stateAlias$ placeholder becomes the alias prefix plus "state", so the statement must
     * expose a state row under that alias. For example, prefix "s" yields s.state_name.
     */
    private static final String WHERE_CLAUSE_NO_GENERATED_ARCHIVED_ENTITIES = "($entityTableAlias$X_templateEntity_64 IS NULL OR $stateAlias$.state_name <> '" + STATE_ARCHIVED + "')";
    private static final String WHERE_CLAUSE_NO_GENERATED_NON_ARCHIVED_ENTITIES = "($entityTableAlias$X_templateEntity_64 IS NULL OR $stateAlias$.state_name = '" + STATE_ARCHIVED + "')";
    private static final String ENTITY_IS_BEING_REFERENCED_ERROR_MSG = "EntityIsBeingReferenced_ErrorMsg";
    /**
     * Both keys are read anew on each call of the filter method, so a changed setting affects only
     * statements built afterwards.
     */
    static final String INCLUDE_ARCHIVED_GENERATED_ENTITIES_CONFIG_KEY
            = "Form/MasterDataEditor/SmartSearch.includeArchivedGeneratedEntities";
    static final String INCLUDE_NONARCHIVED_GENERATED_ENTITIES_CONFIG_KEY
            = "Form/MasterDataEditor/SmartSearch.includeNonArchivedGeneratedEntities";


    /**
     * Static so that the default constructor can build the statement before calling super.
     */
    private static ISqlStatement createSqlStatement() {
        ISqlStatement sqlStatement = createBasicSQLStatement("Get equipment entities (for SmartSearch perspective)");
        // exclude template entities
        sqlStatement.addWhereClause(WHERE_CLAUSE_NO_TEMPLATE_ENTITIES);
        // exclude generated entities from the SmartSearch perspective
        addWhereForExcludingGeneratedEntities(sqlStatement);
        return sqlStatement;
    }

    /**
     * Each overload passes the statement's current name as the base identifier. A null alias
     * leaves columns unqualified, and an empty prefix gives the state alias "state".
     */
    public static void addWhereForExcludingGeneratedEntities(final ISqlStatement sqlStatement) {
        addWhereForExcludingGeneratedEntitiesWithAliasPrefix(sqlStatement, sqlStatement.getName(), null, "");
    }

    public static void addWhereForExcludingGeneratedEntities(final ISqlStatement sqlStatement, final String entityTableAlias) {
        addWhereForExcludingGeneratedEntitiesWithAliasPrefix(sqlStatement, sqlStatement.getName(), entityTableAlias, "");
    }

    public static void addWhereForExcludingGeneratedEntitiesWithAliasPrefix(final ISqlStatement sqlStatement, String aliasPrefix) {
        addWhereForExcludingGeneratedEntitiesWithAliasPrefix(sqlStatement, sqlStatement.getName(), null, aliasPrefix);
    }

    public static void addWhereForExcludingGeneratedEntitiesWithAliasPrefix(final ISqlStatement sqlStatement, final String entityTableAlias, String aliasPrefix) {
        addWhereForExcludingGeneratedEntitiesWithAliasPrefix(sqlStatement, sqlStatement.getName(), entityTableAlias, aliasPrefix);
    }

    /**
     * Picks at most one clause from the two switches. With the defaults (archived false,
     * non-archived true) and alias "e", the clause is "(e.X_templateEntity_64 IS NULL OR
     * state.state_name <> 'Archived')". With both switches true, nothing is added and the name
     * stays unchanged. Otherwise the name gets a suffix describing the filter.
     */
    public static void addWhereForExcludingGeneratedEntitiesWithAliasPrefix(final ISqlStatement sqlStatement, final String sqlStatementBasicIdentifier, final String entityTableAlias, String aliasPrefix) {

        final MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
        // By default, archived generated entites are intended to be filtered out in the smart search
        final boolean includeArchived =
                mesConfiguration.getBoolean(INCLUDE_ARCHIVED_GENERATED_ENTITIES_CONFIG_KEY, false, "Include generated entites in archived status in SmartSearch perspective?");
        // By default, non-archived generated entites are included in the smart search
        final boolean includeNonArchived =
                mesConfiguration.getBoolean(INCLUDE_NONARCHIVED_GENERATED_ENTITIES_CONFIG_KEY, true, "Include generated entites in non-archived states in SmartSearch perspective?");

        final String stateAlias = aliasPrefix + "state";
        final String entityTablePrefix;
        // isEmpty treats null and "" alike, so either one means no qualification.
        if (StringUtils.isEmpty(entityTableAlias)) {
            entityTablePrefix = "";
        }else {
            entityTablePrefix = entityTableAlias + ".";
        }

        // Both switches off: every entity that has a template entity is excluded, whatever its
        // state.
        if (!includeArchived && !includeNonArchived) {
            // filter out any generated entities:------------------------------------------------------------------
            sqlStatement.setName(sqlStatementBasicIdentifier + " (no generated entities)");
            sqlStatement.addWhereClause(WHERE_CLAUSE_NO_GENERATED_ENTITIES.replace("$entityTableAlias$", entityTablePrefix));
        } else if (!includeArchived) {
            // filter out any ARCHIVED generated entities:---------------------------------------------------------
            sqlStatement.setName(sqlStatementBasicIdentifier + " (no generated archived entities)");
            sqlStatement.addWhereClause(WHERE_CLAUSE_NO_GENERATED_ARCHIVED_ENTITIES.replace("$stateAlias$", stateAlias).replace("$entityTableAlias$", entityTablePrefix));
        } else if (!includeNonArchived) {
            // filter out any NON-ARCHIVED generated entities:---------------------------------------------------------
            sqlStatement.setName(sqlStatementBasicIdentifier + " (no generated non-archived entities)");
            sqlStatement.addWhereClause(WHERE_CLAUSE_NO_GENERATED_NON_ARCHIVED_ENTITIES.replace("$stateAlias$", stateAlias).replace("$entityTableAlias$", entityTablePrefix));
        }

    }

    /**
     * Uses the SmartSearch statement with the template and generated-entity filters already
     * applied.
     */
    public EquipmentEntityDataHandler() {
        super(createSqlStatement());
    }

    /**
     * Lets subclasses supply their own statement; such a statement carries none of these filters
     * unless the subclass adds them.
     */
    protected EquipmentEntityDataHandler(final ISqlStatement sqlStatement) {
        super(sqlStatement);
    }


    @Override
    public IMasterDataObjectType getObjectTypeOfHandledObjects() {
        return EquipmentObjectType.EQM_ENTITY;
    }

    @Override
    public long getNumberOfSelectedObjects() {
        return countDataOnDB("X_identifier_S");
    }

    @Override
    public Collection<EquipmentEntityProxy> loadAllDataFromDB(ILoadMasterDataProxiesContext loadContext) {
        return loadAllDataFromDB("X_identifier_S", loadContext);
    }

    @Override
    protected EquipmentEntityDataHolder buildDataHolder(final IMESS88Equipment eqmEntity) {
        return new EquipmentEntityDataHolderImpl(eqmEntity);
    }

    @Override
    public boolean existsData(String identifier) {
        return getS88EqmService().existsEquipment(identifier);
    }

    @Override
    protected EquipmentEntityProxy createProxy(String[] sqlResult, ILoadMasterDataProxiesContext context) {
        // Narrows the context for the row-based builder. Any context that is not an
        // EqmLoadMasterDataProxiesContext raises ClassCastException here.
        return createProxy(sqlResult, (EqmLoadMasterDataProxiesContext) context);
    }

    /**
     * Builds a proxy from one SQL result row. All hierarchy and template names come from the
     * context's maps, keyed by the row's database key, not from extra queries.
     */
    private EquipmentEntityProxy createProxy(String[] sqlResult, EqmLoadMasterDataProxiesContext context) {
        final BasicProxyStylingAttributes props =
                determineBasicProxyAttributes(getSQLStatement(), sqlResult, context);

        final EquipmentEntityProxy proxy =
            new EquipmentEntityProxy(
                (IEquipmentObjectType) getObjectTypeOfHandledObjects(),
                props.getSubGroupId(),
                props.getBackgroundColor(),
                props.getForegroundColor(),
                props.getIconName());

        // The same key is used for every context lookup below, so it must match the keys the
        // context was loaded with.
        long dbKey = props.getDBKey();
        initCommonProxyProperties(getSQLStatement(), proxy, sqlResult, dbKey, context);

        final String parent = context.getParentEntityForEntity(dbKey);
        // An empty or null parent name leaves the proxy's parent unset.
        if(!StringUtils.isEmpty(parent)) {
            proxy.initParentEntityName(parent);
        }

        final Collection<String> children = context.getChildEntitiesForEntity(dbKey);
        proxy.initChildEntityNames(children);

        final Collection<String> indirectParents = context.getIndirectParentEntitiesForEntity(dbKey);
        proxy.initIndirectParentEntityNames(indirectParents);

        // The barcode column is converted from its database form to its UI form before it is
        // stored.
        proxy.initBarcode(DataBaseUtility.dbStringToUIString(sqlResult[getBarcodeColumnIndex()]));

        // An empty column leaves the behavior unset. Otherwise the text is parsed as a long and
        // resolved in the "EqmExpiryChangeErrorBehavior" choice list; non-numeric text throws
        // NumberFormatException.
        if (!StringUtils.isEmpty(sqlResult[getExpiryChangeErrorBehaviorColumnIndex()])) {
            proxy.initExpiryChangeErrorBehavior(MESChoiceListHelper.getChoiceElement("EqmExpiryChangeErrorBehavior", Long.parseLong(sqlResult[getExpiryChangeErrorBehaviorColumnIndex()])));
        }

        final String templateUsed = context.getTemplateEntityForEntity(dbKey);
        if (!StringUtils.isEmpty(templateUsed)) {
            proxy.initTemplateUsed(templateUsed);
        }

        // Marks the proxy initialized only after every init call above has run.
        proxy.setInitialized();

        return proxy;
    }

    @Override
    public EquipmentEntityProxy createProxy(IMESS88Equipment entityObject) {
        final BasicProxyStylingAttributes props =
            determineBasicProxyAttributesFromEntity(entityObject);

        final EquipmentEntityProxy proxy =
            new EquipmentEntityProxy(
                (IEquipmentObjectType) getObjectTypeOfHandledObjects(),
                props.getSubGroupId(),
                props.getBackgroundColor(),
                props.getForegroundColor(),
                props.getIconName());

        initCommonProxyPropertiesFromEntity(proxy, entityObject);

        IMESS88Equipment parent = entityObject.getParentEntity();
        if (parent != null) {
            proxy.initParentEntityName(parent.getIdentifier());
        }

        // Children come from the object's cache or from the database; only their identifiers are
        // kept.
        final List<IMESS88Equipment> children = entityObject.getChildrenFromCacheOrDB();
        List<String> childrenNames = new ArrayList<String>();
        for (IMESS88Equipment child: children) {
            childrenNames.add(child.getIdentifier());
        }
        proxy.initChildEntityNames(childrenNames);


        // Indirect parents start at the grandparent and climb until an entity has no parent. For a
        // chain A > B > C, proxy C gets parent B and indirect parents [A]. Unlike the row path,
        // the list is set only when a direct parent exists.
        List<String> indirectParents = new ArrayList<String>();
        if (null != parent) {
            IMESS88Equipment currentParent = parent.getParentEntity();
            while (null != currentParent) {
                indirectParents.add(currentParent.getIdentifier());
                currentParent = currentParent.getParentEntity();
            }
            proxy.initIndirectParentEntityNames(indirectParents);
        }

        // The barcode is taken from the object unchanged, without the database-to-UI conversion of
        // the row path.
        proxy.initBarcode(entityObject.getBarcode());

        if (null != entityObject.getExpiryChgErrBehavior()) {
            proxy.initExpiryChangeErrorBehavior(entityObject.getExpiryChgErrBehavior());
        }

        IMESS88Equipment templateUsed = entityObject.getTemplateEntity();
        if (templateUsed != null) {
            proxy.initTemplateUsed(templateUsed.getIdentifier());
        }

        proxy.setInitialized();

        return proxy;
    }

    private static IS88EquipmentService getS88EqmService() {
        return ServiceFactory.getService(IS88EquipmentService.class);
    }

    @Override
    public EquipmentEntityDataHolder createNewObject(String newObjectName) {
        // The service creates the equipment under the given name, and the result is wrapped
        // through getDataHolder.
        final IMESS88Equipment result = getS88EqmService().createEquipment(newObjectName);
        return getDataHolder(result);
    }

    @Override
    public EquipmentEntityDataHolder createDuplicate(EquipmentEntityDataHolder objectToCopy, String newObjectName) {
        // Copies only via the equipment's createCopy; class assignments are not handled here.
        IMESS88Equipment newEqmEntity = objectToCopy.getObject().createCopy(newObjectName);
        return getDataHolder(newEqmEntity);
    }

    @Override
    public EquipmentEntityDataHolder createDuplicateWithAssignedObjects(EquipmentEntityDataHolder objectToCopy, String newObjectName) {
        // Copies the equipment and then re-assigns the source's classes to the new holder.
        final IMESS88Equipment newEqmEntity = objectToCopy.getObject().createCopy(newObjectName);
        final EquipmentEntityDataHolder newEquipmentEntityDataHolder = getDataHolder(newEqmEntity);
        IEquipmentClassDataHolder newStyleEqmClass = null;
        // Each class is assigned and first marked as not the style class. The source's style class
        // is remembered; if the source reports several, the last one in iteration order is kept.
        for (IEquipmentClassDataHolder assignedClass : objectToCopy.getAssignedClasses()) {
            newEquipmentEntityDataHolder.assignClass(assignedClass);
            newEquipmentEntityDataHolder.setStyleClass(assignedClass, false);
            if (objectToCopy.isStyleClass(assignedClass)) {
                newStyleEqmClass = assignedClass;
            }
        }
        // The style flag is set after the loop, so the later setStyleClass(false) calls cannot
        // clear it.
        if (newStyleEqmClass != null) {
            newEquipmentEntityDataHolder.setStyleClass(newStyleEqmClass, true);
        }

        return newEquipmentEntityDataHolder;
    }

    @Override
    protected String getObjectIsReferencedErrorMessageID(com.datasweep.compatibility.client.Error mainError) {
        // A null result means the error is not a reference error and passes through. Any other
        // message ID is replaced by the entity-specific key.
        final String result = super.getObjectIsReferencedErrorMessageID(mainError);
        if (result == null) {
            return null;
        } else {
            return ENTITY_IS_BEING_REFERENCED_ERROR_MSG;
        }
    }


    /**
     * Data holder that reports the equipment-entity object type; buildDataHolder creates it.
     */
    private static class EquipmentEntityDataHolderImpl extends EquipmentEntityDataHolder {
        public EquipmentEntityDataHolderImpl(IMESS88Equipment eqmEntity) {
            super(eqmEntity);
        }

        @Override
        public IEquipmentObjectType getObjectType() {
            return EquipmentObjectType.EQM_ENTITY;
        }
    }


    /**
     * Created on the first call of the getter and reused afterwards by every caller.
     */
    private static IPrintBarcodeExecutor printBarcodeExecutor = null;

    static IPrintBarcodeExecutor getPrintBarcodeExecutor() {
        if (printBarcodeExecutor == null) {
            // The executor is configured with an "Equipment/" path and the "equipmentEntity" names
            // for both of its remaining arguments.
            printBarcodeExecutor = new MDTPrintBarcodeExecutor("Equipment/", "equipmentEntity", "equipmentEntity");
        }
        return printBarcodeExecutor;
    }
}
