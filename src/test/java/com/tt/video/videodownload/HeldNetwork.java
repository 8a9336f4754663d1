package com.tt.video.videodownload;

import com.tt.video.AppTestSupport;
import com.tt.video.videodownload.sdk.VideoDownloadManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A slow network between the app and the local server: while this relay is the app's proxy, the
 * app's requests reach the server, but while it is held no byte of a reply comes back, so the
 * downloads under way stay where they are until it is released. Closing it while held pauses the
 * downloads still under way, and puts the server back as the proxy.
 */
final class HeldNetwork implements AutoCloseable {
    private final int serverPort = AppTestSupport.server().port();
    private final ServerSocket relay;
    private final List<Socket> sockets = new ArrayList<>();
    private boolean held;

    HeldNetwork() throws IOException {
        relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
        System.setProperty("http.proxyPort", String.valueOf(relay.getLocalPort()));
    }

    synchronized void hold() {
        held = true;
    }

    synchronized void release() {
        held = false;
        notifyAll();
    }

    private synchronized void awaitRelease() throws InterruptedException {
        while (held) {
            wait();
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket app = relay.accept();
                Socket server = new Socket(InetAddress.getLoopbackAddress(), serverPort);
                synchronized (sockets) {
                    sockets.add(app);
                    sockets.add(server);
                }
                daemon(() -> pipe(app, server, false));
                daemon(() -> pipe(server, app, true));
            }
        } catch (IOException closed) {
            // the relay was closed
        }
    }

    /** Copies one direction of a connection; replies wait while the network is held. */
    private void pipe(Socket from, Socket to, boolean reply) {
        byte[] buf = new byte[8192];
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            for (int n; (n = in.read(buf)) != -1; ) {
                if (reply) {
                    awaitRelease();
                }
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException | InterruptedException ended) {
            // either side closed
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "held-network");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() throws IOException {
        if (held) {
            // the downloads still waiting for a reply stop first, so that none reports into a later test
            VideoDownloadManager.getInstance().pauseAllDownloadTasks();
        }
        release();
        System.setProperty("http.proxyPort", String.valueOf(serverPort));
        relay.close();
        synchronized (sockets) {
            for (Socket s : sockets) {
                s.close();
            }
        }
    }
}
