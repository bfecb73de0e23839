package com.talvaria.mes.services.commons.impl.purge.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.commons.ifc.purge.IMESPurgedObjectIdentifier;
import com.talvaria.mes.services.commons.ifc.purge.IMESPurgedObjectIdentifierFilter;
import com.talvaria.mes.services.commons.ifc.purge.generated.IMESGeneratedPurgedObjectIdentifierFilter;

import java.util.List;

/**
 * This class implements the filter wrapper class for the ATDefinition X_PurgedObjectIdentifier.
 */
public abstract class MESGeneratedPurgedObjectIdentifierFilter  extends MESATObjectFilter implements IMESGeneratedPurgedObjectIdentifierFilter {
	/**
     * This constructor creates an filter object for the atDefinition "X_PurgedObjectIdentifier".
     * 
     * @param server is the DataSweep Server instance.
     * 
     */
    public MESGeneratedPurgedObjectIdentifierFilter(Server server) {
        // The definition name must match getATDefinitionName of the object class, or the query
        // would read a different definition.
        super(server, "X_PurgedObjectIdentifier");
    }
    
    /**
     * This constructor creates an filter object for the atDefinition "X_PurgedObjectIdentifier".
     * Note that the ATDefinition must exist inside DataSweep
     */
    public MESGeneratedPurgedObjectIdentifierFilter() {
        // The server comes from PCContext when the filter is built, and the filter keeps using
        // that server.
        this(PCContext.getServerImpl());
    }
    
    /**
     * Serialization version of the filter.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The atDefinition name "X_PurgedObjectIdentifier".
     */
    protected static final String ATDEFINITION_NAME = "X_PurgedObjectIdentifier";
    
    
    
    /**
     * This method returns a list of all filtered objects.
     * 
     * @return a list of IMESPurgedObjectIdentifier instances.
     */
    @SuppressWarnings("unchecked")
    public List<IMESPurgedObjectIdentifier> getFilteredObjects()
    {
        // The list holds IMESPurgedObjectIdentifier objects because the helper is given
        // IMESPurgedObjectIdentifier.class as the element type.
        return MESATObject.getFilteredMESATObjectList(this, IMESPurgedObjectIdentifier.class);
    }
                
