/*
 * Obtains a sign-in button View from a remote creator. createButton gets the creator through the
 * singleton's getRemote, which turns the service binder into a ButtonCreatorProxy via
 * createInterface. It then asks that creator for a button, passing the context wrapped in an
 * ObjectHolder, and unwraps the reply back to a View.
 */
package app.loaders;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.google.android.gms.dynamic.RemoteCreator;

import java.io.InputStream;

import remote.RemoteFactory;

import signin.ButtonCreatorProxy;
import signin.ValidationRequest;

import wrapper.ObjectHolder;

public final class SignInButtonHelper extends RemoteFactory {
    public static final SignInButtonHelper INSTANCE = new SignInButtonHelper();

    @Override
    public ButtonCreatorProxy createInterface(IBinder iBinder) {
        ButtonCreatorProxy creator;
        if (iBinder == null) {
            return null;
        }
        // Within the same process the binder returns its local object, which is used directly;
        // otherwise calls go through a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
        if (queryLocalInterface instanceof ButtonCreatorProxy) {
            creator = (ButtonCreatorProxy) queryLocalInterface;
        } else {
            creator = new ButtonCreatorProxy(iBinder);
        }
        return creator;
    }

    public SignInButtonHelper() {
    }

    public static View createButton(Context context, int size, int color) throws RemoteCreator.RemoteCreatorException {
        RemoteFactory factory = INSTANCE;
        try {
            ValidationRequest config = new ValidationRequest(1, size, color, null);
            ObjectHolder contextHolder = new ObjectHolder(context);
            return (View) ObjectHolder.unwrap(((ButtonCreatorProxy) factory.getRemote(context)).newButton(contextHolder, config));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(64);
            sb.append("Could not get button with size ");
            sb.append(size);
            sb.append(" and color ");
            sb.append(color);
            throw new RemoteCreator.RemoteCreatorException(sb.toString(), e);
        }
    }

    // Type 1 reads streams, any other type reads file descriptors
    public SignInButtonHelper(Context context, int type) {
        super(context, type != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }
}
