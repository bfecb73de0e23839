/*
 * Reads an import archive as a zip file: startExtraction opens it, stopExtraction closes it, and
 * every other method needs it open. Entries are read fully into memory as ByteArrayOutputStream,
 * and the metadata entry is kept out of the list of data files.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PackedImportFile
{

    private final File packedImportFile;
    private ZipFile zipFile;

    public PackedImportFile(final File packedFile)
    {
        this.packedImportFile = packedFile;
    }

    public void startExtraction() throws IOException
    {
        // Calling this again while the file is open keeps the current ZipFile instead of opening a
        // second one.
        if (this.zipFile == null)
        {
            this.zipFile = new ZipFile(this.packedImportFile);
        }
    }

    public void stopExtraction() throws IOException
    {
        if (this.zipFile != null)
        {
            this.zipFile.close();
            // Cleared so that a later startExtraction opens the file again.
            this.zipFile = null;
        }
    }

    public List<String> getFileEntries() throws IOException
    {
        final List<String> fileEntries = new ArrayList<String>();
        // Lists every entry except metadata.xml in zip order, directory entries included.
        for (final ZipEntry entry : Collections.list(this.zipFile.entries()))
        {
            if (!MetaFile.META_FILE_NAME.equals(entry.getName()))
            {
                fileEntries.add(entry.getName());
            }
        }
        return fileEntries;
    }

    public ByteArrayOutputStream getMetaFileAsStream() throws IOException
    {
        return getEntryAsStream(MetaFile.META_FILE_NAME);
    }

    public ByteArrayOutputStream getEntryAsStream(final String entryName) throws IOException
    {
        final ZipEntry entry = this.zipFile.getEntry(entryName);
        if (entry == null)
        {
            // A missing entry fails at once instead of returning null.
            throw new MESRuntimeException("Zip Entry " + entryName + " not found in " + this.zipFile.getName());
        }

        return extractEntryToStream(entry);
    }

    private ByteArrayOutputStream extractEntryToStream(final ZipEntry entry) throws IOException
    {
        if (entry.isDirectory())
        {
            // directories have no content to extract
            return null;
        }

        // Starts with room for 1024 bytes and grows as needed.
        final ByteArrayOutputStream opFile = new ByteArrayOutputStream(1024);
        extractEntryToStream(entry, opFile);
        return opFile;
    }

    private void extractEntryToStream(final ZipEntry entry, final OutputStream outputStream) throws IOException
    {
        try
        {
            try (final InputStream is = this.zipFile.getInputStream(entry))
            {
                int bytesRead = 0;
                final byte[] buffer = new byte[1024];
                // read returns -1 at the end of the stream, which stops the loop.
                while ((bytesRead = is.read(buffer)) > 0)
                {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
        }
        finally
        {
            // The stream is closed even when reading fails; closing a ByteArrayOutputStream has no
            // effect, so the caller can still read its bytes.
            outputStream.close();
        }
    }

}
