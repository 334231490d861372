package com.android.selterel;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;

/**
 * Reconnects forever. It reads until readLoop returns, then waits 1 s if the driver was just
 * started and 10 s otherwise.
 */
class SocketThread extends Thread {
    final TouchController link;

    SocketThread(TouchController deviceLink) {
        link = deviceLink;
    }

    @Override
    public void run() {
        LocalSocketAddress address = new LocalSocketAddress("socket_remotesensor2");
        // Created once per thread, outside the reconnect loop.
        link.monitor = new LinkMonitor(link);
        while (true) {
            LocalSocket socket = new LocalSocket();
            try {
                socket.connect(address);
                link.connected = false;
                link.output = socket.getOutputStream();
                link.input = socket.getInputStream();
                link.readLoop();
                // Clearing output makes writePacket and writeReport skip writing instead of using
                // a closed socket.
                link.output = null;
                link.input = null;
                socket.close();
                // A failed connect throws before this line, so driver state 0 is set only after
                // readLoop has returned.
                DebugConfig.setDriverState(0);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed connect or stream getter leaves no stream of this socket behind.
                link.output = null;
                link.input = null;
                try {
                    socket.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (link.checkDriver()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
