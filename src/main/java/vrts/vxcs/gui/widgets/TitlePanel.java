/*
 * Draws a title bar: an icon and the text "view: object  on system" over a background image or a
 * generated banded pattern, with an optional checkbox button on the east. Constructors fill the
 * text fields and may build the button, then init places InsidePanel in the center and the button
 * to the east. Setters store a value and repaint InsidePanel, which does all the drawing from
 * these fields. Images come from the IconTable singleton, and the preferred size comes from
 * InsidePanel.
 */
package vrts.vxcs.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.vxcs.gui.prefs.Prefs;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.gui.util.IconTable;

public class TitlePanel extends JPanel {

    /**
     * With no background image name, getIcon returns null and paint draws bands and an arc
     * instead.
     */
    protected String m_bgIconName = null;
    protected String m_iconName = null;
    /**
     * Text parts are painted left to right in the order view, object, on label, system.
     * Constructors append ": " to the view name and two spaces to the object name.
     */
    protected String m_viewName = " ";
    protected String m_objName = " ";
    protected String m_onLabel = " ";
    protected String m_sysName = " ";
    /**
     * In paint, the panel is filled with the foreground color and the bands use the background
     * color, so the lighter gray forms the stripes.
     */
    protected final static Color defaultBgColor = new Color(0.9F, 0.9F, 0.9F);
    protected final static Color defaultFgColor = new Color(0.8F, 0.8F, 0.8F);
    protected final static String colon = ": ";
    protected final static String spaces = "  ";
    protected Color m_bgColor = defaultBgColor;
    protected Color m_fgColor = defaultFgColor;
    /**
     * One band cycle is three pixel rows: two rows of band color, then one row that stays
     * foreground.
     */
    final static int BAND_HEIGHT = 2;
    final static int BAND_DISTANCE = 1;
    /**
     * Margins returned by getInsets; init sets top 3, left 0, bottom 3, right 3.
     */
    protected int m_top, m_bottom, m_left, m_right;
    InsidePanel insidePanel;

    public TitlePanel() {
        init();
    }
    public TitlePanel(String icon_name, String viewName) {
        m_iconName = icon_name;
        m_viewName = viewName + colon;
        init();
    }

    /**
     * Optional button shown at the east side of the title panel.
     *
     */
    public JCheckBox button = null;

    /**
     * Builds the button before init, so init finds it non-null and adds it to the east. The inner
     * button class overrides getPreferredSize and getMinimumSize to size itself from its own
     * image.
     */
    public TitlePanel(String icon_name, String viewName, String buttonText,
	    String buttonImage,String  buttonToolTip){
	m_iconName = icon_name;
	m_viewName = viewName + colon;
	IconTable iconTable = IconTable.getIconTable();
	// buttonText is passed as the button's image name, and a null value throws
	// IllegalArgumentException.
	button = new button(buttonText);
	button.setBorder(BorderFactory.createRaisedBevelBorder());
	button.setBorderPainted(true);
	button.setPreferredSize(new Dimension(
		iconTable.getImageIcon(buttonImage).getIconWidth(),
		iconTable.getImageIcon(buttonImage).getIconHeight()));
	button.setMinimumSize(new Dimension(20, 20));
	button.setMaximumSize(new Dimension(20, 20));
	button.setToolTipText(buttonToolTip);
	// Must come after the button is assigned, because init adds it only when it is non-null.
	init();
    }

    public TitlePanel(String icon_name, String viewName, String objName) {
        m_iconName = icon_name;
        m_viewName = viewName + colon;
        m_objName = objName + spaces;
        init();
    }
    public TitlePanel(String icon_name, String viewName, String objName, String sysName) {
        m_iconName = icon_name;
        m_viewName = viewName + colon;
        m_objName = objName + spaces;
        // Here the on label gets no trailing spaces, unlike setOnLabel, which appends two.
        m_onLabel = "on ";
        m_sysName = sysName;
        init();
    }

    /**
     * Constructor adding a button to the title panel
     *
     * @param icon_name :
     *            Image to show on the title panel.
     * @param viewName :
     *            name of the view.
     * @param objName :
     *            name of the object.
     * @param sysName :
     *            name of the system.
     * @param buttonText :
     *            Image shown on the button on the title panel.
     * @param buttonImage :
     *            Image whose size gives the button's preferred size.
     * @param buttonToolTip :
     *            tooltip for the button on the title panel
     */
    public TitlePanel(String icon_name, String viewName, String objName,
	    String sysName, String buttonText, String buttonImage,
	    String  buttonToolTip) {
	
	m_iconName = icon_name;
	m_viewName = viewName + colon;
	m_objName = objName + spaces;
	m_onLabel = "on ";
	m_sysName = sysName;
	IconTable iconTable = IconTable.getIconTable();
	button = new button(buttonText);
	button.setBorder(BorderFactory.createRaisedBevelBorder());
	button.setBorderPainted(true);
	button.setPreferredSize(new Dimension(
		iconTable.getImageIcon(buttonImage).getIconWidth(),
		iconTable.getImageIcon(buttonImage).getIconHeight()));
	button.setMinimumSize(new Dimension(20, 20));
	button.setMaximumSize(new Dimension(20, 20));
	button.setToolTipText(buttonToolTip);
	init();

    }

