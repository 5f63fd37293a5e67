package com.seldevia.web.util;

import java.io.Serializable;
import java.util.StringTokenizer;

public class Version implements Comparable, Serializable
{

   /**
    * The index of a letter here plus one is what the odd slots of m_val store, so 'a' is 1 and 0
    * means no letter; reordering this string changes how stored versions compare and print.
    */
   private static final String VERSION_LETTERS =
    "abcdefghijklmnopqrstuvwxyz";
   private static final char DELIM = '.';
   // m_val holds both the numerical values and their "letter counterparts"
   private int[] m_val = {0, 0, 0, 0, 0, 0, 0, 0};
   private char  m_delim;

   /**
    * Creates a Version class from the given string, using the given delimeter
    * character. The following are all valid version strings:
    *
    *   11
    *   1.2
    *   3.10b.12
    *   9.9.99a
    *
    * A version string is composed of tokens separated by the delimeter char. Each
    * token can be composed of one or more digits followed optionally by a
    * lowercase letter. Only the first four tokens and only the first letter of
    * each token are kept; any other character in place of the letter counts as
    * no letter.
    *
    * The tokens are compared in order by the compareTo() methods, the number of
    * a token before its letter; a token with a letter is higher than the same
    * token without one.
    *
    * @param   verStr    the version string
    *          delim     the token delimeter char
    */
   public Version(String verStr, char delim)
   {
      m_delim = delim;
      // the tokenizer takes its delimiters as a string
      StringBuffer buf = new StringBuffer(1);
      buf.append(m_delim);
      StringTokenizer stoknzr = new StringTokenizer(verStr, buf.toString());
      int len;
      int val, valIdx = 0;

      // process each token until all values are filled
      while ( stoknzr.hasMoreElements() && valIdx < m_val.length)
      {
         String tok = stoknzr.nextToken();
         len = tok.length();
         if ( len > 0)
         {
           // advance the first part of the token to strip the letter
           int idx = 0;
           // A token with no leading digits, such as "b", keeps 0 as its number and only its
           // letter is recorded.
           while (len > idx && Character.isDigit(tok.charAt(idx)))
           {
             idx++;
           }

           // process the number
           if (idx != 0)
           {
             String digits = tok.substring(0, idx);
             // A run of digits too large for an int makes parseInt throw NumberFormatException out
             // of the constructor.
             m_val[valIdx] = Integer.parseInt(digits);
           }

           // if we have a letter, process it as well
           if (idx != len)
           {
             // Only the first character after the digits is read; anything following it, e.g. the
             // "c" in "2bc", is dropped.
             char c = tok.charAt(idx);
             val = VERSION_LETTERS.indexOf(c);
             // +1 to force a "min" value of 1
             val = (val != -1) ? val + 1 : 0;
             m_val[valIdx+1] = val;
           }
         }
         // Advances by a whole token pair whether or not the token had a letter, keeping numbers
         // on even slots.
         valIdx += 2;
      }
   } // Version


   /**
    * Construct a version from a major and minor value
    */
   public Version(int nMajorVersion, int nMinorVersion)
   {
      m_delim = DELIM;
      // Major and minor go into the number slots of the first two tokens, so Version(5, 3) prints
      // as "5.3".
      m_val[0]=nMajorVersion;
      m_val[2]=nMinorVersion;
   } // Version

   /**
    * Construct a version from a string using the '.' delimiter
    */
   public Version(String verStr)
   {
      this(verStr, DELIM);
   } // Version

