package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroup;

import java.util.List;

/**
 * A tag group instance that holds its tags as IMESLDTag objects.
 */
public interface IMESTagGroup extends IMESGeneratedTagGroup {

    List<IMESLDTag> getLDTags();

    /**
     * The tag definition itself is NOT checked if it is already persisted.
     *
     * @param iTagDefinition
     * @throws MESTagDuplicateIdentifierException
     */
    void addTag(IMESLDTagDefinition iTagDefinition)
        throws MESTagDuplicateIdentifierException;

    /**
     * Create a transient LD tag for each current tag definition.
     *
     * @throws MESTagDuplicateIdentifierException
     */
    void createLDTagsForParentTagGroupDefinition()
        throws MESTagDuplicateIdentifierException;

    /**
     * addTag rejects a duplicate identifier with MESTagDuplicateIdentifierException, so this
     * lookup has at most one match.
     */
    IMESLDTag getLDTagByIdentifier(String iTagIdentifier);

    boolean requiresSave();

    boolean refresh();

}
