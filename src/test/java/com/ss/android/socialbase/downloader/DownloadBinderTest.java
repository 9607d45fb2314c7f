/*
 * These tests run each binder interface end to end under Robolectric. A service Stub is wrapped in
 * a forwarding Binder, asInterface gives a Proxy for it, and the test calls the proxy. It then
 * checks the returned value, or uses Mockito's verify to check the arguments the stub received.
 * Every call is written to a Parcel by one side and read by the other, so the tests cover
 * marshalling of longs beyond the int range, nulls, empty lists, arrays, nested binders, one-way
 * calls and exceptions.
 */
package com.ss.android.socialbase.downloader;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import android.app.Notification;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.depend.*;
import com.ss.android.socialbase.downloader.downloader.IDownloadAidlService;
import com.ss.android.socialbase.downloader.model.DownloadAidlTask;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadBinderTest {

    /** A binder that hands every call to the stub but is not it, so asInterface builds a Proxy, as across processes. */
    static IBinder remote(Binder stub) {
        // An anonymous Binder has no interface attached, so its queryLocalInterface yields null
        // and asInterface cannot return the stub itself.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The stub's own onTransact reads the arguments from data and writes the result
                // into reply, the same parcels the proxy writes and reads.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    /** The service end: a Stub subclass whose methods record their arguments and answer what a test sets. */
    static <T extends Binder> T service(Class<T> stub) {
        // useConstructor runs the Stub's real constructor and CALLS_REAL_METHODS keeps onTransact
        // real. The abstract service methods have no body, so Mockito answers them with defaults
        // (null, 0, false, empty collections) until a test stubs them. Tests stub with doReturn
        // because when(...) on a partial mock would run the real method first.
        return mock(stub, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
    }

    @Test
    public void serviceCallsReachTheStubWithTheirArguments() throws Exception {
        IDownloadAidlService.Stub stub = service(IDownloadAidlService.Stub.class);
        IDownloadAidlService proxy = IDownloadAidlService.Stub.asInterface(remote(stub));
        assertNotSame(stub, proxy);
        doReturn(new DownloadInfo(7, "/tmp/d", "a.apk")).when(stub).getDownloadInfo(7);
        doReturn(Arrays.asList(new DownloadChunk(7, 100L))).when(stub).getChunks(7);
        // Three billion is above Integer.MAX_VALUE, so this call and setTaskSize below fail if the
        // value is ever carried as an int.
        doReturn(3_000_000_000L).when(stub).getDownloadedBytes(7);
        doReturn(true).when(stub).addDownloadInfo(any());
        doReturn(5).when(stub).getTaskIdByUrl("http://x/a.apk", "/tmp/d");

        DownloadInfo info = proxy.getDownloadInfo(7);
        assertEquals(7, info.getId());
        assertEquals("/tmp/d", info.getTempPath());
        assertEquals("a.apk", info.getTempName());
        // Id 8 is not stubbed and gets Mockito's default null, which must come back as null rather
        // than as an empty DownloadInfo.
        assertNull(proxy.getDownloadInfo(8));
        assertEquals(100L, proxy.getChunks(7).get(0).getStartOffset());
        assertEquals(3_000_000_000L, proxy.getDownloadedBytes(7));
        assertTrue(proxy.addDownloadInfo(new DownloadInfo(1, "p", "n")));
        // Matches on id and name instead of equality, because the service holds the object read
        // from the parcel and the test does not rely on DownloadInfo defining equals.
        verify(stub).addDownloadInfo(argThat(i -> i.getId() == 1 && "n".equals(i.getTempName())));
        assertEquals(5, proxy.getTaskIdByUrl("http://x/a.apk", "/tmp/d"));

        proxy.startTaskWithFlags(1, 2, null, 3, true, false);
        verify(stub).startTaskWithFlags(1, 2, null, 3, true, false);
        proxy.setTaskSize(1, 2, 3_000_000_000L);
        verify(stub).setTaskSize(1, 2, 3_000_000_000L);
        proxy.pauseTasks(Arrays.asList("a", "b"));
        verify(stub).pauseTasks(Arrays.asList("a", "b"));
        // A null list must stay null here, and in the saveChunks call below an empty list must
        // stay an empty list.
        proxy.cancelTasks(null);
        verify(stub).cancelTasks(null);
        proxy.saveChunks(1, Collections.emptyList());
        verify(stub).saveChunks(eq(1), argThat(List::isEmpty));

        ProcessCallback callback = new ProcessCallback.ProcessCallbackStub() {
            @Override
            public void onProcessUpdate(int i, int j) {
            }
        };
        proxy.registerListener(callback);
        // The anonymous callback does not override equals, so this passes only if the service
        // receives the very object registered, which holds because both ends share one process.
        verify(stub).registerListener(callback);

        // The one-way calls go without a reply.
        proxy.showNotification(4, new Notification());
        // Matched by type only, since Notification does not define equals and the service holds
        // the instance read from the parcel.
        verify(stub).showNotification(eq(4), any(Notification.class));
        proxy.setForeground(true);
        verify(stub).setForeground(true);
    }

    @Test
    public void taskBinderHandsOutEachInterfaceOfItsGetters() throws Exception {
        DownloadAidlTask.Stub stub = service(DownloadAidlTask.Stub.class);
        DownloadAidlTask proxy = DownloadAidlTask.Stub.asInterface(remote(stub));
        FileProviderAidl files = new FileProviderAidl.FileProviderStub() {
            @Override
            public Uri getFileUri(String authority, String file) {
                return Uri.parse("content://" + authority + "/" + file);
            }
        };
        RetryDelayCalculatorAidl delays = new RetryDelayCalculatorAidl.RetryDelayCalculatorStub() {
            @Override
            public long calculateDelay(int retryCount, int errorCode) {
                // For retryCount 2 and errorCode 3 this gives 2 × 10,000,000,000 + 3 =
                // 20,000,000,003. The long literal makes the whole sum long, and the result is
                // beyond the int range.
                return retryCount * 10_000_000_000L + errorCode;
            }
        };
        IDownloadProgressListener segment = new IDownloadProgressListener.Stub() {
        };
        // getTaskQueue is set to answer the file provider and getHeaderProvider the delay
        // calculator. These checks therefore cover only that each getter passes on whatever binder
        // the service returns.
        doReturn(files).when(stub).getTaskQueue();
        doReturn(delays).when(stub).getHeaderProvider();
        doReturn(segment).when(stub).createSegment(1, 2);
        doReturn(42).when(stub).getChunkProgress(3);
        doReturn(new DownloadInfo(9, "p", "n")).when(stub).getDownloadInfo();

        assertEquals(9, proxy.getDownloadInfo().getId());
        assertEquals(42, proxy.getChunkProgress(3));
        assertSame(segment, proxy.createSegment(1, 2));
        // Not stubbed, so a null binder must come back as null.
        assertNull(proxy.getSpeedMonitor());
        // In one process the binder comes back as the object itself; across processes through its
        // proxy, which carries the same call.
        FileProviderAidl filesProxy = FileProviderAidl.FileProviderStub.asInterface(remote((Binder) proxy.getTaskQueue()));
        assertEquals(Uri.parse("content://auth/f.apk"), filesProxy.getFileUri("auth", "f.apk"));
        RetryDelayCalculatorAidl delayProxy = RetryDelayCalculatorAidl.RetryDelayCalculatorStub.asInterface(remote((Binder) proxy.getHeaderProvider()));
        assertEquals(20_000_000_003L, delayProxy.calculateDelay(2, 3));
    }

    @Test
    public void callbacksTravelAsBindersAndValuesKeepTheirShape() throws Exception {
        // A partial mock of the callback stub is a real binder that can travel as an argument, and
        // verify can still count its calls.
        DiskSpaceCallback low = mock(DiskSpaceCallback.DiskSpaceCallbackStub.class, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
        DiskSpaceHandler handler = DiskSpaceHandler.DiskSpaceHandlerStub.asInterface(remote(new DiskSpaceHandler.DiskSpaceHandlerStub() {
            @Override
            public boolean checkDiskSpace(long free, long needed, DiskSpaceCallback callback) throws RemoteException {
                if (free >= needed) {
                    return true;
                }
                callback.onSpaceInsufficient();
                return false;
            }
        }));
        // 5,000,000,000 free is at least the 4,000,000,000 needed, so true returns before the
        // callback is touched.
        assertTrue(handler.checkDiskSpace(5_000_000_000L, 4_000_000_000L, low));
        verify(low, never()).onSpaceInsufficient();
        // With the sizes swapped, the service fires the callback and returns false. verify's
        // default of exactly one call also proves the first check never fired it.
        assertFalse(handler.checkDiskSpace(4_000_000_000L, 5_000_000_000L, low));
        verify(low).onSpaceInsufficient();

        MonitorDependAidl.MonitorDependStub monitorStub = service(MonitorDependAidl.MonitorDependStub.class);
        MonitorDependAidl monitor = MonitorDependAidl.MonitorDependStub.asInterface(remote(monitorStub));
        doReturn(new int[]{1, 2}).when(monitorStub).getMonitorKeys();
        assertArrayEquals(new int[]{1, 2}, monitor.getMonitorKeys());
        doReturn(null).when(monitorStub).getMonitorKeys();
        // A null array must come back null, not as an empty array.
        assertNull(monitor.getMonitorKeys());

        NotificationListenerAidl.NotificationListenerStub notifyStub = service(NotificationListenerAidl.NotificationListenerStub.class);
        NotificationListenerAidl notify = NotificationListenerAidl.NotificationListenerStub.asInterface(remote(notifyStub));
        notify.onNotificationEvent(3, null, "http://x", "a.apk");
        verify(notifyStub).onNotificationEvent(3, null, "http://x", "a.apk");
        doReturn(true).when(notifyStub).handleNotificationSwitch(false);
        // Only the argument false is stubbed to give true. A wrongly carried argument would get
        // the default false and fail this assertion.
        assertTrue(notify.handleNotificationSwitch(false));

        DownloadForbiddenCallback.DownloadForbiddenCallbackStub forbiddenStub = service(DownloadForbiddenCallback.DownloadForbiddenCallbackStub.class);
        DownloadForbiddenCallback forbidden = DownloadForbiddenCallback.DownloadForbiddenCallbackStub.asInterface(remote(forbiddenStub));
        forbidden.updateForbiddenList(Collections.emptyList());
        // An empty list must arrive as a list, and in the next call null must arrive as null. Each
        // verify matches exactly one of the two calls.
        verify(forbiddenStub).updateForbiddenList(argThat(l -> l != null && l.isEmpty()));
        forbidden.updateForbiddenList(null);
        verify(forbiddenStub).updateForbiddenList(null);
    }

    @Test
    public void badCallsAreRefused() throws Exception {
        assertNull(InterceptorAidl.InterceptorStub.asInterface(null));
        assertNull(DownloadAidlTask.Stub.asInterface(null));
        InterceptorAidl.InterceptorStub stub = service(InterceptorAidl.InterceptorStub.class);
        // Given the local stub, asInterface returns that same object without building a Proxy.
        assertSame(stub, InterceptorAidl.InterceptorStub.asInterface(stub));

        // A code the stub does not know is not handled.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        assertFalse(stub.transact(77, data, reply, 0));
        // The interface transaction answers the descriptor.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals("#socialbase.downloader.depend.IDownloadAidlInterceptor", reply.readString());

        // A call under another interface's token is refused, and the refusal reaches the caller.
        Parcel wrong = Parcel.obtain();
        Parcel refused = Parcel.obtain();
        wrong.writeInterfaceToken("#socialbase.downloader.depend.IDownloadAidlMonitorDepend");
        // transact's result is ignored; the test relies only on the reply, where readException
        // rethrows the SecurityException the stub recorded.
        stub.transact(1, wrong, refused, 0);
        assertThrows(SecurityException.class, refused::readException);

        // An exception thrown by the service reaches the caller.
        doThrow(new IllegalStateException("busy")).when(stub).shouldIntercept();
        InterceptorAidl proxy = InterceptorAidl.InterceptorStub.asInterface(remote(stub));
        assertThrows(IllegalStateException.class, proxy::shouldIntercept);
    }
}
