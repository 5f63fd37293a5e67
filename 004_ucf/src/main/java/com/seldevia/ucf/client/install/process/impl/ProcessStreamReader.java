package com.seldevia.ucf.client.install.process.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A thread which is associated with an output stream of a process.<br>
 * It reads all output (or errors) line by line and passes each line to a ProcessOutputHandler.
 *
 *
 */
public class ProcessStreamReader extends Thread
{

    /**
     * Constructor.
     *
     * @param is
     *            the inputstream which should be read
     * @param processOutputHandler
     *            the handler which is used to react on the output
     */
    public ProcessStreamReader(InputStream is, ProcessOutputHandler processOutputHandler)
    {
        super("Process Stream Reader");
        m_is = is;
        m_processOutputHandler = processOutputHandler;
    }

    public void run()
    {
        BufferedReader br = null;

        try
        {
            InputStreamReader isr = new InputStreamReader(m_is);
            br = new BufferedReader(isr);

            String line = null;

            // Reads until the process closes the stream, which normally happens when it exits.
            while ((line = br.readLine()) != null)
            {
                m_processOutputHandler.handleOutput(line);
            }
        }
        catch (IOException ioe)
        {
            // A read error ends this reader; remaining output is not consumed.
            m_processOutputHandler.handleException(ioe);
        }
        finally
        {
            if (br != null)
            {
                try
                {
                    // Closing the reader also closes the wrapped stream; the second close just
                    // covers that explicitly.
                    br.close();
                    m_is.close();
                }
                catch (IOException e)
                {/* do nothing */
                }
            }
        }
    }

    private InputStream m_is;

    private ProcessOutputHandler m_processOutputHandler;
}