    /**
     * Every constructor ends here; the setters rely on insidePanel having been created here.
     */
    protected void init() {
        insidePanel = new InsidePanel();
        setLayout(new BorderLayout());
        // Uses the name-based add that BorderLayout reads as a region constraint.
        add("Center", insidePanel);
	if(button!=null)
	    add("East", button);
        m_top = 3;
        m_left = 0;
        m_bottom = 3;
        m_right = 3;
    }
    /**
     * An overload taking an image name; it does not replace Component.setBackground(Color).
     */
    public void setBackground(String icon_name) {
        m_bgIconName = icon_name;
        insidePanel.repaint();
    }
    public void setColor(Color bg, Color fg) {
        // In 8-bit mode the given colors are ignored and the default grays are kept. No repaint is
        // called, so new colors show on the next paint.
        if (!GuiUtil.in8BitMode()) {
            m_bgColor = bg;
            m_fgColor = fg;
        } else {
            // fall back to the default grays
            m_bgColor = defaultBgColor;
            m_fgColor = defaultFgColor;        
        }
    }
    public void setIcon(String icon_name) {
        m_iconName = icon_name;
        insidePanel.repaint();
    }
    public void setViewName(String viewName) {
        m_viewName =   viewName + colon;
        insidePanel.repaint();
    }
    public void setObjName(String objName) {
        m_objName =   objName+spaces;
        insidePanel.repaint();
    }
    public void setOnLabel(String onLabel) {
        m_onLabel =  onLabel+spaces;
        insidePanel.repaint();
    }

    public void setSysName(String sysName) {
        m_sysName =   sysName;
        insidePanel.repaint();
    }
    /**
     * Stores only; it neither revalidates nor repaints. InsidePanel also subtracts the left and
     * right values from its width.
     */
    public void setInsets(int top, int left, int bottom, int right) {
        m_top = top;
        m_left = left;
        m_bottom = bottom;
        m_right = right;
    }
    /**
     * @exclude print/hide
     */
    public Insets getInsets() {
        return new Insets(m_top, m_left, m_bottom, m_right);
    }
    /**
     * @exclude print/hide
     */
    static public void main(String[] args) {
        JFrame window = new JFrame("test");
        window.addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
        JPanel panel = (JPanel) window.getContentPane();
        // The first argument is the icon name; setIcon replaces it below.
        TitlePanel tpanel = new TitlePanel("Heartbeat"+spaces+"View",
        " Sample System 1");
        tpanel.setColor(new java.awt.Color(215, 228, 190), new java.awt.Color(125, 174, 86));
        tpanel.setIcon("systemO");
        panel.add(tpanel);

        window.pack();
        // Applied after pack, so this fixed size replaces the packed one.
        window.setSize(800, 70);
        window.setVisible(true);
    }
    /**
     * A checkbox whose icon is an IconTable image looked up by name.
     */
    class button extends JCheckBox{
	String m_ImageStr=null;
	button(String imageStr) throws IllegalArgumentException {
	    if (imageStr == null)
		    throw new IllegalArgumentException();
	    m_ImageStr = imageStr;
	    setIcon(IconTable.getIconTable().getImageIcon(m_ImageStr));
	}
	public Dimension getPreferredSize() {
	    // Fetches the icon again on each call, so the size follows a changed icon size. For a
	    // 16-pixel icon this returns 20x20 after the 4-pixel padding.
	    ImageIcon icon = IconTable.getIconTable().getImageIcon(m_ImageStr);
	    setIcon(icon);
	    return new Dimension(icon.getIconWidth()+4,icon.getIconHeight()+4);
	}
	public Dimension getMinimumSize() {
	    ImageIcon icon = IconTable.getIconTable().getImageIcon(m_ImageStr);
	    return new Dimension(icon.getIconWidth()+4,icon.getIconHeight()+4);
	}

    }
    // inside panel inner class
    class InsidePanel extends JPanel {

        /**
         * Width is the parent's current width minus the left and right margins. Height is the icon
         * height plus 8. For example, a parent 800 wide with margins 0 and 3 and a 16-pixel icon
         * gives 797x24. Any exception, such as having no parent yet, falls through to 20x20.
         */
        public Dimension getPreferredSize() {
            try {
                ImageIcon icon =
                    IconTable.getIconTable().getImageIcon(m_iconName);
                final int TOP_BOTTOM_SPACE = 4;
                Dimension dim = getParent().getSize();
                return new Dimension(dim.width - m_left -
                    m_right, icon.getIconHeight() + TOP_BOTTOM_SPACE*2);
            } catch (Exception e) {
            }
            return new Dimension(20, 20);
        }
        /**
         * Same sizing as getPreferredSize, so the panel does not grow past it.
         */
        public Dimension getMaximumSize() {
            try {
                ImageIcon icon =
                    IconTable.getIconTable().getImageIcon(m_iconName);
                final int TOP_BOTTOM_SPACE = 4;
                Dimension dim = getParent().getSize();
                return new Dimension(dim.width -m_left - m_right,
                    icon.getIconHeight() + TOP_BOTTOM_SPACE*2);
            } catch (Exception e) {
            }
            return new Dimension(20, 20);
        }

