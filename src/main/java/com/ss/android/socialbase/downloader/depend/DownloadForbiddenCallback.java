/*
 * Carries two calls between processes over Binder: updateForbiddenList pushes a list of strings as
 * transaction 1, and isDownloadForbidden asks for a boolean as transaction 2. Callers get an
 * instance from asInterface, which returns the local stub in the same process or a proxy around
 * the remote binder. The proxy parcels the interface token and any arguments, transacts and reads
 * the reply. The stub's onTransact checks the token, calls the matching method and writes success
 * plus any result. Each proxy method falls back to a registered default implementation when
 * transact returns false.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface DownloadForbiddenCallback extends IInterface {
    boolean isDownloadForbidden() throws RemoteException;

    void updateForbiddenList(List<String> list) throws RemoteException;

    /**
     * Implementations subclass this and supply both methods; the constructor registers the object
     * under the descriptor for same-process lookup.
     */
    public static abstract class DownloadForbiddenCallbackStub extends Binder implements DownloadForbiddenCallback {
        public DownloadForbiddenCallbackStub() {
            attachInterface(this, "#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
        }

        public static DownloadForbiddenCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Finding a DownloadForbiddenCallback here means the binder is this process's own
            // stub, so both calls skip parceling.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadForbiddenCallback)) {
                return new DownloadForbiddenCallbackProxy(iBinder);
            }
            return (DownloadForbiddenCallback) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The codes are tested from the outside in: 1 falls through to updateForbiddenList at
            // the bottom, 2 to isDownloadForbidden, and any other code to the descriptor reply or
            // the Binder superclass.
            if (code != 1) {
                if (code != 2) {
                    // 1598968902 is the interface transaction that asks for the descriptor
                    if (code != INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    return true;
                }
                // enforceInterface throws a SecurityException on a token mismatch, so neither
                // method runs for a caller speaking another interface.
                data.enforceInterface("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                boolean isDownloadForbidden = isDownloadForbidden();
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false; the proxy treats any
                // nonzero value as true.
                reply.writeInt(isDownloadForbidden ? 1 : 0);
                return true;
            }
            data.enforceInterface("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
            // createStringArrayList reads what writeStringList wrote: a null list, sent as length
            // -1, comes back as null, and an empty list comes back empty.
            updateForbiddenList(data.createStringArrayList());
            reply.writeNoException();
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
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    data.writeStringList(list);
                    // Flags 0 waits for the reply. Only when transact returns false and a default
                    // is registered does the fallback get the original list.
                    if (this.mRemote.transact(1, data, reply, 0) || DownloadForbiddenCallbackStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        DownloadForbiddenCallbackStub.getDefaultImpl().updateForbiddenList(list);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isDownloadForbidden() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    boolean result = false;
                    // Unlike updateForbiddenList, this returns the fallback's answer early, so
                    // readException and readInt run only when transact succeeded or no default is
                    // registered.
                    if (!this.mRemote.transact(2, data, reply, 0) && DownloadForbiddenCallbackStub.getDefaultImpl() != null) {
                        return DownloadForbiddenCallbackStub.getDefaultImpl().isDownloadForbidden();
                    }
                    reply.readException();
                    // For example, a reply int of 1 or 7 gives true, and 0 leaves result false.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    // Recycling in finally also runs on the early fallback return and on thrown
                    // exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Shared by every proxy in the process through the static sDefaultImpl; while it is null,
         * proxies never fall back.
         */
        public static DownloadForbiddenCallback getDefaultImpl() {
            return DownloadForbiddenCallbackProxy.sDefaultImpl;
        }
    }
}
