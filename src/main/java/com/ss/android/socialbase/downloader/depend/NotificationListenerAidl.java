/*
 * Relays notification-related calls from the downloader to a listener that may live in another
 * process. Code 1 sends a notification event with an id, an optional DownloadInfo, a url and a
 * name. Code 2 passes a show-notification flag and returns whether the listener handled it. Code 3
 * asks for a notification channel string. Each proxy method writes its arguments in a fixed order,
 * and the stub's onTransact reads them back in that order before calling the subclass.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface NotificationListenerAidl extends IInterface {

    void onNotificationEvent(int notifyId, DownloadInfo info, String url, String name) throws RemoteException;

    boolean handleNotificationSwitch(boolean showNotify) throws RemoteException;


    String getNotificationChannel() throws RemoteException;

    public abstract static class NotificationListenerStub extends Binder implements NotificationListenerAidl {
        public NotificationListenerStub() {
            // Attaching under the descriptor lets same-process callers get this stub from
            // asInterface without parceling.
            this.attachInterface(this, "#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
        }

        public static NotificationListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                // Returns null for a null binder, the local stub if one is registered, and
                // otherwise a proxy over the remote binder.
                return localInterface != null && localInterface instanceof NotificationListenerAidl ? (NotificationListenerAidl) localInterface : new NotificationListenerAidl.NotificationListenerStub.NotificationListenerProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                    // Reads follow the proxy's write order: id, null flag with optional
                    // DownloadInfo, url, name. Reading out of order would misinterpret every later
                    // field.
                    int notifyId = data.readInt();
                    DownloadInfo info = null;
                    // A 0 flag means the sender passed a null DownloadInfo, so info stays null and
                    // the body is not read.
                    if (data.readInt() != 0) {
                        info = DownloadInfo.CREATOR.createFromParcel(data);
                    }

                    String url = data.readString();
                    String name = data.readString();
                    this.onNotificationEvent(notifyId, info, url, name);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                    // The flag arrives as an int, and any non-zero value becomes true. For
                    // example, the proxy sends 1 for showNotify true.
                    boolean handled = this.handleNotificationSwitch(data.readInt() != 0);
                    reply.writeNoException();
                    // The listener's boolean result goes back as 1 or 0.
                    reply.writeInt(handled ? 1 : 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                    String channel = this.getNotificationChannel();
                    reply.writeNoException();
                    // A null channel is written as a null string and read back as null by the
                    // proxy.
                    reply.writeString(channel);
                    return true;
                }
                // Replies to the framework's descriptor query. Other codes go to Binder's default,
                // which returns false.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static NotificationListenerAidl getDefaultImpl() {
            return NotificationListenerAidl.NotificationListenerStub.NotificationListenerProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class NotificationListenerProxy implements NotificationListenerAidl {

            /**
             * Fallback consulted only when transact returns false. It stays null unless assigned.
             */
            public static NotificationListenerAidl sDefaultImpl;
            private IBinder mRemote;

            NotificationListenerProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onNotificationEvent(int notifyId, DownloadInfo info, String url, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                    data.writeInt(notifyId);
                    // Writes 1 and then the DownloadInfo body, or just 0 for null, matching the
                    // stub's flag check.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeString(url);
                    data.writeString(name);
                    // The reply is read when the stub handled code 1, or when there is no default
                    // to fall back on. readException rethrows a remote failure even though the
                    // method returns nothing.
                    if (this.mRemote.transact(1, data, reply, 0) || NotificationListenerAidl.NotificationListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    // Reached only when transact returned false and a default exists. The original
                    // arguments are passed through unchanged.
                    NotificationListenerAidl.NotificationListenerStub.getDefaultImpl().onNotificationEvent(notifyId, info, url, name);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean handleNotificationSwitch(boolean showNotify) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                    // true is written as 1 and false as 0, which the stub decodes with a non-zero
                    // test.
                    data.writeInt(showNotify ? 1 : 0);
                    if (this.mRemote.transact(2, data, reply, 0) || NotificationListenerAidl.NotificationListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt() != 0;
                        return result;
                    }

                    // Fallback path: the default implementation answers when the remote side did
                    // not handle code 2.
                    result = NotificationListenerAidl.NotificationListenerStub.getDefaultImpl().handleNotificationSwitch(showNotify);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getNotificationChannel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                    // Code 3 must match the stub's case for getNotificationChannel. A mismatch
                    // would invoke another method remotely.
                    if (this.mRemote.transact(3, data, reply, 0) || NotificationListenerAidl.NotificationListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                        return result;
                    }

                    result = NotificationListenerAidl.NotificationListenerStub.getDefaultImpl().getNotificationChannel();
                } finally {
                    // Both parcels are returned to the pool on every exit path, including the
                    // early return.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
