/*
 * Loads, creates and copies equipment template entities for the master data layer. The static SQL
 * statement is the base equipment query narrowed to template rows; the default constructor uses
 * it, while subclasses may pass their own. Proxies are built either from a row of that query, with
 * a load context, or from a backend entity. Both paths set the styling attributes, then the common
 * properties, and only then mark the proxy initialized. Data holders come from getDataHolder over
 * entities that the equipment service creates or that are copied from an existing holder.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmLoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.util.Collection;

/**
 * The data handler implementation that is responsible for handling equipment template entity objects.
 */
public class EquipmentTemplateEntityDataHandler
    extends AbstractEquipmentEntityDataHandler<EquipmentTemplateEntityDataHolder, IS88TemplateEntity, EquipmentTemplateEntityProxy>
{
	/** The additional where clause component for selecting only the template entities. */
    protected static final String WHERE_CLAUSE_TEMPLATE_ENTITIES = "X_isTemplate_Y= 1";

    /** The service for handling S88 equipments. */
    private static final IS88EquipmentService S88_EQUIPMENT_SERVICE = ServiceFactory.getService(IS88EquipmentService.class);
    
    /** The basic SQL statement that is used when loading data from database. */
	private static final ISqlStatement SQL_STATEMENT = createBasicSQLStatement("Get equipment template entities");
    static {
    	// The static block runs once, at class load, so every handler built with the default
    	// constructor shares this one statement with its template filter.
    	SQL_STATEMENT.addWhereClause(WHERE_CLAUSE_TEMPLATE_ENTITIES);	
    }

    /**
     * Creates a new instance.
     */
    public EquipmentTemplateEntityDataHandler() {
    	super(SQL_STATEMENT);
    }

    /**
     * Creates a new instance.
     * @param sqlStatement The prepared SQL statement to be used.
     */
    protected EquipmentTemplateEntityDataHandler(ISqlStatement sqlStatement) {
    	// The given statement is passed on as is; the template where clause is not added to it
    	// here.
    	super(sqlStatement);
    }
    
	@Override
    public IMasterDataObjectType getObjectTypeOfHandledObjects() {
	    return EquipmentObjectType.EQM_TEMPLATE_ENTITY;
    }

	@Override
	public long getNumberOfSelectedObjects() {
		// Counts rows through the handler's query, using the identifier column given here.
		return countDataOnDB("X_identifier_S");
	}

    @Override
    public Collection<EquipmentTemplateEntityProxy> loadAllDataFromDB(ILoadMasterDataProxiesContext context) {
        return loadAllDataFromDB("X_identifier_S", context);
    }

    @Override
    protected EquipmentTemplateEntityDataHolder buildDataHolder(IS88TemplateEntity templateObject) {
        // Wraps the entity in the private concrete subclass, so this method always has an instance
        // of the holder type to return.
        return new EqmTemplateDataHolderImpl(templateObject);
    }

    /** 
     * <p>
     * It is necessary to populate all properties of the proxy that are required by master data UI classes.
     * </p> 
     */
    @Override
    public EquipmentTemplateEntityProxy createProxy(IS88TemplateEntity templateObject) {
    	BasicProxyStylingAttributes basicProxyAttributes = determineBasicProxyAttributesFromEntity(templateObject);
    	EquipmentTemplateEntityProxy proxy = new EquipmentTemplateEntityProxy(
    	        (IEquipmentObjectType) getObjectTypeOfHandledObjects(),
    			basicProxyAttributes.getSubGroupId(),
    	        basicProxyAttributes.getBackgroundColor(),
    	        basicProxyAttributes.getForegroundColor(),
    	        basicProxyAttributes.getIconName());
        
        initCommonProxyPropertiesFromEntity(proxy, templateObject);
        
        // The proxy is flagged as initialized only after its styling and common properties have
        // been filled in.
        proxy.setInitialized();        
        return proxy;
    }

	@Override
	public boolean existsData(String identifier) {
		// The name check goes through the equipment service rather than through this handler's SQL
		// query.
		return S88_EQUIPMENT_SERVICE.existsEquipment(identifier);
	}

    /**
     * <p>
     * Creates a new template entity with the given identifier and returns its data holder.
     * </p>
     */
	@Override
	public EquipmentTemplateEntityDataHolder createNewObject(String identifier) {
		return getDataHolder(S88_EQUIPMENT_SERVICE.createTemplateEntity(identifier));
	}	

	/** 
	 * <p>
	 * Responsible for duplicating an existing dataholder.
	 * </p>
	 */
	@Override
	public EquipmentTemplateEntityDataHolder createDuplicate(EquipmentTemplateEntityDataHolder objectToCopy, String identifier) {
		IS88TemplateEntity copy = objectToCopy.getObject().createCopy(identifier);
		return getDataHolder(copy);		
	}
	
	/** 
	 * <p>
	 * Responsible for duplicating an existing dataholder with all assigned equipment classes.
	 * </p>
	 */
	@Override
	public EquipmentTemplateEntityDataHolder createDuplicateWithAssignedObjects(EquipmentTemplateEntityDataHolder objectToCopy, String newId) {
		EquipmentTemplateEntityDataHolder newHolder = getDataHolder(objectToCopy.getObject().createCopy(newId));
		// Remembers the source's style class while the loop clears the style flag on each class it
		// assigns to the copy.
		IEquipmentClassDataHolder styleClass = null;
		
		for(IEquipmentClassDataHolder assignedClass : objectToCopy.getAssignedClasses()) {
			// Example: the source has classes A, which is the style class, and B. The loop assigns
			// A and B to the copy, each marked not style, and remembers A. Afterwards only A is
			// set as the style class. If more than one class reports isStyleClass, the last one
			// found wins.
			newHolder.assignClass(assignedClass);
			newHolder.setStyleClass(assignedClass, false);
			if(objectToCopy.isStyleClass(assignedClass)) {
				styleClass = assignedClass;
			}
		}

		// If the source has no style class, the copy ends with every assigned class marked not
		// style.
		if(styleClass != null) {
			newHolder.setStyleClass(styleClass, true);
		}
		
		return newHolder;
	}
	
	
    @Override
	protected EquipmentTemplateEntityProxy createProxy(String[] sqlResult, ILoadMasterDataProxiesContext context) {
		// The context must be an EqmLoadMasterDataProxiesContext; any other type makes the cast
		// throw a ClassCastException.
		return createProxy(sqlResult, (EqmLoadMasterDataProxiesContext) context);
	}

	private EquipmentTemplateEntityProxy createProxy(String[] sqlResult, EqmLoadMasterDataProxiesContext elmdpc) {
        // The columns of the row are located through the static SQL_STATEMENT.
        BasicProxyStylingAttributes basicProxyAttributes = determineBasicProxyAttributes(SQL_STATEMENT, sqlResult, elmdpc);
        
        EquipmentTemplateEntityProxy proxy = new EquipmentTemplateEntityProxy(
                (IEquipmentObjectType) getObjectTypeOfHandledObjects(),
                basicProxyAttributes.getSubGroupId(),
                basicProxyAttributes.getBackgroundColor(),
                basicProxyAttributes.getForegroundColor(),
                basicProxyAttributes.getIconName());

        // The database key read from the row is passed on so the common properties can be tied to
        // the stored object.
        long dbKey = basicProxyAttributes.getDBKey();
        initCommonProxyProperties(SQL_STATEMENT, proxy, sqlResult, dbKey, elmdpc);
        
        proxy.setInitialized();        
        return proxy;
    }

	@Override
	protected IS88TemplateEntity getBackendObjectByKey(long objectKey) {
		return S88_EQUIPMENT_SERVICE.newTemplateEntity(objectKey);
	}

	@Override
	protected String getObjectIsReferencedErrorMessageID(com.datasweep.compatibility.client.Error mainError) {
		// Returns null when the superclass reports no reference problem; otherwise it replaces the
		// generic message id with the one for template entities.
		if (super.getObjectIsReferencedErrorMessageID(mainError) == null) {
			return null;
		}
		return "TemplateEntityIsBeingReferenced_ErrorMsg";
	}



   /**
	* Concrete data holder for template entities.
	*/
	private static class EqmTemplateDataHolderImpl extends EquipmentTemplateEntityDataHolder {
		public EqmTemplateDataHolderImpl(IS88TemplateEntity templateEntity) {
			super(templateEntity);
		}		
	}
}
