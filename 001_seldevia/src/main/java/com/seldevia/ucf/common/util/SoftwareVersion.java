package com.seldevia.ucf.common.util;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 * Generic software version handling.
 * 
 * The formatted version string is comprised of the period seperated values as shown below:
 * 
 * formattedVersion: MAJOR.MINOR.MAINTENANCE.UPDATE
 * 
 */
public class SoftwareVersion
{

   /**
    * Constructs an empty version.
    */
   public SoftwareVersion()
   {
      // Every part starts as "", which isUnset, compareVersionLevel and getFormatted all treat as
      // unset.
      m_major = "";
      m_minor = "";
      m_maintenance = "";
      m_update = "";
   }

   /**
    * Constructs a version object that is identified by formattedVersion,
    * the string must be in the following format: MAJOR.MINOR.MAINTENANCE.UPDATE
    * @param formattedVersion Version string
    */
   public SoftwareVersion(String formattedVersion)
   {
      // Null or blank input leaves all four parts as "", the same as the empty constructor.
      if (null == formattedVersion ||
          formattedVersion.trim().equals(""))
         return;
      
      String token;
      // StringTokenizer skips empty tokens, so "1..2" gives major "1" and minor "2". Tokens after
      // the fourth are dropped: "1.2.3.4.5" keeps update "4".
      StringTokenizer tokens = new StringTokenizer(formattedVersion, VERSION_DELIMITER);
   
      if (tokens.hasMoreTokens())
      {
         token = (String)tokens.nextElement();
         m_major = token;
         if (tokens.hasMoreTokens())
         {
            token = (String)tokens.nextElement();
            m_minor = token;
            if (tokens.hasMoreTokens())
            {
               token = (String)tokens.nextElement();
               m_maintenance = token;
               if (tokens.hasMoreTokens())
               {
                  token = (String)tokens.nextElement();
                  m_update = token;
               }
            }
         }
      }
   }

   /**
    * Gets the major version number.
    * @return Major version number.
    */
   public String getMajor()
   {
      return m_major;
   }

   /**
    * Sets the major version number.
    * @param major Major version number.
    */
   public void setMajor(String major)
   {
      m_major = major;
   }

   /**
    * Gets the minor version number.
    * @return Minor version number.
    */
   public String getMinor()
   {
      return m_minor;
   }

   /**
    * Sets the minor version number.
    * @param minor Minor version number.
    */
   public void setMinor(String minor)
   {
      m_minor = minor;
   }

   /**
    * Gets the maintenance version number.
    * @return Maintenance version number.
    */
   public String getMaintenance()
   {
      return m_maintenance;
   }

   /**
    * Sets the maintenance version number.
    * @param maintenance Maintenance version number.
    */
   public void setMaintenance(String maintenance)
   {
      m_maintenance = maintenance;
   }

   /**
    * Gets the update version number.
    * @return Update version number.
    */
   public String getUpdate()
   {
      return m_update;
   }

   /**
    * Sets the update version number.
    * @param update Update version number.
    */
   public void setUpdate(String update)
   {
      m_update = update;
   }

   /**
    * Gets the formatted version string:
    * MAJOR.MINOR.MAINTENANCE.UPDATE
    * @return Formatted version string
    */
   public String getFormatted()
   {
      // Output stops at the first unset part, so later parts are lost even when set: major "1",
      // minor "", maintenance "3" gives "1". An unset major gives null, not "".
      if (isUnset(m_major))
         return (null);
      else if (isUnset(m_minor))
         return (m_major);
      else if (isUnset(m_maintenance))
         return (m_major + VERSION_DELIMITER + m_minor);
      else if (isUnset(m_update))
         return (m_major + VERSION_DELIMITER + m_minor + VERSION_DELIMITER + m_maintenance);
      else
         return
            (m_major + VERSION_DELIMITER + m_minor + VERSION_DELIMITER + m_maintenance +
             VERSION_DELIMITER + m_update);
   }

   private static boolean isUnset(String s)
   {
      return s == null || s.length() == 0;
   }
   
