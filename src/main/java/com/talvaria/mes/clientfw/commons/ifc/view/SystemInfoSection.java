package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Section in system info with section name and entries (SystemInfoEntry).
 */
public class SystemInfoSection {

	private static final String SUBTITLE_PREFIX = "* ";
	/** Name of the section */
	private String name;
	/** List of entries in the section */
	private List<SystemInfoEntry> entries;
	/** Flag, to indicate, if a subtitle is added for thefirst time */
	private boolean isFirstSubtitle = true;

	/** Name of the section for implicit created section for header information */
	public static final String HEADER_SECTION = "Header";

	/** Delimiter text for a section */
	public static final String SECTION_DELIMITER = "---------------------------------------------";

	/**
	 * Create a section with specific name and new empty entries.
	 *
	 * @param argName name of the section
	 */
	public SystemInfoSection(String argName) {
		this.name = argName;
		this.entries = new ArrayList<>();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the entries
	 */
	public List<SystemInfoEntry> getEntries() {
		// This returns the internal list itself, so changes made through it alter the section.
		return entries;
	}

	/** Add simple entry with caption to list of entries
	 *
	 * @param caption of the entry
	 */
	public void addEntry(String caption) {
		entries.add(new SystemInfoEntry(caption));
	}

	/** Add simple entry with caption and info text to list of entries
	 *
	 * @param caption of the entry
	 * @param text of the entry
	 */
	public void addEntry(String caption, String text) {
		entries.add(new SystemInfoEntry(caption, text));
	}

	/**
	 * Add simple entry with caption and alternative info texts from list of texts to list of entries.<br>
	 * If the list of info texts contains any empty strings, these empty strings will be removed first.<br>
	 * After that there are three cases for the remaining info texts:<br>
	 * 1. The list of texts contains exactly one string<br>
	 * => this one string will be used as exclusive info text for the entry<br>
	 * 2. The list of texts contains exactly two strings<br>
	 * => the entry will be created with the first (top) entry as info text and
	 * the second (bottom) entry as alternative text in brackets<br>
	 * 3. The list of texts contains more than two strings<br>
	 * => the texts will be concatenated by a slash and no brackets will be used<br>
	 * The added entry is an implicit info entry.
	 *
	 * @param caption of the entry
	 * @param texts list of texts to be used as info text or alternative text
	 */
	public void addEntryWithAlternatives(String caption, List<String> texts) {
		// The list is copied into an array, so later changes to it do not affect the entry.
		addEntryWithAlternatives(caption, texts.toArray(new String[0]));
	}

	/**
	 * Add simple entry with caption and alternative info texts from list of texts to list of entries.<br>
	 * If the list of info texts contains any empty strings, these empty strings will be removed first.<br>
	 * After that there are three cases for the remaining info texts:<br>
	 * 1. The list of texts contains exactly one string<br>
	 * => this one string will be used as exclusive info text for the entry<br>
	 * 2. The list of texts contains exactly two strings<br>
	 * => the entry will be created with the first (top) entry as info text and
	 * the second (bottom) entry as alternative text in brackets<br>
	 * 3. The list of texts contains more than two strings<br>
	 * => the texts will be concatenated by a slash and no brackets will be used<br>
	 * The added entry is an implicit info entry.
	 *
	 * @param caption of the entry
	 * @param texts list of texts to be used as info text or alternative text
	 */
	public void addEntryWithAlternatives(String caption, String... texts) {
		// get rid of duplicates and empty strings
		Set<String> uniqueTexts = new LinkedHashSet<>();
		for (String text : texts) {
			if (!StringUtils.isBlank(text)) {
				uniqueTexts.add(text);
			}
		}
		if (uniqueTexts.isEmpty()) {
			// no valid info text for entry
			addEntry(caption, (String) null);
		} else {
			List<String> uniqueTextsList = uniqueTexts.stream().collect(Collectors.toList());
			if (uniqueTextsList.size() == 1) {
				// case 1 (only one info text)
				addEntry(caption, uniqueTextsList.get(0));
			} else if (uniqueTextsList.size() == 2) {
				// case 2 (2 info texts)
				addEntry(caption, uniqueTextsList.get(0) + " (" + uniqueTextsList.get(1) + ")");
			} else {
				// case 3 (more than 2 info texts)
				StringBuilder fullText = new StringBuilder();
				for (String text : uniqueTexts) {
					if (fullText.length() > 0) {
						fullText.append(" / ");
					}
					fullText.append(text);
				}
				addEntry(caption, fullText.toString());
			}
		}
	}

	/** Add simple entry with caption, info text and error indicator to list of entries
	 *
	 * @param caption of the entry
	 * @param text of the entry
	 * @param argIsError indicating that an error occurred
	 */
	public void addEntry(String caption, String text, boolean argIsError) {
		SystemInfoEntry newEntry = new SystemInfoEntry(caption, text);
		newEntry.setError(argIsError);
		entries.add(newEntry);
	}

	/**
	 * Add simple entry with caption and initial text with addition infor retrieve callable arg to list of entries.
	 *
	 * @param caption of the entry
	 * @param text of the entry
	 * @param argInfoRetrieveCallable the callable to retrieve info text
	 */
	public void addEntry(String caption, String text, Callable<String> argInfoRetrieveCallable) {
		entries.add(new SystemInfoEntry(caption, text, argInfoRetrieveCallable));
	}

	/**
	 * Add simple entry with caption and initial text with addition infor retrieve callable arg to list of entries.
	 *
	 * @param caption of the entry
	 * @param argInfoRetrieveCallable the callable to retrieve info text
	 */
	public void addEntry(String caption, Callable<String> argInfoRetrieveCallable) {
		entries.add(new SystemInfoEntry(caption, argInfoRetrieveCallable));
	}

	/**
	 * Add subtitle entry to list of entries.
	 *
	 * @param caption of the entry
	 */
	public void addSubtitleEntry(String caption) {
		// The gap has to be added before the subtitle so that it lands above it.
		addGapBetweenSubsections();
		addEntry(SUBTITLE_PREFIX + caption);
	}

	/**
	 * Add subtitle entry to list of entries.
	 *
	 * @param caption of the entry
	 * @param text of the entry
	 */
	public void addSubtitleEntry(String caption, String text) {
		addGapBetweenSubsections();
		addEntry(SUBTITLE_PREFIX + caption, text);
	}

	/**
	 * A gap between the subsections will be added automatically.
	 * The first subsection is separated by a delimiter anyway, so no gap will be added automatically in front of the first subsection.
	 * This private method needs to be called from all public methods which add a subsection.
	 */
	private void addGapBetweenSubsections() {
		if (!isFirstSubtitle) {
			// do not add an empty entry if this is the first (= no gap is required between the section delimiter and the subtitle)
			entries.add(new SystemInfoEntry(""));
		}
		// This is set after the first subtitle, so every later subtitle gets a gap in front of it.
		isFirstSubtitle = false;
	}

	/** Dump System Info Section. */
	@Override
	public String toString() {
		StringBuilder systemInfoSectionText = new StringBuilder();
		systemInfoSectionText.append(SECTION_DELIMITER);
		systemInfoSectionText.append(StringConstants.LINE_BREAK);
		// With an empty name, only the opening delimiter precedes the entries.
		if (!getName().isEmpty()) {
			systemInfoSectionText.append(getName());
			systemInfoSectionText.append(StringConstants.LINE_BREAK);
			systemInfoSectionText.append(SECTION_DELIMITER);
			systemInfoSectionText.append(StringConstants.LINE_BREAK);
		}
		// Each entry is rendered by its own toString.
		systemInfoSectionText.append(StringUtils.join(getEntries(), StringConstants.LINE_BREAK));
		// The trailing line break lets concatenated sections each begin on a new line.
		systemInfoSectionText.append(StringConstants.LINE_BREAK);

		return systemInfoSectionText.toString();
	}
}
