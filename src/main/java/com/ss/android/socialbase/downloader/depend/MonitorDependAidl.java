/*
 * Exposes a monitor tag and an array of monitor keys across processes over Binder. Three
 * transaction codes map to the three methods in declaration order: 1 sets the tag, 2 reads it and
 * 3 reads the key array. The proxy and the stub's onTransact must use the same numbers and the
 * same write and read order. No tag is stored here; the concrete subclass of MonitorDependStub
 * holds whatever state the methods share.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 下载器用于获取监控配置的 AIDL 接口。
 */


public interface MonitorDependAidl extends IInterface {


    /**
     * 设置监控标签
     *
     * @param monitorTag 监控标签
     */
    void setMonitorTag(String monitorTag) throws RemoteException;

    /**
     * 获取监控标签
     *
     * @return 监控标签
     */
    String getMonitorTag() throws RemoteException;


    /**
     * 获取监控事件的键
     *
     * @return 监控事件的键
     */
    int[] getMonitorKeys() throws RemoteException;

    public static abstract class MonitorDependStub extends Binder implements MonitorDependAidl {

        public MonitorDependStub() {
            // Registering under the descriptor lets asInterface find this stub in its own process.
            this.attachInterface(this, "#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
        }

        public static MonitorDependAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
            // Null in gives null out. A registered local stub is returned directly, and any other
            // binder is wrapped in a MonitorDependProxy.
            return localInterface != null && localInterface instanceof MonitorDependAidl ? (MonitorDependAidl) localInterface : new MonitorDependStub.MonitorDependProxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
                    // readString returns null when the proxy wrote a null tag, so setMonitorTag
                    // may receive null.
                    String monitorTag = data.readString();
                    this.setMonitorTag(monitorTag);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
                    // The reply carries the no-exception marker first and then the tag. The proxy
                    // reads them in that order.
                    String monitorTag = this.getMonitorTag();
                    reply.writeNoException();
                    reply.writeString(monitorTag);
                    return true;
                }
                case 3: {
                    data.enforceInterface("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
                    int[] monitorKeys = this.getMonitorKeys();
                    reply.writeNoException();
                    // writeIntArray records a length of -1 for a null array, and createIntArray on
                    // the proxy turns that back into null. An empty array stays empty.
                    reply.writeIntArray(monitorKeys);
                    return true;
                }
                // Answers the framework's descriptor query. Other unknown codes fall through to
                // Binder, which returns false.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static MonitorDependAidl getDefaultImpl() {
            return MonitorDependStub.MonitorDependProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        private static class MonitorDependProxy implements MonitorDependAidl {

            /**
             * Static fallback for calls whose transact returns false. It is null unless assigned.
             */
            public static MonitorDependAidl sDefaultImpl;
            private IBinder mRemote;

            MonitorDependProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void setMonitorTag(String monitorTag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
                    data.writeString(monitorTag);
                    // Even this void call waits for the reply, so an exception thrown by the
                    // remote setMonitorTag surfaces here through readException.
                    if (this.mRemote.transact(1, data, reply, 0) || MonitorDependAidl.MonitorDependStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    MonitorDependAidl.MonitorDependStub.getDefaultImpl().setMonitorTag(monitorTag);
                } finally {
                    // Parcels are recycled in finally, so the early return and the fallback both
                    // release them.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getMonitorTag() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
                    if (this.mRemote.transact(2, data, reply, 0) || MonitorDependAidl.MonitorDependStub.getDefaultImpl() == null) {
                        reply.readException();
                        // Returns the tag exactly as the stub wrote it, including null.
                        result = reply.readString();
                        return result;
                    }
                    result = MonitorDependAidl.MonitorDependStub.getDefaultImpl().getMonitorTag();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int[] getMonitorKeys() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int[] result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
                    // Code 3 must match the stub's case for getMonitorKeys. Reusing 1 or 2 would
                    // run a different method remotely.
                    if (this.mRemote.transact(3, data, reply, 0) || MonitorDependAidl.MonitorDependStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.createIntArray();
                        return result;
                    }
                    // Reached only when transact returned false and a default implementation
                    // exists.
                    result = MonitorDependAidl.MonitorDependStub.getDefaultImpl().getMonitorKeys();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
