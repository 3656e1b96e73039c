// Plain stand-in for the help viewer library, which can't be had here.
// A help archive is a zip of HTML pages named "<topic>.html"; a topic's page is shown in a frame.
package vrts.help.viewer;

import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import vrts.help.api.IVxHelp;

public class VxHelpViewer implements IVxHelp
{
    private static final VxHelpViewer m_viewer = new VxHelpViewer();
    private String m_file;
    private JFrame m_frame = new JFrame();
    private JEditorPane m_pane = new JEditorPane("text/html", "");

    private VxHelpViewer()
    {
        m_pane.setEditable(false);
        m_frame.add(new JScrollPane(m_pane));
        m_frame.setSize(500, 400);
    }

    public static VxHelpViewer getInstance()
    {
        return m_viewer;
    }

    public void initializeHelp(String file) throws Exception
    {
        new ZipFile(file).close();
        m_file = file;
    }

    public void displayHelpTopic(String topic)
    {
        try (ZipFile zip = new ZipFile(m_file)) {
            byte[] page = zip.getInputStream(zip.getEntry(topic + ".html")).readAllBytes();
            m_pane.setText(new String(page, StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.out.println("help topic " + topic + " not found");
            return;
        }
        m_frame.setTitle((String) m_pane.getDocument().getProperty(Document.TitleProperty));
        m_frame.setVisible(true);
    }

    public void setIcon(ImageIcon icon)
    {
        m_frame.setIconImage(icon.getImage());
    }

    public void setLocation(int x, int y)
    {
        m_frame.setLocation(x, y);
    }

    public void updateUI()
    {
        SwingUtilities.updateComponentTreeUI(m_frame);
    }
}
