/*
 * Sends a Bitmap, or null, from one process to another through a one-method Binder callback.
 * asInterface returns the local LoadIconCallbackStub when the binder belongs to this process and a
 * LoadIconCallbackProxy otherwise. The proxy writes a presence flag followed by the bitmap's own
 * parcel form. The stub's onTransact reads the flag, rebuilds the Bitmap and passes it to the
 * concrete callback method. A process-wide fallback set through setDefaultImpl receives the call
 * when the remote side does not handle the transaction code.
 */
package net.nortara.shelter.services;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LoadIconCallback extends android.os.IInterface {
    void callback(Bitmap bitmap) throws RemoteException;

    abstract static class LoadIconCallbackStub extends Binder implements LoadIconCallback {
        private static final String DESCRIPTOR = "net.nortara.shelter.services.ILoadIconCallback";
        /**
         * This equals FIRST_CALL_TRANSACTION, the lowest code for user calls, and the proxy and
         * stub must both use it.
         */
        static final int TRANSACTION_callback = 1;

        public LoadIconCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LoadIconCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface i = obj.queryLocalInterface(DESCRIPTOR);
            if (i != null && i instanceof LoadIconCallback)
                return (LoadIconCallback) i;
            return new LoadIconCallbackProxy(obj);
        }

        /**
         * Stores the fallback at most once. Any call after one is stored throws, even with null,
         * while a null argument before that stores nothing and returns false.
         */
        public static boolean setDefaultImpl(LoadIconCallback impl) {
            if (LoadIconCallbackProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                LoadIconCallbackProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static LoadIconCallback getDefaultImpl() {
            return LoadIconCallbackProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        // Boilerplate
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callback: {
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap _arg0;
                    // The leading int is the proxy's presence flag: 1 for a bitmap and 0 for null.
                    // Any nonzero value is read as present.
                    if (data.readInt() != 0)
                        _arg0 = (Bitmap) Bitmap.CREATOR.createFromParcel(data);
                    else
                        _arg0 = null;
                    callback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class LoadIconCallbackProxy implements LoadIconCallback {
            public IBinder mRemote;

            public LoadIconCallbackProxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public static LoadIconCallback sDefaultImpl;

            public void callback(Bitmap bitmap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writing the flag before the bitmap lets null be sent without calling
                    // writeToParcel on it, and the stub reads in this same order.
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_callback, _data, _reply, 0);
                    // sDefaultImpl is used only when transact reports the code unhandled. A
                    // handled call goes on to readException, which rethrows an exception the stub
                    // side wrote.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().callback(bitmap);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Returning both parcels to the pool in finally keeps them from leaking when
                    // transact or the fallback throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
