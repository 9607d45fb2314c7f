/*
 * Asks an object that may sit in another process whether to intercept, and returns its boolean
 * answer over Binder. The call takes no arguments. The proxy sends only the interface token under
 * code 1. The stub's onTransact checks that token, calls the subclass's shouldIntercept and writes
 * the answer back as an int.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InterceptorAidl extends IInterface {

    boolean shouldIntercept() throws RemoteException;

    abstract class InterceptorStub extends Binder implements InterceptorAidl {
        public InterceptorStub() {
            // Attaching under the descriptor lets same-process callers reach this stub without
            // parceling.
            this.attachInterface(this, "#socialbase.downloader.depend.IDownloadAidlInterceptor");
        }

        public static InterceptorAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadAidlInterceptor");
            // Returns null for a null binder, the local stub when one is registered, and a new
            // InterceptorProxy otherwise.
            return localInterface != null && localInterface instanceof InterceptorAidl ? (InterceptorAidl) localInterface : new InterceptorStub.InterceptorProxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    // The token check is the only read, because the call carries no data.
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadAidlInterceptor");
                    boolean intercept = this.shouldIntercept();
                    reply.writeNoException();
                    // true becomes 1 and false becomes 0. The proxy reads any non-zero value as
                    // true.
                    reply.writeInt(intercept ? 1 : 0);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString("#socialbase.downloader.depend.IDownloadAidlInterceptor");
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static InterceptorAidl getDefaultImpl() {
            return InterceptorStub.InterceptorProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        private static class InterceptorProxy implements InterceptorAidl {

            /**
             * Fallback used only when transact returns false.
             */
            public static InterceptorAidl sDefaultImpl;
            private IBinder mRemote;

            InterceptorProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean shouldIntercept() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadAidlInterceptor");
                    // A handled transaction, or the absence of a default, leads to reading the
                    // reply. Otherwise the default implementation answers in its place.
                    if (this.mRemote.transact(1, data, reply, 0) || InterceptorStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt() != 0;
                        return result;
                    }
                    result = InterceptorStub.getDefaultImpl().shouldIntercept();
                    return result;
                } finally {
                    // Both parcels go back to the pool on every exit path.
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
