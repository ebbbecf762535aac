package com.brinedor.locker.Utils.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * How DiskCache turns an object into bytes and back: Java serialization.
 */
public class CacheCallback {

    public void write(OutputStream out, Object value) throws IOException {
        // value must be Serializable, or the cast throws ClassCastException. The stream is only
        // flushed; the caller closes out.
        ObjectOutputStream objectOut = new ObjectOutputStream(out);
        objectOut.writeObject((Serializable) value);
        objectOut.flush();
    }

    public Object read(InputStream in) throws IOException {
        // An unknown class in the stream is reported as IOException, so callers handle a single
        // failure type.
        try {
            return new ObjectInputStream(in).readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
