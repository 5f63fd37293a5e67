package com.seldevia.ucf.common.util;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 * Holds up to four version parts as strings; any part may be null, and comparisons treat a null
 * part as 0.
 */
public class SoftwareVersion {

	/**
	 * Version delimiter value.
	 */
	public static final String VERSION_DELIMITER = ".";

	/**
	 * The compare only compares the major number.
	 */
	public static final int COMPARISON_DEPTH_MAJOR = 0;

	/**
	 * The compare only compares the major, and minor numbers.
	 */
	public static final int COMPARISON_DEPTH_MINOR = 1;

	/**
	 * The compare only compares the major, minor, and maintenance numbers.
	 */
	public static final int COMPARISON_DEPTH_MAINTENANCE = 2;

	/**
	 * The compare only compares all numbers (major, minor, maintenance,
	 * update).
	 */
	public static final int COMPARISON_DEPTH_UPDATE = 3;

	/**
	 * Default constructor, creates a version initialized to NULL.
	 */
	public SoftwareVersion() {
	}

	/**
	 * Takes a formatted version number and fills in available fields. This
	 * constructor expects to receive a string composed of period separated
	 * elements. This class uses a tokenizer and expects elements for major,
	 * minor, maintenance, and update in that order.
	 * 
	 * @param formattedVersion version passed to constructor
	 */
	public SoftwareVersion(String formattedVersion) {
		// A null string leaves every part null too.
		if (formattedVersion == null)
			return;
		// StringTokenizer skips empty tokens, so "7..1" gives major 7 and minor 1, not an empty
		// minor; tokens after the fourth are ignored.
		StringTokenizer stringTokenizer = new StringTokenizer(
				formattedVersion, VERSION_DELIMITER);
		// An empty string leaves every part null, as the default constructor does.
		if (stringTokenizer.hasMoreTokens()) {
			m_major = (String) stringTokenizer.nextElement();
			if (stringTokenizer.hasMoreTokens()) {
				m_minor = (String) stringTokenizer.nextElement();
				if (stringTokenizer.hasMoreTokens()) {
					m_maintenance = (String) stringTokenizer.nextElement();
					if (stringTokenizer.hasMoreTokens()) {
						m_update = (String) stringTokenizer.nextElement();
					}
				}
			}
		}
	}

	/**
	 * Returns the major version portion.
	 * 
	 * @return string representing the major version.
	 */
	public String getMajor() {
		return m_major;
	}

	/**
	 * Set the major version portion.
	 */
	public void setMajor(String major) {
		m_major = major;
	}

	/**
	 * Returns the minor version portion.
	 * 
	 * @return string representing the minor version.
	 */
	public String getMinor() {
		return m_minor;
	}

	/**
	 * Set the minor version portion.
	 */
	public void setMinor(String minor) {
		m_minor = minor;
	}

	/**
	 * Returns the maintenance portion.
	 * 
	 * @return string representing the maintenance version.
	 */
	public String getMaintenance() {
		return m_maintenance;
	}

	/**
	 * Set the maintenance portion.
	 */
	public void setMaintenance(String maint) {
		m_maintenance = maint;
	}

	/**
	 * Returns the update portion.
	 * 
	 * @return string representing the update version.
	 */
	public String getUpdate() {
		return m_update;
	}

	/**
	 * Set the update portion.
	 */
	public void setUpdate(String update) {
		m_update = update;
	}

	/**
	 * Returns the full formatted version with the "." delimiters between each
	 * field.
	 * 
	 * @return string representing the full formatted version.
	 */
	public String getFormatted() {
		// if there is no major version then we assume there is no way
		// the other components could be supplied.
		if (m_major == null)
			return null;

		// if there is no minor version, only the major version can
		// be returned.
		else if (m_minor == null)
			return m_major;

		// if there is no maintenance portion, return the major and minor.
		else if (m_maintenance == null)
			return m_major + VERSION_DELIMITER + m_minor;

		// if there is no update version, return major, minor and maintenance.
		else if (m_update == null)
			return m_major + VERSION_DELIMITER + m_minor + VERSION_DELIMITER
					+ m_maintenance;

		// return all four version components.
		return m_major + VERSION_DELIMITER + m_minor + VERSION_DELIMITER
				+ m_maintenance + VERSION_DELIMITER + m_update;
	}

	/**
	 * Does a comparison on two SoftwareVersions.
	 * 
	 * @param version version to be compared to
	 * @return 1 if this version is newer than the version passed in, 0 if they
	 *         are the same, and -1 if the passed in version is newer. There is
	 *         a default comparisonLevel of UPDATE.
	 */
	public int compareTo(SoftwareVersion version) {
		return compareTo(version, COMPARISON_DEPTH_UPDATE);
	}

