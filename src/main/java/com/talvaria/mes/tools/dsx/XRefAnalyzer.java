package com.talvaria.mes.tools.dsx;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

public class XRefAnalyzer {

   private static final Logger LOGGER = Logger.getLogger(XRefAnalyzer.class);
   private static final TransformerFactory TRANSFORMER_FACTORY = TransformerFactory.newInstance();

   private XRefAnalyzer() {
   }


   public static String classUtilityToClass(short iClassType) {
      return ClassUtility.toClass(iClassType).getName();
   }

   /**
    * Only these three names differ between import directories and class names; any other name is
    * returned as is.
    */
   private static String toIClassTypesName(String classNameByImportUtility) {
      if (classNameByImportUtility.equals("ChecklistDefinition")) {
         return "Checklist";
      } else if (classNameByImportUtility.equals("ProcessBillOfMaterials")) {
         return "ProcessBom";
      }else if (classNameByImportUtility.equals("UDADefinition")) {
         return "NamedUDADefinition";
      } else {
         return classNameByImportUtility;
      }
   }

   public static List<ObjectReferenceMappings.CrossReference> getCrossRefForDirType(File referreeDir) {
      // Directory names are mapped to the class names DataTypeMapper expects. The first mapping is
      // case-sensitive, while the checks below ignore case.
      String className = toIClassTypesName(referreeDir.getName());
      if (className.equalsIgnoreCase("Activities") || className.equalsIgnoreCase("Libraries")) {
         className = "AddOn";
      }else
      if (className.equalsIgnoreCase("DataDictionary")) {
          className = "DataDictionaryClass";
      }else
      if (className.equalsIgnoreCase("DsImage")) {          
          className = "Generic";
      }
      // get the object types of the referred class

      short ot;
      try {
         ot = DataTypeMapper.getObjectTypeByClassName(className);
      } catch (RuntimeException e) {
         // The error is logged with both the mapped and the raw directory name, then the original
         // exception is rethrown unchanged.
         LOGGER.error("Error getCrossRefForDirType for " + className + " = " + referreeDir.getName());
         throw e;
      }

      // A non-positive object type means DataTypeMapper does not know the class name.
      if (ot <= 0) {
         throw new DSXRuntimeException(className + " is not defined in " + DataTypeMapper.class.getName());
      }        

      List<ObjectReferenceMappings.CrossReference> out = ObjectReferenceMappings.getOutReferences(ot);

      if (LOGGER.isInfoEnabled()) {
         // out may be null when the type has no outgoing references, and this null is returned to
         // the caller unchanged.
         if (out == null) {
            LOGGER.info(className + " IObjectTypes = " + ot + " has NO cross-references to any other object.");
         } else {
            LOGGER.info(className + " IObjectTypes = " + ot + " references " + out.size() + " types.");
         }
      }
      return out;
   }

   public static void replaceUniqueNamesByKeysOnReferrer(File referrerDir, List<ObjectReferenceMappings.CrossReference> xRefs, Properties uniqueNameToDBKey) throws DSXException {
      if (LOGGER.isInfoEnabled()) {
         LOGGER.info("Reverse updating objects referencing referree " + referrerDir.getAbsolutePath());
      }

      // A path that is not a directory is silently ignored; nested directories are walked through
      // the private overload.
      if (referrerDir.isDirectory()) {
         try (Stream<Path> referrerPaths = Files.list(referrerDir.toPath())) {
            // forEach cannot throw checked exceptions, so DSXException is passed through
            // FileUtilities.throwActualException instead of being declared.
            referrerPaths.forEach(refererPath -> {
               try {
                  replaceUniqueNamesByKeysOnReferrer(xRefs, uniqueNameToDBKey, refererPath.toFile());
               } catch (DSXException e) {
                  FileUtilities.throwActualException(e);
               }
            });
         } catch (IOException e) {
            throw new DSXException(e);
         }
      }
   }

