// Host shim for Fresco 0.8.1 on the JVM (not part of Fresco): a PoolFactory whose PooledByteBufferFactory
// keeps encoded image bytes on the Java heap instead of in native memory chunks (those need Android's
// libmemchunk.so). ImageConfig uses it only under Robolectric.
package com.facebook.imagepipeline.memory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HeapPoolFactory extends PoolFactory {

    private final PooledByteBufferFactory byteBufferFactory = new HeapByteBufferFactory();

    public HeapPoolFactory() {
        super(PoolConfig.newBuilder().build());
    }

    @Override
    public PooledByteBufferFactory getPooledByteBufferFactory() {
        return byteBufferFactory;
    }

    static class HeapByteBuffer implements PooledByteBuffer {

        private byte[] bytes;
        private final int size;

        HeapByteBuffer(byte[] bytes) {
            this.bytes = bytes;
            this.size = bytes.length;
        }

        private byte[] bytes() {
            if (bytes == null) {
                throw new ClosedException();
            }
            return bytes;
        }

        @Override
        public int size() {
            bytes();
            return size;
        }

        @Override
        public byte read(int offset) {
            if (offset < 0 || offset >= size) {
                throw new ArrayIndexOutOfBoundsException(offset);
            }
            return bytes()[offset];
        }

        @Override
        public void read(int offset, byte[] buffer, int bufferOffset, int length) {
            if (offset < 0 || length < 0 || offset + length > size) {
                throw new ArrayIndexOutOfBoundsException(offset + length);
            }
            System.arraycopy(bytes(), offset, buffer, bufferOffset, length);
        }

        @Override
        public long getNativePtr() {
            // Fresco's native buffer gives the address of its memory chunk here; a heap buffer has
            // none, so any caller that needs native memory fails at this call.
            throw new UnsupportedOperationException("heap buffer has no native pointer");
        }

        @Override
        public void close() {
            // Unlike Fresco's native buffers, nothing here is taken from or handed back to a pool:
            // close only drops the array for the garbage collector, and later reads throw
            // ClosedException.
            bytes = null;
        }

        @Override
        public boolean isClosed() {
            return bytes == null;
        }
    }

    static class HeapOutputStream extends PooledByteBufferOutputStream {

        private final ByteArrayOutputStream out;

        HeapOutputStream(int initialCapacity) {
            out = new ByteArrayOutputStream(Math.max(initialCapacity, 32));
        }

        @Override
        public void write(int b) {
            out.write(b);
        }

        @Override
        public void write(byte[] buffer, int offset, int length) {
            out.write(buffer, offset, length);
        }

        @Override
        public PooledByteBuffer toByteBuffer() {
            return new HeapByteBuffer(out.toByteArray());
        }

        @Override
        public int size() {
            return out.size();
        }
    }

    static class HeapByteBufferFactory implements PooledByteBufferFactory {

        @Override
        public PooledByteBuffer newByteBuffer(int size) {
            return new HeapByteBuffer(new byte[size]);
        }

        @Override
        public PooledByteBuffer newByteBuffer(InputStream inputStream) throws IOException {
            return newByteBuffer(inputStream, 0);
        }

        @Override
        public PooledByteBuffer newByteBuffer(byte[] bytes) {
            return new HeapByteBuffer(bytes.clone());
        }

        @Override
        public PooledByteBuffer newByteBuffer(InputStream inputStream, int initialCapacity)
                throws IOException {
            HeapOutputStream out = newOutputStream(initialCapacity);
            byte[] chunk = new byte[16 * 1024];
            int n;
            while ((n = inputStream.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toByteBuffer();
        }

        @Override
        public PooledByteBufferOutputStream newOutputStream() {
            return newOutputStream(0);
        }

        @Override
        public HeapOutputStream newOutputStream(int initialCapacity) {
            return new HeapOutputStream(initialCapacity);
        }
    }
}
