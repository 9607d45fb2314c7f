/*
 * Exposes a download task across processes through a binder interface of sixteen calls: two return
 * an int, getDownloadInfo returns a parcelable DownloadInfo, and the rest return other
 * binder-backed interfaces. A caller gets an instance from Stub.asInterface, which returns the
 * local Stub implementation when the binder lives in the same process, or else a Proxy. The Proxy
 * turns each call into a Parcel tagged with the matching transaction code, sends it and reads the
 * reply. On the receiving side, Stub.onTransact checks the interface token, calls the concrete
 * method and writes an exception header followed by the result. Both sides must agree on the
 * descriptor, the codes and the order of every value written.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.depend.CompleteHandlerAidl;
import com.ss.android.socialbase.downloader.depend.DiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.EventCallback;
import com.ss.android.socialbase.downloader.depend.FileProviderAidl;
import com.ss.android.socialbase.downloader.depend.FileWriterHolder;
import com.ss.android.socialbase.downloader.depend.ForbiddenHandlerAidl;
import com.ss.android.socialbase.downloader.depend.IDownloadProgressListener;
import com.ss.android.socialbase.downloader.depend.InterceptorAidl;
import com.ss.android.socialbase.downloader.depend.MonitorDependAidl;
import com.ss.android.socialbase.downloader.depend.NotificationListenerAidl;
import com.ss.android.socialbase.downloader.depend.RetryDelayCalculatorAidl;
import com.ss.android.socialbase.downloader.depend.SpeedMonitor;

/**
 * Every method can throw RemoteException because a Proxy implementation performs a binder
 * transaction. A Stub subclass in the same process is called directly, with no marshalling.
 */
public interface DownloadAidlTask extends IInterface {
    FileProviderAidl getTaskQueue() throws RemoteException;

    DiskSpaceHandler getTaskHandler() throws RemoteException;

    SpeedMonitor getSpeedMonitor() throws RemoteException;

    MonitorDependAidl getErrorHandler() throws RemoteException;

    RetryDelayCalculatorAidl getHeaderProvider() throws RemoteException;

    ForbiddenHandlerAidl getChunkStrategy() throws RemoteException;

    /**
     * The index travels as one int and its valid range is left to the implementing side. A null
     * result comes back as a null binder and reaches the caller as null.
     */
    IDownloadProgressListener getSegmentAt(int i) throws RemoteException;

    FileWriterHolder getFileWriter() throws RemoteException;

    /**
     * Returned as a raw int read straight from the reply. What each value means is up to the
     * implementing side.
     */
    int getStatus() throws RemoteException;

    EventCallback getNotifier() throws RemoteException;

    CompleteHandlerAidl getSubTask(int i) throws RemoteException;

    NotificationListenerAidl getTaskState() throws RemoteException;

    /**
     * Takes one int and returns one int. Both are carried as single ints with no extra framing
     * around them.
     */
    int getChunkProgress(int i) throws RemoteException;

    /**
     * The two ints travel in the order i, then j. Both the proxy and onTransact depend on that
     * order, so changing it on one side only would silently swap the arguments.
     */
    IDownloadProgressListener createSegment(int i, int j) throws RemoteException;

    /**
     * The only call whose result is a Parcelable rather than a binder. A null result is encoded as
     * a 0 marker and no object follows it.
     */
    DownloadInfo getDownloadInfo() throws RemoteException;

    InterceptorAidl getBufferPool() throws RemoteException;

