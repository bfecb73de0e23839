/*
 * Declares master recipe output on top of IDataAggregatorBase. An implementation can return a
 * whole MasterRecipeDocument, with or without database elements, or a RecipeBuildingBlockDocument
 * for a single building block template. Encoding, serialization and validation of these results
 * come from the inherited aggregator methods.
 */
package com.talvaria.mes.services.batchrecord.ifc.aggregator;

import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockDocument;

public interface IMasterRecipeDataAggregator extends IDataAggregatorBase {

    /** 
     * @return master recipe document
     * @see #getMasterRecipe(boolean)
     */
    MasterRecipeDocument getMasterRecipe();

    /** 
     * @param includeDatabaseElements whether database elements are included
     * @return master recipe document
     */
    MasterRecipeDocument getMasterRecipe(boolean includeDatabaseElements);

    /**
     * Create recipe building block document for given <b>s88-level</b>.
     * 
     * @param template the template
     * @param includeDatabaseElements whether database elements are included
     * @return the recipe building block document
     */
    RecipeBuildingBlockDocument getRecipeBuildingBlock(IBuildingBlockTemplate template, boolean includeDatabaseElements);
}