   /**
    * Compares this object with the provided object and determines a relative value.
    * 
    * @param version - The version to compare.
    * 
    * @return an integer less than zero if this object is less than the specified version,
    *         zero if both are equal, and an integer greater than zero if this object is
    *         greater than the specified version.
    */
   public int compareTo(SoftwareVersion version)
   {
      return compareTo(version, COMPARISON_DEPTH_UPDATE);
   }
   
   /**
    * Compares this object with the provided object and determines a relative value.
    * 
    * @param version - The version to compare.
    * @param comparison_depth How far down in the hierarchy to perform the compare.
    * 
    * @return an integer less than zero if this object is less than the specified version,
    *         zero if both are equal, and an integer greater than zero if this object is
    *         greater than the specified version.
    */
   public int compareTo(SoftwareVersion version, int comparison_depth)
   {
      // Parts are compared from major down. A lower part counts only when every higher part is
      // equal and the depth is greater than that part's depth constant. At COMPARISON_DEPTH_MAJOR,
      // 1.2 equals 1.5.
      int result = 0;
      
      result = compareVersionLevel(m_major, version.getMajor());
      if(result == 0 && comparison_depth > COMPARISON_DEPTH_MAJOR)
      {
         result = compareVersionLevel(m_minor, version.getMinor());
         if(result == 0 && comparison_depth > COMPARISON_DEPTH_MINOR)
         {
            result = compareVersionLevel(m_maintenance, version.getMaintenance());
            if(result == 0 && comparison_depth > COMPARISON_DEPTH_MAINTENANCE)
            {
               result = compareVersionLevel(m_update, version.getUpdate());
            }
         }
      }
      
      return result;
   }
   
   private int compareVersionLevel(String s1, String s2)
   {
      int pos, pos2, len1, len2;
      int nCompare;
      
      try
      {
         int a = (s1 == null || s1.trim().length() == 0)?0:Integer.parseInt(s1); 
         int b = (s2 == null || s2.trim().length() == 0)?0:Integer.parseInt(s2); 

         nCompare = a - b; 
         // The numeric path returns only -1, 0 or 1.
         if(nCompare != 0)
            nCompare = nCompare <= 0?-1:1;
      }
      catch(NumberFormatException e)
      {
         // Compare the leading numeric parts, then the remaining text
         s1 = (s1 == null)?"":s1;
         s2 = (s2 == null)?"":s2;
         
         // Fallback for parts that are not plain ints, such as "10b", or digit runs too large for
         // an int. pos and pos2 end at the first non-digit.
         pos = 0;
         len1 = s1.length();
         while (pos < len1)
         {
            char c = s1.charAt(pos);
            if ( c < '0' || c > '9' ) 
               break;
            
            pos++;
         }
         
         pos2 = 0;
         len2 = s2.length();
         while (pos2 < len2)
         {
            char c = s2.charAt(pos2);
            if ( c < '0' || c > '9' )
               break;
            
            pos2++;
         }

         // The "0" prefix makes an empty digit run read as zero, and BigInteger handles runs of
         // any length. "10b" against "9c" gives 10 > 9, so it is greater. "3rc" against "3" ties
         // on 3, and "rc" sorts after "". The text step can return any magnitude, so test only the
         // sign.
         nCompare = new BigInteger("0" + s1.substring(0, pos)).compareTo(new BigInteger("0" + s2.substring(0, pos2)));
         if ( nCompare == 0 )
            nCompare = s1.substring(pos, len1).compareTo(s2.substring(pos2, len2));
      }
      
      return nCompare;
   }
   
   /**
    * compareTo uses ">" on these values, so they must stay in increasing order.
    */
   public static final int COMPARISON_DEPTH_MAJOR = 0;
   public static final int COMPARISON_DEPTH_MINOR = 1;
   public static final int COMPARISON_DEPTH_MAINTENANCE = 2;
   public static final int COMPARISON_DEPTH_UPDATE = 3;
      
   /**
    * StringTokenizer reads this as a set of delimiter characters, and getFormatted uses it as the
    * separator.
    */
   public static final String VERSION_DELIMITER = ".";
   
   /** The major version value. */
   private String m_major = "";
   
   /** The minor version value. */
   private String m_minor = "";
   
   /** The maintenance version value. */
   private String m_maintenance = "";
   
   /** The update version value. */
   private String m_update = "";
}
