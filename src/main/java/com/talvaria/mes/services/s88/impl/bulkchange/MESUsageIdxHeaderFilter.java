/*
 * Builds query filters for usage index headers by turning structure categories, structure headers
 * and descriptors into conditions on the stored using structure type, key, name and version. Every
 * method adds its conditions to this same filter and returns it, so calls chain and their
 * conditions combine. Checked DatasweepExceptions from the inherited condition methods are
 * rethrown as MESRuntimeException, so callers get unchecked failures. Structure types are always
 * compared in their consolidated string form, the same form MESUsageIdxHeader stores.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeaderFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedUsageIdxHeaderFilter;

import java.util.Collection;

/**
 * Filter implementation for {@link MESUsageIdxHeader}s.
 * <p>
 * MESUsageIdxHeaderFilter provides methods for the convenient creation of filters that match specific {@link MESUsageIdxHeader}s
 * (usage index headers).
 *
 * @see MESUsageIdxHeader
 * @see MESGeneratedUsageIdxHeaderFilter
 * @see IMESUsageIdxHeaderFilter
 */
public class MESUsageIdxHeaderFilter extends MESGeneratedUsageIdxHeaderFilter implements IMESUsageIdxHeaderFilter {

    private static final long serialVersionUID = 1L;

    /**
     * MESUsageIdxHeaderFilter
     * 
     * @param server the server
     */
    public MESUsageIdxHeaderFilter(final Server server) {
        super(server);
    }

    /**
     * Constructor MESUsageIdxHeaderFilter
     * 
     */
    public MESUsageIdxHeaderFilter() {
        super();
    }

    /**
     * @see IMESUsageIdxHeaderFilter#forUsingStructureTypeIn(Collection)
     */
    @Override
    public IMESUsageIdxHeaderFilter forUsingStructureTypeIn(final Collection<String> usingStructureTypes) {
        // With exactly one type this becomes an equality condition; any other size, empty
        // included, takes the member-of branch. For example, {"A"} gives type = "A", while
        // {"A","B"} gives type in {"A","B"}. A null collection throws NullPointerException here.
        if (usingStructureTypes.size() == 1) {
            try {
                return forUsingStructureTypeEqualTo(CollectionUtility.getSingletonElement(usingStructureTypes));
            }
            catch (DatasweepException e) {
                throw new MESRuntimeException(e);
            }
        }
        else {
            // (short) 2: member-of condition
            addSearchATRowByColumn("X_UsingStructureType", (short) 2, usingStructureTypes);
            // Returns this filter so the member-of condition chains like the equality branch.
            return this;
        }
    }

    /**
     * @see IMESUsageIdxHeaderFilter#forUsingStructureCategoryEqualTo(IS88StructureCategory)
     */
    @Override
    public IMESUsageIdxHeaderFilter forUsingStructureCategoryEqualTo(final IS88StructureCategory usingStructureCategory) {
        try {
            // The category is reduced to its consolidated structure type string, the same value
            // MESUsageIdxHeader.setUsingStructureCategory writes, so a header matches only when
            // its stored category is the same.
            return forUsingStructureTypeEqualTo(usingStructureCategory.getConsolidatedStructureType());
        }
        catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public IMESUsageIdxHeaderFilter forUsingStructureEqualTo(final IS88StructureHeader usingStructureHeader) {
        try {
            // Adds both a key condition and a category condition, so a header must match both.
            forUsingStructureKeyEqualTo(usingStructureHeader.getKey());
            forUsingStructureCategoryEqualTo(usingStructureHeader.getStructureCategory());
            return this;
        }
        catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public IMESUsageIdxHeaderFilter forUsingStructureEqualTo(final IS88StructureDescriptor structureDescriptor) {
        try {
            forUsingStructureKeyEqualTo(structureDescriptor.getKey());
            // The descriptor carries only an S88 structure type. getConsolidatedStructureTypes
            // turns it into a collection of stored type strings, and forUsingStructureTypeIn then
            // picks equality or member-of depending on how many there are.
            forUsingStructureTypeIn(S88StructureCategory.getConsolidatedStructureTypes(structureDescriptor.getStructureType(), null));
            return this;
        }
        catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public IMESUsageIdxHeaderFilter forUsingStructureEqualTo(final IS88StructureDescriptorByNameAndVersion structureDescriptor) {
        try {
            // Matches by name and version instead of key, plus the same consolidated type set as
            // the key-based overload.
            forUsingStructureNameEqualTo(structureDescriptor.getName());
            forUsingStructureVersionEqualTo(structureDescriptor.getVersion());
            forUsingStructureTypeIn(S88StructureCategory.getConsolidatedStructureTypes(structureDescriptor.getStructureType(), null));
            return this;
        }
        catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }
}
