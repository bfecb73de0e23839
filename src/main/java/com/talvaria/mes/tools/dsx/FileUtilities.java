package com.talvaria.mes.tools.dsx;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class FileUtilities
{
    private static final FileSystem FILE_SYSTEM = FileSystems.getDefault();

    private FileUtilities()
    {
        // hidden constructor
    }

	/**
	 * Copies the input directory to a working directory and returns it.
	 * If the working directory already exist, it will be deleted and re-created.
	 * 1. Copy all the sub directories to work dir
	 * 2. Copy all .xml files under the other sub directories to working directory
	 * 3. Copy all files under wi_attachments addon_jars to working directory
	 * 4. Rename files under image_attachments directory to strip of the extension.
	 * @param inputDirectory The input directory to copy
	 * @param tempDirAbsPath The directory to create a working directory under
	 * @param manifestedFileNames A list of manifested files if useManifest is set to true
	 * @param useManifest wheather to use manifest or not while copying
	 * @return The working directory
	 * @throws IOException In case of any IO operation fails.
	 */
	static File copyInputDirToWorkingDir(File inputDirectory, String tempDirAbsPath, final List<File> manifestedFileNames, boolean useManifest ) throws IOException
	{
		File tempDir = new File(tempDirAbsPath);
        // The input directory name will become the working directory name
		File workingDir = new File(tempDir, inputDirectory.getName());
		// If working directory exists, clean it by removing files and re-create
        if (workingDir.exists())
        {
        	// Files.copy is called without options and refuses to overwrite, so leftovers from an
        	// earlier run would raise FileAlreadyExistsException.
        	deleteRecursivly(workingDir);
        }
        // mkdirs also creates tempDirAbsPath if it is missing.
        if (!workingDir.mkdirs())
        {
        	throw new DSXRuntimeException("Cannot create working directory " + workingDir.getAbsolutePath() );
    	}
        // Iterate over all the input directories and copy relavent files to working directory.
        try (Stream<Path> list = Files.list(inputDirectory.toPath()).filter(p -> !p.toFile().isHidden()))
        {
        	list.forEach( aPath -> {
        		try {
    				final File child = aPath.toFile();
    				// Copy all subdirectories
    				if (child.isDirectory())
    				{
    					copyDirectory(manifestedFileNames, workingDir, aPath, child, useManifest );
    				}
    				// Copy all files found directly under inputDir
    				else
    				{
    					// Files directly under the input directory are copied whatever their
    					// extension, and the manifest does not apply to them.
    					copyFile(workingDir, child);
    				}
    			} catch ( // NOSONAR
							Exception ex) 
				{
    				/* 
    				 * Lambdas used with the Stream API cannot throw checked exceptions, so the original
    				 * exception is rethrown unchecked and propagates out of the lambda unchanged.
    				 */
					throwActualException(ex);
				}
        	});
        }
        return workingDir;
	}

	/**
	 * 1. Copy all files under the directory represented by aFile to a subDir.
	 * 2. Copy all .xml files under the other directories to subDir
	 * 3. Copy all files under addon_jars or wi_attachments directory to subDir, and copy files under
	 * image_attachments to subDir excluding the extension.
	 * @param manifestedFileNames A list of manifested files, applies
	 * only when useManifest is set to true
	 * @param workingDir The directory to copy to
	 * @param path path of the source directory
	 * @param aFile the source directory
	 * @param useManifest flag to toggle using manifested list for copying.
	 * @throws IOException thrown when IO operation fails
	 */
	private static void copyDirectory(final List<File> manifestedFileNames, File workingDir, Path path, final File aFile,
			boolean useManifest) throws IOException
	{
		final String name = aFile.getName();
		final File subDir = createSubDir(workingDir, name);
		try (Stream<Path> fileStream = Files.list(path).filter(p -> !p.toFile().isHidden()))
		{
			fileStream.forEach( pathObj -> {
				final File child = pathObj.toFile();
				try {
					// Directory names are matched exactly and case-sensitively. Any other name
					// falls through to the .xml and manifest branch.
					if (name.equals("image_attachments"))
					{
						copyFilesWithoutExtension(child, subDir);
					}
					// WI Attachments and addon jars simply copy it from source to target excluding directories
					else if (name.equals("addon_jars")  || 
							 name.equals("wi_attachments")) 
					{
						// Subdirectories of these two folders are skipped, not copied.
						if (child.isFile())
						{
							copyFile(subDir, child);
						}
					}
					else
					{
						final String childName = child.getName();
						// Copy .xml files present in these directories and their sub directories
						if (child.isDirectory())
						{
							// Only one more level is read; copyATRowFiles passes each entry
							// through the .xml filter and does not descend further.
							copyATRowFiles(manifestedFileNames, useManifest, subDir, child,
									childName);
						}
						else
						{
							copyFile(child, subDir, manifestedFileNames, useManifest);
						}
					}
				} catch ( // NOSONAR
							Exception ex) 
				{
					/*
					 * Lambdas used with the Stream API cannot throw checked exceptions, so the original
					 * exception is rethrown unchecked and propagates out of the lambda unchanged.
					 */
					throwActualException(ex);
				}
			});
		}
	}

	/**
	 * Copy the files present in the source directory to a new sub-directory named objFileName.
	 * @param manifestedFileNames A list of manifested files to filter the files for copying
	 * @param useManifest Indicates if the copying uses the manifested files
	 * @param aSubDirInWorkingDir A sub-dir to copy to
	 * @param sourceDir directory to copy the files from
	 * @param objFileName name of the directory to create under aSubDirInWorkingDir
	 * @throws IOException In case of any IO operation fails.
	 */
	private static void copyATRowFiles(final List<File> manifestedFileNames, boolean useManifest, File aSubDirInWorkingDir,
			final File sourceDir, final String objFileName) throws IOException {
		final String targetDirPath = aSubDirInWorkingDir + Helper.FILE_SEP + objFileName;
		final File  targetDir = new File(targetDirPath);
		// Unlike createSubDir, mkdir here fails if the directory already exists. That cannot
		// happen in a freshly created working directory, because each child name occurs only once
		// per parent.
		if (!targetDir.mkdir())
		{
			throw new DSXRuntimeException("Cannot create directory " + sourceDir);
		}
		try (Stream<Path> inputFileList = Files.list(sourceDir.toPath()).filter(p -> !p.toFile().isHidden()))
		{
			inputFileList.forEach( atrowXMLFile -> {
				try {
					copyFile(atrowXMLFile.toFile(), targetDir, manifestedFileNames, useManifest);
				} catch ( // NOSONAR
							Exception ex) 
				{
					/*
					 * Lambdas used with the Stream API cannot throw checked exceptions, so the original
					 * exception is rethrown unchecked and propagates out of the lambda unchanged.
					 */
					throwActualException(ex);
				}
			});
		}
	}
	
	/**
	 * Recursively delete all files and sub-directories of the passed directory. 
	 * @param directory A directory object
	 * @throws IOException In case of any IO operation fails.
	 */
	public static void deleteRecursivly(final File directory) throws IOException
	{
		// Reverse ordering puts each child before its parent ("w/a/x.xml", then "w/a", then "w"),
		// so every directory is already empty when Files.delete reaches it. The first failing
		// delete stops the walk and leaves the remaining entries in place.
		try (Stream<Path> inputFileStream = Files.walk(directory.toPath()).sorted(Comparator.reverseOrder()))
		{
			inputFileStream.forEach( filePath -> {
				try {
					Files.delete(filePath);
				} catch (IOException ex) {
					// NOSONAR
					/*
					 * Lambdas used with the Stream API cannot throw checked exceptions, so the original
					 * exception is rethrown unchecked and propagates out of the lambda unchanged.
					 */
					throwActualException(ex);
				}
			});
		}
	}

	/**
	 * Works around the checked exceptions in lambdas. The actual exceptions can type can be any type of checked
	 * exception if the called method declares it. 
	 * @param exception throws the passed exception with expected type.
	 * @throws E throws the exception
	 */ 
	@SuppressWarnings("unchecked")
	public static <E extends Exception> void throwActualException( final Exception exception) throws E
	{
		// The cast to E is unchecked at runtime because of erasure, so the original checked
		// exception escapes unchanged and callers that declare IOException receive it as it is.
		throw (E) exception; // NOSONAR
	}
	
	/**
	 * Create a sub directory. 
	 * @param parentDir parent root directory to create sub-directory under
	 * @param subDirName name of sub-directory
	 * @return Created sub-directory object
	 */
	private static File createSubDir(final File parentDir, final String subDirName) {
		final File dir = new File(parentDir, subDirName);
		// An existing directory is accepted, so repeated calls with the same name reuse it.
		if (!dir.exists() && !dir.mkdir())
		{
			throw new DSXRuntimeException("Cannot create directory " + dir.getAbsolutePath());
		}
		return dir;
	}
	
	/**
	 * Image attachment files xx.jpg file should be stored as xx into the work directory
	 * @param imgAttachmentFile Actual file to be copied from source
	 * @param targetDir Actual destination directory pointed by source's image_attachments dir
	 * @throws IOException In case of any IO operation fails.
	 */
	private static void copyFilesWithoutExtension(final File imgAttachmentFile, final File targetDir) // NOSONAR
			throws IOException
	{
		if (imgAttachmentFile.isFile())
		{
			final String name = imgAttachmentFile.getName();
			// Strip off the extension
			final String imageName = StringUtils.substringBeforeLast(name, "."); // NOSONAR
			// Flat copy into the target directory
			Files.copy(imgAttachmentFile.toPath(), FILE_SYSTEM.getPath(targetDir.getAbsolutePath(), imageName)); // NOSONAR
		}
	}
	
	/**
	 * Almost like replacement to /bin/cp without any extra features
	 * Copies the source file to destination directory.
	 * @param targetDir directory to copy to
	 * @param file file to be copied
	 * @throws IOException In case of any IO operaiton fails.
	 */
	private static void copyFile(final File targetDir, final File file) throws IOException {
		// Copy source file and rename source such that it copies to the target directory
		Files.copy( file.toPath(), FILE_SYSTEM.getPath(targetDir.getAbsolutePath(), file.getName())); //NOSONAR
	}

	/**
	 *	Almost like replacement to /bin/cp without extra features.
	 *	Copies the source file to destination directory. It filter files based on manifest 
	 *  and copies only .xml files.
	 * @param file source file
	 * @param targetDir a target directory to copy to
	 * @param manifestedFileNames A list of manifested files
	 * @param useManifest Flag to indicate filter is applied or not.
	 * @throws IOException In case any IO operation fails.
	 */
	private static void copyFile(final File file, final File targetDir, final List<File> manifestedFileNames,
			final boolean useManifest) throws IOException
	{
		// Copy only .xml file since we are only interested in metadata
		if (file.getName().endsWith(".xml"))
		{
			if (useManifest)
			{
				if (manifestedFileNames.contains(file))
				{
					copyFile( targetDir , file );
					// Matched entries are removed, so with useManifest the list must be mutable
					// and is consumed; afterwards it holds only the manifested files that were
					// never found. contains uses File.equals, which compares abstract paths, so
					// entries must be spelled like the paths listed from the input directory.
					manifestedFileNames.remove(file);
				}
			}
			else
			{
				copyFile( targetDir , file );
			}
		}
	}

}
