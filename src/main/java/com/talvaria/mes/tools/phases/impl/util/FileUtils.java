/*
 * Copies files and directory trees, rewrites text while copying, deletes trees and prepares a
 * temporary directory, all as static helpers. Recursive copying walks the source depth first and
 * hands each plain file to a single NIO copy that overwrites the target. The text rewrite reads
 * the whole source as UTF-8, applies regex keys through numbered placeholders, then writes the
 * result as UTF-8. No state is shared between calls apart from the logger and the placeholder
 * format.
 */
package com.talvaria.mes.tools.phases.impl.util;

import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FileUtils & Helper
 */
public class FileUtils {

    /**
     * The %03d pads the serial to three digits, so serial 1 yields "<&ESC001>"; from 1000 on it
     * simply grows to four digits.
     */
    private static final String REPLACEMENT_REGEX = "<&ESC%03d>";

    private final static Log LOGGER = LogFactory.getLog(FileUtils.class);

    /**
     * Only static members are used, so the private constructor prevents instances.
     */
    private FileUtils() {
    }

    public static void copyFile(File source, File destination) throws IOException {
        // A null filter makes listFiles return every entry, so the whole tree is copied.
        copyFile(source, destination, null);
    }

    public static void copyFile(File source, File destination, FileFilter filter) throws IOException {
        File destinationFile;

        // if directory, then create directory...
        if (destination.isDirectory()) {

            if (!destination.exists() && !destination.mkdirs()) {
                LOGGER.warn("Creating directory '"+destination+"' failed");
            }
            destinationFile = new File(destination, source.getName());
        } else {
            destinationFile = destination;
        }

        if (source.isDirectory()) {
            // create sub-directory in destination dir
            if (!destinationFile.exists() && !destinationFile.mkdir()) {
                LOGGER.warn("Creating directory '"+destinationFile+"' failed");
            }
            // walk results files of the source directory
            File[] sourceFiles = source.listFiles(filter);
            if (sourceFiles != null) {
                for (File sourceSubFile : sourceFiles) {
                    copyFile(sourceSubFile, destinationFile, filter);
                }
            }
        } else {
            copyFileSimple(source, destinationFile);
        }
    }

    public static void copyFileSimple(File source, File destination) throws IOException {
        // REPLACE_EXISTING overwrites a target file instead of failing.
        Files.copy(Paths.get(source.toURI()), Paths.get(destination.toURI()), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void copyFileAndReplaceStr(File source, File destination, Map<String, String> replacementMap) throws IOException {

        String fileStr = readFile(source);
        // first replace every key by a unique placeholder, then the placeholders by the values,
        // so that a value is never matched by a later key
        Map<String, String> rollbackRegexp = new LinkedHashMap<>();
        // Each map entry gets its own serial, and entries are processed in the map's iteration
        // order. For example, keys "a+" to "b" and "b" to "$x" turn "aab" into
        // "<&ESC001><&ESC002>" and then into "b$x", so the inserted "b" is not replaced again.
        int serial = 1;
        for (Map.Entry<String, String> replacement : replacementMap.entrySet()) {
            String ESC = String.format(REPLACEMENT_REGEX, serial);
            // Keys are regular expressions; values are quoted before replaceAll, so a '$' or '\'
            // in a value is taken literally.
            // Placeholders look like "<&ESC001>" and contain no regex metacharacters.
            fileStr = fileStr.replaceAll(replacement.getKey(), ESC);
            rollbackRegexp.put(ESC, replacement.getValue());
            serial++;
        }
        for (Map.Entry<String, String> replacement : rollbackRegexp.entrySet()) {
            fileStr = fileStr.replaceAll(replacement.getKey(), Matcher.quoteReplacement(replacement.getValue()));
        }

        // CREATE with TRUNCATE_EXISTING replaces any old content completely instead of leaving a
        // longer tail.
        try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(destination.toURI()), Charset.forName("UTF-8"),
            StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
            writer.write(fileStr);
        }
    }

    public static boolean deletePath(File originDirectory) {
        try {
            // Files are deleted in visitFile and each directory in postVisitDirectory, after its
            // entries, so it is empty by then. A plain file path is deleted too.
            Files.walkFileTree(Paths.get(originDirectory.toURI()), new SimpleFileVisitor<Path>() {

                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    Files.delete(file);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                    Files.delete(dir);
                    return FileVisitResult.CONTINUE;
                }
            });
            return true;
        } catch (IOException e) {
            // The first failure stops the walk, so part of the tree may already be gone when false
            // is returned.
            return false;
        }
    }

    public static File createTempDir() throws IOException {
        File tmpPath = MESTemporaryFileUtils.getTmpDir("temp"); // here a temporary folder is needed
        // This only succeeds if something existed at the path and could be deleted; a missing path
        // ends in the IOException, and a non-empty directory makes deleteIfExists throw.
        if (Files.deleteIfExists(tmpPath.toPath())) {
            if (!tmpPath.mkdir()) {
                throw new IOException("Could not create temp directory: " + tmpPath.getAbsolutePath());
            }
        } else {
            throw new IOException("Could not delete temp file: " + tmpPath.getAbsolutePath());
        }
        return tmpPath;
    }

    public static String readFile(File inputFileName) throws IOException {
        byte[] bytes = Files.readAllBytes(inputFileName.toPath());
        // Bytes that are not valid UTF-8 become replacement characters instead of causing an
        // error.
        return new String(bytes, Charset.forName("UTF-8"));
    }

    /**
     * Extracts from the package-name (fully qualified class name), the name of the corresponding package
     *
     * @param basePackage the package-name {@link String}
     * @return (last) name of the corresponding package
     */
    public static String getBasePackageName(String basePackage) {
        int lastIndex = basePackage.lastIndexOf('.');
        if (lastIndex < 0) {
            throw new IllegalArgumentException("Package name <"+basePackage+"has wrong format");
        }
        // For "com.talvaria.mes.tools" this returns "tools"; a trailing dot gives an empty string.
        return basePackage.substring(lastIndex + 1, basePackage.length());
    }

}
