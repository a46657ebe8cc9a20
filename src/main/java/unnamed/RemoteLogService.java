/*
 * Declares the Android binder interface of a remote logging service. Callers store, insert and
 * query EventRecord and LogRecord entries, record timings, and upload, send or encode
 * PayloadRequest batches. They also manage per-client state such as configuration, session id,
 * flushing, reset and listener removal, mostly identified by a ClientInfo argument. Every method
 * declares RemoteException because calls may cross a process boundary.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Extending IInterface means implementations must supply asBinder(), which returns the IBinder
 * that carries these calls.
 */
public interface RemoteLogService extends IInterface {

    void storeEvent(EventRecord record, ClientInfo info) throws RemoteException;

    void insertEvent(EventRecord record) throws RemoteException;

    List<EventRecord> queryEvents(String packageName, String tag, String query) throws RemoteException;

    void recordTiming(long timeElapsed, String logTag, String url, String optionalData) throws RemoteException;

    void addRecord(LogRecord record, ClientInfo info) throws RemoteException;

    List<LogRecord> fetchAll(ClientInfo info, boolean send) throws RemoteException;

    List<LogRecord> fetchRecords(String fileName, String orderBy, boolean vector, ClientInfo info) throws RemoteException;

    List<LogRecord> queryRecords(String packageName, String tag, String query, boolean includeAll) throws RemoteException;

    void uploadBatch(PayloadRequest payload, ClientInfo info) throws RemoteException;

    void sendBatch(PayloadRequest payload, String url, String data) throws RemoteException;

    byte[] encodeRequest(PayloadRequest payload, String info) throws RemoteException;

    void clearAll(ClientInfo info) throws RemoteException;

    void configure(Bundle fields, ClientInfo info) throws RemoteException;

    String getSessionId(ClientInfo info) throws RemoteException;

    void flush(ClientInfo info) throws RemoteException;

    void reset(ClientInfo info) throws RemoteException;

    List<EventRecord> listEvents(String tag, String logUrl, ClientInfo info) throws RemoteException;

    void removeListener(ClientInfo clientInfo) throws RemoteException;
}
