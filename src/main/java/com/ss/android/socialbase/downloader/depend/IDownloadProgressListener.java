/*
 * Binder glue in the AIDL shape for the progress listener. Stub registers under DESCRIPTOR.
 * asInterface maps a binder back to an IDownloadProgressListener, wrapping a binder from another
 * process in a Proxy.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface that the download task hands out; callers only pass its binder on.
 */
public interface IDownloadProgressListener extends IInterface {

    abstract class Stub extends Binder implements IDownloadProgressListener {
        private static final String DESCRIPTOR = "#socialbase.downloader.depend.IDownloadProgressAidlListener";

        public Stub() {
            // Registers this object, so queryLocalInterface with the same descriptor returns it
            // rather than null.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadProgressListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A match for the descriptor means the listener lives in this process and is used
            // directly. Any other binder gets a Proxy, whose asBinder returns that binder.
            return localInterface instanceof IDownloadProgressListener ? (IDownloadProgressListener) localInterface : new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDownloadProgressListener {
            private final IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
