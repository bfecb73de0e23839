package com.talvaria.mes.clientfw.commons.ifc.view;

/**
 * Provides unique three character strings.
 * Usable for auto number generators.
 */
public class UniqueStringGenerator {

	/**
	 * Created lazily, and guarded by the synchronized getInstance.
	 */
	private static UniqueStringGenerator instance = null;

	private volatile String unique;

	private static final int STRING_LENGTH = 3;

	private static final int LOW_Z = 122;
	private static final int NULL = 48;
	private static final int NINE = 57;
	private static final int GREAT_A = 65;
	private static final int GREAT_Z = 90;
	private static final int LOW_A = 97;

	private static final String FIRST_TEST_STRING = "AAA";
	private static final String SECOND_TEST_STRING = "xxx";
	private static final String THIRD_TEST_STRING = "7aF";

	/**
	 * Create random start {@link String} with three characters.
	 * The start string must not be equal to one of the test strings specified below.
	 * Characters wll be contained of [a-z A-Z 0-9]
	 */
	private UniqueStringGenerator() {

		this.generateInitialString();

		while (this.unique.equals(FIRST_TEST_STRING) //
				|| this.unique.equals(SECOND_TEST_STRING) //
				|| this.unique.equals(THIRD_TEST_STRING))

		{
			this.generateInitialString();
		}
	}

	private void generateInitialString() {
		// The truncating cast gives values from 1 to LOW_Z. The loop rejects values below NULL,
		// and increaseCharacter then maps the result into the generated range.
		char thirdChar = (char) (Math.random() * LOW_Z + 1);
		while (thirdChar < NULL) {
			thirdChar = (char) (Math.random() * LOW_Z + 1);
		}
		char secondChar = (char) (Math.random() * LOW_Z + 1);
		while (secondChar < NULL) {
			secondChar = (char) (Math.random() * LOW_Z + 1);
		}
		char firstChar = (char) (Math.random() * LOW_Z + 1);
		while (firstChar < NULL) {
			firstChar = (char) (Math.random() * LOW_Z + 1);
		}

		char[] uniqueCharArray = new char[STRING_LENGTH];
		uniqueCharArray[0] = this.increaseCharacter(firstChar);
		uniqueCharArray[1] = this.increaseCharacter(secondChar);
		uniqueCharArray[2] = this.increaseCharacter(thirdChar);

		this.unique = new String(uniqueCharArray);
	}

	/**
	 * @return {@link UniqueStringGenerator} object
	 */
	public static synchronized UniqueStringGenerator getInstance() {

		if (instance == null) {

			instance = new UniqueStringGenerator();
		}

		return instance;
	}

	/**
	 * @return random generated {@link String} with tree characters
	 */
	public synchronized String generate() {

		this.generateFollowingString();

		// generated string must not be equal to one of the test strings
		while (this.unique.equals(FIRST_TEST_STRING) //
				|| this.unique.equals(SECOND_TEST_STRING) //
				|| this.unique.equals(THIRD_TEST_STRING)) {
			this.generateFollowingString();
		}

		return this.unique;
	}

	/** Private helper method to generate the following string. */
	private void generateFollowingString() {

		char thirdChar = this.unique.charAt(2);
		char secondChar = this.unique.charAt(1);
		char firstChar = this.unique.charAt(0);
		// The string is incremented like an odometer, with the last character least significant
		// and digits, then upper case, then lower case. Example: "Abz" becomes "Ac0" and "zzz"
		// wraps to "000". This gives 62^3 = 238328 strings per cycle.
		if (thirdChar != LOW_Z) {
			thirdChar = this.increaseCharacter(thirdChar);
		} else {
			if (secondChar != LOW_Z) {
				secondChar = this.increaseCharacter(secondChar);
				thirdChar = NULL;
			} else {
				if (firstChar != LOW_Z) {
					firstChar = increaseCharacter(firstChar);
					secondChar = NULL;
					thirdChar = NULL;
				} else {
					firstChar = NULL;
					secondChar = NULL;
					thirdChar = NULL;
				}
			}
		}

		char[] uniqueCharArray = new char[STRING_LENGTH];
		uniqueCharArray[0] = firstChar;
		uniqueCharArray[1] = secondChar;
		uniqueCharArray[2] = thirdChar;

		this.unique = new String(uniqueCharArray);
	}

	/**
	 * Every result lies in NULL..NINE, GREAT_A..GREAT_Z or LOW_A..LOW_Z. An input of NINE jumps to
	 * GREAT_A, and GREAT_Z jumps to LOW_A. Inputs from 58 to 64, from 91 to 96, and LOW_Z itself
	 * yield NULL.
	 */
	private char increaseCharacter(char aChar) {

		char resultChar = NULL;
		if ((aChar < NINE) //
				|| (aChar >= GREAT_A && aChar < GREAT_Z) //
				|| (aChar >= LOW_A && aChar < LOW_Z)) {
			resultChar = (char) ((int) aChar + 1);
		} else if (aChar == NINE) {
			resultChar = GREAT_A;
		} else if (aChar == GREAT_Z) {
			resultChar = LOW_A;
		}
		return resultChar;
	}

	/**
	 * This checks only the shape of the string, so it is true for any three letters or digits,
	 * including the test strings.
	 */
	public static boolean mightBeAGeneratedString(String aString) {

		if (aString.length() != STRING_LENGTH) {
			return false;
		}

		return (isAGeneratedChar(aString.charAt(0))
				&& isAGeneratedChar(aString.charAt(1))
				&& isAGeneratedChar(aString.charAt(2)));

	}

	private static boolean isAGeneratedChar(char aChar) {

		return (aChar >= NULL && aChar <= NINE) //
				|| (aChar >= GREAT_A && aChar <= GREAT_Z) //
				|| (aChar >= LOW_A && aChar <= LOW_Z);

	}
}