	/**
	 * Does a comparison on two SoftwareVersions.
	 * 
	 * @param comparisonDepth determines how far in depth you want to compare
	 *        two version numbers. Supported granularity is to level of Major,
	 *        Minor, Maintenance, and Update. For example, if the comparison
	 *        level were Major, and the the major number of both versions were
	 *        the same, they would return equal even if the actual minor number
	 *        or beyond were different, like in this case (7.1.1.0 vs 7.0.6.0).
	 * @param version version to be compared to
	 * @return 1 if this version is newer than the version passed in, 0 if they
	 *         are the same, and -1 if the passed in version is newer.
	 */
	public int compareTo(SoftwareVersion version, int comparisonDepth) {

		// if the major versions are not the same, regardless of the compare
		// level, return the answer. otherwise if they match and the
		// comparison depth is > 0, check the minor versions.
		int retval = compareVersionLevel(m_major, version.getMajor());

		// check the minor versions if they match and we want to check that deep
		// now.
		if ((retval == 0) && (comparisonDepth > COMPARISON_DEPTH_MAJOR)) {

			// do a the minor level comparison
			retval = compareVersionLevel(m_minor, version.getMinor());

			// check the maintenance portions if major and minor are the same.
			if ((retval == 0)
					&& (comparisonDepth > COMPARISON_DEPTH_MINOR)) {

				// perform the maintenance version comparison
				retval = compareVersionLevel(m_maintenance, version
						.getMaintenance());

				// check the update portions if major, minor and maintenance are
				// the same.
				if ((retval == 0)
						&& (comparisonDepth > COMPARISON_DEPTH_MAINTENANCE)) {

					// do the update level comparison
					retval = compareVersionLevel(m_update, version
							.getUpdate());
				}
			}
		}
		// A null version throws NullPointerException at the first getter call. Depths above
		// COMPARISON_DEPTH_UPDATE act like it, and negative depths compare only the major part.
		return retval;
	}

	/**
	 * Compares two version values at the same level.
	 * 
	 * @param version1 version to be compared against version2
	 * @param version2 version to be compared against
	 * @return an integer representing which version is ahead and other
	 *         comparison information necessary.
	 */
	private int compareVersionLevel(String version1, String version2) {
		// Numeric parts compare by value, so 10 is newer than 9 even though "10" sorts before "9"
		// as text.
		int retval = 0;

		// catch exceptions and do a string comparison if the values are not
		// integers.
		try {
			// parseInt does not trim, so " 7" fails here and goes to the fallback, where its digit
			// run is empty and it is compared as text.
			int intValue1, intValue2;

			// if a particular version portion is not supplied use 0 as the
			// default value.
			if ((version1 == null) || (version1.trim().length() == 0))
				intValue1 = 0;
			else
				intValue1 = Integer.parseInt(version1);

			if ((version2 == null) || (version2.trim().length() == 0))
				intValue2 = 0;
			else
				intValue2 = Integer.parseInt(version2);

			// calculate the difference
			retval = intValue1 - intValue2;

			// if there is a difference, normalize the return value down to:
			// 1 (meaning first one is larger than second one)
			// or -1 (meaning first one is smaller).
			if (retval != 0)
				retval = retval > 0 ? 1 : -1;
		} catch (NumberFormatException e) {

			// null components correspond to the lowest value available.
			if (version1 == null)
				version1 = "";
			if (version2 == null)
				version2 = "";

			// find where the leading numeric portion of each value ends.
			int len1 = version1.length();
			// Example: "2b" against "10a" splits into 2/"b" and 10/"a"; 2 < 10 gives -1 before the
			// suffixes are looked at.
			int numEnd1 = 0;
			// Only ASCII digits count; a leading sign or space ends the run at once.
			while (numEnd1 < len1 && version1.charAt(numEnd1) >= '0'
					&& version1.charAt(numEnd1) <= '9')
				numEnd1++;

			int len2 = version2.length();
			int numEnd2 = 0;
			while (numEnd2 < len2 && version2.charAt(numEnd2) >= '0'
					&& version2.charAt(numEnd2) <= '9')
				numEnd2++;

			// run a comparison on the leading numeric portions.
			retval = new BigInteger(numEnd1 == 0 ? "0" : version1.substring(0, numEnd1))
					.compareTo(new BigInteger(numEnd2 == 0 ? "0" : version2.substring(0, numEnd2)));

			// if the numeric portions are the same, run an alphabetic
			// comparison on the remaining characters.
			if (retval == 0)
				retval = version1.substring(numEnd1, len1).compareTo(
						version2.substring(numEnd2, len2));
		}
		// After a suffix comparison the result is String.compareTo's value, not only 1 or -1, so
		// callers should test its sign. A plain "7" is older than "7a" because the empty suffix
		// sorts first.
		return retval;
	}

	// version number strings used to describe the version of the imported
	// component
	private String m_major = null;

	/**
	 * getFormatted stops at the first null part, so an update set behind a null maintenance is not
	 * printed.
	 */
	private String m_minor = null;

	private String m_maintenance = null;

	private String m_update = null;
}
