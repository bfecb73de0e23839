package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.datasweep.compatibility.client.ATRow;

import java.io.Serializable;

/**
 * Compact structure created by {@link ICompactS88RecipeService}. This compact variant of the S88 structure contains the following
 * objects for faster parsing on client-side:
 * <ul>
 * <li>{@link #getRootEntity() compact entity tree}</li>
 * <li>{@link #getCheckMessagesPool() compacted check message}</li>
 * <li>optional {@link #getATRows() list of ATRows}</li>
 * <li>optional {@link #getMFCStructure() MFC structure}</li>
 * </ul>
 * The entity holds the parameter objects separately from the entities. The structure thus completely "unfolds" the tree into a flat list
 * of entities with access to the parameter objects.<br>
 */
public interface ICompactS88Structure extends Serializable {

    /**
     * Root of the compact entity tree, whose nodes hold their children and parameters.
     */
    ICompactRecipeEntityTreeNode getRootEntity();

    /**
     * The ATRow list is optional, so iterating may yield no rows.
     */
    Iterable<ATRow> getATRows();

    // Sets the MFC structure.
    void setMFCStructure(ICompactMFCStructure structure);

    // Returns the MFC structure.
    ICompactMFCStructure getMFCStructure();

    /**
     * Holds messages for the whole structure, regardless of which entity or parameter each one
     * references.
     */
    ICompactCheckMessagesPool getCheckMessagesPool();

}
