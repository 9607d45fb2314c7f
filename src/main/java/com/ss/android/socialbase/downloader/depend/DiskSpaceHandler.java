/*
 * Lets one process ask another to check disk space over Binder, passing two long amounts named
 * free and needed plus an optional DiskSpaceCallback that the handler may call back. The proxy
 * writes the token, the two longs and the callback's binder under transaction 1. The stub reads
 * them back in the same order and turns the binder into a DiskSpaceCallback through that
 * interface's asInterface. It then replies with the boolean encoded as an int. The proxy's write
 * order and the stub's read order must stay identical, or the longs and the binder are misread.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DiskSpaceHandler extends IInterface {
    boolean checkDiskSpace(long free, long needed, DiskSpaceCallback diskSpaceCallback) throws RemoteException;

    /**
     * Implementations subclass this and supply checkDiskSpace; the constructor registers the
     * object so asInterface in the same process returns it directly.
     */
    public static abstract class DiskSpaceHandlerStub extends Binder implements DiskSpaceHandler {
        public DiskSpaceHandlerStub() {
            attachInterface(this, "#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
        }

        public static DiskSpaceHandler asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A same-process hit returns the stub itself, so checkDiskSpace runs as a plain method
            // call and the callback object is passed through unchanged.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DiskSpaceHandler)) {
                return new DiskSpaceHandlerProxy(iBinder);
            }
            return (DiskSpaceHandler) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 is the interface transaction that asks for the descriptor
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                return true;
            }
            data.enforceInterface("#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
            // The longs are read in write order, free then needed. A null callback binder yields a
            // null callback. A binder from another process becomes a proxy, so calls on it travel
            // back to the caller's process.
            boolean checkDiskSpace = checkDiskSpace(data.readLong(), data.readLong(), DiskSpaceCallback.DiskSpaceCallbackStub.asInterface(data.readStrongBinder()));
            // writeNoException comes before the result, so the proxy must call readException
            // before its readInt, or it would read the status word as the answer.
            reply.writeNoException();
            reply.writeInt(checkDiskSpace ? 1 : 0);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class DiskSpaceHandlerProxy implements DiskSpaceHandler {
            public static DiskSpaceHandler sDefaultImpl;
            private IBinder mRemote;

            @Override
            public IBinder asBinder() {
                // Returning the remote binder means a proxy passed on through another parcel is
                // sent as the original binder, not wrapped a second time.
                return this.mRemote;
            }

            DiskSpaceHandlerProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public boolean checkDiskSpace(long free, long needed, DiskSpaceCallback diskSpaceCallback) throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                    data.writeLong(free);
                    data.writeLong(needed);
                    IBinder iBinder = null;
                    // For a local stub, asBinder returns the stub itself, so the receiving process
                    // gets a binder through which it can call back into this process.
                    if (diskSpaceCallback != null) {
                        iBinder = diskSpaceCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // result starts true, so only a reply int of exactly 0 turns it false. For
                    // example, 0 gives false, while 1 or 5 give true.
                    result = true;
                    // Flags 0 waits for the reply. The default implementation is tried only when
                    // transact returns false and one has been registered.
                    if (this.mRemote.transact(1, data, reply, 0) || DiskSpaceHandlerStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                    } else {
                        // The fallback receives the callback object as given, not its binder,
                        // since nothing crosses a process boundary here.
                        result = DiskSpaceHandlerStub.getDefaultImpl().checkDiskSpace(free, needed, diskSpaceCallback);
                    }
                    return result;
                } finally {
                    // Recycling in finally returns both pooled parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static DiskSpaceHandler getDefaultImpl() {
            return DiskSpaceHandlerProxy.sDefaultImpl;
        }
    }
}