   private static void replaceUniqueNamesByKeysOnReferrer(List<ObjectReferenceMappings.CrossReference> xRefs, Properties uniqueNameToDBKey, File refererFile) throws DSXException {

      if (refererFile.isDirectory()) {
         replaceUniqueNamesByKeysOnReferrer(refererFile, xRefs, uniqueNameToDBKey);

      } else {
         if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Inspect referrer " + refererFile.getAbsolutePath());
         }
         // prepare modified reference JDOM document
         Document refererJDOMDoc = replaceUniqueNamesByKeyOrNameOnReferrer(refererFile, xRefs, uniqueNameToDBKey);

         // query referrer whether it was modified
         Element rootElement = refererJDOMDoc.getRootElement();
         // Only documents with at least one replaced reference are written back; unchanged files
         // keep their original bytes and timestamps.
         if (rootElement.getAttributeValue("dsx-tool-modified") != null) {
            // remove flag
            rootElement.removeAttribute("dsx-tool-modified");
            // write XML file to disk
            XMLHandler.saveJDOMDoc(refererFile.getAbsolutePath(), refererJDOMDoc, "UTF-8");

            if (LOGGER.isInfoEnabled()) {
               LOGGER.info("Referrer" + refererFile.getAbsolutePath() + " modified and saved");
            }
         }
      }
   }

   /**
    * Replaces unique values (names) on referenced objects by database key.
    *
    * @param referrerXMLFile referrer XML file which contains the references
    * @param xRefs cross references of the referree to other classes
    * @param uniqueNameToDBKey mapping of unique names to database keys
    * @return JDOM document modified referrer
    * @throws DSXException
    */
   private static Document replaceUniqueNamesByKeyOrNameOnReferrer(File referrerXMLFile, List<ObjectReferenceMappings.CrossReference> xRefs, Properties uniqueNameToDBKey) throws DSXException {

      // 1. read XML 
      // 2. unwind all unique names and substitute
      Document referrerJDOMDoc = XMLHandler.loadJDOMDoc(referrerXMLFile.getAbsolutePath());
      Element referrerRootElem = referrerJDOMDoc.getRootElement();
      for (ObjectReferenceMappings.CrossReference xref : xRefs) {
         // Cross-references that refer by name are left untouched; only those stored by key are
         // rewritten.
         if (!xref.isRefersByName()) {
            String[] refFields = xref.getReferenceFields();
            for (String refField : refFields) {
               String[] levelNames = getLevelNames(refField);
               replaceUniqueNamesByKeyOrName(referrerXMLFile, uniqueNameToDBKey, referrerRootElem, levelNames);
            }

            // check if references still exist on a different location
            if (xref.getReferenceFieldsInXML() != null) {
               for (String refField : xref.getReferenceFieldsInXML()) {
                  // These paths are used exactly as written. Unlike getReferenceFields they are
                  // not passed through camelStringToName.
                  String[] levelNames = refField.split("\\.");
                  replaceUniqueNamesByKeyOrName(referrerXMLFile, uniqueNameToDBKey, referrerRootElem, levelNames);
               }
            }
         }
      }

      return referrerJDOMDoc;
   }

   private static void replaceUniqueNamesByKeyOrName(File referrerXMLFile, Properties uniqueNameToDBKey, Element referrerRootElem, String[] levelNames) {
      // create referrer reference path string for logging
      StringBuilder refererPathString = new StringBuilder(referrerRootElem.getName());
      for (String levelName : levelNames) {
         refererPathString.append("/").append(levelName);
      }
      if (LOGGER.isInfoEnabled()) {
         LOGGER.info(referrerXMLFile.getAbsolutePath() + " Reference Path " + refererPathString);
      }

      List<Element> replaceElements = new ArrayList<>();
      List<Element> replaceParentAttrElements = new ArrayList<>();

      getReplaceElements(replaceElements, replaceParentAttrElements, referrerRootElem, levelNames, 0);

      for (Element replaceEl : replaceElements) {
         String referenceUniqueName = replaceEl.getText();
         // check if a unique name on referrer maps to a unique name on referree
         Object dbKey = uniqueNameToDBKey.get(referenceUniqueName);
         if (dbKey != null) {
            // replace referrer reference
            if (LOGGER.isInfoEnabled()) {
               LOGGER.info("Replacing " + refererPathString + "=" + referenceUniqueName + " with " + dbKey.toString());
            }
            replaceEl.setText(dbKey.toString());

            // flag the referrer as modified
            referrerRootElem.setAttribute("dsx-tool-modified", "true");
         } else {
            // default values are expected not to be replaced
            if (!Helper.isDefaultValue(replaceEl.getText())) {
               LOGGER.error("ERROR: Element reference " + replaceEl.getText() + " is not found.");
               DSXAssembler.setHasError(true);
            }
         }
      }

      for (Element replaceEl : replaceParentAttrElements) {
         // replace attribute
         Attribute attrToReplace = replaceEl.getAttribute(levelNames[levelNames.length - 1]);
         if (attrToReplace != null) {
            String referenceUniqueName = attrToReplace.getValue();
            // check if a unique name on referrer maps to a unique name on referree
            Object dbKey = uniqueNameToDBKey.get(referenceUniqueName);
            if (dbKey != null) {
               // replace referrer reference
               if (LOGGER.isInfoEnabled()) {
                  LOGGER.info("Replacing " + refererPathString + "=" + attrToReplace.getValue() + " with " + dbKey.toString());
               }
               attrToReplace.setValue(dbKey.toString());

               // flag the referrer as modified
               referrerRootElem.setAttribute("dsx-tool-modified", "true");
            } else {
               // default values are expected not to be replaced
               if (!Helper.isDefaultValue(attrToReplace.getValue())) {
                  LOGGER.error("ERROR: Attribute reference " + attrToReplace.getValue() + " is not found.");
                  DSXAssembler.setHasError(true);
               }
            }
         }
      }
   }

   private static String[] getLevelNames(String refField) {
      // multilevel search path? => create array of JDOM Element/attribute names from "."separated String
      String[] levelNames;
      // A dot is treated as a separator only after the first character, so a field starting with
      // "." stays a single level and is converted as a whole.
      if (refField.indexOf('.') > 0) {
         levelNames = refField.split("\\.");
         // reference fields in IObjectAttributes are specified in camelCase 
         for (int i = 0; i < levelNames.length; i++) {
            levelNames[i] = Helper.camelStringToName(levelNames[i]);
         }
      } else {
         levelNames = new String[]{Helper.camelStringToName(refField)};
      }
      return levelNames;
   }

   /**
    * Collects the elements and the attribute-holding elements found along the given level path.
    *
    * @param replaceElements
    * @param replaceParentAttrElements
    * @param rootElement
    * @param levelNames
    * @param currLevel
    */
   private static void getReplaceElements(List<Element> replaceElements, List<Element> replaceParentAttrElements, Element rootElement, String[] levelNames, int currLevel) {

      // this is the child Element or attribute to be replaced
      // multilevel path possible (levelNames.length > 1)
      List<Element> listElements = rootElement.getChildren(levelNames[currLevel]);

      // get child Elements
      if (!(currLevel == levelNames.length - 1 || levelNames.length == 1)) {
         List<Element> childElements = rootElement.getChildren(levelNames[currLevel]);
         if (childElements != null && !childElements.isEmpty()) {
            for (Element child : childElements) {
               // RecursivCall
               int nextLevel = levelNames.length > 1 ? currLevel + 1 : 1;
               getReplaceElements(replaceElements, replaceParentAttrElements, child, levelNames, nextLevel);
            }
         }
      } else {
         // EndCondition: check Elements for attribute or Element at same Tag level
         if (rootElement.getName().equals(levelNames[currLevel])) {
            replaceElements.add(rootElement);
         }
         //  if Element has a attribute with that name
         if (rootElement.getAttribute(levelNames[currLevel]) != null) {
            replaceParentAttrElements.add(rootElement);
         }
         if (listElements != null) {
            replaceElements.addAll(listElements);
         }
      }
   }

   /**
    * Changes site numbers in the XML files below the given directory structure.
    *
    * @param xmlStructureAbsPath
    * @param newSiteNumber
    * @throws DSXException
    */
   public static void setSiteNumber(String xmlStructureAbsPath, String newSiteNumber) throws DSXException {

      File inputDir = new File(xmlStructureAbsPath);
      if (!inputDir.isDirectory()) {
         if (LOGGER.isInfoEnabled()) {
            LOGGER.info(xmlStructureAbsPath + " does not exist.");
         }
         return;
      }
      if (LOGGER.isInfoEnabled()) {
         LOGGER.info("Set Site-Number "
                 + xmlStructureAbsPath + " to " + newSiteNumber);
      }

      Map<String, String> xsltParamList = new HashMap<>();
      xsltParamList.put("SITE_NUMBER_PARAM", newSiteNumber);

      try (InputStream is = XRefAnalyzer.class.getResourceAsStream("modify_site_number.xsl")) {
         // One Transformer, with the site number parameter set once, is reused for every file. It
         // must therefore not be shared across threads, so the directory streams stay sequential.
         Transformer transformer = setupTransformer(is, xsltParamList);
         // Only two levels are processed. Files directly under inputDir are skipped. Files one
         // level down are transformed, and directories one level down have their immediate files
         // transformed.
         try (Stream<Path> topLevelPaths = Files.list(inputDir.toPath())) {
            // iterate through each local Engine object dir level1
            topLevelPaths.forEach(topLevelDbObjectPath -> {
               File topLevelDbObjectFile = topLevelDbObjectPath.toFile();

               if (topLevelDbObjectFile.isDirectory()) {
                  // iterate through each local Engine object dir level2
                  if (topLevelDbObjectFile.getName().equalsIgnoreCase("addon_jars") || topLevelDbObjectFile.getName().equalsIgnoreCase("AddOn")
                          || topLevelDbObjectFile.getName().equalsIgnoreCase("wi_attachments") || topLevelDbObjectFile.getName().equalsIgnoreCase("image_attachments")) {
                     return;
                  }
                  try (Stream<Path> level2Paths = Files.list(topLevelDbObjectFile.toPath())) {
                     level2Paths.forEach(topLevel2DbObjPath -> {
                        try {
                           File topLevel2DbObjectFile = topLevel2DbObjPath.toFile();

                           if (topLevel2DbObjectFile.isDirectory()) {
                              processATRowXMLFiles(topLevel2DbObjectFile, transformer);
                           } else {
                              transformAndSaveXML(transformer, topLevel2DbObjectFile);
                           }

                        } catch (DSXException e) {
                           FileUtilities.throwActualException(e);
                        }
                     });
                  } catch (IOException e) {
                     FileUtilities.throwActualException(e);
                  }
               }
            });
         } catch (IOException e) {
            throw new DSXException(e);
         }
      } catch (IOException ex) {
         throw new DSXException(ex);
      }
   }

   private static void transformAndSaveXML(Transformer transformer, File inputXML) throws DSXException {

      if (LOGGER.isInfoEnabled()) {
         LOGGER.info("Modify " + inputXML.getAbsolutePath());
      }

      // transform
      String modFileName = transformXML(transformer, inputXML);

      // The transformed temp file is parsed and written over the original file, so the original is
      // replaced only after a successful transformation.
      if (modFileName != null) {
         org.w3c.dom.Document modXMLString = XMLHandler.loadW3CDoc(modFileName);
         // store transformation result into original object ATxxxx.xml
         XMLHandler.saveW3CDoc(inputXML.getAbsolutePath(), modXMLString);
      }
   }

   /**
    * Only files directly inside inputDir are transformed; subdirectories are not searched.
    */
   private static void processATRowXMLFiles(final File inputDir, Transformer transformer) throws DSXException {
      try (Stream<Path> atRowXMLPaths = Files.list(inputDir.toPath())) {
         // xml transform each ATxxxx.xml 
         atRowXMLPaths.forEach(atRowXMLPath -> {
            File atRowXMLfile = atRowXMLPath.toFile();

            try {
               transformAndSaveXML(transformer, atRowXMLfile);
            } catch (DSXException e) {
               FileUtilities.throwActualException(e);
            }
         });
      } catch (IOException e) {
         throw new DSXException(e);
      }
   }

   private static Transformer setupTransformer(InputStream streamSource, Map<String, String> parameters) throws DSXException {
      try {
         Transformer transformer = TRANSFORMER_FACTORY.newTransformer(new StreamSource(streamSource));
         // set up transformation parameter list         
         for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            transformer.setParameter(parameter.getKey(), parameter.getValue());

         }
         return transformer;
      } catch (TransformerConfigurationException ex) {
         throw new DSXException(ex);
      }
   }

   /**
    * Transforms an XML file with the same XSL transformer
    *
    * @param transformer
    * @param inputXMLFile
    * @return name of the transformed file, or null on error
    */
   private static String transformXML(Transformer transformer, File inputXMLFile) {

      // Set the source and output files
      String outputFilename = Helper.TEMP_DIR + Helper.FILE_SEP + inputXMLFile.getName();
      try (FileOutputStream out = new FileOutputStream(outputFilename)) {
         transformer.transform(new StreamSource(inputXMLFile), new StreamResult(out));
      } catch (Exception e) {
         LOGGER.error("Error", e);
         outputFilename = null;
      }
      return outputFilename;
   }
}
