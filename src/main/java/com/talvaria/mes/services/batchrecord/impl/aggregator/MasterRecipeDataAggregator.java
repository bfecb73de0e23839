/*
 * Converts a master recipe and its compact S88 structure into B2MML documents, either a
 * MasterRecipe document or a RecipeBuildingBlock document. For a master recipe, the header record
 * is loaded from the database by key through a filter query and converted by a converter service.
 * The header then receives a recipe element built from the root entity of the compact structure.
 * The building-block variant skips the database lookup and pairs the template with the same root
 * entity. Step timings are logged only at debug level.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IMasterRecipeDataAggregator;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMasterRecipeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMasterRecipeElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecipeBuildingBlockConverter;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.io.OutputStream;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockDocument;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockType;

/**
 * Implementation of the <B>MasterRecipeDataAggregator</B> interface.
 */
public class MasterRecipeDataAggregator extends DataAggregatorBase implements IMasterRecipeDataAggregator {

    private static final Log LOGGER = LogFactory.getLog(MasterRecipeDataAggregator.class);

    private ICompactS88Structure compactMRStructure;
    private final long mrKey;

    /**
     * The key serves only for the database lookup in getMasterRecipe, while all recipe element
     * content comes from the structure.
     */
    public MasterRecipeDataAggregator(final ICompactS88Structure compactMRStructure, final long mrKey) {
        super();
        this.compactMRStructure = compactMRStructure;
        this.mrKey = mrKey;
    }

    public ICompactS88Structure getCompactMRStructure() {
        return compactMRStructure;
    }

    @Override
    public MasterRecipeDocument getMasterRecipe() {
        return getMasterRecipe(false);
    }

    @Override
    public MasterRecipeDocument getMasterRecipe(final boolean encodeDelimiters) {
        long startTime = System.currentTimeMillis();
        final MasterRecipe mr = getMasterRecipeByKey(mrKey);
        if (mr == null) {
            return null;
        }
        final MasterRecipeType mrt = ServiceFactory.getService(IMasterRecipeConverter.class)
                                                         .convert(mr, compactMRStructure, encodeDelimiters);
        // timeLogger returns the end time only when debug logging is on. With a start of 1000 and
        // the header done at 1250, it logs 250ms, and the next step is measured from 1250. With
        // debug off it returns 0 and logs nothing.
        startTime = timeLogger("Time for header", startTime);

        // Appends a recipe element slot and then sets index 0 to the element tree converted from
        // the root entity.
        mrt.addNewRecipeElement();
        final ICompactRecipeEntityTreeNode rootEntity = compactMRStructure.getRootEntity();
        mrt.setRecipeElementArray(0,
            ServiceFactory.getService(IMasterRecipeElementConverter.class)
                .convert(rootEntity, encodeDelimiters));

        timeLogger("Time for MR", startTime);
        MasterRecipeDocument doc = MasterRecipeDocument.Factory.newInstance();
        doc.setMasterRecipe(mrt);
        return doc;
    }

    @Override
    public RecipeBuildingBlockDocument getRecipeBuildingBlock(final IBuildingBlockTemplate bbTemplate, final boolean encodeDelimiters) {
        final RecipeBuildingBlockType rbb = ServiceFactory.getService(IRecipeBuildingBlockConverter.class)
                .convert(bbTemplate, compactMRStructure, encodeDelimiters);
        rbb.addNewRecipeElement();
        rbb.setRecipeElementArray(0,
                ServiceFactory.getService(IMasterRecipeElementConverter.class)
                    .convert(compactMRStructure.getRootEntity(), encodeDelimiters));
        RecipeBuildingBlockDocument doc = RecipeBuildingBlockDocument.Factory.newInstance();
        doc.setRecipeBuildingBlock(rbb);
        return doc;
    }

    /**
     * The parameter is a Long, so the primitive key from the caller is boxed for addSearchBy.
     */
    private static MasterRecipe getMasterRecipeByKey(final Long mrKey) {
        final MasterRecipeFilter mrf = PCContext.getFunctions().createMasterRecipeFilter();
        // search by key, equal to
        mrf.addSearchBy((short) 2, (short) 1, mrKey);
        try {
            List mrList = mrf.exec();
            // The result is accepted only if the query yields exactly one non-null entry; zero or
            // several matches fall through to the error log and null.
            if ((mrList != null) && (mrList.size() == 1) && (mrList.get(0) != null)) {
                return (MasterRecipe) mrList.get(0);
            }
        } catch (final DatasweepException e) {
            // A query failure is logged with its cause and also ends in null instead of being
            // thrown on.
            final String msg = MESRuntimeException.buildMessage("No master recipe with key " + mrKey + " found", e);
            LOGGER.error(msg, e);
            return null;
        }

        LOGGER.error("No master recipe with key " + mrKey + " found");
        return null;
    }

    private long timeLogger(final String info, final long startTime) {
        if (LOGGER.isDebugEnabled()) {
            final long endTime = System.currentTimeMillis();
            LOGGER.debug(info + ": " + (endTime - startTime) + "ms");
            return endTime;
        }
        else {
            return 0;
        }
    }

    @Override
    public void writeXmlToStream(final OutputStream outputStream) {
        // Writes the master recipe document without delimiter encoding.
        writeXmlToStream(getMasterRecipe(), outputStream);
    }

}
