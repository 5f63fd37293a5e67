package com.seldevia.web.applet.control;

import java.awt.Container;
import java.awt.LayoutManager;

/**
 * An AWT component which paints no background. This is useful has a second panel.  All of the visible 
 * properties of this component are exactly the same as the AWT Container.
 */
public  class  TransparentPanel extends Container{

    public TransparentPanel(){
        super();
    }
    /**
     * The layout is applied after the superclass constructor, so it replaces any default.
     */
    public TransparentPanel(LayoutManager layoutManager){
        super();
        setLayout(layoutManager);
    }
    
   

}
