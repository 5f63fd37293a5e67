package com.seldevia.web.applet.fileselector;

import java.io.File;
import java.io.FilenameFilter;
import java.util.StringTokenizer;

/**
 * Simple wildcard-based filename filter that matches a filename
 * based on wildcard pattern string specified in constructor.
 * This class is a simple and probably not very efficient implementation
 * of pattern matching since it is based on String based indexOf
 * search.
 *
 */
public class WildcardFilenameFilter implements FilenameFilter
{
    /**
     * Constructor that takes the wildcard pattern string to match filename
     * against and determines by argument if the pattern match is to be
     * case sensitive or not.
     *
     * @param wildcard specifies the wildcard ('*') based pattern to match against
     * @param bCaseSensitive true if filename match is case sensitive, false otherwise
     */
    public WildcardFilenameFilter( String wildcard, boolean bCaseSensitive )
    {
        // A null, blank or all-whitespace wildcard keeps this shared empty array, which accept()
        // tests by identity to let every name through.
        Pattern[] patterns = EMPTY_PATTERN;

        if ( null != wildcard && (wildcard = wildcard.trim()).length() > 0 )
        {
            if ( ! bCaseSensitive )
                wildcard = wildcard.toLowerCase();

            // Delimiters at the ends or doubled produce no tokens, so "*.txt" yields one token "."
            // + "txt" region END, and "**" alone yields an empty array.
            if ( wildcard.indexOf( WILD_DELIM ) != -1 )
            {
                StringTokenizer stok =
                    new StringTokenizer( wildcard, String.valueOf(WILD_DELIM) );
                // Tokens are kept in pattern order so accept() can search each one after the end
                // of the previous match.
                patterns = new Pattern[ stok.countTokens() ];
                for ( int i = 0, n = patterns.length; i < n; i++ )
                    patterns[i] = new Pattern( wildcard, stok.nextToken() );
            }
            else
            {
                patterns = new Pattern[1];
                // With no '*' the whole string is one MED pattern, so "abc" matches any name that
                // merely contains "abc".
                patterns[0] = new Pattern( wildcard, wildcard );
            }
        }

        m_patterns = patterns;
        m_bCaseSensitive = bCaseSensitive;
    }

    /**
     * Constructor that takes a wildcard-based pattern string
     *
     * @param wildcard specifies the wildcard ('*') based pattern to match against
     */
    public WildcardFilenameFilter( String wildcard )
    {
      this( wildcard, false );
    }

    /**
     * Default constructor used when no wildcard pattern is specified.
     */
    public WildcardFilenameFilter()
    {
      this( null, false );
    }

    /**
     * Accept the given file argument that matches the wildcard
     * pattern.
     *
     * @param dir directory containing the file (not used).
     * @param name file name that is matched against the pattern.
     * @return true if name is a match, false otherwise
     */
    @Override
    public boolean accept( File dir, String name )
    {
        final Pattern[] patterns = m_patterns;

        // Identity check, not length: a wildcard of only '*' also gives a zero-length array but a
        // different instance, and still accepts everything through the empty loop.
        if ( patterns == EMPTY_PATTERN )
            return true;

        // the patterns were lowercased for case-insensitive matching
        if ( ! m_bCaseSensitive && name != null )
            name = name.toLowerCase();

        boolean bAccept = true;

        int lastIndex = 0;
        for ( int i = 0; i < patterns.length; i++ )
        {
            final Pattern pattern = patterns[i];

            // Searching from lastIndex keeps tokens in order and non-overlapping; for "a*b" and
            // "ab" the "b" search starts at 1.
            int index = pattern.accept( name, lastIndex );

            if ( index == -1 )
            {
                bAccept = false;
                break;
            }
            else
                lastIndex = index + pattern.length();
        }

        return bAccept;
    }

    /**
     * Simple inner class that contains wildcard pattern info.
     */
    static final class Pattern
    {
          /**
           * Constructor that specifies the full wildcard pattern
           * string and a parsed result.
           * pattern string is parsed by caller based on wildcard
           * delimiter.
           */
          Pattern( String wildcard, String pattern )
          {
                m_sPattern = pattern.trim();
                m_iPatternLen = m_sPattern.length();

                if ( wildcard.equals(pattern) )
                    m_iRegion = MED;
                else
                {
                    // Region is taken from the first occurrence of the token in the wildcard, so a
                    // token repeated later is classed by where it first appears.
                    int index = wildcard.indexOf( pattern );

                    if ( index == 0 )
                        m_iRegion = BEG;
                    else
                    if ( index == (wildcard.length() - m_iPatternLen) )
                        m_iRegion = END;
                    else
                        m_iRegion = MED;
                }
          }

          /**
           * Determine if the pattern string matches the specified
           * string argument.
           */
          int accept( String str, int fromIndex )
          {
              // The first occurrence at or after fromIndex is tried, except for an END token, whose
              // last occurrence is tried; a BEG or END token found elsewhere fails.
              int index = ( m_iRegion == END ) ? str.lastIndexOf(m_sPattern)
                                               : str.indexOf(m_sPattern, fromIndex);

              if ( index != -1 )
              {
                  if (  (m_iRegion == BEG && index != 0) ||
                        (m_iRegion == END && (index != (str.length() - m_iPatternLen) || index < fromIndex))
                     )
                      index = -1;
              }

              return index;
          }

          /**
           * Return the length of the pattern string
           */
          int length()
          {
              return m_iPatternLen;
          }

          private final int m_iRegion;
          private final String m_sPattern;
          private final int m_iPatternLen;

          private static final int BEG = 0;
          private static final int MED = 1;
          private static final int END = 2;
    }

    private final Pattern[] m_patterns;
    private final boolean m_bCaseSensitive;
    private static final char WILD_DELIM = '*';
    private static final Pattern[] EMPTY_PATTERN = new Pattern[0];
}
