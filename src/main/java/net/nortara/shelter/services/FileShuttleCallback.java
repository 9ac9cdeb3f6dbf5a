/*
 * Lets one process pass a FileShuttleService binder to another through a one-method callback.
 * asInterface returns the local stub when the binder was attached in this process and a
 * FileShuttleCallbackProxy otherwise. The proxy sends the service as a strong binder reference.
 * The stub's onTransact turns that reference back into a FileShuttleService before calling the
 * concrete onConnected. Calls block until the reply arrives, and the proxy falls back to
 * sDefaultImpl only when the remote side leaves the transaction unhandled.
 */
package net.nortara.shelter.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder callback that hands over a FileShuttleService binder once it is available
public interface FileShuttleCallback extends IInterface {
    void onConnected(FileShuttleService service) throws RemoteException;

    public static abstract class FileShuttleCallbackStub extends Binder implements FileShuttleCallback {
        public FileShuttleCallbackStub() {
            // This descriptor must match the token the proxy writes in onConnected, or
            // enforceInterface in onTransact rejects the call.
            attachInterface(this, "net.nortara.shelter.services.IFileShuttleServiceCallback");
        }

        public static FileShuttleCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface i = binder.queryLocalInterface("net.nortara.shelter.services.IFileShuttleServiceCallback");
            if (i != null && i instanceof FileShuttleCallback)
                return (FileShuttleCallback) i;
            return new FileShuttleCallbackProxy(binder);
        }


        public IBinder asBinder() {
            return this;
        }

        // Boilerplate
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("net.nortara.shelter.services.IFileShuttleServiceCallback");
                    return true;
                }
                case TRANSACTION_onConnected: {
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleServiceCallback");
                    // Only the binder travels in the parcel. FileShuttleServiceStub.asInterface
                    // wraps it on this side, so onConnected receives a FileShuttleService rather
                    // than a raw IBinder.
                    FileShuttleService _arg0 = FileShuttleService.FileShuttleServiceStub.asInterface(data.readStrongBinder());
                    onConnected(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this switch does not know go to Binder, which returns false for ones
                    // it cannot answer; that false result is what the proxy checks.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class FileShuttleCallbackProxy implements FileShuttleCallback {
            public IBinder mRemote;

            public FileShuttleCallbackProxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public void onConnected(FileShuttleService service) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleServiceCallback");
                    // A null service is written as a null binder reference rather than skipped, so
                    // the stub still reads one binder at this position.
                    _data.writeStrongBinder((service != null) ? service.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_onConnected, _data, _reply, 0);
                    // When transact returns false and a sDefaultImpl is stored, that object
                    // handles the call locally and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onConnected(service);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels come from a shared pool and are given back on every path,
                    // including a thrown RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static FileShuttleCallback sDefaultImpl;
        }

        public static FileShuttleCallback getDefaultImpl() {
            return FileShuttleCallbackProxy.sDefaultImpl;
        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so onConnected travels as code 1 and the stub's switch
         * compares against this same constant.
         */
        static final int TRANSACTION_onConnected = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
}
