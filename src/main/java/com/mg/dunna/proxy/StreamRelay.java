/*
 * Copies bytes from the input to the output, flushing after each chunk, until the input ends or an
 * error is thrown. It then counts down the optional latch so a waiting thread learns this
 * direction is done. The socket only labels the error log.
 */
package com.mg.dunna.proxy;

import com.calnevel.common.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

public final class StreamRelay implements Runnable {
    public final InputStream input;
    public final OutputStream output;
    public final Socket socket;
    public final CountDownLatch latch;

    public StreamRelay(InputStream input, OutputStream output, Socket socket, CountDownLatch latch) {
        this.input = input;
        this.output = output;
        this.socket = socket;
        this.latch = latch;
    }

    @Override
    public final void run() {
        byte[] buffer = new byte[8192];

        try {
            while (true) {
                int numRead = this.input.read(buffer);
                // A return of -1 marks end of stream. A return of 0 also stops the loop.
                if (numRead <= 0) {
                    break;
                }

                this.output.write(buffer, 0, numRead);
                this.output.flush();
            }
        } catch (Exception e) {
            Logger.e("transfer error :" + e.getMessage() + "---" + this.socket);
        }

        // This is reached after a normal end and after a logged error, so a waiter is released in
        // both cases.
        if (this.latch != null) {
            this.latch.countDown();
        }

    }
}