    // Local binder side; incoming transactions are dispatched to the interface methods.
    public abstract static class Stub extends Binder implements DownloadAidlTask {
        /**
         * Written as the interface token at the head of every request and checked by
         * enforceInterface in onTransact. It is also the key used by attachInterface and
         * queryLocalInterface, so both processes must use exactly the same string.
         */
        private static final String DESCRIPTOR = "#socialbase.downloader.model.DownloadAidlTask";
        /**
         * Transaction codes are part of the wire protocol and must match in both processes.
         */
        static final int TRANSACTION_createSegment = 4;
        static final int TRANSACTION_getBufferPool = 8;
        static final int TRANSACTION_getChunkProgress = 3;
        static final int TRANSACTION_getChunkStrategy = 10;
        static final int TRANSACTION_getDownloadInfo = 1;
        static final int TRANSACTION_getErrorHandler = 13;
        static final int TRANSACTION_getFileWriter = 2;
        static final int TRANSACTION_getHeaderProvider = 11;
        static final int TRANSACTION_getNotifier = 7;
        static final int TRANSACTION_getSegmentAt = 5;
        static final int TRANSACTION_getSpeedMonitor = 9;
        static final int TRANSACTION_getStatus = 15;
        static final int TRANSACTION_getSubTask = 16;
        static final int TRANSACTION_getTaskHandler = 12;
        static final int TRANSACTION_getTaskQueue = 14;
        static final int TRANSACTION_getTaskState = 6;