   /**
    * Compares this <code>Version</code> object to another object.  If the object
    * is a <code>String</code>, it is parsed as a version and compared like
    * <code>compareTo(String)</code>.  Otherwise it is compared like
    * <code>compareTo(Version)</code>, and a <code>ClassCastException</code> is
    * thrown if it is not a <code>Version</code>.
    *
    * @param   obj   The <code>Object</code> to be compared.
    * @return  the value <code>0</code> if this <code>Version</code> is equal to
    *  the argument; a value less than <code>0</code> if this <code>Version</code>
    *  is less than the argument; and a value greater than <code>0</code> if this
    *  <code>Version</code> is greater than the argument.
    * @exception   ClassCastException if the argument is neither a
    *    <code>String</code> nor a <code>Version</code>.
    * @see     java.lang.Comparable
    */
   public int compareTo(Object obj)
   {
      // A null argument is neither a String nor the same object, so it reaches compareTo(Version)
      // and fails with NullPointerException there.
      if (this == obj) return 0;
      int compare;
      if (obj instanceof String)
         compare = compareTo((String)obj);
      else
         compare = compareTo((Version)obj);
      return compare;
   } // compareTo

   public int compareTo(Version ver)
   {
      // Slot order makes the number of a token outrank its letter, and any letter outrank none:
      // "1.2" < "1.2a" < "1.3".
      for (int i=0; i<m_val.length; i++)
      {
         if (m_val[i] < ver.m_val[i]) return -1;
         else if (m_val[i] > ver.m_val[i]) return 1;
      }
      return 0;
   } // compareTo

   public int compareTo(String str)
   {
      // The string is parsed with '.' as delimiter whatever delimiter this object was built with.
      Version ver = new Version(str);
      return compareTo(ver);
   } // compareTo

   /**
    * Compares this Version to the specified object.  The result is
    * <code>true</code> if the argument is a <code>Version</code> or a
    * <code>String</code> that represents the same version as this object;
    * any other object is compared by identity.
    *
    * @param   obj   The object to compare with.
    * @return  <code>true</code> if the objects have the same value;
    *          <code>false</code> otherwise.
    */
   public boolean equals(Object obj)
   {
      // Equality uses the same slot comparison as compareTo, so "1.2" and "1.2.0" are equal
      // versions.
      if (obj instanceof Version)
         return compareTo((Version)obj) == 0;
      else if (obj instanceof String)
         return compareTo((String)obj) == 0;
      else
         return super.equals(obj);
   } // equals

   /**
    * Returns a string representation of this <code>Version</code> object.
    *
    * @return  a string representation of this object.
    */
   public String toString()
   {
      StringBuffer sbuf = new StringBuffer(8);
      int valIdx, delimNum = 0;

      // process values
      for (valIdx = 0; valIdx < m_val.length; valIdx += 2)
      {
         // All four tokens are always written first, e.g. "3.10b.12.0", and trailing zero tokens
         // are trimmed below.
         if (valIdx != 0)                       // need to add a period?
         {
           sbuf.append(m_delim);
           delimNum++;
         }
         String digits = Integer.toString(m_val[valIdx]);
         sbuf.append(digits);
         if (m_val[valIdx + 1] > 0)
         {
           char c = VERSION_LETTERS.charAt(m_val[valIdx + 1] - 1);
           sbuf.append(c);
         }

      }

      // remove trailing zeros, so they stay alive in internal buffer,
      // but not in returned string
      int len;
      // Runs at most delimNum - 1 times, so at least two tokens remain: Version("1") prints "1.0",
      // not "1".
      while (delimNum-- > 1)
      {
         len = sbuf.length();
         // Only a bare "0" token is removed; "1.0a" keeps its last token because it ends in a
         // letter.
         if (len > 1 && sbuf.charAt(len-1) == '0' &&
          sbuf.charAt(len-2) == m_delim)
         {
           sbuf.setLength(len-2);
         }
         else
           break;
      }

      return sbuf.toString();
   } // toString

   /**
    * Returns a hash code for this Version object.
    *
    * @return  a hash code value for this object.
    */
   public int hashCode()
   {
      // Built from toString so that versions that are equal, which have the same slots and
      // therefore the same string, hash alike.
      return toString().hashCode();
   } // hashCode

   /**
    * Returns the major version value of this Version object.
    */
   public int getMajorVersion() { return m_val[0]; }

   /**
    * Returns the minor version value of this Version object.
    */
   public int getMinorVersion() { return m_val[2]; }

} // class Version
// End of file.
