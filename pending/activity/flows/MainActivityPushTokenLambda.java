package activity.flows;

import app.collect.state.SwitchingFlow;
import com.branelor.app.main.activity.CoroutineUtils;
import app.notifications.record.DeviceNotificationRecord;
import app.notifications2.NotificationGroupRepository;
import app.notifications2.NotificationGroupsSync;
import com.branelor.app.main.activity.MainActivityViewModel;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * Reacts to the stored device record: reports a missing device id, fetches a push token when none
 * is stored, or checks notification groups.
 */
public final class MainActivityPushTokenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityViewModel viewModel;
    public Object data;

    public MainActivityPushTokenLambda(MainActivityViewModel mainActivityViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failure before the record is read.
        com.bumptech.glide.e_2.M0(obj);
        DeviceNotificationRecord deviceNotificationRecord = (DeviceNotificationRecord) this.data;
        String pushToken = null;
        Long deviceId = null;
        Boolean deviceIdEmpty = null;

        if (deviceNotificationRecord != null) {
            deviceId = deviceNotificationRecord.getDeviceId();
            if (deviceId != null)
                deviceIdEmpty = deviceId == 0L;
        }
        // Stays null when the record or its device id is null, and is true only for an empty id.
        Boolean bool = deviceIdEmpty;
        // Whether a null flag counts as missing is decided by S; only an empty id is certain to be
        // flagged.
        boolean missingDeviceId = com.bumptech.glide.d_2.S(bool);
        MainActivityViewModel model = this.viewModel;

        // A new Object each time makes every emission distinct, so observers fire again.
        if (missingDeviceId)
            model.emptyDeviceIdEvent.setValue(new Object());
        else {
            if (deviceNotificationRecord != null)
                pushToken = deviceNotificationRecord.getFcmToken();

            boolean empty = false;
            // A null or zero-length token both count as empty and trigger a fresh request.
            if (pushToken != null && pushToken.length() != 0)
                empty = false;
            else
                empty = true;
            if (empty) {
/* Left out: Firebase Messaging's getToken() as R8 inlined it (its store, executor and task completion source under minified names); the library runs its own, called below.
                // No stored token yet: request one from Firebase Messaging
                nn.x_2 store = FirebaseMessaging.k;
                FirebaseMessaging instance;
                // Getting the instance under the class lock keeps concurrent callers from racing
                // on its creation.
                synchronized(FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                instance.getClass();
                jk.h_2 completionSource = new jk.h_2();
                nn.k_2 tokenRequest  = new nn.k_2(1, instance, completionSource);
                // The token request runs on the messaging executor; its result arrives through the
                // listener, not this coroutine.
                instance.f.execute(tokenRequest);
                jk.n_2 task = completionSource.a;
                MainActivityCallbacks callbacks = new MainActivityCallbacks(model,1);
                MessagesListAdapter listener = new MessagesListAdapter(0,callbacks);
                task.getClass();
                task.a(jk.i_2.a,listener);
*/
                // The app's call: a fresh token, which ModelEventHandler 1 ("sends the token") registers.
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> new ModelEventHandler(model, 1).invoke(token));
            } else {
                NotificationGroupRepository repository = model.notificationGroupRepository;
                repository.getClass();
                Flow groupsFlow;
                    groupsFlow = new NotificationGroupsSync(repository).getFlow();
                // Each group emission is checked against this device record inside the view
                // model's scope.
                SwitchingFlow switchingFlow = new SwitchingFlow(groupsFlow, 6);
                CoroutineUtils.launchIn(CoroutineUtils.onEach(new NotificationDeviceCheck(model, deviceNotificationRecord, null), switchingFlow),model.coroutineScope);
            }
        }

        return Unit.INSTANCE;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh lambda with its own record and always returns Unit.
        MainActivityPushTokenLambda lambda = (MainActivityPushTokenLambda)this.create((DeviceNotificationRecord) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;

        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainActivityPushTokenLambda lambda = new MainActivityPushTokenLambda(this.viewModel, continuation);
        lambda.data = obj;
        return lambda;
    }
}
