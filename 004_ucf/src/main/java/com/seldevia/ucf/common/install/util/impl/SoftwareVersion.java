package com.seldevia.ucf.common.install.util.impl;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 * This class represents a dotted software version number.
 * 
 */
public class SoftwareVersion {
    
    public static final int COMPARISON_DEPTH_MAJOR = 0;
    public static final int COMPARISON_DEPTH_MINOR = 1;
    public static final int COMPARISON_DEPTH_MAINTENANCE = 2;
    public static final int COMPARISON_DEPTH_UPDATE = 3;
    
    public static final String VERSION_DELIMITER = ".";
    
    public SoftwareVersion() {
        super();
    }
    
    public SoftwareVersion(String formattedVersion) {
        // StringTokenizer skips empty tokens, so "1..2" gives major "1" and minor "2". Parts
        // beyond the fourth are ignored, and missing parts stay null. Example: "1.6.0_20" gives
        // major "1", minor "6", maintenance "0_20" and update null.
        StringTokenizer tokenizer = new StringTokenizer(formattedVersion, VERSION_DELIMITER);
        if (tokenizer.hasMoreTokens()) {
            m_major = (String)tokenizer.nextElement();
            if (tokenizer.hasMoreTokens()) {
                m_minor = (String)tokenizer.nextElement();
                if (tokenizer.hasMoreTokens()) {
                    m_maintenance = (String)tokenizer.nextElement();
                    if (tokenizer.hasMoreTokens()) {
                        m_update = (String)tokenizer.nextElement();
                    }
                }
            }
        }
    }
    
    public String getMajor() {
        return m_major;
    }

    public void setMajor(String major) {
        m_major = major;
    }

    public String getMinor() {
        return m_minor;
    }

    public void setMinor(String minor) {
        m_minor = minor;
    }

    public String getMaintenance() {
        return m_maintenance;
    }

    public void setMaintenance(String maintenance) {
        m_maintenance = maintenance;
    }

    public String getUpdate() {
        return m_update;
    }

    public void setUpdate(String update) {
        m_update = update;
    }
    
    public String getFormatted() {
        // Stops at the first null part, so a set update is not shown while maintenance is null.
        if (m_major == null) return null;
        if (m_minor == null) return m_major;
        if (m_maintenance == null) return m_major + "." + m_minor ;
        if (m_update == null) return m_major + "."  + m_minor + "." + m_maintenance;
        return m_major + "."  + m_minor + "." + m_maintenance + "." + m_update;
    }

    /**
     * Compares to version levels by descending order until
     * a difference in level is found.
     * 
     * @param version
     * @return  negative if this version is lower, 0 if equal, positive if bigger
     */
    public int compareTo(com.seldevia.ucf.common.util.SoftwareVersion version) {
        return compareTo(version, COMPARISON_DEPTH_UPDATE);
    }

    /**
     * Compares to version levels by descending order until
     * a difference in level is found or the comparisonDepth is reached.
     * 
     * @param version 
     * @param comparisonDepth - one of SoftwareVersion.COMPARISON_DEPTH_x constants 
     * @return  negative if this version is lower, 0 if equal, positive if bigger
     */
    public int compareTo(com.seldevia.ucf.common.util.SoftwareVersion version, int comparisonDepth) {
        // Levels are compared from major downward. Deeper levels count only while the higher ones
        // are equal and the depth allows. With COMPARISON_DEPTH_MINOR, "1.5.3" and "1.5.9" compare
        // equal.
        int compareResult = 0;
        compareResult = compareVersionLevel(m_major, version.getMajor());
        if (compareResult == 0 && comparisonDepth > COMPARISON_DEPTH_MAJOR) {
            compareResult = compareVersionLevel(m_minor, version.getMinor());
            if (compareResult == 0 && comparisonDepth > COMPARISON_DEPTH_MINOR) {
                compareResult = compareVersionLevel(m_maintenance, version.getMaintenance());
                if (compareResult == 0 && comparisonDepth > COMPARISON_DEPTH_MAINTENANCE) {
                    compareResult = compareVersionLevel(m_update, version.getUpdate());
                }
            }
        }
        return compareResult;

    }

    /**
     * if both level are numbers then they are compared as such
     * otherwise the leading numbers are compared first and then the
     * remaining strings. A null or empty level counts as 0.
     * 
     * @param level1
     * @param level2
     * @return positive if level1 > level2; 0 equal; negative if level1 <
     *         level2.
     */
    private int compareVersionLevel(String level1, String level2) {
        try {
            // A null or blank level counts as 0, so "1" and "1.0" compare equal.
            int intV1 = (level1 == null) || (level1.trim().length() == 0) ? 0
                    : Integer.parseInt(level1);
            int intV2 = (level2 == null) || (level2.trim().length() == 0) ? 0
                    : Integer.parseInt(level2);
            int diff = intV1 - intV2;
            if (diff != 0) {
                // Normalised to -1 or 1 on the numeric path only. The string path below can return
                // any magnitude.
                diff = ((diff <= 0) ? -1 : 1);
            }
            return diff;
        } catch (NumberFormatException e) {
            level1 = (level1 == null) ? "" : level1;
            level2 = (level2 == null) ? "" : level2;
            int version1NumberLastIndex = 0;
            int l1 = level1.length();

            while (version1NumberLastIndex < l1) {
                char c = level1.charAt(version1NumberLastIndex);
                if (c < '0' || c > '9') {
                    break;
                }
                version1NumberLastIndex++;
            }

            int version2NumberLastIndex = 0;
            int l2 = level2.length();

            while (version2NumberLastIndex < l2) {
                char c = level2.charAt(version2NumberLastIndex);
                if (c < '0' || c > '9') {
                    break;
                }
                version2NumberLastIndex++;
            }

            String version1Number = level1.substring(0,
                    version1NumberLastIndex);
            String version2Number = level2.substring(0,
                    version2NumberLastIndex);
            int compResult = new BigInteger(version1Number.length() == 0 ? "0" : version1Number)
                    .compareTo(new BigInteger(version2Number.length() == 0 ? "0" : version2Number));

            if (compResult == 0) {
                String version1Literal = level1.substring(
                        version1NumberLastIndex, l1);
                String version2Literal = level2.substring(
                        version2NumberLastIndex, l2);
                compResult = version1Literal.compareTo(version2Literal);

            }

            return compResult;
        }
    }

    /**
     * The major version number component.
     */
    private String m_major = null;

    /**
     * The minor version number component.
     */
    private String m_minor = null;

    /**
     * The maintenance version number component.
     */
    private String m_maintenance = null;

    /**
     * The update version number component.
     */
    private String m_update = null;


}
