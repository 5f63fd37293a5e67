package com.seldevia.ucf.client.transport.impl;

public class WorkaroundSunChunkBug
{
	// Upper limit for the chunk size on an affected Sun JDK.
	private static int s_SUN_CHUNK_THRESHOLD = 10 * 1024;

	/** Sun java 1.6 has a bug it the way it deals with chunked transfers > 10k bufer.
	 * On an affected JDK, a chunk size greater than 10k is lowered to 10k.
	 * @param p_origChunkSize the requested chunk size
	 * @return p_origChunkSize or work around value for Sun's chunk bug.
	 */
	public static int sunBugWorkaround(int p_origChunkSize)
	{
		String jdkVersion = System.getProperty("java.version").trim();
		int newChunkSize = p_origChunkSize;
		if (isRunningProblematicSunJdk6(jdkVersion)
			&&  p_origChunkSize > s_SUN_CHUNK_THRESHOLD)
		{
			// For example, 65536 becomes 10240 on Sun 1.6.0_07 and stays 65536 on 1.6.0_10.
			newChunkSize = s_SUN_CHUNK_THRESHOLD;
		}
		
		return newChunkSize;
	}

	public static boolean isRunningProblematicSunJdk6(String jdkVersion)
	{
		boolean isProblemJdk6  = false;
		// example data 1.6.0_10-b33 or 1.5.0_10-b33
		if ( jdkVersion.startsWith("1.6.0")  // only 1.6.0 might have issue
			 && System.getProperty("java.vendor").trim().startsWith("Sun"))
		{
			int lineIndex = jdkVersion.indexOf("_");
			if ( lineIndex < 0 )
			{
				// A 1.6.0 version without an update suffix counts as affected.
				isProblemJdk6 = true;
			}
			else
			{
				int dashIndex = jdkVersion.indexOf("-");
				if ( dashIndex < 0)
				{
					// With no build suffix, the update number runs to the end, so "1.6.0_05" gives
					// 5.
					dashIndex = jdkVersion.length();
				}
								
				String updateVer = jdkVersion.substring(lineIndex + 1, dashIndex);
				// A non-numeric update part throws NumberFormatException to the caller.
				int jdkUpdateVersion = Integer.parseInt(updateVer);

				if (jdkUpdateVersion < 10 ) // only problem for update 9 or older
				{
					isProblemJdk6 = true;
				}
			}
		}
		
		return isProblemJdk6;
	}
}
