/*
 * Writes a title row and data rows as CSV lines to a UTF-8 file. The path-based overload builds
 * the destination from a directory and a file name, refuses to touch an existing file, creates it
 * empty, then hands it to the File overload. That overload formats every row through
 * generateColumnsList. Any failure surfaces as MESRuntimeException.
 */
package com.talvaria.mes.apps.commons.ifc.utility;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public class CSVFileExporter {

    private CSVFileExporter() {}

    public static void exportResultToCSVFile(final List<String> titleList, final List<String[]> resultList, final String resultPath, final String fileName) {
        final File destinationFile = new File(resultPath + File.separator + fileName);

        // The existence check and the false result of createNewFile both end in an exception, so a
        // file that already exists, or that appears between the two calls, is never overwritten.
        if (destinationFile.exists()) {
            throw new MESRuntimeException("Cannot overwrite file " + destinationFile.getAbsolutePath());
        }
        try {
            if (!destinationFile.createNewFile()) {
                throw new MESRuntimeException("Could not create file " + destinationFile.getAbsolutePath());
            }
        } catch (IOException e) {
            throw new MESRuntimeException(e);
        }

        exportResultToCSVFile(titleList, resultList, destinationFile);
    }

    /**
     * FileOutputStream truncates the target, so calling this overload directly does overwrite an
     * existing file. An empty resultList yields a file holding only the header line.
     */
    public static void exportResultToCSVFile(final List<String> titleList, final List<String[]> resultList, final File destinationFile) {
        try (Writer outputFileWriter = new OutputStreamWriter(new FileOutputStream(destinationFile), "UTF-8");
             final PrintWriter printWriter = new PrintWriter(outputFileWriter)) {
            // create CSV headers
            printWriter.write(generateColumnsList(titleList.stream()));

            // create export data csv
            for (String[] resultString : resultList ) {
                printWriter.write(generateColumnsList(Arrays.stream(resultString)));
            }
        } catch (IOException e) {
            throw new MESRuntimeException(e);
        }

    }

    /**
     * Every value is wrapped in quotes, joined by commas and ended with a single line feed. For
     * example, a and b"c give "a","b""c". A null element becomes "null", and an empty stream
     * yields just the line feed.
     */
    public static String generateColumnsList(Stream<String> inputStream) {
        StringBuilder line = new StringBuilder();
        inputStream.forEach(s -> {
            if (line.length() > 0) {
                line.append(",");
            }
            // quotes inside a value are doubled to keep the field intact
            line.append("\"").append(String.valueOf(s).replace("\"", "\"\"")).append("\"");
        });
        line.append("\n");
        return line.toString();
    }
}
