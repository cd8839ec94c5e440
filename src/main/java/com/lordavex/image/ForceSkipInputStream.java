/*
 * Input stream whose skip keeps going until the requested count is passed: when the wrapped stream
 * skips nothing, it reads one byte instead, returning early only at end of stream.
 */
package com.lordavex.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class ForceSkipInputStream extends FilterInputStream {
    public ForceSkipInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long l) throws IOException {
        long fullSkipped = 0;
        while (fullSkipped < l) {
            long skipped = in.skip(l - fullSkipped);

            if (skipped == 0) {
                int nextByte = read();
                if (nextByte < 0) {
                    return fullSkipped;
                } else {
                    skipped = 1;
                }
            }
            fullSkipped += skipped;
        }
        return fullSkipped;
    }
}