        // Remote side; falls back to defaultImpl when the transaction is not handled.
        private static class Proxy implements DownloadAidlTask {
            /**
             * The fallback implementation, used only when transact returns false. It is static, so
             * every Proxy instance shares it, and it is read through Stub.getDefaultImpl.
             */
            public static DownloadAidlTask defaultImpl;
            /**
             * The binder belonging to the other side. Every call is sent through it, and asBinder
             * hands it back so the proxy can be sent over binder again.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public DownloadInfo getDownloadInfo() throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in the finally block,
                // even when transact, readException or the result read throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadInfo downloadInfo;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // If transact returns true, the remote handled the code and the reply is read.
                    // The reply is also read when transact returns false and no default
                    // implementation is set. Only a false return with a default set delegates to
                    // that default. For example, a false return with defaultImpl set runs the
                    // local getDownloadInfo below instead.
                    if (this.remote.transact(Stub.TRANSACTION_getDownloadInfo, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // Consumes the exception header that the remote side wrote first, and
                        // rethrows it if an exception was recorded. It must come before the result
                        // is read, because the header sits in front of the payload.
                        reply.readException();
                        // Reads the marker written by onTransact. A nonzero value means a
                        // DownloadInfo follows and is rebuilt with its CREATOR. Zero means null,
                        // and nothing more is read.
                        if (reply.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(reply);
                        } else {
                            downloadInfo = null;
                        }
                        return downloadInfo;
                    }
                    // The default implementation gets the same call with no parcel involved. Its
                    // result, or its exception, passes straight to the caller.
                    downloadInfo = Stub.getDefaultImpl().getDownloadInfo();
                    return downloadInfo;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public FileWriterHolder getFileWriter() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same transact-or-fallback rule as getDownloadInfo. Every method in this
                    // proxy repeats it, differing only in the code sent and the result read.
                    if (this.remote.transact(Stub.TRANSACTION_getFileWriter, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The reply holds a strong binder, which FileWriterHolder.Stub.asInterface
                        // turns back into an interface object. Each binder-returning method below
                        // does the same with its own interface's conversion class.
                        FileWriterHolder asInterface = com.ss.android.socialbase.downloader.depend.FileWriterHolder.Stub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    FileWriterHolder fileWriter = Stub.getDefaultImpl().getFileWriter();
                    return fileWriter;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getChunkProgress(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int chunkProgress;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The index is written after the interface token. This matches onTransact,
                    // which calls data.readInt() only after enforceInterface has consumed the
                    // token.
                    data.writeInt(i);
                    if (this.remote.transact(Stub.TRANSACTION_getChunkProgress, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The result is a single int read right after the exception header. The
                        // remote side writes it with reply.writeInt.
                        chunkProgress = reply.readInt();
                        return chunkProgress;
                    }
                    // The argument is passed unchanged to the default implementation.
                    chunkProgress = Stub.getDefaultImpl().getChunkProgress(i);
                    return chunkProgress;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IDownloadProgressListener createSegment(int i, int j) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(i);
                    // j is written second. onTransact evaluates createSegment(data.readInt(),
                    // data.readInt()) left to right, so it reads i first and then j. For example,
                    // createSegment(3, 7) sends 3 then 7, and the remote method receives i=3, j=7.
                    data.writeInt(j);
                    if (this.remote.transact(Stub.TRANSACTION_createSegment, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A null segment written by the remote side as a null binder comes back
                        // from this conversion as the caller's result.
                        IDownloadProgressListener asInterface = IDownloadProgressListener.Stub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    IDownloadProgressListener createSegment = Stub.getDefaultImpl().createSegment(i, j);
                    return createSegment;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IDownloadProgressListener getSegmentAt(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the index is sent, so this lookup carries one int while createSegment
                    // carries two.
                    data.writeInt(i);
                    if (this.remote.transact(Stub.TRANSACTION_getSegmentAt, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        IDownloadProgressListener asInterface = IDownloadProgressListener.Stub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    IDownloadProgressListener segmentAt = Stub.getDefaultImpl().getSegmentAt(i);
                    return segmentAt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NotificationListenerAidl getTaskState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getTaskState, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Each returned interface type has its own conversion class. If this
                        // method's return type changes, the class used here must change with it,
                        // or the binder will be wrapped as the wrong interface.
                        NotificationListenerAidl asInterface = NotificationListenerAidl.NotificationListenerStub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    NotificationListenerAidl taskState = Stub.getDefaultImpl().getTaskState();
                    return taskState;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public EventCallback getNotifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getNotifier, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Converts the returned binder with EventCallback.Stub, the class that
                        // matches this method's declared return type.
                        EventCallback asInterface = EventCallback.Stub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    EventCallback notifier = Stub.getDefaultImpl().getNotifier();
                    return notifier;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public InterceptorAidl getBufferPool() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getBufferPool, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Converts with InterceptorAidl.InterceptorStub, in step with the
                        // InterceptorAidl the remote side wrote.
                        InterceptorAidl asInterface = InterceptorAidl.InterceptorStub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    InterceptorAidl bufferPool = Stub.getDefaultImpl().getBufferPool();
                    return bufferPool;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public SpeedMonitor getSpeedMonitor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getSpeedMonitor, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Uses the fully qualified SpeedMonitor.Stub, which resolves to the depend
                        // package's class rather than to this file's own Stub.
                        SpeedMonitor asInterface = com.ss.android.socialbase.downloader.depend.SpeedMonitor.Stub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    SpeedMonitor speedMonitor = Stub.getDefaultImpl().getSpeedMonitor();
                    return speedMonitor;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ForbiddenHandlerAidl getChunkStrategy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getChunkStrategy, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        ForbiddenHandlerAidl asInterface;
                        // Converts with ForbiddenHandlerAidl.ForbiddenHandlerStub. onTransact
                        // wrote this binder from the object that getChunkStrategy returned.
                        asInterface = ForbiddenHandlerAidl.ForbiddenHandlerStub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    ForbiddenHandlerAidl chunkStrategy;
                    chunkStrategy = Stub.getDefaultImpl().getChunkStrategy();
                    return chunkStrategy;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public RetryDelayCalculatorAidl getHeaderProvider() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getHeaderProvider, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        RetryDelayCalculatorAidl asInterface;
                        // Converts with RetryDelayCalculatorAidl.RetryDelayCalculatorStub,
                        // matching the declared return type of getHeaderProvider.
                        asInterface = RetryDelayCalculatorAidl.RetryDelayCalculatorStub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    RetryDelayCalculatorAidl headerProvider;
                    headerProvider = Stub.getDefaultImpl().getHeaderProvider();
                    return headerProvider;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DiskSpaceHandler getTaskHandler() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getTaskHandler, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        DiskSpaceHandler asInterface;
                        // Converts with DiskSpaceHandler.DiskSpaceHandlerStub, matching the
                        // declared return type of getTaskHandler.
                        asInterface = DiskSpaceHandler.DiskSpaceHandlerStub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    DiskSpaceHandler taskHandler;
                    taskHandler = Stub.getDefaultImpl().getTaskHandler();
                    return taskHandler;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public MonitorDependAidl getErrorHandler() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getErrorHandler, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        MonitorDependAidl asInterface;
                        // Converts with MonitorDependAidl.MonitorDependStub, matching the declared
                        // return type of getErrorHandler.
                        asInterface = MonitorDependAidl.MonitorDependStub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    MonitorDependAidl errorHandler;
                    errorHandler = Stub.getDefaultImpl().getErrorHandler();
                    return errorHandler;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public FileProviderAidl getTaskQueue() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getTaskQueue, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        FileProviderAidl asInterface;
                        // Converts with FileProviderAidl.FileProviderStub, matching the declared
                        // return type of getTaskQueue.
                        asInterface = FileProviderAidl.FileProviderStub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    FileProviderAidl taskQueue;
                    taskQueue = Stub.getDefaultImpl().getTaskQueue();
                    return taskQueue;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int status;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getStatus, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Reads the int that onTransact wrote after writeNoException in its
                        // getStatus case.
                        status = reply.readInt();
                        return status;
                    }
                    status = Stub.getDefaultImpl().getStatus();
                    return status;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public CompleteHandlerAidl getSubTask(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The index is the only argument. In the getSubTask case, onTransact reads it
                    // back with a single readInt.
                    data.writeInt(i);
                    if (this.remote.transact(Stub.TRANSACTION_getSubTask, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        CompleteHandlerAidl asInterface = CompleteHandlerAidl.CompleteHandlerStub.asInterface(reply.readStrongBinder());
                        return asInterface;
                    }
                    CompleteHandlerAidl subTask = Stub.getDefaultImpl().getSubTask(i);
                    return subTask;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on its own binder
            // returns it. That registration is what lets asInterface skip the proxy within one
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the registered local object when that object
         * implements DownloadAidlTask, and otherwise a new Proxy; each call for a remote binder
         * creates a fresh Proxy.
         */
        public static DownloadAidlTask asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test catches a local interface registered under the same descriptor
            // but of another type. Such a binder is wrapped in a Proxy instead of being cast, so
            // no ClassCastException can occur here.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadAidlTask)) {
                return new Proxy(iBinder);
            }
            return (DownloadAidlTask) queryLocalInterface;
        }

