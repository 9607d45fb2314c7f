/*
 * Lets the downloader ask a calculator, possibly in another process, how long to wait before
 * retrying, given the retry count and error code. The proxy writes the two ints under transaction
 * code 1. The stub's onTransact reads them in the same order, calls calculateDelay and sends the
 * result back as a long.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 用于计算下载任务重试延时时间的 AIDL 接口。
 */

public interface RetryDelayCalculatorAidl extends IInterface {


    /**
     * @param retryCount 当前重试的次数
     * @param errorCode  当前重试的错误码
     * @return 重试延时时间
     */
    long calculateDelay(int retryCount, int errorCode) throws RemoteException;


    public abstract static class RetryDelayCalculatorStub extends Binder implements RetryDelayCalculatorAidl {
        public RetryDelayCalculatorStub() {
            // Attaching under the descriptor lets asInterface return this stub directly within its
            // own process.
            this.attachInterface(this, "#socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
        }

        public static RetryDelayCalculatorAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("#socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
                // A null binder gives null. A registered local stub is returned as is, and other
                // binders get a RetryDelayCalculatorProxy.
                return localInterface != null && localInterface instanceof RetryDelayCalculatorAidl ? (RetryDelayCalculatorAidl) localInterface : new RetryDelayCalculatorStub.RetryDelayCalculatorProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Declared outside the switch but assigned only in case 1.
            long delay;
            switch (code) {
                case 1: {
                    data.enforceInterface("#socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
                    // retryCount is read before errorCode, matching the proxy's write order.
                    // Swapping either side would pass each value as the other.
                    int retryCount = data.readInt();
                    int errorCode = data.readInt();
                    delay = this.calculateDelay(retryCount, errorCode);
                    reply.writeNoException();
                    // The delay goes back as a 64-bit long after the no-exception marker. The
                    // proxy reads both in that order.
                    reply.writeLong(delay);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString("#socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static RetryDelayCalculatorAidl getDefaultImpl() {
            return RetryDelayCalculatorStub.RetryDelayCalculatorProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        private static class RetryDelayCalculatorProxy implements RetryDelayCalculatorAidl {

            /**
             * Static fallback used only when transact returns false.
             */
            public static RetryDelayCalculatorAidl sDefaultImpl;
            private IBinder mRemote;

            RetryDelayCalculatorProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public long calculateDelay(int retryCount, int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long result;
                try {
                    data.writeInterfaceToken("#socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
                    data.writeInt(retryCount);
                    data.writeInt(errorCode);
                    // The reply is read when code 1 was handled, or when there is no default.
                    // Otherwise the default implementation computes the delay locally with the
                    // same arguments.
                    if (this.mRemote.transact(1, data, reply, 0) || RetryDelayCalculatorAidl.RetryDelayCalculatorStub.getDefaultImpl() == null) {
                        reply.readException();
                        // readException has already rethrown any remote failure, so the long read
                        // here is the stub's result.
                        result = reply.readLong();
                        return result;
                    }

                    result = RetryDelayCalculatorAidl.RetryDelayCalculatorStub.getDefaultImpl().calculateDelay(retryCount, errorCode);
                } finally {
                    // Pooled parcels are recycled on every path, whether the call returned, fell
                    // back or threw.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
