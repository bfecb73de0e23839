package com.talvaria.mes.tools.helper;

import com.talvaria.mes.tools.dsx.DSXRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;

/**
 * Diff helper that determined the differences between two directories based on file names.
 *
 */
public class DirectoryDiff {

	private static final Logger LOGGER = Logger.getLogger(DirectoryDiff.class);
	
	/**
	 *  Type of the files that should be compared
	 */
	public enum DiffType {XML, BIN};
	
	/**
	 * List of files that are identical.
	 */
	protected final List<File> identicalFiles = new ArrayList<File>();
	
	/**
	 * List of files that are modified in target.
	 */
	protected final List<File> modifiedInTarget = new ArrayList<File>();
	
	/**
	 * List of files that are new files in target.
	 */
	protected final List<File> newInTarget = new ArrayList<File>();
	
	/**
	 * List of files that might be deleted in target.
	 */
	protected final List<File> deletedInTarget = new ArrayList<File>();
	
	
	/**
	 * Leaves all four result lists empty and compares nothing, so a subclass must fill them
	 * itself.
	 */
	protected DirectoryDiff(){}
	
	/**
	 * Compares the base directory with the target directory and computes the differences.
	 * @param baseDirectory base directory reference
	 * @param targetDirectory target directory 
	 */
	public DirectoryDiff(final File baseDirectory, final File targetDirectory){
		this(baseDirectory, targetDirectory, Collections.<String>emptyList());
		
	}

	/**
	 * Compares the base directory with the target directory and computes the differences.
	 * @param baseDirectory base directory reference
	 * @param targetDirectory target directory 
	 * @param excludes list of files that should be excluded from the comparison
	 */
	public DirectoryDiff(final File baseDirectory, final File targetDirectory, final List<String> excludes){
		this(baseDirectory, targetDirectory, excludes, DiffType.XML);
		
	}
	
	/**
	 * Compares the base directory with the target directory and computes the differences.
	 * @param baseDirectory base directory reference
	 * @param targetDirectory target directory 
	 * @param excludes list of files that should be excluded from the comparison
	 * @param diffType type of the comparison
	 */
	public DirectoryDiff(final File baseDirectory, final File targetDirectory, final List<String> excludes, final DiffType diffType) {
		this(baseDirectory, targetDirectory, excludes, diffType, false);
	}
	
