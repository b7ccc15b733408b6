/*
 * Performs one HTTP request on a separate fetch thread while the calling thread waits with a
 * timeout, so a slow server or a cancel releases the caller early. requestWithTimeout starts the
 * fetch thread and records both threads under lock. cancel sets a flag and interrupts them while
 * the request is in flight, and the read loop polls the flag between chunks. The fetch thread
 * leaves its body or exception in fields that the caller reads once the latch opens; once cancel
 * is called, the flag stays set for the life of the instance.
 */
package io.repro.android.message.markup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import io.repro.android.Logger;
import io.repro.android.network.InAppMessageSSLSocketFactory;

class ResponsiveURLRequest {
    /**
     * Written by the fetch thread and read by the caller only after await succeeds; the latch's
     * countDown and await make those writes visible.
     */
    private byte[] responseBody = null;
    /**
     * Set only when fetchBytes fails and the status can be read; stays 0 otherwise.
     */
    private int responseCode;
    private IOException ioError = null;
    private IllegalStateException stateError = null;

    private final Object lock = new Object();
    private boolean cancelled = false;

    /**
     * True only from starting the fetch thread to the end of the wait, so cancel interrupts
     * threads only in that window.
     */
    private boolean inFlight = false;
    private Thread callerThread;
    private Thread fetchThread;

    private HttpURLConnection openConnection(String urlString) throws IOException {
        URL url = new URL(urlString);
        return (HttpURLConnection) url.openConnection();
    }

    private byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream bufferOutput = new ByteArrayOutputStream();
        byte[] chunk   = new byte[8192];
        int read       = 0;
        // Reads 8 KB at a time and checks for cancellation after each read, so a cancelled
        // download stops within one chunk and yields null instead of partial data.
        while((read = inStream.read(chunk, 0, chunk.length)) != -1) {
            if(isCancelled()) {
                return null;
            }
            bufferOutput.write(chunk, 0, read);
        }
        bufferOutput.flush();

        return bufferOutput.toByteArray();
    }

    private byte[] fetchBytes(String urlString, String method) throws IOException {
        HttpURLConnection conn = null;
        InputStream inStream = null;
        InAppMessageSSLSocketFactory inAppMessageSSLSocketFactory = InAppMessageSSLSocketFactory.getInstance();

        try {
            conn = openConnection(urlString);
            // GET is the HttpURLConnection default, so only other methods switch on output and set
            // the method.
            if (method != null && !"GET".equals(method)) {
                conn.setDoOutput(true);
                conn.setRequestMethod(method);
            }

            // HTTPS connections use InAppMessageSSLSocketFactory when one is available; plain HTTP
            // is left as is.
            if (inAppMessageSSLSocketFactory != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(inAppMessageSSLSocketFactory);
            }

            inStream = conn.getInputStream();

            if (isCancelled()) {
                return null;
            }

            final byte[] buffer = readStream(inStream);

            inStream.close();
            // Clearing the reference keeps the finally block from closing the stream a second
            // time.
            inStream = null;
            return buffer;
        } catch(IOException | IllegalStateException e) {
            // The status code is captured before rethrowing so getResponseCode can report it;
            // reading it can fail too, which is only logged.
            if(conn != null) {
                try {
                    this.responseCode = conn.getResponseCode();
                } catch(IOException responseFetchError) {
                    Logger.verbose("An error occurred connecting to the server.", responseFetchError);
                }
            }
            throw e;
        } finally {
            if(inStream != null) {
                try {
                    inStream.close();
                } catch (IOException | IllegalStateException ex) {
                    Logger.verbose("Problem closing input stream", ex);
                }
            }
            // Disconnects on every path: after a full read, after a seen cancellation and when an
            // exception escapes.
            if(conn != null) {
                conn.disconnect();
            }
        }
    }

    private void interruptWorkers() {
        synchronized(lock) {
            if(inFlight) {
                try {
                    if (callerThread != null) {
                        callerThread.interrupt();
                    }

                    if (fetchThread != null) {
                        fetchThread.interrupt();
                    }
                } catch(SecurityException e) {
                    Logger.verbose("security exception caught during interrupt", e);
                }
            }
        }
    }

    void cancel() {
        synchronized(lock) {
            // The flag is set before interrupting, so a woken thread already sees cancelled as
            // true; the lock in interruptWorkers re-enters the same monitor.
            cancelled = true;
            interruptWorkers();
        }
    }

    byte[] requestWithTimeout(String urlString, long timeoutMilli, String method) throws IOException {
        final CountDownLatch latch = new CountDownLatch(1);

        synchronized (lock) {
            // A request cancelled before it starts returns null without creating a thread.
            if(isCancelled()) {
                return null;
            }

            this.fetchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ResponsiveURLRequest.this.responseBody = fetchBytes(urlString, method);
                    } catch (IOException e) {
                        ResponsiveURLRequest.this.ioError = e;
                    } catch (IllegalStateException e) {
                        ResponsiveURLRequest.this.stateError = e;
                    } finally {
                        latch.countDown();
                    }
                }
            }, "io.repro.android.message.data.ResponsiveURLRequest");

            this.fetchThread.start();
            // Recorded under the same lock as inFlight, so cancel sees either both threads or
            // none.
            this.callerThread = Thread.currentThread();
            this.inFlight = true;
        }

        boolean isTimedout = true;
        boolean wasInterrupted = false;

        try {
            // await returns false when the timeout passes first: with 1000 ms and a server needing
            // 1500 ms, the caller leaves after 1000 ms while the fetch thread keeps running.
            isTimedout = !latch.await(timeoutMilli, TimeUnit.MILLISECONDS);
        } catch(InterruptedException e) {
            Logger.verbose("Latch waiting for performRequestSynced has been interrupted", e);
            wasInterrupted = true;
        } finally {
            synchronized (lock) {
                // Keeps an interrupt sent by cancel from leaking into the caller's later blocking
                // calls.
                Thread.interrupted();   // 割り込みステータスをクリア
                this.inFlight = false;
                this.callerThread = null;
                this.fetchThread = null;
            }
        }

        // Cancellation gives null and takes precedence over interruption, which precedes timeout;
        // only then are the fetch thread's error or body used.
        if(isCancelled()) {
            return null;
        } else if(wasInterrupted) {
            throw new InterruptedIOException("performRequestSynced has been interrupted");
        } else if(isTimedout) {
            throw new RequestTimeoutException("performRequestSynced has exceeded the timeout");
        }

        if(this.ioError != null) {
          throw this.ioError;
        }

        if(this.stateError != null) {
            throw this.stateError;
        }

        return this.responseBody;
    }

    boolean isCancelled() {
        synchronized(lock) {
            return this.cancelled;
        }
    }

    /**
     * Extends IOException so callers handling only IOException still catch timeouts.
     */
    public static class RequestTimeoutException extends IOException {
        public RequestTimeoutException(String detailMessage) {
            super(detailMessage);
        }
    }

    public int getResponseCode() {
        return this.responseCode;
    }
}
