/*
 * Copies a schema resource from the classpath into a folder, then reads the written copy, collects
 * its schemaLocation references and copies each referenced schema the same way, recursing until no
 * new names appear. One list of copied names is shared across the recursion; it both stops a file
 * from being copied twice and breaks cycles between schemas that refer to each other. Every
 * reference is looked up under the same resource path and written flat into the single destination
 * folder.
 */
package com.talvaria.mes.services.archivepurge.impl.archive;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Static class will copy the XSDs from the resources folder to the file system, following their includes and
 * imports.
 */
public class ExportXSDs {

  private static final Log LOGGER = LogFactory.getLog(ExportXSDs.class);
  public static final String RA_BATCH_RECORD_XSD = "BatchML-V0600-BatchProductionRecord.xsd";
  public static final String XSD_PATH = "/schemaorg_apache_xmlbeans/src/";

  /**
   * Throwing here blocks instantiation even through reflection.
   */
  private ExportXSDs() {
    throw new UnsupportedOperationException();
  }

  public static List<String> copyXSDs(final String destinationPath) throws IOException {

    List<String> filesCopied = new ArrayList<String>();
    
    // The default entry point starts from the batch production record schema under the
    // generated-sources resource path.
    copyXSDs(XSD_PATH, RA_BATCH_RECORD_XSD, destinationPath, filesCopied);

    return filesCopied;
  }
  
  public static List<String> copyXSDs(final String path, final String fileName, final String destinationPath) throws IOException {

    List<String> filesCopied = new ArrayList<String>();
    
    copyXSDs(path, fileName, destinationPath, filesCopied);

    return filesCopied;
  }

  /**
   * The name is added before recursing, so a back reference stops the recursion: if A includes B
   * and B imports A, A is copied and listed, B is copied, and B's reference to A is then skipped.
   */
  private static void copyXSDs(final String path, final String fileName, final String destinationPath, List<String> filesCopied) throws IOException {

    copyXSD(path, fileName, destinationPath);
    filesCopied.add(fileName);

    // Get the included/ imported files from the copied file
    List<String> includedImportedFiles = getIncludedImportedFiles(fileName, destinationPath);

    for (String includedImportedFile : includedImportedFiles) {
      // A name referenced twice in one file, or by several files, is copied only once.
      if (filesCopied.contains(includedImportedFile)) {
        continue;
      }
      copyXSDs(path, includedImportedFile, destinationPath, filesCopied);
    }
  }

  public static void copyXSD(final String path, final String fileName, final String destinationPath) throws IOException {

    String sourceFilePath = path + fileName;
    File destinationDir = new File(destinationPath);
    // mkdirs also creates missing parent folders; on failure the message gives only the last
    // folder name.
    if (destinationDir.exists() == false) {
      if (destinationDir.mkdirs() == false) {
        throw new IOException("Failed to create " + destinationDir.getName());
      }
    }

    Path destinationFilePath = Paths.get(destinationPath, fileName);

    // REPLACE_EXISTING overwrites copies from earlier runs; a missing resource gives a null
    // stream, which Files.copy rejects with a NullPointerException.
    try (InputStream resourceStream = ExportXSDs.class.getResourceAsStream(sourceFilePath)) {
      Files.copy(resourceStream, destinationFilePath, StandardCopyOption.REPLACE_EXISTING);
    } 
  }

  private static List<String> getIncludedImportedFiles(final String fileName, final String destinationPath) throws IOException {

    String xsdFileContent = readFile2String(fileName, destinationPath);

    // Only double-quoted names made of letters, digits, underscore, hyphen and dot match, so a
    // location containing a slash or written in single quotes is not followed.
    Pattern regexPattern = Pattern.compile("schemaLocation\\s*=\\s*\"([a-zA-Z_0-9\\-\\.]+)\"");
    Matcher matcher = regexPattern.matcher(xsdFileContent);

    List<String> includedFiles = new ArrayList<>();
    while (matcher.find()) {
      includedFiles.add(matcher.group(1));
    }

    return includedFiles;
  }

  private static String readFile2String(final String fileName, final String destinationPath) throws IOException {

    StringBuilder sb = new StringBuilder();
    Path destinationFilePath = Paths.get(destinationPath, fileName);
    // Lines are joined without separators; the regex still matches because \s* also accepts no
    // whitespace.
    try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(destinationFilePath.toFile()), "UTF-8"))) {
      String line;
      do {
        try {
          line = br.readLine();
          if (line != null) {
            sb.append(line);
          }
        } catch (IOException ex) {
          // The error is logged and then rethrown, so the copy chain stops at the first unreadable
          // file.
          LOGGER.error("Unexpected error when reading XSD file", ex);
          throw ex;
        }

      } while (line != null);
    }

    return sb.toString();
  }
}
