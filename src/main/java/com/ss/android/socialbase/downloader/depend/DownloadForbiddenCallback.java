package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Two calls: updateForbiddenList is transaction 1 and isDownloadForbidden is transaction 2. Stub
 * and proxy must agree on these codes and on the descriptor below.
 */
public interface DownloadForbiddenCallback extends IInterface {
    boolean isDownloadForbidden() throws RemoteException;

    void updateForbiddenList(List<String> list) throws RemoteException;

    public static abstract class DownloadForbiddenCallbackStub extends Binder implements DownloadForbiddenCallback {
        public DownloadForbiddenCallbackStub() {
            attachInterface(this, "#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
        }

        public static DownloadForbiddenCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadForbiddenCallback)) {
                return new DownloadForbiddenCallbackProxy(iBinder);
            }
            return (DownloadForbiddenCallback) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    // 1598968902 is the interface transaction that asks for the descriptor
                    if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    return true;
                }
                parcel.enforceInterface("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                boolean isDownloadForbidden = isDownloadForbidden();
                parcel2.writeNoException();
                // The boolean travels as an int after the no-exception marker. The proxy reads
                // them in the same order and treats any nonzero value as true.
                parcel2.writeInt(isDownloadForbidden ? 1 : 0);
                return true;
            }
            parcel.enforceInterface("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
            // A null list written by the proxy arrives here as null, and an empty list arrives as
            // an empty list.
            updateForbiddenList(parcel.createStringArrayList());
            parcel2.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class DownloadForbiddenCallbackProxy implements DownloadForbiddenCallback {
            public static DownloadForbiddenCallback sDefaultImpl;
            private IBinder mRemote;

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            DownloadForbiddenCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public void updateForbiddenList(List<String> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    obtain.writeStringList(list);
                    // Falls back to the default implementation only if the remote side did not
                    // handle code 1 and a default has been assigned.
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || DownloadForbiddenCallbackStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        DownloadForbiddenCallbackStub.getDefaultImpl().updateForbiddenList(list);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isDownloadForbidden() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    boolean z = false;
                    // Here the fallback returns directly without reading a reply; the finally
                    // block still recycles both parcels.
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && DownloadForbiddenCallbackStub.getDefaultImpl() != null) {
                        return DownloadForbiddenCallbackStub.getDefaultImpl().isDownloadForbidden();
                    }
                    // Rethrows any exception raised by the remote implementation. It must run
                    // before readInt so the exception marker is consumed first.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static DownloadForbiddenCallback getDefaultImpl() {
            return DownloadForbiddenCallbackProxy.sDefaultImpl;
        }
    }
}
