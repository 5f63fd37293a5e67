package com.seldevia.web.applet.control;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Scrollbar;

/**
 * A container which has a GraphicalList centered in it and two Scrollbars to control scrolling.
 * In addition, this implements a hack for Microsoft Java Virtual Machine which contains a bug
 * that prevents the GraphicalList from getting any width after the first change to the scrollbar,
 * unless you call GraphicalList.validate()
 */
public class GraphicalListScrollPanel
        extends Container
{

    /**
     * Constructs a GraphicalListScrollPanel
     */
    public GraphicalListScrollPanel()
    {
        setLayout(new BorderLayout());
        m_glist = createGraphicalList();
        // The list takes the center so it absorbs all extra space; the scrollbars keep only their
        // preferred thickness.
        add(m_glist, "Center");

        // Add scrollbars
        Scrollbar scrollbar;
        // vertical scrollbar
        scrollbar = new Scrollbar(Scrollbar.VERTICAL);
        add(scrollbar, "East");
        // The list drives this scrollbar itself, so it must be registered here rather than merely
        // added.
        m_glist.setVScrollbar(scrollbar);

        // horizontal scrollbar
        scrollbar = new Scrollbar(Scrollbar.HORIZONTAL);

        add(scrollbar, "South");
        m_glist.setHScrollbar(scrollbar);


    }

    public GraphicalList getGraphicalList()
    {
        return m_glist;
    }

    protected GraphicalList createGraphicalList()
    {
        return new GraphicalList();
    }


    /**
     * Runs on every tree validation; the vendor check is done once in the static block so this
     * stays cheap.
     */
    protected void validateTree()
    {
        super.validateTree();

        //work on the ugly hack for MS VM. This fixes a bug in
        //MS VM which prevents the GraphicalList from recieving
        //a width after the first change to any scrollbars.
        if (m_bMsVm)
            getGraphicalList().validate();

    }

    private final GraphicalList m_glist;


    //we do this in a static initializer so we don't have to
    // test if this is MS VM every doLayout, instead only when we get
    // an invalidate
    private static boolean m_bMsVm;

    static
    {
        // A null vendor property leaves the workaround off.
        String vendor = System.getProperty("java.vendor");
        if (vendor != null)
            m_bMsVm = vendor.toLowerCase().indexOf("microsoft") != -1;
        else
            m_bMsVm = false;
    }
}