    /**
     * Sets the "X_objectDisplayType = <code>objectDisplayType</code>" filter condition.
     * 
     * @param objectDisplayType is the Long value of a MESChoiceList element.
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectDisplayTypeEqualTo(Long objectDisplayType) throws DatasweepException
    {
    	// Compares the stored numeric choice value, so pass getObjectDisplayTypeAsValue(), not the
    	// meaning text.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameEqualTo("X_objectDisplayType", objectDisplayType)));
    }
                
    /**
     * Sets the "X_objectDisplayType >= <code>objectDisplayType</code>" filter condition.
     * 
     * @param objectDisplayType is the Long value of a MESChoiceList element.
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectDisplayTypeGreaterThanOrEqualTo(Long objectDisplayType) throws DatasweepException
    {
    	// Inclusive lower bound on the numeric choice value, not on its meaning or display order.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameGreaterThanOrEqualTo("X_objectDisplayType", objectDisplayType)));
    }
                
    /**
     * Sets the "X_objectDisplayType < <code>objectDisplayType</code>" filter condition.
     * 
     * @param objectDisplayType is the Long value of a MESChoiceList element.
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectDisplayTypeLessThan(Long objectDisplayType) throws DatasweepException
    {
    	// Exclusive upper bound; together with the inclusive lower bound, 3 and 5 select the
    	// values 3 and 4.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameLessThan("X_objectDisplayType", objectDisplayType)));
    }
                
    /**
     * Sets the "X_objectDisplayType <> <code>objectDisplayType</code>" filter condition.
     * 
     * @param objectDisplayType is the Long value of a MESChoiceList element.
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectDisplayTypeNotEqualTo(Long objectDisplayType) throws DatasweepException
    {
    	// Compares numeric choice values; the same rules as the equality condition apply.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameNotEqualTo("X_objectDisplayType", objectDisplayType)));
    }
                
    /**
     * Sets the "X_objectIdentifier LIKE '%<code>objectIdentifier</code>%'" filter condition.
     * 
     * @param objectIdentifier is the String value associated with X_objectIdentifier
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectIdentifierContaining(String objectIdentifier) throws DatasweepException
    {
    	// Matches anywhere in the identifier; every for... call adds a condition to this same
    	// filter and returns it cast to the interface, so a subclass without that interface fails
    	// the cast.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameContaining("X_objectIdentifier", objectIdentifier)));
    }
                
    /**
     * Sets the "X_objectIdentifier = <code>objectIdentifier</code>" filter condition.
     * 
     * @param objectIdentifier is the String value associated with X_objectIdentifier
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectIdentifierEqualTo(String objectIdentifier) throws DatasweepException
    {
    	// Exact identifier match, as used by both lookup methods of the purge service.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameEqualTo("X_objectIdentifier", objectIdentifier)));
    }
                
    /**
     * Sets the "X_objectIdentifier <> <code>objectIdentifier</code>" filter condition.
     * 
     * @param objectIdentifier is the String value associated with X_objectIdentifier
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectIdentifierNotEqualTo(String objectIdentifier) throws DatasweepException
    {
    	// Excludes one exact identifier; other conditions already on the filter stay in place.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameNotEqualTo("X_objectIdentifier", objectIdentifier)));
    }
                
    /**
     * Sets the "X_objectIdentifier LIKE '<code>objectIdentifier</code>%'" filter condition.
     * 
     * @param objectIdentifier is the String value associated with X_objectIdentifier
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectIdentifierStartingWith(String objectIdentifier) throws DatasweepException
    {
    	// Prefix match on the identifier; "AB" matches "ABC" but not "XAB".
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameStartingWith("X_objectIdentifier", objectIdentifier)));
    }
                
    /**
     * Sets the "X_objectKey = <code>objectKey</code>" filter condition.
     * 
     * @param objectKey is the Long value associated with X_objectKey
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectKeyEqualTo(Long objectKey) throws DatasweepException
    {
    	// Exact key match; the key is a Long and is compared as a number.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameEqualTo("X_objectKey", objectKey)));
    }
                
    /**
     * Sets the "X_objectKey >= <code>objectKey</code>" filter condition.
     * 
     * @param objectKey is the Long value associated with X_objectKey
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectKeyGreaterThanOrEqualTo(Long objectKey) throws DatasweepException
    {
    	// Inclusive lower bound; together with forObjectKeyLessThan(200), a bound of 100 selects
    	// keys 100 through 199.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameGreaterThanOrEqualTo("X_objectKey", objectKey)));
    }
                
    /**
     * Sets the "X_objectKey < <code>objectKey</code>" filter condition.
     * 
     * @param objectKey is the Long value associated with X_objectKey
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectKeyLessThan(Long objectKey) throws DatasweepException
    {
    	// Exclusive upper bound; a key equal to the given value is not matched.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameLessThan("X_objectKey", objectKey)));
    }
                
    /**
     * Sets the "X_objectKey <> <code>objectKey</code>" filter condition.
     * 
     * @param objectKey is the Long value associated with X_objectKey
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectKeyNotEqualTo(Long objectKey) throws DatasweepException
    {
    	// Excludes one key value; other conditions already on the filter stay in place.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameNotEqualTo("X_objectKey", objectKey)));
    }
                
    /**
     * Sets the "X_objectRevision LIKE '%<code>objectRevision</code>%'" filter condition.
     * 
     * @param objectRevision is the String value associated with X_objectRevision
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectRevisionContaining(String objectRevision) throws DatasweepException
    {
    	// Matches the revision text anywhere; the value is treated as text, not as a number.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameContaining("X_objectRevision", objectRevision)));
    }
                
    /**
     * Sets the "X_objectRevision = <code>objectRevision</code>" filter condition.
     * 
     * @param objectRevision is the String value associated with X_objectRevision
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectRevisionEqualTo(String objectRevision) throws DatasweepException
    {
    	// Exact revision match; the purge service adds this only when its rev argument is not
    	// empty.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameEqualTo("X_objectRevision", objectRevision)));
    }
                
    /**
     * Sets the "X_objectRevision <> <code>objectRevision</code>" filter condition.
     * 
     * @param objectRevision is the String value associated with X_objectRevision
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectRevisionNotEqualTo(String objectRevision) throws DatasweepException
    {
    	// Excludes one exact revision; other conditions already on the filter stay in place.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameNotEqualTo("X_objectRevision", objectRevision)));
    }
                
    /**
     * Sets the "X_objectRevision LIKE '<code>objectRevision</code>%'" filter condition.
     * 
     * @param objectRevision is the String value associated with X_objectRevision
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectRevisionStartingWith(String objectRevision) throws DatasweepException
    {
    	// Prefix match on the revision text; "1" matches "1" and "10" alike.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameStartingWith("X_objectRevision", objectRevision)));
    }
                
    /**
     * Sets the "X_objectStatus LIKE '%<code>objectStatus</code>%'" filter condition.
     * 
     * @param objectStatus is the String value associated with X_objectStatus
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectStatusContaining(String objectStatus) throws DatasweepException
    {
    	// Matches the status text anywhere; a short value can match several different statuses.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameContaining("X_objectStatus", objectStatus)));
    }
                
    /**
     * Sets the "X_objectStatus = <code>objectStatus</code>" filter condition.
     * 
     * @param objectStatus is the String value associated with X_objectStatus
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectStatusEqualTo(String objectStatus) throws DatasweepException
    {
    	// Exact status match against the text stored by storeIdentifier.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameEqualTo("X_objectStatus", objectStatus)));
    }
                
    /**
     * Sets the "X_objectStatus <> <code>objectStatus</code>" filter condition.
     * 
     * @param objectStatus is the String value associated with X_objectStatus
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectStatusNotEqualTo(String objectStatus) throws DatasweepException
    {
    	// Excludes one exact status; other conditions already on the filter stay in place.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameNotEqualTo("X_objectStatus", objectStatus)));
    }
                
    /**
     * Sets the "X_objectStatus LIKE '<code>objectStatus</code>%'" filter condition.
     * 
     * @param objectStatus is the String value associated with X_objectStatus
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectStatusStartingWith(String objectStatus) throws DatasweepException
    {
    	// Prefix match on the status text, as stored by storeIdentifier.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameStartingWith("X_objectStatus", objectStatus)));
    }
                
    /**
     * Sets the "X_objectSubtype LIKE '%<code>objectSubtype</code>%'" filter condition.
     * 
     * @param objectSubtype is the String value associated with X_objectSubtype
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectSubtypeContaining(String objectSubtype) throws DatasweepException
    {
    	// Matches the subtype text anywhere within the stored value.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameContaining("X_objectSubtype", objectSubtype)));
    }
                
    /**
     * Sets the "X_objectSubtype = <code>objectSubtype</code>" filter condition.
     * 
     * @param objectSubtype is the String value associated with X_objectSubtype
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectSubtypeEqualTo(String objectSubtype) throws DatasweepException
    {
    	// Exact subtype match; the purge service lookups never add a subtype condition.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameEqualTo("X_objectSubtype", objectSubtype)));
    }
                
    /**
     * Sets the "X_objectSubtype <> <code>objectSubtype</code>" filter condition.
     * 
     * @param objectSubtype is the String value associated with X_objectSubtype
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectSubtypeNotEqualTo(String objectSubtype) throws DatasweepException
    {
    	// Excludes one exact subtype; other conditions already on the filter stay in place.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameNotEqualTo("X_objectSubtype", objectSubtype)));
    }
                
    /**
     * Sets the "X_objectSubtype LIKE '<code>objectSubtype</code>%'" filter condition.
     * 
     * @param objectSubtype is the String value associated with X_objectSubtype
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectSubtypeStartingWith(String objectSubtype) throws DatasweepException
    {
    	// Prefix match on the subtype text.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameStartingWith("X_objectSubtype", objectSubtype)));
    }
                
    /**
     * Sets the "X_objectType LIKE '%<code>objectType</code>%'" filter condition.
     * 
     * @param objectType is the String value associated with X_objectType
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectTypeContaining(String objectType) throws DatasweepException
    {
    	// Matches the type name anywhere; a short value can match several type names.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameContaining("X_objectType", objectType)));
    }
                
    /**
     * Sets the "X_objectType = <code>objectType</code>" filter condition.
     * 
     * @param objectType is the String value associated with X_objectType
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectTypeEqualTo(String objectType) throws DatasweepException
    {
    	// Exact type match, as used by both lookup methods of the purge service together with the
    	// identifier.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameEqualTo("X_objectType", objectType)));
    }
                
    /**
     * Sets the "X_objectType <> <code>objectType</code>" filter condition.
     * 
     * @param objectType is the String value associated with X_objectType
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectTypeNotEqualTo(String objectType) throws DatasweepException
    {
    	// Excludes one exact type name; other conditions already on the filter stay in place.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameNotEqualTo("X_objectType", objectType)));
    }
                
    /**
     * Sets the "X_objectType LIKE '<code>objectType</code>%'" filter condition.
     * 
     * @param objectType is the String value associated with X_objectType
     * 
     * @return an instance of <code>this</code> with the applied filter
     * @throws DatasweepException
     */
    public IMESPurgedObjectIdentifierFilter forObjectTypeStartingWith(String objectType) throws DatasweepException
    {
    	// Prefix match on the type name; "Order" also matches any longer type name starting with
    	// it.
    	return ((IMESPurgedObjectIdentifierFilter)(forColumnNameStartingWith("X_objectType", objectType)));
    }
            
}
