package vrts.vxcs.prime;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * The client side of the engine's protocol: a request or an answer a line,
 * its fields separated by tabs.
 */
public class IpmChannel
{
    private Socket m_socket;
    private BufferedReader m_in;
    private PrintWriter m_out;

    public IpmChannel(String host, int port) throws Exception
    {
        m_socket = new Socket(host, port);
        m_in = new BufferedReader(new InputStreamReader(m_socket.getInputStream(), StandardCharsets.UTF_8));
        m_out = new PrintWriter(m_socket.getOutputStream(), true, StandardCharsets.UTF_8);
    }

    /** Sends the fields as one request; the text after OK, or an exception with the engine's error. */
    public synchronized String request(String[] fields) throws Exception
    {
        m_out.println(String.join("\t", fields));
        String answer = m_in.readLine();
        if (answer == null)
            throw new Exception("connection closed by the engine");
        String[] f = answer.split("\t", 2);
        if (!f[0].equals("OK"))
            throw new Exception(f.length > 1 ? f[1] : answer);
        return f.length > 1 ? f[1] : "";
    }

    /** Logs in; the cluster's name. */
    public String login(String user, String password) throws Exception
    {
        return request(new String[] {"LOGIN", user, password});
    }

    public String loginVSS(String creds) throws Exception
    {
        return request(new String[] {"LOGINVSS", creds});
    }

    /** The credentials the engine hands out for the logged-in user, null when it gives none. */
    public String getVSSCreds()
    {
        try {
            return request(new String[] {"VSSCREDS"});
        } catch (Exception e) {
            return null;
        }
    }

    /** The cluster's objects, a line each split into its fields. */
    public synchronized Vector list() throws Exception
    {
        m_out.println("LIST");
        Vector lines = new Vector();
        String line;
        while ((line = m_in.readLine()) != null && !line.equals(".")) {
            if (line.startsWith("ERR\t"))
                throw new Exception(line.substring(4));
            lines.addElement(line.split("\t"));
        }
        return lines;
    }

    public void close()
    {
        try {
            m_socket.close();
        } catch (Exception e) {
        }
    }
}
