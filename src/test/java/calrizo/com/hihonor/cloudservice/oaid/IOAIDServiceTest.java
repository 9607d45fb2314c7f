/*
 * Drives the IOAIDService proxy against an in-process Binder. The Binder checks the interface
 * token, records each call's code and flags and whether the callback arrived as the same object,
 * and answers with an exception when no callback is sent.
 */
package calrizo.com.hihonor.cloudservice.oaid;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOAIDServiceTest {

    @Test
    public void callsReachTheServiceWithTokenCodeAndCallbackAndItsErrorsComeBack() {
        IOAIDCallback.Stub callback = new IOAIDCallback.Stub() {
        };
        List<String> calls = new ArrayList<>();
        // The device's OAID service: it refuses a null callback.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDService");
                IBinder binder = data.readStrongBinder();
                // In-process, the binder read back is the stub itself, so true means the proxy
                // passed the callback through unchanged.
                calls.add(code + ":" + flags + ":" + (binder == callback));
                if (binder == null) {
                    reply.writeException(new SecurityException("no callback"));
                } else {
                    reply.writeNoException();
                }
                return true;
            }
        };
        IOAIDService.Stub.Proxy client = new IOAIDService.Stub.Proxy(service);
        client.registerCallback(callback);
        client.unregisterCallback(callback);
        // Register goes out as code 3 and unregister as code 2, both with flags 0, so each call
        // waits for its reply.
        assertEquals(Arrays.asList("3:0:true", "2:0:true"), calls);
        // The proxy rethrows the exception written into the reply, with its message.
        assertEquals("no callback", assertThrows(SecurityException.class, () -> client.registerCallback(null)).getMessage());
        assertThrows(ClassCastException.class, () -> client.unregisterCallback(() -> service));
    }
}
