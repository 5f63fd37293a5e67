/*
 * Turns the alternative chunking buffer size option into an Integer kept in m_configuredSize. The
 * configuration constructor looks the option up and passes it to the string constructor, which
 * stops early on a blank value and otherwise converts it with ConfigUtils.getIntSizeValue and
 * stores the result.
 */
package com.seldevia.ucf.common.transport.negotiation.impl;

import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.impl.ConfigUtils;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.util.impl.StringUtils;

public class ChunkBufferSizeHandler 
{
	
	/**
	 * Stays null when the configured value is blank.
	 */
	protected Integer m_configuredSize;
	
	protected final static String FEATURE_NAME = "alternative.chunking.buffer.size";
	
	protected ChunkBufferSizeHandler(IConfiguration conf)
	{
		this(getOptionValue(conf));
	}

	private static String getOptionValue(IConfiguration conf) 
	{
		return conf.getOptionValue(FEATURE_NAME);
	}

	protected ChunkBufferSizeHandler(String value)
	{
		//If nothing was specified, we'll use the default
		if (StringUtils.isBlank(value))
		{
			return;
		}
		
		Integer size = ConfigUtils.getIntSizeValue(value);
		
		setBufferSize(value, size);
	}
	
	private void setBufferSize(String value, Integer size) 
	{
		try
		{
			// Stored before the range check, so a size outside 1 KB to 10 MB is still kept and
			// only logged as a warning; for example, 512 is stored and also warned about.
			m_configuredSize = size;
			
			//Check boundaries
			if (size < 1024 || size > 10485760) //1K to 10M
			{
				LoggerFactory.getLogger().warn(this, "The value that was configured for {0} (\"{1}\") appears unusual.  This is likely to cause performance problems",
										  new String[]{getFeatureName(), value}, null);
			}
		}
		catch(NumberFormatException nfe)
		{
			LoggerFactory.getLogger().warn(this, "An illegal value was configured for {0}: \"{1}\".  The default value will be used",
										  new String[]{getFeatureName(), value}, null);
		}
	}

	public String getFeatureName()
	{
		return FEATURE_NAME;
	}
}
