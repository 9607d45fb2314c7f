/*
 * Lets one process ask another, over Binder, for a Uri that refers to a file. The proxy writes the
 * authority string and then the file string under transaction code 1. The stub's onTransact reads
 * them back in that order and calls the subclass's getFileUri. It then replies with the Uri, or
 * with a 0 marker when the result is null.
 */
package com.ss.android.socialbase.downloader.depend;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程获取文件 Uri 的 AIDL 接口
 */

public interface FileProviderAidl extends IInterface {
    Uri getFileUri(String fileAuthority, String file) throws RemoteException;

    public abstract static class FileProviderStub extends Binder implements FileProviderAidl {
        public FileProviderStub() {
            // Attaching under the descriptor makes asInterface hand this stub straight to callers
            // in the same process.
            this.attachInterface(this, "#socialbase.downloader.depend.IDownloadAidlFileProvider");
        }

        public static FileProviderAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadAidlFileProvider");
                // Same-process callers get the stub itself. Remote binders are wrapped in a
                // FileProviderProxy.
                return localInterface != null && localInterface instanceof FileProviderAidl ? (FileProviderAidl) localInterface : new FileProviderStub.FileProviderProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    Uri uri;
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadAidlFileProvider");
                    // Reads must follow the proxy's write order, authority first and then file.
                    // Swapping them would pass each value into the other parameter.
                    String fileAuthority = data.readString();
                    String file = data.readString();
                    uri = this.getFileUri(fileAuthority, file);
                    reply.writeNoException();
                    if (uri != null) {
                        reply.writeInt(1);
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the Uri as a return
                        // value. The int 1 written before it tells the proxy a Uri body follows.
                        uri.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString("#socialbase.downloader.depend.IDownloadAidlFileProvider");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static FileProviderAidl getDefaultImpl() {
            return FileProviderStub.FileProviderProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class FileProviderProxy implements FileProviderAidl {

            /**
             * Static fallback, consulted only when transact returns false.
             */
            public static FileProviderAidl sDefaultImpl;
            private IBinder mRemote;

            FileProviderProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public Uri getFileUri(String fileAuthority, String file) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Uri result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadAidlFileProvider");
                    data.writeString(fileAuthority);
                    data.writeString(file);
                    // The reply is read when transact returns true, or when it returns false and
                    // no default exists. readException rethrows a remote exception before the Uri
                    // is decoded.
                    if (this.mRemote.transact(1, data, reply, 0) || FileProviderStub.getDefaultImpl() == null) {
                        reply.readException();
                        // Example: a reply of int 0 gives null, while int 1 followed by a Uri
                        // gives that Uri.
                        result = reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
                        return result;
                    }
                    result = FileProviderStub.getDefaultImpl().getFileUri(fileAuthority, file);
                    return result;
                } finally {
                    // Both pooled parcels are recycled on every path, including the early return
                    // and any thrown exception.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
