/*
 * Defines a cross-process contract for controlling and querying download tasks and their chunks,
 * together with the Binder plumbing that carries it. Proxy, on the caller's side, flattens each
 * call's arguments into a Parcel and sends it with its transaction code through the remote
 * IBinder. Stub.onTransact, on the service side, reads the arguments back in the same order, calls
 * the implementing method and writes any result into the reply. Stub.asInterface decides whether a
 * caller gets the local object directly or a new Proxy. Both sides must agree on the descriptor
 * token, on every transaction code and on the argument order for each call. When the remote
 * transact returns false, each Proxy method passes the call to a shared static fallback, if one is
 * set.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.depend.EventCallback;
import com.ss.android.socialbase.downloader.depend.FileProviderAidl;
import com.ss.android.socialbase.downloader.depend.IDownloadProgressListener;
import com.ss.android.socialbase.downloader.depend.NotificationListenerAidl;
import com.ss.android.socialbase.downloader.depend.ProcessCallback;
import com.ss.android.socialbase.downloader.model.DownloadAidlTask;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Every method throws RemoteException because a caller may hold a Proxy whose call crosses a
 * process boundary. In the service process, a Stub subclass supplies the method bodies, and calls
 * sent through a Proxy reach them by way of Stub.onTransact.
 */
public interface IDownloadAidlService extends IInterface {
    /**
     * Across processes the DownloadInfo is flattened into the request and rebuilt on the service
     * side, so the service works on its own instance and none of its changes flow back; only the
     * boolean returns. A null argument is sent as marker 0 and arrives as null.
     */
    boolean addDownloadInfo(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * Uses the same one-way copy as addDownloadInfo: the chunk is rebuilt from the parcel on the
     * service side, a null chunk travels as marker 0, and neither a result nor an updated chunk
     * comes back.
     */
    void addChunk(DownloadChunk downloadChunk) throws RemoteException;

    void cancelTaskById(int downloadId) throws RemoteException;

    /**
     * The strings are sent with writeStringList and rebuilt with createStringArrayList, so the
     * service sees a new ArrayList with the same elements in the same order, and a null list stays
     * null. pauseTasks uses the same encoding.
     */
    void cancelTasks(List<String> group) throws RemoteException;

    void deleteTask(int downloadId) throws RemoteException;

    /**
     * The two strings are written and read in declared order. The result may be null, which the
     * Stub encodes as marker 0 with nothing after it.
     */
    DownloadInfo findDownloadInfo(String url, String md5) throws RemoteException;

    /**
     * List results are sent with writeTypedList and rebuilt on the caller's side as a new
     * ArrayList of DownloadInfo copies. A null list from the service arrives as null, because the
     * count is written as -1.
     */
    List<DownloadInfo> getAllTasks() throws RemoteException;

    List<DownloadChunk> getChunks(int downloadId) throws RemoteException;

    DownloadInfo getDownloadInfo(int downloadId) throws RemoteException;

    /**
     * This getter and the two after it return objects that cross as binders rather than copies, so
     * calls on a returned value reach the object the service holds. A null result is written as a
     * null binder.
     */
    EventCallback getDownloadMonitor(int downloadId) throws RemoteException;

    FileProviderAidl getDownloadNotifier(int downloadId) throws RemoteException;

    NotificationListenerAidl getDownloadConfig(int downloadId) throws RemoteException;

    /**
     * Sent back with writeLong, so the full 64-bit range survives the trip. Int results such as
     * getTaskStatus and getTaskPriority use writeInt instead.
     */
    long getDownloadedBytes(int downloadId) throws RemoteException;

    int getTaskStatus(int downloadId) throws RemoteException;

    int getTaskPriority(int downloadId) throws RemoteException;

    List<DownloadInfo> getTasksByGroup(String group) throws RemoteException;

    List<DownloadInfo> getTasksByName(String name) throws RemoteException;

    List<DownloadInfo> getTasksByPath(String path) throws RemoteException;

    List<DownloadInfo> getTasksByTag(String tag) throws RemoteException;

    List<DownloadInfo> getTasksByUrl(String url) throws RemoteException;

    int getTaskIdByUrl(String url, String savePath) throws RemoteException;

    boolean hasActiveDownload() throws RemoteException;

    boolean hasActiveTasks() throws RemoteException;

    boolean isIdle() throws RemoteException;

    boolean isTaskActive(int downloadId) throws RemoteException;

    boolean isTaskCompleted(int downloadId) throws RemoteException;

    boolean isTaskExisting(int downloadId) throws RemoteException;

    boolean isTaskFailed(int downloadId) throws RemoteException;

    boolean isTaskRunning(int downloadId) throws RemoteException;

    void pauseAll() throws RemoteException;

    void pauseTask(int downloadId) throws RemoteException;

    void pauseTasks(List<String> group) throws RemoteException;

    void registerCallback(DownloadAidlTask downloadAidlTask) throws RemoteException;

    void registerListener(ProcessCallback processCallback) throws RemoteException;

    void removeTask(int downloadId) throws RemoteException;

    void restartAll() throws RemoteException;

    void restartTask(int downloadId) throws RemoteException;

    /**
     * Uses the same wire layout as startTask: id, chunk index, listener binder, process id and one
     * flag int. Only the transaction code differs, and that code alone tells the two calls apart
     * on the service side.
     */
    void resumeTask(int downloadId, int chunkIndex, IDownloadProgressListener listener, int processId, boolean notify) throws RemoteException;

    void saveChunks(int downloadId, List<DownloadChunk> list) throws RemoteException;

    void setDownloadConfig(int downloadId, NotificationListenerAidl config) throws RemoteException;

    /**
     * One of the two one-way calls, the other being showNotification. The caller does not wait for
     * the service to run the method, and an exception thrown by the implementation is not reported
     * back to the caller.
     */
    void setForeground(boolean isForeground) throws RemoteException;

    void setSilentMode(int downloadId, boolean isSilent) throws RemoteException;

    void setTaskEnabled(int downloadId, boolean enabled) throws RemoteException;

    void setTaskFlag(int downloadId, boolean isFlag) throws RemoteException;

    void setTaskPriority(int downloadId, int priority) throws RemoteException;

    /**
     * Carries four ints: id, chunk index, progress and total. By contrast, updateTaskProgress ends
     * with a long time value, so the two calls cannot share a reader.
     */
    void setTaskProgress(int downloadId, int chunkIndex, int progress, int total) throws RemoteException;

    void setTaskSize(int downloadId, int chunkIndex, long size) throws RemoteException;

    void setTaskTimestamp(int downloadId, long timestamp) throws RemoteException;

    void setWifiOnly(int downloadId, boolean isWifiOnly) throws RemoteException;

    /**
     * One-way like setForeground. The Notification is copied through its own Parcelable writer
     * behind a marker int, so a null notification arrives as null.
     */
    void showNotification(int downloadId, Notification notification) throws RemoteException;

    /**
     * The listener crosses as a binder, so calls the service makes on it travel back to the
     * caller's own object. A null listener is sent as a null binder.
     */
    void startTask(int downloadId, int chunkIndex, IDownloadProgressListener listener, int processId, boolean isForce) throws RemoteException;

    /**
     * Adds a second flag after isForce. The service must read the six values in the order id,
     * chunk index, listener, process id, isForce, isRestart.
     */
    void startTaskWithFlags(int downloadId, int chunkIndex, IDownloadProgressListener listener, int processId, boolean isForce, boolean isRestart) throws RemoteException;

    void stopTask(int downloadId) throws RemoteException;

    boolean updateTask(DownloadInfo downloadInfo) throws RemoteException;

    void updateTaskProgress(int downloadId, int chunkIndex, int progress, long time) throws RemoteException;

    void updateChunks(int downloadId, List<DownloadChunk> list) throws RemoteException;

    /**
     * Service-side base class: a subclass implements the interface methods, and the Binder layer
     * delivers each incoming parcel to onTransact, which decodes it and calls those methods on
     * this same object.
     */
    abstract class Stub extends Binder implements IDownloadAidlService {
        /**
         * Interface token. Each Proxy request starts with it, and each onTransact case that
         * handles a method checks it with enforceInterface. attachInterface and
         * queryLocalInterface also use it as the key that tells a same-process Stub from a remote
         * binder. Changing it on only one side makes every call fail the token check.
         */
        private static final String DESCRIPTOR = "#socialbase.downloader.downloader.IDownloadAidlService";
        /**
         * Wire codes, one per method. The 56 codes fill 1 to 56 with no gaps or repeats, in an
         * order unrelated to the method declarations, so a new method would take 57 rather than a
         * slot chosen by position. Proxy and onTransact must use the same number for the same
         * method, or a call runs the wrong handler and misreads its arguments.
         */
        static final int TRANSACTION_addDownloadInfo = 28;
        static final int TRANSACTION_addChunk = 38;
        static final int TRANSACTION_cancelTaskById = 2;
        static final int TRANSACTION_cancelTasks = 21;
        static final int TRANSACTION_deleteTask = 24;
        static final int TRANSACTION_findDownloadInfo = 15;
        static final int TRANSACTION_getAllTasks = 19;
        static final int TRANSACTION_getChunks = 13;
        static final int TRANSACTION_getDownloadInfo = 11;
        static final int TRANSACTION_getDownloadMonitor = 52;
        static final int TRANSACTION_getDownloadNotifier = 54;
        static final int TRANSACTION_getDownloadConfig = 51;
        static final int TRANSACTION_getDownloadedBytes = 8;
        static final int TRANSACTION_getTaskStatus = 9;
        static final int TRANSACTION_getTaskPriority = 37;
        static final int TRANSACTION_getTasksByGroup = 17;
        static final int TRANSACTION_getTasksByName = 16;
        static final int TRANSACTION_getTasksByPath = 32;
        static final int TRANSACTION_getTasksByTag = 18;
        static final int TRANSACTION_getTasksByUrl = 12;
        static final int TRANSACTION_getTaskIdByUrl = 14;
        static final int TRANSACTION_hasActiveDownload = 31;
        static final int TRANSACTION_hasActiveTasks = 55;
        static final int TRANSACTION_isIdle = 35;
        static final int TRANSACTION_isTaskActive = 40;
        static final int TRANSACTION_isTaskCompleted = 33;
        static final int TRANSACTION_isTaskExisting = 10;
        static final int TRANSACTION_isTaskFailed = 45;
        static final int TRANSACTION_isTaskRunning = 4;
        static final int TRANSACTION_pauseAll = 7;
        static final int TRANSACTION_pauseTask = 6;
        static final int TRANSACTION_pauseTasks = 20;
        /**
         * Code 1 equals IBinder.FIRST_CALL_TRANSACTION, the lowest code an app interface may use;
         * the platform reserves the codes below it.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_registerListener = 49;
        static final int TRANSACTION_removeTask = 34;
        static final int TRANSACTION_restartAll = 46;
        static final int TRANSACTION_restartTask = 41;
        static final int TRANSACTION_resumeTask = 26;
        static final int TRANSACTION_saveChunks = 48;
        static final int TRANSACTION_setDownloadConfig = 53;
        static final int TRANSACTION_setForeground = 30;
        static final int TRANSACTION_setSilentMode = 36;
        static final int TRANSACTION_setTaskEnabled = 3;
        static final int TRANSACTION_setTaskFlag = 22;
        static final int TRANSACTION_setTaskPriority = 50;
        static final int TRANSACTION_setTaskProgress = 44;
        static final int TRANSACTION_setTaskSize = 42;
        /**
         * 56 is the highest code in use. INTERFACE_TRANSACTION and the platform's other special
         * codes lie far above this range, so they cannot collide with any of these.
         */
        static final int TRANSACTION_setTaskTimestamp = 56;
        static final int TRANSACTION_setWifiOnly = 23;
        static final int TRANSACTION_showNotification = 29;
        static final int TRANSACTION_startTask = 25;
        static final int TRANSACTION_startTaskWithFlags = 27;
        static final int TRANSACTION_stopTask = 5;
        static final int TRANSACTION_updateTask = 39;
        static final int TRANSACTION_updateTaskProgress = 43;
        static final int TRANSACTION_updateChunks = 47;

        /**
         * attachInterface records this object under DESCRIPTOR, so a later queryLocalInterface
         * with the same token in this process returns it. That lets same-process callers skip
         * parceling altogether.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null stays null. If the binder is a Stub living in this process, queryLocalInterface
         * returns it and callers invoke its methods directly with no parcels. Any other binder,
         * including a remote one whose local query yields null, is wrapped in a new Proxy. Each
         * call builds a fresh Proxy, so a caller that wants a single instance must keep the one it
         * gets.
         */
        public static IDownloadAidlService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps a local object registered under this token but of another
            // type from reaching a bad cast; such a binder is reached through a Proxy instead.
            if (iin == null || !(iin instanceof IDownloadAidlService)) {
                return new Proxy(obj);
            }
            return (IDownloadAidlService) iin;
        }

        /**
         * Stub is itself the Binder, so passing this object inside another parcel sends a live
         * reference to it rather than a copy.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the service process for each incoming call. Each method case checks the token,
         * reads the arguments in the exact order its Proxy method wrote them, calls the
         * implementation, then writes the no-exception header and any result. Returning true tells
         * the Binder layer the code was handled; the default branch can return false, and the
         * caller's transact then returns false too.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_registerCallback /*1*/:
                    // enforceInterface reads the token the Proxy wrote first and throws if it
                    // differs, so a parcel meant for another interface never reaches an
                    // implementation method.
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a binder reference. Wrapping it with the callback
                    // type's own Stub gives the implementation a callable object that reaches back
                    // into the registering process.
                    registerCallback(com.ss.android.socialbase.downloader.model.DownloadAidlTask.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cancelTaskById /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    cancelTaskById(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTaskEnabled /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the id is read before the flag,
                    // matching the Proxy's write order. This is what keeps every multi-argument
                    // case aligned. Any nonzero flag int counts as true.
                    setTaskEnabled(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isTaskRunning /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isTaskRunning(data.readInt());
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false. The Proxy treats any
                    // nonzero int as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case TRANSACTION_stopTask /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    stopTask(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pauseTask /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    pauseTask(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pauseAll /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    pauseAll();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getDownloadedBytes /*8*/:
                    data.enforceInterface(DESCRIPTOR);
                    // writeNoException must come before the result. The Proxy's readException
                    // consumes that header first, and only then reads the long that follows it.
                    long _result2 = getDownloadedBytes(data.readInt());
                    reply.writeNoException();
                    reply.writeLong(_result2);
                    return true;
                case TRANSACTION_getTaskStatus /*9*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The status is passed through as a bare int; its values are whatever the
                    // implementation returns.
                    int _result3 = getTaskStatus(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case TRANSACTION_isTaskExisting /*10*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result4 = isTaskExisting(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result4 ? 1 : 0);
                    return true;
                case TRANSACTION_getDownloadInfo /*11*/:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _result5 = getDownloadInfo(data.readInt());
                    reply.writeNoException();
                    // A nullable parcelable result is written as a marker int followed by the
                    // object: marker 1 plus the fields, or 0 with nothing after it. The
                    // writeToParcel flag PARCELABLE_WRITE_RETURN_VALUE marks the object as a
                    // return value.
                    if (_result5 != null) {
                        reply.writeInt(1);
                        _result5.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getTasksByUrl /*12*/:
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> _result6 = getTasksByUrl(data.readString());
                    reply.writeNoException();
                    // writeTypedList writes the count and then each element, or -1 for a null
                    // list, which the Proxy's createTypedArrayList turns back into null.
                    reply.writeTypedList(_result6);
                    return true;
                case TRANSACTION_getChunks /*13*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Chunks use the same typed-list encoding as the task lists, with
                    // DownloadChunk elements.
                    List<DownloadChunk> _result7 = getChunks(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result7);
                    return true;
                case TRANSACTION_getTaskIdByUrl /*14*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The first string read is the url and the second the savePath. Swapping the
                    // Proxy's two writeString calls would silently swap the values with no error.
                    int _result8 = getTaskIdByUrl(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result8);
                    return true;
                case TRANSACTION_findDownloadInfo /*15*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same marker-plus-object encoding as getDownloadInfo, so 0 means a
                    // null result.
                    DownloadInfo _result9 = findDownloadInfo(data.readString(), data.readString());
                    reply.writeNoException();
                    if (_result9 != null) {
                        reply.writeInt(1);
                        _result9.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getTasksByName /*16*/:
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> _result10 = getTasksByName(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result10);
                    return true;
                case TRANSACTION_getTasksByGroup /*17*/:
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> _result11 = getTasksByGroup(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result11);
                    return true;
                case TRANSACTION_getTasksByTag /*18*/:
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> _result12 = getTasksByTag(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result12);
                    return true;
                case TRANSACTION_getAllTasks /*19*/:
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> _result13 = getAllTasks();
                    reply.writeNoException();
                    reply.writeTypedList(_result13);
                    return true;
                case TRANSACTION_pauseTasks /*20*/:
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList rebuilds the list that the Proxy wrote with
                    // writeStringList, and a null list arrives as null.
                    pauseTasks(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cancelTasks /*21*/:
                    data.enforceInterface(DESCRIPTOR);
                    cancelTasks(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTaskFlag /*22*/:
                    data.enforceInterface(DESCRIPTOR);
                    setTaskFlag(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setWifiOnly /*23*/:
                    data.enforceInterface(DESCRIPTOR);
                    setWifiOnly(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_deleteTask /*24*/:
                    data.enforceInterface(DESCRIPTOR);
                    deleteTask(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_startTask /*25*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads five values in Proxy order: id, chunk index, listener binder, process
                    // id, flag. For example, startTask(7, 0, l, 2, true) is read as id 7, chunk 0,
                    // listener l, process 2 and flag int 1, which becomes true.
                    startTask(data.readInt(), data.readInt(), IDownloadProgressListener.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_resumeTask /*26*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Same layout as startTask; here the final int is the notify flag.
                    resumeTask(data.readInt(), data.readInt(), IDownloadProgressListener.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_startTaskWithFlags /*27*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads six values. The two trailing flag ints are isForce then isRestart, so
                    // a parcel ending 1, 0 means force without restart.
                    startTaskWithFlags(data.readInt(), data.readInt(), IDownloadProgressListener.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_addDownloadInfo /*28*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Marker 0 means the Proxy passed null, so the implementation receives null.
                    // Otherwise the DownloadInfo fields follow, and CREATOR rebuilds a fresh
                    // instance from them.
                    boolean _result14 = addDownloadInfo(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(_result14 ? 1 : 0);
                    return true;
                case TRANSACTION_showNotification /*29*/:
                    data.enforceInterface(DESCRIPTOR);
                    // One-way, so the caller neither waits for nor reads a reply, and no header is
                    // written. The Notification is rebuilt through the platform's CREATOR behind a
                    // marker int.
                    showNotification(data.readInt(), data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_setForeground /*30*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Also one-way, so no no-exception header is written here either; only the
                    // flag int is read.
                    setForeground(data.readInt() != 0);
                    return true;
                case TRANSACTION_hasActiveDownload /*31*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result15 = hasActiveDownload();
                    reply.writeNoException();
                    reply.writeInt(_result15 ? 1 : 0);
                    return true;
                case TRANSACTION_getTasksByPath /*32*/:
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> _result16 = getTasksByPath(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result16);
                    return true;
                case TRANSACTION_isTaskCompleted /*33*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result17 = isTaskCompleted(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result17 ? 1 : 0);
                    return true;
                case TRANSACTION_removeTask /*34*/:
                    data.enforceInterface(DESCRIPTOR);
                    removeTask(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isIdle /*35*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result18 = isIdle();
                    reply.writeNoException();
                    reply.writeInt(_result18 ? 1 : 0);
                    return true;
                case TRANSACTION_setSilentMode /*36*/:
                    data.enforceInterface(DESCRIPTOR);
                    setSilentMode(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getTaskPriority /*37*/:
                    data.enforceInterface(DESCRIPTOR);
                    int _result19 = getTaskPriority(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result19);
                    return true;
                case TRANSACTION_addChunk /*38*/:
                    data.enforceInterface(DESCRIPTOR);
                    // A marker of 0 lets a null chunk through, and it reaches the implementation
                    // as null.
                    addChunk(data.readInt() != 0 ? DownloadChunk.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updateTask /*39*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Decoded the same way as addDownloadInfo, and the boolean result goes back as
                    // 1 or 0.
                    boolean _result20 = updateTask(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(_result20 ? 1 : 0);
                    return true;
                case TRANSACTION_isTaskActive /*40*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result21 = isTaskActive(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result21 ? 1 : 0);
                    return true;
                case TRANSACTION_restartTask /*41*/:
                    data.enforceInterface(DESCRIPTOR);
                    restartTask(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTaskSize /*42*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Two ints then a long, so the 64-bit size is read exactly as the Proxy wrote
                    // it with writeLong.
                    setTaskSize(data.readInt(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updateTaskProgress /*43*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Three ints then a long, in the order id, chunk index, progress, time.
                    updateTaskProgress(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTaskProgress /*44*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Four ints in the order id, chunk index, progress, total, all read with
                    // readInt.
                    setTaskProgress(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isTaskFailed /*45*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result22 = isTaskFailed(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result22 ? 1 : 0);
                    return true;
                case TRANSACTION_restartAll /*46*/:
                    data.enforceInterface(DESCRIPTOR);
                    restartAll();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updateChunks /*47*/:
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArrayList uses DownloadChunk.CREATOR to rebuild each chunk. The
                    // implementation therefore receives new objects, and changes to them do not
                    // reach the caller's list.
                    updateChunks(data.readInt(), data.createTypedArrayList(DownloadChunk.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_saveChunks /*48*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Decoded exactly like updateChunks; only the code and the method called
                    // differ.
                    saveChunks(data.readInt(), data.createTypedArrayList(DownloadChunk.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerListener /*49*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener's own Stub wraps the incoming binder, so the service can later
                    // call back into the registering process through it.
                    registerListener(com.ss.android.socialbase.downloader.depend.ProcessCallback.ProcessCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTaskPriority /*50*/:
                    data.enforceInterface(DESCRIPTOR);
                    setTaskPriority(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getDownloadConfig /*51*/:
                    data.enforceInterface(DESCRIPTOR);
                    NotificationListenerAidl _result23 = getDownloadConfig(data.readInt());
                    reply.writeNoException();
                    // An interface result crosses as its binder, and a null result is written as a
                    // null binder. The Proxy then hands the binder to the matching interface's
                    // asInterface.
                    reply.writeStrongBinder(_result23 != null ? _result23.asBinder() : null);
                    return true;
                case TRANSACTION_getDownloadMonitor /*52*/:
                    data.enforceInterface(DESCRIPTOR);
                    EventCallback _result24 = getDownloadMonitor(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(_result24 != null ? _result24.asBinder() : null);
                    return true;
                case TRANSACTION_setDownloadConfig /*53*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The config object arrives as a binder, and the NotificationListenerAidl stub
                    // wraps it before the call.
                    setDownloadConfig(data.readInt(), NotificationListenerAidl.NotificationListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getDownloadNotifier /*54*/:
                    data.enforceInterface(DESCRIPTOR);
                    FileProviderAidl _result25 = getDownloadNotifier(data.readInt());
                    reply.writeNoException();
                    // Same binder-or-null encoding as getDownloadConfig, applied to a
                    // FileProviderAidl result.
                    reply.writeStrongBinder(_result25 != null ? _result25.asBinder() : null);
                    return true;
                case TRANSACTION_hasActiveTasks /*55*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result26 = hasActiveTasks();
                    reply.writeNoException();
                    reply.writeInt(_result26 ? 1 : 0);
                    return true;
                case TRANSACTION_setTaskTimestamp /*56*/:
                    data.enforceInterface(DESCRIPTOR);
                    // An int then a long, matching the order setTaskTimestamp writes them in the
                    // Proxy.
                    setTaskTimestamp(data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION (1598968902) is IBinder's interface query. It is
                // answered before any token check and with no exception header: the reply holds
                // only the descriptor string, which is what a remote caller asking for this
                // binder's interface name reads.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Other codes go to Binder.onTransact, which answers the platform's own
                    // transactions and returns false for codes it does not know. The caller's
                    // transact then returns false, which sends a Proxy to its fallback when one is
                    // set.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Caller-side implementation that forwards each call through mRemote. Each method obtains
         * pooled parcels, writes the token and arguments, performs the transact (blocking, except
         * for the two one-way calls), reads the exception header and any result, and recycles the
         * parcels in finally.
         */
        private static class Proxy implements IDownloadAidlService {
            /**
             * Shared by every Proxy. When it is set, a method whose transact returns false calls
             * this object instead of reading the reply. Stub.getDefaultImpl is the only reader of
             * this field.
             */
            public static IDownloadAidlService sDefaultImpl;
            /**
             * The service's binder. asBinder returns it, so passing this Proxy onward sends the
             * original remote reference rather than a wrapper.
             */
            private IBinder mRemote;

            /**
             * Stores the binder without checking it; asInterface has already handled null and
             * same-process Stubs before getting here.
             */
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Sends the callback as a binder reference. If transact succeeds, or fails with no
             * fallback set, readException rethrows any exception the service reported. Only a
             * false transact with a fallback set calls the fallback, and the fallback gets the
             * original callback object.
             */
            @Override
            public void registerCallback(DownloadAidlTask downloadAidlTask) throws RemoteException {
                // Stays null when no callback is given, so a null binder is written and the
                // service sees null.
                IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (downloadAidlTask != null) {
                        iBinder = downloadAidlTask.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    if (this.mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerCallback(downloadAidlTask);
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including when readException or the fallback throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelTaskById(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_cancelTaskById, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().cancelTaskById(downloadId);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The boolean is sent as an int after the id, 1 for true and 0 for false. If the
             * fallback is used, it receives the original boolean rather than the int.
             */
            @Override
            public void setTaskEnabled(int downloadId, boolean enabled) throws RemoteException {
                int flag = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (enabled) {
                        flag = 1;
                    }
                    _data.writeInt(flag);
                    if (this.mRemote.transact(Stub.TRANSACTION_setTaskEnabled, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setTaskEnabled(downloadId, enabled);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The result starts as false and becomes true only when the reply int is nonzero. When
             * transact returns false and a fallback is set, the fallback's answer is returned
             * before any reply is read.
             */
            @Override
            public boolean isTaskRunning(int downloadId) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isTaskRunning, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().isTaskRunning(downloadId);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the id after the token. The service's exception, if any, is rethrown here
             * through readException.
             */
            @Override
            public void stopTask(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_stopTask, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().stopTask(downloadId);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Has the same shape as stopTask and differs only in its transaction code, so the two
             * are told apart solely by that number.
             */
            @Override
            public void pauseTask(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_pauseTask, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().pauseTask(downloadId);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends nothing after the token. The service still writes a no-exception header, which
             * readException consumes.
             */
            @Override
            public void pauseAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_pauseAll, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().pauseAll();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The result starts at 0 and is replaced by either the fallback's value or the long
             * read from the reply. readLong must follow readException, because the header comes
             * first in the reply.
             */
            @Override
            public long getDownloadedBytes(int downloadId) throws RemoteException {
                long result = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadedBytes, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().getDownloadedBytes(downloadId);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readLong();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same shape as getDownloadedBytes but reads an int. This method does not interpret
             * the status value in any way.
             */
            @Override
            public int getTaskStatus(int downloadId) throws RemoteException {
                int result = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getTaskStatus, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().getTaskStatus(downloadId);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Decodes the boolean the usual way: readException first, then any nonzero int counts
             * as true.
             */
            @Override
            public boolean isTaskExisting(int downloadId) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isTaskExisting, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().isTaskExisting(downloadId);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reads the marker written by the Stub. A nonzero marker means a DownloadInfo follows,
             * and CREATOR builds a new copy from it; 0 leaves the result null. Changes the caller
             * makes to that copy stay in this process.
             */
            @Override
            public DownloadInfo getDownloadInfo(int downloadId) throws RemoteException {
                DownloadInfo downloadInfo = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadInfo, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        downloadInfo = Stub.getDefaultImpl().getDownloadInfo(downloadId);
                        return downloadInfo;
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        downloadInfo = (DownloadInfo) DownloadInfo.CREATOR.createFromParcel(_reply);
                    }
                    return downloadInfo;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The condition is the reverse of the boolean getters. On success, or with no fallback
             * set, this returns a new list built from the reply; otherwise it returns the
             * fallback's list as the fallback produced it.
             */
            @Override
            public List<DownloadInfo> getTasksByUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(url);
                    if (this.mRemote.transact(Stub.TRANSACTION_getTasksByUrl, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> tasksByUrl = Stub.getDefaultImpl().getTasksByUrl(url);
                    return tasksByUrl;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Rebuilds chunks with DownloadChunk.CREATOR. A count of -1 from the service yields
             * null rather than an empty list.
             */
            @Override
            public List<DownloadChunk> getChunks(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_getChunks, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        List<DownloadChunk> _result = _reply.createTypedArrayList(DownloadChunk.CREATOR);
                        return _result;
                    }
                    List<DownloadChunk> chunks = Stub.getDefaultImpl().getChunks(downloadId);
                    return chunks;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The url is written before the savePath, matching the order the Stub reads them in.
             * The int result follows the exception header in the reply.
             */
            @Override
            public int getTaskIdByUrl(String url, String savePath) throws RemoteException {
                int result = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(savePath);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getTaskIdByUrl, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().getTaskIdByUrl(url, savePath);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the two strings in parameter order, then decodes the result with the same
             * marker check as getDownloadInfo.
             */
            @Override
            public DownloadInfo findDownloadInfo(String url, String extra) throws RemoteException {
                DownloadInfo downloadInfo = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(extra);
                    if (!this.mRemote.transact(Stub.TRANSACTION_findDownloadInfo, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        downloadInfo = Stub.getDefaultImpl().findDownloadInfo(url, extra);
                        return downloadInfo;
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        downloadInfo = (DownloadInfo) DownloadInfo.CREATOR.createFromParcel(_reply);
                    }
                    return downloadInfo;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same list path as getTasksByUrl, with the name as the only argument.
             */
            @Override
            public List<DownloadInfo> getTasksByName(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    if (this.mRemote.transact(Stub.TRANSACTION_getTasksByName, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> tasksByName = Stub.getDefaultImpl().getTasksByName(name);
                    return tasksByName;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same list path as getTasksByUrl, with the group string as the only
             * argument.
             */
            @Override
            public List<DownloadInfo> getTasksByGroup(String group) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(group);
                    if (this.mRemote.transact(Stub.TRANSACTION_getTasksByGroup, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> tasksByGroup = Stub.getDefaultImpl().getTasksByGroup(group);
                    return tasksByGroup;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same list path as getTasksByUrl, with the tag string as the only argument.
             */
            @Override
            public List<DownloadInfo> getTasksByTag(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(tag);
                    if (this.mRemote.transact(Stub.TRANSACTION_getTasksByTag, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> tasksByTag = Stub.getDefaultImpl().getTasksByTag(tag);
                    return tasksByTag;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends no arguments after the token; the reply carries the whole list as a typed
             * list.
             */
            @Override
            public List<DownloadInfo> getAllTasks() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getAllTasks, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> allTasks = Stub.getDefaultImpl().getAllTasks();
                    return allTasks;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * writeStringList sends a count and then each string, or -1 for null, and the Stub
             * rebuilds the list with createStringArrayList.
             */
            @Override
            public void pauseTasks(List<String> group) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStringList(group);
                    if (this.mRemote.transact(Stub.TRANSACTION_pauseTasks, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().pauseTasks(group);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same list encoding as pauseTasks; only the transaction code differs.
             */
            @Override
            public void cancelTasks(List<String> group) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStringList(group);
                    if (this.mRemote.transact(Stub.TRANSACTION_cancelTasks, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().cancelTasks(group);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The id is written first, then the flag as 1 or 0, matching the Stub's two readInt
             * calls.
             */
            @Override
            public void setTaskFlag(int downloadId, boolean isFlag) throws RemoteException {
                int flag = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (isFlag) {
                        flag = 1;
                    }
                    _data.writeInt(flag);
                    if (this.mRemote.transact(Stub.TRANSACTION_setTaskFlag, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setTaskFlag(downloadId, isFlag);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Encodes the boolean the same way as setTaskFlag; for example, setWifiOnly(5, true)
             * sends 5 then 1.
             */
            @Override
            public void setWifiOnly(int downloadId, boolean isWifiOnly) throws RemoteException {
                int flag = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (isWifiOnly) {
                        flag = 1;
                    }
                    _data.writeInt(flag);
                    if (this.mRemote.transact(Stub.TRANSACTION_setWifiOnly, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setWifiOnly(downloadId, isWifiOnly);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the id. Which stored state is removed is decided by the implementation,
             * not by this method.
             */
            @Override
            public void deleteTask(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_deleteTask, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().deleteTask(downloadId);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the id, chunk index, listener binder, process id and force flag in that
             * order, the exact order the Stub reads them. For example, startTask(7, 0, null, 2,
             * false) sends 7, 0, a null binder, 2 and 0.
             */
            @Override
            public void startTask(int downloadId, int chunkIndex, IDownloadProgressListener listener, int processId, boolean isForce) throws RemoteException {
                int flag;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(chunkIndex);
                    // Passing the listener's binder, not a copy, is what lets the service's calls
                    // on it run in this process.
                    IBinder asBinder = listener != null ? listener.asBinder() : null;
                    _data.writeStrongBinder(asBinder);
                    _data.writeInt(processId);
                    if (isForce) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    _data.writeInt(flag);
                    if (this.mRemote.transact(Stub.TRANSACTION_startTask, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().startTask(downloadId, chunkIndex, listener, processId, isForce);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same write sequence as startTask; the final int carries notify instead of isForce.
             */
            @Override
            public void resumeTask(int downloadId, int chunkIndex, IDownloadProgressListener listener, int processId, boolean notify) throws RemoteException {
                int flag;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(chunkIndex);
                    IBinder asBinder = listener != null ? listener.asBinder() : null;
                    _data.writeStrongBinder(asBinder);
                    _data.writeInt(processId);
                    if (notify) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    _data.writeInt(flag);
                    if (this.mRemote.transact(Stub.TRANSACTION_resumeTask, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().resumeTask(downloadId, chunkIndex, listener, processId, notify);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * For example, isForce true and isRestart false write the flag ints 1 then 0 after the
             * process id, and the Stub reads them in that order.
             */
            @Override
            public void startTaskWithFlags(int downloadId, int chunkIndex, IDownloadProgressListener listener, int processId, boolean isForce, boolean isRestart) throws RemoteException {
                // Two flag ints are written, isForce first and isRestart second.
                int forceFlag;
                int restartFlag = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(chunkIndex);
                    IBinder asBinder = listener != null ? listener.asBinder() : null;
                    _data.writeStrongBinder(asBinder);
                    _data.writeInt(processId);
                    if (isForce) {
                        forceFlag = 1;
                    } else {
                        forceFlag = 0;
                    }
                    _data.writeInt(forceFlag);
                    if (isRestart) {
                        restartFlag = 1;
                    }
                    _data.writeInt(restartFlag);
                    if (this.mRemote.transact(Stub.TRANSACTION_startTaskWithFlags, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().startTaskWithFlags(downloadId, chunkIndex, listener, processId, isForce, isRestart);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes marker 1 and the object's fields, or 0 for null. Flag 0 to writeToParcel
             * marks this as a plain argument, unlike the return-value flag the Stub uses when
             * sending results. The boolean reply is decoded as in the other boolean getters.
             */
            @Override
            public boolean addDownloadInfo(DownloadInfo downloadInfo) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.mRemote.transact(Stub.TRANSACTION_addDownloadInfo, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().addDownloadInfo(downloadInfo);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only a request parcel is obtained, and with FLAG_ONEWAY the transact returns once
             * the request is handed off, without waiting for the service. A false transact with a
             * fallback set still calls the fallback directly.
             */
            @Override
            public void showNotification(int downloadId, Notification notification) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (notification != null) {
                        _data.writeInt(1);
                        notification.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // one-way call: no reply parcel
                    if (this.mRemote.transact(Stub.TRANSACTION_showNotification, _data, null, IBinder.FLAG_ONEWAY) || (Stub.getDefaultImpl() == null)) {
                        return;
                    }
                    Stub.getDefaultImpl().showNotification(downloadId, notification);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Also one-way: the flag int is the only argument, and no exception from the service
             * can come back here.
             */
            @Override
            public void setForeground(boolean isForeground) throws RemoteException {
                int flag = 0;
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (isForeground) {
                        flag = 1;
                    }
                    _data.writeInt(flag);
                    // one-way call: no reply parcel
                    if (this.mRemote.transact(Stub.TRANSACTION_setForeground, _data, null, IBinder.FLAG_ONEWAY) || (Stub.getDefaultImpl() == null)) {
                        return;
                    }
                    Stub.getDefaultImpl().setForeground(isForeground);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Sends no arguments. The result is true only when the reply int after the header is
             * nonzero, or whatever the fallback returns.
             */
            @Override
            public boolean hasActiveDownload() throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_hasActiveDownload, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().hasActiveDownload();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same list path as getTasksByUrl, with the path string as the only argument.
             */
            @Override
            public List<DownloadInfo> getTasksByPath(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(path);
                    if (this.mRemote.transact(Stub.TRANSACTION_getTasksByPath, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> tasksByPath = Stub.getDefaultImpl().getTasksByPath(path);
                    return tasksByPath;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same boolean decoding as isTaskRunning, under its own transaction code.
             */
            @Override
            public boolean isTaskCompleted(int downloadId) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isTaskCompleted, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().isTaskCompleted(downloadId);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the id only, like deleteTask but under its own code, so the service runs a
             * separate method for it.
             */
            @Override
            public void removeTask(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_removeTask, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().removeTask(downloadId);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends no arguments and decodes the boolean reply in the usual way.
             */
            @Override
            public boolean isIdle() throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isIdle, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().isIdle();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the id, then the flag as 1 or 0; the fallback, if used, gets the original
             * boolean.
             */
            @Override
            public void setSilentMode(int downloadId, boolean isSilent) throws RemoteException {
                int flag = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (isSilent) {
                        flag = 1;
                    }
                    _data.writeInt(flag);
                    if (this.mRemote.transact(Stub.TRANSACTION_setSilentMode, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setSilentMode(downloadId, isSilent);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The result starts at 0 and is overwritten by the fallback's value or by the int read
             * after the exception header.
             */
            @Override
            public int getTaskPriority(int downloadId) throws RemoteException {
                int result = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getTaskPriority, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().getTaskPriority(downloadId);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Marker 1 plus the chunk's fields, or 0 alone for null. The Stub reads the marker
             * first to decide whether to call CREATOR.
             */
            @Override
            public void addChunk(DownloadChunk downloadChunk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (downloadChunk != null) {
                        _data.writeInt(1);
                        downloadChunk.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_addChunk, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().addChunk(downloadChunk);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Encoded like addDownloadInfo but sent under its own code. The boolean comes back as
             * 1 or 0 after the header.
             */
            @Override
            public boolean updateTask(DownloadInfo downloadInfo) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.mRemote.transact(Stub.TRANSACTION_updateTask, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().updateTask(downloadInfo);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same boolean decoding as isTaskRunning, under its own transaction code.
             */
            @Override
            public boolean isTaskActive(int downloadId) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isTaskActive, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().isTaskActive(downloadId);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the id only; restartAll is the no-argument form.
             */
            @Override
            public void restartTask(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_restartTask, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().restartTask(downloadId);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The size goes as a long after the two ints, so values beyond the int range are sent
             * without loss.
             */
            @Override
            public void setTaskSize(int downloadId, int chunkIndex, long size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(chunkIndex);
                    _data.writeLong(size);
                    if (this.mRemote.transact(Stub.TRANSACTION_setTaskSize, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setTaskSize(downloadId, chunkIndex, size);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes id, chunk index and progress as ints, then time as a long; the Stub reads
             * them in that order.
             */
            @Override
            public void updateTaskProgress(int downloadId, int chunkIndex, int progress, long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(chunkIndex);
                    _data.writeInt(progress);
                    _data.writeLong(time);
                    if (this.mRemote.transact(Stub.TRANSACTION_updateTaskProgress, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().updateTaskProgress(downloadId, chunkIndex, progress, time);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes four ints; for example, setTaskProgress(3, 1, 50, 100) sends 3, 1, 50, 100 in
             * that order.
             */
            @Override
            public void setTaskProgress(int downloadId, int chunkIndex, int progress, int total) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(chunkIndex);
                    _data.writeInt(progress);
                    _data.writeInt(total);
                    if (this.mRemote.transact(Stub.TRANSACTION_setTaskProgress, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setTaskProgress(downloadId, chunkIndex, progress, total);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same boolean decoding as isTaskRunning, under its own transaction code.
             */
            @Override
            public boolean isTaskFailed(int downloadId) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isTaskFailed, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().isTaskFailed(downloadId);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends no arguments. The call is two-way, so the caller blocks until the service
             * method returns.
             */
            @Override
            public void restartAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_restartAll, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().restartAll();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * writeTypedList sends the chunk count and each chunk's fields, or -1 for a null list,
             * and the Stub rebuilds the list with DownloadChunk.CREATOR.
             */
            @Override
            public void updateChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeTypedList(chunks);
                    if (this.mRemote.transact(Stub.TRANSACTION_updateChunks, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().updateChunks(downloadId, chunks);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same encoding as updateChunks; only the transaction code differs.
             */
            @Override
            public void saveChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeTypedList(chunks);
                    if (this.mRemote.transact(Stub.TRANSACTION_saveChunks, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().saveChunks(downloadId, chunks);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The callback goes as its binder, or as a null binder when callback is null, so the
             * service can call back into this process.
             */
            @Override
            public void registerListener(ProcessCallback callback) throws RemoteException {
                IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    if (this.mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerListener(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Two ints, id then priority; the Stub reads them in that order.
             */
            @Override
            public void setTaskPriority(int downloadId, int priority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(priority);
                    if (this.mRemote.transact(Stub.TRANSACTION_setTaskPriority, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setTaskPriority(downloadId, priority);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The reply holds a binder after the header. The NotificationListenerAidl stub wraps
             * it, so the caller gets an object whose calls reach the service's instance.
             */
            @Override
            public NotificationListenerAidl getDownloadConfig(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_getDownloadConfig, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        NotificationListenerAidl _result = NotificationListenerAidl.NotificationListenerStub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    NotificationListenerAidl downloadConfig = Stub.getDefaultImpl().getDownloadConfig(downloadId);
                    return downloadConfig;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The reply binder is wrapped with EventCallback's own Stub, so calls on the result go
             * back to the service's object.
             */
            @Override
            public EventCallback getDownloadMonitor(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_getDownloadMonitor, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        EventCallback _result = EventCallback.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    EventCallback downloadMonitor = Stub.getDefaultImpl().getDownloadMonitor(downloadId);
                    return downloadMonitor;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The config goes as its binder, or as a null binder when config is null, after the
             * id.
             */
            @Override
            public void setDownloadConfig(int downloadId, NotificationListenerAidl config) throws RemoteException {
                IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (config != null) {
                        iBinder = config.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    if (this.mRemote.transact(Stub.TRANSACTION_setDownloadConfig, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setDownloadConfig(downloadId, config);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The reply binder is read after the header, and the fallback path returns the
             * fallback's own object unchanged.
             */
            @Override
            public FileProviderAidl getDownloadNotifier(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    if (this.mRemote.transact(Stub.TRANSACTION_getDownloadNotifier, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                        // FileProviderAidl's own stub, not this interface's Stub, wraps the binder,
                        // so the proxy is of the right interface.
                        FileProviderAidl _result = com.ss.android.socialbase.downloader.depend.FileProviderAidl.FileProviderStub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    FileProviderAidl downloadNotifier = Stub.getDefaultImpl().getDownloadNotifier(downloadId);
                    return downloadNotifier;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends no arguments and decodes the boolean reply in the usual way, under its own
             * code distinct from hasActiveDownload.
             */
            @Override
            public boolean hasActiveTasks() throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_hasActiveTasks, _data, _reply, 0) && (Stub.getDefaultImpl() != null)) {
                        return Stub.getDefaultImpl().hasActiveTasks();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the id as an int and the timestamp as a long, matching the Stub's readInt
             * then readLong.
             */
            @Override
            public void setTaskTimestamp(int downloadId, long timestamp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeLong(timestamp);
                    if (this.mRemote.transact(Stub.TRANSACTION_setTaskTimestamp, _data, _reply, 0) || (Stub.getDefaultImpl() == null)) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setTaskTimestamp(downloadId, timestamp);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns whatever Proxy.sDefaultImpl holds. Every Proxy method treats null here as "no
         * fallback" and reads the reply instead.
         */
        public static IDownloadAidlService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