        public static DownloadAidlTask getDefaultImpl() {
            // Returns the static fallback held in Proxy, which is null until something assigns it.
            return Proxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself a Binder, so it returns itself. onTransact writes this object
            // when it sends a local implementation to another process.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            DownloadInfo downloadInfo;
            FileWriterHolder fileWriter;
            // Shared by every binder-returning case. It starts as null, so a null result is
            // written as a null binder. Only one case runs per call, so a value from another case
            // never leaks into a reply.
            IBinder iBinder = null;
            InterceptorAidl bufferPool;
            SpeedMonitor speedMonitor;
            ForbiddenHandlerAidl chunkStrategy;
            RetryDelayCalculatorAidl headerProvider;
            DiskSpaceHandler taskHandler;
            switch (code) {
                case TRANSACTION_getDownloadInfo /*1*/:
                    data.enforceInterface(DESCRIPTOR);
                    downloadInfo = getDownloadInfo();
                    reply.writeNoException();
                    if (downloadInfo != null) {
                        // Marker 1 tells the proxy an object follows; the proxy only tests it
                        // against 0. The writeToParcel flag marks the object as a return value.
                        reply.writeInt(1);
                        downloadInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getFileWriter /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    fileWriter = getFileWriter();
                    reply.writeNoException();
                    if (fileWriter != null) {
                        // asBinder yields the object's binder, a local Binder or a proxy's remote.
                        // writeStrongBinder then passes a reference to it, not a copy of its
                        // state.
                        iBinder = fileWriter.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getChunkProgress /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    // code is reused to hold the int result. The switch has already picked this
                    // case, so overwriting code does not change which branch runs.
                    code = getChunkProgress(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(code);
                    return true;
                case TRANSACTION_createSegment /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the two readInt calls left to right, so the first int read is
                    // i and the second is j, mirroring the order the proxy writes them.
                    IDownloadProgressListener createSegment = createSegment(data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (createSegment != null) {
                        iBinder = createSegment.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getSegmentAt /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads a single int index from the request; an index beyond the remote list
                    // is left to getSegmentAt to handle.
                    IDownloadProgressListener segmentAt = getSegmentAt(data.readInt());
                    reply.writeNoException();
                    if (segmentAt != null) {
                        iBinder = segmentAt.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getTaskState /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    NotificationListenerAidl taskState = getTaskState();
                    reply.writeNoException();
                    if (taskState != null) {
                        iBinder = taskState.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getNotifier /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    EventCallback notifier = getNotifier();
                    reply.writeNoException();
                    if (notifier != null) {
                        iBinder = notifier.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getBufferPool /*8*/:
                    data.enforceInterface(DESCRIPTOR);
                    bufferPool = getBufferPool();
                    reply.writeNoException();
                    if (bufferPool != null) {
                        iBinder = bufferPool.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getSpeedMonitor /*9*/:
                    data.enforceInterface(DESCRIPTOR);
                    speedMonitor = getSpeedMonitor();
                    reply.writeNoException();
                    if (speedMonitor != null) {
                        iBinder = speedMonitor.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getChunkStrategy /*10*/:
                    data.enforceInterface(DESCRIPTOR);
                    chunkStrategy = getChunkStrategy();
                    reply.writeNoException();
                    if (chunkStrategy != null) {
                        iBinder = chunkStrategy.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getHeaderProvider /*11*/:
                    data.enforceInterface(DESCRIPTOR);
                    headerProvider = getHeaderProvider();
                    reply.writeNoException();
                    if (headerProvider != null) {
                        iBinder = headerProvider.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getTaskHandler /*12*/:
                    data.enforceInterface(DESCRIPTOR);
                    taskHandler = getTaskHandler();
                    reply.writeNoException();
                    if (taskHandler != null) {
                        iBinder = taskHandler.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getErrorHandler /*13*/:
                    data.enforceInterface(DESCRIPTOR);
                    MonitorDependAidl errorHandler = getErrorHandler();
                    reply.writeNoException();
                    if (errorHandler != null) {
                        iBinder = errorHandler.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getTaskQueue /*14*/:
                    data.enforceInterface(DESCRIPTOR);
                    FileProviderAidl taskQueue = getTaskQueue();
                    reply.writeNoException();
                    if (taskQueue != null) {
                        iBinder = taskQueue.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getStatus /*15*/:
                    data.enforceInterface(DESCRIPTOR);
                    // code again carries the int result, here getStatus, to the writeInt that
                    // follows the exception header.
                    code = getStatus();
                    reply.writeNoException();
                    reply.writeInt(code);
                    return true;
                case TRANSACTION_getSubTask /*16*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads one int from the request and passes it to getSubTask; a null result is
                    // written as a null binder.
                    CompleteHandlerAidl subTask = getSubTask(data.readInt());
                    reply.writeNoException();
                    if (subTask != null) {
                        iBinder = subTask.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case INTERFACE_TRANSACTION /*1598968902*/:
                    // Answers binder's built-in descriptor query with DESCRIPTOR and no
                    // enforceInterface check, so any caller can learn the interface name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Binder.onTransact handles its own system codes and returns false for the
                    // rest. A proxy that gets false treats the call as unhandled.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
