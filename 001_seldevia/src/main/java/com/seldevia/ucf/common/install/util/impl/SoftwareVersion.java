package com.seldevia.ucf.common.install.util.impl;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 * Class to represent and compare software versions in the form M.m.u.b.
 *
 */
public class SoftwareVersion
{

    /**
     * Creates a Version object from a formatted string in the form M.m.x.u.
     * 
     * All tokens are optional but must be in the specified order and separated by VERSION_DELIMITER.
     */
    public SoftwareVersion(String formattedVersion)
    {
        // A null or blank string leaves all four parts at "", which compares equal to zero.
        if (formattedVersion != null && !formattedVersion.trim().equals(""))
        {
            // Empty parts collapse because StringTokenizer skips consecutive delimiters, so "1..2"
            // gives major "1" and minor "2".
            StringTokenizer tokenizer = new StringTokenizer(formattedVersion, VERSION_DELIMITER);
            if (tokenizer.hasMoreTokens())
            {
                m_major = (String)tokenizer.nextElement();
                if (tokenizer.hasMoreTokens())
                {
                    m_minor = (String)tokenizer.nextElement();
                    if (tokenizer.hasMoreTokens())
                    {
                        m_maintenance = (String)tokenizer.nextElement();
                        if (tokenizer.hasMoreTokens())
                        {
                            m_update = (String)tokenizer.nextElement();
                        }
                    }
                } // minor
            } // major
        } // not null or blank
    } // constructor String
    
    /**
     * Creates an empty Version object.
     */
    public SoftwareVersion()
    {
    }

    public String getMajor()
    {
        return m_major;
    }

    public void setMajor(String major)
    {
        m_major = major;
    }

    public String getMinor()
    {
        return m_minor;
    }

    public void setMinor(String minor)
    {
        m_minor = minor;
    }

    public String getMaintenance()
    {
        return m_maintenance;
    }

    public void setMaintenance(String maintenance)
    {
        m_maintenance = maintenance;
    }

    public String getUpdate()
    {
        return m_update;
    }

    public void setUpdate(String update)
    {
        m_update = update;
    }

    /**
     * Gets the formatted version in the form M.m.x.u with only tokens that are set.
     */
    public String getFormatted()
    {
        // Unset parts are "" (null only through the setters); the first unset part ends the
        // formatted string.
        if (isUnset(m_major))
        {
            // version not set
            return null;
        }
        if (isUnset(m_minor))
        {
            return m_major;
        }
        if (isUnset(m_maintenance))
        {
            return m_major + VERSION_DELIMITER + m_minor;
        }
        if (isUnset(m_update))
        {
            return m_major + VERSION_DELIMITER + m_minor + VERSION_DELIMITER + m_maintenance;
        }
        return m_major + VERSION_DELIMITER + m_minor + VERSION_DELIMITER + m_maintenance
                + VERSION_DELIMITER + m_update;
    }

    private static boolean isUnset(String s)
    {
        return s == null || s.length() == 0;
    }

    /**
     * Compares this version to the given version.
     * 
     * @return int greater than 0 if this version is greater than the comparison verison; 0 if the versions
     *         are equal; less than 0 if this version is less than the comparison verison.
     */
    public int compareTo(com.seldevia.ucf.common.util.SoftwareVersion version)
    {
        return compareTo(version, COMPARISON_DEPTH_UPDATE);
    }

    /**
     * @param version
     * @param comparisonDepth one of COMPARISON_DEPTH_* representing what levels of the versions will be
     *            compared by this method.
     * @return int greater than 0 if this version is greater than the comparison verison; 0 if the versions
     *         are equal; less than 0 if this version is less than the comparison verison.
     */
    public int compareTo(com.seldevia.ucf.common.util.SoftwareVersion version, int comparisonDepth)
    {
        int compareResult = compareVersionLevel(m_major, version.getMajor());
        if (compareResult == 0 && comparisonDepth > COMPARISON_DEPTH_MAJOR)
        {
            compareResult = compareVersionLevel(m_minor, version.getMinor());
            if (compareResult == 0 && comparisonDepth > COMPARISON_DEPTH_MINOR)
            {
                compareResult = compareVersionLevel(m_maintenance, version.getMaintenance());
                if (compareResult == 0 && comparisonDepth > COMPARISON_DEPTH_MAINTENANCE)
                {
                    compareResult = compareVersionLevel(m_update, version.getUpdate());
                }
            }
        }
        return compareResult;
    }

    private int compareVersionLevel(String s1, String s2)
    {
        try
        {
            // try to parse as integers
            int v1 = s1 == null || s1.trim().length() == 0 ? 0 : Integer.parseInt(s1);
            int v2 = s2 == null || s2.trim().length() == 0 ? 0 : Integer.parseInt(s2);

            // The result is normalized to -1, 0 or 1.
            int result = v1 - v2;
            if (result != 0)
            {
                result = result > 0 ? 1 : -1;
            }
            return result;
        }
        catch (NumberFormatException ex)
        {
            // alphanumeric values
            s1 = s1 == null ? "" : s1;
            s2 = s2 == null ? "" : s2;
            
            int i1 = 0;
            int length1 = s1.length(); 
            // The leading digit run of each part is compared numerically and the rest as plain
            // strings. For example, "10b" beats "9a" because 10 > 9, and "2a" < "2b" by their
            // suffixes.
            for (; i1 < length1; i1++)
            {
                char c = s1.charAt(i1);
                if (c < '0' || c > '9')
                {
                    break;
                }
            }
            int i2 = 0;
            int length2 = s2.length();
            for (; i2 < length2; i2++)
            {
                char c = s2.charAt(i2);
                if (c < '0' || c > '9')
                {
                    break;
                }
            }
            
            // When a part has no leading digits, both prefixes are empty and compare as 0, so the
            // whole text is compared lexically.
            int result = new BigInteger("0" + s1.substring(0, i1)).compareTo(new BigInteger("0" + s2.substring(0, i2)));
            if (result == 0)
            {
                result = s1.substring(i1, length1).compareTo(s2.substring(i2, length2));
            }
            
            return result;
        }
    }

    private String m_major = "";

    private String m_minor = "";

    private String m_maintenance = "";

    private String m_update = "";

    /**
     * Compare up to and including the major version.
     */
    public static final int COMPARISON_DEPTH_MAJOR = 0;

    /**
     * Compare up to and include the minor version.
     */
    public static final int COMPARISON_DEPTH_MINOR = 1;

    /**
     * Compare up to and including the maintenance version.
     */
    public static final int COMPARISON_DEPTH_MAINTENANCE = 2;

    /**
     * Compare up to and including the update version.
     */
    public static final int COMPARISON_DEPTH_UPDATE = 3;

    /**
     *  The character used to delimit versions in the canonical format.
     *  e.g., "2.0.1"
     */
    public static final String VERSION_DELIMITER = ".";
}
