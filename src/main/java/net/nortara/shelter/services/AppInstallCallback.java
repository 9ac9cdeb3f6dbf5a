/*
 * Delivers a single int status to a callback that may live in another process, over Binder. The
 * receiving side subclasses the stub and implements onResult. The sending side wraps the IBinder
 * it was given with asInterface and calls onResult on the proxy. The proxy sends the token and
 * status as transaction code 1, and the stub's onTransact checks the token and dispatches the
 * call.
 */
package net.nortara.shelter.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AppInstallCallback extends IInterface {
    void onResult(int status) throws RemoteException;

    public static abstract class AppInstallCallbackStub extends Binder implements AppInstallCallback {
        public AppInstallCallbackStub() {
            // Registers this object under the descriptor so queryLocalInterface on the same binder
            // finds it; the proxy and onTransact must use this exact string.
            this.attachInterface(this, "net.nortara.shelter.services.IAppInstallCallback");
        }

        public static AppInstallCallback asInterface(IBinder iBinder) {
            if (iBinder == null)
                return null;
            IInterface iInterface = iBinder.queryLocalInterface("net.nortara.shelter.services.IAppInstallCallback");
            if (iInterface != null && iInterface instanceof AppInstallCallback) {
                return (AppInstallCallback) iInterface;
            }
            return new AppInstallCallback.AppInstallCallbackStub.AppInstallCallbackProxy(iBinder);
        }

        public static AppInstallCallback getDefaultImpl() {
            return AppInstallCallback.AppInstallCallbackStub.AppInstallCallbackProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION only asks for the descriptor; codes other than it and 1 fall
            // through to Binder.onTransact.
            if (code != INTERFACE_TRANSACTION) {
                if (code == 1) {
                    data.enforceInterface("net.nortara.shelter.services.IAppInstallCallback");
                    onResult(data.readInt());
                    reply.writeNoException();
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("net.nortara.shelter.services.IAppInstallCallback");
                return true;
            }
        }

        public static class AppInstallCallbackProxy implements AppInstallCallback {
            public static AppInstallCallback sDefaultImpl;
            public IBinder mRemote;

            public AppInstallCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onResult(int status) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IAppInstallCallback");
                    obtain.writeInt(status);
                    // A false return means the remote did not handle code 1; only then, and only
                    // if sDefaultImpl is set, the call runs locally. Otherwise readException
                    // rethrows whatever the stub recorded.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && AppInstallCallbackStub.getDefaultImpl() != null) {
                        AppInstallCallbackStub.getDefaultImpl().onResult(status);
                    } else {
                        obtain2.readException();
                    }
                } finally {
                    // Pooled parcels are returned even when transact throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
