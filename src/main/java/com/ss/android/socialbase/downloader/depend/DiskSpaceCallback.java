/*
 * Carries a single no-argument notice, onSpaceInsufficient, from one process to another over
 * Binder. A caller holding an IBinder gets a DiskSpaceCallback from asInterface. That is the local
 * object itself when the binder lives in the same process, and otherwise a proxy that parcels the
 * call as transaction 1. The receiving stub's onTransact checks the interface token, runs
 * onSpaceInsufficient and writes an empty success reply, which the proxy reads back.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DiskSpaceCallback extends IInterface {
    void onSpaceInsufficient() throws RemoteException;

    /**
     * Implementations subclass this and supply onSpaceInsufficient; the constructor registers the
     * object under the descriptor so queryLocalInterface can find it within the same process.
     */
    public static abstract class DiskSpaceCallbackStub extends Binder implements DiskSpaceCallback {
        public DiskSpaceCallbackStub() {
            attachInterface(this, "#socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
        }

        public static DiskSpaceCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A hit means the binder is this process's own stub, so calls run directly with no
            // parceling; any other result, including an object that is not a DiskSpaceCallback,
            // gets a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DiskSpaceCallback)) {
                return new DiskSpaceCallbackProxy(iBinder);
            }
            return (DiskSpaceCallback) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 is the interface transaction that asks for the descriptor
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("#socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
                return true;
            }
            // enforceInterface throws a SecurityException when the caller's token differs, so a
            // mismatched sender never reaches onSpaceInsufficient.
            data.enforceInterface("#socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
            onSpaceInsufficient();
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class DiskSpaceCallbackProxy implements DiskSpaceCallback {
            public static DiskSpaceCallback sDefaultImpl;
            private IBinder mRemote;

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            DiskSpaceCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public void onSpaceInsufficient() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
                    // Flags 0 makes the call wait for the reply. The registered default
                    // implementation is used only when transact returns false and one is set;
                    // otherwise readException rethrows any exception the stub side wrote.
                    if (this.mRemote.transact(1, data, reply, 0) || DiskSpaceCallbackStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        DiskSpaceCallbackStub.getDefaultImpl().onSpaceInsufficient();
                    }
                } finally {
                    // Recycling in finally returns both pooled parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static DiskSpaceCallback getDefaultImpl() {
            return DiskSpaceCallbackProxy.sDefaultImpl;
        }
    }
}
