/*
 * Binder glue in the AIDL shape for a callback with no calls of its own. Stub attaches itself
 * under DESCRIPTOR. asInterface turns any binder back into an EventCallback, and Proxy holds a
 * binder from another process.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface that the download task hands out; callers only pass its binder on.
 */
public interface EventCallback extends IInterface {

    abstract class Stub extends Binder implements EventCallback {
        private static final String DESCRIPTOR = "#socialbase.downloader.depend.IDownloadEventAidlCallback";

        public Stub() {
            // With the interface attached, queryLocalInterface on this binder returns the Stub
            // itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static EventCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A binder in the same process comes back as its Stub. Any other binder is wrapped in
            // a new Proxy whose asBinder gives back the same remote binder.
            return localInterface instanceof EventCallback ? (EventCallback) localInterface : new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements EventCallback {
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
