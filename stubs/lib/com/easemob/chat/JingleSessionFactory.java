// Stand-in for the Easemob chat SDK's Jingle session factory: turns accepted Jingle requests into sessions.
package com.easemob.chat;

import com.xonami.javaBells.e;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

abstract class JingleSessionFactory implements PacketListener {
    protected final XMPPConnection connection;
    final Map<String, e> sessions = new ConcurrentHashMap<String, e>();

    JingleSessionFactory(XMPPConnection connection) {
        this.connection = connection;
    }

    protected abstract boolean acceptsIq(JingleIQ iq);

    public abstract e createSession(String sid, JingleIQ iq);

    @Override
    public void processPacket(Packet packet) {
        if (!(packet instanceof JingleIQ)) {
            return;
        }
        JingleIQ iq = (JingleIQ) packet;
        if (iq.getSID() != null && !sessions.containsKey(iq.getSID()) && acceptsIq(iq)) {
            e session = createSession(iq.getSID(), iq);
            if (session != null) {
                sessions.put(iq.getSID(), session);
            }
        }
    }
}
