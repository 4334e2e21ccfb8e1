/*
 * Keeps the state of a suspended SchoolsFetcher.saveSchools call. invokeSuspend records the
 * resumed value, sets the sign bit of labelState and calls saveSchools again with null and this
 * object.
 */
package app.schools.select;

import java.util.List;

import app.database.SchoolDaoContract;
import app.support.AppHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    /**
     * This class never writes client, items or sourceState; they can only be filled through the
     * object handed to saveSchools.
     */
    public AppHelper client;
    public List items;
    public Object result;
    public SchoolDaoContract sourceState;
    public int labelState;
    public final SchoolsFetcher owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return owner.saveSchools(null, (Continuation) this);
    }

    public LoadContinuation(SchoolsFetcher schoolsFetcher, Continuation continuation) {
        super(continuation);
        this.owner = schoolsFetcher;
    }
}
