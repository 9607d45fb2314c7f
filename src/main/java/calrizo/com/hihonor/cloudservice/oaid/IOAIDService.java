/*
 * A client-side Binder proxy for a remote OAID service, through which a caller registers or
 * unregisters an IOAIDCallback. Proxy wraps the remote IBinder. Each call packs an interface token
 * and the callback binder into a pooled Parcel and sends it with a transaction code. It then
 * rethrows any exception from the reply and recycles both parcels.
 */
package calrizo.com.hihonor.cloudservice.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOAIDService extends IInterface {
    void registerCallback(IOAIDCallback callback) ;

    void unregisterCallback(IOAIDCallback callback) ;

    abstract class Stub extends Binder implements IOAIDService {
        public static final int DEFAULT_FLAGS = 0;

        /**
         * Holds the remote binder given at construction. Both calls go through it, so it must be
         * set before either is used.
         */
        public static class Proxy implements IOAIDService {
            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public void registerCallback(IOAIDCallback callback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The descriptor goes first so the receiving side can check it before
                        // reading the arguments.
                        data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                        // A null callback sends a null binder. A non-null callback must be an
                        // IOAIDCallback.Stub, or the cast throws ClassCastException, which is
                        // rethrown unchanged.
                        data.writeStrongBinder(callback != null ? (IOAIDCallback.Stub) callback : null);
                        // Code 3 selects registration. Flags of 0 make this a blocking two-way
                        // call that fills the reply.
                        binder.transact(3, data, reply, DEFAULT_FLAGS);
                        // Rethrows any exception the remote side wrote into the reply.
                        reply.readException();
                    } finally {
                        // The finally block returns both parcels to the pool even when the
                        // transaction or the reply check throws.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Rethrows a checked RemoteException from transact as is, even though the
                    // method declares no exceptions.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void unregisterCallback(IOAIDCallback callback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                        data.writeStrongBinder(callback != null ? (IOAIDCallback.Stub) callback : null);
                        // Code 2 selects unregistration, with the same token and callback layout
                        // as registration.
                        binder.transact(2, data, reply, DEFAULT_FLAGS);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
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
