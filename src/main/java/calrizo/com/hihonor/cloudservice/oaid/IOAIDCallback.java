/*
 * Binder base for a callback interface: a Stub registers itself under DESCRIPTOR and returns
 * itself as its binder, so a subclass can be handed to a remote service directly.
 */
package calrizo.com.hihonor.cloudservice.oaid;

import android.os.Binder;
import android.os.IInterface;

/**
 * The callback that IOAIDService registers: the binder the OAID service calls back on.
 */
public interface IOAIDCallback extends IInterface {
    abstract class Stub extends Binder implements IOAIDCallback {
        public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallback";

        public Stub() {
            // Attaching under DESCRIPTOR lets a queryLocalInterface call with the same descriptor
            // return this object in-process instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
