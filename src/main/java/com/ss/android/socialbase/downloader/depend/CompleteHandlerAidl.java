/*
 * Carries download-completion callbacks between processes over Binder. A caller gets a
 * CompleteHandlerAidl from asInterface, which returns either the local stub or a proxy. The proxy
 * packs an optional DownloadInfo into a Parcel and sends code 1 for handleComplete or code 2 for
 * shouldHandleComplete. The stub's onTransact unpacks the data in the same order and calls the
 * concrete subclass. Both sides must agree on the descriptor string and on the code for each
 * method.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface CompleteHandlerAidl extends IInterface {
    void handleComplete(DownloadInfo info) throws RemoteException;

    boolean shouldHandleComplete(DownloadInfo info) throws RemoteException;

    public abstract static class CompleteHandlerStub extends Binder implements CompleteHandlerAidl {
        public CompleteHandlerStub() {
            // Registering under the descriptor lets queryLocalInterface find this object when it
            // is used in its own process, so those calls skip parceling entirely.
            this.attachInterface(this, "#socialbase.downloader.depend.IDownloadCompleteAidlHandler");
        }

        public static CompleteHandlerAidl asInterface(IBinder iBinder) {
            // A null binder gives null, not a proxy, so callers must check the result.
            if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                // A matching local interface means caller and stub share a process. Any other
                // binder is remote and gets wrapped in a proxy.
                return localInterface != null && localInterface instanceof CompleteHandlerAidl ? (CompleteHandlerAidl) localInterface : new CompleteHandlerStub.CompleteHandlerProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    // Throws SecurityException when the token from the proxy's writeInterfaceToken
                    // differs from this descriptor.
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                    DownloadInfo info = null;
                    // A leading 0 marks a null DownloadInfo. Any other value means the parcelable
                    // body follows, which matches the proxy's 1/0 flag.
                    if (data.readInt() != 0) {
                        info = DownloadInfo.CREATOR.createFromParcel(data);
                    }

                    this.handleComplete(info);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                    DownloadInfo info = null;
                    if (data.readInt() != 0) {
                        info = DownloadInfo.CREATOR.createFromParcel(data);
                    }

                    boolean shouldHandle = this.shouldHandleComplete(info);
                    reply.writeNoException();
                    // The boolean travels as an int: 1 for true, 0 for false. The proxy treats any
                    // non-zero value as true.
                    reply.writeInt(shouldHandle ? 1 : 0);
                    return true;
                }
                // Answers the framework's descriptor query. Unknown codes go to Binder's default
                // handling, which returns false.
                case INTERFACE_TRANSACTION:
                    reply.writeString("#socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static CompleteHandlerAidl getDefaultImpl() {
            return CompleteHandlerStub.CompleteHandlerProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class CompleteHandlerProxy implements CompleteHandlerAidl {

            /**
             * Fallback used only when transact returns false. It stays null unless something
             * assigns it.
             */
            public static CompleteHandlerAidl sDefaultImpl;
            private IBinder mRemote;

            CompleteHandlerProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void handleComplete(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // A false transact means code 1 went unhandled, so the call goes to the
                    // default implementation if one is set. Otherwise readException rethrows any
                    // exception the stub wrote into the reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && CompleteHandlerStub.getDefaultImpl() != null) {
                        CompleteHandlerStub.getDefaultImpl().handleComplete(info);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Parcels come from a shared pool, so both are returned here even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean shouldHandleComplete(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // The branches are inverted compared with handleComplete, but the rule is the
                    // same. The reply is read when transact succeeds or when no default exists.
                    if (this.mRemote.transact(2, data, reply, 0) || CompleteHandlerStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt() != 0;
                        return result;
                    }

                    result = CompleteHandlerStub.getDefaultImpl().shouldHandleComplete(info);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