        public void paint(Graphics g) {
            ImageIcon bgImgIcon = null;
            ImageIcon imgIcon = null;
            final int TOP_BOTTOM_SPACE = 4;
            // Every text part shares baseline 15, that is 4 of padding plus 11.
            int y = TOP_BOTTOM_SPACE  + 11; // text baseline
            IconTable iconTable = IconTable.getIconTable();
            Image bgImage = iconTable.getIcon(m_bgIconName);
            if (bgImage != null) {
                // Drawn at its natural size from the corner, without scaling.
                g.drawImage(bgImage, 0, 0, null);
            } else {
                Dimension size = getSize();     
                g.setColor(m_fgColor);
                g.fillRect(0, 0, size.width, size.height);

                // draw lines
                g.setColor(m_bgColor);    
                // Paints two-row bands every three rows: rows 0–1, 3–4 and so on.
                for (int y0 = 0; y0 < size.height; y0 += BAND_HEIGHT +
BAND_DISTANCE) {
                    g.fillRect(0, y0, size.width, BAND_HEIGHT);               
                }
                g.setColor(m_bgColor);    

                // draw moon
                // short moon is more rounded
                String imSize = Prefs.getPrefs().getPrefIconSize();
                // The ellipse grows with the icon size preference. It starts at x 40 to 50, runs
                // 100 pixels past the right edge, and begins above the top, so only its lower
                // curve shows; for 16 it reaches y 56.
                if (imSize.equals("32")) {
                    g.fillArc(50,-40, size.width+100, 110,0, 360);
                } else if (imSize.equals("24")) {
                    g.fillArc(45,-37, size.width+100, 100,0, 360);
                } else {
                    g.fillArc(40, -34, size.width+100, 90, 0, 360);
                }

                // erase lines
                g.setColor(m_fgColor);    
                // Repaints rows 0, 3, 6 and so on in the foreground color. Outside the ellipse one
                // row in three is band color; inside it two rows in three are, so the ellipse
                // looks denser.
                for (int y0 = 0; y0 < size.height; y0 += BAND_HEIGHT +
BAND_DISTANCE) {
                    g.fillRect(0, y0, size.width, BAND_DISTANCE);               
                }
            }
                              
            Image image = iconTable.getIcon(m_iconName);
            if (image != null) {
                final int HORIZONTAL_SPACE = 16;
                // The icon goes 16 pixels from the left and 3 from the top.
                g.drawImage(image, HORIZONTAL_SPACE, TOP_BOTTOM_SPACE - 1, null);
            }
            // paint text
            int x = 60;
  
            // Text starts at x 60. Each part is drawn first in light gray, offset by 2,2 as a
            // shadow, then in its own color on top.
            g.setColor (Color.lightGray);
            Font font = GuiUtil.getFontObject(Font.BOLD,16);
            g.setFont(font);
            g.drawString(m_viewName, x+2, y+2);
            g.setColor (Color.black);
            g.drawString(m_viewName, x, y);
            
            // Moves x by the width measured in the font just used, so the next part starts where
            // this one ends.
            x += getFontMetrics(font).stringWidth(m_viewName);
            // Object and system names are bold italic blue; the view name and on label are black.
            font = new Font("Helvetica", Font.BOLD | Font.ITALIC, 14);
            g.setFont(font);
            g.setColor(Color.lightGray);
            g.drawString(m_objName, x+2, y+2);
            g.setColor(Color.blue);
            g.drawString(m_objName, x, y);

            x += getFontMetrics(font).stringWidth(m_objName);
            font = new Font("Helvetica", Font.BOLD, 14);
            g.setFont(font);
            g.setColor(Color.lightGray);
            g.drawString(m_onLabel, x+2, y+2);
            g.setColor (Color.black);
            g.drawString(m_onLabel, x, y);

            x += getFontMetrics(font).stringWidth(m_onLabel);
            g.setFont( new Font ("Helvetica", Font.BOLD | Font.ITALIC, 14));
            g.setColor(Color.lightGray);
            g.drawString(m_sysName, x+2, y+2);
            g.setColor(Color.blue);
            g.drawString(m_sysName, x, y);                        
        }
    }


    /** 
     * @exclude print/hide
     */
    public Dimension getPreferredSize() {

        // Both dimensions come from InsidePanel, so the preferred width follows the parent's
        // width.
        return new Dimension ( 
            insidePanel.getPreferredSize().width, 
            insidePanel.getPreferredSize().height);
    }
    public void setButtonVisible(boolean b){
	    // Works only with the constructors that build a button; the others leave it null.
	    button.setVisible(b);
	}



}
