/*
 * Client-side base for a Binder proxy. A subclass gets a Parcel from obtainRequest, which writes
 * the descriptor token first, fills in its arguments and passes it to one of three transact
 * helpers. Each helper recycles the request, so the request must not be touched after the call.
 * transactForReply hands its reply to the caller, who then owns it and must recycle it, while
 * transactVoid recycles its own reply.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceProxy implements IInterface {

    protected RemoteInterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * The call is one-way, so no reply is read. The request is always recycled, and a
     * RemoteException escapes unchecked.
     */
    protected final void transactOneWay(int code, Parcel parcel) {
        try {
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException exception) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(exception);
        } finally {
            parcel.recycle();
        }
    }

    protected final Parcel obtainRequest() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel transactForReply(int code, Parcel parcel)
            throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, parcel, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, before
            // the caller reads a result.
            reply.readException();
        } catch (RuntimeException exception) {
            reply.recycle();
            throw exception;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    protected final void transactVoid(int code, Parcel parcel)
            throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private final IBinder binder;
    private final String descriptor;
}
