/*
 * Shared index cap and text delimiters used when parsing training data.
 */
package ru.norrono;

public class Constants {
    public static final int MAX_ELEMENT = 12000;

    public static final String SEPARATOR = "\n";

    public static final String CARRIAGE_RETURN = "\r";

    /**
     * A regex character class rather than a literal, so it only works through replaceAll.
     */
    public static final String WHITESPACE = "\\s";

    public static final char COMMA = ',';
}
