/*
 * Sends a two-int update, onProcessUpdate, from one process to another over Binder. asInterface
 * returns the local stub when the binder is in the same process and otherwise wraps it in a proxy.
 * The proxy writes the token and both ints under transaction 1, and the stub reads them back in
 * the same order before calling onProcessUpdate. The call waits for the reply but returns nothing
 * beyond an empty success status, though an exception written by the stub side is rethrown to the
 * caller.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessCallback extends IInterface {
    void onProcessUpdate(int i, int i2) throws RemoteException;

    /**
     * Implementations subclass this and supply onProcessUpdate; the constructor registers the
     * object under the descriptor so asInterface can return it directly in its own process.
     */
    public static abstract class ProcessCallbackStub extends Binder implements ProcessCallback {
        public ProcessCallbackStub() {
            attachInterface(this, "#socialbase.downloader.depend.ProcessAidlCallback");
        }

        /**
         * A null binder gives a null callback, so callers that may hold no binder need their own
         * null check before calling through.
         */
        public static ProcessCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.ProcessAidlCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ProcessCallback)) {
                return new ProcessCallbackProxy(iBinder);
            }
            return (ProcessCallback) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 is the interface transaction that asks for the descriptor
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("#socialbase.downloader.depend.ProcessAidlCallback");
                return true;
            }
            // enforceInterface throws a SecurityException when the token differs, before either
            // int is read.
            data.enforceInterface("#socialbase.downloader.depend.ProcessAidlCallback");
            // Arguments are evaluated left to right, so the first int read becomes code and the
            // second flags, matching the proxy's write order.
            onProcessUpdate(data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ProcessCallbackProxy implements ProcessCallback {
            public static ProcessCallback sDefaultImpl;
            private IBinder mRemote;

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            ProcessCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public void onProcessUpdate(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.ProcessAidlCallback");
                    // i is written first and i2 second, and the stub relies on this order, so
                    // swapping these two lines swaps the values seen by the receiver.
                    data.writeInt(i);
                    data.writeInt(i2);
                    // Flags 0 waits for the reply. The default implementation runs only when
                    // transact returns false and one is registered; otherwise readException
                    // rethrows any remote exception.
                    if (this.mRemote.transact(1, data, reply, 0) || ProcessCallbackStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ProcessCallbackStub.getDefaultImpl().onProcessUpdate(i, i2);
                    }
                } finally {
                    // Recycling in finally returns both pooled parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Reads the static sDefaultImpl shared by every ProcessCallback proxy in the process;
         * while it is null, proxies never fall back.
         */
        public static ProcessCallback getDefaultImpl() {
            return ProcessCallbackProxy.sDefaultImpl;
        }
    }
}
