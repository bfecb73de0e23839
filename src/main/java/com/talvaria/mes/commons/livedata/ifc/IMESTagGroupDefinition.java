/*
 * Tag group definition that holds a list of tag definitions and the tag groups made from it. Tag
 * definitions are created through createLDTagDefinition, which may throw
 * MESTagDuplicateIdentifierException, and can be looked up by identifier or removed.
 * createTagGroup yields a group whose createLDTagsForParentTagGroupDefinition makes a transient
 * tag for each current definition.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupDefinition;

import java.util.List;

public interface IMESTagGroupDefinition extends IMESGeneratedTagGroupDefinition, IMESObject {

    /**
     * Command to safely create transient items.
     *
     * @param iTagIdentifier
     * @param iLDType
     * @param iEngineeringUnit
     * @param iLDDescription
     * @param iShortDescription
     * @param iDisplayIndex
     * @return
     */
    IMESLDTagDefinition createLDTagDefinition(String iTagIdentifier,
                                              short iLDType,
                                              String iEngineeringUnit,
                                              String iLDDescription,
                                              String iShortDescription,
                                              Long iDisplayIndex)
        throws MESTagDuplicateIdentifierException;

    List<IMESLDTagDefinition> getLDTagDefinitions();

    IMESLDTagDefinition getLDTagDefinitionByIdentifier(String theIdentifier);

    void removeLDTagDefinition(IMESLDTagDefinition theTagDefinition);

    /**
     * Takes only the new group's identifier; IMESLDTagService.createTagGroup does the same with
     * the definition passed as an argument.
     */
    IMESTagGroup createTagGroup(final String iGroupIdentifier);

    List<IMESTagGroup> getTagGroups();

}
