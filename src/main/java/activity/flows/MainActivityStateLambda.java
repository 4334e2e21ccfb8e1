/*
 * Reacts to each Resource2 state for the main screen: a success selects the stored school and its
 * notifications section in SchoolsRepository and ends loading, an error posts the splash-screen
 * error message, and any other state turns loading on. Each state reaches invoke, create builds a
 * new lambda holding it, and invokeSuspend does the work without suspending.
 */
package activity.flows;

import app.core.ErrorResource;
import app.core.Resource2;
import app.core.SuccessResource;
import dining.DiningSubtitle;
import dining.DiningTitle;
import feed.FeedItemType;
import app.schools.select.SchoolsRepository;
import com.branelor.app.main.activity.MainActivityViewModel;
import com.branelor.sanardo.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivityStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityViewModel viewModel;
    /**
     * The Resource2 being handled, set by create before invokeSuspend reads it.
     */
    public Object state;
    /**
     * When true, each success also launches a StateEmitter in the view model's scope.
     */
    public final  boolean refreshing;
    public MainActivityStateLambda(MainActivityViewModel mainActivityViewModel, boolean refreshing,
                                         Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainActivityViewModel;
        this.refreshing = refreshing;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Resource2 resource = (Resource2) this.state;
        Iterable iterable; DiningSubtitle match; DiningTitle notificationItem; Iterable items;
        MainActivityViewModel mainActivityViewModel = this.viewModel;
        if (resource instanceof SuccessResource) {
            List list = (List) resource.getData();
            long schoolId = mainActivityViewModel.schoolId;
            // The school lookup and repository selection run only when d_2.D accepts the boxed
            // schoolId; loading is cleared either way.
            if (com.bumptech.glide.d_2.D(new Long(schoolId))) {
                Iterator it = list.iterator();
                // Takes the first entry whose id equals schoolId: for ids 3 and 7 with schoolId 7,
                // match is the id-7 entry, and with no equal id it ends as null.
                while (true) {
                    if (!it.hasNext()) {
                        match = null; break;
                    }
                    match = (DiningSubtitle) it.next();
                    if (match.getId() == mainActivityViewModel.schoolId)
                        break;
                }
                // A missing school or a null section list leaves notificationItem null; otherwise
                // the first section of type NOTIFICATIONS is picked.
                if (match == null || (items = match.getSections()) == null) {
                    notificationItem = null;
                } else {
                    Iterator it2 = items.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            notificationItem = null; break;
                        }
                        notificationItem = (DiningTitle) it2.next();
                        if (notificationItem.getType() == FeedItemType.NOTIFICATIONS)
                            break;
                    }
                }
                SchoolsRepository repository = mainActivityViewModel.schoolsRepository;
                // selectSchool runs even when no entry matched; if the NOTIFICATIONS section has
                // id 12, selectSection gets d_2.P applied to 12, and with no such section d_2.P
                // gets null.
                repository.selectSchool(mainActivityViewModel.schoolId);
                repository.selectSection(
                        com.bumptech.glide.d_2.P((notificationItem != null) ? new Long(notificationItem.getId()) : null),
                        null,
                        null);
            }
             mainActivityViewModel.setLoading(false);
            if (this.refreshing)
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainActivityViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateEmitter(mainActivityViewModel, null));
        }
        // An error only posts the message; the loading flag is not changed here.
        if (resource instanceof ErrorResource) {
            iterable = (List) resource.getData();

            mainActivityViewModel.errorMessage.setValue(new Integer(R.string.error_splashscreen));
        }
        // Any Resource2 that is neither a success nor an error counts as still loading.
        if ((!(resource instanceof ErrorResource)) && (!(resource instanceof SuccessResource))) {
            iterable = (List) resource.getData();
            mainActivityViewModel.setLoading(true);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh lambda per state keeps each call's state apart; invokeSuspend never suspends, so
        // invoke runs it directly and returns Unit.
        MainActivityStateLambda lambda = (MainActivityStateLambda)this.create((Resource2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;

        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainActivityStateLambda lambda = new MainActivityStateLambda(this.viewModel, this.refreshing, continuation);
        lambda.state = obj;
        return lambda;
    }
}
