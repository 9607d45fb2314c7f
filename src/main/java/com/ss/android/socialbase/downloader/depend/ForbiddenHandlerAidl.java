/*
 * Forwards a forbidden-download request to a handler that may run in another process, and returns
 * whether that handler dealt with it. The argument is itself a Binder object. The proxy writes the
 * callback's binder, and the stub rebuilds a DownloadForbiddenCallback from it with that
 * callback's own asInterface, so the receiver can call back into the sender. Transaction code 1
 * carries the call, and a 1/0 int carries the boolean result.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ForbiddenHandlerAidl extends IInterface {

    boolean handleForbidden(DownloadForbiddenCallback callback) throws RemoteException;

    public abstract static class ForbiddenHandlerStub extends Binder implements ForbiddenHandlerAidl {
        public ForbiddenHandlerStub() {
            // Lets asInterface return this object directly to callers in its own process.
            this.attachInterface(this, "#socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
        }

        public static ForbiddenHandlerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                // A local match is returned as is. A remote binder gets a ForbiddenHandlerProxy.
                return localInterface != null && localInterface instanceof ForbiddenHandlerAidl ? (ForbiddenHandlerAidl) localInterface : new ForbiddenHandlerAidl.ForbiddenHandlerStub.ForbiddenHandlerProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                    // The callback arrives as a raw binder. asInterface gives null for a null
                    // binder, the local object in the same process, or a proxy otherwise, so the
                    // handler may receive null.
                    boolean handled = this.handleForbidden(DownloadForbiddenCallback.DownloadForbiddenCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The boolean is sent as an int: 1 for true, 0 for false.
                    reply.writeInt(handled ? 1 : 0);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString("#socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static ForbiddenHandlerAidl getDefaultImpl() {
            return ForbiddenHandlerAidl.ForbiddenHandlerStub.ForbiddenHandlerProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ForbiddenHandlerProxy implements ForbiddenHandlerAidl {

            /**
             * Fallback consulted only when transact returns false. It is null until assigned.
             */
            public static ForbiddenHandlerAidl sDefaultImpl;
            private IBinder mRemote;

            ForbiddenHandlerProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean handleForbidden(DownloadForbiddenCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                    // A null callback is sent as a null binder, which the stub side turns back
                    // into null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The reply is read when the remote side handled code 1, or when there is no
                    // default to fall back on. readException rethrows any remote exception before
                    // the result int is read.
                    if (this.mRemote.transact(1, data, reply, 0) || ForbiddenHandlerStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt() != 0;
                        return result;
                    }

                    result = ForbiddenHandlerStub.getDefaultImpl().handleForbidden(callback);
                } finally {
                    // Pooled parcels are recycled whether the call returned, fell back or threw.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
