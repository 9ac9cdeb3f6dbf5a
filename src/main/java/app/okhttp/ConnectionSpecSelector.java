package app.okhttp;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;

public final class ConnectionSpecSelector {

    public final List<ConnectionSpec> connectionSpecs;
    public int nextModeIndex = 0;
    public boolean isFallback;
    public boolean fallbackAvailable;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    public ConnectionSpec selectConnectionSpec(SSLSocket socket) throws UnknownServiceException {
        int start = nextModeIndex;
        int size = connectionSpecs.size();

        ConnectionSpec tlsMode = null;
        for (int i = start; i < size; i++) {
            ConnectionSpec connectionSpec = connectionSpecs.get(i);
            if (connectionSpec.isCompatible(socket)) {
                nextModeIndex = i + 1; // Prepare to continue.
                tlsMode = connectionSpec;
                break;
            }
        }

        if (tlsMode == null) {
            // No remaining connection spec is compatible with this socket.
            throw new UnknownServiceException("Unable to find acceptable protocols." + " isFallback=" + isFallback + ", modes=" + connectionSpecs + ", supported protocols=" + Arrays.toString(socket.getEnabledProtocols()));
        }

        fallbackAvailable = isFallbackPossible(socket);
        okhttp3.internal.Internal.instance.apply(tlsMode, socket, isFallback);

        return tlsMode;
    }

    public boolean shouldRetry(IOException e) {
        isFallback = true;

        // No other compatible connection spec is left to fall back to.
        if (!fallbackAvailable) {
            return false;
        }

        // If there was a protocol problem, don't recover.
        if (e instanceof ProtocolException) {
            return false;
        }

        // If there was an interruption or timeout, don't recover.
        if (e instanceof InterruptedIOException) {
            return false;
        }

        if (e instanceof SSLHandshakeException) {
            // If the handshake failed on a CertificateException, do not retry.
            if (e.getCause() instanceof CertificateException) {
                return false;
            }
        }

        if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }
        // Retry with the next connection spec on other SSL failures.
        return (e instanceof SSLHandshakeException || e instanceof SSLProtocolException || e instanceof SSLException);
    }

    public final boolean isFallbackPossible(SSLSocket socket) {
        for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
            if (connectionSpecs.get(i).isCompatible(socket)) {
                return true;
            }
        }
        return false;
    }

}
