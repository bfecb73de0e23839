package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ImportException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.IMasterRecipeImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase4Import;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;
import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCTuple;

/**
 * Static helpers that parse B2MML files and resolve material parameter references against an
 * import builder. The class is not instantiable.
 */
public class RecipeStructureImportHelper {
    private static final Log LOGGER = LogFactory.getLog(RecipeStructureImportHelper.class);

    /**
     * @param b2mmlMFCTuple           The b2mml tuple where the MaterialParameterReferences are found.
     * @param mrib              A {@link IMasterRecipeImportBuilder} that represents the import {@link IMasterRecipeImportBuilder}
     * @param externalLogger    Logger for errors and warnings
     *
     * @return list of the {@link IMESMaterialParameter}s found for the references of the b2mml material tuple
     *
     * @throws ImportException If the mapping of material parameter references is not present
     */
    public static List<IMESMaterialParameter> findMaterialParametersForB2MMLMFCTuple(MFCTuple b2mmlMFCTuple, IMasterRecipeImportBuilder mrib,
                                                                                       Log externalLogger) throws ImportException {
        // The generated getter returns a raw List, which needs the unchecked assignment.
        @SuppressWarnings("unchecked")
        List<String> materialParamRefs = b2mmlMFCTuple.getMaterialParameterReferenceList();
        List<IMESMaterialParameter> returnList = new ArrayList<>();
        Map<String, IMESMaterialParameter> matParamRef2MatParamMap = mrib.getMaterialParameterReferences2MaterialParametersMap();
        // Here a missing map is fatal and throws. The single-reference lookup below only logs and
        // returns null in the same case.
        if (matParamRef2MatParamMap == null) {
            externalLogger.error("mapping of material parameter references to material parameters not present");
            throw new ImportException("mapping of material parameter references to material parameters not present");
        } else {
            // find the corresponding material parameter in mat param reference to mat paramter mapping
            for (String matParamRef : materialParamRefs) {
                IMESMaterialParameter retrievedMatParam;
                    retrievedMatParam = matParamRef2MatParamMap.get(matParamRef);
                    // An unresolved reference is only warned about and skipped. The result follows
                    // reference order, keeps duplicates, can be shorter than the reference list,
                    // and is empty when nothing resolves.
                    if (retrievedMatParam == null) {
                        externalLogger.warn("no corresponding material parameter found for material parameter reference " + matParamRef);
                    } else {
                        returnList.add(retrievedMatParam);
                    }
            }
        }
        return returnList;
    }

    /**
     * @param b2mmlMatParamRef A material parameter reference represented by a string that points to a material parameter.
     * @param mrib       A {@link IMasterRecipeImportBuilder} that represents the import {@link IMasterRecipeImportBuilder}
     * @param externalLogger Logger for errors
     *
     * @return In case of success the {@link IMESMaterialParameter} corresponding to the MaterialParameterReference otherwise null
     */
    public static IMESMaterialParameter findMaterialParameterForB2MMLMaterialParameterReference(String b2mmlMatParamRef, IMasterRecipeImportBuilder mrib,
                                                                                                 Log externalLogger) {
        IMESMaterialParameter retrievedMatParam = null;
        Map<String, IMESMaterialParameter> matParamRef2MatParamMap = mrib.getMaterialParameterReferences2MaterialParametersMap();
        // This never throws. A missing map and an unknown reference both log an error and return
        // null.
        if (matParamRef2MatParamMap == null) {
            externalLogger.error("mapping of material parameter references to material parameters not present");
            return null;
        } else {
            // find the corresponding material parameter in mat param reference to mat paramter mapping
                retrievedMatParam = matParamRef2MatParamMap.get(b2mmlMatParamRef);
                if (retrievedMatParam == null) {
                    externalLogger.error("no corresponding of material parameter found for material parameter reference " + b2mmlMatParamRef);
                    return null;
                }
        }
        return retrievedMatParam;
    }

    //---- constructor --------------------------------------------------------

    private RecipeStructureImportHelper() {
        /* intentionally left blank */
    }

    /**
     * imports the specified B2MML master recipe
     *
     * @return the imported MasterRecipeDocument
     *
     * @throws ImportException If import fails
     */
    public static MasterRecipeDocument importMasterRecipeDocument(File importFile) throws ImportException {

        // This anonymous parser supplies the type-specific Factory.parse to the shared
        // file-reading routine.
        BMLParser<MasterRecipeDocument> mrDocumentParser = new BMLParser<MasterRecipeDocument>() {

            @Override
            public MasterRecipeDocument parse(Reader reader, XmlOptions xmlValidateOptions) throws XmlException, IOException {
                return MasterRecipeDocument.Factory.parse(reader, xmlValidateOptions);
            }
        };

        return importDocumentFromFile(importFile, mrDocumentParser);
    }


    //---- importBatchProductionRecordDocument --------------------------------------------------------

    /**
     * imports the specified B2MML batch production record
     *
     * @return the imported BatchProductionRecordDocument
     *
     * @throws ImportException If import fails
     */
    public static BatchProductionRecordDocument importBatchProductionRecordDocument(File importFile) throws ImportException {

        BMLParser<BatchProductionRecordDocument> mrDocumentParser = new BMLParser<BatchProductionRecordDocument>() {

            @Override
            public BatchProductionRecordDocument parse(Reader reader, XmlOptions xmlValidateOptions) throws XmlException, IOException {
                return BatchProductionRecordDocument.Factory.parse(reader, xmlValidateOptions);
            }
        };

        return importDocumentFromFile(importFile, mrDocumentParser);
    }


    //---- private methods ----------------------------------------------------

    /**
     * Parses an input-file (assumed that it contains a compatible B2MML-structure) into a XMLBean-representation.
     *
     * @param importFile File to be imported
     * @param parser     Parser implementation
     *
     * @return XML-Beans representation of the input-file.
     *
     * @throws ImportException If import fails
     */
    private static <T extends XmlObject> T importDocumentFromFile(File importFile, BMLParser<T> parser) throws ImportException {

        // A fresh import aggregator is created on each call, only to get the XML encoding and
        // options.
        IDataAggregatorBase xmlHandler = ObjectFactory.getInstance().createObject(IDataAggregatorBase4Import.class);
        String xmlEncoding = xmlHandler.getXmlEncoding();
        XmlOptions xmlValidateOptions = xmlHandler.getXmlOptions();
        // The same encoding is set in the options and used by the reader below, so decoding and
        // parsing agree on it. This changes the options object returned by the handler.
        xmlValidateOptions.setCharacterEncoding(xmlEncoding);

        // Deserialize document
        try {
            // The reader and the file stream are closed even if parsing fails. A missing file
            // raises an IOException, which is caught below.
            try (Reader reader = new InputStreamReader(new FileInputStream(importFile), xmlEncoding)) {
                return parser.parse(reader, xmlValidateOptions);
            }
        } catch (XmlException | IOException e) {
            LOGGER.error("Error when importing BML file", e);
            throw new ImportException("Error when importing BML file", e);
        }
    }


    /**
     * This interface lets importDocumentFromFile stay generic over the document type.
     */
    private interface BMLParser<T extends XmlObject> {
        T parse(Reader reader, XmlOptions xmlValidateOptions) throws XmlException, IOException;
    }
}