	/**
	 * Compares the base directory with the target directory and computes the differences.
	 * @param baseDirectory base directory reference
	 * @param targetDirectory target directory 
	 * @param excludes list of files that should be excluded from the comparison
	 * @param diffType type of the comparison
	 * @param compareSubfolderContent whether the full sub directory content should be compared or not
	 */
	public DirectoryDiff(final File baseDirectory, final File targetDirectory, final List<String> excludes, final DiffType diffType, final boolean compareSubfolderContent) {
		if (LOGGER.isDebugEnabled()) LOGGER.debug("Comparing base directory " + baseDirectory.getAbsolutePath() + " with target directory " + targetDirectory.getAbsolutePath() + ". Excludes: " + excludes);
		
		compareDirectories(baseDirectory, targetDirectory, diffType, excludes, compareSubfolderContent);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Identical files: " + identicalFiles);
			LOGGER.debug("Modified files: " + modifiedInTarget);
			LOGGER.debug("New files in target: " + newInTarget);
			LOGGER.debug("Deleted files in target: " + deletedInTarget);
		}
	}
	
	
	
	/**
	 * Compares the contents of the target directory with the base directory.
	 * @param baseDirectory base directory reference
	 * @param targetDirectory target directory
	 * @param diffType type of the comparison
	 * @param excludes list of files that should be excluded from the comparison
	 * @param compareSubfolderContent whether files in a sub directory should be compared or not
	 */
	private void compareDirectories(final File baseDirectory, final File targetDirectory, final DiffType diffType, final List<String> excludes, boolean compareSubfolderContent) {
		
		// A missing directory only logs a warning and yields an empty list, so every base entry
		// ends up deleted or every target entry ends up new.
		List<File> baseDirFiles = listDirectoryFiles(baseDirectory, excludes, "Cannot read base directory " + baseDirectory, "Base directory for comparison does not exist. Dir: "+baseDirectory.getAbsolutePath());
		List<File> targetDirFiles = listDirectoryFiles(targetDirectory, excludes, "Cannot read target directory " + targetDirectory, "Target directory for comparison does not exist. Dir: "+targetDirectory.getAbsolutePath());
		
		// Entries are matched by name alone. Recursive calls add to these same lists, so the
		// results are flat and can mix files from any depth.
		for (File eachBaseFile : baseDirFiles) {
			File fileInTarget = getFileByName(targetDirFiles, eachBaseFile.getName());
			if (fileInTarget == null) {
				deletedInTarget.add(eachBaseFile);
			} else {
				if (eachBaseFile.isDirectory()) {
					// Without subfolder comparison, a directory with the same name counts as
					// identical no matter what it contains.
					if (compareSubfolderContent) {
						compareDirectories(eachBaseFile, fileInTarget, diffType, excludes, compareSubfolderContent);
					} else {
						identicalFiles.add(eachBaseFile);
					}
				} else {
					boolean identical = areFilesIdentical(eachBaseFile , fileInTarget, diffType);
					if (identical) {
						identicalFiles.add(eachBaseFile);
					} else {
						modifiedInTarget.add(eachBaseFile);
					}	
				}
			}
		}
		
		// New entries in subdirectories were already collected by the recursive call, so only this
		// level's target entries are checked here.
		for (File eachFileInTarget : targetDirFiles) {
			File fileInBase = getFileByName(baseDirFiles, eachFileInTarget.getName());
			if (fileInBase == null) {
				newInTarget.add(eachFileInTarget);
			}
		}
	}

	/**
	 * @param baseDirectory directory whose entries are listed
	 * @param excludes names of entries that should be skipped
	 * @param errorMsg message logged if the directory cannot be read
	 * @param warningMsg message logged if the directory does not exist
	 * @return list of files in the given directory
	 */
	private List<File> listDirectoryFiles(final File baseDirectory, final List<String> excludes, String errorMsg, String warningMsg) {
		List<File> baseDirFiles = Collections.emptyList();
		if (baseDirectory.exists()) {
			try (Stream<Path> files = Files.list(baseDirectory.toPath())) {
				baseDirFiles = files.filter(new Predicate<Path>() {
											
											public boolean test(Path t) {
												// Exclusions match the bare entry name exactly and
												// apply at every depth. Hidden entries are dropped
												// on both sides.
												return !excludes.contains(t.toFile().getName()) &&
														!t.toFile().isHidden();
											}
										}).collect(Collectors.mapping(path -> path.toFile(), Collectors.toList()));
			} catch (IOException ex) {
				LOGGER.error(errorMsg, ex);
				// Logged first, then rethrown unchecked, so a failure on an existing directory
				// aborts the whole comparison.
				throw new DSXRuntimeException(ex);
			}
		} else {
			LOGGER.warn(warningMsg);
		}
		return baseDirFiles;
	}
	
	/**
	 * Tries to return the file reference from a given list of files that has the provided file name. Returns null if the file does not exist in the provided list of files.
	 * @param files list of files to search for the file
	 * @param fileName name of the file to be returned
	 * @return null, if the file does not exist in the list. The file reference in all other cases.
	 */
	protected static File getFileByName(final List<File> files, final String fileName) {
		// The name comparison is case-sensitive and returns the first match. It scans the list on
		// each call, so comparing n base entries against m target entries costs n times m
		// comparisons.
		for (File eachFile : files) {
			if (eachFile.getName().equals(fileName)) {
				return eachFile;
			}
		}
		return null;
	}
	
	
	/**
	 * Checks if the two files are identical using the algorithm defined by the diff type.
	 * @param file1 first file
	 * @param file2 second file
	 * @param diffType comparison type
	 * @return true if files are identical
	 */
	public static boolean areFilesIdentical(final File file1, final File file2, final DiffType diffType) {
		
		boolean identical;
		
		// A null diffType throws NullPointerException here. A new enum constant without its own
		// case reaches the default branch and throws.
		switch (diffType) {
			case XML : identical = areXmlFilesIdentical(file1, file2); 
			break;
			
			case BIN : identical = areBinFilesIdentical(file1, file2); 
			break;
			
			default: throw new RuntimeException("Unknown comparison file type "+diffType.toString());
		}
		return identical;
	}

	/**
	 * Directly compares two binary files byte by byte.
	 * @param file1 first file
	 * @param file2 second file
	 * @return true, if the the files have identical length and the same content (all bytes are the same).
	 */
	public static boolean areBinFilesIdentical(final File file1, final File file2) {
		if(LOGGER.isDebugEnabled()) LOGGER.debug("Comparing binary files " + file1.getAbsolutePath() + " and "+ file2.getAbsolutePath());
		// Files of different length are rejected before either file is opened.
		if(file1.length() != file2.length()){
			return false;
		}else{
			if(LOGGER.isDebugEnabled()) LOGGER.debug("Binary files have identical size " + file1.length() + ". Comparing byte by byte.");
			try ( // files have identical sizes, check byte by byte
				FileInputStream streamFile1 = new FileInputStream(file1);
				FileInputStream streamFile2 = new FileInputStream(file2);
				ReadableByteChannel channelFile1 = Channels.newChannel(streamFile1);
				ReadableByteChannel channelFile2 = Channels.newChannel(streamFile2);) {

				// Each call allocates two 64 KiB direct buffers.
				ByteBuffer buffFile1 = ByteBuffer.allocateDirect(65536);
				ByteBuffer buffFile2 = ByteBuffer.allocateDirect(65536);
				while(true){
					int byteReadFile1 = channelFile1.read(buffFile1);
					int byteReadFile2 = channelFile2.read(buffFile2);
					if(byteReadFile1 == -1 || byteReadFile2 == -1){
						return byteReadFile1 == byteReadFile2; // file should reach end at the same time
					}
					buffFile1.flip();
					buffFile2.flip();
					// The two reads can return different counts, so only the bytes both buffers
					// hold are compared. For example, reads of 65536 and 4096 bytes compare 4096
					// bytes this pass.
					for (int i = 0; i < Math.min(byteReadFile1, byteReadFile2); i++){
						if(buffFile1.get() != buffFile2.get()){
							return false;
						}
					}
					// This keeps the unmatched tail at the front of the buffer, 61440 bytes in the
					// example above, so the next read appends after it.
					buffFile1.compact(); //prepare for writing
			    	buffFile2.compact(); //prepare for writing
				}
				
			} catch (Exception e) {
				// Every exception, checked or not, is wrapped with both paths.
				throw new RuntimeException(String.format("Failed to compare files %s and %s.", file1.getAbsolutePath(), file2.getAbsolutePath()), e);
			}
		}
	}
	
	/**
	 * Compares two text files line by line.
	 * @param file1 first file
	 * @param file2 second file
	 * @return true, if the files have identical length and no differing line was found.
	 */
	public static boolean areXmlFilesIdentical(final File file1, final File file2) {

		if(LOGGER.isDebugEnabled()) LOGGER.debug("Comparing XML files " + file1.getAbsolutePath() + " and "+ file2.getAbsolutePath());
		// As with binary files, differing byte length means different content without reading
		// either file.
		if(file1.length() != file2.length()){
			return false;
		}
		if(LOGGER.isDebugEnabled()) LOGGER.debug("Files have identical size " + file1.length() + ". Comparing content line by line.");
		// Both files are decoded with the platform default charset, so each side is decoded the
		// same way on a given machine.
		try (LineNumberReader lineReaderFile1 = new LineNumberReader(new InputStreamReader(new FileInputStream(file1), Charset.defaultCharset())); 
			LineNumberReader lineReaderFile2 = new LineNumberReader(new InputStreamReader(new FileInputStream(file2), Charset.defaultCharset()))) {
			String line1 = lineReaderFile1.readLine();
			String line2 = lineReaderFile2.readLine();
			while(line1 != null && line2 != null){
				if(!line1.equals(line2)){
					// The reader's line number is the 1-based number of the line just read.
					if(LOGGER.isDebugEnabled()) LOGGER.debug("The files are different at line "  + lineReaderFile1.getLineNumber() +". Content: "+line1+" <-> "+line2);
					return false;
				}
				line1 = lineReaderFile1.readLine();
				line2 = lineReaderFile2.readLine();
			}
			if (line1 != null || line2 != null) {
				return false;
			}
			
	    } catch (IOException e) {
	    	String errorMsg = "Unexpected problem comparing the files " + file1.getAbsolutePath() + " and "+ file2.getAbsolutePath();
	    	LOGGER.error(errorMsg, e);
	    	throw new RuntimeException(errorMsg, e);
			
		} 
		return true;
	}
	
	/**
	 * Returns the internal list itself, so changes made by a caller alter this diff's results. The
	 * same holds for the other getters.
	 */
	public List<File> getIdenticalFiles() {
		return identicalFiles;
	}
	
	public List<File> getModifiedInTarget() {
		return modifiedInTarget;
	}
	
	public List<File> getNewInTarget() {
		return newInTarget;
	}
	
	public List<File> getDeletedInTarget() {
		return deletedInTarget;
	}
}
