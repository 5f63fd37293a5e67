/*
 * Turns string style properties, supplied by a subclass through getStyleProperty, into AWT colors,
 * font styles and font sizes. Each getter returns null or -1 when the property is missing or
 * unrecognized, which callers must treat as unset.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.web.applet.fileselector.resource.IStyleSource;

import java.awt.Color;

public abstract class StyleSource
    implements IStyleSource
{

    public StyleSource()
    {
    }

	public Color getColor(Object key)
	{
		Color color = null;
		String strColor = getStyleProperty(key);
		int strColorLen;
		if ((strColor != null) && ((strColorLen = strColor.length()) > 0)) {
			// A value longer than two characters that starts with two letters is tried as a color
			// name first, so "Red" becomes Color.red; if no name matches it falls through to hex,
			// so "FF8000" gives red 255, green 128, blue 0.
			if ((strColorLen > 2) && (Character.isLetter(strColor.charAt(0))) && (Character.isLetter(strColor.charAt(1)))) {
				strColor = strColor.toLowerCase();
				color = getColorFromName(strColorLen, strColor);
			}
			if (color == null)
			{
				if (strColor.charAt(0) == '#') {
					strColor = strColor.substring(1);
				}
				// six hex digits are needed after an optional leading '#'
				if (strColor.length() > 5) {
					try {
						int red = Integer.parseInt(strColor.substring(0, 2), 16);
						int green = Integer.parseInt(strColor.substring(2, 4), 16);
						int blue = Integer.parseInt(strColor.substring(4, 6), 16);
						color = new Color(red, green, blue);
					}
					catch (NumberFormatException ignore) {}
				}
			}
		}

		return color;
	}


	private Color getColorFromName(int stringLen, String lowerCaseColorName)
	{
		Color color = null;
		// Switching on length first means each name is compared only with names of the same
		// length; lengths outside 3 to 9 return null.
		switch (stringLen)
		{
		case 3: 
			if (lowerCaseColorName.equals("red")) {
				color = Color.red;
			}
			break;
		case 4: 
			if (lowerCaseColorName.equals("blue")) {
				color = Color.blue;
			}
			else if (lowerCaseColorName.equals("cyan")) {
				color = Color.cyan;
			}
			else if (lowerCaseColorName.equals("gray")) {
				color = Color.gray;
			}
			else if (lowerCaseColorName.equals("pink")) {
				color = Color.pink;
			}
			break;
		case 5: 
			if (lowerCaseColorName.equals("black")) {
				color = Color.black;
			}
			else if (lowerCaseColorName.equals("green")) {
				color = Color.green;
			}
			else if (lowerCaseColorName.equals("white")) {
				color = Color.white;
			}
			break;
		case 6: 
			if (lowerCaseColorName.equals("orange")) {
				color = Color.orange;
			}
			else if (lowerCaseColorName.equals("yellow")) {
				color = Color.yellow;
			}
			break;
		case 7: 
			if (lowerCaseColorName.equals("magenta")) {
				color = Color.magenta;
			}
			break;
		case 8: 
			if (lowerCaseColorName.equals("darkgray")) {
				color = Color.darkGray;
			}
			break;
		case 9: 
			if (lowerCaseColorName.equals("lightgray")) {
				color = Color.lightGray;
			}
		}


		return color;
	}

	public int getFontStyle(Object key)
	{
		int style = -1;
		String strStyle = getStyleProperty(key);
		// Matching ignores case, and the values 0 to 3 equal Font.PLAIN, Font.BOLD, Font.ITALIC
		// and their combination.
		if(strStyle != null)
            if(strStyle.equalsIgnoreCase("plain"))
                style = 0;
            else
            if(strStyle.equalsIgnoreCase("bold"))
                style = 1;
            else
            if(strStyle.equalsIgnoreCase("italic"))
                style = 2;
            else
            if(strStyle.equalsIgnoreCase("bolditalic"))
                style = 3;
        return style;
    }

    public int getFontSize(Object key)
    {
        int size = -1;
        String strSize = getStyleProperty(key);
        // Any integer, including zero or a negative one, is returned as parsed; text that is not
        // an integer leaves -1.
        if(strSize != null)
            try
            {
                size = Integer.parseInt(strSize);
            }
            catch(NumberFormatException ignore)
            {
            }
        return size;
    }

    protected abstract String getStyleProperty(Object obj);
}
