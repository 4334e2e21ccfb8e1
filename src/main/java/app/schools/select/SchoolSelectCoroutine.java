/*
 * Handles each list of schools a load emits. On success it publishes the list, sets errorFlow to
 * whether there is exactly one school, picks the school whose id matches the stored
 * default_school_id (or else the first), selects it and stores it as the default. Copies made by
 * create share the original's load, so its selected flag lasts across emissions. Resources other
 * than SuccessResource are ignored.
 */
package app.schools.select;

import app.core.Resource2;
import app.core.SuccessResource;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import dining.DiningSubtitle;

import kotlin.Unit;

public final class SchoolSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final SchoolsRepository viewModel;
    // The load this emission belongs to, and whether it selected a school already.
    private SchoolSelectCoroutine load = this;
    private boolean selected;

    @Override
    public final Object invoke(Object data, Object continuation) {
        return ((SchoolSelectCoroutine) create((Resource2) data, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SchoolSelectCoroutine schoolSelectCoroutine = new SchoolSelectCoroutine(this.viewModel, continuation);
        schoolSelectCoroutine.result = obj;
        // Without this, each copy would start with selected false and select a school on every
        // emission.
        schoolSelectCoroutine.load = this.load;
        return schoolSelectCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Resource2 activityResultLauncher = (Resource2) this.result;
        if (activityResultLauncher instanceof SuccessResource) {
            List diningMenu = (List) activityResultLauncher.getData();
            SchoolsRepository repository = this.viewModel;
            repository.getSectionItems().setValue(diningMenu);
            // An empty list only replaces the section items and leaves the selection and default
            // as they were.
            if (!diningMenu.isEmpty()) {
                repository.getErrorFlow().setValue(diningMenu.size() == 1);
                Object match = null;
                Iterator it = diningMenu.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // The stored id defaults to -1. With ids 3 and 7 and 7 stored, school 7 is
                    // picked; with nothing stored, the first, 3.
                    if (((DiningSubtitle) next).getId() == repository.getPreferences().getSharedPreferences().getLong("default_school_id", -1L)) {
                        match = next;
                        break;
                    }
                }
                Object first = CollectionsKt.first(diningMenu);
                DiningSubtitle school = (DiningSubtitle) (match == null ? first : match);
                // The load's later lists (a write to the stored schools, such as a subscription, emits them anew) leave
                // the current school and its section as they are.
                DiningSubtitle current = repository.getCurrentSchoolState().getValue();
                if (!load.selected || current == null) repository.selectSchool(school.getId());
                load.selected = true;
                // The default is written even when the selection is kept, so if a later list lacks
                // the stored id, the default moves to that list's first school while the current
                // school stays.
                repository.setDefaultSchool(school.getId());
            }
        }
        return Unit.INSTANCE;
    }

    public SchoolSelectCoroutine(SchoolsRepository repository, Continuation continuation) {
        super(2, continuation);
        this.viewModel = repository;
    }
}
