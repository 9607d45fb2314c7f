package calrizo.com.hihonor.cloudservice.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOAIDService extends IInterface {
    void registerCallback(IOAIDCallback iOAIDCallback) ;

    void unregisterCallback(IOAIDCallback iOAIDCallback) ;

    abstract class Stub extends Binder implements IOAIDService {
        public static final int DEFAULT_FLAGS = 0;

        public static class InternalStub implements IOAIDService {
            public IBinder binder;

            public InternalStub(IBinder iBinder) {
                binder = iBinder;
            }

            @Override
            public void registerCallback(IOAIDCallback iOAIDCallback) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // The service rejects the call unless this token matches its interface
                        // name.
                        obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                        // Only an IOAIDCallback.Stub can be sent: any other implementation throws
                        // ClassCastException here. A null callback writes a null binder.
                        obtain.writeStrongBinder(iOAIDCallback != null ? (IOAIDCallback.Stub) iOAIDCallback : null);
                        // Code 3 registers and code 2 unregisters. Both must match the codes the
                        // service dispatches on. Flags 0 make the call block until the reply
                        // arrives.
                        binder.transact(3, obtain, obtain2, DEFAULT_FLAGS);
                        // Rethrows any exception the service wrote into the reply.
                        obtain2.readException();
                    } finally {
                        // Both parcels are recycled even when transact or readException throws.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void unregisterCallback(IOAIDCallback iOAIDCallback) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                        obtain.writeStrongBinder(iOAIDCallback != null ? (IOAIDCallback.Stub) iOAIDCallback : null);
                        binder.transact(2, obtain, obtain2, DEFAULT_FLAGS);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions (such as RemoteException) without declaring them.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
