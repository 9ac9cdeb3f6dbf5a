/*
 * Carries requests to start an activity from a given Intent across processes through a one-method
 * Binder contract. asInterface returns the local object when the binder lives in this process and
 * a StartActivityProxy otherwise. The proxy writes a token, a presence flag and the Intent.
 * StartActivityStub.onTransact checks the token, rebuilds the Intent and calls the abstract
 * startActivity.
 */
package net.nortara.shelter.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StartActivityService extends IInterface {
    void startActivity(Intent intent) throws RemoteException;

    abstract class StartActivityStub extends Binder implements StartActivityService {
        public StartActivityStub() {
            // The descriptor string differs from the type's name. The token written by the proxy
            // and the check in onTransact must use this same string.
            this.attachInterface(this, "net.nortara.shelter.services.IStartActivityProxy");
        }

        public static StartActivityService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iface = obj.queryLocalInterface("net.nortara.shelter.services.IStartActivityProxy");
            if (iface != null && iface instanceof StartActivityService) return (StartActivityService) iface;
            return new StartActivityProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("net.nortara.shelter.services.IStartActivityProxy");
                    return true;
                }
                case TRANSACTION_startActivity: {
                    data.enforceInterface("net.nortara.shelter.services.IStartActivityProxy");
                    Intent intent;
                    // A 0 flag means the sender passed a null Intent, so startActivity may be
                    // called with null.
                    if (data.readInt() != 0) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }
                    this.startActivity(intent);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class StartActivityProxy implements StartActivityService {
            public static StartActivityService sDefaultImpl;
            public IBinder mRemote;

            public StartActivityProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void startActivity(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IStartActivityProxy");
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // This is a synchronous call with code 1. If the receiver does not handle it
                    // and a default implementation is set, that implementation is called locally
                    // with the same Intent.
                    boolean _status = this.mRemote.transact(StartActivityStub.TRANSACTION_startActivity, data, reply, 0);
                    if (!_status && StartActivityStub.getDefaultImpl() != null) {
                        StartActivityStub.getDefaultImpl().startActivity(intent);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * This is the only code the stub handles; any other code goes to Binder.onTransact.
         */
        static final int TRANSACTION_startActivity = 1;

        public static StartActivityService getDefaultImpl() {
            return StartActivityProxy.sDefaultImpl;
        }
    }
}
