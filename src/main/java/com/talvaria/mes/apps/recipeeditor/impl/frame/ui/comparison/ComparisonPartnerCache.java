/*
 * Keeps, per recipe structure descriptor, whether that structure exists and, once loaded from the
 * database, its read-only structure model. This spares comparison partners from being looked up or
 * loaded again. Open S88 files are checked first, and their models are returned straight from the
 * file without caching; only database loads are stored. Existence checks store just the flag, and
 * getRecipeStructureModel can later fill in the model. Closing any file prunes entries that no
 * open comparable file still names as its master or baseline partner.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.AbstractRecipeDesignerFileEventListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IComparableRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ComparisonPartnerCache {
    private final RecipeDesignerModel recipeDesignerModel;
    /**
     * In each pair, the first value says whether the structure exists. The second is the
     * database-loaded model, or null when only the existence check has run.
     */
    private final Map<IRecipeStructureDescriptor, Pair<Boolean, IRecipeStructureModel>> cache = new HashMap<IRecipeStructureDescriptor, Pair<Boolean, IRecipeStructureModel>>();

    public ComparisonPartnerCache(final RecipeDesignerModel recipeDesignerModel) {
        this.recipeDesignerModel = recipeDesignerModel;
        // The listener is registered here and no removal is shown, so the cache reacts to file
        // closings for its whole life.
        recipeDesignerModel.addFileEventListener(new FileEventListener());
    }

    public boolean existsRecipeStructureModel(final IRecipeStructureDescriptor recipeStructureDescriptor) {
        if (recipeStructureDescriptor == null) {
            return false;
        }

        Pair<Boolean, IRecipeStructureModel> cachedEntry = cache.get(recipeStructureDescriptor);
        if (cachedEntry == null) {
            // The database check runs only when no open file matches. The result is stored and
            // reused until pruning removes the entry.
            boolean exists = getRecipeDesignerModel().getS88FileByDescriptor(recipeStructureDescriptor) != null
                    || getRecipeDesignerModel().existsS88FileInDB(recipeStructureDescriptor);
            cachedEntry = new Pair<Boolean, IRecipeStructureModel>(exists, null);
            cache.put(recipeStructureDescriptor, cachedEntry);
        }
        return cachedEntry.getFirst();
    }

    public IRecipeStructureModel getRecipeStructureModel(final IRecipeStructureDescriptor recipeStructureDescriptor) {
        if (recipeStructureDescriptor == null) {
            return null;
        }

        final Pair<Boolean, IRecipeStructureModel> cachedEntry = cache.get(recipeStructureDescriptor);
        if (cachedEntry != null) {
            // A cached false answers without any lookup. A cached true with no model falls through
            // so that a model gets loaded.
            if (!cachedEntry.getFirst()) {
                return null;
            }
            final IRecipeStructureModel recipeStructureModelFromCache = cachedEntry.getSecond();
            if (recipeStructureModelFromCache != null) {
                return recipeStructureModelFromCache;
            }
        }

        // An open file takes precedence over the database, and its model is returned without being
        // cached.
        final IS88File s88File = getRecipeDesignerModel().getS88FileByDescriptor(recipeStructureDescriptor);
        if (s88File != null) {
            return s88File.getRecipeStructureModel();
        }

        // There is no open S88 file with the requested structure.
        // Therefore we try to load it from the DB.
        final IRecipeStructureModel recipeStructureModelFromDB;
        try {
            final IRecipePersistenceService recipePersistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
            recipeStructureModelFromDB = recipePersistenceService.loadRecipeStructureModel(recipeStructureDescriptor);
        } catch (DatasweepException | MESException e) {
            // Database and MES checked exceptions are rethrown as MESRuntimeException, and nothing
            // is cached for the descriptor.
            throw new MESRuntimeException(e);
        }
        // The database copy is forced read-only.
        recipeStructureModelFromDB.setForceReadOnly(true);
        final Pair<Boolean, IRecipeStructureModel> cacheEntry = new Pair<Boolean, IRecipeStructureModel>(Boolean.TRUE, recipeStructureModelFromDB);
        // Replaces any existence-only entry for the descriptor with one that holds the loaded
        // model.
        cache.put(recipeStructureDescriptor, cacheEntry);
        return recipeStructureModelFromDB;
    }

    private RecipeDesignerModel getRecipeDesignerModel() {
        return recipeDesignerModel;
    }

    private void removeUnreferencedComparisonPartnersFromCache() {
        final Set<IRecipeStructureDescriptor> referencedComparisonPartners = new HashSet<IRecipeStructureDescriptor>();
        // Collects the master and baseline partner descriptors of every open comparable file.
        // Non-comparable files add nothing.
        for (final IRecipeDesignerFile nextFile : getRecipeDesignerModel().getAllFiles()) {
            if (nextFile instanceof IComparableRecipeDesignerFile) {
                final IComparableRecipeDesignerFile comparableFile = (IComparableRecipeDesignerFile)nextFile;
                referencedComparisonPartners.add(comparableFile.getDescriptorOfMasterComparisonPartner());
                referencedComparisonPartners.add(comparableFile.getDescriptorOfBaselineComparisonPartner());
            }
        }
        // Calling retainAll on the key set view also removes the matching map entries. For
        // example, if partners A and B are cached and only A is still referenced, B's entry is
        // dropped.
        cache.keySet().retainAll(referencedComparisonPartners);
    }

    private class FileEventListener extends AbstractRecipeDesignerFileEventListener {
        @Override
        public void fileClosed(final IRecipeDesignerFile theFile) {
            removeUnreferencedComparisonPartnersFromCache();
        }
    }
}
