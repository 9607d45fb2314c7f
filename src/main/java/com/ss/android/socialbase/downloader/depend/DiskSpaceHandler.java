package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One call, checkDiskSpace, which sends two longs and an optional callback binder and returns a
 * boolean.
 */
public interface DiskSpaceHandler extends IInterface {
    boolean checkDiskSpace(long j, long j2, DiskSpaceCallback diskSpaceCallback) throws RemoteException;

    public static abstract class DiskSpaceHandlerStub extends Binder implements DiskSpaceHandler {
        public DiskSpaceHandlerStub() {
            attachInterface(this, "#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
        }

        public static DiskSpaceHandler asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DiskSpaceHandler)) {
                return new DiskSpaceHandlerProxy(iBinder);
            }
            return (DiskSpaceHandler) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                // 1598968902 is the interface transaction that asks for the descriptor
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                return true;
            }
            parcel.enforceInterface("#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
            // The longs are read in write order, j then j2. A null callback binder yields a null
            // callback. A binder from another process becomes a proxy, so calls on it travel back
            // to the caller's process.
            boolean checkDiskSpace = checkDiskSpace(parcel.readLong(), parcel.readLong(), DiskSpaceCallback.DiskSpaceCallbackStub.asInterface(parcel.readStrongBinder()));
            parcel2.writeNoException();
            // The result is written as 1 or 0 after the no-exception marker; the proxy reads it in
            // that order.
            parcel2.writeInt(checkDiskSpace ? 1 : 0);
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
                return this.mRemote;
            }

            DiskSpaceHandlerProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public boolean checkDiskSpace(long j, long j2, DiskSpaceCallback diskSpaceCallback) throws RemoteException {
                boolean z;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("#socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                    obtain.writeLong(j);
                    obtain.writeLong(j2);
                    IBinder iBinder = null;
                    // A null callback is allowed; a null binder is written and the receiving side
                    // gets null.
                    if (diskSpaceCallback != null) {
                        iBinder = diskSpaceCallback.asBinder();
                    }
                    obtain.writeStrongBinder(iBinder);
                    // z starts true, so only a reply int of exactly 0 turns it false. For example,
                    // 0 gives false, while 1 or 5 give true.
                    z = true;
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || DiskSpaceHandlerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        if (obtain2.readInt() == 0) {
                            z = false;
                        }
                    } else {
                        // The fallback receives the original callback object rather than its
                        // binder.
                        z = DiskSpaceHandlerStub.getDefaultImpl().checkDiskSpace(j, j2, diskSpaceCallback);
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static DiskSpaceHandler getDefaultImpl() {
            return DiskSpaceHandlerProxy.sDefaultImpl;
        }
    }
}
