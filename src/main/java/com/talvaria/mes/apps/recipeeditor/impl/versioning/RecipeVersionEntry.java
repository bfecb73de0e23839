package com.talvaria.mes.apps.recipeeditor.impl.versioning;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Representation of an recipe in its various versions.
 *
 */
public class RecipeVersionEntry extends BaseVersionEntry
{
    private final MasterRecipe masterRecipe;
    private final String identifier;
    private final String description;
    private final String method;
    private final String methodDescription;
    private final String reasonForCreation;


    public RecipeVersionEntry(final MasterRecipe theMasterRecipe)
    {
        // The base constructor fills revision, status and validity from the same recipe.
        super(theMasterRecipe);
        this.masterRecipe = theMasterRecipe;
        this.identifier = this.masterRecipe.getName();
        this.description = this.masterRecipe.getDescription();
        this.method = MESNamedUDAMasterRecipe.getMethod(this.masterRecipe);
        this.methodDescription = MESNamedUDAMasterRecipe.getMethodDesciption(this.masterRecipe);
        this.reasonForCreation = MESNamedUDAMasterRecipe.getReasonForCreation(this.masterRecipe);
    }
    /**
     * Getter for property 'masterRecipe'.
     *
     * @return Value for property 'masterRecipe'.
     */
    public MasterRecipe getMasterRecipe()
    {
        return masterRecipe;
    }

    /**
     * Getter for property 'identifier'.
     *
     * @return Value for property 'identifier'.
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Getter for property 'description'.
     *
     * @return Value for property 'description'.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Getter for property 'method'.
     *
     * @return Value for property 'method'.
     */
    public String getMethod() {
        return method;
    }

    /**
     * Getter for property 'methodDescription'.
     *
     * @return Value for property 'methodDescription'.
     */
    public String getMethodDescription() {
        return methodDescription;
    }

    /**
     * Getter for property 'reasonForCreation'.
     *
     * @return Value for property 'reasonForCreation'.
     */
    public String getReasonForCreation() {
        return reasonForCreation;
    }

    /**
     * Retrieves past version of MasterRecipe.
     *
     * @param masterRecipe guessed out parent version. Past versions would be children of this object.
     *
     * @return list of found RecipeVersionEntry. Versions are sorted from newest to oldest.
     */
    public static List<RecipeVersionEntry> retrieveRecipeVersions(final MasterRecipe masterRecipe)
    {
        final List<RecipeVersionEntry> versionEntries = new ArrayList<>();
        //finds all children.
        final MasterRecipeFilter mrFilter = new MasterRecipeFilter(PCContext.getServerImpl());
        // Only recipes with the same name as the given one are candidates.
        mrFilter.forNameEqualTo(masterRecipe.getName());
        //Filter by State History
        final short tblState = 2;
        final short fldFromState = 3;
        // The search is narrowed by the given recipe's key, using the criterion that tblState and
        // fldFromState name.
        mrFilter.addSearchBy(tblState, fldFromState, masterRecipe.getKey());
        List<?> recipeList;
        try
        {
            recipeList = mrFilter.exec();
        }
        catch(final DatasweepException e)
        {
            // A query failure aborts the whole retrieval, so no partial list is returned.
            throw new MESRuntimeException("Error getting versions for Master recipe " + masterRecipe.getName() + "!", e);
        }

        //stores parent in list
        final RecipeVersionEntry rve = new RecipeVersionEntry(masterRecipe);
        // The given recipe is always included, so the result is never empty.
        versionEntries.add(rve);

        for (final Object obj : recipeList)
        {
            final RecipeVersionEntry rveTmp = new RecipeVersionEntry((MasterRecipe) obj);
            versionEntries.add(rveTmp);
        }
        // The ascending comparison by creation time is reversed, so the newest comes first. For
        // example, times 1, 3, 2 sort to 3, 2, 1. The sort is stable, so equal times keep their
        // insertion order and the given recipe stays ahead of a tie.
        Collections.sort(versionEntries,
                Collections.reverseOrder(
                        new Comparator<RecipeVersionEntry>() 
                        {
                            @Override
                            public int compare(RecipeVersionEntry mr1, RecipeVersionEntry mr2) {
                                return mr1.getMasterRecipe().getCreationTime().compareTo(mr2.getMasterRecipe().getCreationTime());
                            }
                        }
                    )
                );
        return versionEntries;
    }
}
