package com.seldevia.ucf.client.notification.response;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.notification.INotificationMonitor;

/**
 * This class is used to aggregate prompt resposne values
 */
public class UserResponse
{

  /**
   * @return false if this {@link UserResponse} should notify the user about next events
   */
  public boolean isQuiet()
  {
        return isQuiet;
  }

  /**
   * @param quiet sets whether this {@link UserResponse} should notify the user about next events 
   */
  public void setQuiet(boolean quiet)
  {
        isQuiet = quiet;
  }

  /**
   * @return final user choice
   */
  public boolean getUserOption()
  {
        return m_userOption;
  }

  /**
   * @param userOption sets final user choice
   */
  public void setUserOption(boolean userOption)
  {
        m_userOption = userOption;
  }

  /**
   * @param promptType The client prompt type. It must be PROMPT_YES_NO or PROMPT_YES_NO_ALL
   *
   * @param promptResponse This is the prompt response value. It must be one of "no", "yes", "yesToAll" or "noToAll"
   *
   * This method sets the response value of the client prompt. First, it
   * validates that the values of promptType and promptResponse are correct.
   * Then, based on the values of promptResponse, it sets the class members <code>IsQuiet</code>
   * and <code>UserOption</code>
   * 
   * @throws UCFException in case invalid promptResponse
   * @throws IllegalArgumentException in case prompType is not PROMPT_YES_NO or PROMPT_YES_NO_ALL
   */
  public void setUserResponse(int promptType, String promptResponse) throws UCFException
  {
        // The prompt type is checked first, so a bad type throws IllegalArgumentException even
        // when the response is valid.
        assertAcceptablePromptType(promptType);

        // Matching is case-sensitive, and a null response is rejected with UCFException. The
        // accepted responses do not depend on which of the two prompt types was given.
        if( "no".equals(promptResponse) )
        {
          // "yes" and "no" leave the quiet flag as it is, so an earlier "...ToAll" answer stays in
          // effect.
          setUserOption(false);
        }
        else if ("yes".equals(promptResponse))
        {
          setUserOption(true);
        }
        else if ( "yesToAll".equals(promptResponse))
        {
          setUserOption(true);
          setQuiet(true);
        }
        else if( "noToAll".equals(promptResponse) )
        {
          setUserOption(false);
          setQuiet(true);
        }
        else
        {
          throw new UCFException("UCF_I_INVALID_PROMPT_RESPONSE", new String[]{promptResponse});
        }
  }

  private void assertAcceptablePromptType(int promptType)
  {
    if( INotificationMonitor.PROMPT_YES_NO != promptType && INotificationMonitor.PROMPT_YES_NO_ALL != promptType )
    {
      throw new IllegalArgumentException("Unexpected prompt type: " + promptType);
    }
  }

  /**
   * Starts false and is only set to true here, apart from setQuiet.
   */
  private boolean isQuiet;

  private boolean m_userOption;

}
