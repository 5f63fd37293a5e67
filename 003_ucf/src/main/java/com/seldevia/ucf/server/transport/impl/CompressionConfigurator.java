/*
 * Decides from a filename whether compression is hinted, using options read once from the
 * com.seldevia.ucf configuration when the class loads. The static initializer fills a set of
 * excluded extensions and a global disable flag, and getCompressionHint checks the name's last
 * extension against them. If the configuration cannot be read, the set stays empty and the flag
 * stays false, so compression stays enabled.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.configuration.IServerConfigurationService;
import com.seldevia.ucf.server.configuration.impl.ServerConfigurationService;

import java.util.HashSet;
import java.util.Iterator;

public class CompressionConfigurator
{
	private static HashSet			s_exclusions			= new HashSet();
	private static boolean			s_disableCompression	= false;

	static
	{
		try
		{
			IServerConfigurationService confService = ServerConfigurationService
					.getInstance();
			IConfiguration config = confService
					.getConfiguration("com.seldevia.ucf");

			// get compression exclusions
			Iterator sIt = config
					.getOptionValues("compression.exclusion.formats");
			while (sIt.hasNext())
			{
				// Entries are stored as given while lookups use lowercased extensions, so only
				// lowercase exclusion values can match.
				s_exclusions.add((String) sIt.next());
			}

			// get disable compression option if one exists
			String val = config
					.getOptionValue("compression.disabled");
			if (val != null)
			{
				try
				{
					s_disableCompression = Boolean.valueOf(val);
				}
				catch (Exception e)
				{
					s_disableCompression = false;
					ILogger l = ServerFactory.getLogger();
					l.warn(null, "{0}",
							new String[]{"Bad value for compression.disabled"}, e);
				}
			}
		}
		catch (ConfigurationException ce)
		{
			ILogger l = ServerFactory.getLogger();
			l.error(null, "{0}",
					new String[]{"Failed access configuratuion service"}, ce);
		}
	}

	/**
	 * return compression hint for given filename. Returns false if the input filename has an extension
	 * which is in the compression exclusion list, or if compression has been disabled
	 */
	public static boolean getCompressionHint(String fname)
	{
		boolean ret = true;
		int index = fname.lastIndexOf('.');
		// This return happens before the disable flag is read, so a name with no dot gets true
		// even when compression.disabled is set.
		if(index < 0)
		{
			// no extension
			return ret;
		}
		if (s_disableCompression)
		{
			ret = false;
		}
		else
		{
			// Uses the text after the last dot, lowercased: "Report.PDF" gives "pdf" and
			// "archive.tar.gz" gives "gz".
			String ext = fname.substring(index+1).toLowerCase();
			if (s_exclusions.contains(ext))
			{
				ret = false;
			}
			else
			{
				ret = true;
			}
		}
		return ret;
	}
}
