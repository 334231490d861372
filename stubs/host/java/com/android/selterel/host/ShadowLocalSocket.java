package com.android.selterel.host;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the gamepad driver's local socket (tests and the start only): a Robolectric shadow
 * of android.net.LocalSocket that connects the name "socket_remotesensor2" to the in-process
 * DriverStandIn instead of a kernel socket. Registered for every test in robolectric.properties.
 */
@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    private DriverStandIn.Connection connection;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        connection = DriverStandIn.connect(endpoint.getName());
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        return open().input;
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return open().output;
    }

    @Implementation
    protected void close() {
        if (connection != null) {
            connection.close();
        }
    }

    private DriverStandIn.Connection open() throws IOException {
        if (connection == null) {
            throw new IOException("not connected");
        }
        return connection;
    }
}
